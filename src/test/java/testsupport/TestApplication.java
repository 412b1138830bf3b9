package testsupport;

import com.quaderel.news.BaseApplication;

import app.http.HttpRequestHelper;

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
        // its answers don't land in the next test's app.
        HttpRequestHelper.getInstance().stop();
        super.onCreate();
    }
}
