/*
 * Checks that the app's own news link, launched as a VIEW intent, opens the article screen. The
 * screen's web view must load the article from the test server.
 */
package app.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.quaderel.news.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.launch.StartApp;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class NewsLinkTest {

    /** The app's own news link opens that article from the start. */
    @Test
    public void newsLinkOpensTheArticle() throws Exception {
        TestServer.base();
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://news/1001")), 2000);
        assertTrue(screen.toString(), screen instanceof NewsDetailActivity);
        WebView page = ArticleTest.webView(screen.getWindow().getDecorView());
        String url = shadowOf(page).getLastLoadedUrl();
        // The loaded address is the server's article page followed by "#"; only this prefix is
        // checked, not the part after it.
        assertTrue(url, url.startsWith(TestServer.base() + "/api/article/1001#"));
    }
}
