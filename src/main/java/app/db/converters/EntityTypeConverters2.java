/*
 * Converts the nested model objects and lists held in database entity columns to and from JSON
 * text, so Room can store each one in a single string column. Each type gets a pair of methods.
 * The reading method parses with fastjson, using JSON.parseObject for one object and
 * JSON.parseArray for a list. The writing method serializes with Gson, and the list writers also
 * pass each element's Gson text back through fastjson to build one JSONArray. In both directions,
 * null, empty input and any exception become null after the stack trace is printed; the class
 * keeps no state between calls.
 */
package app.db.converters;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.entity.model.lineup.LineupMode;
import com.quaderel.news.entity.model.overview.MatchEventModel;
import com.quaderel.news.entity.model.overview.OverviewStatisticItemModel;
import com.quaderel.news.entity.model.preview.TeamModel;
import com.quaderel.news.model.FeedAlbumModel;
import com.quaderel.news.model.FeedListInfoModel;
import com.quaderel.news.model.LabelsModel;
import com.quaderel.news.model.NewsBodyImageModel;
import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.NewsMenuModel;
import com.quaderel.news.model.NewsPhotoModel;
import com.quaderel.news.model.NewsVideoInfoModel;
import com.quaderel.news.model.SocialVideoModel;
import com.quaderel.news.model.gson.AdsNewsListGsonModel;
import com.quaderel.news.model.gson.AlbumGsonModel;
import com.quaderel.news.model.gson.ArticleModel;
import com.quaderel.news.model.gson.CoverGsonModel;
import com.quaderel.news.model.gson.ModulesTitleModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.model.gson.NewsVoteModel;
import com.quaderel.news.model.gson.SummaryCommentModel;
import com.quaderel.news.model.gson.TopicGsonModel;
import com.alnodor.news.core.model.OnePageModel;
import com.ralvador.ads.sdk.model.AdsModel;
import com.google.gson.Gson;

import java.util.List;

/**
 * Room chooses a converter by matching parameter and return types, so each model type here,
 * including List<MatchEntity> and MatchEntity as separate types, appears in exactly one reading
 * and one writing method.
 */
public class EntityTypeConverters2 {
    /**
     * Reads the overview statistics column. TextUtils.isEmpty is true for both null and "", so
     * either one returns null without reaching the parser; otherwise JSON.parseArray binds each
     * array element to a new OverviewStatisticItemModel, in order.
     */
    @TypeConverter
    public List<OverviewStatisticItemModel> overviewStatisticsFromString(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            List<OverviewStatisticItemModel> resultList = JSON.parseArray(string, OverviewStatisticItemModel.class);
            return resultList;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Reached only through the catch, because the try block returns on success.
        return null;
    }

