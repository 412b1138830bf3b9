/*
 * Serves one SQLite database of cached news, banners, tabs, rankings, user, community, emoji,
 * shopping and address rows through a content provider under a single authority, plus a few values
 * kept in AppSharePreferences or ServerUrls instead of tables. Each of query, insert, bulkInsert,
 * update and delete runs the incoming URI through the static uriMatcher and switches on the
 * returned code to pick a table and an SQL shape. Codes a method has no branch for end
 * differently: delete and insert throw, update throws after its switch, query returns null and
 * bulkInsert returns 0. Every database call goes through the dbHelper built in onCreate, so
 * onCreate has to run before any other method. Writes mostly use replace, so a row whose key
 * already exists is overwritten, and many branches notify observers on a sibling URI rather than
 * the one passed in.
 */
package com.quaderel.news.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.Logger;

import app.config3.ServerUrls;

/**
 * Content provider whose public nested interfaces hold the URIs callers pass in or observe; the
 * private codes and table names below stay internal and are tied together only by the switch
 * statements in each method.
 */
public class AppContentProvider extends ContentProvider {

    /**
     * Authority used in every URI constant and every pattern registered with uriMatcher, so
     * changing it here changes every URI the class publishes and matches.
     */
    private static final String AUTHORITY = "com.quaderel.news";
    /**
     * Table name; used both in generated SQL and in the onCreate schema, so the two must stay in
     * step.
     */
    private static final String TABLE_NEWS = "news";
    /**
     * Match codes for the news table. UriMatcher.match returns these values and every method
     * switches on them alone, so each code must stay distinct from every other code in the class.
     */
    private static final int NEWS = 1;
    private static final int NEWS_ID = 2;
    private static final int NEWS_BACK_CACHE = 3;
    private static final int NEWS_FORWARD_CACHE = 4;
    private static final int NEWS_TOP_CACHE = 5;
    private static final int NEWS_CURRENT_TYPE_COUNT = 6;
    private static final int NEWS_DELETE = 7;
    private static final int NEWS_TOP_DIRTY = 8;
    /**
     * Banners table and its codes; BANNERS covers both the bare and the numeric form of the URI.
     */
    private static final String TABLE_BANNERS = "banners";
    private static final int BANNERS = 256;
    private static final int BANNERS_ID = 257;
    private static final int BANNERS_DELETE = 258;
    /**
     * Tabs table codes; TABS_COUNT is answered by a count query rather than by reading rows.
     */
    private static final String TABLE_TABS = "tabs";
    private static final int TABS = 512;
    private static final int TABS_COUNT = 513;
    /**
     * Rankings live in the new_rankings table, which onUpgrade creates in place of a table called
     * rankings.
     */
    private static final String TABLE_RANKINGS = "new_rankings";
    private static final int RANKINGS = 768;
    private static final int RANKINGS_COMPETITION_ID = 769;
    /**
     * APP_DELETE_CACHE clears banners and news together in delete; APP_URLS has no table and is
     * answered in query from ServerUrls.
     */
    private static final int APP_DELETE_CACHE = 1024;
    private static final int APP_URLS = 1280;
    /**
     * Table whose rows delete can trim down to a newest-rows window.
     */
    private static final String TABLE_NEWSIDS = "newsids";
    private static final int APP_NEWSIDS = 1536;

    /**
     * User table; USER_FOLLOW_UPDATE targets the same table but updates without notifying
     * observers.
     */
    private static final String TABLE_USER = "user";
    private static final int USER = 1792;
    private static final int USER_FOLLOW_UPDATE = 1793;

    /**
     * APP_TOKEN and LANGUAGE have no table: insert, query and delete read or write
     * AppSharePreferences for them.
     */
    private static final int APP_TOKEN = 2048;
    private static final int LANGUAGE = 2305;

    private static final String TABLE_REGION = "region";
    private static final int REGION = 2304;

    private static final String TABLE_RELATIONSHIP = "relationship";
    private static final int RELATIONSHIP = 2306;

    private static final String TABLE_MATCH_FAVOURITE = "match_favourite";
    private static final int MATCH_FAVOURITE = 2307;

    /**
     * Coterie list rows are keyed on (_id, groups_id) in the schema, so one _id can appear once
     * per group.
     */
    private static final String TABLE_COTERIE_LIST = "coterie_list";
    private static final int COTERIE_LIST = 2309;

    /**
     * Hot posts and thread list each have a plain row code and a count code answered by a count
     * query.
     */
    private static final String TABLE_HOTPOSTS = "hotposts";
    private static final int HOTPOSTS = 2310;
    private static final int HOTPOSTS_COUNT = 2311;

    private static final String TABLE_THREADLIST = "threadlist";
    private static final int THREADLIST = 2312;
    private static final int THREADLIST_COUNT = 2313;

    /**
     * Both codes update emoji_package_info; only the retry code can notify observers.
     */
    private static final int EMOJIS_PACKAGE_SORT_UPDATE = 8196;
    private static final int EMOJIS_PACKAGE_RETRY_UPDATE = 8194;

    private static final String TABLE_MATCH_TABS = "match_tabs";
    private static final int MATCH_TABS = 8197;

    private static final String TABLE_VIDEO_TABS = "video_tabs";
    private static final int VIDEO_TABS = 8198;

    /**
     * Search history rows are keyed by keyword, so inserting an existing keyword replaces its row.
     */
    private static final String TABLE_SEARCH_HISTORY = "search_history";
    private static final int SEARCH_HISTORY = 4096;

    private static final String TABLE_EMOJIS = "emojis";
    private static final int EMOJIS = 4097;
    private static final int EMOJIS_COUNT = 4103;
    private static final String TABLE_EMOJIS_FOR_CHAT_ROOM = "emojis_for_chat_room";
    private static final int EMOJIS_FOR_CHAT_ROOM = 4102;

    /**
     * Shopping car codes: the count code sums item_count while the item-code code counts rows.
     */
    private static final String TABLE_SHOPPING_CAR = "shopping_car";
    private static final int SHOPPING_CAR = 4098;
    private static final int SHOPPING_CAR_COUNT = 4100;
    private static final int SHOPPING_CAR_ITEM_CODE = 4101;

    private static final String TABLE_MALL_ADDRESS = "mall_address";
    private static final int MALL_ADDRESS = 4099;

    private static final String TABLE_EMOJI_PACKAGE_INFO = "emoji_package_info";
    private static final int EMOJI_PACKAGE_INFO = 8193;

    private static final String TABLE_EMOJI_INFO = "emoji_info";
    private static final int EMOJI_INFO = 8195;

