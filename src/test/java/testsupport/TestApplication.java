package testsupport;

import com.quaderel.news.BaseApplication;

/**
 * The app's own Application for the tests: the server stand-in is started (and the host settings
 * set) before the app first reads its hosts, which happens while the Application starts.
 */
public class TestApplication extends BaseApplication {
    static {
        TestServer.base();
    }
}
