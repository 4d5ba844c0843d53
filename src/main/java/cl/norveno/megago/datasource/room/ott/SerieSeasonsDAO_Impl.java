/*
 * Maps SerieSeasons objects to and from rows of the SerieSeasons table through Room. insert binds
 * each object's 36 fields inside one transaction, in the column order of its INSERT OR REPLACE
 * query. deleteAll clears the table through a reusable prepared statement. getSeries and getSerie
 * return LiveData whose query reruns whenever the table is invalidated, so writes made by insert
 * or deleteAll reach their observers. Complex fields are stored as strings made by Converters and
 * parsed back by the matching Converters readers. Booleans are stored as 1 or 0.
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
import cl.norveno.megago.model.ott.SerieSeasons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SerieSeasonsDAO on top of one RoomDatabase. The insertion adapter and the shared
 * delete statement are built once in the constructor and reused by every insert and deleteAll call
 * on this instance.
 */
@SuppressWarnings("unchecked")
public final class SerieSeasonsDAO_Impl implements SerieSeasonsDAO {
  /**
   * Database that every query and transaction here runs against. Its invalidation tracker also
   * drives the LiveData returned by the two getters.
   */
  private final RoomDatabase __db;

  /**
   * Builds one INSERT per entity from createQuery and fills its placeholders through bind.
   */
  private final EntityInsertionAdapter<SerieSeasons> __insertionAdapterOfSerieSeasons;

