/*
 * Exercises the app's chat, one-page, impression, live-match and followed-channel Room stores
 * against real database instances. Some rows go in directly through the DAOs. Others are written
 * through DataBaseWorker, which starts a service instead of storing the row. runStartedWork
 * replays each started intent into DataBaseIntentService, so those writes land before any read.
 * Reads go through value, which observes a LiveData until it holds a non-null value, idling the
 * main looper between checks.
 */
package app.chat.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import org.robolectric.RuntimeEnvironment;

import com.alnodor.news.core.model.OnePageModel;
import com.quaderel.news.db.FollowedChannelDatabase;
import com.quaderel.news.model.ChatStateModel;
import com.quaderel.news.model.FollowedChannelModel;
import com.quaderel.news.model.gson.SummaryCommentModel;
import com.quaderel.news.news.db.ChatMessageDatabase;
import com.quaderel.news.news.db.OnepageDatabase;
import com.quaderel.news.news.db.RealTimeMatchDatabase;
import com.quaderel.news.news.model.CommentChatModel;
import com.quaderel.news.news.model.ImpressionModel;
import com.quaderel.news.news.model.RealTimeMatchModel;
import com.quaderel.news.news.service.DataBaseIntentService;
import com.quaderel.news.news.service.DataBaseWorker;
import com.ralvador.library.im.sdk.model.DataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.followed.db.FollowedChannelDao;

