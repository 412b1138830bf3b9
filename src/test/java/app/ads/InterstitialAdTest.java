/*
 * Two tests of ad caching. The first starts the app, waits until the launch ad settings store the
 * interstitial's ad unit, then builds the main screen and reads the manager's private adUnitId by
 * reflection to see that it took that unit. The second fills a NativeAdCache directly with two
 * ads, ages the first past expiry, and checks which ad comes back and how often the old one is
 * destroyed.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.admob.core.NativeAdCache;
import com.admob.core.NativeAdItem;
import com.admob.core.TimedEntry;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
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
        // Polls up to 50 settle(100) rounds until a non-empty ad unit is cached.
        for (int i = 0; i < 50 && AdsCache.getSplashPlaqueSdkId(app).isEmpty(); i++) {
            StartApp.settle(100);
        }
        assertEquals("ca-app-pub-0000000000000000/1000000001", AdsCache.getSplashPlaqueSdkId(app));

        // The next start's main screen asks the ad SDK for that interstitial.
        Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        assertEquals("ca-app-pub-0000000000000000/1000000001", adUnitId.get(InterstitialAdManager.Companion.getInstance()));
    }

    /** A native ad past its four hours is dropped once, and the next cached ad is handed out. */
    @Test
    public void theNativeAdCacheDropsAnExpiredAdAndHandsOutTheNext() {
        NativeAdCache cache = new NativeAdCache("news");
        int[] destroyed = new int[1];
        NativeAdItem fresh = new NativeAdItem(0, ad(new int[1]), 1, "", null);
        cache.cache.add(new TimedEntry<>(new NativeAdItem(0, ad(destroyed), 0, "", null)));
        cache.cache.add(new TimedEntry<>(fresh));
        // 14400000 ms is 4 × 3,600,000, four hours; moving the first entry's timestamp back by
        // that puts its age at four hours plus the time since it was added.
        cache.cache.get(0).timestamp -= 14400000;
        assertSame(fresh, cache.takeCachedAd(0));
        // The expired ad's destroy ran exactly once; the fresh ad has its own counter, so its
        // calls don't count here.
        assertEquals(1, destroyed[0]);
        // Both entries have left the cache: the expired one was dropped and the fresh one handed
        // out.
        assertEquals(0, cache.cacheSize());
    }

    private static NativeAd ad(int[] destroyed) {
        return new NativeAd() {
            @Override public String getHeadline() { return "Ad"; }
            @Override public String getBody() { return ""; }
            @Override public String getCallToAction() { return ""; }
            @Override public Image getIcon() { return null; }
            @Override public ResponseInfo getResponseInfo() { return null; }
            @Override public void setOnPaidEventListener(OnPaidEventListener listener) { }
            @Override public void destroy() {
                // A second destroy throws, so dropping an ad twice fails the test rather than only
                // raising the count.
                if (++destroyed[0] > 1) throw new IllegalStateException("destroyed twice");
            }
        };
    }
}
