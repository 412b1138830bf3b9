/*
 * Part of the stand-in for the app's API server (see StubServer): one implementation per part of
 * the app (CoreRoutes, NewsRoutes, MatchRoutes, ...), listed in StubServer.PARTS.
 */
package stubserver;

public interface Routes {
    /** Adds this part's paths to the router; data reads the files under stubs/server/data/. */
    void register(Router router, Data data);
}
