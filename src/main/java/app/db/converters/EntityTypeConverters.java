/*
 * Converts entity objects, lists of entities or strings, and Calendar values to and from
 * column-storable strings and longs, as Room type converters. Writers serialize with Gson.
 * Entity-list writers re-parse each Gson result with fastjson into a JSONArray. The JSON readers
 * always parse with fastjson into the target class. Null, empty or unparseable JSON input becomes
 * null instead of throwing. The Calendar pair instead maps through epoch milliseconds.
 */
package app.db.converters;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quaderel.news.entity.ArticleEntity;
import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.CommentLinkEntity;
import com.quaderel.news.entity.UserEntity;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.List;

/**
 * <p>Title:EntityTypeConverters</p>
 * <p>Description:Array/JSONObject/Calendar数据转换 </p>
 */
public class EntityTypeConverters {

    /**
     * Attachment 列表--->String JSONArray
     */
    @TypeConverter
    public String attachmentsToJson(List<AttachmentEntity> attachmentEntityList) {
        // An empty list is stored as null, so jsonToAttachments later returns null for it, not an
        // empty list.
        if (attachmentEntityList == null || attachmentEntityList.isEmpty()) {
            return null;
        }
        JSONArray attachmentJsonArray = new JSONArray();
        for (AttachmentEntity attachment : attachmentEntityList) {
            // Null elements are dropped, so [a, null, b] is stored as a two-element array.
            if (attachment == null) {
                continue;
            }
            try {
                // Each element is written by Gson and re-read by fastjson as a JSONObject so it
                // fits the JSONArray; an element failing either step is logged and skipped, and
                // the rest are still stored.
                attachmentJsonArray.add(JSON.parseObject(new Gson().toJson(attachment)));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // If every element was null or failed, null is stored instead of an empty array.
        if (attachmentJsonArray.size() > 0) {
            return attachmentJsonArray.toString();
        }
        return null;
    }

    /**
     * String JSONArray --->Attachment 列表
     */
    @TypeConverter
    public List<AttachmentEntity> jsonToAttachments(String jsonArray) {
        // Null and empty text both read as null, matching what the writer stores for an empty
        // list.
        if (TextUtils.isEmpty(jsonArray)) {
            return null;
        }
        try {
            // A malformed array is caught below and yields null instead of a partial list.
            return JSON.parseArray(jsonArray, AttachmentEntity.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Article--->String JSONObject
     */
    @TypeConverter
    public String articleToJson(ArticleEntity articleEntity) {
        if (articleEntity == null) {
            return null;
        }
        try {
            // The article is stored as one Gson JSON object and later read back by jsonToArticle
            // through fastjson.
            return new Gson().toJson(articleEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * String JSONObject--->Article
     */
    @TypeConverter
    public ArticleEntity jsonToArticle(String jsonObject) {
        if (TextUtils.isEmpty(jsonObject)) {
            return null;
        }
        try {
            return JSON.parseObject(jsonObject, ArticleEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * CommentLink列表--->String JSONArray
     */
    @TypeConverter
    public String commentLinksToJson(List<CommentLinkEntity> commentLinkEntityList) {
        // Same scheme as attachmentsToJson: empty lists are stored as null, null elements are
        // dropped, failing elements are skipped.
        if (commentLinkEntityList == null || commentLinkEntityList.isEmpty()) {
            return null;
        }
        JSONArray linkJsonArray = new JSONArray();
        for (CommentLinkEntity commentLinkEntity : commentLinkEntityList) {
            if (commentLinkEntity == null) {
                continue;
            }
            try {
                linkJsonArray.add(JSON.parseObject(new Gson().toJson(commentLinkEntity)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (linkJsonArray.size() > 0) {
            return linkJsonArray.toString();
        }
        return null;
    }

    /**
     * String JSONArray--->CommentLink列表
     */
    @TypeConverter
    public List<CommentLinkEntity> jsonToCommentLinks(String jsonArray) {
        if (TextUtils.isEmpty(jsonArray)) {
            return null;
        }
        try {
            // Reads back what commentLinksToJson wrote; bad JSON is logged and gives null.
            return JSON.parseArray(jsonArray, CommentLinkEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * String JSONArray--->String列表
     */
    @TypeConverter
    public List<String> jsonToStringList(String jsonArray) {
        if (TextUtils.isEmpty(jsonArray)) {
            return null;
        }
        try {
            // Reverses stringListToJson; a value that is not a JSON array is caught and gives
            // null.
            return JSON.parseArray(jsonArray, String.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * String列表--->String JSONArray
     */
    @TypeConverter
    public String stringListToJson(List<String> stringList) {
        if (stringList == null || stringList.isEmpty()) {
            return null;
        }
        try {
            // The whole list is written in one Gson call, so a failure loses the whole list rather
            // than one element.
            return new Gson().toJson(stringList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Calendar--->long
     */
    @TypeConverter
    public long calendarToMillis(Calendar calendar) {
        if (calendar == null) {
            // A null Calendar is stored as 0, which millisToCalendar reads back as a Calendar at
            // the epoch, not as null.
            return 0;
        }
        return calendar.getTimeInMillis();
    }

    /**
     * long--->Calendar
     */
    @TypeConverter
    public Calendar millisToCalendar(long millis) {
        // getInstance uses the default time zone, so only the stored instant is restored, not the
        // zone of the Calendar that was written.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * String JSONObject--->Comment
     */
    @TypeConverter
    public CommentEntity jsonToComment(String jsonObject) {
        if (TextUtils.isEmpty(jsonObject)) {
            return null;
        }
        try {
            // Pairs with commentToJson; empty or unparseable text yields null.
            return JSON.parseObject(jsonObject, CommentEntity.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * CommentEntity--->String JSONObject
     */
    @TypeConverter
    public String commentToJson(CommentEntity commentEntity) {
        if (commentEntity == null) {
            return null;
        }
        try {
            // Failure while serializing is logged and stored as null, the same value as a null
            // comment.
            return new Gson().toJson(commentEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * String JSONObject--->User
     */
    @TypeConverter
    public UserEntity jsonToUser(String user) {
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        try {
            // Pairs with userToJson, which writes the user with Gson; fastjson maps it back onto
            // UserEntity.
            return JSON.parseObject(user, UserEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * UserEntity--->String JSONObject
     */
    @TypeConverter
    public String userToJson(UserEntity userEntity) {
        if (userEntity == null) {
            return null;
        }
        try {
            // As with the other single-object writers, null input and a serializing failure both
            // end as a null column value.
            return new Gson().toJson(userEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
