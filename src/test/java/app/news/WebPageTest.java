package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.quaderel.news.news.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.StartApp;
import app.route.WebRoute;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @BeforeClass
    public static void server() {
        TestServer.base();
    }

    /** The app's "web" route opens its JS-bridge page screen on the given url. */
    @Test
    public void webRouteOpensPage() throws Exception {
        String url = TestServer.base() + "/api/article/1002";
        Intent intent = new WebRoute.Builder().setUrl(url).setTitle("Squad").build().toIntent(RuntimeEnvironment.getApplication());
        assertEquals(WebActivity.class.getName(), intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        Activity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        StartApp.settle(1000);
        WebView web = ArticleTest.webView(page.getWindow().getDecorView());
        assertTrue(String.valueOf(shadowOf(web).getLastLoadedUrl()), String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(url));
    }

    /** Back during a fullscreen video only leaves the fullscreen; the page stays open. */
    @Test
    public void backLeavesFullscreenVideoOnly() throws Exception {
        String url = TestServer.base() + "/api/article/1002";
        Intent intent = new WebRoute.Builder().setUrl(url).setTitle("Squad").build().toIntent(RuntimeEnvironment.getApplication());
        Activity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        StartApp.settle(1000);
        WebView web = ArticleTest.webView(page.getWindow().getDecorView());
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(page), () -> { });
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
