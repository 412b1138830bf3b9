/*
 * One Robolectric test across two starts. The first launch fetches launch ads from the test server
 * into AdsCache. The test then records that the app-open ad may show and names its ad unit, and
 * builds SplashActivity. It checks that the app's own ad label shows, that no screen starts while
 * it does, and that the main screen follows later. Native graphics mode makes Robolectric use its
 * native graphics.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quaderel.news.MainActivity;
import com.quaderel.news.res.R;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.OpenAdStatisticsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.launch.SplashActivity;
import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashAdTest {

    @Test
    public void launchAdsFetchedOnOneStartShowOnTheNextSplashAfterTheUnfilledAppOpenAd() throws Exception {
        TestServer.base();
        Application app = RuntimeEnvironment.getApplication();
        StartApp.launch(new Intent(Intent.ACTION_MAIN), 1500);
        // Polls up to 50 settle(100) rounds until the first start has cached a splash ad.
        for (int i = 0; i < 50 && AdsCache.getSplashAd(app) == null; i++) {
            StartApp.settle(100);
        }
        AdsModel splashAd = AdsCache.getSplashAd(app);
        assertNotNull(splashAd);
        assertEquals("ad-3001", splashAd.aid);

        // The app-open ad may show once today; its SDK fills none, so the app's own splash follows.
        OpenAdStatisticsModel statistics = new OpenAdStatisticsModel();
        statistics.setTotal(1);
        AdsCache.saveOpenAdStatistics(app, statistics);
        AdsModel openAd = new AdsModel();
        openAd.sdk_id = "ca-app-pub-0000000000000000/0000000000";
        AdsCache.saveHotOpenSdk(app, openAd);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // The ad's picture comes from the image host; the splash waits for it before showing the ad.
        TextView label = splash.findViewById(R.id.ad_label);
        // Stops early if the splash finishes, so a splash that skips the ad fails on the
        // visibility check instead of waiting out all 30 rounds.
        for (int i = 0; i < 30 && label.getVisibility() != View.VISIBLE && !splash.isFinishing(); i++) {
            StartApp.settle(100);
        }
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals("AD", label.getText().toString());
        // While the ad is showing, the splash has started no other activity.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // After settle(3500) the ad's time is expected to be over and the splash to have opened
        // the main screen.
        StartApp.settle(3500);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
