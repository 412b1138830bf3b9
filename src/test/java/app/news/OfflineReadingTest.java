/*
 * Robolectric tests of offline reading. The shared helper keepNews opens the offline list from its
 * link, reports Wi-Fi, presses download and runs the download service by hand. keptRow then polls
 * the list until a given post appears and its row is laid out. The tests check that the kept news
 * is listed and opens offline, and that the archive is stored on a thread other than the main one.
 * A last test checks that a rebuilt screen leaves only one connectivity receiver registered.
 */
package app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.NewsDetailActivity;
import com.quaderel.news.R;
import com.quaderel.news.news.activity.OfflineArticlesActivity;
import com.quaderel.news.news.service.OfflineService;
import com.quaderel.news.view.MyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.launch.StartApp;
import app.news.adapter.LatestNewsAdapter;
import de.greenrobot.event.EventBus;
import event.DownloadProgressEvent;
import testsupport.TestServer;

@RunWith(RobolectricTestRunner.class)
public class OfflineReadingTest {

    /** The download button keeps the news for offline reading; the list reads it back and a row opens its article offline. */
    @Test
    public void keptArticlesAreReadBack() throws Exception {
        Activity screen = keepNews();
        StartApp.settle(2000);

        MyRecyclerView list = screen.findViewById(R.id.listview);
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(list, texts);
        assertTrue(texts.toString(), texts.toString().contains("Late winner settles the derby"));
        // The first row is expected to be the newest article, which opens in the article screen.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), next.resolveActivity(screen.getPackageManager()).getClassName());
        // The article intent's data carries offline=1, so the article is read from the kept copy.
        assertTrue(next.getDataString(), next.getDataString().contains("offline=1"));
    }

    /** Notes the thread that reports the archive stored. */
    public static class StoredOn {
        /**
         * Written on the thread that posts the event and read by the test thread, hence volatile.
         */
        volatile Thread thread;

        public void onEvent(DownloadProgressEvent event) {
            // Only a progress of 100 counts as stored; earlier progress events are ignored.
            if (event.progress == 100) thread = Thread.currentThread();
        }
    }

    /** The downloaded archive is stored off the main thread, where the network answer arrives. */
    @Test
    public void archiveIsStoredOffTheMainThread() throws Exception {
        StoredOn stored = new StoredOn();
        EventBus.getDefault().register(stored);
        try {
            keepNews();
            // Polls at most 40 times at 250 ms each, about 10 seconds, and stops as soon as a
            // thread is recorded.
            for (int i = 0; i < 40 && stored.thread == null; i++) StartApp.settle(250);
        } finally {
            // Unregistered in finally, so a failed download does not leave the receiver on the
            // shared bus for later tests.
            EventBus.getDefault().unregister(stored);
        }
        assertNotNull(stored.thread);
        assertNotSame(Looper.getMainLooper().getThread(), stored.thread);
    }

    /** Rebuilt after a configuration change, the offline list leaves no network receiver of the old screen behind. */
    @Test
    public void recreatedListLeavesNoOldReceiver() {
        TestServer.base();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfflineArticlesActivity.class).setData(Uri.parse("af://offline_news/0"));
        ActivityController<OfflineArticlesActivity> screen = Robolectric.buildActivity(OfflineArticlesActivity.class, open).setup();
        // Rebuilds the activity, as a configuration change would, so the first instance's receiver
        // must be unregistered.
        screen.recreate();
        int receivers = 0;
        for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION))) {
            if (r instanceof OfflineArticlesActivity.ConnectionChangeReceiver) receivers++;
        }
        // Exactly one receiver of this type is expected: the new screen's own.
        assertEquals(1, receivers);
    }

    /** Opens the offline list from its link and keeps the news with its download button (on Wi-Fi it starts without asking). */
    static Activity keepNews() throws Exception {
        TestServer.base();
        Activity screen = StartApp.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("examplenews://article_offline")), 1000);
        assertTrue(screen.toString(), screen instanceof OfflineArticlesActivity);
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported after the screen opens but before download is pressed, so the download
        // starts without asking.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen.findViewById(R.id.title_right_button).performClick();
        // Robolectric records the service start instead of running it. The test checks the target,
        // then creates the service and runs one start command itself (flags 0, start id 1).
        Intent download = shadowOf(screen).getNextStartedService();
        assertEquals(OfflineService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(OfflineService.class, download).create().startCommand(0, 1);
        return screen;
    }

    /** Waits for the kept news to list the post with this id, scrolls to it and returns its row. */
    static int keptRow(Activity screen, long id) throws Exception {
        RecyclerView list = screen.findViewById(R.id.listview);
        LatestNewsAdapter adapter = (LatestNewsAdapter) list.getAdapter();
        // row stays -1 until the post is found. Each of up to 40 rounds settles 250 ms and then
        // scans every item, skipping null items.
        int row = -1;
        for (int i = 0; i < 40 && row < 0; i++) {
            StartApp.settle(250);
            for (int p = 0; p < adapter.getItemCount(); p++) {
                if (adapter.getItem(p) != null && adapter.getItem(p).id == id) {
                    row = p;
                }
            }
        }
        // Fails with the post id in the message if the post never appeared.
        assertTrue("post " + id + " is kept", row >= 0);
        list.scrollToPosition(row);
        // Settles at least 4 times and at most 40, 50 ms each, until a view holder is bound at
        // that position, so callers can cast and use it.
        for (int i = 0; i < 40 && (i < 4 || list.findViewHolderForAdapterPosition(row) == null); i++) {
            StartApp.settle(50);
        }
        return row;
    }
}
