/*
 * Keeps a local table of News records in a Room database, with three operations: a batch insert
 * that overwrites existing rows, a delete of every row, and an observable query for the whole
 * table. Writes go through an insertion adapter that binds 32 columns. Nested image, season and
 * series objects, string lists and the status enum are turned into strings with Converters, and
 * booleans are stored as 1 or 0. The read path reverses each conversion column by column. All
 * three operations share the one database handle held in __db, and both write paths reuse
 * statements that are compiled once and kept in the fields.
 */
package cl.norveno.megago.datasource.room.ott;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cl.norveno.megago.datasource.room.Converters;
import cl.norveno.megago.model.ott.News;
import cl.norveno.megago.model.ott.SerieImagesSite;
import cl.norveno.megago.model.ott.SerieSeasons;
import cl.norveno.megago.model.ott.StatusEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements NewsDAO over the given RoomDatabase. Each instance builds its insert and delete
 * statements once in the constructor and reuses them on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDAO_Impl implements NewsDAO {
  // Database handle used for transactions, raw queries and the invalidation tracker that drives
  // getNewsList.
  private final RoomDatabase __db;

  // Holds the compiled INSERT OR REPLACE statement. It calls bind once for each entity in a batch,
  // so parameter positions must match the column order in createQuery.
  private final EntityInsertionAdapter<News> __insertionAdapterOfNews;

  // Reusable DELETE statement. Callers must pair each acquire with a release, as deleteAll does,
  // so the statement goes back to the pool.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NewsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a new row that conflicts with an existing one on a uniqueness
        // constraint replaces it instead of failing the batch. The 32 placeholders take indices 1
        // to 32 in the order of the column list, which bind follows exactly.
        return "INSERT OR REPLACE INTO `News` (`_id`,`name`,`title`,`resume`,`url`,`imagesSite`,`imagesMobile`,`imagesTV`,`preview`,`idTrailer`,`createdAt`,`datePublishing`,`dateUnPublishing`,`pay`,`status`,`order`,`categories`,`genres`,`tags`,`position`,`duration`,`idMedia`,`urlAmp`,`categoria`,`titulo`,`bajada`,`imagen`,`serie`,`season`,`isViewed`,`onAir`,`serieId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, News value) {
        // Every nullable reference field is checked first so that a missing value is written as
        // SQL NULL rather than passed to bindString.
        if (value._id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value._id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.resume == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.resume);
        }
        if (value.url == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.url);
        }
        // The image object is stored as the string Converters produces. If the converter returns
        // null, the column gets NULL, and on reading the same converter reverses it. The same
        // pattern repeats for mobile and TV images.
        final String _tmp = Converters.fromSerieImagesSiteToStrring(value.imagesSite);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1 = Converters.fromSerieImagesSiteToStrring(value.imagesMobile);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2 = Converters.fromSerieImagesSiteToStrring(value.imagesTV);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        if (value.preview == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.preview);
        }
        if (value.idTrailer == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.idTrailer);
        }
        if (value.createdAt == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.createdAt);
        }
        if (value.datePublishing == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.datePublishing);
        }
        if (value.dateUnPublishing == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.dateUnPublishing);
        }
        // Primitive booleans have no null case and are stored as 1 for true and 0 for false. The
        // read path treats any nonzero value as true.
        final int _tmp_3 = value.pay ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        // The status enum is stored as a string through Converters, so renaming an enum constant
        // changes what older rows decode to.
        final String _tmp_4 = Converters.fromStatusEnumToStrring(value.status);
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        // order is a boxed Integer, so null stays NULL here and is read back as null, not 0. A
        // value such as 7 is widened to a long for bindLong.
        if (value.order == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.order);
        }
        // categories, genres and tags each go through the same list-to-string converter and land
        // in columns 17, 18 and 19.
        final String _tmp_5 = Converters.fromList(value.categories);
        if (_tmp_5 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_5);
        }
        final String _tmp_6 = Converters.fromList(value.genres);
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        final String _tmp_7 = Converters.fromList(value.tags);
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_7);
        }
        // position and duration are primitive floats, always bound and widened to double. Reading
        // them back with getFloat narrows them to float again.
        stmt.bindDouble(20, value.position);
        stmt.bindDouble(21, value.duration);
        if (value.idMedia == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.idMedia);
        }
        if (value.urlAmp == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.urlAmp);
        }
        if (value.categoria == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.categoria);
        }
        if (value.titulo == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.titulo);
        }
        if (value.bajada == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.bajada);
        }
        if (value.imagen == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.imagen);
        }
        // serie and season use different converters. On reading, season is restored after the
        // constructor call because it is not a constructor argument.
        final String _tmp_8 = Converters.fromSerieSeasonsToStrring(value.serie);
        if (_tmp_8 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_8);
        }
        final String _tmp_9 = Converters.fromSeasonToStrring(value.season);
        if (_tmp_9 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_9);
        }
        // isViewed and onAir follow the same 1/0 encoding as pay, in columns 30 and 31.
        final int _tmp_10 = value.isViewed ? 1 : 0;
        stmt.bindLong(30, _tmp_10);
        final int _tmp_11 = value.onAir ? 1 : 0;
        stmt.bindLong(31, _tmp_11);
        if (value.serieId == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.serieId);
        }
      }
    };
    // The DELETE has no WHERE clause, so executing it clears every row in News.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query text is fixed, so the compiled statement can be shared across calls.
        final String _query = "DELETE FROM News";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<News> newsList) {
    // Room check run before this blocking database access.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If binding or inserting any element throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back. For example, with three
    // items where the second fails, none of the three is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNews.insert(newsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the transaction and released in the outer finally, so it
    // returns to the pool even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // Wrapping the delete in a transaction commits it as one change, which also lets the
      // invalidation tracker refresh observers of News.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<News>> getNewsList() {
    // DISTINCT drops only rows that are identical in every column. The query takes no arguments,
    // which is why the argument count passed to acquire is 0.
    final String _sql = "SELECT DISTINCT * FROM News";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable is registered against the News table only. Whenever News changes, for example
    // after insert or deleteAll, the query runs again and active observers receive a freshly built
    // list. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"News"}, false, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        // The cursor is opened without a cancellation signal. Each run of the callable opens and
        // closes its own cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run instead of once per row. If a
          // column is missing from the result, getColumnIndexOrThrow throws, so a schema change
          // shows up at this point.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfResume = CursorUtil.getColumnIndexOrThrow(_cursor, "resume");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfImagesSite = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesSite");
          final int _cursorIndexOfImagesMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesMobile");
          final int _cursorIndexOfImagesTV = CursorUtil.getColumnIndexOrThrow(_cursor, "imagesTV");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "preview");
          final int _cursorIndexOfIdTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "idTrailer");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDatePublishing = CursorUtil.getColumnIndexOrThrow(_cursor, "datePublishing");
          final int _cursorIndexOfDateUnPublishing = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUnPublishing");
          final int _cursorIndexOfPay = CursorUtil.getColumnIndexOrThrow(_cursor, "pay");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfGenres = CursorUtil.getColumnIndexOrThrow(_cursor, "genres");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIdMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "idMedia");
          final int _cursorIndexOfUrlAmp = CursorUtil.getColumnIndexOrThrow(_cursor, "urlAmp");
          final int _cursorIndexOfCategoria = CursorUtil.getColumnIndexOrThrow(_cursor, "categoria");
          final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
          final int _cursorIndexOfBajada = CursorUtil.getColumnIndexOrThrow(_cursor, "bajada");
          final int _cursorIndexOfImagen = CursorUtil.getColumnIndexOrThrow(_cursor, "imagen");
          final int _cursorIndexOfSerie = CursorUtil.getColumnIndexOrThrow(_cursor, "serie");
          final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "season");
          final int _cursorIndexOfIsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isViewed");
          final int _cursorIndexOfOnAir = CursorUtil.getColumnIndexOrThrow(_cursor, "onAir");
          final int _cursorIndexOfSerieId = CursorUtil.getColumnIndexOrThrow(_cursor, "serieId");
          // The list is presized from the row count. An empty table yields an empty list, never
          // null.
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmp_id;
            // Each nullable text column is checked with isNull so that SQL NULL becomes a Java
            // null instead of being read through getString.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp_id = null;
            } else {
              _tmp_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmp_name;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_name = null;
            } else {
              _tmp_name = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp_title;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_title = null;
            } else {
              _tmp_title = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmp_resume;
            if (_cursor.isNull(_cursorIndexOfResume)) {
              _tmp_resume = null;
            } else {
              _tmp_resume = _cursor.getString(_cursorIndexOfResume);
            }
            final String _tmp_url;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmp_url = null;
            } else {
              _tmp_url = _cursor.getString(_cursorIndexOfUrl);
            }
            final SerieImagesSite _tmp_imagesSite;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImagesSite)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfImagesSite);
            }
            // The converter is called even when the stored string is null. Whatever Converters
            // returns for null becomes the field value.
            _tmp_imagesSite = Converters.fromStringToSerieImagesSite(_tmp_1);
            final SerieImagesSite _tmp_imagesMobile;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImagesMobile)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImagesMobile);
            }
            _tmp_imagesMobile = Converters.fromStringToSerieImagesSite(_tmp_2);
            final SerieImagesSite _tmp_imagesTV;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImagesTV)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImagesTV);
            }
            _tmp_imagesTV = Converters.fromStringToSerieImagesSite(_tmp_3);
            final String _tmp_preview;
            if (_cursor.isNull(_cursorIndexOfPreview)) {
              _tmp_preview = null;
            } else {
              _tmp_preview = _cursor.getString(_cursorIndexOfPreview);
            }
            final String _tmp_createdAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_createdAt = null;
            } else {
              _tmp_createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _tmp_datePublishing;
            if (_cursor.isNull(_cursorIndexOfDatePublishing)) {
              _tmp_datePublishing = null;
            } else {
              _tmp_datePublishing = _cursor.getString(_cursorIndexOfDatePublishing);
            }
            final String _tmp_dateUnPublishing;
            if (_cursor.isNull(_cursorIndexOfDateUnPublishing)) {
              _tmp_dateUnPublishing = null;
            } else {
              _tmp_dateUnPublishing = _cursor.getString(_cursorIndexOfDateUnPublishing);
            }
            final boolean _tmp_pay;
            final int _tmp_4;
            // getInt reads the pay column directly without a null check, and the nonzero test
            // turns it back into a boolean.
            _tmp_4 = _cursor.getInt(_cursorIndexOfPay);
            _tmp_pay = _tmp_4 != 0;
            final StatusEnum _tmp_status;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmp_status = Converters.fromStringToStatusEnum(_tmp_5);
            final Integer _tmp_order;
            // Checking for NULL keeps a missing order distinct from a stored 0, matching how bind
            // writes it.
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmp_order = null;
            } else {
              _tmp_order = _cursor.getInt(_cursorIndexOfOrder);
            }
            final List<String> _tmp_categories;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCategories);
            }
            // The three list columns are decoded with the same converter that bind used to encode
            // them, so both sides must stay in sync.
            _tmp_categories = Converters.fromString(_tmp_6);
            final List<String> _tmp_genres;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfGenres);
            }
            _tmp_genres = Converters.fromString(_tmp_7);
            final List<String> _tmp_tags;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTags);
            }
            _tmp_tags = Converters.fromString(_tmp_8);
            final float _tmp_position;
            // Float columns are read without a null check, because they are bound from primitives
            // and always hold a number.
            _tmp_position = _cursor.getFloat(_cursorIndexOfPosition);
            final float _tmp_duration;
            _tmp_duration = _cursor.getFloat(_cursorIndexOfDuration);
            final String _tmp_idMedia;
            if (_cursor.isNull(_cursorIndexOfIdMedia)) {
              _tmp_idMedia = null;
            } else {
              _tmp_idMedia = _cursor.getString(_cursorIndexOfIdMedia);
            }
            final String _tmp_urlAmp;
            if (_cursor.isNull(_cursorIndexOfUrlAmp)) {
              _tmp_urlAmp = null;
            } else {
              _tmp_urlAmp = _cursor.getString(_cursorIndexOfUrlAmp);
            }
            final String _tmp_categoria;
            if (_cursor.isNull(_cursorIndexOfCategoria)) {
              _tmp_categoria = null;
            } else {
              _tmp_categoria = _cursor.getString(_cursorIndexOfCategoria);
            }
            final String _tmp_titulo;
            if (_cursor.isNull(_cursorIndexOfTitulo)) {
              _tmp_titulo = null;
            } else {
              _tmp_titulo = _cursor.getString(_cursorIndexOfTitulo);
            }
            final String _tmp_bajada;
            if (_cursor.isNull(_cursorIndexOfBajada)) {
              _tmp_bajada = null;
            } else {
              _tmp_bajada = _cursor.getString(_cursorIndexOfBajada);
            }
            final String _tmp_imagen;
            if (_cursor.isNull(_cursorIndexOfImagen)) {
              _tmp_imagen = null;
            } else {
              _tmp_imagen = _cursor.getString(_cursorIndexOfImagen);
            }
            final SerieSeasons _tmp_serie;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSerie)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSerie);
            }
            _tmp_serie = Converters.fromStringToSerieSeasons(_tmp_9);
            final boolean _tmp_isViewed;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmp_isViewed = _tmp_10 != 0;
            final News _item;
            // The constructor takes 28 of the 32 columns. idTrailer, season, onAir and serieId are
            // not among its arguments, so they are assigned directly on the new object below.
            // Adding a constructor parameter means moving the matching field out of that block.
            _item = new News(_tmp_id,_tmp_name,_tmp_title,_tmp_resume,_tmp_url,_tmp_imagesSite,_tmp_imagesMobile,_tmp_imagesTV,_tmp_preview,_tmp_createdAt,_tmp_datePublishing,_tmp_dateUnPublishing,_tmp_pay,_tmp_status,_tmp_order,_tmp_categories,_tmp_genres,_tmp_tags,_tmp_position,_tmp_duration,_tmp_idMedia,_tmp_urlAmp,_tmp_categoria,_tmp_titulo,_tmp_bajada,_tmp_imagen,_tmp_serie,_tmp_isViewed);
            if (_cursor.isNull(_cursorIndexOfIdTrailer)) {
              _item.idTrailer = null;
            } else {
              _item.idTrailer = _cursor.getString(_cursorIndexOfIdTrailer);
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfSeason);
            }
            // season is decoded with the converter paired with the one bind uses for column 29.
            _item.season = Converters.fromStringToSeason(_tmp_11);
            final boolean _tmp_onAir;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfOnAir);
            _tmp_onAir = _tmp_12 != 0;
            // onAir uses the same nonzero-is-true rule as pay and isViewed.
            _item.onAir = _tmp_onAir;
            if (_cursor.isNull(_cursorIndexOfSerieId)) {
              _item.serieId = null;
            } else {
              _item.serieId = _cursor.getString(_cursorIndexOfSerieId);
            }
            // Rows are added in cursor order. The SELECT has no ORDER BY, so callers should not
            // rely on any particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even if a converter throws while a row is being
          // built.
          _cursor.close();
        }
      }

      // The pooled query object must stay alive as long as the LiveData can re-run the callable.
      // It is handed back to the pool only when the callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // This class declares no extra converter classes that must be supplied at runtime, so the list
  // is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
