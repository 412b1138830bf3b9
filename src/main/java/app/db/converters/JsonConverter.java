package app.db.converters;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.alnodor.news.core.model.OnePageModel;

import java.lang.reflect.Type;

/**
 * Room type converters for the JSON columns of one_page_1. Each xxxToString writes the field as
 * JSON text; the matching stringToXxx reads it back into the declared type of the same
 * OnePageModel field, so a pair always round-trips. A null value is stored as NULL, and NULL, empty
 * or unreadable text reads back as null.
 */
public class JsonConverter {

    @TypeConverter
    public String authorToString(Object author) {
        return write(author);
    }

    @TypeConverter
    public <T> T stringToAuthor(String json) {
        return read(json, "author");
    }

    @TypeConverter
    public String authorsToString(Object authors) {
        return write(authors);
    }

    @TypeConverter
    public <T> T stringToAuthors(String json) {
        return read(json, "authors");
    }

    @TypeConverter
    public String channelsToString(Object channels) {
        return write(channels);
    }

    @TypeConverter
    public <T> T stringToChannels(String json) {
        return read(json, "channels");
    }

    @TypeConverter
    public String entitiesToString(Object entities) {
        return write(entities);
    }

    @TypeConverter
    public <T> T stringToEntities(String json) {
        return read(json, "entities");
    }

    @TypeConverter
    public String quotedStatusToString(Object quotedStatus) {
        return write(quotedStatus);
    }

    @TypeConverter
    public <T> T stringToQuotedStatus(String json) {
        return read(json, "quoted_status");
    }

    @TypeConverter
    public String exposedMatchToString(Object exposedMatch) {
        return write(exposedMatch);
    }

    @TypeConverter
    public <T> T stringToExposedMatch(String json) {
        return read(json, "exposed_match");
    }

    @TypeConverter
    public String extendToString(Object extend) {
        return write(extend);
    }

    @TypeConverter
    public <T> T stringToExtend(String json) {
        return read(json, "extend");
    }

    @TypeConverter
    public String labelToString(Object label) {
        return write(label);
    }

    @TypeConverter
    public <T> T stringToLabel(String json) {
        return read(json, "label");
    }

    static String write(Object value) {
        return value == null ? null : JSON.toJSONString(value);
    }

    /**
     * Parses json into the generic type of the named public field of OnePageModel.
     */
    private static <T> T read(String json, String field) {
        return readField(json, OnePageModel.class, field);
    }

    static <T> T readField(String json, Class<?> owner, String field) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Type type = owner.getField(field).getGenericType();
            return JSON.parseObject(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
