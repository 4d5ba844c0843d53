/*
 * Stores and loads Serie objects in the SQLite table Serie through Room. Writes use a prepared
 * INSERT OR REPLACE adapter that flattens each Serie into 35 positional parameters: booleans
 * become 0/1, nested objects and lists become strings through Converters, and Java nulls become
 * SQL NULL. Reads reverse that mapping column by column from a cursor. Both writers, insert and
 * deleteAll, check that they are not inside a suspending transaction and then run in their own
 * transaction. The two readers return LiveData that Room's invalidation tracker re-runs whenever
 * the Serie table changes, so observers see the effect of insert or deleteAll without polling.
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
import cl.norveno.megago.model.ott.Serie;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SerieDAO against one RoomDatabase. The column names in the INSERT text, the bind
 * indexes and the getColumnIndexOrThrow lookups must agree. Renaming or reordering a column in one
 * place and not the others shifts every later parameter, or makes a read throw.
 */
public final class SerieDAO_Impl implements SerieDAO {
  /**
   * The database shared by every method here; it supplies transactions, the invalidation tracker
   * used by the LiveData readers, and the statements the two adapters compile.
   */
  private final RoomDatabase __db;

  /**
   * Reusable writer for Serie rows. insert hands it a whole list, and it binds and executes its
   * compiled statement once per element.
   */
  private final EntityInsertionAdapter<Serie> __insertionAdapterOfSerie;

