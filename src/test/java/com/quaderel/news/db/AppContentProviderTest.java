/*
 * Runs the app's database helpers against a real SQLite file under Robolectric, reaching it
 * through AppContentProvider, UserDao, DatabaseHelper and AppDatabase. The tests cover a file of
 * version 8 being opened again, followed ids kept in step between stored favourites and
 * BaseApplication, and articles stored per page type and removed by the cache-clear service. They
 * also cover pages whose articles are all marked ignore, and cached hot posts and group threads.
 * Every test works through the one application context held in ctx.
 */
package com.quaderel.news.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ThreadListEntity;
import com.quaderel.news.model.FavModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.service.AppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppContentProviderTest {
    /**
     * Taken once per test instance; Robolectric gives each test a fresh application.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void readStateSurvivesTheUpgradeFromVersion8() {
        // A database of version 8 had no read position yet; the provider opens it again.
        ctx.deleteDatabase("football.db");
        // The old file is written directly with SQLite, holding only the newsids table and one id,
        // and is stamped version 8, so the provider finds an existing older database rather than
        // making a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("football.db"), null);
        old.execSQL("CREATE TABLE newsids(_id INTEGER  PRIMARY KEY)");
        old.execSQL("INSERT INTO newsids(_id) VALUES (7)");
        old.setVersion(8);
        old.close();
        // The authority given here is the one the helpers' uris must resolve to.
        Robolectric.setupContentProvider(AppContentProvider.class, "com.quaderel.news");

        assertEquals(Collections.singletonList(7), DatabaseHelper.getNewsReadedIds(ctx));
        // Storing position 12 for id 7 touches one row and reads back as 12, while id 9, never
        // stored, reads as -1.
        assertEquals(1, DatabaseHelper.insertNewsReadedPosition(ctx, "7", 12));
        assertEquals(12, DatabaseHelper.getReadedNewsPosition(ctx, "7"));
        // Adding id 7, which the old file already held, returns null.
        assertNull(DatabaseHelper.insertNewsReadedId(ctx, 7));
        assertEquals(-1, DatabaseHelper.getReadedNewsPosition(ctx, "9"));
    }

    @Test
    public void favouritesKeepTheFollowedIds() {
        // One favourite goes in through UserDao and another through the followed-channel update
        // with false; both then count as followed, and the favourite list holds two.
        FavModel match = fav("42");
        UserDao.insertFav(ctx, match);
        AppService.updateFollowedChannels(ctx, Collections.singletonList(fav("43")), false);
        assertTrue(BaseApplication.isFollowed(42L));
        assertTrue(BaseApplication.isFollowed(43L));
        assertEquals(2, DatabaseHelper.queryFavouriteList(ctx).size());

        UserDao.deleteFav(ctx, 42);
        // After 42 is deleted, the same update for 43 with true leaves neither id followed, and
        // the favourite query returns null rather than an empty list.
        AppService.updateFollowedChannels(ctx, Collections.singletonList(fav("43")), true);
        assertFalse(BaseApplication.isFollowed(42L));
        assertFalse(BaseApplication.isFollowed(43L));
        assertNull(DatabaseHelper.queryFavouriteList(ctx));
    }

    @Test
    public void storedArticlesAreReadBackAndClearedFromTheSettings() throws Exception {
        NewsListGsonModel page = new NewsListGsonModel();
        page.id = 3;
        NewsGsonModel article = new NewsGsonModel();
        article.id = 501;
        article.title = "Derby tonight";
        page.articles = Collections.singletonList(article);
        // One article on a page of id 3 stores one row, which the query below finds by that id in
        // the type column.
        assertEquals(1, DatabaseHelper.insertNewsAndBanners(ctx, page, true));

        Cursor cursor = ctx.getContentResolver().query(AppContentProvider.News.CONTENT_URI, null, "type = ?", new String[]{"3"}, null);
        assertTrue(cursor.moveToFirst());
        NewsGsonModel read = UserDao.parseNews(cursor);
        cursor.close();
        assertEquals(501, read.id);
        assertEquals("Derby tonight", read.title);

        // The settings' "clear cache" starts AppService, which empties the stored articles.
        AppService.startCacheClear(ctx, false);
        // Robolectric does not run services on its own, so the intent that startCacheClear queued
        // is taken from the shadow and the IntentService is created and started by hand.
        Intent started = shadowOf((Application) ctx).getNextStartedService();
        Robolectric.buildIntentService(AppService.class, started).create().startCommand(0, 1);
        // The clearing may end after startCommand returns, so the query is polled every 10 ms, at
        // most 200 times, until it gives null.
        for (int i = 0; i < 200 && DatabaseHelper.queryNews(ctx) != null; i++) {
            Thread.sleep(10);
        }
        assertNull(DatabaseHelper.queryNews(ctx));
    }

    @Test
    public void aPageOfHiddenArticlesStoresNothing() {
        // An article the server marks with ignore is left out; a page holding only such articles
        // stores no row.
        NewsListGsonModel page = new NewsListGsonModel();
        page.id = 4;
        NewsGsonModel article = new NewsGsonModel();
        article.id = 601;
        article.ignore = "hidden";
        page.articles = Collections.singletonList(article);
        // The same ignored article fills both the article list and the recommend list, so neither
        // adds a row and the count is 0.
        page.recommend = Collections.singletonList(article);
        assertEquals(0, DatabaseHelper.insertNewsAndBanners(ctx, page, true));
    }

    @Test
    public void hotPostsAndGroupThreadsAreCached() {
        String page = "{\"last_page\":2,\"data\":[{\"id\":\"5\",\"title\":\"Derby\",\"solution\":\"1\","
                + "\"stickied\":true,\"author\":{\"id\":\"9\",\"username\":\"ana\"}}]}";
        // SupportNonPublicField lets fastjson fill fields that are not public; group_id is set by
        // hand afterwards because the JSON has none.
        ThreadListEntity threads = JSON.parseObject(page, ThreadListEntity.class, Feature.SupportNonPublicField);
        threads.getData().get(0).group_id = "3";
        // The one thread is saved as a hot post and as a group thread; the thread count is kept
        // per group, so group 3 has one and group 4 none.
        assertEquals(1, AppDatabase.saveHotPosts(ctx, threads));
        assertEquals(1, AppDatabase.saveThreadList(ctx, threads));
        assertEquals(1, AppDatabase.getHotPostCount(ctx));
        assertEquals(1, AppDatabase.getThreadCount(ctx, "3"));
        assertEquals(0, AppDatabase.getThreadCount(ctx, "4"));

        Cursor cursor = ctx.getContentResolver().query(AppContentProvider.HotPosts.CONTENT_URI, null, null, null, null);
        // Reading from the provider's cursor must restore last_page 2, the title, the stickied
        // flag and the author's username.
        ThreadListEntity read = AppDatabase.parseHotPosts(cursor);
        cursor.close();
        assertEquals(2, read.getLast_page());
        assertEquals("Derby", read.getData().get(0).getTitle());
        assertTrue(read.getData().get(0).isStickied());
        assertEquals("ana", read.getData().get(0).getAuthor().getUsername());
        AppDatabase.clearHotPosts(ctx);
        assertEquals(0, AppDatabase.getHotPostCount(ctx));
    }

    /**
     * Every favourite built here has type match; only the id varies.
     */
    private static FavModel fav(String id) {
        FavModel model = new FavModel();
        model.id = id;
        model.type = "match";
        return model;
    }
}
