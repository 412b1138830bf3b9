package testsupport;

import java.io.IOException;

import stubserver.StubServer;

/**
 * One server stand-in for the whole test run, started before the app first loads its hosts
 * (app.config3.ServerUrls reads the setting once).
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized String base() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(app.config3.ServerHosts.SETTING, server.base());
        }
        return server.base();
    }
}
