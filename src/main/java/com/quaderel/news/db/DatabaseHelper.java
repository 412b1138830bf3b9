/*
 * Reads and writes the app's local cache through ContentResolver calls on AppContentProvider URIs.
 * The cache covers menu tabs, rankings, news and banner pages, read-article ids, the single user
 * row, language, regions, favourites, mall addresses and emoji packages. Writers turn model
 * objects into ContentValues and bulk-insert them, and readers walk a Cursor and map each row
 * through a shared per-row mapper. Booleans are stored as integers with a convention per table, so
 * each reader must keep the mapping its writer uses. Nested objects are stored as fastjson
 * strings, and a string that fails to parse leaves that field unset. Methods that open a cursor
 * close it; of those taking a Cursor argument, only queryMallAddress closes it.
 */
package com.quaderel.news.db;

import com.quaderel.news.model.RelationshipModel;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import app.config3.AppState;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.entity.SocialsListEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.AddressAreaModel;
import com.quaderel.news.model.AddressModel;
import com.quaderel.news.model.EmojiCategoryModel;
import com.quaderel.news.model.EmojiModel;
import com.quaderel.news.model.EmojiPackagesModel;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.NewsBodyImageModel;
import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.model.RegionDbModel;
import com.quaderel.news.model.RegionModel;
import com.quaderel.news.model.SeasonModel;
import com.quaderel.news.model.data.RankingTabModel;
import com.quaderel.news.model.db.NewsDbModel;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.model.gson.AlbumGsonModel;
import com.quaderel.news.model.gson.CoverGsonModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.model.gson.RankingGsonModel;
import com.quaderel.news.model.gson.RegionCityGsonModel;
import com.quaderel.news.model.gson.RegionGsonModel;
import com.quaderel.news.model.gson.TabsGsonModel;
import com.quaderel.news.model.gson.TopicGsonModel;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state: every member is static, each call resolves the ContentResolver from the
 * Context it is given, and the only shared mutable value it touches is AppState.currentUser,
 * through getLocalUser.
 */
public class DatabaseHelper {
    /**
     * Log tag passed to Logger.debug, which updateRankings calls once for each row it rewrites.
     */
    private static final String tag = "DatabaseHelper";

