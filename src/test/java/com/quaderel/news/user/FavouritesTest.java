/*
 * Checks favourites for the signed-in user. Links are opened with Start.link, and asynchronous
 * results are awaited with Start.until, whose false result fails the enclosing assertTrue. An
 * article and a video are each kept with their own favourite button, which is confirmed by the
 * fav_success toast. Each is then looked for in the list that the mycollection link opens, with
 * videos on page 1 of its pager. A third test makes a pull fail while signed out and expects the
 * refresh spinner to stop.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quaderel.news.FavouriteListActivity;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.fragment.FavouriteListFragment;
import com.quaderel.news.news.activity.NewsVideoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.launch.StartApp;
import testsupport.TestServer;

/** The signed-in user's favourites: the article's or video's own button keeps it, the app's own link lists it. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    @BeforeClass
    public static void startServer() {
        // The returned base is unused. The call is made so the server is up before the first link
        // is opened.
        TestServer.base();
    }

    @Test
    public void collectionLinkListsTheFavouritedArticle() throws Exception {
        // Favourites belong to a user, so the demo sign-in comes before the button is pressed.
        SignIn.demo();
        Activity article = Start.link("examplenews://news/1002");
        assertEquals(NewsDetailActivity.class, article.getClass());
        // The article's info (its comment count and favourite state) has come before the tap.
        assertTrue(Start.until(() -> ((TextView) article.findViewById(R.id.comment_count)).length() > 0));
        // The click only counts after the info wait above. Otherwise the favourite state could
        // arrive later and overwrite the tap.
        article.findViewById(R.id.news_detail_fav).performClick();
        assertTrue(Start.until(() -> ShadowToast.showedToast(article.getString(R.string.fav_success))));

        Activity list = Start.link("examplenews://mycollection");
        assertEquals(FavouriteListActivity.class, list.getClass());
        assertTrue(StartApp.texts(list), Start.until(() -> StartApp.texts(list).contains("Coach names squad for the qualifiers")));
    }

    /** A video kept with the video screen's own button is listed on the favourites' video page. */
    @Test
    public void favouritedVideoIsListedUnderVideos() throws Exception {
        SignIn.demo();
        Activity video = Start.link("examplenews://video_detail/3002");
        assertEquals(NewsVideoActivity.class, video.getClass());
        // The video screen is given a fixed settle instead of a condition before its button is
        // pressed.
        StartApp.settle(1000);
        video.findViewById(R.id.btn_fav).performClick();
        assertTrue(Start.until(() -> ShadowToast.showedToast(video.getString(R.string.fav_success))));

        Activity list = Start.link("examplenews://mycollection");
        ((ViewPager) list.findViewById(R.id.base_tournament_container)).setCurrentItem(1);
        assertTrue(StartApp.texts(list), Start.until(() -> StartApp.texts(list).contains("Press conference: the coach on his squad")));
    }

    /** A pull whose request fails (signed out, so the server refuses it) stops the spinner. */
    @Test
    public void failedPullStopsTheSpinner() throws Exception {
        // A fresh process leaves the user signed out, so the server refuses the pull.
        Start.newProcess();
        FragmentActivity list = Robolectric.buildActivity(FavouriteListActivity.class).setup().get();
        StartApp.settle(1000);
        FavouriteListFragment page = null;
        // The first FavouriteListFragment in the manager's order is kept, and later matches are
        // skipped by the null check.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof FavouriteListFragment && page == null) page = (FavouriteListFragment) f;
        }
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_refresh_layout);
        // The spinner is set by hand and onRefresh is called directly, as a pull gesture would do.
        // Only the failed request's handling can then clear the spinner.
        swipe.setRefreshing(true);
        page.onRefresh();
        StartApp.settle(1000);
        assertFalse(swipe.isRefreshing());
    }
}
