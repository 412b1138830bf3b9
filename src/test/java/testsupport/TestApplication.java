package testsupport;

import com.quaderel.news.BaseApplication;

import org.robolectric.util.ReflectionHelpers;

import app.http.HttpRequestHelper;
import de.greenrobot.event.EventBus;

/**
 * The app's own Application for the tests: the server stand-in is started (and the host settings
 * set) before the app first reads its hosts, which happens while the Application starts.
 */
public class TestApplication extends BaseApplication {
    static {
        TestServer.base();
    }

    @Override
    public void onCreate() {
        // One test's application ends where the next begins: the previous request queue stops, so
        // its answers don't land in the next test's app, and its event bus goes with the screens
        // still registered on it (a new process starts with none).
        HttpRequestHelper.getInstance().stop();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        super.onCreate();
    }
}
