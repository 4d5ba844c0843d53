/*
 * Provides Room type converters that turn model objects, string lists and season lists into JSON
 * text columns and back through one shared Gson, and store the status enum by its constant name.
 * Each pair of methods must stay the inverse of the other, since Room writes a column with one and
 * reads it back with the other.
 */
package cl.norveno.megago.datasource.room;

import androidx.room.TypeConverter;

import cl.norveno.megago.model.ott.Season;
import cl.norveno.megago.model.ott.SerieImagesSite;
import cl.norveno.megago.model.ott.SerieSeasons;
import cl.norveno.megago.model.ott.StatusEnum;
import cl.norveno.megago.model.ott.VOD;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Column converters: objects and lists are stored as JSON text, the status by its name. A null
 * value is stored as NULL and read back as null.
 */
public class Converters {

    private static final Gson GSON = new Gson();
    /**
     * Generic list types are captured with TypeToken because a class literal cannot carry
     * List<Season>; without SEASON_LIST, Gson would read each season back as a generic map instead
     * of a Season.
     */
    private static final Type STRING_LIST = new TypeToken<List<String>>() {}.getType();
    private static final Type SEASON_LIST = new TypeToken<List<Season>>() {}.getType();

    /**
     * Null in gives null out, so an absent value becomes a NULL column rather than the text null.
     */
    private static String toJson(Object value) {
        return value == null ? null : GSON.toJson(value);
    }

    private static <T> T fromJson(String value, Type type) {
        return value == null ? null : GSON.fromJson(value, type);
    }

    /**
     * For example, a list of "a" and "b" is stored as ["a","b"], and an empty list as [].
     */
    @TypeConverter
    public static String fromList(List<String> list) {
        return toJson(list);
    }

    @TypeConverter
    public static List<String> fromString(String value) {
        return fromJson(value, STRING_LIST);
    }

    @TypeConverter
    public static String fromSerieImagesSiteToStrring(SerieImagesSite images) {
        return toJson(images);
    }

    @TypeConverter
    public static SerieImagesSite fromStringToSerieImagesSite(String value) {
        return fromJson(value, SerieImagesSite.class);
    }

    @TypeConverter
    public static String fromStatusEnumToStrring(StatusEnum status) {
        // Stored by name rather than ordinal, so reordering the enum's constants leaves stored
        // rows readable, while renaming one does not.
        return status == null ? null : status.name();
    }

    @TypeConverter
    public static StatusEnum fromStringToStatusEnum(String value) {
        // valueOf throws IllegalArgumentException for a stored text that matches no current
        // StatusEnum constant, so such a row fails to load.
        return value == null ? null : StatusEnum.valueOf(value);
    }

    @TypeConverter
    public static String fromSerieSeasonsToStrring(SerieSeasons serie) {
        return toJson(serie);
    }

    @TypeConverter
    public static SerieSeasons fromStringToSerieSeasons(String value) {
        return fromJson(value, SerieSeasons.class);
    }

    @TypeConverter
    public static String fromSeasonToStrring(Season season) {
        return toJson(season);
    }

    @TypeConverter
    public static Season fromStringToSeason(String value) {
        return fromJson(value, Season.class);
    }

    @TypeConverter
    public static String fromSeasonListToString(List<Season> seasons) {
        return toJson(seasons);
    }

    @TypeConverter
    public static List<Season> fromStringToSeasonList(String value) {
        return fromJson(value, SEASON_LIST);
    }

    @TypeConverter
    public static String fromVODToStrring(VOD vod) {
        return toJson(vod);
    }

    @TypeConverter
    public static VOD fromStringToVOD(String value) {
        return fromJson(value, VOD.class);
    }
}
