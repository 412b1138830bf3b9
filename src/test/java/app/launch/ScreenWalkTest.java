/*
 * Walks the app by simulated touches from the main screen, asserting which activity each touch
 * opens. Every touch overload ends in the one taking a View. That one checks the control has a
 * size and lies whole on the 720 by 1480 screen, sends a down and an up at its centre, and runs 20
 * frames of looper time and drawing. It then builds the next started activity, if there is one.
 * screen prefers a showing dialog's window to the activity's, so lookups and touches aim at
 * whatever is on top.
 */
package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quaderel.news.LanguageChangeActivity;
import com.quaderel.news.LoginActivity;
import com.quaderel.news.LoginInfoActivity;
import com.quaderel.news.MainActivity;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.TournamentDetailActivity;
import com.quaderel.news.stats.activity.TeamInfoActivity;
import com.quaderel.news.ui.base.create.article.CreateCommentActivity;
import com.quaderel.news.user.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestServer;

/** The ways in from the start, touched on a phone of 360 by 740 dp (720 by 1480 px). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    /**
     * Every layout pass and the on-screen bounds check use these pixel sizes.
     */
    private static final int WIDTH = 720, HEIGHT = 1480;
    /** The screen is drawn while it settles, so scrolls and page changes run as on a phone. */
    private static final Canvas CANVAS = new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        TestServer.base();
        Activity main = StartApp.launch(new Intent(Intent.ACTION_MAIN), 3000);
        assertEquals(MainActivity.class, main.getClass());
        Activity article = touch(main, "Late winner settles the derby");
        // The article opened from the first headline shows "Write a comment", which opens the
        // comment editor.
        assertEquals(CreateCommentActivity.class, touch(article, "Write a comment").getClass());
        Activity match = touch(main, main.findViewById(R.id.first));
        assertEquals(TournamentDetailActivity.class, match.getClass());
        touch(match, "Lineups");
        // The player row opens a dialog, so the next touch finds "Close" in the dialog's window,
        // which screen now prefers.
        touch(match, "1  Tom Ashby");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        touch(match, "Close");
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // Transfers changes the channel without opening a screen, so touch returns main itself and
        // the label is checked for selection.
        touch(main, "Transfers");
        assertTrue(StartApp.find(screen(main), "Transfers").isSelected());
        assertEquals(NewsDetailActivity.class, touch(main, "Winger close to a loan move").getClass());

        // The same "Northbridge FC" text opens match details under the matches tab but the team
        // page under the standings tab.
        assertEquals(TournamentDetailActivity.class, touch(main, R.id.main_tab_matches, "Northbridge FC").getClass());
        Activity team = touch(main, R.id.main_tab_standings, "Northbridge FC");
        assertEquals(TeamInfoActivity.class, team.getClass());
        touch(team, "Matches");
        assertNotNull(StartApp.find(screen(team), "2026/2027"));
        assertEquals(LoginActivity.class, touch(main, R.id.main_tab_feed, R.id.setting).getClass());

        Activity login = touch(main, R.id.main_tab_me, "Log in / Register");
        Activity form = touch(login, login.findViewById(R.id.loginBtn));
        assertEquals(LoginInfoActivity.class, form.getClass());
        // The field taking focus shows that the down and up reached the field itself.
        touch(form, form.findViewById(R.id.password));
        assertTrue(form.findViewById(R.id.password).hasFocus());
        Activity settings = touch(main, R.id.main_tab_me, "Settings");
        assertEquals(LanguageChangeActivity.class, touch(settings, "Language").getClass());
        assertEquals(FeedBackActivity.class, touch(main, R.id.main_tab_me, "Feedback").getClass());
    }

    /**
     * Touches a tab by id, then a control on it by id, and returns whatever screen the second
     * touch opens.
     */
    private static Activity touch(Activity activity, int tab, int control) throws Exception {
        touch(activity, activity.findViewById(tab));
        return touch(activity, activity.findViewById(control));
    }

    /** Touches the tab, then the text shown on it. */
    private static Activity touch(Activity activity, int tab, String text) throws Exception {
        touch(activity, activity.findViewById(tab));
        return touch(activity, text);
    }

    /**
     * Fails with the missing text as its message when no shown text view reads it.
     */
    private static Activity touch(Activity activity, String text) throws Exception {
        View found = StartApp.find(screen(activity), text);
        assertNotNull(text, found);
        return touch(activity, found);
    }

    /** A touch at the middle of a control that shows whole on the screen; returns the screen it opens. */
    private static Activity touch(Activity activity, View control) throws Exception {
        View screen = screen(activity);
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // getResourceName needs a real id, so a control without one is named by android.R.id.empty
        // in the failure messages.
        String name = control.getResources().getResourceName(control.getId() != View.NO_ID ? control.getId() : android.R.id.empty);
        assertTrue(name + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
        // The test fails rather than touching a control that is scrolled or clipped even partly
        // out of view.
        assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + control.getWidth() <= screen.getWidth() && at[1] + control.getHeight() <= screen.getHeight());
        float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Both events share the down time, and the up comes 50 ms later as one short tap.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 20 frames of 50 ms, about 1 s of looper time, let scrolls and page changes run before
        // the result is read.
        for (int frame = 0; frame < 20; frame++) {
            StartApp.settle(50);
            screen(activity).draw(CANVAS);
        }
        // getNextStartedActivity removes the intent, so each start is opened once. When the touch
        // started nothing, the same activity is returned.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return activity;
        }
        // An intent without a class is resolved through the package manager, as the system would.
        ComponentName component = next.getComponent() != null ? next.getComponent()
                : next.resolveActivity(activity.getPackageManager());
        Activity opened = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // 2 s of settling lets the new screen load its content before the next touch.
        StartApp.settle(2000);
        return opened;
    }

    /** The shown dialog's window, else the activity's, laid out at the phone's size. */
    private static View screen(Activity activity) {
        // The latest dialog is still reported after it is dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        // The layout is redone on each call, so positions read after content changes are current.
        screen.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, WIDTH, HEIGHT);
        return screen;
    }
}
