/*
 * Part of the stand-in for the app's API server (see StubServer). Maps method and path to a
 * handler. Paths are matched without the query; a segment "{name}" takes one path segment (read
 * with req.var("name")), a path ending in "/**" takes any rest (req.var("rest")). Every host of the
 * app is served under a prefix named by the first label of its host name (ServerHosts in the
 * app): apiHost paths under /api, feedHost under /feed, statHost under /stat/, and so on.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Router {

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = split(path);
            this.handler = handler;
        }

        Map<String, String> match(String path) {
            String[] in = split(path);
            Map<String, String> vars = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].equals("**")) {
                    vars.put("rest", String.join("/", java.util.Arrays.copyOfRange(in, i, in.length)));
                    return vars;
                }
                if (i >= in.length) return null;
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    vars.put(parts[i].substring(1, parts[i].length() - 1), in[i]);
                } else if (!parts[i].equalsIgnoreCase(in[i])) {
                    return null;
                }
            }
            return in.length == parts.length ? vars : null;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    static String[] split(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    public Router get(String path, Handler h) {
        routes.add(new Route("GET", path, h));
        return this;
    }

    public Router post(String path, Handler h) {
        routes.add(new Route("POST", path, h));
        return this;
    }

    /** Any method. */
    public Router any(String path, Handler h) {
        routes.add(new Route(null, path, h));
        return this;
    }

    Reply dispatch(Request req) {
        for (Route r : routes) {
            if (r.method != null && !r.method.equalsIgnoreCase(req.method)) continue;
            Map<String, String> vars = r.match(req.path);
            if (vars != null) {
                req.vars.putAll(vars);
                return r.handler.handle(req);
            }
        }
        return null;
    }
}