    /**
     * Writes the statistics list. A null or empty list yields null rather than "[]", so a row
     * saved with an empty list reads back with a null field, not an empty list.
     */
    @TypeConverter
    public String overviewStatisticsToString(List<OverviewStatisticItemModel> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Each element goes Gson to JSON text to fastjson JSONObject. The stored text therefore
        // follows Gson's field naming, while reading back relies on fastjson's binding, so a field
        // only survives the round trip if both libraries map it to the same key.
        JSONArray jsonArray = new JSONArray();
        for (OverviewStatisticItemModel item : list) {
            // Null elements are dropped rather than stored as JSON null: a list [a, null, b] is
            // stored as two objects and reads back with size 2.
            if (item == null) {
                continue;
            }
            // A failure on one element only skips that element; the remaining elements are still
            // written.
            try {
                jsonArray.add(JSON.parseObject(new Gson().toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If every element was null or failed, nothing was added, and null is returned, the same
        // as for an empty input list.
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads one SocialVideoModel. JSON.parseObject fills a new instance from the text's fields; an
     * exception results in null.
     */
    @TypeConverter
    public SocialVideoModel socialVideoFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            SocialVideoModel result = JSON.parseObject(string, SocialVideoModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a single object with one Gson call and no fastjson step, so the stored text is
     * exactly Gson's output for the object.
     */
    @TypeConverter
    public String socialVideoToString(SocialVideoModel item) {
        if (item == null) {
            return null;
        }
        try {
            // A new Gson is built on every call, so no configuration or cache is shared between
            // conversions.
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a string array stored as a JSON array. Null, "" and "[]" all give null, never a
     * zero-length array.
     */
    @TypeConverter
    public String[] stringArrayFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            JSONArray jsonArray = JSON.parseArray(string);
            // Covers both a null result from parseArray and an empty array, which is why "[]" maps
            // to null instead of new String[0].
            if (jsonArray == null || jsonArray.isEmpty()) {
                return null;
            }
            // The result has the same length as the JSON array, and element i goes to index i:
            // ["a","b"] gives length 2 with array[0] = "a". getString turns a non-string element
            // into its text form, and a JSON null stays null.
            String[] array = new String[jsonArray.size()];
            for (int i = 0, length = jsonArray.size(); i < length; i++) {
                array[i] = jsonArray.getString(i);
            }
            return array;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the string array; length < 1 is the empty case and is handled like a null array,
     * giving null.
     */
    @TypeConverter
    public String stringArrayToString(String[] array) {
        if (array == null || array.length < 1) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (String item : array) {
            // Null entries are skipped, so later entries shift down: {"a", null, "b"} is stored as
            // ["a","b"] and reads back with "b" at index 1 instead of 2.
            if (item == null) {
                continue;
            }
            try {
                jsonArray.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // An array holding only nulls therefore stores null, the same as an empty array.
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads the summary comments list. Each array element becomes one SummaryCommentModel, and a
     * null or "" column gives null.
     */
    @TypeConverter
    public List<SummaryCommentModel> summaryCommentsFromString(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            List<SummaryCommentModel> resultList = JSON.parseArray(string, SummaryCommentModel.class);
            return resultList;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the summary comments list with the same null, empty and per-element rules as the
     * statistics writer.
     */
    @TypeConverter
    public String summaryCommentsToString(List<SummaryCommentModel> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (SummaryCommentModel item : list) {
            if (item == null) {
                continue;
            }
            try {
                // The array is turned into text once, after the loop, so the column holds a single
                // array like [{...},{...}] rather than separately encoded strings.
                jsonArray.add(JSON.parseObject(new Gson().toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads one TeamModel; a parse failure and an empty column both give null, so callers must
     * null-check the field after loading.
     */
    @TypeConverter
    public TeamModel teamFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            TeamModel result = JSON.parseObject(string, TeamModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one TeamModel. Returning null for a null team lets Room store SQL NULL instead of the
     * text "null".
     */
    @TypeConverter
    public String teamToString(TeamModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one TopicGsonModel by binding the JSON object's fields onto a new instance.
     */
    @TypeConverter
    public TopicGsonModel topicFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            TopicGsonModel result = JSON.parseObject(string, TopicGsonModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one TopicGsonModel as Gson text; a Gson exception prints its trace and yields null
     * for the column.
     */
    @TypeConverter
    public String topicToString(TopicGsonModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one AdsModel. The text must be a JSON object; anything that makes fastjson throw
     * becomes null.
     */
    @TypeConverter
    public AdsModel adsFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            AdsModel result = JSON.parseObject(string, AdsModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one AdsModel using Gson's default settings, since the Gson is built with no options.
     */
    @TypeConverter
    public String adsToString(AdsModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one AdsNewsListGsonModel. Even though its name mentions a list, it is parsed as a
     * single object, so the column must hold a JSON object, not an array.
     */
    @TypeConverter
    public AdsNewsListGsonModel adsNewsListFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            AdsNewsListGsonModel result = JSON.parseObject(string, AdsNewsListGsonModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one AdsNewsListGsonModel as a single Gson object string.
     */
    @TypeConverter
    public String adsNewsListToString(AdsNewsListGsonModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a list of NewsGsonModel. The single-object form is handled separately by
     * newsFromString, because Room treats List<NewsGsonModel> and NewsGsonModel as distinct types.
     */
    @TypeConverter
    public List<NewsGsonModel> newsListFromString(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            List<NewsGsonModel> resultList = JSON.parseArray(string, NewsGsonModel.class);
            return resultList;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the news list. Dropped null items and failed items reduce the stored count, so a list
     * of 5 with one null reads back as 4.
     */
    @TypeConverter
    public String newsListToString(List<NewsGsonModel> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (NewsGsonModel item : list) {
            if (item == null) {
                continue;
            }
            try {
                jsonArray.add(JSON.parseObject(new Gson().toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads one NewsMenuModel; "" and null are treated the same and never reach the parser.
     */
    @TypeConverter
    public NewsMenuModel newsMenuFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            NewsMenuModel result = JSON.parseObject(string, NewsMenuModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one NewsMenuModel, returning null when Gson throws instead of passing the failure to
     * Room.
     */
    @TypeConverter
    public String newsMenuToString(NewsMenuModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one AlbumGsonModel from a JSON object string.
     */
    @TypeConverter
    public AlbumGsonModel albumFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            AlbumGsonModel result = JSON.parseObject(string, AlbumGsonModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one AlbumGsonModel with Gson; the reading side above uses fastjson, so a field name
     * that the two libraries map differently will not survive the round trip.
     */
    @TypeConverter
    public String albumToString(AlbumGsonModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one NewsPhotoModel; on an exception the trace is printed and null is returned.
     */
    @TypeConverter
    public NewsPhotoModel newsPhotoFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            NewsPhotoModel result = JSON.parseObject(string, NewsPhotoModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one NewsPhotoModel; a null photo is stored as NULL.
     */
    @TypeConverter
    public String newsPhotoToString(NewsPhotoModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one ArticleModel by binding the object's fields onto a new instance.
     */
    @TypeConverter
    public ArticleModel articleFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            ArticleModel result = JSON.parseObject(string, ArticleModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one ArticleModel as Gson text.
     */
    @TypeConverter
    public String articleToString(ArticleModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one NewsVideoInfoModel; an empty column gives null without parsing.
     */
    @TypeConverter
    public NewsVideoInfoModel newsVideoInfoFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            NewsVideoInfoModel result = JSON.parseObject(string, NewsVideoInfoModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one NewsVideoInfoModel with a Gson built for this call only.
     */
    @TypeConverter
    public String newsVideoInfoToString(NewsVideoInfoModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a list of CommentEntity. Each element of the stored array becomes one CommentEntity in
     * the same order.
     */
    @TypeConverter
    public List<CommentEntity> commentsFromString(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            List<CommentEntity> resultList = JSON.parseArray(string, CommentEntity.class);
            return resultList;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the comment list. A list containing only nulls stores null, just as an empty list
     * does.
     */
    @TypeConverter
    public String commentsToString(List<CommentEntity> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (CommentEntity item : list) {
            if (item == null) {
                continue;
            }
            try {
                jsonArray.add(JSON.parseObject(new Gson().toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads one NewsVoteModel from a JSON object string.
     */
    @TypeConverter
    public NewsVoteModel newsVoteFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            NewsVoteModel result = JSON.parseObject(string, NewsVoteModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one NewsVoteModel; failures give null rather than a partial string.
     */
    @TypeConverter
    public String newsVoteToString(NewsVoteModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the nested CommentHeadInfoModel type. The nested class literal is passed to
     * parseObject in the same way as a top-level class.
     */
    @TypeConverter
    public NewsListGsonModel.CommentHeadInfoModel commentHeadInfoFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            NewsListGsonModel.CommentHeadInfoModel result = JSON.parseObject(string, NewsListGsonModel.CommentHeadInfoModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a CommentHeadInfoModel on its own, independent of any enclosing NewsListGsonModel.
     */
    @TypeConverter
    public String commentHeadInfoToString(NewsListGsonModel.CommentHeadInfoModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one OnePageModel; a null or "" column yields null.
     */
    @TypeConverter
    public OnePageModel onePageFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            OnePageModel result = JSON.parseObject(string, OnePageModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one OnePageModel with Gson.
     */
    @TypeConverter
    public String onePageToString(OnePageModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one CoverGsonModel by binding the JSON object's fields.
     */
    @TypeConverter
    public CoverGsonModel coverFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            CoverGsonModel result = JSON.parseObject(string, CoverGsonModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one CoverGsonModel; a null cover is stored as NULL.
     */
    @TypeConverter
    public String coverToString(CoverGsonModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the doubly nested ExposedMatchModel type, passing its full nested class literal to
     * parseObject.
     */
    @TypeConverter
    public NewsMatchListModel.DataModel.ExposedMatchModel exposedMatchFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            NewsMatchListModel.DataModel.ExposedMatchModel result = JSON.parseObject(string, NewsMatchListModel.DataModel.ExposedMatchModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one ExposedMatchModel as standalone Gson text, without its enclosing models.
     */
    @TypeConverter
    public String exposedMatchToString(NewsMatchListModel.DataModel.ExposedMatchModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one FeedAlbumModel from a JSON object string.
     */
    @TypeConverter
    public FeedAlbumModel feedAlbumFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            FeedAlbumModel result = JSON.parseObject(string, FeedAlbumModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one FeedAlbumModel with Gson.
     */
    @TypeConverter
    public String feedAlbumToString(FeedAlbumModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a list of FeedListInfoModel; text that makes parseArray throw gives null, not a
     * partial list.
     */
    @TypeConverter
    public List<FeedListInfoModel> feedListInfosFromString(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            List<FeedListInfoModel> resultList = JSON.parseArray(string, FeedListInfoModel.class);
            return resultList;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the feed info list. Elements are checked one at a time, so one bad element only drops
     * itself.
     */
    @TypeConverter
    public String feedListInfosToString(List<FeedListInfoModel> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (FeedListInfoModel item : list) {
            if (item == null) {
                continue;
            }
            try {
                jsonArray.add(JSON.parseObject(new Gson().toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads a list of the nested ImageModel type, passing its class literal to parseArray for each
     * element.
     */
    @TypeConverter
    public List<NewsGsonModel.ImageModel> newsImagesFromString(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            List<NewsGsonModel.ImageModel> resultList = JSON.parseArray(string, NewsGsonModel.ImageModel.class);
            return resultList;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the image list, with null images omitted from the stored array.
     */
    @TypeConverter
    public String newsImagesToString(List<NewsGsonModel.ImageModel> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (NewsGsonModel.ImageModel item : list) {
            if (item == null) {
                continue;
            }
            try {
                jsonArray.add(JSON.parseObject(new Gson().toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads a list of LabelsModel; a column holding "[]" gives whatever parseArray returns for an
     * empty array, not null, because only null and "" are screened before parsing.
     */
    @TypeConverter
    public List<LabelsModel> labelsFromString(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            List<LabelsModel> resultList = JSON.parseArray(string, LabelsModel.class);
            return resultList;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the labels list; an empty list gives null, so a row written with no labels reads back
     * as null.
     */
    @TypeConverter
    public String labelsToString(List<LabelsModel> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (LabelsModel item : list) {
            if (item == null) {
                continue;
            }
            try {
                jsonArray.add(JSON.parseObject(new Gson().toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads one LineupMode from a JSON object string.
     */
    @TypeConverter
    public LineupMode lineupModeFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            LineupMode result = JSON.parseObject(string, LineupMode.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one LineupMode with Gson's default settings.
     */
    @TypeConverter
    public String lineupModeToString(LineupMode item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a single MatchEntity; the list form is handled by matchesFromString.
     */
    @TypeConverter
    public MatchEntity matchFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            MatchEntity result = JSON.parseObject(string, MatchEntity.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a single MatchEntity as one JSON object.
     */
    @TypeConverter
    public String matchToString(MatchEntity item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a list of MatchEntity, one entity per array element.
     */
    @TypeConverter
    public List<MatchEntity> matchesFromString(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            List<MatchEntity> resultList = JSON.parseArray(string, MatchEntity.class);
            return resultList;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the match list, skipping null entries and entries whose conversion throws.
     */
    @TypeConverter
    public String matchesToString(List<MatchEntity> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (MatchEntity item : list) {
            if (item == null) {
                continue;
            }
            try {
                jsonArray.add(JSON.parseObject(new Gson().toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads one MatchEventModel; a null or "" column yields null.
     */
    @TypeConverter
    public MatchEventModel matchEventFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            MatchEventModel result = JSON.parseObject(string, MatchEventModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one MatchEventModel with Gson.
     */
    @TypeConverter
    public String matchEventToString(MatchEventModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads one ModulesTitleModel from a JSON object string.
     */
    @TypeConverter
    public ModulesTitleModel modulesTitleFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            ModulesTitleModel result = JSON.parseObject(string, ModulesTitleModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one ModulesTitleModel; failures print a trace and give null.
     */
    @TypeConverter
    public String modulesTitleToString(ModulesTitleModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a list of NewsBodyImageModel in array order.
     */
    @TypeConverter
    public List<NewsBodyImageModel> newsBodyImagesFromString(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            List<NewsBodyImageModel> resultList = JSON.parseArray(string, NewsBodyImageModel.class);
            return resultList;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the body image list. A list of 3 with one null stores 2 objects.
     */
    @TypeConverter
    public String newsBodyImagesToString(List<NewsBodyImageModel> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        JSONArray jsonArray = new JSONArray();
        for (NewsBodyImageModel item : list) {
            if (item == null) {
                continue;
            }
            try {
                jsonArray.add(JSON.parseObject(new Gson().toJson(item)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonArray.size() > 0 ? jsonArray.toString(): null;
    }

    /**
     * Reads one NewsGifModel; parse failures give null.
     */
    @TypeConverter
    public NewsGifModel newsGifFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            NewsGifModel result = JSON.parseObject(string, NewsGifModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes one NewsGifModel with Gson.
     */
    @TypeConverter
    public String newsGifToString(NewsGifModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads a single NewsGsonModel; the same class in list form goes through newsListFromString.
     */
    @TypeConverter
    public NewsGsonModel newsFromString(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            NewsGsonModel result = JSON.parseObject(string, NewsGsonModel.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a single NewsGsonModel as one Gson object string, with no fastjson step.
     */
    @TypeConverter
    public String newsToString(NewsGsonModel item) {
        if (item == null) {
            return null;
        }
        try {
            return new Gson().toJson(item);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
