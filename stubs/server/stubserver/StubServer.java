/*
 * Stand-in for the app's API server, which can't be had: a small JDK HTTP server on loopback that
 * serves the paths the app calls from the data files in stubs/server/data/, doing the real work
 * (paging, storing). Each part adds its routes in a Routes class of its own, listed in PARTS.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public class StubServer {

    /** One Routes class per part; a part adds its own class here (one line). */
    static final List<Routes> PARTS = Arrays.asList(
            new CoreRoutes(),
            new MatchRoutes(),
            new NewsRoutes(),
            new UserRoutes(),
            new AdsRoutes(),
            new FeedRoutes(),
            new ViewsRoutes(),
            new StatsRoutes(),
            new OnePageRoutes()
    );

    private final HttpServer server;
    private final Router router = new Router();
    private final Data data;

    private StubServer(HttpServer server, Data data) {
        this.server = server;
        this.data = data;
    }

    /** Starts on loopback; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer s = new StubServer(http, new Data(dataDir()));
        for (Routes part : PARTS) {
            part.register(s.router, s.data);
        }
        http.createContext("/", s::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return s;
    }

    /** The data folder: system property stub.server.data, else stubs/server/data under the working dir. */
    public static File dataDir() {
        return new File(System.getProperty("stub.server.data", "stubs/server/data"));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Base URL, e.g. http://127.0.0.1:4711 (no slash at the end). */
    public String base() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Request req = new Request(ex);
            reply = router.dispatch(req);
            if (reply == null) {
                reply = Reply.status(404, "no route for " + req.method + " " + req.path);
            }
        } catch (RuntimeException e) {
            reply = Reply.status(500, String.valueOf(e));
        }
        // Data files write the server's own address as {{base}} (links such as a list's next page).
        byte[] body = reply.body.replace("{{base}}", base()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + s.base());
    }
}
