/*
 * Declares the Room database over six entity tables and hands out one shared instance of it.
 * getInstance builds the database on its first call and returns the same object after that. The
 * abstract DAO accessors are implemented by MegaGODatabase_Impl, which Room.databaseBuilder finds
 * by its name. Converters supplies the type conversions for entity fields.
 */
package cl.norveno.megago.datasource.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import cl.norveno.megago.datasource.room.ott.FavoriteDAO;
import cl.norveno.megago.datasource.room.ott.MediaContentCWDAO;
import cl.norveno.megago.datasource.room.ott.MediaContentDAO;
import cl.norveno.megago.datasource.room.ott.NewsDAO;
import cl.norveno.megago.datasource.room.ott.SerieDAO;
import cl.norveno.megago.datasource.room.ott.SerieSeasonsDAO;
import cl.norveno.megago.model.ott.Favorite;
import cl.norveno.megago.model.ott.MediaContent;
import cl.norveno.megago.model.ott.MediaContentCW;
import cl.norveno.megago.model.ott.News;
import cl.norveno.megago.model.ott.Serie;
import cl.norveno.megago.model.ott.SerieSeasons;

@Database(entities = {Favorite.class, MediaContentCW.class, MediaContent.class, News.class,
        Serie.class, SerieSeasons.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class MegaGODatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "megago_database";

    // Volatile, so a thread that skips the lock in getInstance never sees a partly built database.
    private static volatile MegaGODatabase instance;

    public abstract FavoriteDAO favoriteDAO();

    public abstract MediaContentCWDAO mediaContentCWDAO();

    public abstract MediaContentDAO mediaContentDAO();

    public abstract NewsDAO newsDAO();

    public abstract SerieDAO serieDAO();

    public abstract SerieSeasonsDAO serieSeasonsDAO();

    public static MegaGODatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MegaGODatabase.class) {
                if (instance == null) {
                    // The application context is kept instead of the caller's, so the singleton
                    // holds no Activity alive. The second null check inside the lock stops two
                    // racing threads from building two instances.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            MegaGODatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
