/*
 * Drives the subscription screens under Robolectric by building each activity directly, clicking
 * its views and settling with StartApp.settle before asserting on BaseApplication's followed
 * state, the major team saved in AppSharePreferences, or whether a page is finishing. A confirm
 * click only records the next intent, so the tests read it with getNextStartedActivity and build
 * that screen themselves, and FeedTabTest reuses tap for the same grids. Each test works on its
 * own team, so their follow states do not mix.
 */
package com.quaderel.news.feed;

import static app.launch.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.LoginInfoActivity;
import com.quaderel.news.R;
import com.quaderel.news.SubscriptionAddActivity;
import com.quaderel.news.SubscriptionDetailActivity;
import com.quaderel.news.SubscriptionEditActivity;
import com.quaderel.news.SubscriptionFavSettingActivity;
import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.StartApp;
import testsupport.TestServer;

/** Following channels from the subscription screen, choosing the favourite team, unfollowing, and an account article's comment box. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /** The stand-in is pointed at before the app first loads its hosts. */
    @BeforeClass
    public static void server() {
        TestServer.base();
    }

    /** Taps the grid cell of the channel with that name. */
    static void tap(Activity screen, String name) {
        // Both the add screen and the favourite screen keep their channels in a grid with this id,
        // so one helper serves both.
        GridView grid = screen.findViewById(R.id.gridview);
        Adapter adapter = grid.getAdapter();
        // A linear scan over the adapter's items: null items are skipped and the first item whose
        // name matches wins, so a duplicate name always hits its first cell.
        for (int i = 0; i < adapter.getCount(); i++) {
            FeedDataListModel m = (FeedDataListModel) adapter.getItem(i);
            if (m != null && name.equals(m.name)) {
                // With a null convert view the adapter inflates a fresh cell; performItemClick
                // then passes i as both the position and the row id.
                View cell = adapter.getView(i, null, grid);
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        // When no item carries the name, the test fails here with the missing name in the message.
        throw new AssertionError("no " + name);
    }

    /** A signed-in tap on the comment box of the coupon page, whose id is no number, leaves the page open. */
    @Test
    public void commentBoxOfThePageWithoutANumberIdKeepsThePage() throws Exception {
        Activity form = Robolectric.buildActivity(LoginInfoActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.nick_name)).setText("demo");
        ((EditText) form.findViewById(R.id.password)).setText("demo1234");
        form.findViewById(R.id.loginBtn).performClick();
        // Polls at most 80 rounds of 100 ms for the login to land; the loop ends early once
        // AppUtils.isLoggedIn is true.
        for (int i = 0; i < 80 && !AppUtils.isLoggedIn(form); i++) StartApp.settle(100);
        // The page is opened with a news id that is not a number, which is the case this test
        // covers.
        Activity detail = Robolectric.buildActivity(SubscriptionDetailActivity.class,
                new Intent().putExtra("NEWS_ID_KEY", "draw_coupon_login")).setup().get();
        StartApp.settle(1000);
        detail.findViewById(R.id.news_detail_edit_comment).performClick();
        // isFinishing stays false only if the tap did not call finish on the page.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void firstSettingFollowsATeamAndMakesItTheFavourite() throws Exception {
        TestServer.base();
        // The subscription_setting extra puts the add screen on its first-setting path, where
        // confirming leads on to the favourite screen, as the assertion below checks.
        Activity add = Robolectric.buildActivity(SubscriptionAddActivity.class,
                new Intent().putExtra("subscription_setting", true)).setup().get();
        StartApp.settle(1500);
        tap(add, "Eastfield Athletic");
        add.findViewById(R.id.title_right_button).performClick();
        StartApp.settle(1000);
        // Robolectric records started activities instead of launching them, so the intent is
        // popped here and must be built by hand.
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(SubscriptionFavSettingActivity.class.getName(), next.getComponent().getClassName());
        Activity fav = Robolectric.buildActivity(SubscriptionFavSettingActivity.class, next).setup().get();
        tap(fav, "Eastfield Athletic");
        fav.findViewById(R.id.title_right_button).performClick();
        StartApp.settle(1000);
        // The test expects Eastfield Athletic to carry id 103, so both the follow and the saved
        // major team are checked by that number.
        assertTrue(BaseApplication.isFollowed(103L));
        assertEquals(103, AppSharePreferences.getMajorTeam(RuntimeEnvironment.getApplication()).team_id);
    }

    @Test
    public void followedChannelsAreListedAndATapUnfollows() throws Exception {
        TestServer.base();
        Activity add = Robolectric.buildActivity(SubscriptionAddActivity.class).setup().get();
        StartApp.settle(1500);
        tap(add, "Westgate Rovers");
        add.findViewById(R.id.title_right_button).performClick();
        StartApp.settle(1000);
        assertTrue(BaseApplication.isFollowed(104L));

        Activity edit = Robolectric.buildActivity(SubscriptionEditActivity.class).setup().get();
        StartApp.settle(1000);
        assertTrue(texts(edit), texts(edit).contains("Westgate Rovers"));

        // A fresh add screen loads the current follow state; tapping the followed channel again
        // and confirming toggles it off.
        add = Robolectric.buildActivity(SubscriptionAddActivity.class).setup().get();
        StartApp.settle(1500);
        tap(add, "Westgate Rovers");
        add.findViewById(R.id.title_right_button).performClick();
        StartApp.settle(1000);
        assertFalse(BaseApplication.isFollowed(104L));
    }
}
