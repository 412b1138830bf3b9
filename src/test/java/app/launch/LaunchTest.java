package app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaderel.news.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherReachesMainScreenWithItsTabs() throws Exception {
        TestServer.base();
        Activity activity = StartApp.launch(new Intent(Intent.ACTION_MAIN), 3000);
        assertEquals(MainActivity.class, activity.getClass());
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(activity.getWindow().getDecorView(), texts);
        // The news tab's channel bar and the bottom tabs are drawn.
        assertTrue(texts.toString(), texts.toString().contains("Headlines"));
        assertTrue(texts.toString(), texts.toString().contains("Standings"));
    }
}