/** The app's Room databases opened for real; writes go the way the app sends them, through DataBaseWorker. */
@RunWith(RobolectricTestRunner.class)
public class RoomDatabasesTest {
    /**
     * Robolectric's application for the current test; every database and worker call in this class
     * is given it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chatRoomsKeepArticlesMessagesStateAndSummaries() throws Exception {
        // Nothing written through DataBaseWorker is in this database until runStartedWork runs
        // below; only the chat row is stored at once.
        ChatMessageDatabase db = ChatMessageDatabase.getDatabase(app);
        DataModel.ChatModel chat = new DataModel.ChatModel();
        chat.chat_id = 5;
        chat.title = "Derby room";
        // Two icons check that a list field survives the round trip through its column.
        chat.icons = Arrays.asList("a.png", "b.png");
        db.chatDao().insert(chat);
        ChatStateModel state = new ChatStateModel();
        state.chat_id = 5;
        state.read_pos = 3;
        DataBaseWorker.saveChatState(app, state);
        // Both comments belong to chat 5, with positions 1 and 2, so the queries below see two
        // rows.
        CommentChatModel first = comment(30, 1);
        DataBaseWorker.insertComments(app, Arrays.asList(first, comment(31, 2)));
        SummaryCommentModel summary = new SummaryCommentModel();
        summary.chat_id = 5;
        summary.id = "31";
        summary.content = "second goal";
        DataBaseWorker.saveSummaries(app, Collections.singletonList(summary));
        // The same object is saved, then changed and updated, so the stored cnt of 2 depends on
        // the update being handled after the save.
        summary.cnt = 2;
        DataBaseWorker.updateSummary(app, summary);
        runStartedWork();

        assertEquals(Arrays.asList("a.png", "b.png"), value(db.chatDao().findByChatId(5)).icons);
        assertEquals(3, value(db.chatStateDao().getAll()).get(0).read_pos);
        // Given 5, the chat's id, this query answers comment 31 rather than 30.
        assertEquals(31, value(db.commentChatDao().findCommentById(5)).id);
        // Two comments are stored, but the query bounded by 30 returns only one row.
        assertEquals(1, value(db.commentChatDao().findCommentsByTopic(5, 30, 10)).size());
        SummaryCommentModel read = value(db.summaryCommentDao().loadLiveByTypeWithLimit(10, 0)).get(0);
        assertEquals("second goal", read.content);
        assertEquals(2, read.cnt);

        // The clear goes through the service as well, so it needs its own runStartedWork before
        // the read. An empty list is non-null, so value returns it without waiting out its tries.
        DataBaseWorker.clearSummaries(app, 0);
        runStartedWork();
        assertTrue(value(db.summaryCommentDao().loadLiveByType(0)).isEmpty());
    }

    @Test
    public void onePagesAndImpressionsArePagedByTab() throws Exception {
        OnepageDatabase db = OnepageDatabase.getDatabase(app);
        // Three pages on tab 7, all of type tweet, stamped 100, 200 and 300.
        db.onePageDao().insertAll(Arrays.asList(page(1, 100), page(2, 200), page(3, 300)));
        List<OnePageModel> newest = value(db.onePageDao().loadLiveByTabIdAndType(7, 2));
        // Rows come back with the highest sort_timestamp first: id 3 (300), then id 2 (200).
        assertEquals(3, newest.get(0).id);
        assertEquals(2, newest.get(1).id);
        // With the boundary at 200, the first row returned is page 1, stamped 100.
        assertEquals(1, db.onePageDao().loadByTabIdSince(7, 200, 10).get(0).id);

        // A second copy of page 2 carries the favourite fields; the read by key below shows they
        // reached the stored row.
        OnePageModel liked = page(2, 200);
        liked.favorited = true;
        liked.favorite_count = 9;
        DataBaseWorker.saveOnePage(app, liked, 0);
        ImpressionModel seen = new ImpressionModel(7, 2);
        DataBaseWorker.saveImpressions(app, Collections.singletonList(seen));
        runStartedWork();
        // Only type tweet rows exist, so the first row here is page 2 with the worker's changes.
        OnePageModel stored = db.onePageDao().loadByKeyAndType("tweet", 2).get(0);
        assertTrue(stored.favorited);
        assertEquals(9, stored.favorite_count);
        assertEquals(2, value(db.impressionDao().getByChat(7)).get(0).id);
    }

    @Test
    public void liveMatchesAndFollowedChannelsAreStored() throws Exception {
        RealTimeMatchModel match = new RealTimeMatchModel();
        match.id = 9;
        match.fs_A = "2";
        match.fs_B = "1";
        // The match goes through the worker, then is read back directly from the DAO.
        DataBaseWorker.saveRealTimeMatches(app, Collections.singletonList(match));
        runStartedWork();
        RealTimeMatchDao matches = RealTimeMatchDatabase.getDatabase(app).realTimeMatchDao();
        assertEquals("2", matches.loadById(9).fs_A);
        // An id never stored reads as null instead of throwing.
        assertNull(matches.loadById(10));
        assertEquals("1", value(matches.loadLiveByIds(Arrays.asList(9L, 10L))).get(0).fs_B);

        // This database is taken through getInstance with no context, and rows are inserted
        // directly rather than through the worker.
        FollowedChannelDao channels = FollowedChannelDatabase.getInstance().followedChannelDao();
        channels.insertAll(Arrays.asList(channel(11, "team", 2), channel(12, "player", 1)));
        List<FollowedChannelModel> all = value(channels.getAll());
        // Channel 12 (sort 1) comes before channel 11 (sort 2), so getAll lists rows in rising
        // sort order here.
        assertEquals(12, all.get(0).channel_id);
        assertEquals(11, all.get(1).channel_id);
        // Excluding type team leaves only channel 12, the player channel.
        assertEquals(12, value(channels.getChannelsNotOfType("team")).get(0).channel_id);
        channels.deleteByChannelIds(Collections.singletonList(12));
        assertEquals(1, value(channels.getAll()).size());
    }

    /** Hands each service start that DataBaseWorker made to DataBaseIntentService, as the system would. */
    private void runStartedWork() {
        Intent intent;
        // getNextStartedService removes the intent it returns, so the loop ends once every queued
        // start has been handled, including any started while handling.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // The service is built and created so its setup runs. onHandleIntent is then called on
            // this thread, so the write finishes before the test reads.
            Robolectric.buildIntentService(DataBaseIntentService.class, intent).create().get().onHandleIntent(intent);
        }
    }

    /**
     * Returns the value once it is non-null, or null after 300 tries of 10 ms each plus looper
     * work.
     */
    private static <T> T value(LiveData<T> data) throws InterruptedException {
        // An active observer makes the LiveData load; the callback itself needs to do nothing.
        Observer<T> observer = v -> {
        };
        data.observeForever(observer);
        // Idling the main looper delivers the value once Room posts it. The loop stops at the
        // first non-null value, even an empty list.
        for (int i = 0; i < 300 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The observer is removed so no observer stays registered after the read; the value
        // already set is still returned.
        data.removeObserver(observer);
        return data.getValue();
    }

    private static CommentChatModel comment(int id, int pos) {
        CommentChatModel model = new CommentChatModel();
        model.chat_id = 5;
        model.id = id;
        model.pos = pos;
        model.content = "goal " + id;
        return model;
    }

    /**
     * Every page is type tweet on tab 7, the values the tab and key queries filter on.
     */
    private static OnePageModel page(int id, long sortTimestamp) {
        OnePageModel model = new OnePageModel();
        model.id = id;
        model.type = "tweet";
        model.tab_id = 7;
        model.sort_timestamp = sortTimestamp;
        return model;
    }

    private static FollowedChannelModel channel(int channelId, String type, long sort) {
        FollowedChannelModel model = new FollowedChannelModel();
        model.channel_id = channelId;
        model.id = channelId;
        model.type = type;
        model.sort = sort;
        return model;
    }
}
