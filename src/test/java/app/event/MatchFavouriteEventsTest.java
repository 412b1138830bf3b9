/*
 * Checks that inserting and then deleting a match favourite through DatabaseHelper reaches
 * EventBus subscribers. Listener records the match ids of removal and change events. The test
 * registers it, makes both writes with the main looper idled after each so posted events arrive,
 * and unregisters in finally so no subscriber stays on the default bus.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.db.DatabaseHelper;
import com.quaderel.news.model.FavModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class MatchFavouriteEventsTest {

    /**
     * EventBus finds these handlers by the onEventMainThread name and calls them on the main
     * thread, which is why the looper is idled after each write.
     */
    public static class Listener {
        final List<Long> removed = new ArrayList<>();
        final List<Long> changed = new ArrayList<>();

        public void onEventMainThread(BaseApplication.FavRemoveEvent event) {
            removed.add(event.matchId);
        }

        public void onEventMainThread(BaseApplication.MatchEvent event) {
            changed.add(event.matchId);
        }
    }

    @Test
    public void unfollowingAMatchReachesTheMatchLists() {
        // The application's observers turn the favourite table's changes into the events the
        // match lists listen to (removal from the favourites tab, redraw of the follow state).
        Context ctx = RuntimeEnvironment.getApplication();
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            FavModel fav = new FavModel();
            fav.id = "123";
            fav.type = "match";
            DatabaseHelper.insertFavourite(ctx, fav);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The delete takes the numeric form of the id "123" inserted above.
            DatabaseHelper.deleteFavourite(ctx, 123);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        assertEquals(List.of(123L), listener.removed);
        // The insert and the delete each give a change event, so 123 appears twice, while only the
        // delete gives a removal.
        assertEquals(List.of(123L, 123L), listener.changed);
    }
}
