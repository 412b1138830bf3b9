/*
 * Two share checks. The first registers a package named com.whatsapp, opens article 1001, taps
 * share, and picks WhatsApp on the share sheet. The resulting send intent must target that package
 * and carry text that starts with the article summary and contains the article id. The second
 * passes a picture path to AppUtils.shareImageFile and checks that the chooser's inner intent
 * carries a content uri.
 */
package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.ShareActivity;
import com.quaderel.news.util.AppUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.launch.StartApp;
import testsupport.TestServer;

/** Share an article: the article page's share button, the share sheet, and the message handed to WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the tests. The returned base address is discarded.
        TestServer.base();
    }

    @Test
    public void articleShareHandsTheTextAndLinkToTheChosenApp() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Only the package name is set; the assertions below need nothing else of that app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        Activity article = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "1001")).setup().get();
        // The wait's result is not asserted; the share tap follows either way.
        Start.until(() -> StartApp.texts(article).contains("Late winner settles the derby"));
        article.findViewById(R.id.news_detail_top_share).performClick();
        Intent next = shadowOf(article).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

        Activity sheet = Robolectric.buildActivity(ShareActivity.class, next).setup().get();
        sheet.findViewById(R.id.whatsapp_layout).performClick();
        Intent send = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("A header in stoppage time decided a tight match."));
        // Only the presence of the article id is checked, not the whole link.
        assertTrue(text, text.contains("1001"));
    }

    /** A saved picture reaches the chooser as a content uri of the app's file provider, which other apps may open. */
    @Test
    public void savedPictureIsSharedAsContentUri() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The test does not create the file first; only its path is passed.
        AppUtils.shareImageFile(screen, new File(AppUtils.getStoragePath(screen), "share/1.jpg").getPath());
        // The started intent is a chooser, and the wrapped send intent is read from its
        // EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
