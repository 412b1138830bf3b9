/*
 * Part of the stand-in for the app's API server (see StubServer): what the app's start needs,
 * the global configuration (with the news, video and match tabs) and the news list of a tab.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CoreRoutes implements Routes {
    /** Articles a news page holds. */
    static final int PAGE_SIZE = 20;
    /** When the global configuration last changed (its Last-Modified answer). */
    static final String CONFIG_DATE = "Tue, 15 Dec 2026 00:00:00 GMT";

    @Override
    public void register(Router router, Data data) {
        // apiHost + "/app/global/2/android.json?...": the global configuration; a request that
        // sends its last If-Modified-Since gets 304.
        router.get("/api/app/global/2/android.json", req -> {
            if (CONFIG_DATE.equals(req.header("If-Modified-Since"))) {
                return Reply.status(304, "");
            }
            return Reply.json(data.json("core/global.json")).header("Last-Modified", CONFIG_DATE);
        });
        // The news list of a tab (the tab's "api" in the configuration): pages by ?page=, first
        // page 1; "next" links the next page while there is one.
        router.get("/api/app/index/{tab}", req -> {
            String file = "core/news/" + req.var("tab") + ".json";
            if (!data.exists(file)) return Reply.status(404, "no tab " + req.var("tab"));
            JsonObject list = data.object(file);
            List<JsonElement> all = new ArrayList<>();
            list.getAsJsonArray("articles").forEach(all::add);
            int page = Math.max(1, req.intParam("page", 1));
            int size = req.intParam("size", PAGE_SIZE);
            JsonArray articles = new JsonArray();
            Paging.slice(all, (page - 1) * size, size).forEach(articles::add);
            list.add("articles", articles);
            list.addProperty("next", Paging.hasMore(all, (page - 1) * size, size)
                    ? "{{base}}/api/app/index/" + req.var("tab") + "?page=" + (page + 1) + "&size=" + size : "");
            return Reply.json(list);
        });
        // apiHost + "/device/info?scope=...": registers the device (by its uuid) with what it
        // posts and answers the language, time zone and channel the server keeps for it.
        router.post("/api/device/info", req -> {
            String uuid = req.param("new_uuid", req.param("uuid", req.header("uuid")));
            JsonObject device = null;
            List<JsonObject> devices = data.store("devices");
            synchronized (devices) {
                for (JsonObject d : devices) {
                    if (uuid != null && uuid.equals(Json.str(d, "uuid"))) device = d;
                }
                if (device == null) {
                    device = Json.obj("uuid", uuid, "registration_id", "device-" + (devices.size() + 1),
                            "language", req.param("language", "en"), "timezone", req.param("timezone", "UTC"),
                            "channel", req.param("channel", "google"));
                    devices.add(device);
                }
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : req.paramsJson().entrySet()) {
                    device.add("sent_" + e.getKey(), e.getValue());
                }
            }
            return Reply.json(Json.ok(device));
        });
    }
}
