/*
 * Persists Favorite entries in a Room-managed SQLite table and reads them back per profile. Writes
 * go through a prepared INSERT OR REPLACE adapter built once in the constructor, so each Favorite
 * field is bound to a fixed column position and complex fields are flattened to text by
 * Converters. Deletion uses a reusable shared statement that clears the whole table. Reads return
 * LiveData whose query runs again whenever the favorite table is invalidated, so inserts and
 * deletions made here reach observers of getFavorites. All three operations share the single
 * RoomDatabase handle passed to the constructor.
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
import cl.norveno.megago.model.ott.Favorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteDAO_Impl implements FavoriteDAO {
  /**
   * Database handle shared by every operation below; it supplies transactions, the invalidation
   * tracker that drives the LiveData query, and the connection the prepared statements compile
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused for every insert call, so the column list in its query and the bind
   * indexes must stay in step.
   */
  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  /**
   * Reused between deleteAll calls: acquire hands out the compiled statement and release returns
   * it, which avoids recompiling the DELETE each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FavoriteDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      protected String createQuery() {
        // Lists 33 columns and 33 placeholders; bind below fills them by 1-based position, so
        // adding or reordering a column means changing both this list and every index in bind. OR
        // REPLACE makes a row that conflicts on a key or unique constraint overwrite the stored
        // one instead of failing.
        return "INSERT OR REPLACE INTO `Favorite` (`profileId`,`_id`,`name`,`title`,`resume`,`url`,`imagesSite`,`imagesMobile`,`imagesTV`,`preview`,`idTrailer`,`createdAt`,`datePublishing`,`dateUnPublishing`,`pay`,`status`,`order`,`categories`,`genres`,`tags`,`position`,`duration`,`idMedia`,`urlAmp`,`categoria`,`titulo`,`bajada`,`imagen`,`serie`,`season`,`isViewed`,`onAir`,`serieId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Favorite value) {
        // Each nullable String takes the same shape: null becomes SQL NULL, and anything else is
        // bound as text at the matching column index.
        if (value.profileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.profileId);
        }
        if (value._id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value._id);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.resume == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.resume);
        }
        if (value.url == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.url);
        }
        // Image objects are stored as a single text column produced by Converters; when the
        // converter returns null the column is written as NULL. The same converter serves site,
        // mobile and TV images, and the read path reverses it with fromStringToSerieImagesSite.
        final String _tmp = Converters.fromSerieImagesSiteToStrring(value.imagesSite);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1 = Converters.fromSerieImagesSiteToStrring(value.imagesMobile);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2 = Converters.fromSerieImagesSiteToStrring(value.imagesTV);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        if (value.preview == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.preview);
        }
        if (value.idTrailer == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.idTrailer);
        }
        if (value.createdAt == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.createdAt);
        }
        if (value.datePublishing == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.datePublishing);
        }
        if (value.dateUnPublishing == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.dateUnPublishing);
        }
        // Booleans have no SQLite type, so pay is stored as an integer: true becomes 1 and false
        // becomes 0. getFavorites treats any nonzero value as true.
        final int _tmp_3;
        _tmp_3 = value.pay ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        // The status enum is kept as text through Converters, and fromStringToStatusEnum maps it
        // back on read.
        final String _tmp_4 = Converters.fromStatusEnumToStrring(value.status);
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_4);
        }
        // order can be null, so it is bound as NULL when absent rather than as 0; the read path
        // keeps that distinction by leaving the field null.
        if (value.order == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.order);
        }
        // Each list (categories, genres, tags) is packed into one text column by
        // Converters.fromList and unpacked on read by Converters.fromString.
        final String _tmp_5 = Converters.fromList(value.categories);
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_5);
        }
        final String _tmp_6 = Converters.fromList(value.genres);
        if (_tmp_6 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_6);
        }
        final String _tmp_7 = Converters.fromList(value.tags);
        if (_tmp_7 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_7);
        }
        // position and duration are bound with no null check and widened to double here, but
        // getFavorites reads them back with getFloat. A stored value therefore returns at float
        // precision; for example, 0.1 read back as a float is not exactly equal to the double 0.1.
        stmt.bindDouble(21, value.position);
        stmt.bindDouble(22, value.duration);
        if (value.idMedia == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.idMedia);
        }
        if (value.urlAmp == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.urlAmp);
        }
        if (value.categoria == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.categoria);
        }
        if (value.titulo == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.titulo);
        }
        if (value.bajada == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.bajada);
        }
        if (value.imagen == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.imagen);
        }
        // The series and season objects are serialized to text like the image fields, with a null
        // result stored as NULL.
        final String _tmp_8 = Converters.fromSerieSeasonsToStrring(value.serie);
        if (_tmp_8 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_8);
        }
        final String _tmp_9 = Converters.fromSeasonToStrring(value.season);
        if (_tmp_9 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_9);
        }
        // isViewed and onAir follow the same 1/0 encoding as pay.
        final int _tmp_10;
        _tmp_10 = value.isViewed ? 1 : 0;
        stmt.bindLong(31, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.onAir ? 1 : 0;
        stmt.bindLong(32, _tmp_11);
        if (value.serieId == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.serieId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every profile's favorites are removed, not only those of one
        // profile.
        final String _query = "DELETE FROM favorite";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Favorite> favorite) {
    // Room rejects this blocking call inside a suspending transaction. The whole list is inserted
    // in one transaction: if any row throws before setTransactionSuccessful, endTransaction rolls
    // back and none of the list is kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list runs no inserts and commits an empty transaction.
      __insertionAdapterOfFavorite.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outermost
    // finally, so it returns to the shared pool even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // The DELETE runs inside a transaction so that ending it notifies the invalidation
        // tracker, and any LiveData from getFavorites re-queries and sees an empty list.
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
  public LiveData<List<Favorite>> getFavorites(final String profileId) {
    // DISTINCT drops rows that match in every column. A null profileId is bound as NULL, and in
    // SQL "profileId = NULL" never matches, so a null argument yields an empty list rather than
    // rows whose profileId is null.
    final String _sql = "SELECT DISTINCT * FROM favorite WHERE profileId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileId);
    }
    // Watches the "favorite" table: the Callable runs on first observation and again after each
    // write that invalidates that table. The false argument means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"favorite"}, false, new Callable<List<Favorite>>() {
      @Override
      public List<Favorite> call() throws Exception {
        // The same bound statement is queried on every re-run, which is why it is released only in
        // finalize and not after each call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run instead of once per row;
          // getColumnIndexOrThrow throws if the table lacks a column the Favorite mapping expects,
          // for example after a schema change without a matching query update.
          final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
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
          // The list is presized to the cursor's row count; with no matching rows the loop never
          // runs and an empty list is emitted, not null.
          final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Favorite _item;
            _item = new Favorite();
            // Each nullable String column mirrors bind: SQL NULL gives a null field, and otherwise
            // the text is copied.
            if (_cursor.isNull(_cursorIndexOfProfileId)) {
              _item.profileId = null;
            } else {
              _item.profileId = _cursor.getString(_cursorIndexOfProfileId);
            }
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
            // Serialized columns are first read into a temporary that is null for SQL NULL, and
            // then handed to the matching Converters method, which decides what a null string
            // becomes.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfImagesSite)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfImagesSite);
            }
            _item.imagesSite = Converters.fromStringToSerieImagesSite(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImagesMobile)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfImagesMobile);
            }
            _item.imagesMobile = Converters.fromStringToSerieImagesSite(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImagesTV)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfImagesTV);
            }
            _item.imagesTV = Converters.fromStringToSerieImagesSite(_tmp_2);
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
            final boolean _tmp_3;
            final int _tmp_4;
            // Boolean columns are read as integers, and any nonzero value maps to true; for
            // example, a stored 1 gives pay true and 0 gives false.
            _tmp_4 = _cursor.getInt(_cursorIndexOfPay);
            _tmp_3 = _tmp_4 != 0;
            _item.pay = _tmp_3;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
            }
            _item.status = Converters.fromStringToStatusEnum(_tmp_5);
            // A NULL order stays null in the object instead of becoming 0, keeping what the insert
            // wrote.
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
            // Read as floats, matching the precision note on the insert side.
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
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSerie)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfSerie);
            }
            _item.serie = Converters.fromStringToSerieSeasons(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSeason)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfSeason);
            }
            _item.season = Converters.fromStringToSeason(_tmp_10);
            final boolean _tmp_11;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfIsViewed);
            _tmp_11 = _tmp_12 != 0;
            _item.isViewed = _tmp_11;
            final boolean _tmp_13;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfOnAir);
            _tmp_13 = _tmp_14 != 0;
            _item.onAir = _tmp_13;
            if (_cursor.isNull(_cursorIndexOfSerieId)) {
              _item.serieId = null;
            } else {
              _item.serieId = _cursor.getString(_cursorIndexOfSerieId);
            }
            // Rows are added in cursor order; the query has no ORDER BY, so callers should not
            // depend on a particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a converter or column lookup
          // throws.
          _cursor.close();
        }
      }

      // The bound statement outlives each call because re-runs reuse it, so it is returned to
      // Room's statement pool only when the Callable itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that this DAO needs no converter instances supplied to it; the Converters methods it
   * calls are used directly through static calls.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
