/*
 * A push message is fed through the app's Firebase messaging service, and the notification it
 * posts is checked: its title, its large icon and the intent its tap starts. That intent is then
 * followed through the splash screen to the screens it opens. The second test fills the
 * notification manager with ten notifications that have no group. It then checks which group key
 * the app's notification factory picks, and that none of the ten is removed.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.quaderel.news.service.AFFirebaseMessagingService;
import com.quaderel.news.LoginActivity;
import com.quaderel.news.MainActivity;
import com.urbanairship.AirshipInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import app.launch.SplashActivity;
import testsupport.TestServer;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PushOpensScreenTest {

    @Test
    public void pushPostsNotificationThatOpensItsScreen() throws Exception {
        // Starts the shared test server and sets the host setting before the app reads it; later
        // calls return the server already running.
        TestServer.base();
        Map<String, String> data = new HashMap<>();
        data.put("com.urbanairship.title", "Your account");
        data.put("com.urbanairship.push.ALERT", "Sign in to follow your team");
        // The ^d entry carries the link that the notification's tap intent is expected to open, as
        // asserted below.
        data.put("^d", "examplenews://native/login");
        // The system starts the manifest's providers with the process; Robolectric does not.
        Robolectric.setupContentProvider(AirshipInitProvider.class);
        Robolectric.setupService(AFFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the one message.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your account", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // With no picture in the message, the launcher icon is decoded as the large icon.
        assertNotNull(notification.getLargeIcon());
        // The intent saved in the notification's pending intent is what a tap would start.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("examplenews://native/login", tap.getDataString());

        // The tap names the splash screen, not the linked screen; routing happens there.
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        // The launcher opens the main screen with the link's screen on top.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        // The intent started most recently comes out first, so the login screen, started over the
        // main one, is read before it. It is resolved through the package manager, as the system
        // would resolve it.
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tenUngroupedNotificationsKeepTheirsAndTakeTheFirstGroup() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id = 0; id < 10; id++) {
            // Every notification uses the same channel and sets no group.
            manager.notify(id, new Notification.Builder(context, "misc").setSmallIcon(android.R.drawable.stat_notify_sync).build());
        }
        AppNotificationFactory factory = new AppNotificationFactory(context);
        // With ten ungrouped notifications showing, the factory picks the group of index 0.
        assertEquals(factory.groupName(0), factory.chooseGroupKey());
        // Choosing a group cancels none of the ten notifications already posted.
        assertEquals(10, shadowOf(manager).size());
    }
}
