/*
 * Opens the web page screen under Robolectric, through the web route or through the intent helper
 * of the other WebActivity class. It checks what the WebView is asked to load, how back behaves
 * while a custom view is shown, which host receives the uuid header on bridge requests, and that a
 * url naming the domain only in its query gets no header map. Each test finds the WebView with
 * ArticleTest.webView and reaches its clients through the Robolectric shadow.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.quaderel.news.news.activity.WebActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
        // startsWith rather than equals lets the loaded url carry anything appended after the
        // requested one.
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
        // The chrome client gets a plain view and an empty callback, as a video's fullscreen
        // request would hand them over, and back is pressed while that view is up.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(page), () -> { });
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    /** A page's request through the bridge carries the session headers to the app's server only. */
    @Test
    public void pageRequestSendsSessionHeadersToOwnServerOnly() throws Exception {
        List<String> uuids = new CopyOnWriteArrayList<>();
        // A second server on a free port (port 0) records the uuid header of each request;
        // String.valueOf turns a missing header into "null", and the copy-on-write list is filled
        // on the server's thread while the test reads it.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            uuids.add(String.valueOf(exchange.getRequestHeaders().getFirst("uuid")));
            // A length of -1 tells the JDK server that the response has no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        other.start();
        try {
            Intent intent = new WebRoute.Builder().setUrl(TestServer.base() + "/api/article/1002").setTitle("Squad").build().toIntent(RuntimeEnvironment.getApplication());
            Activity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            StartApp.settle(1000);
            WebView web = ArticleTest.webView(page.getWindow().getDecorView());
            // "localhost" is another host name than the stand-in's 127.0.0.1, which the app's servers share.
            for (String host : new String[]{"localhost", "127.0.0.1"}) {
                String call = "[{\"handlerName\":\"htmlRequest\",\"data\":{\"method\":\"GET\",\"url\":\"http://" + host + ":" + other.getAddress().getPort() + "/scores\"}}]";
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://return/_fetchQueue/" + Uri.encode(call));
                for (int i = 0; i < 100 && uuids.size() < (host.equals("localhost") ? 1 : 2); i++) StartApp.settle(100);
            }
            assertEquals(2, uuids.size());
            assertEquals("null", uuids.get(0));
            assertFalse("null".equals(uuids.get(1)));
        } finally {
            // stop(0) shuts the server down without waiting, and being in finally it runs even
            // when an assertion fails.
            other.stop(0);
        }
    }

    /** A page whose link only names the trusted domain in its query is loaded without the app's headers. */
    @Test
    public void foreignPageGetsNoAppHeaders() throws Exception {
        // The domain name sits only in the query string, while the host is the test server's.
        String url = TestServer.base() + "/api/article/1002?from=alnodor.com";
        Activity page = Robolectric.buildActivity(com.quaderel.news.WebActivity.class, com.quaderel.news.WebActivity.getIntent(RuntimeEnvironment.getApplication(), url, "Squad")).setup().get();
        WebView web = ArticleTest.webView(page.getWindow().getDecorView());
        // The url must reach the WebView unchanged, query included.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(web).getLastAdditionalHttpHeaders());
    }
}
