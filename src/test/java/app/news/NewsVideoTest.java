/*
 * Robolectric tests of video screens. The first opens the app's video link with Wi-Fi reported as
 * connected and checks that the video's title is shown. The second taps the video of a one-page
 * post in the kept offline news and follows the recorded intent to the stream screen. The third
 * checks that sharing to "system" puts the video's link on the clipboard.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.R;
import com.quaderel.news.news.activity.NewsVideoActivity;
import com.quaderel.news.news.activity.VideoStreamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.launch.StartApp;
import app.listener.NewsListHelper;
import news.presenter.VideoPresenter;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class NewsVideoTest {

    /** The video link opens the video screen, which reads the video's info and, on Wi-Fi, plays it under its title. */
    @Test
    public void videoLinkPlaysTheVideo() throws Exception {
        TestServer.base();
        // Wi-Fi is reported as connected before the link opens, because the video screen plays
        // only on Wi-Fi.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://video_detail/3001")), 2000);
        assertTrue(screen.toString(), screen instanceof NewsVideoActivity);
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(screen.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.toString().contains("Highlights: late winner settles the derby"));
    }

    /** In the kept news, a tap on the video of a one-page post opens the video stream screen on that video. */
    @Test
    public void onePageVideoRowOpensTheVideoStream() throws Exception {
        Activity screen = OfflineReadingTest.keepNews();
        RecyclerView list = screen.findViewById(R.id.listview);
        int row = OfflineReadingTest.keptRow(screen, 2004);
        NewsListHelper.OnePageViewHolder post = (NewsListHelper.OnePageViewHolder) list.findViewHolderForAdapterPosition(row);
        // The tap goes to the player's controller view, which is what starts the stream screen.
        post.videoPlayer.getController().performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoStreamActivity.class.getName(), next.resolveActivity(screen.getPackageManager()).getClassName());
        Activity stream = Robolectric.buildActivity(VideoStreamActivity.class, next).setup().get();
        StartApp.settle(1000);
        assertTrue(StartApp.texts(stream), StartApp.texts(stream).contains("Free kick from the training ground"));
    }

    /** Sharing a video to "system" copies the video's link. */
    @Test
    public void systemShareCopiesTheLink() throws Exception {
        // A plain Activity is enough here, because the share only needs a context for the
        // clipboard.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The presenter is built on its own; "system" is the platform name whose share is checked
        // to copy the link.
        new VideoPresenter("video").shareToPlatform(screen, "system", "Highlights", "https://example.com/video/3001");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/video/3001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
