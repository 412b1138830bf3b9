package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quaderel.news.MainActivity;
import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.listener.WebViewListeners;
import com.quaderel.news.news.activity.AcountNewsDetailActivity;
import com.quaderel.news.view.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.launch.StartApp;
import news.presenter.NewsDetailPresenter;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    @BeforeClass
    public static void server() {
        TestServer.base();
    }

    /** A tap on a headline opens its article: the page in the JS-bridge web view and its comment count. */
    @Test
    public void tapOnHeadlineOpensArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartApp.settle(3000);
        XListView list = NewsListTest.headlines(main).getView().findViewById(R.id.latest_news_listdata);
        // Row 2: the list's header, the match card, then the first headline.
        list.performItemClick(null, 2, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        NewsDetailActivity article = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        StartApp.settle(2000);

        WebView page = webView(article.getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(TestServer.base() + "/api/article/1001#"));
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(article.getWindow().getDecorView(), texts);
        // The stand-in holds two comments on article 1001.
        assertTrue(texts.toString(), texts.toString().startsWith("2\n"));
    }

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Runs a page's bridge call as the web view does, on a thread of its own; returns what it threw. */
    private static Throwable onBridgeThread(Runnable call) throws InterruptedException {
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        bridge.start();
        bridge.join(10000);
        return thrown[0];
    }

    /** The account article's page asks to open a video outside the app: the app asks first, on the main thread. */
    @Test
    public void accountArticleBrowserCallAsksFirst() throws Exception {
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://userpost/1001")), 2000);
        assertEquals(AcountNewsDetailActivity.class, screen.getClass());
        WebViewListeners.JsBridgeListener bridge = (WebViewListeners.JsBridgeListener)
                shadowOf(webView(screen.getWindow().getDecorView())).getJavascriptInterface("Android");
        assertNull(onBridgeThread(() -> bridge.startBrowser("https://example.com/clip", 1, "Clip")));
        StartApp.settle(300);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A not-modified answer for an account article with no description yet falls back to the page. */
    @Test
    public void accountArticleNotModifiedWithoutDescription() throws Exception {
        AcountNewsDetailActivity screen = (AcountNewsDetailActivity) StartApp.launch(
                new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://userpost/999999")), 2000);
        screen.onNotModifyDesc();
    }

    /** Copying the link of an article puts its share URL on the clipboard. */
    @Test
    public void copyLinkCopiesShareUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new NewsDetailPresenter("article").shareToPlatform(activity, "system", "Cup final", TestServer.base() + "/share/1001", 1001);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TestServer.base() + "/share/1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
