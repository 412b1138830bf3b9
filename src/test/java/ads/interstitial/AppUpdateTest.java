package ads.interstitial;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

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
        assertTrue(texts.toString(), texts.toString().contains(main.getString(com.quaderel.news.R.string.update_install_need_complete)));
        assertTrue(texts.toString(), texts.toString().contains(main.getString(com.quaderel.news.R.string.install_updates)));
    }
}
