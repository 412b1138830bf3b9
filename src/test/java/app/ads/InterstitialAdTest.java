package app.ads;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.quaderel.news.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import ads.interstitial.InterstitialAdManager;
import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {

    @Test
    public void theLaunchAdsSettingGivesTheNextStartsInterstitialItsAdUnit() throws Exception {
        TestServer.base();
        Application app = RuntimeEnvironment.getApplication();
        // The manager is one per process: start from no ad unit.
        Field adUnitId = InterstitialAdManager.class.getDeclaredField("adUnitId");
        adUnitId.setAccessible(true);
        adUnitId.set(InterstitialAdManager.Companion.getInstance(), "");
        StartApp.launch(new Intent(Intent.ACTION_MAIN), 1500);
        for (int i = 0; i < 50 && AdsCache.getSplashPlaqueSdkId(app).isEmpty(); i++) {
            StartApp.settle(100);
        }
        assertEquals("ca-app-pub-0000000000000000/1000000001", AdsCache.getSplashPlaqueSdkId(app));

        // The next start's main screen asks the ad SDK for that interstitial.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals("ca-app-pub-0000000000000000/1000000001", adUnitId.get(InterstitialAdManager.Companion.getInstance()));
    }
}
