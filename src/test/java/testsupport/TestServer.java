package testsupport;

import java.io.IOException;

import imserver.ImServer;
import stubserver.StubServer;

/**
 * One server stand-in (and chat relay) for the whole test run, started before the app first loads its hosts
 * (app.config3.ServerUrls reads the setting once).
 */
public final class TestServer {
    private static StubServer server;
    private static ImServer chat;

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
            try {
                chat = ImServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.im", "127.0.0.1:" + chat.port());
        }
        return server.base();
    }
}