  /**
   * Wraps the table-wide DELETE so one compiled statement can be reused across deleteAll calls
   * instead of being prepared each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The anonymous adapter and statement are created against the same database passed in here, so
   * they share its connection and transaction state with the queries below.
   */
  public SerieSeasonsDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSerieSeasons = new EntityInsertionAdapter<SerieSeasons>(__db) {
      @Override
      protected String createQuery() {
        // The 36 column names listed here and the 36 placeholders must stay in step with the bind
        // indexes below: seasons is placeholder 1, favorite is 2, and so on through serieId at 36.
        // With OR REPLACE, a row that clashes with an existing row on a unique key replaces that
        // row instead of failing the insert.
        return "INSERT OR REPLACE INTO `SerieSeasons` (`seasons`,`favorite`,`vodTrailer`,`vodPreview`,`_id`,`name`,`title`,`resume`,`url`,`imagesSite`,`imagesMobile`,`imagesTV`,`preview`,`idTrailer`,`createdAt`,`datePublishing`,`dateUnPublishing`,`pay`,`status`,`order`,`categories`,`genres`,`tags`,`position`,`duration`,`idMedia`,`urlAmp`,`categoria`,`titulo`,`bajada`,`imagen`,`serie`,`season`,`isViewed`,`onAir`,`serieId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the statement, one placeholder per column in the order of the
      // INSERT list. Every nullable value is checked first, so a missing value is stored as NULL
      // rather than passed to bindString.
      @Override
      protected void bind(final SupportSQLiteStatement stmt, final SerieSeasons value) {
        final String _tmp;
        // Converters turns the season list into a single string. What decides whether column 1
        // gets NULL is the converter's null result, not only a null field.
        _tmp = Converters.fromSeasonListToString(value.seasons);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so favorite is stored as 1 for true and 0 for false. The
        // readers turn any non-zero value back into true.
        _tmp_1 = value.favorite ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final String _tmp_2;
        // vodTrailer and vodPreview are read through getters here and written back through setters
        // when rows are loaded, unlike the public fields around them.
        _tmp_2 = Converters.fromVODToStrring(value.getVodTrailer());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = Converters.fromVODToStrring(value.getVodPreview());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
        }
        if (value._id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value._id);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.resume == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.resume);
        }
        if (value.url == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.url);
        }
        final String _tmp_4;
        // imagesSite, imagesMobile and imagesTV all go through the same converter, so columns 10
        // to 12 share one string format. They are parsed back by one matching reader.
        _tmp_4 = Converters.fromSerieImagesSiteToStrring(value.imagesSite);
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = Converters.fromSerieImagesSiteToStrring(value.imagesMobile);
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = Converters.fromSerieImagesSiteToStrring(value.imagesTV);
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        if (value.preview == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.preview);
        }
        if (value.idTrailer == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.idTrailer);
        }
        if (value.createdAt == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.createdAt);
        }
        if (value.datePublishing == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.datePublishing);
        }
        if (value.dateUnPublishing == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.dateUnPublishing);
        }
        final int _tmp_7;
        // pay uses the same 1/0 encoding as favorite and is bound into column 18.
        _tmp_7 = value.pay ? 1 : 0;
        stmt.bindLong(18, _tmp_7);
        final String _tmp_8;
        // status is stored as the converter's string form. A null from the converter leaves column
        // 19 NULL, and the readers rebuild the value with fromStringToStatusEnum.
        _tmp_8 = Converters.fromStatusEnumToStrring(value.status);
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        // order is a nullable number. Null becomes NULL; otherwise the value is bound as a long,
        // and the readers take it back with getInt.
        if (value.order == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.order);
        }
        final String _tmp_9;
        // categories, genres and tags share fromList, so columns 21 to 23 hold the same list
        // encoding. All three are decoded by fromString.
        _tmp_9 = Converters.fromList(value.categories);
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = Converters.fromList(value.genres);
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = Converters.fromList(value.tags);
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        // position and duration are primitives with no null case, and bindDouble stores them as
        // doubles. The readers load them with getFloat, so any precision beyond a float is lost on
        // the way back.
        stmt.bindDouble(24, value.position);
        stmt.bindDouble(25, value.duration);
        if (value.idMedia == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.idMedia);
        }
        if (value.urlAmp == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.urlAmp);
        }
        if (value.categoria == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.categoria);
        }
        if (value.titulo == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.titulo);
        }
        if (value.bajada == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.bajada);
        }
        if (value.imagen == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.imagen);
        }
        final String _tmp_12;
        // serie and season are stored in columns 32 and 33 as converter strings. They are rebuilt
        // from those strings on every read.
        _tmp_12 = Converters.fromSerieSeasonsToStrring(value.serie);
        if (_tmp_12 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_12);
        }
        final String _tmp_13;
        _tmp_13 = Converters.fromSeasonToStrring(value.season);
        if (_tmp_13 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, _tmp_13);
        }
        final int _tmp_14;
        // isViewed and onAir complete the 1/0 boolean columns, at 34 and 35.
        _tmp_14 = value.isViewed ? 1 : 0;
        stmt.bindLong(34, _tmp_14);
        final int _tmp_15;
        _tmp_15 = value.onAir ? 1 : 0;
        stmt.bindLong(35, _tmp_15);
        // serieId is the last placeholder, number 36. Adding a column means extending the INSERT
        // list, its placeholder count and this sequence together.
        if (value.serieId == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.serieId);
        }
      }
    };
    // Holds a single statement with no placeholders, so nothing needs binding before each run.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the table with no condition.
        final String _query = "DELETE FROM SerieSeasons";
        return _query;
      }
    };
  }

  /**
   * Writes the whole list in one transaction: either every row is stored or, if any insert throws,
   * none are. An empty list runs no inserts and commits an empty transaction.
   */
  @Override
  public void insert(final List<SerieSeasons> series) {
    // Room check that throws when this blocking call is made from inside a suspending transaction
    // on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSerieSeasons.insert(series);
      // Marks the transaction for commit only after every row was bound and executed. Reaching
      // endTransaction without this rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is ended, committed or rolled back, even when an insert
      // throws. The exception still reaches the caller.
      __db.endTransaction();
    }
  }

  /**
   * Empties the table. Observers of getSeries and getSerie see the change through table
   * invalidation once the transaction ends.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement. It must be handed back by release, which the outer finally
    // guarantees even if the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // The transaction is nested inside the acquire/release pair, so the statement is returned
      // only after the transaction has ended.
      __db.beginTransaction();
      try {
        // Executes the DELETE. The count of removed rows it returns is not used.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to the shared slot so the next deleteAll can reuse it instead of
      // preparing a new one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns LiveData holding every row. The list is empty, not null, when the table has no rows.
   */
  @Override
  public LiveData<List<SerieSeasons>> getSeries() {
    // DISTINCT compares whole rows, so only rows that are equal in all 36 columns collapse into
    // one entry.
    final String _sql = "SELECT DISTINCT * FROM SerieSeasons";
    // There are no arguments to bind. The query object is held by the callable below for as long
    // as the LiveData lives.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable reruns each time the SerieSeasons table is invalidated, for example after
    // insert or deleteAll commit, and its result goes to observers. The false argument means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SerieSeasons"}, false, new Callable<List<SerieSeasons>>() {
      @Override
      public List<SerieSeasons> call() throws Exception {
        // Runs the same statement on every refresh. The false argument asks for no copy of the
        // cursor, and the null argument passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per refresh rather than once per row.
          // getColumnIndexOrThrow throws if the result lacks a column, so a schema mismatch
          // becomes an error instead of wrong values.
          final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfVodTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "vodTrailer");
          final int _cursorIndexOfVodPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "vodPreview");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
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
          // Sized to the row count up front, so adding every row needs no growth of the list.
          final List<SerieSeasons> _result = new ArrayList<SerieSeasons>(_cursor.getCount());
          // Each pass builds one fresh SerieSeasons from the current row. Fields are filled in the
          // same order as the INSERT columns.
          while (_cursor.moveToNext()) {
            final SerieSeasons _item;
            _item = new SerieSeasons();
            final String _tmp;
            // A NULL column is passed to the converter as null, so how a missing season list
            // appears on the object depends on Converters.fromStringToSeasonList.
            if (_cursor.isNull(_cursorIndexOfSeasons)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeasons);
            }
            _item.seasons = Converters.fromStringToSeasonList(_tmp);
            final boolean _tmp_1;
            final int _tmp_2;
            // Any non-zero stored value becomes true. The 1 written by insert reads as true, and
            // so would a value such as 2.
            _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmp_1 = _tmp_2 != 0;
            _item.favorite = _tmp_1;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfVodTrailer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfVodTrailer);
            }
            // Loaded through the setter, matching the getter used by bind.
            _item.setVodTrailer(Converters.fromStringToVOD(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVodPreview)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVodPreview);
            }
            _item.setVodPreview(Converters.fromStringToVOD(_tmp_4));
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _item._id = null;
            } else {
              _item._id = _cursor.getString(_cursorIndexOf_id);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfResume)) {
              _item.resume = null;
            } else {
              _item.resume = _cursor.getString(_cursorIndexOfResume);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _item.url = null;
            } else {
              _item.url = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfImagesSite)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfImagesSite);
            }
            _item.imagesSite = Converters.fromStringToSerieImagesSite(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImagesMobile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImagesMobile);
            }
            _item.imagesMobile = Converters.fromStringToSerieImagesSite(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImagesTV)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImagesTV);
            }
            _item.imagesTV = Converters.fromStringToSerieImagesSite(_tmp_7);
            if (_cursor.isNull(_cursorIndexOfPreview)) {
              _item.preview = null;
            } else {
              _item.preview = _cursor.getString(_cursorIndexOfPreview);
            }
            if (_cursor.isNull(_cursorIndexOfIdTrailer)) {
              _item.idTrailer = null;
            } else {
              _item.idTrailer = _cursor.getString(_cursorIndexOfIdTrailer);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _item.createdAt = null;
            } else {
              _item.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfDatePublishing)) {
              _item.datePublishing = null;
            } else {
              _item.datePublishing = _cursor.getString(_cursorIndexOfDatePublishing);
            }
            if (_cursor.isNull(_cursorIndexOfDateUnPublishing)) {
              _item.dateUnPublishing = null;
            } else {
              _item.dateUnPublishing = _cursor.getString(_cursorIndexOfDateUnPublishing);
            }
            final boolean _tmp_8;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPay);
            _tmp_8 = _tmp_9 != 0;
            _item.pay = _tmp_8;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.status = Converters.fromStringToStatusEnum(_tmp_10);
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _item.order = null;
            } else {
              // order stays null when the column is NULL instead of defaulting to 0, since the
              // field holds an object.
              _item.order = _cursor.getInt(_cursorIndexOfOrder);
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfCategories);
            }
            _item.categories = Converters.fromString(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfGenres);
            }
            _item.genres = Converters.fromString(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfTags);
            }
            _item.tags = Converters.fromString(_tmp_13);
            // position and duration are read without a null check; each value comes straight from
            // getFloat.
            _item.position = _cursor.getFloat(_cursorIndexOfPosition);
            _item.duration = _cursor.getFloat(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfIdMedia)) {
              _item.idMedia = null;
            } else {
              _item.idMedia = _cursor.getString(_cursorIndexOfIdMedia);
            }
            if (_cursor.isNull(_cursorIndexOfUrlAmp)) {
              _item.urlAmp = null;
            } else {
              _item.urlAmp = _cursor.getString(_cursorIndexOfUrlAmp);
            }
            if (_cursor.isNull(_cursorIndexOfCategoria)) {
              _item.categoria = null;
            } else {
              _item.categoria = _cursor.getString(_cursorIndexOfCategoria);
            }
            if (_cursor.isNull(_cursorIndexOfTitulo)) {
              _item.titulo = null;
            } else {
              _item.titulo = _cursor.getString(_cursorIndexOfTitulo);
            }
            if (_cursor.isNull(_cursorIndexOfBajada)) {
              _item.bajada = null;
            } else {
              _item.bajada = _cursor.getString(_cursorIndexOfBajada);
            }
            if (_cursor.isNull(_cursorIndexOfImagen)) {
              _item.imagen = null;
            } else {
              _item.imagen = _cursor.getString(_cursorIndexOfImagen);
            }
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfSerie)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfSerie);
            }
            // serie is rebuilt from its stored string by fromStringToSerieSeasons, the reverse of
            // the converter used in bind.
            _item.serie = Converters.fromStringToSerieSeasons(_tmp_14);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfSeason);
            }
            _item.season = Converters.fromStringToSeason(_tmp_15);
            final boolean _tmp_16;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmp_16 = _tmp_17 != 0;
            _item.isViewed = _tmp_16;
            final boolean _tmp_18;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfOnAir);
            _tmp_18 = _tmp_19 != 0;
            _item.onAir = _tmp_18;
            if (_cursor.isNull(_cursorIndexOfSerieId)) {
              _item.serieId = null;
            } else {
              _item.serieId = _cursor.getString(_cursorIndexOfSerieId);
            }
            // Rows are added in cursor order. The query has no ORDER BY, so callers get no
            // particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor whether mapping finishes or a converter or column lookup throws, so
          // each refresh frees its cursor.
          _cursor.close();
        }
      }

      // The pooled query goes back to RoomSQLiteQuery's pool only when the callable is collected.
      // Every invalidation reruns the same statement, so it must stay usable until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData holding the row whose _id equals id, or null when no row matches.
   */
  @Override
  public LiveData<SerieSeasons> getSerie(final String id) {
    // DISTINCT works over whole rows. If several differing rows share the same _id, the query
    // returns all of them and only the first is kept below.
    final String _sql = "SELECT DISTINCT * FROM SerieSeasons WHERE _id=? ";
    // Reserves one argument slot. Argument indexes start at 1, matching the single ? in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Since _id=NULL is never true in SQL, that lookup always yields
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Refreshes the same way as getSeries: any write to the table reruns this lookup, even when
    // the changed row has a different _id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SerieSeasons"}, false, new Callable<SerieSeasons>() {
      @Override
      public SerieSeasons call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "seasons");
          final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
          final int _cursorIndexOfVodTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "vodTrailer");
          final int _cursorIndexOfVodPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "vodPreview");
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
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
          final SerieSeasons _result;
          // Only the first row is mapped; any further rows the query returns are ignored.
          if(_cursor.moveToFirst()) {
            _result = new SerieSeasons();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSeasons)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSeasons);
            }
            // Each field below is filled exactly as in getSeries, so a change to the mapping must
            // be made in both readers.
            _result.seasons = Converters.fromStringToSeasonList(_tmp);
            final boolean _tmp_1;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfFavorite);
            _tmp_1 = _tmp_2 != 0;
            _result.favorite = _tmp_1;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfVodTrailer)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfVodTrailer);
            }
            _result.setVodTrailer(Converters.fromStringToVOD(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVodPreview)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVodPreview);
            }
            _result.setVodPreview(Converters.fromStringToVOD(_tmp_4));
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _result._id = null;
            } else {
              _result._id = _cursor.getString(_cursorIndexOf_id);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfResume)) {
              _result.resume = null;
            } else {
              _result.resume = _cursor.getString(_cursorIndexOfResume);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _result.url = null;
            } else {
              _result.url = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfImagesSite)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfImagesSite);
            }
            _result.imagesSite = Converters.fromStringToSerieImagesSite(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfImagesMobile)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfImagesMobile);
            }
            _result.imagesMobile = Converters.fromStringToSerieImagesSite(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfImagesTV)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfImagesTV);
            }
            _result.imagesTV = Converters.fromStringToSerieImagesSite(_tmp_7);
            if (_cursor.isNull(_cursorIndexOfPreview)) {
              _result.preview = null;
            } else {
              _result.preview = _cursor.getString(_cursorIndexOfPreview);
            }
            if (_cursor.isNull(_cursorIndexOfIdTrailer)) {
              _result.idTrailer = null;
            } else {
              _result.idTrailer = _cursor.getString(_cursorIndexOfIdTrailer);
            }
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _result.createdAt = null;
            } else {
              _result.createdAt = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            if (_cursor.isNull(_cursorIndexOfDatePublishing)) {
              _result.datePublishing = null;
            } else {
              _result.datePublishing = _cursor.getString(_cursorIndexOfDatePublishing);
            }
            if (_cursor.isNull(_cursorIndexOfDateUnPublishing)) {
              _result.dateUnPublishing = null;
            } else {
              _result.dateUnPublishing = _cursor.getString(_cursorIndexOfDateUnPublishing);
            }
            final boolean _tmp_8;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfPay);
            _tmp_8 = _tmp_9 != 0;
            _result.pay = _tmp_8;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.status = Converters.fromStringToStatusEnum(_tmp_10);
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _result.order = null;
            } else {
              _result.order = _cursor.getInt(_cursorIndexOfOrder);
            }
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfCategories);
            }
            _result.categories = Converters.fromString(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfGenres);
            }
            _result.genres = Converters.fromString(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfTags);
            }
            _result.tags = Converters.fromString(_tmp_13);
            _result.position = _cursor.getFloat(_cursorIndexOfPosition);
            _result.duration = _cursor.getFloat(_cursorIndexOfDuration);
            if (_cursor.isNull(_cursorIndexOfIdMedia)) {
              _result.idMedia = null;
            } else {
              _result.idMedia = _cursor.getString(_cursorIndexOfIdMedia);
            }
            if (_cursor.isNull(_cursorIndexOfUrlAmp)) {
              _result.urlAmp = null;
            } else {
              _result.urlAmp = _cursor.getString(_cursorIndexOfUrlAmp);
            }
            if (_cursor.isNull(_cursorIndexOfCategoria)) {
              _result.categoria = null;
            } else {
              _result.categoria = _cursor.getString(_cursorIndexOfCategoria);
            }
            if (_cursor.isNull(_cursorIndexOfTitulo)) {
              _result.titulo = null;
            } else {
              _result.titulo = _cursor.getString(_cursorIndexOfTitulo);
            }
            if (_cursor.isNull(_cursorIndexOfBajada)) {
              _result.bajada = null;
            } else {
              _result.bajada = _cursor.getString(_cursorIndexOfBajada);
            }
            if (_cursor.isNull(_cursorIndexOfImagen)) {
              _result.imagen = null;
            } else {
              _result.imagen = _cursor.getString(_cursorIndexOfImagen);
            }
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfSerie)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfSerie);
            }
            _result.serie = Converters.fromStringToSerieSeasons(_tmp_14);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfSeason);
            }
            _result.season = Converters.fromStringToSeason(_tmp_15);
            final boolean _tmp_16;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmp_16 = _tmp_17 != 0;
            _result.isViewed = _tmp_16;
            final boolean _tmp_18;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(_cursorIndexOfOnAir);
            _tmp_18 = _tmp_19 != 0;
            _result.onAir = _tmp_18;
            if (_cursor.isNull(_cursorIndexOfSerieId)) {
              _result.serieId = null;
            } else {
              _result.serieId = _cursor.getString(_cursorIndexOfSerieId);
            }
          } else {
            // With no matching row, observers receive null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally as in getSeries, which also covers the no-row path.
          _cursor.close();
        }
      }

      // Same deferred release as in getSeries: the statement with its bound id stays alive for
      // every rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * This DAO declares no converter classes to be supplied from outside. The Converters methods it
   * uses are called statically, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
