/*
 * Stores MediaContent objects as rows of the MediaContent table and reads them back, on top of a
 * RoomDatabase. Writes go through an insertion adapter that binds 32 columns in a fixed order and
 * overwrites conflicting rows, and a shared DELETE statement that empties the table; both run
 * inside a transaction. Reads return LiveData made by the database's invalidation tracker, so each
 * query's Callable runs again whenever the MediaContent table is written. Structured fields are
 * stored as strings through the static Converters methods when writing and rebuilt with their
 * matching Converters methods when reading, so each write and read converter pair must agree on
 * the string format.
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
import cl.norveno.megago.model.ott.MediaContent;
import cl.norveno.megago.model.ott.SerieImagesSite;
import cl.norveno.megago.model.ott.SerieSeasons;
import cl.norveno.megago.model.ott.StatusEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaContentDAO_Impl implements MediaContentDAO {
  // Database that every statement, transaction and LiveData in this class runs against; set once
  // in the constructor and shared by all methods.
  private final RoomDatabase __db;

  // Reusable writer for MediaContent rows; its createQuery supplies the SQL and its bind method
  // decides which field fills which placeholder.
  private final EntityInsertionAdapter<MediaContent> __insertionAdapterOfMediaContent;

  // Shared DELETE statement that deleteAll acquires and releases, so one statement object is
  // reused across calls instead of a new one each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds both statement holders from the same database; the column list in createQuery and the
  // index order in bind must be changed together or values land in the wrong columns.
  public MediaContentDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaContent = new EntityInsertionAdapter<MediaContent>(__db) {
      @Override
      protected String createQuery() {
        // The 32 placeholders match bind indices 1 to 32 in the same left-to-right order, e.g.
        // index 14 is pay and index 32 is serieId. OR REPLACE makes a row that clashes on a unique
        // key overwrite the stored row instead of aborting the insert.
        return "INSERT OR REPLACE INTO `MediaContent` (`_id`,`name`,`title`,`resume`,`url`,`imagesSite`,`imagesMobile`,`imagesTV`,`preview`,`idTrailer`,`createdAt`,`datePublishing`,`dateUnPublishing`,`pay`,`status`,`order`,`categories`,`genres`,`tags`,`position`,`duration`,`idMedia`,`urlAmp`,`categoria`,`titulo`,`bajada`,`imagen`,`serie`,`season`,`isViewed`,`onAir`,`serieId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MediaContent value) {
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
        // imagesSite, imagesMobile and imagesTV all pass through the same converter; a null result
        // from it is stored as NULL, otherwise its string is stored as is and later handed to
        // fromStringToSerieImagesSite on read.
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
        // Primitive booleans are stored as 1 or 0 and need no null branch; on read any nonzero
        // value becomes true, so a stored 1 reads back as true and 0 as false.
        final int _tmp_3 = value.pay ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        // The enum is stored as the converter's string and rebuilt on read by
        // fromStringToStatusEnum, so both converters must agree on the text for each value.
        final String _tmp_4 = Converters.fromStatusEnumToStrring(value.status);
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        // order is a boxed Integer, so null is kept distinct from zero: null stores NULL, while
        // e.g. 5 binds the long 5 and reads back through getInt as 5.
        if (value.order == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.order);
        }
        // categories, genres and tags share fromList for writing and fromString for reading; a
        // null converter result is stored as NULL.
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
        // position and duration are primitive floats, so they are never null; they are bound as
        // doubles and narrowed back with getFloat on read.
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
        // serie and season use different converters, and the read side must pair them with
        // fromStringToSerieSeasons and fromStringToSeason respectively.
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
        // isViewed and onAir follow the same 1 or 0 encoding as pay, read back as true for any
        // nonzero value.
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
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every row of the table regardless of content.
        final String _query = "DELETE FROM MediaContent";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<MediaContent> mediaContent) {
    // Rejects calls made inside a suspending transaction, then writes the whole list inside one
    // transaction: if any element's insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back every row written so far in this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes once per element in list order; because of OR REPLACE, two elements
      // that clash on a unique key leave only the later one stored.
      __insertionAdapterOfMediaContent.insert(mediaContent);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path so the transaction is always closed; it commits only when the success
      // mark was set just before.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquires the shared statement before opening the transaction and releases it in the outer
    // finally, so the statement is handed back even when the delete or the transaction throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Executes the delete; the number of removed rows it returns is not used, and an empty
        // table simply deletes nothing.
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
  public LiveData<List<MediaContent>> getMediaContents() {
    // The query object is prepared once when the LiveData is built and reused by every rerun of
    // call(); each run reads every row again, not just changed ones.
    final String _sql = "SELECT DISTINCT * FROM MediaContent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which writes cause a requery, so insert
    // and deleteAll both trigger one; false means the Callable runs without being wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MediaContent"}, false, new Callable<List<MediaContent>>() {
      @Override
      public List<MediaContent> call() throws Exception {
        // Runs the prepared query with no cancellation signal; the cursor is read fully and closed
        // before the list is returned.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than per row;
          // getColumnIndexOrThrow throws when an expected column is missing, so renaming a column
          // without updating these names fails the whole query.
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
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<MediaContent> _result = new ArrayList<MediaContent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_id = null;
            } else {
              _item_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _item_name;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item_name = null;
            } else {
              _item_name = _cursor.getString(_cursorIndexOfName);
            }
            final String _item_title;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item_title = null;
            } else {
              _item_title = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _item_resume;
            if (_cursor.isNull(_cursorIndexOfResume)) {
              _item_resume = null;
            } else {
              _item_resume = _cursor.getString(_cursorIndexOfResume);
            }
            final String _item_url;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _item_url = null;
            } else {
              _item_url = _cursor.getString(_cursorIndexOfUrl);
            }
            // Structured columns are read into a temporary string first; a NULL column becomes a
            // null string, and whatever the converter returns for it is what the object receives.
            final SerieImagesSite _item_imagesSite;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImagesSite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImagesSite);
            }
            _item_imagesSite = Converters.fromStringToSerieImagesSite(_tmp);
            final SerieImagesSite _item_imagesMobile;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImagesMobile)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfImagesMobile);
            }
            _item_imagesMobile = Converters.fromStringToSerieImagesSite(_tmp_1);
            final SerieImagesSite _item_imagesTV;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImagesTV)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImagesTV);
            }
            _item_imagesTV = Converters.fromStringToSerieImagesSite(_tmp_2);
            final String _item_preview;
            if (_cursor.isNull(_cursorIndexOfPreview)) {
              _item_preview = null;
            } else {
              _item_preview = _cursor.getString(_cursorIndexOfPreview);
            }
            final String _item_createdAt;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item_createdAt = null;
            } else {
              _item_createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            final String _item_datePublishing;
            if (_cursor.isNull(_cursorIndexOfDatePublishing)) {
              _item_datePublishing = null;
            } else {
              _item_datePublishing = _cursor.getString(_cursorIndexOfDatePublishing);
            }
            final String _item_dateUnPublishing;
            if (_cursor.isNull(_cursorIndexOfDateUnPublishing)) {
              _item_dateUnPublishing = null;
            } else {
              _item_dateUnPublishing = _cursor.getString(_cursorIndexOfDateUnPublishing);
            }
            // pay is read with getInt and no null branch, matching the write side, which always
            // binds 1 or 0 for it.
            final boolean _item_pay;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfPay);
            _item_pay = _tmp_3 != 0;
            final StatusEnum _item_status;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
            }
            _item_status = Converters.fromStringToStatusEnum(_tmp_4);
            // The isNull check keeps a NULL order as null rather than reading it as 0.
            final Integer _item_order;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _item_order = null;
            } else {
              _item_order = _cursor.getInt(_cursorIndexOfOrder);
            }
            final List<String> _item_categories;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCategories);
            }
            _item_categories = Converters.fromString(_tmp_5);
            final List<String> _item_genres;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfGenres);
            }
            _item_genres = Converters.fromString(_tmp_6);
            final List<String> _item_tags;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTags);
            }
            _item_tags = Converters.fromString(_tmp_7);
            // Read as floats to match the primitive float fields, no null check since the write
            // side always binds a number.
            final float _item_position;
            _item_position = _cursor.getFloat(_cursorIndexOfPosition);
            final float _item_duration;
            _item_duration = _cursor.getFloat(_cursorIndexOfDuration);
            final String _item_idMedia;
            if (_cursor.isNull(_cursorIndexOfIdMedia)) {
              _item_idMedia = null;
            } else {
              _item_idMedia = _cursor.getString(_cursorIndexOfIdMedia);
            }
            final String _item_urlAmp;
            if (_cursor.isNull(_cursorIndexOfUrlAmp)) {
              _item_urlAmp = null;
            } else {
              _item_urlAmp = _cursor.getString(_cursorIndexOfUrlAmp);
            }
            final String _item_categoria;
            if (_cursor.isNull(_cursorIndexOfCategoria)) {
              _item_categoria = null;
            } else {
              _item_categoria = _cursor.getString(_cursorIndexOfCategoria);
            }
            final String _item_titulo;
            if (_cursor.isNull(_cursorIndexOfTitulo)) {
              _item_titulo = null;
            } else {
              _item_titulo = _cursor.getString(_cursorIndexOfTitulo);
            }
            final String _item_bajada;
            if (_cursor.isNull(_cursorIndexOfBajada)) {
              _item_bajada = null;
            } else {
              _item_bajada = _cursor.getString(_cursorIndexOfBajada);
            }
            final String _item_imagen;
            if (_cursor.isNull(_cursorIndexOfImagen)) {
              _item_imagen = null;
            } else {
              _item_imagen = _cursor.getString(_cursorIndexOfImagen);
            }
            final SerieSeasons _item_serie;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSerie)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfSerie);
            }
            _item_serie = Converters.fromStringToSerieSeasons(_tmp_8);
            final boolean _item_isViewed;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsViewed);
            _item_isViewed = _tmp_9 != 0;
            final MediaContent _item;
            // The constructor takes 28 values; idTrailer, season, onAir and serieId are not among
            // its parameters, so they are assigned to the object's fields right after it is built.
            // Those four reads must stay after this line.
            _item = new MediaContent(_item_id,_item_name,_item_title,_item_resume,_item_url,_item_imagesSite,_item_imagesMobile,_item_imagesTV,_item_preview,_item_createdAt,_item_datePublishing,_item_dateUnPublishing,_item_pay,_item_status,_item_order,_item_categories,_item_genres,_item_tags,_item_position,_item_duration,_item_idMedia,_item_urlAmp,_item_categoria,_item_titulo,_item_bajada,_item_imagen,_item_serie,_item_isViewed);
            if (_cursor.isNull(_cursorIndexOfIdTrailer)) {
              _item.idTrailer = null;
            } else {
              _item.idTrailer = _cursor.getString(_cursorIndexOfIdTrailer);
            }
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSeason);
            }
            // season is read only here, after construction, converting the stored string back
            // through fromStringToSeason.
            _item.season = Converters.fromStringToSeason(_tmp_10);
            // Same nonzero-is-true rule as pay and isViewed, applied straight to the field.
            _item.onAir = _cursor.getInt(_cursorIndexOfOnAir) != 0;
            if (_cursor.isNull(_cursorIndexOfSerieId)) {
              _item.serieId = null;
            } else {
              _item.serieId = _cursor.getString(_cursorIndexOfSerieId);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor whether the mapping succeeds or throws, so each rerun releases its
          // cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<MediaContent> getMediaContent(final String id) {
    // The id is bound here, before the LiveData exists, so it is fixed for that LiveData's
    // lifetime; observing another id needs a fresh call.
    final String _sql = "SELECT DISTINCT * FROM MediaContent where _id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and in SQL the comparison _id=NULL is never true, so no row matches
    // and the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watches the whole MediaContent table, so a write to any row, not only the one with this id,
    // reruns the lookup.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MediaContent"}, false, new Callable<MediaContent>() {
      @Override
      public MediaContent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, as in getMediaContents; a missing
          // column throws before any row is read.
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
          final MediaContent _result;
          // Only the first row is turned into an object; any further matching rows are ignored,
          // and no match leads to a null result.
          if(_cursor.moveToFirst()) {
            final String _tmp_id;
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
            // Booleans here follow the same 1 or 0 encoding as the list query, true for any
            // nonzero value.
            final boolean _tmp_pay;
            final int _tmp_4;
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
            // Uses the same 28-value constructor as the list query, followed by the same four
            // direct field assignments, which must stay in step with it.
            _result = new MediaContent(_tmp_id,_tmp_name,_tmp_title,_tmp_resume,_tmp_url,_tmp_imagesSite,_tmp_imagesMobile,_tmp_imagesTV,_tmp_preview,_tmp_createdAt,_tmp_datePublishing,_tmp_dateUnPublishing,_tmp_pay,_tmp_status,_tmp_order,_tmp_categories,_tmp_genres,_tmp_tags,_tmp_position,_tmp_duration,_tmp_idMedia,_tmp_urlAmp,_tmp_categoria,_tmp_titulo,_tmp_bajada,_tmp_imagen,_tmp_serie,_tmp_isViewed);
            if (_cursor.isNull(_cursorIndexOfIdTrailer)) {
              _result.idTrailer = null;
            } else {
              _result.idTrailer = _cursor.getString(_cursorIndexOfIdTrailer);
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfSeason);
            }
            // Same post-construction season conversion as in the list query.
            _result.season = Converters.fromStringToSeason(_tmp_11);
            _result.onAir = _cursor.getInt(_cursorIndexOfOnAir) != 0;
            if (_cursor.isNull(_cursorIndexOfSerieId)) {
              _result.serieId = null;
            } else {
              _result.serieId = _cursor.getString(_cursorIndexOfSerieId);
            }
          } else {
            // No matching row, including the null-id case, makes the LiveData emit null, so
            // observers must handle a missing item.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor on every path, whether a row was found or mapping threw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list, naming no converter classes that must be supplied to the database;
  // Converters is called only through its static methods here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
