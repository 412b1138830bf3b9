/*
 * Part of the stand-in for the app's API server (see StubServer): the app's own ad platform. The
 * ad hosts of app.ads.ApiConfig are reached under /ap (apiBase, baseUrl), /ap-static and /dab.
 * Also the app's version check (the update part).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

public class AdsRoutes implements Routes {
    @Override
    public void register(Router router, Data data) {
        // apiBase + "plat/v4?pgid=&ct=...": the ads of a page id (data/ads/ads.json, by pgid), each
        // stamped with this request's id, page id and targeting; an unknown page gets no ads. The
        // page's SDK setting (its ad unit id, data/ads/settings.json) comes with them.
        router.get("/ap/plat/v4", req -> {
            String pgid = req.param("pgid", "");
            JsonObject all = data.object("ads/ads.json");
            JsonArray ads = new JsonArray();
            String requestId = UUID.randomUUID().toString();
            if (all.has(pgid)) {
                all.getAsJsonArray(pgid).forEach(e -> {
                    JsonObject ad = e.getAsJsonObject();
                    ad.addProperty("request_id", requestId);
                    ad.addProperty("pgid", pgid);
                    ad.addProperty("ct", req.param("ct", ""));
                    ads.add(ad);
                });
            }
            JsonObject settings = data.object("ads/settings.json");
            return Reply.json(Json.obj("addata", ads, "sdk", new JsonArray(), "setting", settings.get(pgid)));
        });
        // baseUrl + "/track/v3?...", and the impression and click monitor links of the ads: each
        // call is kept as an event (its parameters); GET /ap/track/events lists them.
        router.get("/ap/track/v3", req -> {
            data.store("ads/track").add(req.paramsJson());
            return Reply.json(Json.ok(null));
        });
        // The landing pages the ads link to (data/ads/landing/).
        router.get("/ap-static/landing/{name}", req -> {
            String file = "ads/landing/" + req.var("name");
            if (!data.exists(file)) return Reply.status(404, "no page " + req.var("name"));
            return Reply.html(data.text(file));
        });
        // apiHost + "/app/version/android?version=": the newest version (data/ads/version.json);
        // "update" tells whether it is newer than the version the app sent.
        router.get("/api/app/version/android", req -> {
            JsonObject version = data.object("ads/version.json");
            version.addProperty("update", version.get("version").getAsInt() > req.intParam("version", 0));
            return Reply.json(version);
        });
        router.get("/ap/track/events", req -> {
            List<JsonObject> events = data.store("ads/track");
            synchronized (events) {
                return Reply.json(Data.toArray(events));
            }
        });
    }
}
