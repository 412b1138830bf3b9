/*
 * Robolectric tests of the update flow against the test server. One test makes the update manager
 * report an available update, starts the app and checks the main screen's texts for the install
 * prompt; the other taps the settings version row and follows the started activities to the
 * download page. Both read every text in a window through StartApp.collectTexts into one string.
 */
package ads.interstitial;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.quaderel.news.DownloadActivity;
import com.quaderel.news.user.activity.SettingActivity;

import app.launch.StartApp;
import de.greenrobot.event.EventBus;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * The update manager's offer is static, so clearing it after each test keeps later tests from
     * seeing an update.
     */
    @After
    public void noUpdate() {
        com.google.android.play.core.appupdate.AppUpdateManager.setUpdateAvailable(null);
    }

    @Test
    public void anOfferedUpdateIsDownloadedAndTheMainScreenOffersToInstallIt() throws Exception {
        TestServer.base();
        com.google.android.play.core.appupdate.AppUpdateManager.setUpdateAvailable(410);
        Activity main = StartApp.launch(new Intent(Intent.ACTION_MAIN), 1500);
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(main.getWindow().getDecorView(), texts);
        // The collected text is the failure message, so a failed check shows everything that was
        // on screen.
        assertTrue(texts.toString(), texts.toString().contains(main.getString(com.quaderel.news.R.string.update_install_need_complete)));
        assertTrue(texts.toString(), texts.toString().contains(main.getString(com.quaderel.news.R.string.install_updates)));
    }

    @Test
    public void theSettingsVersionRowPromptsTheNewerVersionTheServerOffers() throws Exception {
        TestServer.base();
        // The popup manager and the event bus are one per process: start with no popup showing and
        // without the main screens of earlier tests on the bus.
        com.quaderel.news.util.PopupManager.getInstance().resetInstance();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Activity main = StartApp.launch(new Intent(Intent.ACTION_MAIN), 1500);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(com.quaderel.news.res.R.id.version_up).performClick();
        // The store check fails here (no store), so the app asks its server.
        Intent prompt = null;
        // Up to 50 rounds of settle(100), ending at the first started DownloadActivity; other
        // started activities are taken off the queue and ignored.
        for (int i = 0; i < 50 && prompt == null; i++) {
            StartApp.settle(100);
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && DownloadActivity.class.getName().equals(next.getComponent().getClassName())) {
                prompt = next;
            }
        }
        assertNotNull(prompt);
        // The page is built from the captured intent, so it shows what the server's answer put
        // into it: the new version in brackets, its notes and the option to postpone.
        Activity page = Robolectric.buildActivity(DownloadActivity.class, prompt).setup().get();
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("(4.1.0)"));
        assertTrue(texts.toString(), texts.toString().contains("Live match alerts and a faster news list."));
        assertTrue(texts.toString(), texts.toString().contains(page.getString(com.quaderel.news.R.string.upgrade_next_time)));
    }
}
