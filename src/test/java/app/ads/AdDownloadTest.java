/*
 * Robolectric tests of app ads from the test server. requestAds asks the ad SDK for one placement
 * and polls until the callback fills the list; each test then turns the ad into an intent with
 * AdsSdk.buildAdIntent and builds AdDownloadActivity from it. They check the page's texts and
 * cancel button, the layout without an intro picture, and the colouring of the downloads count.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.common.activity.AdDownloadActivity;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsResponseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class AdDownloadTest {

    /**
     * The list is filled from the callback; onFailure leaves it empty, so a failed request shows
     * up as the size check failing once the polling ends.
     */
    private static List<AdsModel> requestAds(String pgid) throws Exception {
        List<AdsModel> ads = new ArrayList<>();
        AdsSdk.requestAdsWithParams(new AdsSdk.AdsCallback() {
            @Override
            public void onSuccess(AdsResponseModel adData) {
                ads.addAll(adData.getAddata());
            }

            @Override
            public void onFailure() {
            }
        }, "AdDownloadTest", pgid, "", null, null);
        // At most 50 settle(100) rounds, stopping as soon as any ad arrives.
        for (int i = 0; i < 50 && ads.isEmpty(); i++) {
            StartApp.settle(100);
        }
        // Exactly one ad is expected per placement; placement 6.4.1 yields an ad with an intro
        // picture and 6.4.2 one without, as the tests below check.
        assertEquals(1, ads.size());
        return ads;
    }

    @Test
    public void anAppAdOpensItsDownloadPage() throws Exception {
        TestServer.base();
        Application app = RuntimeEnvironment.getApplication();
        List<AdsModel> ads = requestAds("6.4.1");

        Intent intent = AdsSdk.buildAdIntent(app, ads.get(0));
        assertNotNull(intent);
        assertEquals(AdDownloadActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(AdDownloadActivity.class, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(page.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Kit Store"));
        // The spacing inside the size and downloads line is matched exactly.
        assertTrue(texts.toString(), texts.toString().contains("12 MB,   50K+ downloads"));
        assertNotNull(page.findViewById(R.id.iv_bg));
        // Cancel must close the page, seen through isFinishing.
        page.findViewById(R.id.cancel).performClick();
        assertTrue(page.isFinishing());
    }

    /** An app ad without an intro picture opens the plain download page, with no picture to show. */
    @Test
    public void anAppAdWithoutAnIntroPictureOpensThePlainDownloadPage() throws Exception {
        TestServer.base();
        Intent intent = AdsSdk.buildAdIntent(RuntimeEnvironment.getApplication(), requestAds("6.4.2").get(0));
        Activity page = Robolectric.buildActivity(AdDownloadActivity.class, intent).setup().get();
        assertNotNull(page.findViewById(R.id.confirm));
        assertNull(page.findViewById(R.id.iv_bg));
    }

    /** The downloads count of an app ad is shown in red. */
    @Test
    public void theDownloadsCountIsShownInRed() throws Exception {
        TestServer.base();
        Intent intent = AdsSdk.buildAdIntent(RuntimeEnvironment.getApplication(), requestAds("6.4.1").get(0));
        Activity page = Robolectric.buildActivity(AdDownloadActivity.class, intent).setup().get();
        CharSequence line = ((TextView) page.findViewById(R.id.download_content)).getText();
        assertTrue(line instanceof Spanned);
        // Spans are searched over the whole line, and only one coloured span may exist.
        ForegroundColorSpan[] red = ((Spanned) line).getSpans(0, line.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        // 0xffff0000 is ARGB: fully opaque, red at full strength, green and blue zero.
        assertEquals(0xffff0000, red[0].getForegroundColor());
    }
}