    /**
     * With -1 as the root code, match returns -1 for a URI fitting no pattern, which reaches each
     * switch's default or no branch at all.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-1);

    static {
        // A # segment matches one number; branches that need it read it back with
        // ContentUris.parseId.
        uriMatcher.addURI(AUTHORITY, "news", NEWS);
        uriMatcher.addURI(AUTHORITY, "news/#", NEWS_ID);
        // The number after news/count is the type whose rows query counts.
        uriMatcher.addURI(AUTHORITY, "news/count/#", NEWS_CURRENT_TYPE_COUNT);
        uriMatcher.addURI(AUTHORITY, "news/delete", NEWS_DELETE);
        // The number after the prev and next top paths is a row offset, not an _id.
        uriMatcher.addURI(AUTHORITY, "news_prev_top/#", NEWS_BACK_CACHE);
        uriMatcher.addURI(AUTHORITY, "news_next_top/#", NEWS_FORWARD_CACHE);
        // news_top/# maps to the same code as news_next_top/#, so both run the same offset query.
        uriMatcher.addURI(AUTHORITY, "news_top/#", NEWS_FORWARD_CACHE);
        uriMatcher.addURI(AUTHORITY, "news/top_dirty", NEWS_TOP_DIRTY);

        // Both banners and banners/# map to BANNERS; insert and bulkInsert ignore the number,
        // while query reads it as the banner type.
        uriMatcher.addURI(AUTHORITY, "banners/#", BANNERS);
        uriMatcher.addURI(AUTHORITY, "banners", BANNERS);
        uriMatcher.addURI(AUTHORITY, "banners/delete", BANNERS_DELETE);
        // banners/count maps to BANNERS_ID, which query answers with the number of banner rows.
        uriMatcher.addURI(AUTHORITY, "banners/count", BANNERS_ID);
        uriMatcher.addURI(AUTHORITY, "tabs/count", TABS_COUNT);
        uriMatcher.addURI(AUTHORITY, "tabs", TABS);

        uriMatcher.addURI(AUTHORITY, "new_rankings", RANKINGS);
        uriMatcher.addURI(AUTHORITY, "new_rankings/#", RANKINGS_COMPETITION_ID);
        uriMatcher.addURI(AUTHORITY, "delete_cache", APP_DELETE_CACHE);

        uriMatcher.addURI(AUTHORITY, "urls", APP_URLS);
        // Both newsids forms map to APP_NEWSIDS; delete reads the trailing number as a keep count,
        // so it works on the numeric form.
        uriMatcher.addURI(AUTHORITY, "newsids", APP_NEWSIDS);
        uriMatcher.addURI(AUTHORITY, "newsids/#", APP_NEWSIDS);

        // user and user/# share USER; delete treats a second path segment as the _id of the row to
        // remove.
        uriMatcher.addURI(AUTHORITY, "user", USER);
        // Registered before user/#, but the literal path update/follow and a numeric segment never
        // compete, since # matches digits only.
        uriMatcher.addURI(AUTHORITY, "user/update/follow", USER_FOLLOW_UPDATE);
        uriMatcher.addURI(AUTHORITY, "user/#", USER);
        uriMatcher.addURI(AUTHORITY, "token", APP_TOKEN);
        uriMatcher.addURI(AUTHORITY, "region", REGION);
        uriMatcher.addURI(AUTHORITY, "language", LANGUAGE);
        uriMatcher.addURI(AUTHORITY, "relationship", RELATIONSHIP);

        // The number on match_favourite/# is not used to filter in any method; only the where
        // clause or selection decides the rows.
        uriMatcher.addURI(AUTHORITY, "match_favourite", MATCH_FAVOURITE);
        uriMatcher.addURI(AUTHORITY, "match_favourite/#", MATCH_FAVOURITE);
        uriMatcher.addURI(AUTHORITY, "coterie_list", COTERIE_LIST);

        uriMatcher.addURI(AUTHORITY, "hotposts", HOTPOSTS);
        uriMatcher.addURI(AUTHORITY, "hotposts/count", HOTPOSTS_COUNT);

        uriMatcher.addURI(AUTHORITY, "threadlist", THREADLIST);
        uriMatcher.addURI(AUTHORITY, "threadlist/count", THREADLIST_COUNT);

        uriMatcher.addURI(AUTHORITY, "search_history", SEARCH_HISTORY);

        uriMatcher.addURI(AUTHORITY, "emojis", EMOJIS);
        uriMatcher.addURI(AUTHORITY, "emojis/count", EMOJIS_COUNT);
        uriMatcher.addURI(AUTHORITY, "emojis_for_chat_room", EMOJIS_FOR_CHAT_ROOM);
        // Two update URIs for the same emoji_package_info table, told apart only by whether
        // observers are notified.
        uriMatcher.addURI(AUTHORITY, "emoji_package_info/update/sort", EMOJIS_PACKAGE_SORT_UPDATE);
        uriMatcher.addURI(AUTHORITY, "emoji_package_info/update/retry", EMOJIS_PACKAGE_RETRY_UPDATE);

        uriMatcher.addURI(AUTHORITY, "shopping_car", SHOPPING_CAR);
        uriMatcher.addURI(AUTHORITY, "shopping_car/count", SHOPPING_CAR_COUNT);
        // itemcode here is a path word; query answers it with a row count, not with a lookup by
        // item code.
        uriMatcher.addURI(AUTHORITY, "shopping_car/itemcode", SHOPPING_CAR_ITEM_CODE);

        uriMatcher.addURI(AUTHORITY, "mall_address", MALL_ADDRESS);
        uriMatcher.addURI(AUTHORITY, "emoji_package_info", EMOJI_PACKAGE_INFO);
        uriMatcher.addURI(AUTHORITY, "emoji_info", EMOJI_INFO);

        uriMatcher.addURI(AUTHORITY, "match_tabs", MATCH_TABS);
        uriMatcher.addURI(AUTHORITY, "video_tabs", VIDEO_TABS);

    }

    /**
     * Notified after delete clears the banners and news caches; it also matches the
     * APP_DELETE_CACHE pattern.
     */
    public static final Uri CONTENT_DELETE_CACHE_URI = Uri.parse("content://" + AUTHORITY + "/delete_cache");
    /**
     * Created in onCreate and shared by every branch of every method; it opens the database file
     * on first use.
     */
    public FootballDatabaseHelper dbHelper;

    /**
     * shoppingCarCountUri yields the summed item_count and shoppingCarItemCodeUri the row count;
     * shoppingCarUri is both the data URI and the notification target after bulk insert and
     * delete.
     */
    public interface ShoppingCarUris {
        Uri shoppingCarUri = Uri.parse("content://" + AUTHORITY + "/shopping_car");
        Uri shoppingCarCountUri = Uri.parse("content://" + AUTHORITY + "/shopping_car/count");
        Uri shoppingCarItemCodeUri = Uri.parse("content://" + AUTHORITY + "/shopping_car/itemcode");
    }

    /**
     * Data and notification URI for the mall address table.
     */
    public interface MallAddress {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/mall_address");
    }

    /**
     * The sort and retry URIs route update to the package table; the retry URI is also the one
     * notified when such an update sets retry to -1.
     */
    public interface EmojiPackageInfo {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/emoji_package_info");
        Uri UPDATE_EMOJI_PACKAGE_SORT_URI = Uri.parse("content://" + AUTHORITY + "/emoji_package_info/update/sort");
        Uri UPDATE_EMOJI_PACKAGE_RETRY_URI = Uri.parse("content://" + AUTHORITY + "/emoji_package_info/update/retry");
    }

    /**
     * CONTENT_URI routes queries and writes; the small, big and delete URIs serve as notification
     * targets only, since uriMatcher has no patterns for them. bulkInsert picks small for type 0
     * and big otherwise.
     */
    public interface EmojiInfo {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/emoji_info");
        Uri emojiInfoSmallUri = Uri.parse("content://" + AUTHORITY + "/emoji_info/small");
        Uri emojiInfoBigUri = Uri.parse("content://" + AUTHORITY + "/emoji_info/big");
        Uri CONTENT_DELETE_URI = Uri.parse("content://" + AUTHORITY + "/emoji_info/delete");
    }

    /**
     * Data and notification URI for the match tabs table.
     */
    public interface MatchTabs {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/match_tabs");
    }

    /**
     * Data and notification URI for the video tabs table.
     */
    public interface VideoTabs {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/video_tabs");
    }

    /**
     * Search history URI; writes through it send no notification.
     */
    public interface SearchHistory {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/search_history");
    }

    /**
     * emojisCountUri returns one row holding the total emoji count.
     */
    public interface EmojisUris {
        Uri emojisUri = Uri.parse("content://" + AUTHORITY + "/emojis");
        Uri emojisCountUri = Uri.parse("content://" + AUTHORITY + "/emojis/count");
    }

    /**
     * URI for the chat room emoji table, also notified after a bulk insert.
     */
    public interface EmojisForChatRoomUris {
        Uri emojisForChatRoomUri = Uri.parse("content://" + AUTHORITY + "/emojis_for_chat_room");
    }

    /**
     * The insert and delete URIs are notification targets only: insert appends the new rowid,
     * delete appends the id parsed from the request or 0, and bulkInsert notifies the insert URI
     * with nothing appended.
     */
    public interface MatchFavourite {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/match_favourite");
        Uri CONTENT_INSERT_URI = Uri.parse("content://" + AUTHORITY + "/match_favourite/insert");
        Uri CONTENT_DELETE_URI = Uri.parse("content://" + AUTHORITY + "/match_favourite/delete");
    }

    /**
     * hotPostsCountUri returns one row holding the number of hot posts.
     */
    public interface HotPosts {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/hotposts");
        Uri hotPostsCountUri = Uri.parse("content://" + AUTHORITY + "/hotposts/count");
    }

    /**
     * Observers of a group's threads listen on CONTENT_URI with the group id appended, which
     * bulkInsert notifies.
     */
    public interface Threads {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/threadlist");
        Uri threadListCountUri = Uri.parse("content://" + AUTHORITY + "/threadlist/count");
    }

    /**
     * coterieListUpdateUri is notified by update; insert notifies CONTENT_URI with the groups_id
     * value appended.
     */
    public interface Groups {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/coterie_list");
        Uri coterieListUpdateUri = Uri.parse("content://" + AUTHORITY + "/coterie_list/update");
    }

    /**
     * Relationship URI; insert and bulkInsert notify it without an id.
     */
    public interface Relationship {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/relationship");
    }

    /**
     * UPDATE_FOLLOW_URI routes an update that sends no notification; CONTENT_UPDATE_URI has no
     * pattern and is only notified after an update through CONTENT_URI.
     */
    public interface User {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/user");
        Uri UPDATE_FOLLOW_URI = Uri.parse("content://" + AUTHORITY + "/user/update/follow");
        Uri CONTENT_UPDATE_URI = Uri.parse("content://" + AUTHORITY + "/user/update");
    }

    /**
     * Rankings URI; bulkInsert replaces the whole table and then notifies this URI.
     */
    public interface Rankings {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/new_rankings");
    }

    /**
     * Region URI; bulkInsert replaces the whole region table.
     */
    public interface Region {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/region");
    }

    /**
     * Language URI backed by AppSharePreferences; query returns a single-column cursor holding the
     * stored int.
     */
    public interface Language {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/language");
    }

    /**
     * Token URI backed by AppSharePreferences; query returns null when no token is stored.
     */
    public interface Token {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/token");
    }

    /**
     * newsTopUri, newsPrevTopUri and newsNextTopUri need an offset appended and CONTENT_COUNT_URI
     * needs a type appended before they match; newsBulkUri is only a notification target for bulk
     * inserts.
     */
    public interface News {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/news");
        Uri newsTopUri = Uri.parse("content://" + AUTHORITY + "/news_top");
        Uri CONTENT_DELETE_URI = Uri.parse("content://" + AUTHORITY + "/news/delete");
        Uri newsTopDirtyUri = Uri.parse("content://" + AUTHORITY + "/news/top_dirty");
        Uri newsPrevTopUri = Uri.parse("content://" + AUTHORITY + "/news_prev_top");
        Uri newsNextTopUri = Uri.parse("content://" + AUTHORITY + "/news_next_top");
        Uri CONTENT_COUNT_URI = Uri.parse("content://" + AUTHORITY + "/news/count");
        Uri newsBulkUri = Uri.parse("content://" + AUTHORITY + "/news/bulk");
    }

