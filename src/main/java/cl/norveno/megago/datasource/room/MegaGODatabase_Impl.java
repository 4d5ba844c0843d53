/*
 * Implements the Room database behind MegaGODatabase, with TABLES driving schema creation,
 * dropping, validation and clearing, so the six tables are described in one place.
 * createOpenHelper wraps a RoomOpenHelper. Its delegate creates the tables and the identity row
 * for a new file, checks the stored tables against TABLES when asked, and hands the open database
 * to the invalidation tracker. createInvalidationTracker names the same six tables, so LiveData
 * queries in the DAOs refresh after writes. Each DAO accessor builds its implementation lazily,
 * once per database instance.
 */
package cl.norveno.megago.datasource.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cl.norveno.megago.datasource.room.ott.FavoriteDAO;
import cl.norveno.megago.datasource.room.ott.FavoriteDAO_Impl;
import cl.norveno.megago.datasource.room.ott.MediaContentCWDAO;
import cl.norveno.megago.datasource.room.ott.MediaContentCWDAO_Impl;
import cl.norveno.megago.datasource.room.ott.MediaContentDAO;
import cl.norveno.megago.datasource.room.ott.MediaContentDAO_Impl;
import cl.norveno.megago.datasource.room.ott.NewsDAO;
import cl.norveno.megago.datasource.room.ott.NewsDAO_Impl;
import cl.norveno.megago.datasource.room.ott.SerieDAO;
import cl.norveno.megago.datasource.room.ott.SerieDAO_Impl;
import cl.norveno.megago.datasource.room.ott.SerieSeasonsDAO;
import cl.norveno.megago.datasource.room.ott.SerieSeasonsDAO_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the shape room-compiler generates for MegaGODatabase (room-runtime 2.6).
 * Each table's columns are listed once, in the order the *DAO_Impl statements use; both the
 * CREATE TABLE statements and the schema check are built from these lists.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MegaGODatabase_Impl extends MegaGODatabase {

    // Stored in room_master_table when the tables are created and passed to RoomOpenHelper, which
    // compares it with the stored value when opening an existing file and refuses the file if the
    // values differ.
    private static final String IDENTITY_HASH = "3f6c2b8e1d4a4c0f9b7e5a2d8c1f0e93";

    // These are the 32 shared MediaContent columns, each a backticked name, an SQL type and an
    // optional NOT NULL. createTableSql copies the entries verbatim and expectedTableInfo parses
    // them back, so the created and expected schemas stay in step. The backticks also let a
    // keyword such as order serve as a column name.
    private static final String[] MEDIA_CONTENT_COLUMNS = {
            "`_id` TEXT NOT NULL", "`name` TEXT", "`title` TEXT", "`resume` TEXT", "`url` TEXT",
            "`imagesSite` TEXT", "`imagesMobile` TEXT", "`imagesTV` TEXT", "`preview` TEXT",
            "`idTrailer` TEXT", "`createdAt` TEXT", "`datePublishing` TEXT",
            "`dateUnPublishing` TEXT", "`pay` INTEGER NOT NULL", "`status` TEXT", "`order` INTEGER",
            "`categories` TEXT", "`genres` TEXT", "`tags` TEXT", "`position` REAL NOT NULL",
            "`duration` REAL NOT NULL", "`idMedia` TEXT", "`urlAmp` TEXT", "`categoria` TEXT",
            "`titulo` TEXT", "`bajada` TEXT", "`imagen` TEXT", "`serie` TEXT", "`season` TEXT",
            "`isViewed` INTEGER NOT NULL", "`onAir` INTEGER NOT NULL", "`serieId` TEXT"};

    // Serie rows put three columns ahead of the 32 shared ones, for 35 in all. SerieSeasons adds
    // seasons in front of these, for 36.
    private static final String[] SERIE_COLUMNS = concat(new String[]{
            "`favorite` INTEGER NOT NULL", "`vodTrailer` TEXT", "`vodPreview` TEXT"}, MEDIA_CONTENT_COLUMNS);

    // Favorite and MediaContentCW rows hold profileId followed by the shared columns. With the key
    // (profileId, _id) set in TABLES, one content _id can be stored once for each profile.
    private static final String[] PROFILE_COLUMNS = concat(new String[]{
            "`profileId` TEXT NOT NULL"}, MEDIA_CONTENT_COLUMNS);

    /** Table name, primary key columns, columns. */
    private static final Object[][] TABLES = {
            {"Favorite", new String[]{"profileId", "_id"}, PROFILE_COLUMNS},
            {"MediaContentCW", new String[]{"profileId", "_id"}, PROFILE_COLUMNS},
            {"MediaContent", new String[]{"_id"}, MEDIA_CONTENT_COLUMNS},
            {"News", new String[]{"_id"}, MEDIA_CONTENT_COLUMNS},
            {"Serie", new String[]{"_id"}, SERIE_COLUMNS},
            {"SerieSeasons", new String[]{"_id"}, concat(new String[]{"`seasons` TEXT"}, SERIE_COLUMNS)}};

    // Filled lazily by the accessors below and volatile, so the unlocked first check in each
    // accessor sees only a fully constructed implementation.
    private volatile FavoriteDAO _favoriteDAO;
    private volatile MediaContentCWDAO _mediaContentCWDAO;
    private volatile MediaContentDAO _mediaContentDAO;
    private volatile NewsDAO _newsDAO;
    private volatile SerieDAO _serieDAO;
    private volatile SerieSeasonsDAO _serieSeasonsDAO;

    // Returns a new array with first's entries followed by second's, for example {"a"} and
    // {"b","c"} give {"a","b","c"}. Only the static column lists use it, so MEDIA_CONTENT_COLUMNS
    // must stay declared above the lists that copy it, or they would copy a null array.
    private static String[] concat(String[] first, String[] second) {
        String[] all = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, all, first.length, second.length);
        return all;
    }

    // Builds one table's CREATE statement from the column definitions in order, then the key. For
    // MediaContent this yields "CREATE TABLE IF NOT EXISTS `MediaContent` (`_id` TEXT NOT NULL,
    // ..., PRIMARY KEY(`_id`))", and for Favorite the key is PRIMARY KEY(`profileId`, `_id`).
    private static String createTableSql(Object[] table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS `").append(table[0]).append("` (");
        for (String column : (String[]) table[2]) {
            sql.append(column).append(", ");
        }
        sql.append("PRIMARY KEY(");
        String[] primaryKey = (String[]) table[1];
        for (int i = 0; i < primaryKey.length; i++) {
            sql.append(i > 0 ? ", `" : "`").append(primaryKey[i]).append('`');
        }
        return sql.append("))").toString();
    }

    private static TableInfo expectedTableInfo(Object[] table) {
        List<String> primaryKey = Arrays.asList((String[]) table[1]);
        Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
        for (String definition : (String[]) table[2]) {
            // Searching from index 1 skips the opening backtick and finds the closing one. For
            // "`_id` TEXT NOT NULL", nameEnd is 4, the name is "_id", and the type read from index
            // 6 up to the next space is "TEXT".
            int nameEnd = definition.indexOf('`', 1);
            String name = definition.substring(1, nameEnd);
            String type = definition.substring(nameEnd + 2).split(" ")[0];
            // The key position is 1-based and is 0 for columns outside the key. For Favorite,
            // profileId gets 1, _id gets 2 and every other column gets 0.
            columns.put(name, new TableInfo.Column(name, type, definition.endsWith("NOT NULL"),
                    primaryKey.indexOf(name) + 1, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // Both sets are empty because the expected schema declares no foreign keys and no indices.
        return new TableInfo((String) table[0], columns, new HashSet<>(), new HashSet<>());
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Delegate version 1 matches the @Database version, and IDENTITY_HASH is the value checked
        // against room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                for (Object[] table : TABLES) {
                    db.execSQL(createTableSql(table));
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that RoomOpenHelper reads back later, and INSERT
                // OR REPLACE keeps just that one row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Drops the TABLES tables but not room_master_table, then tells any registered
                // callbacks that the data was destroyed. mCallbacks is null when none were
                // registered.
                for (Object[] table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table[0] + "`");
                }
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stores the open database for RoomDatabase first, then starts the invalidation
                // tracker on it, and only then runs the callbacks, so they see a database whose
                // changes are already tracked.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Stops at the first table whose stored structure differs from TABLES, and
                // RoomOpenHelper fails the open on that false result. The message names the table
                // and its model class, for example "News(cl.norveno.megago.model.ott.News)",
                // followed by the expected and the found descriptions.
                for (Object[] table : TABLES) {
                    final TableInfo _info = expectedTableInfo(table);
                    final TableInfo _existing = TableInfo.read(db, (String) table[0]);
                    if (!_info.equals(_existing)) {
                        return new RoomOpenHelper.ValidationResult(false, table[0]
                                + "(cl.norveno.megago.model.ott." + table[0] + ").\n Expected:\n"
                                + _info + "\n Found:\n" + _existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory and name come from the builder's configuration, so the file is the one named
        // in Room.databaseBuilder.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty. The names below
        // must match TABLES for writes to reach observers of those tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "Favorite", "MediaContentCW", "MediaContent", "News", "Serie", "SerieSeasons");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All six DELETEs share one transaction: if any fails, setTransactionSuccessful is
            // skipped and endTransaction rolls every table back.
            super.beginTransaction();
            for (Object[] table : TABLES) {
                _db.execSQL("DELETE FROM `" + table[0] + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint moves the deletions into the main
            // file. VACUUM is skipped while an outer transaction is still open, because SQLite
            // cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports needing, so
        // RoomDatabase can match converter instances to each DAO.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(FavoriteDAO.class, FavoriteDAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(MediaContentCWDAO.class, MediaContentCWDAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(MediaContentDAO.class, MediaContentDAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(NewsDAO.class, NewsDAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(SerieDAO.class, SerieDAO_Impl.getRequiredConverters());
        _typeConvertersMap.put(SerieSeasonsDAO.class, SerieSeasonsDAO_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto migrations, so no specs are needed, and getAutoMigrations returns an
        // empty list.
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public FavoriteDAO favoriteDAO() {
        // Double-checked creation is locked on this database, so the first caller builds
        // FavoriteDAO_Impl and later callers get the same object. The accessors below repeat the
        // pattern.
        if (_favoriteDAO == null) {
            synchronized (this) {
                if (_favoriteDAO == null) {
                    _favoriteDAO = new FavoriteDAO_Impl(this);
                }
            }
        }
        return _favoriteDAO;
    }

    @Override
    public MediaContentCWDAO mediaContentCWDAO() {
        if (_mediaContentCWDAO == null) {
            synchronized (this) {
                if (_mediaContentCWDAO == null) {
                    _mediaContentCWDAO = new MediaContentCWDAO_Impl(this);
                }
            }
        }
        return _mediaContentCWDAO;
    }

    @Override
    public MediaContentDAO mediaContentDAO() {
        if (_mediaContentDAO == null) {
            synchronized (this) {
                if (_mediaContentDAO == null) {
                    _mediaContentDAO = new MediaContentDAO_Impl(this);
                }
            }
        }
        return _mediaContentDAO;
    }

    @Override
    public NewsDAO newsDAO() {
        if (_newsDAO == null) {
            synchronized (this) {
                if (_newsDAO == null) {
                    _newsDAO = new NewsDAO_Impl(this);
                }
            }
        }
        return _newsDAO;
    }

    @Override
    public SerieDAO serieDAO() {
        if (_serieDAO == null) {
            synchronized (this) {
                if (_serieDAO == null) {
                    _serieDAO = new SerieDAO_Impl(this);
                }
            }
        }
        return _serieDAO;
    }

    @Override
    public SerieSeasonsDAO serieSeasonsDAO() {
        if (_serieSeasonsDAO == null) {
            synchronized (this) {
                if (_serieSeasonsDAO == null) {
                    _serieSeasonsDAO = new SerieSeasonsDAO_Impl(this);
                }
            }
        }
        return _serieSeasonsDAO;
    }
}