  /**
   * Pooled DELETE statement. deleteAll must pair each acquire with a release so the compiled
   * statement can be reused on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds both statement holders up front. The SQL is only compiled when a statement is first
   * acquired, so constructing this object does no database work.
   */
  public SerieDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL text and a bind routine; the adapter calls bind for
    // each entity before executing the statement.
    this.__insertionAdapterOfSerie = new EntityInsertionAdapter<Serie>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE makes a conflicting row on any unique constraint, such as the primary
        // key, be deleted and replaced instead of failing. Re-inserting a list that already exists
        // therefore overwrites those rows. The 35 placeholders are filled by position in bind.
        return "INSERT OR REPLACE INTO `Serie` (`favorite`,`vodTrailer`,`vodPreview`,`_id`,`name`,`title`,`resume`,`url`,`imagesSite`,`imagesMobile`,`imagesTV`,`preview`,`idTrailer`,`createdAt`,`datePublishing`,`dateUnPublishing`,`pay`,`status`,`order`,`categories`,`genres`,`tags`,`position`,`duration`,`idMedia`,`urlAmp`,`categoria`,`titulo`,`bajada`,`imagen`,`serie`,`season`,`isViewed`,`onAir`,`serieId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Serie value) {
        final int _tmp;
        // SQLite has no boolean type, so favorite is stored as an integer: true binds 1 and false
        // binds 0. The read side treats any non-zero value as true.
        _tmp = value.favorite ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final String _tmpStr;
        // The trailer object is turned into a single string column. If the converter returns null,
        // parameter 2 is set to SQL NULL rather than passing null to bindString.
        _tmpStr = Converters.fromVODToStrring(value.getVodTrailer());
        if (_tmpStr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmpStr);
        }
        final String _tmpStr_1;
        _tmpStr_1 = Converters.fromVODToStrring(value.getVodPreview());
        if (_tmpStr_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmpStr_1);
        }
        // Plain String fields follow one pattern: null binds SQL NULL, anything else binds the
        // text as is. Parameter 4 carries _id, which getSerie later matches against.
        if (value._id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value._id);
        }
        if (value.name == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.resume == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.resume);
        }
        if (value.url == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.url);
        }
        final String _tmpStr_2;
        // imagesSite is serialized to text by Converters. The read path turns the same column back
        // into an object with fromStringToSerieImagesSite.
        _tmpStr_2 = Converters.fromSerieImagesSiteToStrring(value.imagesSite);
        if (_tmpStr_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmpStr_2);
        }
        final String _tmpStr_3;
        // imagesMobile goes through the same converter pair as imagesSite, both here and when it
        // is read back.
        _tmpStr_3 = Converters.fromSerieImagesSiteToStrring(value.imagesMobile);
        if (_tmpStr_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmpStr_3);
        }
        final String _tmpStr_4;
        // imagesTV uses the same converter pair as the other two image columns.
        _tmpStr_4 = Converters.fromSerieImagesSiteToStrring(value.imagesTV);
        if (_tmpStr_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpStr_4);
        }
        if (value.preview == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.preview);
        }
        if (value.idTrailer == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.idTrailer);
        }
        if (value.createdAt == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.createdAt);
        }
        if (value.datePublishing == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.datePublishing);
        }
        if (value.dateUnPublishing == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.dateUnPublishing);
        }
        // pay is a primitive boolean stored as 0/1 at parameter 17; it can never be NULL.
        final int _tmp_1;
        _tmp_1 = value.pay ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final String _tmpStr_5;
        // status is written as the string form Converters gives for the enum value. A null result
        // binds NULL, and reading NULL back passes null to fromStringToStatusEnum.
        _tmpStr_5 = Converters.fromStatusEnumToStrring(value.status);
        if (_tmpStr_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpStr_5);
        }
        // order is a nullable Integer, so null binds NULL. A value such as 3 is widened and bound
        // as the long 3. This lets a missing order survive the round trip as null instead of 0.
        if (value.order == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.order);
        }
        final String _tmpStr_6;
        // categories, genres and tags are each collapsed to one text column with
        // Converters.fromList and read back with Converters.fromString.
        _tmpStr_6 = Converters.fromList(value.categories);
        if (_tmpStr_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpStr_6);
        }
        final String _tmpStr_7;
        _tmpStr_7 = Converters.fromList(value.genres);
        if (_tmpStr_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmpStr_7);
        }
        final String _tmpStr_8;
        _tmpStr_8 = Converters.fromList(value.tags);
        if (_tmpStr_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpStr_8);
        }
        // position and duration are primitive floats bound as doubles. They are never NULL, so a
        // row always reads back a number for them.
        stmt.bindDouble(23, value.position);
        stmt.bindDouble(24, value.duration);
        if (value.idMedia == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.idMedia);
        }
        if (value.urlAmp == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.urlAmp);
        }
        if (value.categoria == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.categoria);
        }
        if (value.titulo == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.titulo);
        }
        if (value.bajada == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.bajada);
        }
        if (value.imagen == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.imagen);
        }
        final String _tmpStr_9;
        // The serie field is stored as text via fromSerieSeasonsToStrring and restored with
        // fromStringToSerieSeasons.
        _tmpStr_9 = Converters.fromSerieSeasonsToStrring(value.serie);
        if (_tmpStr_9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmpStr_9);
        }
        final String _tmpStr_10;
        // The season field is stored as one text column and restored with fromStringToSeason.
        _tmpStr_10 = Converters.fromSeasonToStrring(value.season);
        if (_tmpStr_10 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmpStr_10);
        }
        // isViewed and onAir are booleans written as 0/1 at parameters 33 and 34.
        final int _tmp_2;
        _tmp_2 = value.isViewed ? 1 : 0;
        stmt.bindLong(33, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.onAir ? 1 : 0;
        stmt.bindLong(34, _tmp_3);
        // serieId is the last placeholder, 35. A new column would have to be added to the SQL list
        // and bound here at the matching position.
        if (value.serieId == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.serieId);
        }
      }
    };
    // A shared statement compiles the DELETE once and hands the same compiled object to deleteAll
    // on each call, as long as it has been released.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Serie";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces every element of series in one transaction, so the batch commits as a
   * whole. An exception part way through skips setTransactionSuccessful, and endTransaction then
   * rolls back the rows already written. An empty list commits nothing.
   */
  @Override
  public void insert(final List<Serie> series) {
    // Fails fast if called from inside a suspending transaction, where this blocking call would
    // use the wrong database connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the adapter's statement once for each Serie, in list order.
      __insertionAdapterOfSerie.insert(series);
      // Marks the transaction for commit. This is reached only when every row was written.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, which commits if it was marked successful and rolls back
      // otherwise. The invalidation tracker then notifies the LiveData readers.
      __db.endTransaction();
    }
  }

  /**
   * Removes every row of Serie in one transaction. On an empty table the DELETE affects zero rows
   * and the call still succeeds.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the pooled DELETE statement. The outer finally guarantees it goes back even if the
    // transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      // The transaction opens after acquire, so the try blocks nest: the transaction is always
      // ended before the statement is released.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Commits only if executeUpdateDelete returned without throwing.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the compiled statement to the shared holder so the next deleteAll can reuse it
      // instead of compiling again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row as LiveData<List<Serie>>. Room runs the callable on a background thread
   * while the LiveData is observed, and again each time the Serie table is invalidated.
   */
  @Override
  public LiveData<List<Serie>> getSeries() {
    // DISTINCT over all columns only drops rows whose every column is identical. A row that
    // differs in any field, even favorite, still appears.
    final String _sql = "SELECT DISTINCT * FROM Serie";
    // Takes a pooled query object with zero bind arguments. It stays alive for the whole life of
    // the LiveData and is released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists the tables whose changes re-trigger the query. The false flag runs
    // each query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Serie"}, false, new Callable<List<Serie>>() {
      @Override
      public List<Serie> call() throws Exception {
        // Opens a cursor for the query. The finally block closes it whether the mapping succeeds
        // or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Resolves each column's index by name once before the row loop. getColumnIndexOrThrow
          // throws if a column is absent, so a schema lacking any of these 35 names fails here
          // rather than reading wrong data.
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
          // Sizing the list to the row count avoids regrowth. An empty table gives a list of size
          // zero, never null.
          final List<Serie> _result = new ArrayList<Serie>(_cursor.getCount());
          // Walks every row in cursor order. No ORDER BY is given, so callers must not rely on any
          // ordering.
          while(_cursor.moveToNext()) {
            final Serie _item;
            _item = new Serie();
            final boolean _tmpFavorite;
            // Reads the 0/1 integer back as a boolean. Any non-zero value, such as 2, also gives
            // true, and NULL reads as 0 and gives false.
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _item.favorite = _tmpFavorite;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVodTrailer)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVodTrailer);
            }
            // The VOD fields are set through setters rather than by direct field assignment. A
            // NULL column reaches the converter as null.
            _item.setVodTrailer(Converters.fromStringToVOD(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVodPreview)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVodPreview);
            }
            _item.setVodPreview(Converters.fromStringToVOD(_tmp_1));
            // Nullable text columns are checked with isNull before getString, so NULL comes back
            // as a Java null.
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
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImagesSite)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImagesSite);
            }
            // Decodes the stored text into the images object. A NULL column passes null to the
            // converter.
            _item.imagesSite = Converters.fromStringToSerieImagesSite(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImagesMobile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImagesMobile);
            }
            _item.imagesMobile = Converters.fromStringToSerieImagesSite(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfImagesTV)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfImagesTV);
            }
            _item.imagesTV = Converters.fromStringToSerieImagesSite(_tmp_4);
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
            final boolean _tmpPay;
            // pay uses the same non-zero-is-true rule as favorite.
            _tmpPay = _cursor.getInt(_cursorIndexOfPay) != 0;
            _item.pay = _tmpPay;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            // Turns the stored status text back into the enum through Converters.
            _item.status = Converters.fromStringToStatusEnum(_tmp_5);
            // The isNull check keeps a missing order as a null Integer. Without it, getInt would
            // read NULL as 0 and the absence would be lost.
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _item.order = null;
            } else {
              _item.order = _cursor.getInt(_cursorIndexOfOrder);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCategories);
            }
            // Rebuilds the categories, genres and tags lists from their stored text with
            // Converters.fromString.
            _item.categories = Converters.fromString(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfGenres);
            }
            _item.genres = Converters.fromString(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTags);
            }
            _item.tags = Converters.fromString(_tmp_8);
            final float _tmpPosition;
            // position and duration are read with getFloat with no null check. A NULL in these
            // columns reads as 0.0.
            _tmpPosition = _cursor.getFloat(_cursorIndexOfPosition);
            _item.position = _tmpPosition;
            final float _tmpDuration;
            _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
            _item.duration = _tmpDuration;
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
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSerie)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSerie);
            }
            // Restores the serie and season objects from their text columns with their matching
            // converters.
            _item.serie = Converters.fromStringToSerieSeasons(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSeason);
            }
            // season is rebuilt from text; a NULL column passes null to fromStringToSeason.
            _item.season = Converters.fromStringToSeason(_tmp_10);
            final boolean _tmpIsViewed;
            _tmpIsViewed = _cursor.getInt(_cursorIndexOfIsViewed) != 0;
            _item.isViewed = _tmpIsViewed;
            final boolean _tmpOnAir;
            _tmpOnAir = _cursor.getInt(_cursorIndexOfOnAir) != 0;
            _item.onAir = _tmpOnAir;
            if (_cursor.isNull(_cursorIndexOfSerieId)) {
              _item.serieId = null;
            } else {
              _item.serieId = _cursor.getString(_cursorIndexOfSerieId);
            }
            // Each row becomes its own new Serie, so the list holds no shared instances.
            _result.add(_item);
          }
          // Returns the fully built list. The LiveData delivers it to observers on the main
          // thread.
          return _result;
        } finally {
          // Closes the cursor on both success and failure so the database resources are freed
          // after every run of the query.
          _cursor.close();
        }
      }

      // When the callable is garbage collected along with the LiveData, the pooled query goes back
      // to Room's pool. Until then it is kept so each re-run can reuse the same SQL and arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData holding the row whose _id equals id, or null when there is none. Like
   * getSeries, it re-runs on every change to the Serie table, including changes to other rows.
   */
  @Override
  public LiveData<Serie> getSerie(final String id) {
    // DISTINCT has no effect on which row is chosen; only the first row the cursor returns is
    // mapped below.
    final String _sql = "SELECT DISTINCT * FROM Serie WHERE _id=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, and this query has a single placeholder.
    int _argIndex = 1;
    // A null id binds SQL NULL. Since _id = NULL is never true in SQL, that query matches no rows
    // and the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The argument is bound once here, before the LiveData exists. Every later re-run reuses the
    // same id.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Serie"}, false, new Callable<Serie>() {
      @Override
      public Serie call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Same name-to-index lookup as getSeries; any missing column throws before a row is
          // read.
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
          // Declared final and assigned on both branches, so it is either a fully mapped Serie or
          // null.
          final Serie _result;
          // moveToFirst returns false for an empty result, which leads to the null branch. If
          // several rows share the id, only the first one the cursor returns is used.
          if(_cursor.moveToFirst()) {
            _result = new Serie();
            final boolean _tmpFavorite;
            _tmpFavorite = _cursor.getInt(_cursorIndexOfFavorite) != 0;
            _result.favorite = _tmpFavorite;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfVodTrailer)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfVodTrailer);
            }
            _result.setVodTrailer(Converters.fromStringToVOD(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfVodPreview)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfVodPreview);
            }
            _result.setVodPreview(Converters.fromStringToVOD(_tmp_1));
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
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImagesSite)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImagesSite);
            }
            _result.imagesSite = Converters.fromStringToSerieImagesSite(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfImagesMobile)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfImagesMobile);
            }
            _result.imagesMobile = Converters.fromStringToSerieImagesSite(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfImagesTV)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfImagesTV);
            }
            _result.imagesTV = Converters.fromStringToSerieImagesSite(_tmp_4);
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
            final boolean _tmpPay;
            _tmpPay = _cursor.getInt(_cursorIndexOfPay) != 0;
            _result.pay = _tmpPay;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.status = Converters.fromStringToStatusEnum(_tmp_5);
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _result.order = null;
            } else {
              _result.order = _cursor.getInt(_cursorIndexOfOrder);
            }
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCategories);
            }
            _result.categories = Converters.fromString(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfGenres)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfGenres);
            }
            _result.genres = Converters.fromString(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfTags);
            }
            _result.tags = Converters.fromString(_tmp_8);
            final float _tmpPosition;
            _tmpPosition = _cursor.getFloat(_cursorIndexOfPosition);
            _result.position = _tmpPosition;
            final float _tmpDuration;
            _tmpDuration = _cursor.getFloat(_cursorIndexOfDuration);
            _result.duration = _tmpDuration;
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
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSerie)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSerie);
            }
            _result.serie = Converters.fromStringToSerieSeasons(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSeason);
            }
            _result.season = Converters.fromStringToSeason(_tmp_10);
            final boolean _tmpIsViewed;
            _tmpIsViewed = _cursor.getInt(_cursorIndexOfIsViewed) != 0;
            _result.isViewed = _tmpIsViewed;
            final boolean _tmpOnAir;
            _tmpOnAir = _cursor.getInt(_cursorIndexOfOnAir) != 0;
            _result.onAir = _tmpOnAir;
            if (_cursor.isNull(_cursorIndexOfSerieId)) {
              _result.serieId = null;
            } else {
              _result.serieId = _cursor.getString(_cursorIndexOfSerieId);
            }
          } else {
            // No row matched, including the null-id case, so observers receive null and must
            // handle it.
            _result = null;
          }
          // Hands the mapped Serie, or null, to the LiveData for delivery.
          return _result;
        } finally {
          // The cursor is closed on every run, even when mapping throws.
          _cursor.close();
        }
      }

      // Releases the single-argument query back to Room's pool once the callable is collected. The
      // bound id is cleared from the pooled object at that point.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports no extra type converters that must be supplied to this DAO. Every conversion here goes
   * through static methods of Converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