    /**
     * Inherits every News constant; referenced through Banners, CONTENT_URI names the banners URI
     * because the inner field hides the inherited one.
     */
    public interface Banners extends News {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/banners");
        Uri bannersCountUri = Uri.parse("content://" + AUTHORITY + "/banners/count");
        Uri bannersDeleteUri = Uri.parse("content://" + AUTHORITY + "/banners/delete");
        Uri bannersBulkUri = Uri.parse("content://" + AUTHORITY + "/banners/bulk");
    }

    /**
     * tabsCountUri returns one row holding the number of tabs.
     */
    public interface Tabs {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/tabs");
        Uri tabsCountUri = Uri.parse("content://" + AUTHORITY + "/tabs/count");
    }

    /**
     * Append a number to CONTENT_URI for delete to keep only the newest rows; the bare URI serves
     * queries, inserts and updates.
     */
    public interface NewsIds {
        Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/newsids");
    }

    /**
     * Writes an array of rows in one transaction per call and returns how many replace calls
     * produced a positive rowid. Every branch has the same frame: begin a transaction, return 0
     * for an empty array, replace each row, mark success, end the transaction in finally. Tabs,
     * rankings, region, match tabs, video tabs and news through top_dirty are emptied first, so
     * the batch becomes the whole table; banners are cleared only for the batch's type; the other
     * tables merge into existing rows. An unmatched URI writes nothing and returns 0.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case NEWS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // The transaction opens before the null check, so the null branch below has to end
                // it as well.
                db.beginTransaction();
                int type = 0;
                if (values != null) {
                    try {
                        // Returning here still runs finally, which ends the transaction without
                        // marking success; nothing was written, so nothing is lost.
                        if (values.length < 1) {
                            return 0;
                        }
                        // Only the first row's type is read, and here it is used just for the log;
                        // rows of other types in the same batch are written as given.
                        if (values[0].containsKey("type")) {
                            type = values[0].getAsInteger("type");
                        } else
                            type = 0;
                        for (ContentValues value : values) {
                            // replace inserts the row or, when the (_id, type) key already exists,
                            // deletes the old row and inserts the new one; it returns the new
                            // rowid or -1 on error, so only positive results are counted.
                            long raw = db.replace(TABLE_NEWS, null, value);
                            if (raw > 0) {
                                Uri itemsUri = ContentUris.withAppendedId(News.CONTENT_URI, raw);
                                count++;
                            }
                        }
                        // An exception from replace skips this line, so endTransaction in finally
                        // rolls back the whole batch and the exception reaches the caller.
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert NEWS:type=" + type + " count=" + count);
                        // Observers of newsBulkUri hear about every bulk news write, with no type
                        // appended, whether the batch committed or not.
                        getContext().getContentResolver().notifyChange(News.newsBulkUri, null);
                    }
                } else {
                    // A null array ends the untouched transaction, logs zeros, notifies, and
                    // leaves count at 0 for the return.
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert NEWS:type=" + 0 + " count=" + 0);
                    getContext().getContentResolver().notifyChange(News.newsBulkUri, null);
                }
                break;
            }
            case NEWS_TOP_DIRTY: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                int type = 0;
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        if (values[0].containsKey("type")) {
                            type = values[0].getAsInteger("type");
                        } else
                            type = 0;
                        // Every news row of every type is deleted before writing, so after commit
                        // the table holds only this batch; because the delete shares the
                        // transaction, a failure midway restores the old rows.
                        db.delete(TABLE_NEWS, null, null);
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_NEWS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert NEWS_TOP_DIRTY:type=" + type + " count=" + count);
                        getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(News.newsBulkUri, type), null);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert NEWS_TOP_DIRTY:type=" + 0 + " count=" + 0);
                    getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(News.newsBulkUri, 0), null);
                }
                break;
            }
            case BANNERS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                int type = 0;
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        if (values[0].containsKey("type")) {
                            type = values[0].getAsInteger("type");
                        } else
                            type = 0;
                        // Only banners of the first row's type are cleared: a batch starting with
                        // type 2 removes the old type-2 rows and leaves other types in place. The
                        // integer is written straight into the SQL text.
                        db.delete(TABLE_BANNERS, "type = " + type, null);
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_BANNERS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert BANNERS: type=" + type + " count=" + count);
                        // Notifies bannersBulkUri with the same type appended, for example
                        // banners/bulk/2.
                        getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(Banners.bannersBulkUri, type), null);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert BANNERS: type=" + 0 + " count=" + 0);
                    getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(Banners.bannersBulkUri, 0), null);
                }
                break;
            }
            case TABS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        // The tabs table is emptied first, so the committed state is exactly this
                        // batch.
                        db.delete(TABLE_TABS, null, null);
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_TABS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert TABS: count=" + count);
                        // The notification sits in finally, so observers hear from this branch on
                        // every path, including the early return for an empty array and a
                        // rolled-back batch.
                        getContext().getContentResolver().notifyChange(Tabs.CONTENT_URI, null);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert TABS: count=" + count);
                    getContext().getContentResolver().notifyChange(Tabs.CONTENT_URI, null);
                }
                break;
            }
            case RANKINGS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        // Rankings are fully replaced by the batch, inside the same transaction as
                        // the inserts.
                        db.delete(TABLE_RANKINGS, null, null);
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_RANKINGS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert Rankings: count=" + count);
                        getContext().getContentResolver().notifyChange(Rankings.CONTENT_URI, null);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert Rankings: count=" + count);
                    getContext().getContentResolver().notifyChange(Rankings.CONTENT_URI, null);
                }
                break;
            }
            case APP_NEWSIDS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        // No delete first: rows merge into newsids by _id, and a repeated _id
                        // replaces the older row.
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_NEWSIDS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        // Sent inside try after success is marked, so an exception skips it and
                        // only batches that commit notify.
                        getContext().getContentResolver().notifyChange(NewsIds.CONTENT_URI, null);
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert CoterieList: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert CoterieList: count=" + count);
                }
                break;
            }
            case REGION: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        // Regions are fully replaced by the batch.
                        db.delete(TABLE_REGION, null, null);
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_REGION, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert Region: count=" + count);
                        getContext().getContentResolver().notifyChange(Region.CONTENT_URI, null);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert Region: count=" + count);
                    getContext().getContentResolver().notifyChange(Region.CONTENT_URI, null);
                }
                break;
            }
            case RELATIONSHIP: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        // Relationship rows merge by _id; nothing is cleared first.
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_RELATIONSHIP, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        getContext().getContentResolver().notifyChange(Relationship.CONTENT_URI, null);
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert Relationship: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert Relationship: count=" + count);
                }
                break;
            }
            case MATCH_FAVOURITE: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_MATCH_FAVOURITE, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        // Unlike single inserts, which append the rowid, the bulk path notifies
                        // the insert URI with no id.
                        getContext().getContentResolver().notifyChange(MatchFavourite.CONTENT_INSERT_URI, null);
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert Relationship: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert Relationship: count=" + count);
                }
                break;
            }
            case COTERIE_LIST: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        for (ContentValues value : values) {
                            // Rows merge on the (_id, groups_id) key, so the same _id under
                            // another group adds a row instead of replacing one.
                            long raw = db.replace(TABLE_COTERIE_LIST, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        getContext().getContentResolver().notifyChange(Groups.CONTENT_URI, null);
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert CoterieList: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert CoterieList: count=" + count);
                }
                break;
            }
            case HOTPOSTS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_HOTPOSTS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        getContext().getContentResolver().notifyChange(HotPosts.CONTENT_URI, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert HostPosts: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert HostPosts: count=" + count);
                }
                break;
            }
            case THREADLIST: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        // -10000 marks "not yet found"; the first row carrying group_id sets it
                        // and later rows do not change it. Rows with group_id 42 lead to a
                        // notification on threadlist/42, and a batch with no group_id notifies
                        // threadlist/-10000.
                        int groupId = -10000;
                        for (ContentValues value : values) {
                            if (groupId == -10000 && value != null && value.containsKey("group_id")) {
                                groupId = value.getAsInteger("group_id");
                            }
                            // Thread rows are keyed by _id alone, so a thread seen before under
                            // another group is replaced and takes the new group_id.
                            long raw = db.replace(TABLE_THREADLIST, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(Threads.CONTENT_URI, groupId), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert threadlist: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert threadlist: count=" + count);
                }
                break;
            }
            case EMOJIS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        for (ContentValues value : values) {
                            // Emoji rows are keyed on (pkg_version, filename), so the same file in
                            // a new package version adds a row.
                            long raw = db.replace(TABLE_EMOJIS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        getContext().getContentResolver().notifyChange(EmojisUris.emojisUri, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert Emojis: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert Emojis: count=" + count);
                }
                break;
            }
            case SHOPPING_CAR: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        for (ContentValues value : values) {
                            // Shopping car rows are keyed by item_code; re-sending an item
                            // replaces its row and its item_count.
                            long raw = db.replace(TABLE_SHOPPING_CAR, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        getContext().getContentResolver().notifyChange(ShoppingCarUris.shoppingCarUri, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert shopping car: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert shopping car: count=" + count);
                }
                break;
            }
            case MALL_ADDRESS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        for (ContentValues value : values) {
                            // Addresses are keyed by id, so a batch updates existing addresses in
                            // place.
                            long raw = db.replace(TABLE_MALL_ADDRESS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        getContext().getContentResolver().notifyChange(MallAddress.CONTENT_URI, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert mall_address: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert mall_address: count=" + count);
                }
                break;
            }
            case EMOJIS_FOR_CHAT_ROOM: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        for (ContentValues value : values) {
                            // Same frame as the emoji table above, with the chat room table and
                            // its own notification URI.
                            long raw = db.replace(TABLE_EMOJIS_FOR_CHAT_ROOM, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        getContext().getContentResolver().notifyChange(EmojisForChatRoomUris.emojisForChatRoomUri, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert Emojis: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert Emojis: count=" + count);
                }
                break;
            }
            case EMOJI_PACKAGE_INFO: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        for (ContentValues value : values) {
                            // Package rows are keyed by _id and merged; nothing is cleared first.
                            long raw = db.replace(TABLE_EMOJI_PACKAGE_INFO, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        getContext().getContentResolver().notifyChange(EmojiPackageInfo.CONTENT_URI, null);
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert emoji package info: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert emoji package info: count=" + count);
                }
                break;
            }
            case EMOJI_INFO: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        // The first row's type picks the notification URI: 0 gives
                        // emoji_info/small, any other value emoji_info/big.
                        int type = 0;
                        if (values[0].containsKey("type")) {
                            type = values[0].getAsInteger("type");
                        }
                        for (ContentValues value : values) {
                            // Besides the _id key, pkg_id_cn_name is UNIQUE, so replace also
                            // deletes any other row holding the same pkg_id_cn_name before
                            // inserting.
                            long raw = db.replace(TABLE_EMOJI_INFO, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                        // Observers are told only when at least one row was written.
                        if (count > 0) {
                            getContext().getContentResolver().notifyChange(type == 0 ? EmojiInfo.emojiInfoSmallUri : EmojiInfo.emojiInfoBigUri, null);
                        }

                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert emoji info: count=" + count);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert emoji info: count=" + count);
                }
                break;
            }
            case MATCH_TABS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        // Match tabs are fully replaced by the batch.
                        db.delete(TABLE_MATCH_TABS, null, null);
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_MATCH_TABS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert MatchTabs: count=" + count);
                        getContext().getContentResolver().notifyChange(MatchTabs.CONTENT_URI, null);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert MatchTabs: count=" + count);
                    getContext().getContentResolver().notifyChange(MatchTabs.CONTENT_URI, null);
                }
                break;
            }
            case VIDEO_TABS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.beginTransaction();
                if (values != null) {
                    try {
                        if (values.length < 1) {
                            return 0;
                        }
                        // Video tabs are fully replaced by the batch; the log label is shared with
                        // the tabs branch.
                        db.delete(TABLE_VIDEO_TABS, null, null);
                        for (ContentValues value : values) {
                            long raw = db.replace(TABLE_VIDEO_TABS, null, value);
                            if (raw > 0) {
                                count++;
                            }
                        }
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                        Logger.info("AppContentProvider", "bulkInsert TABS: count=" + count);
                        getContext().getContentResolver().notifyChange(VideoTabs.CONTENT_URI, null);
                    }
                } else {
                    db.endTransaction();
                    Logger.info("AppContentProvider", "bulkInsert TABS: count=" + count);
                    getContext().getContentResolver().notifyChange(VideoTabs.CONTENT_URI, null);
                }
                break;
            }
        }
        // Reached by every branch that breaks and by unmatched URIs, which leave count at 0.
        return count;
    }

    /**
     * Removes rows from the table chosen by the URI code and mostly returns
     * SQLiteDatabase.delete's row count. The shopping car and mall address branches instead return
     * 0 on success and -1 otherwise, the token branch always returns 1, and unmatched URIs throw.
     * A null where clause passed to delete removes every row of the table.
     */
    @Override
    public int delete(Uri uri, String whereClause, String[] whereArgs) {
        // Holds the number parsed from the URI for the branches that read one.
        long id = 0;
        int a;
        switch (uriMatcher.match(uri)) {
            case NEWS_DELETE:
                // News rows are removed without notifying observers.
                a = dbHelper.getWritableDatabase().delete(TABLE_NEWS, whereClause, whereArgs);
                Logger.debug("AppContentProvider", "NEWS_DELETE:" + a);
                return a;
            case BANNERS_DELETE:
                a = dbHelper.getWritableDatabase().delete(TABLE_BANNERS, whereClause, whereArgs);
                Logger.debug("AppContentProvider", "BANNERS_DELETE:" + a);
                return a;
            case APP_DELETE_CACHE:
                // Deletes from banners and then from news with the same clause and args, so the
                // clause may name only columns both tables have, such as type or _id; the sum of
                // both counts is returned. The two deletes are not wrapped in a transaction.
                a = dbHelper.getWritableDatabase().delete(TABLE_BANNERS, whereClause, whereArgs)
                        + dbHelper.getWritableDatabase().delete(TABLE_NEWS, whereClause, whereArgs);
                Logger.debug("AppContentProvider", "APP_DELETE_CACHE:" + a);
                getContext().getContentResolver().notifyChange(CONTENT_DELETE_CACHE_URI, null);
                return a;
            case TABS:
                return dbHelper.getWritableDatabase().delete(TABLE_TABS, whereClause, whereArgs);
            case RANKINGS:
                return dbHelper.getWritableDatabase().delete(TABLE_RANKINGS, whereClause, whereArgs);
            case APP_NEWSIDS: {
                // parseId reads the last path segment, so this branch works on newsids/#; the
                // number is how far down the newest-first list the cut is made.
                id = ContentUris.parseId(uri);
                Cursor cursor = null;
                long positionId = 0;
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // keep only the newest `id` rows: find the _id at that offset
                try {
                    if (id != 0) {
                        // The LIMIT is spliced into the order-by text: sorted by _id descending,
                        // limit id, 1 skips id rows and returns the next. With _id values 1 to 10
                        // and id 3, rows 10, 9 and 8 are skipped and 7 is returned.
                        cursor = db.query(TABLE_NEWSIDS, new String[]{BaseColumns._ID}, whereClause, whereArgs, null, null,
                                BaseColumns._ID + " DESC limit " + id + " , 1 ");
                        if (cursor != null && cursor.moveToFirst()) {
                            positionId = cursor.getInt(0);
                        }
                    }
                } finally {
                    if (cursor != null)
                        cursor.close();
                }

                // The caller's clause is replaced by _id < positionId, so it only filtered the
                // lookup above; with positionId 7 the delete removes rows 1 to 6 and rows 7 to 10
                // remain.
                if (positionId > 0) {
                    whereArgs = new String[]{String.valueOf(positionId)};
                    whereClause = BaseColumns._ID + " < ? ";
                } else if (id != 0) {
                    return 0;
                }

                a = db.delete(TABLE_NEWSIDS, whereClause, whereArgs);
                Logger.debug("AppContentProvider", "Delete NEWSIDS:" + a + " id:" + positionId);
                return a;
            }
            case USER: {
                // user/5 has path segments [user, 5], so more than one segment means an id was
                // given and the caller's clause is ignored in favor of _id = 5.
                if (uri.getPathSegments().size() > 1) {
                    id = ContentUris.parseId(uri);
                    a = dbHelper.getWritableDatabase().delete(TABLE_USER, BaseColumns._ID + " = " + id, null);
                } else {
                    a = dbHelper.getWritableDatabase().delete(TABLE_USER, whereClause, whereArgs);
                }
                // Notified whether or not any row was removed.
                getContext().getContentResolver().notifyChange(User.CONTENT_URI, null);
                return a;
            }
            case APP_TOKEN: {
                // The token lives in preferences, so clearing it touches no table and always
                // reports one removal.
                AppSharePreferences.clearToken(getContext());
                return 1;
            }
            case RELATIONSHIP: {
                return dbHelper.getWritableDatabase().delete(TABLE_RELATIONSHIP, whereClause, whereArgs);
            }
            case MATCH_FAVOURITE: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // raw stays 0 when the URI has no numeric segment; it only shapes the notification
                // URI and never filters the delete.
                long raw = 0;
                try {
                    raw = ContentUris.parseId(uri);
                } catch (Exception e) {
                    // uri carries no id
                }
                int result = db.delete(TABLE_MATCH_FAVOURITE, whereClause, whereArgs);
                if (result > 0) {
                    // Sent only when rows were removed; a bare match_favourite URI notifies
                    // match_favourite/delete/0, while match_favourite/7 notifies
                    // match_favourite/delete/7.
                    getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(MatchFavourite.CONTENT_DELETE_URI, raw), null);
                }
                return result;
            }
            case COTERIE_LIST: {
                return dbHelper.getWritableDatabase().delete(TABLE_COTERIE_LIST, whereClause, whereArgs);
            }
            case HOTPOSTS: {
                return dbHelper.getWritableDatabase().delete(TABLE_HOTPOSTS, whereClause, whereArgs);
            }
            case THREADLIST: {
                return dbHelper.getWritableDatabase().delete(TABLE_THREADLIST, whereClause, whereArgs);
            }
            case SEARCH_HISTORY: {
                return dbHelper.getWritableDatabase().delete(TABLE_SEARCH_HISTORY, whereClause, whereArgs);
            }
            case EMOJIS: {
                return dbHelper.getWritableDatabase().delete(TABLE_EMOJIS, whereClause, whereArgs);
            }
            case EMOJIS_FOR_CHAT_ROOM: {
                return dbHelper.getWritableDatabase().delete(TABLE_EMOJIS_FOR_CHAT_ROOM, whereClause, whereArgs);
            }
            case SHOPPING_CAR: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // An empty or null clause returns -1 without touching the table, so this branch
                // can never empty the whole shopping car.
                if (TextUtils.isEmpty(whereClause)) {
                    return -1;
                }
                try {
                    db.delete(TABLE_SHOPPING_CAR, whereClause, whereArgs);
                    getContext().getContentResolver().notifyChange(ShoppingCarUris.shoppingCarUri, null);
                    // Reports 0 on success no matter how many rows matched; a thrown error falls
                    // through to -1.
                    return 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }
            case MALL_ADDRESS: {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // Same rule as the shopping car: a where clause is required, and the result is 0
                // or -1 rather than a row count.
                if (TextUtils.isEmpty(whereClause)) {
                    return -1;
                }
                try {
                    db.delete(TABLE_MALL_ADDRESS, whereClause, whereArgs);
                    getContext().getContentResolver().notifyChange(MallAddress.CONTENT_URI, null);
                    return 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return -1;
            }
            case EMOJI_PACKAGE_INFO: {
                return dbHelper.getWritableDatabase().delete(TABLE_EMOJI_PACKAGE_INFO, whereClause, whereArgs);
            }
            case EMOJI_INFO: {
                // Observers of the emoji delete URI are told only when at least one row went away.
                int result = dbHelper.getWritableDatabase().delete(TABLE_EMOJI_INFO, whereClause, whereArgs);
                if (result > 0) {
                    getContext().getContentResolver().notifyChange(EmojiInfo.CONTENT_DELETE_URI, null);
                }
                return result;
            }
            case MATCH_TABS: {
                return dbHelper.getWritableDatabase().delete(TABLE_MATCH_TABS, whereClause, whereArgs);
            }
            case VIDEO_TABS: {
                return dbHelper.getWritableDatabase().delete(TABLE_VIDEO_TABS, whereClause, whereArgs);
            }
            default:
                // Reached by every code without a branch here, including the count and update-only
                // codes.
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Throws for every URI, matched or not, so no MIME type is ever reported.
     */
    @Override
    public String getType(Uri uri) {
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    /**
     * Writes one row with replace and returns its URI built from the new rowid, or null when
     * replace returns -1 or the branch stores to preferences. Which URI is notified differs per
     * branch, and several branches notify nothing. Unmatched URIs throw.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        switch (uriMatcher.match(uri)) {
            case NEWS:
                Logger.debug("AppContentProvider", "NEWS:" + values.toString());
                // On success observers of news/<rowid> are told, which also reaches observers of
                // the news URI that listen to descendants.
                long raw = dbHelper.getWritableDatabase().replace(TABLE_NEWS, null, values);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(News.CONTENT_URI, raw);
                    getContext().getContentResolver().notifyChange(itemsUri, null);
                    return itemsUri;
                }
                break;
            case NEWS_TOP_DIRTY:
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // All news rows are deleted before this single row is written, outside any
                // transaction, so afterwards the table holds at most this one row.
                db.delete(TABLE_NEWS, null, null);
                // The values are copied so rewriting redirect does not alter the caller's object.
                ContentValues value = new ContentValues(values);
                // getAsBoolean reads redirect as a boolean, and it is stored back as 1 for true
                // and 0 for false to fit the INTEGER column.
                if (value.containsKey("redirect"))
                    value.put("redirect", value.getAsBoolean("redirect") ? 1 : 0);
                Logger.debug("AppContentProvider", "NEWS_TOP_DIRTY:" + value);
                raw = db.replace(TABLE_NEWS, null, value);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(News.CONTENT_URI, raw);
                    getContext().getContentResolver().notifyChange(itemsUri, null);
                    return itemsUri;
                }
                break;
            case BANNERS:
                value = new ContentValues(values);
                // getAsInteger turns a numeric string such as "1" into the integer 1 before the
                // row is stored.
                if (value.containsKey("redirect"))
                    value.put("redirect", value.getAsInteger("redirect"));
                raw = dbHelper.getWritableDatabase().replace(TABLE_BANNERS, null, value);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(Banners.CONTENT_URI, raw);
                    getContext().getContentResolver().notifyChange(itemsUri, null);
                    return itemsUri;
                }
                break;
            case TABS:
                raw = dbHelper.getWritableDatabase().replace(TABLE_TABS, null, values);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(Tabs.CONTENT_URI, raw);
                    getContext().getContentResolver().notifyChange(itemsUri, null);
                    return itemsUri;
                }
                break;
            case LANGUAGE:
                // The language is stored in preferences only; the method then returns null and
                // notifies nobody.
                if (values != null && values.containsKey("language")) {
                    AppSharePreferences.setLanguageChoice(getContext(), values.getAsInteger("language"));
                }
                break;
            case APP_TOKEN: {
                // The token goes to preferences; as with language, the call returns null.
                if (values != null && values.containsKey("token")) {
                    AppSharePreferences.setToken(getContext(), values.getAsString("token"));
                }
                break;
            }
            case USER: {
                // Observers of the user URI are notified before the result is checked, so they
                // hear even when replace failed.
                raw = dbHelper.getWritableDatabase().replace(TABLE_USER, null, values);
                getContext().getContentResolver().notifyChange(User.CONTENT_URI, null);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(User.CONTENT_URI, raw);
                    return itemsUri;
                } else {
                    return null;
                }
            }
            case APP_NEWSIDS: {

                raw = dbHelper.getWritableDatabase().replace(TABLE_NEWSIDS, null, values);
                Logger.info("AppContentProvider", "news ids:" + values + "   " + raw);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(NewsIds.CONTENT_URI, raw);
                    // The new row's URI is returned, but the notification goes to the bare newsids
                    // URI.
                    getContext().getContentResolver().notifyChange(NewsIds.CONTENT_URI, null);
                    return itemsUri;
                }
                break;
            }
            case RELATIONSHIP: {
                raw = dbHelper.getWritableDatabase().replace(TABLE_RELATIONSHIP, null, values);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(Relationship.CONTENT_URI, raw);
                    getContext().getContentResolver().notifyChange(Relationship.CONTENT_URI, null);
                    return itemsUri;
                }
                break;
            }
            case MATCH_FAVOURITE: {
                raw = dbHelper.getWritableDatabase().replace(TABLE_MATCH_FAVOURITE, null, values);
                Logger.info("AppContentProvider", "MATCH_FAVOURITE:insert:" + raw);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(MatchFavourite.CONTENT_URI, raw);
                    getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(MatchFavourite.CONTENT_INSERT_URI, raw), null);
                    return itemsUri;
                }
                break;
            }
            case COTERIE_LIST: {
                raw = dbHelper.getWritableDatabase().replace(TABLE_COTERIE_LIST, null, values);
                long groupId = 0;
                try {
                    // If groups_id is missing the conversion throws, the catch prints it and
                    // groupId stays 0, so no notification is sent.
                    groupId = values.getAsLong("groups_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.info("AppContentProvider", "CoterieList:insert:" + groupId + "      " + raw);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(Groups.CONTENT_URI, raw);
                    // The notification carries the group, not the row: groups_id 12 notifies
                    // coterie_list/12, while the returned URI ends with the rowid.
                    if (groupId > 0)
                        getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(Groups.CONTENT_URI, groupId), null);
                    return itemsUri;
                }
                break;
            }
            case SEARCH_HISTORY: {
                // keyword is the key, so searching the same word again replaces its row, for
                // example with a newer time.
                raw = dbHelper.getWritableDatabase().replace(TABLE_SEARCH_HISTORY, null, values);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(SearchHistory.CONTENT_URI, raw);
                    return itemsUri;
                }
                break;
            }
            case SHOPPING_CAR: {
                // Shopping car, package info and emoji info inserts return the row URI but notify
                // no observers.
                raw = dbHelper.getWritableDatabase().replace(TABLE_SHOPPING_CAR, null, values);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(ShoppingCarUris.shoppingCarUri, raw);
                    return itemsUri;
                }
                break;
            }
            case EMOJI_PACKAGE_INFO: {
                raw = dbHelper.getWritableDatabase().replace(TABLE_EMOJI_PACKAGE_INFO, null, values);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(EmojiPackageInfo.CONTENT_URI, raw);
                    return itemsUri;
                }
                break;
            }
            case EMOJI_INFO: {
                raw = dbHelper.getWritableDatabase().replace(TABLE_EMOJI_INFO, null, values);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(EmojiInfo.CONTENT_URI, raw);
                    return itemsUri;
                }
                break;
            }
            case MATCH_TABS: {
                raw = dbHelper.getWritableDatabase().replace(TABLE_MATCH_TABS, null, values);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(MatchTabs.CONTENT_URI, raw);
                    // Match tabs and video tabs notify the URI of the written row.
                    getContext().getContentResolver().notifyChange(itemsUri, null);
                    return itemsUri;
                }
                break;
            }
            case VIDEO_TABS: {
                raw = dbHelper.getWritableDatabase().replace(TABLE_VIDEO_TABS, null, values);
                if (raw > 0) {
                    Uri itemsUri = ContentUris.withAppendedId(VideoTabs.CONTENT_URI, raw);
                    getContext().getContentResolver().notifyChange(itemsUri, null);
                    return itemsUri;
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Reached by the preference branches and by any replace that returned -1.
        return null;
    }

    /**
     * Only builds the helper; the database file is opened, and FootballDatabaseHelper.onCreate or
     * onUpgrade run, on the first getReadableDatabase or getWritableDatabase call. Returning true
     * reports a successful start.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new FootballDatabaseHelper(getContext());
        return true;
    }

    /**
     * Returns a cursor over the table chosen by the URI code, a one-row MatrixCursor for urls,
     * token and language, or null for an empty token and for codes with no branch. Branches built
     * with rawQuery paste selection and sortOrder into the SQL text, while db.query branches pass
     * them as arguments. Count branches ignore projection, and most also ignore selection.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Opened for every call, including the branches that answer from preferences.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        switch (uriMatcher.match(uri)) {
            case BANNERS:
                // The URI's number is the banner type, and at most five rows are returned:
                // banners/2 gives the first five type-2 rows by _news_index. The LIMIT is spliced
                // into the order-by text, so a caller's sortOrder must be a bare ordering with no
                // limit of its own.
                cursor = db.query(TABLE_BANNERS, projection, "type = " + ContentUris.parseId(uri),
                        selectionArgs, null, null,
                        (sortOrder == null ? "_news_index ASC" : sortOrder) + " limit 5" + " offset 0 ");
                break;
            case BANNERS_ID:
                // One row with one column holding the count of all banners, whatever projection or
                // selection was passed.
                cursor = db.rawQuery("select count(*)from " + TABLE_BANNERS, null);
                break;
            case TABS:
                // Only a null sortOrder falls back to ind ASC; an empty string passes through and
                // leaves the order unspecified, unlike rankings, which uses TextUtils.isEmpty.
                cursor = db.query(TABLE_TABS, projection, selection, selectionArgs,
                        null, null, sortOrder == null ? "ind ASC" : sortOrder);
                break;
            case TABS_COUNT:
                cursor = db.rawQuery("select count(*)from " + TABLE_TABS, null);
                break;
            case RANKINGS:
                cursor = db.query(TABLE_RANKINGS, projection, selection, selectionArgs, null, null,
                        TextUtils.isEmpty(sortOrder) ? "ind ASC" : sortOrder);
                break;
            case APP_URLS: {
                String[] columns = new String[]{"normal", "webview"};
                MatrixCursor matrixCursor = new MatrixCursor(columns);
                // Both columns carry the same ServerUrls.apiHost value.
                matrixCursor.addRow(new Object[]{ServerUrls.apiHost, ServerUrls.apiHost});
                return matrixCursor;
            }
            case APP_TOKEN: {
                String token = AppSharePreferences.getToken(getContext());
                // With no stored token the caller gets null rather than an empty cursor and must
                // check for it.
                if (TextUtils.isEmpty(token))
                    return null;
                else {
                    String[] columns = new String[]{"token"};
                    MatrixCursor matrixCursor = new MatrixCursor(columns);
                    matrixCursor.addRow(new Object[]{token});
                    return matrixCursor;
                }
            }
            case LANGUAGE: {
                // The stored language int is wrapped in a one-row, one-column cursor.
                int language = AppSharePreferences.getLanguageChoice(getContext());
                String[] columns = new String[]{"language"};
                MatrixCursor matrixCursor = new MatrixCursor(columns);
                matrixCursor.addRow(new Object[]{language});
                return matrixCursor;
            }
            case APP_NEWSIDS:
                // Plain table queries: the caller's projection, selection, args and order go
                // straight to SQLiteDatabase.query.
                cursor = db.query(TABLE_NEWSIDS, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case USER: {
                cursor = db.query(TABLE_USER, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case REGION:
                cursor = db.query(TABLE_REGION, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case RELATIONSHIP:
                cursor = db.query(TABLE_RELATIONSHIP, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case MATCH_FAVOURITE:
                cursor = db.query(TABLE_MATCH_FAVOURITE, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            case COTERIE_LIST: {
                cursor = db.query(TABLE_COTERIE_LIST, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case HOTPOSTS: {
                cursor = db.query(TABLE_HOTPOSTS, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case HOTPOSTS_COUNT: {
                // One row with the total number of hot posts; selection is ignored.
                cursor = db.rawQuery("select count(*) from " + TABLE_HOTPOSTS, null);
                break;
            }
            case THREADLIST: {
                cursor = db.query(TABLE_THREADLIST, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case THREADLIST_COUNT: {
                // Unlike the other counts this one honors selection and its args, so callers can
                // count the threads of one group.
                cursor = db.rawQuery("select count(*) from " + TABLE_THREADLIST + (TextUtils.isEmpty(selection) ? "" : " where " + selection), selectionArgs);
                break;
            }
            case SEARCH_HISTORY: {
                // sortOrder is appended verbatim with no ORDER BY keyword, so callers pass the
                // whole clause, such as "order by time desc"; selectionArgs bind to the ? marks in
                // selection.
                cursor = db.rawQuery("select * from " + TABLE_SEARCH_HISTORY + (TextUtils.isEmpty(selection) ? " " : (" where " + selection))
                        + (TextUtils.isEmpty(sortOrder) ? " " : sortOrder), selectionArgs);
                break;
            }
            case EMOJIS: {
                cursor = db.rawQuery("select * from " + TABLE_EMOJIS + (TextUtils.isEmpty(selection) ? " " : (" where " + selection))
                        + (TextUtils.isEmpty(sortOrder) ? " " : sortOrder), selectionArgs);
                break;
            }
            case EMOJIS_FOR_CHAT_ROOM: {
                cursor = db.rawQuery("select * from " + TABLE_EMOJIS_FOR_CHAT_ROOM + (TextUtils.isEmpty(selection) ? " " : (" where " + selection))
                        + (TextUtils.isEmpty(sortOrder) ? " " : sortOrder), selectionArgs);
                break;
            }
            case EMOJIS_COUNT: {
                // One row with the number of rows in the emoji table.
                cursor = db.rawQuery("select count(* )from " + TABLE_EMOJIS, null);
                break;
            }
            case SHOPPING_CAR: {
                cursor = db.rawQuery("select * from " + TABLE_SHOPPING_CAR + (TextUtils.isEmpty(selection) ? " " : (" where " + selection))
                        + (TextUtils.isEmpty(sortOrder) ? " " : sortOrder), selectionArgs);
                break;
            }
            case SHOPPING_CAR_COUNT: {
                // Sums item_count over the whole cart; on an empty table SQLite returns one row
                // holding NULL rather than 0.
                cursor = db.rawQuery("select sum(item_count)from " + TABLE_SHOPPING_CAR, null);
                break;
            }
            case SHOPPING_CAR_ITEM_CODE: {
                // Counts cart rows, one per item_code, as opposed to summing quantities above.
                cursor = db.rawQuery("select count(* )from " + TABLE_SHOPPING_CAR, null);
                break;
            }
            case MALL_ADDRESS: {
                cursor = db.rawQuery("select * from " + TABLE_MALL_ADDRESS + (TextUtils.isEmpty(selection) ? " " : (" where " + selection))
                        + (TextUtils.isEmpty(sortOrder) ? " " : sortOrder), selectionArgs);
                break;
            }
            case EMOJI_PACKAGE_INFO: {
                cursor = db.query(TABLE_EMOJI_PACKAGE_INFO, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case EMOJI_INFO: {
                cursor = db.query(TABLE_EMOJI_INFO, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            }
            case MATCH_TABS: {
                cursor = db.query(TABLE_MATCH_TABS, projection, selection, selectionArgs, null,
                        null, sortOrder == null ? "ind ASC" : sortOrder);
                break;
            }
            case VIDEO_TABS: {
                cursor = db.query(TABLE_VIDEO_TABS, projection, selection, selectionArgs, null,
                        null, sortOrder == null ? "ind ASC" : sortOrder);
                break;
            }
            case NEWS_CURRENT_TYPE_COUNT: {
                // news/count/3 counts the news rows whose type is 3.
                cursor = db.rawQuery("select count(*)from " + TABLE_NEWS + " where type = " + ContentUris.parseId(uri), null);
                break;
            }
            case NEWS_BACK_CACHE:
            case NEWS_FORWARD_CACHE:
            case NEWS_TOP_CACHE: {
                // In SQLite a negative LIMIT means no upper bound, so this returns every row after
                // skipping the first N by _news_index: news_next_top/10 skips ten rows and returns
                // the rest. selection applies, but sortOrder is ignored.
                cursor = db.query(TABLE_NEWS, projection, selection, selectionArgs, null, null,
                        "_news_index ASC" + " limit -1 offset " + ContentUris.parseId(uri));
                break;
            }
            case NEWS:
                cursor = db.query(TABLE_NEWS, projection, selection, selectionArgs, null, null,
                        TextUtils.isEmpty(sortOrder) ? "_news_index ASC" : sortOrder);
                break;
            case NEWS_ID: {
                // The number is a row limit, not an _id: news/50 returns the first 50 rows, and 0
                // or a negative number falls back to 20.
                long limit = ContentUris.parseId(uri);
                cursor = db.query(TABLE_NEWS, projection, selection, selectionArgs, null, null,
                        (sortOrder == null ? "_news_index ASC" : sortOrder) + " limit " + (limit <= 0 ? 20L : limit) + " offset 0 ");
                break;
            }
        }

        // The cursor gets no notification URI, so observers have to register on the URIs the write
        // methods notify.
        return cursor;
    }

    /**
     * Updates the table chosen by the URI code with the caller's values and selection and returns
     * SQLiteDatabase.update's row count. Only the user, coterie list, emoji info and package retry
     * branches notify observers. Codes without a branch fall out of the switch to the exception.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case APP_NEWSIDS:
                return dbHelper.getWritableDatabase().update(TABLE_NEWSIDS, values, selection, selectionArgs);
            case RANKINGS:
            // The number in new_rankings/# is not read; selection alone picks the rows.
            case RANKINGS_COMPETITION_ID:
                return dbHelper.getWritableDatabase().update(TABLE_RANKINGS, values, selection, selectionArgs);
            case USER: {
                int a = dbHelper.getWritableDatabase().update(TABLE_USER, values, selection, selectionArgs);
                // Observers of the user update URI are notified even when no row matched.
                getContext().getContentResolver().notifyChange(User.CONTENT_UPDATE_URI, null);
                return a;
            }
            case USER_FOLLOW_UPDATE: {
                // Same table as the user branch but with no notification, so callers can change
                // user rows without waking observers.
                return dbHelper.getWritableDatabase().update(TABLE_USER, values, selection, selectionArgs);
            }
            case RELATIONSHIP: {
                return dbHelper.getWritableDatabase().update(TABLE_RELATIONSHIP, values, selection, selectionArgs);
            }
            case COTERIE_LIST: {
                int a = dbHelper.getWritableDatabase().update(TABLE_COTERIE_LIST, values, selection, selectionArgs);
                // The coterie update URI is notified whatever the row count.
                getContext().getContentResolver().notifyChange(Groups.coterieListUpdateUri, null);
                return a;
            }
            case EMOJIS_PACKAGE_SORT_UPDATE: {
                // Sort changes to packages are written silently.
                return dbHelper.getWritableDatabase().update(TABLE_EMOJI_PACKAGE_INFO, values, selection, selectionArgs);
            }
            case EMOJIS_PACKAGE_RETRY_UPDATE: {
                int result = dbHelper.getWritableDatabase().update(TABLE_EMOJI_PACKAGE_INFO, values, selection, selectionArgs);
                // Observers hear only when rows changed and the new values set retry to -1; any
                // other retry value, or none, stays silent.
                if (result > 0 && values.containsKey("retry") && values.getAsInteger("retry") == -1) {
                    getContext().getContentResolver().notifyChange(EmojiPackageInfo.UPDATE_EMOJI_PACKAGE_RETRY_URI, null);
                }
                return result;
            }
            case EMOJI_PACKAGE_INFO: {
                return dbHelper.getWritableDatabase().update(TABLE_EMOJI_PACKAGE_INFO, values, selection, selectionArgs);
            }
            case EMOJI_INFO: {
                int resoalt = dbHelper.getWritableDatabase().update(TABLE_EMOJI_INFO, values, selection, selectionArgs);
                // Emoji info updates always notify CONTENT_URI, even when no row matched.
                getContext().getContentResolver().notifyChange(EmojiInfo.CONTENT_URI, null);
                return resoalt;
            }
        }
        // Reached by every code without an update branch, including news, banners and tabs.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Opens football.db and, by comparing DATABASE_VERSION with the version stored in the file,
     * runs onCreate for a new file, onUpgrade for an older one, or neither.
     */
    public static class FootballDatabaseHelper extends SQLiteOpenHelper {

        private static final String DATABASE_NAME = "football.db";
        /**
         * Raising this runs onUpgrade on existing files, so the switch there needs steps for the
         * new starting version at the same time.
         */
        private static final int DATABASE_VERSION = 9;

        public final Context context;

        public FootballDatabaseHelper(final Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        /**
         * Builds the full current schema for a new file; onUpgrade is not called afterwards, so
         * this has to match what the upgrade steps produce. Keys matter for replace: each table's
         * primary or unique key decides which existing row a write overwrites.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            // Keyed on (_id, type), so one article can be cached once per type and replace
            // overwrites only within that type.
            db.execSQL("CREATE TABLE news(_id INTEGER,title TEXT,description TEXT,label TEXT,share TEXT,thumb TEXT,url TEXT,url1 TEXT,api TEXT,published_at TEXT,prev TEXT,next TEXT,super_label TEXT,comments_total INTEGER,type INTEGER,min INTEGER,max INTEGER,timestamp INTEGER,redirect INTEGER,top INTEGER,channel INTEGER, extend TEXT, topic TEXT, is_video INTEGER, show_coments INTEGER, top_color TEXT, collection_type TEXT, quickview INTEGER, source_url TEXT, display_url TEXT, template TEXT, body TEXT, body_url TEXT, body_multimedia TEXT, hide_botttom_bar TEXT, sub_items TEXT, _news_index INTEGER, cover TEXT,album TEXT, label_color TEXT,  TEXT, PRIMARY KEY(_id , type)); ");
            // Keyed by _id alone; the ind column is the default sort order in query.
            db.execSQL("CREATE TABLE tabs(_id INTEGER  PRIMARY KEY,label TEXT,api TEXT,type TEXT,ind INTEGER,rcmd INTEGER ); ");
            // Same (_id, type) key as news, which lets bulkInsert clear and refill one type at a
            // time.
            db.execSQL("CREATE TABLE banners(_id INTEGER,title TEXT,description TEXT,label TEXT,share TEXT,thumb TEXT,url TEXT,api TEXT,published_at TEXT,prev TEXT,next TEXT,super_label TEXT,comments_total INTEGER,type INTEGER,min INTEGER,max INTEGER,timestamp INTEGER,redirect INTEGER,top INTEGER,channel INTEGER,url1 TEXT, PRIMARY KEY(_id , type)); ");
            db.execSQL("CREATE TABLE new_rankings(_id INTEGER  PRIMARY KEY,label TEXT,api TEXT,competition_id INTEGER,division INTEGER,special TEXT,assists INTEGER,schedule INTEGER,ind INTEGER,last_modify TEXT,sub_tabs TEXT,season_title TEXT,season_url TEXT,lable_title TEXT,logo TEXT,position INTEGER,first_tip INTEGER ); ");
            // _id is an INTEGER PRIMARY KEY, so it is the rowid that delete sorts on when
            // trimming.
            db.execSQL("CREATE TABLE newsids(_id INTEGER  PRIMARY KEY, position INTEGER); ");
            // One row per _id; delete by user/# removes by this key.
            db.execSQL("CREATE TABLE user(_id INTEGER  PRIMARY KEY, user_id INTEGER,username TEXT,loged_at TEXT,avatar TEXT,social TEXT,introduction TEXT,model_desc TEXT,up_total INTEGER,model_id INTEGER,region TEXT,gender TEXT,following_count INTEGER,group_flag INTEGER,followers_count INTEGER,access_token TEXT,phone_number TEXT,email TEXT,post_total INTEGER,can_comment_pic INTEGER)");
            db.execSQL("CREATE TABLE region(_id INTEGER  PRIMARY KEY,type INTEGER,region TEXT,city TEXT); ");
            db.execSQL("CREATE TABLE relationship(_id INTEGER  PRIMARY KEY,username TEXT,avatar TEXT,followers INTEGER,relation TEXT,gender TEXT,region TEXT,search TEXT,weight INTEGER,medal INTEGER); ");
            db.execSQL("CREATE TABLE match_favourite(_id INTEGER  PRIMARY KEY,type TEXT); ");
            // Composite key (_id, groups_id): replace overwrites a row only when both values
            // match.
            db.execSQL("CREATE TABLE coterie_list(_id INTEGER  ,topic_total INTEGER,status TEXT,league_id INTEGER,type TEXT,article_thumb TEXT,following INTEGER,title TEXT,subtype TEXT,created_at TEXT,visits INTEGER,join_user_total INTEGER,thumb TEXT,groups_id INTEGER,index_num INTEGER,followed_index INTEGER,open TEXT,name TEXT,groups_total INTEGER,jump_url TEXT,is_feedback INTEGER,star INTEGER,is_ads INTEGER,ads_id INTEGER,invite_total INTEGER,invite_describe TEXT,support_total INTEGER,supported INTEGER,banner TEXT , PRIMARY KEY(_id,groups_id )); ");
            // Keyed by _id; the paging columns are stored on every row.
            db.execSQL("CREATE TABLE hotposts(per_page INTEGER  ,current_page INTEGER,last_page INTEGER,total INTEGER,title TEXT,content TEXT,group_id INTEGER,stickied INTEGER,created_at TEXT,_id INTEGER,up INTEGER,total_replies INTEGER,url TEXT,visits INTEGER,author_id INTEGER,author_username TEXT,author_avatar TEXT,author_medal_id INTEGER,author_medal_desc TEXT,group_title TEXT,group_type TEXT,attachments_total INTEGER,attachments_url0 TEXT,attachments_mine0 TEXT,attachments_width0 INTEGER,height0 INTEGER,attachments_thumb0 TEXT,attachments_large0 TEXT ,attachments_url1 TEXT,attachments_mine1 TEXT,attachments_width1 INTEGER,height1 INTEGER,attachments_thumb1 TEXT,attachments_large1 TEXT ,video_id TEXT ,video_thumb TEXT,video_url TEXT ,video_height INTEGER,video_width INTEGER ,attachments_url2 TEXT,attachments_mine2 TEXT,attachments_width2 INTEGER,height2 INTEGER,attachments_thumb2 TEXT,attachments_large2 TEXT ,index_num INTEGER,is_hot INTEGER, PRIMARY KEY(_id )); ");
            db.execSQL("CREATE TABLE threadlist(per_page INTEGER  ,current_page INTEGER,last_page INTEGER,total INTEGER,title TEXT,content TEXT,group_id INTEGER,stickied INTEGER,created_at TEXT,_id INTEGER,up INTEGER,total_replies INTEGER,url TEXT,visits INTEGER,author_id INTEGER,author_username TEXT,author_avatar TEXT,author_medal_id INTEGER,author_medal_desc TEXT,group_title TEXT,group_type TEXT,attachments_total INTEGER,attachments_url0 TEXT,attachments_mine0 TEXT,attachments_width0 INTEGER,height0 INTEGER,attachments_thumb0 TEXT,attachments_large0 TEXT ,attachments_url1 TEXT,attachments_mine1 TEXT,attachments_width1 INTEGER,height1 INTEGER,attachments_thumb1 TEXT,attachments_large1 TEXT ,attachments_url2 TEXT,attachments_mine2 TEXT,attachments_width2 INTEGER,height2 INTEGER,attachments_thumb2 TEXT,video_id TEXT ,video_thumb TEXT,video_url TEXT ,video_height INTEGER,video_width INTEGER ,attachments_large2 TEXT ,index_num INTEGER,elite INTEGER,author_player_id INTEGER,is_hot INTEGER,solution INTEGER, PRIMARY KEY(_id )); ");
            // keyword is the key, so each search term has at most one row.
            db.execSQL("CREATE TABLE search_history(keyword TEXT  ,time LONG,is_product INTEGER, PRIMARY KEY(keyword )); ");
            // Keyed on (pkg_version, filename); the chat room table below has the same key plus a
            // type column.
            db.execSQL("CREATE TABLE emojis(package_index INTEGER  ,emoji_index INTEGER,scenario INTEGER  ,filename TEXT,name TEXT,alias TEXT,icon TEXT,pkg_version LONG,pkg_name TEXT, PRIMARY KEY(pkg_version,filename )); ");
            db.execSQL("CREATE TABLE emojis_for_chat_room(package_index INTEGER  ,emoji_index INTEGER,scenario INTEGER  ,filename TEXT,name TEXT,alias TEXT,icon TEXT,pkg_version LONG,pkg_name TEXT,type INTEGER, PRIMARY KEY(pkg_version,filename )); ");
            // Keyed by item_code; item_count is what the shopping car count URI sums.
            db.execSQL("CREATE TABLE shopping_car(view_type INTEGER  ,item_code TEXT,product_code TEXT,img_url TEXT,title TEXT,property_key1 TEXT,property_key2 TEXT,property_value1 TEXT,property_value2 TEXT,sale_price TEXT,list_price TEXT,label TEXT,stock INTEGER,warehouse_id TEXT,status_title TEXT,status_key TEXT,warehouse TEXT,item_count INTEGER,id TEXT,position INTEGER,source_item_count INTEGER,total_price TEXT,total_count TEXT,isSelect TEXT,is_login TEXT, PRIMARY KEY(item_code )); ");
            db.execSQL("CREATE TABLE mall_address(id TEXT  ,user_id TEXT,recipient_name TEXT,recipient_phone TEXT,recipient_id_no TEXT,area_id TEXT,address TEXT,province TEXT,city TEXT,district TEXT,is_select TEXT, PRIMARY KEY(id )); ");
            // Two constraints: _id as primary key and pkg_id_cn_name as UNIQUE, and replace
            // resolves a conflict on either by deleting the clashing row.
            db.execSQL("CREATE TABLE emoji_info(_id INTEGER,pkg_id INTEGER,type INTEGER,filename TEXT,uk_name TEXT,cn_name TEXT,scenario INTEGER,pkg_id_cn_name TEXT UNIQUE, PRIMARY KEY(_id )); ");
            db.execSQL("CREATE TABLE emoji_package_info(_id INTEGER,name TEXT,amount INTEGER  ,icon TEXT,down_url TEXT,note TEXT,version INTEGER,sort INTEGER,type INTEGER,scenario INTEGER,retry INTEGER, PRIMARY KEY(_id )); ");

            // Same layout as tabs plus league_id; both tables are fully replaced on bulk insert.
            db.execSQL("CREATE TABLE match_tabs(_id INTEGER  PRIMARY KEY,label TEXT,api TEXT,type TEXT,league_id INTEGER,ind INTEGER,rcmd INTEGER ); ");
            db.execSQL("CREATE TABLE video_tabs(_id INTEGER  PRIMARY KEY,label TEXT,api TEXT,type TEXT,league_id INTEGER,ind INTEGER,rcmd INTEGER ); ");

        }

        /**
         * Brings an older file to version 9 in two stages: the newsids position column is added
         * for any start version below 9, then the switch applies the steps for the exact starting
         * version. Every case group ends with break, so only one group runs per upgrade, and
         * versions 2 to 4 share theirs.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs before the switch, so every path from versions 1 to 8 gets this column first.
            if (oldVersion < 9)
                db.execSQL("ALTER TABLE newsids ADD COLUMN position INTEGER");

            switch (oldVersion) {
                // From version 1: new_rankings is created before rankings is dropped, then the
                // user email column and the news columns are added.
                case 1:
                    db.execSQL("CREATE TABLE new_rankings(_id INTEGER  PRIMARY KEY,label TEXT,api TEXT,competition_id INTEGER,division INTEGER,special TEXT,assists INTEGER,schedule INTEGER,ind INTEGER,last_modify TEXT,sub_tabs TEXT,season_title TEXT,season_url TEXT,lable_title TEXT,logo TEXT,position INTEGER,first_tip INTEGER ); ");
                    db.execSQL("DROP TABLE rankings;");
                    db.execSQL("ALTER TABLE user ADD COLUMN email TEXT");
                    db.execSQL("  ALTER TABLE news ADD COLUMN collection_type TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN quickview INTEGER;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN source_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN display_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN template TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN hide_botttom_bar TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN sub_items TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN _news_index TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body_multimedia TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN is_video TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN show_coments TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN top_color TEXT;");
                    break;
                // Versions 2, 3 and 4 share one step list: drop rankings, create new_rankings,
                // then add the news columns.
                case 2:
                case 3:
                case 4:
                    db.execSQL("DROP TABLE rankings;");
                    db.execSQL("CREATE TABLE new_rankings(_id INTEGER  PRIMARY KEY,label TEXT,api TEXT,competition_id INTEGER,division INTEGER,special TEXT,assists INTEGER,schedule INTEGER,ind INTEGER,last_modify TEXT,sub_tabs TEXT,season_title TEXT,season_url TEXT,lable_title TEXT,logo TEXT,position INTEGER,first_tip INTEGER ); ");
                    db.execSQL("  ALTER TABLE news ADD COLUMN collection_type TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN quickview INTEGER;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN source_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN display_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN template TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN hide_botttom_bar TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN sub_items TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN _news_index TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body_multimedia TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN is_video TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN show_coments TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN top_color TEXT;");
                    break;
                // From version 5, new_rankings exists already and only gains four columns before
                // the news columns are added.
                case 5:
                    db.execSQL("ALTER TABLE new_rankings ADD COLUMN season_title TEXT;");
                    db.execSQL("ALTER TABLE new_rankings ADD COLUMN season_url TEXT;");
                    db.execSQL("ALTER TABLE new_rankings ADD COLUMN lable_title TEXT;");
                    db.execSQL("ALTER TABLE new_rankings ADD COLUMN logo TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN collection_type TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN quickview INTEGER;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN source_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN display_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN template TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN hide_botttom_bar TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN sub_items TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN _news_index TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body_multimedia TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN is_video TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN show_coments TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN top_color TEXT;");
                    break;
                // From version 6: the news columns, then the logo column of new_rankings.
                case 6:
                    db.execSQL("  ALTER TABLE news ADD COLUMN collection_type TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN quickview INTEGER;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN source_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN display_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN template TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body_url TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN hide_botttom_bar TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN sub_items TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN _news_index TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN body_multimedia TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN is_video TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN show_coments TEXT;");
                    db.execSQL("  ALTER TABLE news ADD COLUMN top_color TEXT;");
                    db.execSQL("ALTER TABLE new_rankings ADD COLUMN logo TEXT;");
                    break;
                // From version 7 only the logo column of new_rankings is added.
                case 7:
                    db.execSQL("ALTER TABLE new_rankings ADD COLUMN logo TEXT;");
                    break;
                // A start version of 8 runs nothing here, so it gets only the newsids column added
                // above.
                default:
                    break;
            }
        }

    }

}
