/*
 * Robolectric tests of one-page posts. Most tests open app links from the start and check the
 * shown texts: a post, an author's page, the gallery opened from a post picture, and an account's
 * article. Others rebind a row, switch ads off, or put a channel card into the author list. One
 * test runs the presenter with a stub view to see on which thread the page count is reported. The
 * author link "author/501" is shared by several tests, which read its first row.
 */
package app.news;

import static app.launch.StartApp.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.admob.core.AdMobRecyclerAdapter;
import com.alnodor.news.core.model.OnePageModel;
import com.android.volley.VolleyError;
import com.quaderel.news.db.FollowedChannelDatabase;
import com.quaderel.news.news.R;
import com.quaderel.news.news.activity.AcountNewsDetailActivity;
import com.quaderel.news.news.activity.OnePageAuthorActivity;
import com.quaderel.news.news.activity.OnePageDetailActivity;
import com.quaderel.news.news.activity.OnePageGalleryActivity;
import com.quaderel.news.news.model.OnePageListModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.AdsCache;
import app.launch.StartApp;
import app.listener.OnePageViewHolder;
import app.news.adapter.OnePageAdapter;
import contract.OnePageView;
import news.presenter.OnePagePresenter;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class OnePageTest {

    /** The app's tweet link opens that post, loaded by its id. */
    @Test
    public void postLinkShowsThePost() throws Exception {
        TestServer.base();
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://tweet/detail?id=9002")), 2000);
        // The exact class is compared, so a subclass of the detail screen would fail this check.
        assertEquals(OnePageDetailActivity.class, screen.getClass());
        assertTrue(texts(screen), texts(screen).contains("Twelve clean sheets in fifteen matches"));
    }

    /** The app's author link opens the author: the name over that author's posts; a post opens on tap. */
    @Test
    public void authorLinkListsPostsAndOpensOne() throws Exception {
        TestServer.base();
        Activity author = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://author/501")), 2000);
        assertEquals(OnePageAuthorActivity.class, author.getClass());
        String texts = texts(author);
        assertTrue(texts, texts.contains("Touchline Notes") && texts.contains("The captain is back in the squad"));
        // The author page lists only that author's posts; the post from the tweet link is not
        // among them.
        assertFalse(texts, texts.contains("Twelve clean sheets"));

        ((RecyclerView) author.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent open = shadowOf(author).getNextStartedActivity();
        assertEquals(OnePageDetailActivity.class.getName(), open.resolveActivity(author.getPackageManager()).getClassName());
        Activity post = Robolectric.buildActivity(OnePageDetailActivity.class, open).setup().get();
        StartApp.settle(500);
        assertTrue(texts(post), texts(post).contains("Harbour City train in the rain"));
    }

    /** A tapped picture of a post on the author's page opens the gallery of the post's photos at that picture. */
    @Test
    public void postPictureOpensTheGallery() throws Exception {
        TestServer.base();
        Activity author = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://author/501")), 2000);
        texts(author); // lays the rows and the post's picture grid out
        View row = ((RecyclerView) author.findViewById(R.id.recycler_view)).getChildAt(0);
        // The post's picture grid is the first child of the row's media layout.
        RecyclerView grid = (RecyclerView) ((ViewGroup) row.findViewById(R.id.media_layout)).getChildAt(0);
        // The second picture is tapped, so the gallery should open at index 1 of its 2 pages.
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(author).getNextStartedActivity();
        assertEquals(OnePageGalleryActivity.class.getName(), open.resolveActivity(author.getPackageManager()).getClassName());
        Activity gallery = Robolectric.buildActivity(OnePageGalleryActivity.class, open).setup().get();
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The tapped picture's page is tagged with its server address.
        assertNotNull(pager.findViewWithTag(TestServer.base() + "/img/placeholder.bmp?rain=2"));
    }

    /** The app's account post link opens the article in the account's page, under the account's name. */
    @Test
    public void accountPostLinkOpensTheArticle() throws Exception {
        TestServer.base();
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://userpost/1001")), 2000);
        assertEquals(AcountNewsDetailActivity.class, screen.getClass());
        String url = shadowOf(ArticleTest.webView(screen.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TestServer.base() + "/api/article/1001#"));
        assertTrue(texts(screen), texts(screen).contains("Match report"));
    }

    /** A stored first page of posts is counted to the view on the main thread. */
    @Test
    public void firstPageCountReachesTheViewOnTheMainThread() throws Exception {
        final List<Boolean> onMain = new ArrayList<>();
        OnePagePresenter presenter = new OnePagePresenter(0, 1);
        // A stub view that records, for each page count it receives, whether the call came on the
        // main looper; all other callbacks are ignored.
        presenter.attachView(new OnePageView() {
            @Override public void onOnePageUpdated(int count) { onMain.add(Looper.myLooper() == Looper.getMainLooper()); }
            @Override public void onResponseSuccess(OnePageListModel body, int method, boolean cached) { }
            @Override public void onResponseError(VolleyError volleyError, int requestTag) { }
            @Override public void onResponseCommentUpOk(String response) { }
            @Override public void onResponseCommentUpFailed(VolleyError volleyError) { }
            @Override public void showMessageToast(int resId) { }
            @Override public void showMessageToast(String message) { }
        });
        presenter.loadPage(TestServer.base() + "/article/app/author/tweets?id=501", 0, true);
        StartApp.settle(2000);
        // Exactly one count call is expected, and it must have come on the main thread.
        assertEquals(Collections.singletonList(true), onMain);
    }

    /** A post row bound again with a post that has no author shows that post, not the one shown before. */
    @Test
    public void rowReboundWithPostWithoutAuthorShowsThatPost() throws Exception {
        TestServer.base();
        Activity author = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://author/501")), 2000);
        RecyclerView list = author.findViewById(R.id.recycler_view);
        OnePageModel post = new OnePageModel();
        post.text = "Kick-off moved to Sunday";
        ((OnePageViewHolder) list.getChildViewHolder(list.getChildAt(0))).bind(null, post, 0);
        String texts = texts(author);
        assertTrue(texts, texts.contains("Kick-off moved to Sunday"));
        // The row's earlier post must not show through the new binding.
        assertFalse(texts, texts.contains("Harbour City train in the rain"));
    }

    /** A user whose ads are to be skipped has no ads loaded into the posts list. */
    @Test
    public void postsLoadNoAdsWhenAdsAreSkipped() throws Exception {
        TestServer.base();
        // Set before the launch, so the posts list is built with ads already switched off.
        AdsCache.setRemoveAds(RuntimeEnvironment.getApplication(), true);
        Activity author = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://author/501")), 2000);
        // The ad adapter's cache must have no loader, meaning no ads were requested.
        assertNull(((AdMobRecyclerAdapter) ((RecyclerView) author.findViewById(R.id.recycler_view)).getAdapter()).cache.loader);
    }

    /** Follow tapped on a channel card not yet followed stores the channel as followed. */
    @Test
    public void followOnChannelCardStoresTheChannel() throws Exception {
        TestServer.base();
        Activity author = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://author/501")), 2000);
        RecyclerView list = author.findViewById(R.id.recycler_view);
        OnePageModel card = new OnePageModel();
        // A channel card whose follow_status "follow" marks the channel as not yet followed.
        card.type = "recommend_channel";
        OnePageModel.ChannelModel channel = new OnePageModel.ChannelModel();
        channel.type = "team";
        channel.channel_id = 4242;
        channel.follow_status = "follow";
        card.author = channel;
        ((OnePageAdapter) ((AdMobRecyclerAdapter) list.getAdapter()).content).replaceData(new ArrayList<>(Collections.singletonList(card)));
        texts(author);
        list.getChildAt(0).findViewById(R.id.follow).performClick();
        // The followed channel table must hold exactly one row for channel 4242.
        assertEquals(1, FollowedChannelDatabase.getInstance().query("SELECT * FROM followed_channel WHERE channel_id = 4242", null).getCount());
    }
}
