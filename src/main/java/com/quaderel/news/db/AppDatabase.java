package com.quaderel.news.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.quaderel.news.entity.ThreadEntity;
import com.quaderel.news.entity.ThreadListEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.gson.CoterieModel;

import java.util.List;

import app.config3.AppState;

/**
 * The login user and the community caches (groups, their threads, hot posts) of the app database,
 * all through AppContentProvider. A thread row keeps the thread's own fields plus its author's;
 * the list fields (last_page and the like) are repeated on every row of a page.
 */
public class AppDatabase {

    /** Thread columns filled from the thread's field of the same name. */
    private static final String[] THREAD_COLUMNS = {"title", "content", "group_id", "stickied", "created_at", "up",
            "total_replies", "url", "visits", "group_title", "group_type", "attachments_total", "index_num", "is_hot",
            "elite", "solution"};

    /** The hot posts table has the thread columns but elite and solution. */
    private static final String[] HOT_POST_COLUMNS = java.util.Arrays.copyOf(THREAD_COLUMNS, THREAD_COLUMNS.length - 2);

    /** Author columns and the author fields they hold. */
    private static final String[][] AUTHOR_COLUMNS = {{"author_id", "id"}, {"author_username", "username"},
            {"author_avatar", "avatar"}, {"author_medal_id", "medal_id"}, {"author_medal_desc", "medal_desc"}};

    /**
     * The login user as stored now; also becomes AppState.currentUser through the caller.
     */
    public static UserEntity loadLoginUser(Context ctx) {
        return DatabaseHelper.getUser(ctx);
    }

    /**
     * The login user, read once and then kept in AppState.currentUser.
     */
    public static UserEntity getLoginUser(Context ctx) {
        return DatabaseHelper.getLocalUser(ctx);
    }

    public static UserEntity getUser(Context ctx) {
        return DatabaseHelper.getLocalUser(ctx);
    }

    public static void deleteLoginUser(Context ctx) {
        DatabaseHelper.deleteUser(ctx);
    }

    /**
     * Drops the session token and the in-memory user.
     */
    public static void clearLoginState(Context ctx) {
        ctx.getContentResolver().delete(AppContentProvider.Token.CONTENT_URI, null, null);
        AppState.currentUser = null;
    }

    /**
     * Deletes the signed-in account's relationship rows (followers and following) that match the
     * selection; a null selection deletes them all.
     */
    public static int clearData(Context ctx, String selection, String[] selectionArgs) {
        return ctx.getContentResolver().delete(AppContentProvider.Relationship.CONTENT_URI, selection, selectionArgs);
    }

    public static void setGroupFlag(Context ctx, boolean flag) {
        DatabaseHelper.updateUserGroupFlag(ctx, flag);
        AppState.currentUser = DatabaseHelper.getUser(ctx);
    }

    /**
     * The cached group with that id, or null when it is not cached.
     */
    public static CoterieModel getGroup(Context ctx, String groupId) {
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(AppContentProvider.Groups.CONTENT_URI, null, "_id = ?",
                    new String[]{groupId}, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            JSONObject json = new JSONObject();
            for (String column : cursor.getColumnNames()) {
                int index = cursor.getColumnIndex(column);
                json.put("_id".equals(column) ? "id" : "index_num".equals(column) ? "index" : column,
                        cursor.getType(index) == Cursor.FIELD_TYPE_INTEGER ? (Object) cursor.getLong(index) : cursor.getString(index));
            }
            return JSON.parseObject(json.toJSONString(), CoterieModel.class, Feature.SupportNonPublicField);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Stores a page of a group's threads; returns the number of rows written.
     */
    public static int saveThreadList(Context ctx, ThreadListEntity list) {
        return save(ctx.getContentResolver(), AppContentProvider.Threads.CONTENT_URI, list, THREAD_COLUMNS);
    }

    public static ThreadListEntity parseThreadList(Cursor cursor) {
        return parse(cursor);
    }

    public static int getThreadCount(Context ctx, String groupId) {
        return count(ctx, AppContentProvider.Threads.threadListCountUri, "group_id = ?", new String[]{groupId});
    }

    public static int saveHotPosts(Context ctx, ThreadListEntity list) {
        return save(ctx.getContentResolver(), AppContentProvider.HotPosts.CONTENT_URI, list, HOT_POST_COLUMNS);
    }

    public static ThreadListEntity parseHotPosts(Cursor cursor) {
        return parse(cursor);
    }

    public static int getHotPostCount(Context ctx) {
        return count(ctx, AppContentProvider.HotPosts.hotPostsCountUri, null, null);
    }

    public static int clearHotPosts(Context ctx) {
        return ctx.getContentResolver().delete(AppContentProvider.HotPosts.CONTENT_URI, null, null);
    }

    private static int save(ContentResolver resolver, android.net.Uri uri, ThreadListEntity list, String[] columns) {
        if (list == null || list.getData() == null || list.getData().isEmpty()) {
            return 0;
        }
        JSONObject page = (JSONObject) JSON.toJSON(list);
        List<ThreadEntity> threads = list.getData();
        ContentValues[] values = new ContentValues[threads.size()];
        for (int i = 0; i < threads.size(); i++) {
            JSONObject thread = (JSONObject) JSON.toJSON(threads.get(i));
            ContentValues value = new ContentValues();
            value.put("_id", thread.getString("id"));
            for (String column : columns) {
                put(value, column, thread.get(column));
            }
            JSONObject author = thread.getJSONObject("author");
            if (author != null) {
                for (String[] column : AUTHOR_COLUMNS) {
                    put(value, column[0], author.get(column[1]));
                }
            }
            for (String column : new String[]{"per_page", "current_page", "last_page", "total"}) {
                put(value, column, page.get(column));
            }
            values[i] = value;
        }
        return resolver.bulkInsert(uri, values);
    }

    private static void put(ContentValues value, String column, Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof Boolean) {
            value.put(column, (Boolean) o ? 1 : 0);
        } else if (o instanceof Number) {
            value.put(column, ((Number) o).longValue());
        } else {
            value.put(column, o.toString());
        }
    }

    /**
     * Reads every row of the cursor back into one page; null when the cursor holds no row.
     */
    private static ThreadListEntity parse(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        JSONArray data = new JSONArray();
        int lastPage = 0;
        do {
            JSONObject thread = new JSONObject();
            thread.put("id", cursor.getString(cursor.getColumnIndex("_id")));
            for (String column : THREAD_COLUMNS) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0 && !cursor.isNull(index)) {
                    thread.put(column, cursor.getString(index));
                }
            }
            thread.put("stickied", cursor.getInt(cursor.getColumnIndex("stickied")) != 0);
            JSONObject author = new JSONObject();
            for (String[] column : AUTHOR_COLUMNS) {
                int index = cursor.getColumnIndex(column[0]);
                if (index >= 0 && !cursor.isNull(index)) {
                    author.put(column[1], cursor.getString(index));
                }
            }
            thread.put("author", author);
            lastPage = cursor.getInt(cursor.getColumnIndex("last_page"));
            data.add(thread);
        } while (cursor.moveToNext());
        JSONObject page = new JSONObject();
        page.put("data", data);
        page.put("last_page", lastPage);
        return JSON.parseObject(page.toJSONString(), ThreadListEntity.class, Feature.SupportNonPublicField);
    }

    private static int count(Context ctx, android.net.Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = ctx.getContentResolver().query(uri, null, selection, selectionArgs, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            if (cursor != null) cursor.close();
        }
    }
}
