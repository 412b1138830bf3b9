package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaderel.news.FavouriteListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import app.launch.StartApp;
import testsupport.TestServer;

/** The signed-in user's favourites from the app's own link. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Test
    public void collectionLinkListsTheFavouritedArticle() throws Exception {
        String base = TestServer.base();
        SignIn.demo();
        HttpURLConnection c = (HttpURLConnection) new URL(base + "/api/favourites/create/1002").openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());

        Activity list = Start.link("examplenews://mycollection");
        assertEquals(FavouriteListActivity.class, list.getClass());
        assertTrue(StartApp.texts(list), Start.until(() -> StartApp.texts(list).contains("Coach names squad for the qualifiers")));
    }
}
