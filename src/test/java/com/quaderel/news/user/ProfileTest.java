/*
 * Two profile tests on the signed-in demo user. The first goes from the me tab to the edit screen
 * and opens the avatar picker for a result. It picks the third of four avatars and feeds the
 * picker's result back into the edit screen by hand, then waits for the stored avatar to end in
 * /cup.png. The second takes the edit screen through a stop and restart and checks that each
 * gender tap is stored.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import com.quaderel.news.SelectAvatarActivity;
import com.quaderel.news.UserInfoEditActivity;
import com.quaderel.news.db.UserDao;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.launch.StartApp;
import testsupport.TestServer;

/** The menu's profile entry: the signed-in user's page, and a new avatar picked and saved on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Test
    public void menuProfilePicksANewAvatar() throws Exception {
        SignIn.demo();
        Activity main = Start.link(null);
        assertEquals(MainActivity.class, main.getClass());
        main.findViewById(R.id.main_tab_me).performClick();
        // No wait here: the user name must be on the tab right after the tap.
        assertTrue(StartApp.texts(main), StartApp.texts(main).contains("demo"));
        main.findViewById(R.id.userinfo_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoEditActivity.class.getName(), next.getComponent().getClassName());

        Activity edit = Robolectric.buildActivity(UserInfoEditActivity.class, next).setup().get();
        edit.findViewById(R.id.head_img).performClick();
        // Robolectric only records the request. The picker is built from the recorded intent, and
        // its result is handed back below with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(SelectAvatarActivity.class, pick.intent).setup().get();
        GridView grid = select.findViewById(R.id.gridview);
        // The grid must hold exactly four avatars. Position 2 is the third one, and the check at
        // the end expects it to end in /cup.png.
        assertTrue(Start.until(() -> grid.getCount() == 4));
        grid.performItemClick(null, 2, 2);
        select.findViewById(R.id.title_right_button).performClick();
        assertTrue(select.isFinishing());
        // Without this call the edit screen never sees the chosen avatar, since the picker's
        // finish is not delivered to it by itself.
        shadowOf(edit).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertTrue(UserDao.getUser(edit).getAvatar(), Start.until(() -> UserDao.getUser(edit).getAvatar().endsWith("/cup.png")));
    }

    @Test
    public void genderPickedAfterReturningToTheProfileIsSaved() throws Exception {
        SignIn.demo();
        ActivityController<UserInfoEditActivity> controller = Robolectric.buildActivity(UserInfoEditActivity.class).setup();
        Activity edit = controller.get();
        // Back on the screen with the stored gender (male) already checked.
        controller.pause().stop().restart().start().resume();
        View genders = edit.findViewById(R.id.gender_radio);
        ((RadioButton) genders.findViewById(1)).performClick();
        // The radio buttons are found by ids 1 and 0 inside the group. Female is tapped first
        // because male is the stored, already checked value, so tapping it first would change
        // nothing.
        assertTrue(UserDao.getUser(edit).getGender(), Start.until(() -> "female".equals(UserDao.getUser(edit).getGender())));
        ((RadioButton) genders.findViewById(0)).performClick();
        // Tapping male afterwards checks that a change in the other direction is stored too.
        assertTrue(UserDao.getUser(edit).getGender(), Start.until(() -> "male".equals(UserDao.getUser(edit).getGender())));
    }
}
