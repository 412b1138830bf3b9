/*
 * Robolectric tests of the picture gallery, reached from the kept offline news.
 * OfflineReadingTest.keepNews downloads the news, and keptRow finds a post's row and scrolls it
 * into view. A tap on one picture of that row yields an intent, from which the test builds the
 * gallery and checks its pager, counter and caption. The other tests cover a gallery page with no
 * picture, an album post that has no album data, and a failed picture save that shows a toast.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quaderel.news.R;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.news.activity.ImageGalleryActivity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.launch.StartApp;
import app.listener.NewsListHelper;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** In the kept news, a tap on a picture of a photo post opens the gallery on that post's pictures. */
    @Test
    public void photoPostOpensItsGallery() throws Exception {
        String base = TestServer.base();
        Activity screen = OfflineReadingTest.keepNews();
        RecyclerView list = screen.findViewById(R.id.listview);
        int row = OfflineReadingTest.keptRow(screen, 2003);
        // Post 2003 is a photo post, so its row is bound as a photo grid.
        NewsListHelper.PhotoGridViewHolder post = (NewsListHelper.PhotoGridViewHolder) list.findViewHolderForAdapterPosition(row);
        // Child 1 is the second picture, so the gallery should open at page index 1, which the
        // counter shows as "2/3".
        post.photoRecycler.getChildAt(1).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        // The intent's target is resolved through the package manager rather than read from its
        // component.
        assertEquals(ImageGalleryActivity.class.getName(), next.resolveActivity(screen.getPackageManager()).getClassName());
        Activity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, next).setup().get();
        StartApp.settle(1000);
        ViewPager pager = gallery.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", ((TextView) gallery.findViewById(R.id.image_count)).getText().toString());
        assertEquals("Training camp in pictures", ((TextView) gallery.findViewById(R.id.desc)).getText().toString());
        // The page of the tapped picture is there, tagged with its url.
        assertTrue(pager.findViewWithTag(base + "/img/placeholder.bmp?camp=2") != null);
    }

    /** A gallery whose last picture entry is missing swipes to that page and goes back from it. */
    @Test
    public void pageWithoutItsPictureIsShownAndLeft() throws Exception {
        Activity screen = OfflineReadingTest.keepNews();
        RecyclerView list = screen.findViewById(R.id.listview);
        NewsListHelper.PhotoGridViewHolder post = (NewsListHelper.PhotoGridViewHolder) list.findViewHolderForAdapterPosition(OfflineReadingTest.keptRow(screen, 2003));
        post.photoRecycler.getChildAt(1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        NewsGsonModel news = next.getParcelableExtra("NEWS_MODEL");
        // The recorded intent's news model is taken out, its third picture (index 2) is set to
        // null, and the model is put back before the gallery is built from it.
        news.photos.pics.set(2, null);
        next.putExtra("NEWS_MODEL", news);
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, next).setup().get();
        StartApp.settle(1000);
        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(2);
        StartApp.settle(500);
        assertEquals("3/3", ((TextView) gallery.findViewById(R.id.image_count)).getText().toString());
        gallery.finishAfterTransition();
        // Leaving after the transition sets RESULT_OK as the gallery's result.
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
    }

    /** An album post that comes without its album data is listed with its title and no picture count. */
    @Test
    public void albumPostWithoutItsAlbumIsListed() throws Exception {
        Activity screen = OfflineReadingTest.keepNews();
        RecyclerView list = screen.findViewById(R.id.listview);
        // Post 2005 is the album post that arrives without its album data.
        int row = OfflineReadingTest.keptRow(screen, 2005);
        NewsListHelper.AlbumViewHolder post = (NewsListHelper.AlbumViewHolder) list.findViewHolderForAdapterPosition(row);
        assertEquals("Open day in pictures", post.titleView.getText().toString());
        // With no album data, the count text stays empty instead of showing a number.
        assertEquals("", post.albumCountView.getText().toString());
    }

    /** Saving a picture that the image host can't serve says that it could not be saved. */
    @Test
    public void savingAPictureThatCannotBeFetchedSaysSo() throws Exception {
        Activity screen = OfflineReadingTest.keepNews();
        RecyclerView list = screen.findViewById(R.id.listview);
        NewsListHelper.PhotoGridViewHolder post = (NewsListHelper.PhotoGridViewHolder) list.findViewHolderForAdapterPosition(OfflineReadingTest.keptRow(screen, 2003));
        post.photoRecycler.getChildAt(1).performClick();
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        StartApp.settle(1000);
        // Calls the presenter's save directly with a picture address the server can't serve and an
        // empty header map. The longer settle gives the failed fetch time to report.
        gallery.getMvpPresenter().shareVideo(TestServer.base() + "/img/missing.bmp", new HashMap<>(), gallery);
        StartApp.settle(3000);
        assertEquals(gallery.getString(R.string.save_pic_error), ShadowToast.getTextOfLatestToast());
    }
}
