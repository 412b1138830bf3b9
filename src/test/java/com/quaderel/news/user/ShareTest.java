package com.quaderel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.ShareActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.StartApp;
import testsupport.TestServer;

/** Share an article: the article page's share button, the share sheet, and the message handed to WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @BeforeClass
    public static void startServer() {
        TestServer.base();
    }

    @Test
    public void articleShareHandsTheTextAndLinkToTheChosenApp() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
        Activity article = Robolectric.buildActivity(NewsDetailActivity.class,
                NewsDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "1001")).setup().get();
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
        assertTrue(text, text.contains("1001"));
    }
}
