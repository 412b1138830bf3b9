/*
 * Part of the stand-in for the app's API server (see StubServer): the image host that the app's
 * image views load from. GET /img/{name} serves data/views/{name} (a small BMP, whose bytes all
 * stay below 0x80 so that they pass the server's text replies unchanged).
 */
package stubserver;

public class ViewsRoutes implements Routes {
    @Override
    public void register(Router router, Data data) {
        router.get("/img/{name}", req -> {
            String file = "views/" + req.var("name");
            if (!data.exists(file)) return Reply.status(404, "no image " + req.var("name"));
            return new Reply(200, "image/bmp", data.text(file));
        });
    }
}
