/* Part of the stand-in for the app's API server (see StubServer): answers one route. */
package stubserver;

public interface Handler {
    Reply handle(Request req);
}