    /**
     * Returns null, not an empty list, both when the provider gives no cursor and when the table
     * has no rows, so callers must null-check. Rows come back in the provider's default order
     * because no sort order is passed.
     */
    public static List<TabsDbModel> queryTabs(Context ctx) {
        Cursor cursor = null;
        List<TabsDbModel> list = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            // A null projection asks for every column, which getTabsDbModel needs because it looks
            // each column up by name.
            cursor = resolver.query(AppContentProvider.Tabs.CONTENT_URI, null, null, null, null);
            if (cursor == null) return null;
            // moveToFirst is false for an empty result, so an empty table and a missing cursor
            // look the same to the caller.
            if (!cursor.moveToFirst()) return null;
            list = new ArrayList<>();
            // A do-while is used because moveToFirst has already placed the cursor on the first
            // row; a plain while(moveToNext) here would skip that row.
            do {
                list.add(getTabsDbModel(cursor));
            } while (cursor.moveToNext());
            return list;
        } finally {
            // The finally block closes the cursor on every exit path, including the early null
            // returns and any exception thrown by a mapper.
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Same shape as queryTabs but reads the VideoTabs table. Rows go through getTabsDbModel, so
     * any league_id column there is not read.
     */
    public static List<TabsDbModel> queryVideoTabs(Context ctx) {
        Cursor cursor = null;
        List<TabsDbModel> list = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            cursor = resolver.query(AppContentProvider.VideoTabs.CONTENT_URI, null, null, null, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            list = new ArrayList<>();
            do {
                list.add(getTabsDbModel(cursor));
            } while (cursor.moveToNext());
            return list;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Reads the MatchTabs table through getMatchTabsDbModel, which adds league_id to the fields
     * the other tab readers fill.
     */
    public static List<TabsDbModel> queryMatchTabs(Context ctx) {
        Cursor cursor = null;
        List<TabsDbModel> list = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            cursor = resolver.query(AppContentProvider.MatchTabs.CONTENT_URI, null, null, null, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            list = new ArrayList<>();
            do {
                list.add(getMatchTabsDbModel(cursor));
            } while (cursor.moveToNext());
            return list;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Clears three tab tables with an unconditional delete on each and returns the sum of the
     * counts the provider reports, e.g. 5 + 8 + 3 = 16. VideoTabs rows are left in place.
     */
    public static int deleteMenuCache(Context ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        int o = resolver.delete(AppContentProvider.Tabs.CONTENT_URI, null, null);
        o += resolver.delete(AppContentProvider.Rankings.CONTENT_URI, null, null);
        o += resolver.delete(AppContentProvider.MatchTabs.CONTENT_URI, null, null);
        return o;
    }

    /**
     * Maps the row the cursor is on now and does not move it, so callers drive iteration. Each
     * column named here has to exist in the result, because lookups go by name.
     */
    public static TabsDbModel getTabsDbModel(Cursor cursor) {
        TabsDbModel model = new TabsDbModel();
        model.setIndex(cursor.getInt(cursor.getColumnIndex("ind")));
        model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        model.setApi(cursor.getString(cursor.getColumnIndex("api")));
        model.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        // rcmd uses 0 for true: insertTabs writes 0 when recommend is set, so a stored 0 reads
        // back as true and 1 as false.
        model.setRecommend(cursor.getInt(cursor.getColumnIndex("rcmd")) == 0);
        model.setType(cursor.getString(cursor.getColumnIndex("type")));
        return model;
    }

    /** A friend row (_id, username, avatar, relation, medal_id) as a RelationshipModel. */
    public static RelationshipModel toRelationshipModel(Cursor cursor) {
        RelationshipModel model = new RelationshipModel();
        model.id = cursor.getInt(cursor.getColumnIndex("_id"));
        model.username = cursor.getString(cursor.getColumnIndex("username"));
        model.avatar = cursor.getString(cursor.getColumnIndex("avatar"));
        model.relation = cursor.getString(cursor.getColumnIndex("relation"));
        model.medal_id = cursor.getInt(cursor.getColumnIndex("medal_id"));
        return model;
    }

    /**
     * Same mapping as getTabsDbModel plus league_id, the column insertMatchTabs writes from
     * TabsGsonModel.league_id.
     */
    public static TabsDbModel getMatchTabsDbModel(Cursor cursor) {
        TabsDbModel model = new TabsDbModel();
        model.setIndex(cursor.getInt(cursor.getColumnIndex("ind")));
        model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        model.setApi(cursor.getString(cursor.getColumnIndex("api")));
        model.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        model.setRecommend(cursor.getInt(cursor.getColumnIndex("rcmd")) == 0);
        model.setType(cursor.getString(cursor.getColumnIndex("type")));
        model.setLeague_id(cursor.getInt(cursor.getColumnIndex("league_id")));
        return model;
    }

    /**
     * Maps one ranking row. assists, division and schedule use 0 for true, the inverse of the news
     * table, matching what insertRankings writes.
     */
    public static RankingGsonModel getRankingsDbModel(Cursor cursor) {
        RankingGsonModel model = new RankingGsonModel();
        model.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        model.setApi(cursor.getString(cursor.getColumnIndex("api")));
        model.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        model.setAssists(cursor.getInt(cursor.getColumnIndex("assists")) == 0);
        model.setCompetition_id(cursor.getInt(cursor.getColumnIndex("competition_id")));
        model.setDivision(cursor.getInt(cursor.getColumnIndex("division")) == 0);
        model.setSpecial(cursor.getString(cursor.getColumnIndex("special")));
        // schedule is rebuilt as the text "true" or "false". insertRankings stores 1 only for
        // "false" or "0", so "0" goes in and comes back as "false", while "yes" is stored as 0 and
        // comes back as "true".
        model.setSchedule((cursor.getInt(cursor.getColumnIndex("schedule")) == 0)+"");
        model.setLast_modify(cursor.getString(cursor.getColumnIndex("last_modify")));
        model.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
        model.setFirst_tip(cursor.getInt(cursor.getColumnIndex("first_tip")));

        // A SeasonModel is always attached, even when both season columns are null, which happens
        // when insertRankings left an empty title or url out of the row.
        SeasonModel season = new SeasonModel();
        season.title = cursor.getString(cursor.getColumnIndex("season_title"));
        season.url = cursor.getString(cursor.getColumnIndex("season_url"));
        model.setSeason(season);
        // lable_title holds the parent group's title, which insertRankings copies onto every child
        // row, so rows of one group share it.
        model.setTitle(cursor.getString(cursor.getColumnIndex("lable_title")));
        model.logo = cursor.getString(cursor.getColumnIndex("logo"));
        // sub_tabs is parsed separately so that a malformed JSON string only loses the sub-tabs;
        // the exception is printed and the rest of the model is still returned.
        try {
            model.setSub_tabs(JSON.parseArray(cursor.getString(cursor.getColumnIndex("sub_tabs")), RankingTabModel.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Same read pattern as queryTabs over the Rankings table, returning null for a missing cursor
     * or no rows.
     */
    public static List<RankingGsonModel> queryRankings(Context ctx) {
        Cursor cursor = null;
        List<RankingGsonModel> list = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            cursor = resolver.query(AppContentProvider.Rankings.CONTENT_URI, null, null, null, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            list = new ArrayList<>();
            do {
                list.add(getRankingsDbModel(cursor));
            } while (cursor.moveToNext());
            return list;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Rewrites first_tip on every ranking row whose value equals oldTips and returns how many rows
     * changed; calling it with 1 and 0 clears every pending tip at once.
     */
    public static int updateFirstTips(Context ctx, int oldTips, int newTips) {
        Cursor cursor = null;
        int ret = 0;
        try {
            ContentResolver resolver = ctx.getContentResolver();
            ContentValues value = new ContentValues();
            value.put("first_tip", newTips);
            ret =  resolver.update(AppContentProvider.Rankings.CONTENT_URI, value, "first_tip = ?", new String[]{String.valueOf(oldTips)});
        } finally {
            if (cursor != null) cursor.close();
        }
        return ret;
    }

    /**
     * True when some ranking row has first_tip 1 and its last_modify differs from the value saved
     * in preferences under that row's id, or when either value is missing. Example: row 7 with "a"
     * and saved {"7":"a"} is passed over; saved "b", or no "7" key, returns true.
     */
    public static boolean hasFirstTips(Context ctx) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = ctx.getContentResolver();
            cursor = resolver.query(AppContentProvider.Rankings.CONTENT_URI, null, null, null, null);
            if (cursor == null) return false;
            if (!cursor.moveToFirst()) return false;
            do {
                RankingGsonModel model = getRankingsDbModel(cursor);
                if (model.first_tip == 1) {
                    Map<String,String> map = AppSharePreferences.getRankingLastModify(ctx);
                    // With no saved map at all, the first row carrying first_tip 1 is enough for
                    // true.
                    if(map==null) return true;
                    String lastModify = map.get(String.valueOf(model.id));
                    if(lastModify!=null&&model.last_modify!=null) {
                        if(lastModify.equals(model.last_modify)){
                            // In a do-while, continue jumps to the moveToNext condition, so the
                            // loop goes on to the next row instead of looping on this one.
                            continue;
                        }else{
                            return true;
                        }
                    }
                    // Reached when either the saved or the stored last_modify is null; a tip that
                    // cannot be compared is treated as pending.
                    return true;
                }
            } while(cursor.moveToNext());
        } finally {
            if (cursor != null) cursor.close();
        }
        return false;
    }

    /**
     * Moves the ranking at fromIndex to toIndex by rewriting ind on every row in the closed range
     * between them. Trace 2 to 5: 2 becomes 5, 3 becomes 2, 4 becomes 3, 5 becomes 4. Trace 5 to
     * 2: 2 becomes 3, 3 becomes 4, 4 becomes 5, 5 becomes 2.
     */
    public static void updateRankings(Context ctx, int fromIndex, int toIndex) {
        Cursor cursor = null;
        try {
            String[] sortOrder;
            boolean direction = true;
            int m;
            // The smaller index always becomes the lower bound and the starting value of m, so the
            // cursor is walked from the bottom of the range in both directions; direction records
            // whether the moved row is going up or down.
            if(fromIndex<=toIndex){
                direction = true;
                sortOrder = new String[]{String.valueOf(fromIndex), String.valueOf(toIndex)};
                m = fromIndex;
            }else{
                direction = false;
                sortOrder = new String[]{String.valueOf(toIndex), String.valueOf(fromIndex)};
                m = toIndex;
            }
            ContentResolver resolver = ctx.getContentResolver();
            // No sort order is given, so the arithmetic below needs the provider to return the
            // range in ascending ind order with exactly one row per index; m tracks the ind of the
            // row being visited.
            cursor = resolver.query(AppContentProvider.Rankings.CONTENT_URI, null, "ind >= ? AND  ind <= ?", sortOrder, null);
            if(cursor==null) return;
            // A new cursor starts before the first row, so while(moveToNext) visits every row
            // including the first.
            while(cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                // The row whose index equals fromIndex is the one being moved and jumps straight
                // to toIndex; every other row shifts by one to fill the gap.
                if (m == fromIndex) {
                    values.put("ind", toIndex);
                } else {
                    if(direction) {
                        values.put("ind", m - 1);
                    }else{
                        values.put("ind", m + 1);
                    }
                }
                // Each update targets one row, naming it both in the URI and in the _id selection.
                Uri uri = ContentUris.withAppendedId(AppContentProvider.Rankings.CONTENT_URI, id);
                m++;
                Logger.debug(tag,"updateUri = "+uri);
                resolver.update(uri, values, "_id = ?", new String[]{String.valueOf(id)});
            }
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Returns the stored ind of the ranking with this id. A missing row also gives 0, which looks
     * the same as a row at index 0.
     */
    public static int queryIndexFromRankings(Context ctx, long id) {
        Cursor cursor = null;
        try {
            ContentResolver resolver = ctx.getContentResolver();
            cursor = resolver.query(AppContentProvider.Rankings.CONTENT_URI, new String[]{"ind"}, "_id = ?", new String[]{String.valueOf(id)}, null);
            if (cursor == null) return 0;
            if (!cursor.moveToFirst()) return 0;
            return cursor.getInt(0);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Flattens a two-level list: each non-null parent holds its rankings in getData(), and each
     * child becomes one row. Example: parents with 3 children, null and 2 children give 5 rows
     * with ind 0 to 4.
     */
    public static int insertRankings(Context ctx, List<RankingGsonModel> list) {
        if (list == null || list.isEmpty()) return 0;
        ContentResolver resolver = ctx.getContentResolver();

        // The first pass counts children so the ContentValues array is sized exactly; null parents
        // and empty groups add nothing.
        int len = 0;
        for (RankingGsonModel parent : list) {
            if (parent != null) {
                List<RankingGsonModel> lst = parent.getData();
                if (lst == null || lst.isEmpty()) continue;
                len += lst.size();
            }
        }

        ContentValues[] values = new ContentValues[len];

        // m is both the array slot and the ind value, so ind keeps counting across groups instead
        // of starting again at 0 for each parent.
        int m = 0;
        for (RankingGsonModel parent : list) {
            if (parent != null) {
                List<RankingGsonModel> lst = parent.getData();
                if (lst == null || lst.isEmpty()) continue;
                for (RankingGsonModel model : lst) {
                    ContentValues value = new ContentValues();
                    value.put("_id", model.id);
                    value.put("ind", m);
                    value.put("api", model.api);
                    value.put("label", model.label);
                    // Booleans are written as 0 for true, the convention getRankingsDbModel
                    // reverses on read.
                    value.put("assists", model.assists ? 0 : 1);
                    value.put("competition_id", model.competition_id);
                    value.put("division", model.division ? 0 : 1);
                    value.put("special", model.special);
                    // Only the strings "false" and "0" are stored as 1, meaning false; anything
                    // else, including null, is stored as 0, meaning true.
                    value.put("schedule", "false".equals(model.schedule)||"0".equals(model.schedule)?1:0);
                    value.put("last_modify", model.last_modify);
                    value.put("position", model.position);
                    value.put("first_tip", model.first_tip);
                    value.put("lable_title", parent.title);
                    value.put("logo", model.logo);
                    // Season title and url are written only when non-empty; otherwise they are
                    // left out of the row and read back as null.
                    if(model.season!=null){
                        if(!TextUtils.isEmpty(model.season.title)) {
                            value.put("season_title", model.season.title);
                        }
                        if (!TextUtils.isEmpty(model.season.url)) {
                            value.put("season_url", model.season.url);
                        }
                    }
                    try{
                        value.put("sub_tabs", JSON.toJSONString(model.sub_tabs));
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // Stops filling the current group once every counted slot is used, so m can
                    // never index past the array.
                    if (m >= len) break;
                    values[m] = value;
                    m++;
                }
            }
        }

        // Inserts every ranking row in one bulkInsert and returns the row count the provider
        // reports.
        return resolver.bulkInsert(AppContentProvider.Rankings.CONTENT_URI, values);
    }

    /**
     * Writes one row per non-null tab with ind equal to its position among the written tabs. Null
     * entries are skipped without advancing m, and the array keeps any unfilled slots at its end.
     */
    public static int insertTabs(Context ctx, List<TabsGsonModel> list) {
        if (list == null || list.isEmpty()) return 0;
        ContentResolver resolver = ctx.getContentResolver();
        int result = 0;
        try {
            ContentValues[] values = new ContentValues[list.size()];
            int m = 0;
            for (TabsGsonModel model : list) {
                if (model != null) {
                    ContentValues value = new ContentValues();
                    value.put("_id", model.id);
                    value.put("ind", m);
                    value.put("api", model.api);
                    value.put("label", model.label);
                    // recommend is stored inverted (true as 0), matching the == 0 test in
                    // getTabsDbModel.
                    value.put("rcmd", model.recommend ? 0 : 1);
                    value.put("label", model.label);
                    value.put("type", model.type);
                    values[m] = value;
                    m++;
                }
            }
            // Any exception from building the values or from the provider is caught, and the
            // method then returns 0.
            result = resolver.bulkInsert(AppContentProvider.Tabs.CONTENT_URI, values);
        }catch (Exception e){
        }
        return result;
    }

    /**
     * Same row layout as insertTabs but targets VideoTabs and has no try/catch, so provider
     * exceptions reach the caller.
     */
    public static int insertVideoTabs(Context ctx, List<TabsGsonModel> list) {
        if (list == null || list.isEmpty()) return 0;
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues[] values = new ContentValues[list.size()];
        int m = 0;
        for (TabsGsonModel model : list) {
            if (model != null) {
                ContentValues value = new ContentValues();
                value.put("_id", model.id);
                value.put("ind", m);
                value.put("api", model.api);
                value.put("label", model.label);
                value.put("rcmd", model.recommend ? 0 : 1);
                value.put("label", model.label);
                value.put("type", model.type);
                values[m] = value;
                m++;
            }
        }
        return resolver.bulkInsert(AppContentProvider.VideoTabs.CONTENT_URI, values);
    }

    /**
     * Like insertTabs but targets MatchTabs and adds league_id, which getMatchTabsDbModel reads
     * back.
     */
    public static int insertMatchTabs(Context ctx, List<TabsGsonModel> list) {
        if (list == null || list.isEmpty()) return 0;
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues[] values = new ContentValues[list.size()];
        int m = 0;
        for (TabsGsonModel model : list) {
            if (model != null) {
                ContentValues value = new ContentValues();
                value.put("_id", model.id);
                value.put("ind", m);
                value.put("api", model.api);
                value.put("label", model.label);
                value.put("rcmd", model.recommend ? 0 : 1);
                value.put("label", model.label);
                value.put("type", model.type);
                value.put("league_id", model.league_id);
                values[m] = value;
                m++;
            }
        }
        return resolver.bulkInsert(AppContentProvider.MatchTabs.CONTENT_URI, values);
    }

    /**
     * Maps every row from the first one; the caller keeps ownership of the cursor and has to close
     * it. On return the cursor sits past its last row.
     */
    public static List<NewsDbModel> getNews(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) return null;
        List<NewsDbModel> list = new ArrayList<>();
        do {
            list.add(getNewsDbModel(cursor));
        } while (cursor.moveToNext());
        return list;
    }

    /**
     * Reads news rows for one id, appended to the News URI, filtered to the given type, mapped to
     * NewsDbModel with the page metadata.
     */
    public static List<NewsDbModel> queryNews(Context ctx, int id, int type) {
        Cursor cursor = null;
        List<NewsDbModel> list = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            cursor = resolver.query(ContentUris.withAppendedId(AppContentProvider.News.CONTENT_URI, id), null, "type = ? ", new
                    String[]{String.valueOf(type)}, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            list = new ArrayList<>();
            do {
                list.add(getNewsDbModel(cursor));
            } while (cursor.moveToNext());
            return list;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Reads the whole News table as NewsGsonModel, which carries _news_index as index but none of
     * the page metadata.
     */
    public static List<NewsGsonModel> queryNews(Context ctx) {
        Cursor cursor = null;
        List<NewsGsonModel> list = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            cursor = resolver.query(AppContentProvider.News.CONTENT_URI, null, null, null, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            list = new ArrayList<>();
            do {
                list.add(getNewsGsonModel(cursor));
            } while (cursor.moveToNext());
            return list;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Reads a count as the first column of the first row from the count URI for this id, falling
     * back to 0 when there is no cursor or no row.
     */
    public static int queryNewsCount(Context ctx, int id) {
        Cursor cursor = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            cursor = resolver.query(ContentUris.withAppendedId(AppContentProvider.News.CONTENT_COUNT_URI, id), null, null, null, null);
            if (cursor == null) return 0;
            if (!cursor.moveToFirst()) return 0;
            return cursor.getInt(0);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Maps one news row. max, min, next, prev, super_label and type come from the arguments
     * insertNews was called with, so every row of one page shares them. Booleans here use 1 for
     * true, matching insertNews.
     */
    public static NewsDbModel getNewsDbModel(Cursor cursor) {
        NewsDbModel model = new NewsDbModel();
        model.setMax(cursor.getLong(cursor.getColumnIndex("max")));
        model.setMin(cursor.getLong(cursor.getColumnIndex("min")));
        model.setNext(cursor.getString(cursor.getColumnIndex("next")));
        model.setPrev(cursor.getString(cursor.getColumnIndex("prev")));
        model.setSuperLabel(cursor.getString(cursor.getColumnIndex("super_label")));
        model.setType(cursor.getInt(cursor.getColumnIndex("type")));

        model.setApi(cursor.getString(cursor.getColumnIndex("api")));
        model.setChannel(cursor.getString(cursor.getColumnIndex("channel")));
        model.setComments_total(cursor.getInt(cursor.getColumnIndex("comments_total")));
        model.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        model.setPublished_at(cursor.getString(cursor.getColumnIndex("published_at")));
        model.setRedirect(cursor.getInt(cursor.getColumnIndex("redirect")) == 1);
        model.setTop(cursor.getInt(cursor.getColumnIndex("top")) == 1);
        model.setShare(cursor.getString(cursor.getColumnIndex("share")));
        model.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        // timestamp holds the item's 0-based position within its page as written by insertNews,
        // not a clock value.
        model.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        model.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        model.setLabel_color(cursor.getString(cursor.getColumnIndex("label_color")));
        model.setUrl1(cursor.getString(cursor.getColumnIndex("url1")));
        model.setIs_video(cursor.getInt(cursor.getColumnIndex("is_video")) == 1);
        // Column names must match the writer exactly, including show_coments and hide_botttom_bar,
        // which insertNews writes with the same spelling.
        model.setShow_comments(cursor.getInt(cursor.getColumnIndex("show_coments")) == 1);
        model.setQuickview(cursor.getInt(cursor.getColumnIndex("quickview")) == 1);
        model.setTop_color(cursor.getString(cursor.getColumnIndex("top_color")));
        model.setCollection_type(cursor.getString(cursor.getColumnIndex("collection_type")));
        model.setSource_url(cursor.getString(cursor.getColumnIndex("source_url")));
        model.setDisplay_url(cursor.getString(cursor.getColumnIndex("display_url")));
        model.setTemplate(cursor.getString(cursor.getColumnIndex("template")));
        model.setBody(cursor.getString(cursor.getColumnIndex("body")));
        model.setBody_url(cursor.getString(cursor.getColumnIndex("body_url")));
        model.setHide_bottom_bar(cursor.getString(cursor.getColumnIndex("hide_botttom_bar")));
        // Each nested field is parsed only when its column is non-empty, and a parse failure is
        // ignored, so that field stays null on the model.
        String extendStr = cursor.getString(cursor.getColumnIndex("extend"));
        if (!TextUtils.isEmpty(extendStr)) {
            try {
                String[] extend = JSON.parseObject(extendStr, String[].class);
                model.setExtend(extend);
            } catch (Exception e) {

            }
        }
        String topicStr = cursor.getString(cursor.getColumnIndex("topic"));
        if (!TextUtils.isEmpty(topicStr)) {
            try {
                TopicGsonModel topic = JSON.parseObject(topicStr, TopicGsonModel.class);
                model.setTopic(topic);
            } catch (Exception e) {

            }
        }
        String coverStr = cursor.getString(cursor.getColumnIndex("cover"));
        if (!TextUtils.isEmpty(coverStr)) {
            try {
                CoverGsonModel c = JSON.parseObject(coverStr, CoverGsonModel.class);
                model.setCover(c);
            } catch (Exception e) {

            }
        }
        String albumStr = cursor.getString(cursor.getColumnIndex("album"));
        if (!TextUtils.isEmpty(albumStr)) {
            try {
                AlbumGsonModel album = JSON.parseObject(albumStr, AlbumGsonModel.class);
                model.setAlbum(album);
            } catch (Exception e) {

            }
        }
        // body_multimedia is stored as a JSON array and parsed back into a list of
        // NewsBodyImageModel.
        String b_multi = cursor.getString(cursor.getColumnIndex("body_multimedia"));
        if (!TextUtils.isEmpty(b_multi)) {
            try {
                List<NewsBodyImageModel> list = JSON.parseArray(b_multi, NewsBodyImageModel.class);
                model.setBody_multimedia(list);
            } catch (Exception e) {

            }
        }
        String sub_itemsStr = cursor.getString(cursor.getColumnIndex("sub_items"));
        if (!TextUtils.isEmpty(sub_itemsStr)) {
            try {
                NewsGifModel gif = JSON.parseObject(sub_itemsStr, NewsGifModel.class);
                model.setSub_items(gif);
            } catch (Exception e) {

            }
        }
        return model;
    }

    /**
     * Same mapping as getNewsDbModel minus the page metadata and timestamp, plus _news_index. A
     * null cursor gives null; an empty cursor is not checked, so callers position it first.
     */
    public static NewsGsonModel getNewsGsonModel(Cursor cursor) {
        if (cursor == null) return null;
        NewsGsonModel model = new NewsGsonModel();

        model.setApi(cursor.getString(cursor.getColumnIndex("api")));
        model.setChannel(cursor.getString(cursor.getColumnIndex("channel")));
        model.setComments_total(cursor.getInt(cursor.getColumnIndex("comments_total")));
        model.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        model.setPublished_at(cursor.getString(cursor.getColumnIndex("published_at")));
        model.setRedirect(cursor.getInt(cursor.getColumnIndex("redirect")) == 1);
        model.setTop(cursor.getInt(cursor.getColumnIndex("top")) == 1);
        model.setShare(cursor.getString(cursor.getColumnIndex("share")));
        model.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        model.setLabel_color(cursor.getString(cursor.getColumnIndex("label_color")));
        model.setUrl1(cursor.getString(cursor.getColumnIndex("url1")));
        model.setIs_video(cursor.getInt(cursor.getColumnIndex("is_video")) == 1);
        model.setShow_comments(cursor.getInt(cursor.getColumnIndex("show_coments")) == 1);
        model.setQuickview(cursor.getInt(cursor.getColumnIndex("quickview")) == 1);
        model.setTop_color(cursor.getString(cursor.getColumnIndex("top_color")));
        model.setCollection_type(cursor.getString(cursor.getColumnIndex("collection_type")));
        model.setSource_url(cursor.getString(cursor.getColumnIndex("source_url")));
        model.setDisplay_url(cursor.getString(cursor.getColumnIndex("display_url")));
        model.setTemplate(cursor.getString(cursor.getColumnIndex("template")));
        model.setBody(cursor.getString(cursor.getColumnIndex("body")));
        model.setBody_url(cursor.getString(cursor.getColumnIndex("body_url")));

        model.setHide_bottom_bar(cursor.getString(cursor.getColumnIndex("hide_botttom_bar")));
        // _news_index is the same 0-based position insertNews writes to timestamp.
        model.setIndex(cursor.getInt(cursor.getColumnIndex("_news_index")));
        String extendStr = cursor.getString(cursor.getColumnIndex("extend"));
        if (!TextUtils.isEmpty(extendStr)) {
            try {
                String[] extend = JSON.parseObject(extendStr, String[].class);
                model.setExtend(extend);
            } catch (Exception e) {

            }
        }
        String topicStr = cursor.getString(cursor.getColumnIndex("topic"));
        if (!TextUtils.isEmpty(topicStr)) {
            try {
                TopicGsonModel topic = JSON.parseObject(topicStr, TopicGsonModel.class);
                model.setTopic(topic);
            } catch (Exception e) {

            }
        }
        String coverStr = cursor.getString(cursor.getColumnIndex("cover"));
        if (!TextUtils.isEmpty(coverStr)) {
            try {
                CoverGsonModel c = JSON.parseObject(coverStr, CoverGsonModel.class);
                model.setCover(c);
            } catch (Exception e) {

            }
        }
        String albumStr = cursor.getString(cursor.getColumnIndex("album"));
        if (!TextUtils.isEmpty(albumStr)) {
            try {
                AlbumGsonModel album = JSON.parseObject(albumStr, AlbumGsonModel.class);
                model.setAlbum(album);
            } catch (Exception e) {

            }
        }
        String b_multi = cursor.getString(cursor.getColumnIndex("body_multimedia"));
        if (!TextUtils.isEmpty(b_multi)) {
            try {
                List<NewsBodyImageModel> list = JSON.parseArray(b_multi, NewsBodyImageModel.class);
                model.setBody_multimedia(list);
            } catch (Exception e) {

            }
        }
        String sub_itemsStr = cursor.getString(cursor.getColumnIndex("sub_items"));
        if (!TextUtils.isEmpty(sub_itemsStr)) {
            try {
                NewsGifModel gif = JSON.parseObject(sub_itemsStr, NewsGifModel.class);
                model.setSub_items(gif);
            } catch (Exception e) {

            }
        }
        return model;
    }

    /**
     * Maps a banner row. Unlike news, banners store redirect and top with 0 for true, since
     * insertBanners inverts them, so the == 0 test here reads that back.
     */
    public static NewsDbModel getBannersDbModel(Cursor cursor) {
        NewsDbModel model = new NewsDbModel();
        model.setMax(cursor.getLong(cursor.getColumnIndex("max")));
        model.setMin(cursor.getLong(cursor.getColumnIndex("min")));
        model.setNext(cursor.getString(cursor.getColumnIndex("next")));
        model.setPrev(cursor.getString(cursor.getColumnIndex("prev")));
        model.setSuperLabel(cursor.getString(cursor.getColumnIndex("super_label")));
        model.setType(cursor.getInt(cursor.getColumnIndex("type")));

        model.setApi(cursor.getString(cursor.getColumnIndex("api")));
        model.setChannel(cursor.getString(cursor.getColumnIndex("channel")));
        model.setComments_total(cursor.getInt(cursor.getColumnIndex("comments_total")));
        model.setDescription(cursor.getString(cursor.getColumnIndex("description")));
        model.setId(cursor.getLong(cursor.getColumnIndex("_id")));
        model.setLabel(cursor.getString(cursor.getColumnIndex("label")));
        model.setPublished_at(cursor.getString(cursor.getColumnIndex("published_at")));
        model.setRedirect(cursor.getInt(cursor.getColumnIndex("redirect")) == 0);
        model.setTop(cursor.getInt(cursor.getColumnIndex("top")) == 0);
        model.setShare(cursor.getString(cursor.getColumnIndex("share")));
        model.setThumb(cursor.getString(cursor.getColumnIndex("thumb")));
        model.setTitle(cursor.getString(cursor.getColumnIndex("title")));
        model.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        model.setUrl(cursor.getString(cursor.getColumnIndex("url")));
        model.setUrl1(cursor.getString(cursor.getColumnIndex("url1")));

        return model;
    }

    /**
     * Writes one page of news for the given type. When delete is true, every stored row of that
     * type is removed first, so the page replaces the old cache instead of appending to it. Items
     * whose ignore text, lower-cased, contains AppState.ignoreKeyword are left out. Returns 0
     * without touching the table for a null or empty list, even when delete is true.
     */
    public static int insertNews(Context ctx, List<NewsGsonModel> list, String prev, String next, String superLabel, long max, long min, long type, boolean delete) {
        // Returns before any delete, so a null or empty page never clears the cached rows.
        if (list == null || list.isEmpty()) return 0;
        ContentResolver resolver = ctx.getContentResolver();
        if (delete) {
            // The delete runs before filtering. If every item is then dropped by the ignore check,
            // the old rows are gone and an empty array is inserted.
            resolver.delete(AppContentProvider.News.CONTENT_DELETE_URI, "type = ? ", new String[]{String.valueOf(type)});
        }
        ContentValues[] values = new ContentValues[list.size()];
        int m = 0;
        for (NewsGsonModel model : list) {
            // The item's ignore text is lower-cased before the match, while AppState.ignoreKeyword
            // is used exactly as it stands. Example: "Foo-Bar" becomes "foo-bar" before being
            // tested.
            if(!TextUtils.isEmpty(model.ignore)&&model.ignore.toLowerCase().contains(AppState.ignoreKeyword)){
                continue;
            }
            ContentValues value = new ContentValues();
            value.put("api", model.api);
            value.put("channel", model.channel);
            value.put("comments_total", model.comments_total);
            value.put("description", model.description);
            value.put("_id", model.id);
            value.put("label", model.label);
            value.put("max", max);
            value.put("min", min);
            value.put("next", next);
            value.put("prev", prev);
            value.put("published_at", model.published_at);
            value.put("redirect", model.redirect ? 1 : 0);
            value.put("top", model.top ? 1 : 0);
            value.put("share", model.share);
            value.put("super_label", superLabel);
            value.put("thumb", model.thumb);
            // timestamp and _news_index both get m, the position among kept items; with items A, B
            // (ignored) and C, A gets 0 and C gets 1.
            value.put("timestamp", m);
            value.put("title", model.title);
            value.put("type", type);
            value.put("url", model.url);
            value.put("url1", model.url1);
            value.put("label_color", model.label_color);
            value.put("is_video", model.is_video ? 1 : 0);
            value.put("show_coments", model.show_comments ? 1 : 0);
            value.put("quickview", model.quickview ? 1 : 0);
            value.put("top_color", model.top_color);
            value.put("collection_type", model.collection_type);
            value.put("source_url", model.source_url);
            value.put("display_url", model.display_url);
            value.put("template", model.template);
            value.put("body", model.body);
            value.put("body_url", model.body_url);
            value.put("hide_botttom_bar", model.hide_bottom_bar);
            value.put("_news_index", m);
            // Nested objects are written as JSON only when present; a failed serialisation prints
            // the error and leaves that column out of the row.
            if(model.extend!=null){
                try{
                    value.put("extend", JSON.toJSONString(model.extend));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            if (model.topic != null) {
                TopicGsonModel topic = model.topic;
                try{
                    value.put("topic", JSON.toJSONString(topic));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            if (model.cover != null) {
                CoverGsonModel cover  = model.cover;
                try {
                    value.put("cover", JSON.toJSONString(cover));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            if (model.album != null) {
                AlbumGsonModel album = model.album;
                try{
                    value.put("album", JSON.toJSONString(album));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            if (model.body_multimedia != null) {
                List<NewsBodyImageModel> b_multimedia = model.body_multimedia;
                try{
                    value.put("body_multimedia", JSON.toJSONString(b_multimedia));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            if (model.sub_items != null) {
                NewsGifModel sub_items = model.sub_items;
                try{
                    value.put("sub_items", JSON.toJSONString(sub_items));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            values[m] = value;
            m++;
        }
        // Skipped items leave null slots at the end of the array, so it is cut to the m filled
        // entries before bulkInsert; five items with two ignored give three values.
        if (m < values.length) values = Arrays.copyOf(values, m);
        return resolver.bulkInsert(AppContentProvider.News.CONTENT_URI, values);
    }

    /**
     * Shortcut that never clears old rows of the type before inserting the page.
     */
    public static int insertNews(Context ctx, List<NewsGsonModel> list, String prev, String next, String superLabel, long max, long min, long type) {
        return insertNews(ctx, list, prev, next, superLabel, max, min, type, false);
    }

    /**
     * One delete on the provider's cache-delete URI with no selection; it returns whatever count
     * the provider reports.
     */
    public static int deleteNewsAndBanners(Context ctx){
        ContentResolver resolver = ctx.getContentResolver();
        return resolver.delete(AppContentProvider.CONTENT_DELETE_CACHE_URI, null, null);
    }

    /**
     * Stores articles as news and recommend as banners. Both use model.id as the type and share
     * the page's prev, next, label, max and min, and the returned count is the sum of both
     * inserts.
     */
    public static int insertNewsAndBanners(Context ctx, NewsListGsonModel model) {
        int count = 0;
        List<NewsGsonModel> articles = model.articles;
        if (articles != null && !articles.isEmpty()) {
            count += insertNews(ctx, articles, model.prev, model.next, model.label, model.max, model.min, model.id);
        }
        List<NewsGsonModel> recommends = model.recommend;
        if (recommends != null && !recommends.isEmpty()) {
            count += insertBanners(ctx, recommends, model.prev, model.next, model.label, model.max, model.min, model.id);
        }
        return count;
    }

    /**
     * Null-tolerant variant. delete is passed only to insertNews, so banners of the type are
     * always added on top of existing rows.
     */
    public static int insertNewsAndBanners(Context ctx, NewsListGsonModel model, boolean delete) {
        int count = 0;
        if(model!=null) {
            List<NewsGsonModel> articles = model.articles;
            if (articles != null && !articles.isEmpty()) {
                count += insertNews(ctx, articles, model.prev, model.next, model.label, model.max, model.min, model.id, delete);
            }
            List<NewsGsonModel> recommends = model.recommend;
            if (recommends != null && !recommends.isEmpty()) {
                count += insertBanners(ctx, recommends, model.prev, model.next, model.label, model.max, model.min, model.id);
            }
        }
        return count;
    }

    /**
     * Banner counterpart of getNews: maps every row and leaves closing the cursor to the caller.
     */
    public static List<NewsDbModel> getBanners(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) return null;
        List<NewsDbModel> list = new ArrayList<>();
        do {
            list.add(getBannersDbModel(cursor));
        } while (cursor.moveToNext());
        return list;
    }

    /**
     * Reads banner rows for one id on the Banners URI, filtered by type, closing the cursor
     * itself.
     */
    public static List<NewsDbModel> queryBanners(Context ctx, int id, int type) {
        Cursor cursor = null;
        List<NewsDbModel> list = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            cursor = resolver.query(ContentUris.withAppendedId(AppContentProvider.Banners.CONTENT_URI, id), null, "type = ? ", new
                    String[]{String.valueOf(type)}, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            list = new ArrayList<>();
            do {
                list.add(getBannersDbModel(cursor));
            } while (cursor.moveToNext());
            return list;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Same ignore filtering and array trimming as insertNews, but writes only the banner columns,
     * uses the inverted boolean convention and never deletes.
     */
    public static int insertBanners(Context ctx, List<NewsGsonModel> list, String prev, String next, String superLabel, long max, long min, long type) {
        if (list == null || list.isEmpty()) return 0;
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues[] values = new ContentValues[list.size()];
        int m = 0;
        for (NewsGsonModel model : list) {
            if(!TextUtils.isEmpty(model.ignore)&&model.ignore.toLowerCase().contains(AppState.ignoreKeyword)){
                continue;
            }
            ContentValues value = new ContentValues();
            value.put("api", model.api);
            value.put("channel", model.channel);
            value.put("comments_total", model.comments_total);
            value.put("description", model.description);
            value.put("_id", model.id);
            value.put("label", model.label);
            value.put("max", max);
            value.put("min", min);
            value.put("next", next);
            value.put("prev", prev);
            value.put("published_at", model.published_at);
            // redirect and top are written as 0 for true, the convention getBannersDbModel reads
            // back.
            value.put("redirect", model.redirect ? 0 : 1);
            value.put("top", model.top ? 0 : 1);
            value.put("share", model.share);
            value.put("super_label", superLabel);
            value.put("thumb", model.thumb);
            value.put("timestamp", m);
            value.put("title", model.title);
            value.put("type", type);
            value.put("url", model.url);
            value.put("url1", model.url1);
            values[m] = value;
            m++;
        }
        if (m < values.length) values = Arrays.copyOf(values, m);
        return resolver.bulkInsert(AppContentProvider.Banners.CONTENT_URI, values);
    }

    /**
     * Reads every stored id first and returns null when this one is already there; otherwise it
     * returns the Uri the provider gives for the new row.
     */
    public static Uri insertNewsReadedId(Context ctx, int id) {
        List<Integer> list = getNewsReadedIds(ctx);
        if (list != null && list.contains(id)) return null;
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("_id", id);
        return resolver.insert(AppContentProvider.NewsIds.CONTENT_URI, value);
    }

    /**
     * Bulk variant with no duplicate check; each string goes into _id as given, one row per list
     * entry.
     */
    public static int insertNewsReadedId(Context ctx, List<String> ids) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues[] values = new ContentValues[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            ContentValues value = new ContentValues();
            value.put("_id", ids.get(i));
            values[i] = value;
        }
        return resolver.bulkInsert(AppContentProvider.NewsIds.CONTENT_URI, values);
    }

    /**
     * Returns null for an empty table, a missing cursor or any exception, never an empty list.
     */
    public static List<Integer> getNewsReadedIds(Context ctx) {
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(AppContentProvider.NewsIds.CONTENT_URI, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    List<Integer> list = new ArrayList<>();
                    do {
                        list.add(cursor.getInt(cursor.getColumnIndex("_id")));
                    } while (cursor.moveToNext());
                    return list;
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return null;
    }

    /**
     * For id 5 the delete targets the URI ending in /5; for 0 or a negative id it targets the base
     * URI with no selection.
     */
    public static int deleteNewsReadedIds(Context ctx, int id) {
        Uri uri = id > 0 ? ContentUris.withAppendedId(AppContentProvider.NewsIds.CONTENT_URI, id) : AppContentProvider.NewsIds.CONTENT_URI;
        ContentResolver resolver = ctx.getContentResolver();
        return resolver.delete(uri, null, null);
    }

    /**
     * Performs an update, not an insert: it only changes a row whose _id was already stored, for
     * example by insertNewsReadedId, and returns 0 when there is none.
     */
    public static int insertNewsReadedPosition(Context ctx, String id, int position) {
        ContentValues value = new ContentValues();
        value.put("_id", id);
        value.put("position", position);
        ContentResolver resolver = ctx.getContentResolver();
        return resolver.update(AppContentProvider.NewsIds.CONTENT_URI, value, "_id = ? ", new String[]{id});
    }

    /**
     * Gives -1 when the id has no row, the cursor is missing or the query throws, so -1 never
     * collides with a real position of 0 or more.
     */
    public static int getReadedNewsPosition(Context ctx, String id) {
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(AppContentProvider.NewsIds.CONTENT_URI, null, "_id = ? ", new String[]{id}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(cursor.getColumnIndex("position"));
                } else {
                    return -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return -1;
    }

    /**
     * Caches the user in AppState.currentUser. Once the cache is non-null the table is not read
     * again, so later changes to the stored row are seen only after something resets that field.
     */
    public static UserEntity getLocalUser(Context ctx) {
        // getUser can return null; the cache then stays null and the next call queries the table
        // again.
        if (AppState.currentUser == null) {
            AppState.currentUser = getUser(ctx);
        }
        return AppState.currentUser;
    }

    /**
     * Reads the single user row, which always has _id 0. Any exception while mapping makes the
     * method return null instead of a half-filled entity.
     */
    public static UserEntity getUser(Context ctx) {
        Cursor cursor = null;
        UserEntity user = null;
        try {
            cursor = ctx.getContentResolver().query(AppContentProvider.User.CONTENT_URI, null, "_id = 0 ", null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    user = new UserEntity();
                    user.setId(cursor.getInt(cursor.getColumnIndex("user_id")));
                    user.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                    // model_desc and model_id are the stored columns for the medal fields, as
                    // insertUser and updateUser write them.
                    user.setMedal_desc(cursor.getString(cursor.getColumnIndex("model_desc")));
                    user.setMedal_id(cursor.getInt(cursor.getColumnIndex("model_id")));
                    user.setGender(cursor.getString(cursor.getColumnIndex("gender")));
                    user.setPost_total(cursor.getInt(cursor.getColumnIndex("post_total")));
                    user.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    String regionStr = cursor.getString(cursor.getColumnIndex("region"));
                    if(!TextUtils.isEmpty(regionStr)){
                        try {
                            user.setRegion(JSON.parseObject(regionStr, RegionModel.class));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    user.setFollowers_total(cursor.getInt(cursor.getColumnIndex("followers_count")));
                    user.setFollowing_total(cursor.getInt(cursor.getColumnIndex("following_count")));
                    String socialStr = cursor.getString(cursor.getColumnIndex("social"));
                    if(!TextUtils.isEmpty(socialStr)){
                        try {
                            user.setSocials(JSON.parseObject(socialStr, SocialsListEntity.class));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // This first sets the token from the social column; the access_token read
                    // further down overwrites it, so the returned token is the access_token
                    // column.
                    user.setAccess_token(cursor.getString(cursor.getColumnIndex("social")));
                    user.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                    user.setIntroduction(cursor.getString(cursor.getColumnIndex("introduction")));
                    user.setUp_total(cursor.getInt(cursor.getColumnIndex("up_total")));
                    user.setLogined_at(cursor.getString(cursor.getColumnIndex("loged_at")));
                    // group_flag is true for any non-zero value; the writers store 1 or 0.
                    user.setGroup_flag(cursor.getInt(cursor.getColumnIndex("group_flag")) != 0);
                    user.setAccess_token(cursor.getString(cursor.getColumnIndex("access_token")));
                    user.setPhone_number(cursor.getString(cursor.getColumnIndex("phone_number")));
                    user.setCan_comment_pic(cursor.getInt(cursor.getColumnIndex("can_comment_pic")) != 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
        return user;
    }

    /**
     * Pushes the username to AppUtils.setUserInfo before touching the table, then writes the row
     * with fixed _id 0, so only one user row can exist.
     */
    public static Uri insertUser(Context ctx, UserEntity user) {
        Map<String,String> map = new HashMap<>();
        map.put("userName", user.getUsername());
        AppUtils.setUserInfo(ctx, map);
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("_id", 0);
        value.put("user_id", user.getId());
        value.put("username", user.getUsername());
        value.put("avatar", user.getAvatar());
        value.put("introduction", user.getIntroduction());
        value.put("loged_at", user.getLogined_at());
        value.put("model_desc", user.getMedal_desc());
        value.put("model_id", user.getMedal_id());
        value.put("gender", user.getGender());
        value.put("email", user.getEmail());
        try {
            // region is serialised even when it is null; socials below are written only when
            // present.
            value.put("region", JSON.toJSONString(user.getRegion()));
        }catch (JSONException e){
            e.printStackTrace();
        }
        value.put("followers_count", user.getFollowers_total());
        value.put("following_count", user.getFollowing_total());
        value.put("group_flag", user.isGroup_flag() ? 1 : 0);
        if(user.getSocials()!=null){
            try {
                value.put("social", JSON.toJSONString(user.getSocials()));
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        value.put("up_total", user.getUp_total());
        value.put("access_token", user.getAccess_token());
        value.put("phone_number", user.getPhone_number());
        value.put("post_total", user.getPost_total());
        value.put("can_comment_pic", user.can_comment_pic ? 1 : 0);
        return resolver.insert(AppContentProvider.User.CONTENT_URI, value);
    }

    /**
     * Writes the same columns as insertUser except access_token, so the stored token survives, and
     * it does not call setUserInfo. None of the update methods reset AppState.currentUser, so
     * getLocalUser keeps returning the cached object.
     */
    public static int updateUser(Context ctx, UserEntity user) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("_id", 0);
        value.put("user_id", user.getId());
        value.put("username", user.getUsername());
        value.put("avatar", user.getAvatar());
        value.put("introduction", user.getIntroduction());
        value.put("loged_at", user.getLogined_at());
        value.put("model_desc", user.getMedal_desc());
        value.put("model_id", user.getMedal_id());
        value.put("gender", user.getGender());
        value.put("email", user.getEmail());
        try {
            value.put("region", JSON.toJSONString(user.getRegion()));
        }catch (JSONException e){
            e.printStackTrace();
        }
        value.put("followers_count", user.getFollowers_total());
        value.put("following_count", user.getFollowing_total());
        value.put("group_flag", user.isGroup_flag() ? 1 : 0);
        value.put("post_total", user.getPost_total());
        if(user.getSocials()!=null){
            try {
                value.put("social", JSON.toJSONString(user.getSocials()));
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        value.put("up_total", user.getUp_total());
        value.put("phone_number", user.getPhone_number());
        value.put("can_comment_pic", user.can_comment_pic ? 1 : 0);
        return resolver.update(AppContentProvider.User.CONTENT_URI, value, "_id =  ? ", new String[]{"0"});
    }

    /**
     * Changes only following_count, through the provider's follow-update URI rather than the plain
     * user URI.
     */
    public static int updateUserFollowingTotal(Context ctx, int count) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("following_count", count);
        return resolver.update(AppContentProvider.User.UPDATE_FOLLOW_URI, value, "_id =  ? ", new String[]{"0"});
    }

    public static int updateUserForSocial(Context ctx, UserEntity user) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        if(user.getSocials()!=null){
            try {
                value.put("social", JSON.toJSONString(user.getSocials()));
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return resolver.update(AppContentProvider.User.CONTENT_URI, value, "_id =  ? ", new String[]{"0"});
    }

    public static int updateUserEmail(Context ctx, String email) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        // An empty or null email is not written, so the stored address stays as it was.
        if(!TextUtils.isEmpty(email)) {
            value.put("email", email);
        }
        return resolver.update(AppContentProvider.User.CONTENT_URI, value, "_id =  ? ", new String[]{"0"});
    }

    /**
     * Updates only avatar, gender and the JSON-encoded region of the user row.
     */
    public static int updateSampleUserInfo(Context ctx, UserEntity user) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("avatar", user.getAvatar());
        value.put("gender", user.getGender());
        try {
            value.put("region", JSON.toJSONString(user.getRegion()));
        }catch (JSONException e){
            e.printStackTrace();
        }
        return resolver.update(AppContentProvider.User.CONTENT_URI, value, "_id =  ? ", new String[]{"0"});
    }

    public static int updateUserGroupFlag(Context ctx, boolean flag) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("group_flag", flag ? 1 : 0);
        return resolver.update(AppContentProvider.User.CONTENT_URI, value, "_id =  ? ", new String[]{"0"});
    }

    /**
     * The appended id 0 targets the single user row on the delete.
     */
    public static int deleteUser(Context ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        Uri _uri = ContentUris.withAppendedId(AppContentProvider.User.CONTENT_URI, 0);
        int count = resolver.delete(_uri, null, null);
        return count;
    }

    /**
     * Returns the first column of the first row of the token table, or null when there is no
     * cursor or no row.
     */
    public static String queryToken(Context ctx) {
        Cursor cursor = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            cursor = resolver.query(AppContentProvider.Token.CONTENT_URI, null, null, null, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            return cursor.getString(0);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Stores the language value as a new row; queryLanguage reads back the first row.
     */
    public static void insertLanguage(Context ctx, int l) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("language", l);
        resolver.insert(AppContentProvider.Language.CONTENT_URI, value);
    }

    /**
     * Returns 0 when there is no cursor or no row, so 0 is also what an empty table reports.
     */
    public static int queryLanguage(Context ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(AppContentProvider.Language.CONTENT_URI, null, null, null, null);
            if (cursor == null) return 0;
            if (!cursor.moveToFirst()) return 0;
            return cursor.getInt(0);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Stores one row per entry with position as _id. type groups cities under one region when
     * queryRegion reads them back.
     */
    public static int insertRegion(Context ctx, List<RegionDbModel> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {

            ContentResolver resolver = ctx.getContentResolver();
            ContentValues[] LocalOrderInfo_values = new ContentValues[list.size()];
            RegionDbModel mode;
            ContentValues up;
            for (int i = 0, n = list.size(); i < n; i++) {
                mode = list.get(i);
                up = new ContentValues();
                up.put("_id", mode.position);
                up.put("type", mode.type);
                up.put("region", mode.region);
                up.put("city", mode.city);
                LocalOrderInfo_values[i] = up;
            }
            count = resolver.bulkInsert(AppContentProvider.Region.CONTENT_URI, LocalOrderInfo_values);
        }
        return count;
    }

    /**
     * Regroups rows by type, takes the region name from the first row of each group, and sorts
     * groups by type. Rows (1, type 2, P2, c1), (2, type 1, P1, c2), (3, type 2, P2, c3) give [P1:
     * c2], [P2: c1, c3].
     */
    public static List<RegionGsonModel> queryRegion(Context ctx) {
        Cursor cursor = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            // Sorting by _id ascending fixes the order of cities within each group.
            cursor = resolver.query(AppContentProvider.Region.CONTENT_URI, null, null, null, "_id ASC");
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            Map<Integer, RegionGsonModel> map = new HashMap<>();
            do {
                String region = cursor.getString(cursor.getColumnIndex("region"));
                String city = cursor.getString(cursor.getColumnIndex("city"));
                int key = cursor.getInt(cursor.getColumnIndex("type"));
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                RegionGsonModel model = map.get(key);
                if(model==null){
                    model = new RegionGsonModel();
                    model.setProvince(region);
                    map.put(key, model);
                }
                RegionCityGsonModel cityModel = new RegionCityGsonModel(id, city);
                model.addData(cityModel);
            } while (cursor.moveToNext());
            if(map==null) return null;
            List<RegionGsonModel> view_list = new ArrayList<>();
            Iterator<Integer> iterator = map.keySet().iterator();
            List<Integer> order_list = new ArrayList<>();
            while(iterator.hasNext()){
                Integer key = iterator.next();
                order_list.add(key);
            }
            // HashMap key order is not defined, so the keys are sorted to return regions in
            // ascending type order.
            Collections.sort(order_list);
            for (int i = 0, size = order_list.size(); i < size; i++) {
                RegionGsonModel model = map.get(order_list.get(i));
                view_list.add(model);
            }
            return view_list;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    public static int deleteRelationShip(Context ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        int count = resolver.delete(AppContentProvider.Relationship.CONTENT_URI, null, null);
        return count;
    }

    /**
     * Inserts one favourite through the MatchFavourite URI with 0 appended; the bulk variant uses
     * the base URI.
     */
    public static Uri insertFavourite(Context ctx, FavModel model) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("_id", model.id);
        value.put("type", model.type);
        return resolver.insert(ContentUris.withAppendedId(AppContentProvider.MatchFavourite.CONTENT_URI, 0), value);
    }

    public static int insertFavourites(Context ctx, List<FavModel> models) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues[] values = new ContentValues[models.size()];
        int i = 0;
        for (FavModel model : models) {
            ContentValues value = new ContentValues();
            value.put("_id", model.id);
            value.put("type", model.type);
            values[i] = value;
            i++;
        }
        return resolver.bulkInsert(AppContentProvider.MatchFavourite.CONTENT_URI, values);
    }

    public static int deleteFavourite(Context ctx, long id) {
        ContentResolver resolver = ctx.getContentResolver();
        // Targets the favourite both by the appended id and by an _id selection.
        int count = resolver.delete(ContentUris.withAppendedId(AppContentProvider.MatchFavourite.CONTENT_URI, id), "_id = ? ", new String[]{String
                .valueOf(id)});
        return count;
    }

    public static int deleteAllFavourite(Context ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        return resolver.delete(AppContentProvider.MatchFavourite.CONTENT_URI, null, null);
    }

    /**
     * Builds one OR selection with a placeholder per non-null model. For ids "a" and "b": args
     * "a,b," become "a,b" and then {"a","b"}, and the selection becomes "_id=? or _id=? ".
     */
    public static int deleteFavourite(Context ctx, List<FavModel> list) {
        ContentResolver resolver = ctx.getContentResolver();
        StringBuilder builder = new StringBuilder();
        StringBuffer buffer = new StringBuffer();
        for(int i=0,n=list.size();i<n;i++){
            FavModel model = list.get(i);
            if(model!=null){
                builder.append(model.id+",");
                buffer.append("_id=? or ");
            }
        }
        String ids = builder.toString().trim();
        if(ids.endsWith(",")) ids = ids.substring(0, ids.length()-1);
        String where = buffer.toString();
        // Drops the trailing "or " so the selection ends on a complete clause.
        if(where.endsWith("or ")) where = where.substring(0, where.length()-3);
        return resolver.delete(AppContentProvider.MatchFavourite.CONTENT_URI, where, ids.split(","));
    }

    /**
     * Returns favourites as strings taken from _id and type, or null when there is no cursor or no
     * rows.
     */
    public static List<FavModel> queryFavouriteList(Context ctx) {
        Cursor cursor = null;
        ContentResolver resolver = ctx.getContentResolver();
        try {
            cursor = resolver.query(AppContentProvider.MatchFavourite.CONTENT_URI, null, null, null, null);
            if (cursor == null) return null;
            if (!cursor.moveToFirst()) return null;
            List<FavModel> list = new ArrayList<>();
            do {
                FavModel model = new FavModel();
                model.id = cursor.getString(cursor.getColumnIndex("_id"));
                model.type = cursor.getString(cursor.getColumnIndex("type"));
                list.add(model);
            } while (cursor.moveToNext());
            return list;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Pass-through delete on search history; the caller supplies the whole selection and its
     * arguments.
     */
    public static int deleteSearch(Context ctx, String selection, String[] selectArgs){
        ContentResolver resolver = ctx.getContentResolver();
        return resolver.delete(AppContentProvider.SearchHistory.CONTENT_URI, selection, selectArgs);
    }

    /**
     * One row per address; province, city and district are written only when the address has an
     * area.
     */
    public static int insertMallAddress(Context ctx, List<AddressModel> list) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues[] values = new ContentValues[list.size()];
        for(int i=0;i<list.size();i++){
            ContentValues value = new ContentValues();
            value.put("id", list.get(i).id);
            value.put("user_id", list.get(i).user_id);
            value.put("recipient_name", list.get(i).recipient_name);
            value.put("recipient_phone", list.get(i).recipient_phone);
            value.put("recipient_id_no", list.get(i).recipient_id_no);
            value.put("area_id", list.get(i).area_id);
            value.put("address", list.get(i).address);
            if(list.get(i).area!=null) {
                value.put("province", list.get(i).area.province);
                value.put("city", list.get(i).area.city);
                value.put("district", list.get(i).area.district);
            }
            values[i] = value;
        }
        return resolver.bulkInsert(AppContentProvider.MallAddress.CONTENT_URI, values);
    }

    /**
     * Unlike most readers this closes the cursor it is given, returns an empty list for an empty
     * cursor (null only for a null cursor), and swallows exceptions, returning the rows read so
     * far.
     */
    public static List<AddressModel> queryMallAddress(Cursor cursor) {
        List<AddressModel> list = null;
        if(cursor!=null){
            list = new ArrayList<>();
            try {
                boolean moveToNext = cursor.moveToFirst();
                while (moveToNext) {
                    AddressModel model = new AddressModel();
                    model.id = cursor.getString(cursor.getColumnIndex("id"));
                    model.user_id = cursor.getString(cursor.getColumnIndex("user_id"));
                    model.recipient_name = cursor.getString(cursor.getColumnIndex("recipient_name"));
                    model.recipient_phone = cursor.getString(cursor.getColumnIndex("recipient_phone"));
                    model.recipient_id_no = cursor.getString(cursor.getColumnIndex("recipient_id_no"));
                    model.area_id = cursor.getString(cursor.getColumnIndex("area_id"));
                    model.address = cursor.getString(cursor.getColumnIndex("address"));
                    // An area object is always attached, with its id copied from area_id, even
                    // when the area columns are null.
                    AddressAreaModel area = new AddressAreaModel();
                    area.id = cursor.getString(cursor.getColumnIndex("area_id"));
                    area.province = cursor.getString(cursor.getColumnIndex("province"));
                    area.city = cursor.getString(cursor.getColumnIndex("city"));
                    area.district = cursor.getString(cursor.getColumnIndex("district"));
                    model.area = area;
                    list.add(model);
                    moveToNext = cursor.moveToNext();
                }
            }catch (Exception e){

            }finally {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Pass-through delete on mall addresses with a caller-built selection.
     */
    public static int deleteMallAddress(Context ctx, String selection, String[] selectArgs){
        ContentResolver resolver = ctx.getContentResolver();
        return resolver.delete(AppContentProvider.MallAddress.CONTENT_URI, selection, selectArgs);
    }

    public static int insertEmojiPackages(Context ctx, List<EmojiPackagesModel> list) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues[] values = new ContentValues[list.size()];
        for(int i=0;i<list.size();i++){
            values[i] = getEmojiPackageContentValues(list.get(i));
        }
        return resolver.bulkInsert(AppContentProvider.EmojiPackageInfo.CONTENT_URI, values);
    }

    /**
     * Maps package fields to columns whose names differ: ecount goes to amount and pkg goes to
     * down_url; the readers reverse both.
     */
    public static ContentValues getEmojiPackageContentValues(EmojiPackagesModel packagesModel){
        ContentValues value = new ContentValues();
        value.put("_id", packagesModel.id);
        value.put("amount", packagesModel.ecount);
        value.put("icon", packagesModel.icon);
        value.put("name", packagesModel.name);
        value.put("note", packagesModel.note);
        value.put("retry", packagesModel.retry);
        value.put("scenario", packagesModel.scenario);
        value.put("sort", packagesModel.sort);
        value.put("down_url", packagesModel.pkg);
        value.put("type", packagesModel.type);
        value.put("version", packagesModel.version);
        return value;
    }

    public static EmojiPackagesModel queryUndoneBigEmojiPackage(Context ctx){
        return queryUndoneEmojiPackage(ctx, 1);
    }

    public static EmojiPackagesModel queryUndoneSmallEmojiPackage(Context ctx){
        return queryUndoneEmojiPackage(ctx, 0);
    }

    /**
     * Finds the first package by sort of the given type whose retry is neither -1 nor -2 and is
     * below 10, leaving out ids saved in preferences. Saved "3,x,7" adds two exclusions, giving
     * args -1, -2, 10, type, 3, 7.
     */
    public static EmojiPackagesModel queryUndoneEmojiPackage(Context ctx, int type){
        ContentResolver resolver = ctx.getContentResolver();
        String skipId = AppSharePreferences.getSkipEmojiPackageIds(ctx);
        String selection = "retry <> ? AND retry <> ? AND retry < ? AND type = ? ";
        List<Integer> skipIds = new ArrayList<>();
        if(!TextUtils.isEmpty(skipId)){
            String[] skipIdStr = skipId.split(",");
            if(skipIdStr.length>0){
                for(String idStr : skipIdStr){
                    try{
                        skipIds.add(Integer.parseInt(idStr));
                        // The clause is appended only after the id parses, so the number of
                        // placeholders always equals the number of extra arguments; "x" adds
                        // neither.
                        selection += " AND _id <> ? ";
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        String[] selectionArgs = new String[4+skipIds.size()];
        selectionArgs[0] = String.valueOf(-1);
        selectionArgs[1] = String.valueOf(-2);
        selectionArgs[2] = String.valueOf(10);
        selectionArgs[3] = String.valueOf(type);
        if(!skipIds.isEmpty()){
            int index = 4;
            for(Integer id : skipIds){
                selectionArgs[index++] = String.valueOf(id);
            }
        }

        Cursor cursor = null;
        try{
            cursor = resolver.query(AppContentProvider.EmojiPackageInfo.CONTENT_URI, null, selection, selectionArgs, "sort");
            return queryUndoneEmojiPackage(cursor);
        }finally {
            if(cursor!=null) cursor.close();
        }
    }

    /**
     * Reads only the first row and leaves closing the cursor to the caller; null when the cursor
     * is null or empty.
     */
    public static EmojiPackagesModel queryUndoneEmojiPackage(Cursor cursor){
        EmojiPackagesModel pkg = null;
        if(cursor!=null && cursor.moveToFirst()){
            pkg = new EmojiPackagesModel();
            pkg.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            pkg.setEcount(cursor.getInt(cursor.getColumnIndex("amount")));
            pkg.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
            pkg.setName(cursor.getString(cursor.getColumnIndex("name")));
            pkg.setNote(cursor.getString(cursor.getColumnIndex("note")));
            pkg.setRetry(cursor.getInt(cursor.getColumnIndex("retry")));
            pkg.setScenario(cursor.getInt(cursor.getColumnIndex("scenario")));
            pkg.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
            pkg.setPkg(cursor.getString(cursor.getColumnIndex("down_url")));
            pkg.setType(cursor.getInt(cursor.getColumnIndex("type")));
            pkg.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
        }
        return pkg;
    }

    /**
     * Reads every package of every type ordered by sort; closes the cursor after mapping.
     */
    public static List<EmojiPackagesModel> queryEmojiPackages(Context ctx) {
        Cursor cursor = ctx.getContentResolver().query(AppContentProvider.EmojiPackageInfo.CONTENT_URI, null, null, null, "sort");
        try{
            return queryEmojiPackages(cursor);
        }finally {
            if(cursor!=null)
                cursor.close();
        }
    }

    /**
     * Packages of type 0 or 1 only, ordered by sort.
     */
    public static List<EmojiPackagesModel> queryAllEmojiPackages(Context ctx) {
        Cursor cursor = ctx.getContentResolver().query(AppContentProvider.EmojiPackageInfo.CONTENT_URI, null, "type = ? OR type = ? ", new String[]{String.valueOf(0), String.valueOf(1)}, "sort");
        try{
            return queryEmojiPackages(cursor);
        }finally {
            if(cursor!=null)
                cursor.close();
        }
    }

    public static List<EmojiPackagesModel> queryNormalEmojiPackages(Context ctx) {
        Cursor cursor = ctx.getContentResolver().query(AppContentProvider.EmojiPackageInfo.CONTENT_URI, null, "type = ? ", new String[]{String.valueOf(0)}, "sort");
        try{
            return queryEmojiPackages(cursor);
        }finally {
            if(cursor!=null)
                cursor.close();
        }
    }

    /**
     * Maps all rows with the same column mapping as the single-row reader; null for a null or
     * empty cursor.
     */
    public static List<EmojiPackagesModel> queryEmojiPackages(Cursor cursor){
        List<EmojiPackagesModel> list = null;
        if(cursor!=null && cursor.moveToFirst()){
            list = new ArrayList<>();
            do {
                EmojiPackagesModel pkg = new EmojiPackagesModel();
                pkg.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                pkg.setEcount(cursor.getInt(cursor.getColumnIndex("amount")));
                pkg.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                pkg.setName(cursor.getString(cursor.getColumnIndex("name")));
                pkg.setNote(cursor.getString(cursor.getColumnIndex("note")));
                pkg.setRetry(cursor.getInt(cursor.getColumnIndex("retry")));
                pkg.setScenario(cursor.getInt(cursor.getColumnIndex("scenario")));
                pkg.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
                pkg.setPkg(cursor.getString(cursor.getColumnIndex("down_url")));
                pkg.setType(cursor.getInt(cursor.getColumnIndex("type")));
                pkg.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
                list.add(pkg);
            } while (cursor.moveToNext());
        }
        return list;
    }

    public static EmojiPackagesModel queryEmojiPackage(Context ctx, int id) {
        EmojiPackagesModel emojiPackagesModel = null;
        Cursor cursor = ctx.getContentResolver().query(AppContentProvider.EmojiPackageInfo.CONTENT_URI, null, "_id = ? ", new String[]{String.valueOf(id)}, null);
        try{
            if(cursor!=null && cursor.moveToFirst()){
                emojiPackagesModel = new EmojiPackagesModel();
                emojiPackagesModel.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                emojiPackagesModel.setEcount(cursor.getInt(cursor.getColumnIndex("amount")));
                emojiPackagesModel.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                emojiPackagesModel.setName(cursor.getString(cursor.getColumnIndex("name")));
                emojiPackagesModel.setNote(cursor.getString(cursor.getColumnIndex("note")));
                emojiPackagesModel.setRetry(cursor.getInt(cursor.getColumnIndex("retry")));
                emojiPackagesModel.setScenario(cursor.getInt(cursor.getColumnIndex("scenario")));
                emojiPackagesModel.setSort(cursor.getInt(cursor.getColumnIndex("sort")));
                emojiPackagesModel.setPkg(cursor.getString(cursor.getColumnIndex("down_url")));
                emojiPackagesModel.setType(cursor.getInt(cursor.getColumnIndex("type")));
                emojiPackagesModel.setVersion(cursor.getInt(cursor.getColumnIndex("version")));
            }
        }finally {
            if(cursor!=null) cursor.close();
        }
        return emojiPackagesModel;
    }

    /**
     * Removes only the package row; its emoji rows stay until deleteEmojiWithEmojiPackageId is
     * called for the same id.
     */
    public static int deleteEmojiPackage(Context ctx, int id) {
        ContentResolver resolver = ctx.getContentResolver();
        int result = resolver.delete(AppContentProvider.EmojiPackageInfo.CONTENT_URI, "_id = ? ", new String[]{String.valueOf(id)});
        return result;
    }

    /**
     * Updates sort, name and icon together through the provider's sort-update URI.
     */
    public static int updateEmojiPackageSort(Context ctx, int id, int sort, String name, String icon) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("sort", sort);
        value.put("name", name);
        value.put("icon", icon);
        return resolver.update(AppContentProvider.EmojiPackageInfo.UPDATE_EMOJI_PACKAGE_SORT_URI, value, "_id =  ? ", new String[]{String.valueOf(id)});
    }

    public static int deleteEmojiWithEmojiPackageId(Context ctx, int emojiPackageId) {
        ContentResolver resolver = ctx.getContentResolver();
        return resolver.delete(AppContentProvider.EmojiInfo.CONTENT_URI, "pkg_id = ? ", new String[]{String.valueOf(emojiPackageId)});
    }

    public static int deleteAllEmojiInfo(Context ctx) {
        ContentResolver resolver = ctx.getContentResolver();
        return resolver.delete(AppContentProvider.EmojiInfo.CONTENT_URI, null, null);
    }

    /**
     * One row per emoji. pkg_id_cn_name is the package id followed directly by the alias, so
     * package 12 with alias "smile" gives "12smile".
     */
    public static int insertEmojiInfoList(Context ctx, List<EmojiModel> list) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues[] values = new ContentValues[list.size()];
        ContentValues value;
        EmojiModel model;
        for(int i=0, size = list.size(); i<size; i++){
            value = new ContentValues();
            model = list.get(i);
            value.put("pkg_id", model.pkgId);
            value.put("cn_name", model.alias);
            value.put("uk_name", model.name);
            value.put("filename", model.filename);
            value.put("scenario", model.scenario);
            value.put("type", model.type);
            value.put("pkg_id_cn_name", model.pkgId+model.alias);
            values[i] = value;
        }
        return resolver.bulkInsert(AppContentProvider.EmojiInfo.CONTENT_URI, values);
    }

    /**
     * Builds categories from types 0 and 1; when none are complete it falls back to a single
     * default category, or null when that has no rows either.
     */
    public static List<EmojiCategoryModel> queryAllEmojiCategoryList(Context ctx) {
        List<EmojiPackagesModel> _list = queryAllEmojiPackages(ctx);
        List<EmojiCategoryModel> list = queryAllEmojiList(ctx, _list);
        if((list==null || list.isEmpty())){
            EmojiCategoryModel model = getDefaultEmojiInfoCategory(ctx);
            // The double-brace initialiser creates an anonymous ArrayList subclass holding the one
            // default category.
            if(model!=null) list = new ArrayList<EmojiCategoryModel>(){{add(model);}};
        }
        return list;
    }

    public static List<EmojiCategoryModel> queryNormalEmojiList(Context ctx) {
        List<EmojiPackagesModel> _list = queryNormalEmojiPackages(ctx);
        List<EmojiCategoryModel> list = queryAllEmojiList(ctx, _list);
        if((list==null || list.isEmpty())){
            EmojiCategoryModel model = getDefaultEmojiInfoCategory(ctx);
            if(model!=null) list = new ArrayList<EmojiCategoryModel>(){{add(model);}};
        }
        return list;
    }

    /**
     * Only packages whose retry is -1, the value updateEmojiPackageDone writes, become categories.
     * A done package with no emoji rows still yields a category with null data, and the result is
     * empty rather than null when none are done.
     */
    public static List<EmojiCategoryModel> queryAllEmojiList(Context ctx, List<EmojiPackagesModel> packages) {
        if(packages==null||packages.isEmpty()) return null;
        List<EmojiCategoryModel> categories = new ArrayList<>();
        EmojiPackagesModel pkg;
        for(int i=0,size=packages.size();i<size;i++){
            pkg = packages.get(i);
            if(pkg.retry==-1){
                List<EmojiModel> list = queryEmojiListByPackageId(ctx, pkg.id);
                EmojiCategoryModel category = new EmojiCategoryModel();
                category.setPkgId(pkg.id);
                category.setData(list);
                category.setScenario(pkg.scenario);
                category.setType(pkg.type);
                category.setName(pkg.name);
                category.setIcon(pkg.icon);
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * Flattens the emoji of every done package, in package sort order, into a single list.
     */
    public static List<EmojiModel> queryAllEmojiList(Context ctx) {
        List<EmojiPackagesModel> packages = queryEmojiPackages(ctx);
        if(packages==null||packages.isEmpty()) return null;
        List<EmojiModel> categories = new ArrayList<>();
        EmojiPackagesModel pkg;
        for(int i=0,size=packages.size();i<size;i++){
            pkg = packages.get(i);
            if(pkg.retry==-1){
                List<EmojiModel> list = queryEmojiListByPackageId(ctx, pkg.id);
                if(list!=null && !list.isEmpty())
                    categories.addAll(list);
            }
        }
        return categories;
    }

    /**
     * Emoji of one package ordered by _id, or null when the package has none.
     */
    public static List<EmojiModel> queryEmojiListByPackageId(Context ctx, int id) {
        List<EmojiModel> list = null;
        Cursor cursor = ctx.getContentResolver().query(AppContentProvider.EmojiInfo.CONTENT_URI, null, "pkg_id = ? ", new
                String[]{String.valueOf(id)}, "_id");
        try{
            if(cursor!=null && cursor.moveToFirst()){
                list = new ArrayList<>();
                do {
                    EmojiModel model = new EmojiModel();
                    model.setPkgId(cursor.getInt(cursor.getColumnIndex("pkg_id")));
                    model.setType(cursor.getInt(cursor.getColumnIndex("type")));
                    model.setAlias(cursor.getString(cursor.getColumnIndex("cn_name")));
                    model.setFilename(cursor.getString(cursor.getColumnIndex("filename")));
                    model.setName(cursor.getString(cursor.getColumnIndex("uk_name")));
                    model.setScenario(cursor.getInt(cursor.getColumnIndex("scenario")));
                    list.add(model);
                } while (cursor.moveToNext());
            }
        }finally {
            if(cursor!=null) cursor.close();
        }
        return list;
    }

    /**
     * Sets retry through the provider's retry-update URI; -1 marks a package done and 0 marks it
     * undone, as the two wrappers below use.
     */
    public static int updateEmojiPackageRetry(Context ctx, int id, int retry) {
        ContentResolver resolver = ctx.getContentResolver();
        ContentValues value = new ContentValues();
        value.put("retry", retry);
        return resolver.update(AppContentProvider.EmojiPackageInfo.UPDATE_EMOJI_PACKAGE_RETRY_URI, value, "_id = ? ", new String[]{String.valueOf(id)});
    }

    public static int updateEmojiPackageDone(Context ctx, int id) {
        return updateEmojiPackageRetry(ctx, id, -1);
    }

    public static int updateEmojiPackageUndone(Context ctx, int id) {
        return updateEmojiPackageRetry(ctx, id, 0);
    }

    /**
     * Builds a category from rows stored under package id -1000, named from the emoj_default_name
     * string resource, with scenario and type 0; null when no such rows exist.
     */
    public static EmojiCategoryModel getDefaultEmojiInfoCategory(Context ctx){
        List<EmojiModel> list = queryEmojiListByPackageId(ctx, -1000);
        if(list==null || list.isEmpty()) return null;
        EmojiCategoryModel model = new EmojiCategoryModel();
        model.setData(list);
        model.setName(ctx.getString(R.string.emoj_default_name));
        model.setPkgId(-1000);
        model.setScenario(0);
        model.setType(0);
        return model;
    }
}
