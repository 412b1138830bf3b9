/*
 * Part of the stand-in for the app's API server (see StubServer): subscriptions. The catalogs of
 * channels to follow (teams and players of data/match/teams.json, by the tabs of
 * data/feed/catalogs.json), the followed channels (kept in the store "match/follows" that
 * MatchRoutes and NewsRoutes share, so the feed follows them), following a whole set at once or
 * unfollowing one, the favourite (home) team, the column accounts by tab and a column account's
 * page, a post of an outside source (data/feed/external.json) with its comments, and a group's threads
 * (data/feed/groups.json).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FeedRoutes implements Routes {

    @Override
    public void register(Router router, Data data) {
        // The tabs of the subscription screen (FeedTabModel).
        router.get("/api/channel/catalogs", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : data.object("feed/catalogs.json").getAsJsonArray("catalogs")) {
                JsonObject c = e.getAsJsonObject();
                out.add(Json.obj("id", c.get("id"), "title", c.get("title")));
            }
            return Reply.json(Json.obj("code", 0, "message", "", "data", out));
        });
        // A tab's channels (FeedDataModel), each with whether it is followed.
        router.get("/api/catalog/channels/{id}", req -> {
            JsonObject c = catalog(data, req.var("id"));
            if (c == null) return Reply.status(404, "no catalog " + req.var("id"));
            String kind = Json.str(c, "kind");
            JsonArray list = new JsonArray();
            for (JsonObject ch : NewsRoutes.channels(data, kind)) {
                ch.addProperty("followed", MatchRoutes.followed(data, kind, Json.str(ch, "id")));
                list.add(ch);
            }
            return Reply.json(Json.obj("code", 0, "message", "", "data",
                    Json.obj("title", c.get("title"), "group_type", 0, "data", list)));
        });
        // The followed channels (SubEditModel), in the order they were followed.
        router.get("/api/device/following", req -> Reply.json(Json.obj("code", 0, "message", "", "data", followed(data))));
        // Follows exactly the channels of channel_ids ("101,5102"); answers what was added and
        // what was taken away (FollowModel).
        router.post("/api/channel/refresh_follow", req -> {
            List<String> ids = new ArrayList<>();
            for (String s : req.param("channel_ids", "").split(",")) {
                if (!s.trim().isEmpty() && kindOf(data, s.trim()) != null) ids.add(s.trim());
            }
            JsonArray add = new JsonArray(), delete = new JsonArray();
            List<JsonObject> store = data.store("match/follows");
            synchronized (store) {
                for (JsonObject f : new ArrayList<>(store)) {
                    if (!ids.contains(Json.str(f, "id"))) {
                        store.remove(f);
                        delete.add(Json.obj("id", Json.str(f, "id"), "type", Json.str(f, "kind")));
                    }
                }
                for (String id : ids) {
                    String kind = kindOf(data, id);
                    if (!MatchRoutes.followed(data, kind, id)) {
                        store.add(Json.obj("kind", kind, "id", id));
                        add.add(Json.obj("id", id, "type", kind));
                    }
                }
            }
            return Reply.json(Json.obj("code", 0, "message", "", "data", Json.obj("add", add, "delete", delete)));
        });
        // Unfollows one channel (form parameter id).
        router.post("/feed/channel/unfollow", req -> {
            String id = req.param("id", ""), kind = kindOf(data, id);
            if (kind == null) return Reply.status(404, "no channel " + id);
            MatchRoutes.follow(data, kind, id, false);
            return Reply.json(Json.obj("code", 0, "message", "", "data",
                    Json.obj("add", new JsonArray(), "delete", Json.arr(List.of(Json.obj("id", id, "type", kind))))));
        });
        // The favourite team: POST channel_id sets it (a followed team), DELETE clears it.
        router.any("/api/device/hometeam", req -> {
            List<JsonObject> home = data.store("feed/hometeam");
            synchronized (home) {
                home.clear();
                if ("DELETE".equals(req.method)) return Reply.json(Json.obj("code", 0, "message", "", "data", null));
                String id = req.param("channel_id", "");
                if (!"team".equals(kindOf(data, id)) || !MatchRoutes.followed(data, "team", id)) {
                    return Reply.json(Json.obj("code", 1, "message", "not a followed team: " + id, "data", null));
                }
                JsonObject team = Json.obj("id", Integer.parseInt(id), "team_id", Integer.parseInt(id), "channel_id", Integer.parseInt(id),
                        "name", NewsRoutes.name(data.object("match/teams.json"), "teams", id), "avatar", "");
                home.add(team);
                return Reply.json(Json.obj("code", 0, "message", "", "data", team));
            }
        });
        // A column account's page (NewsSubscriptionModel): the account and its articles.
        router.get("/api/feed/column", req -> {
            for (JsonElement e : data.object("feed/catalogs.json").getAsJsonArray("columns")) {
                JsonObject c = e.getAsJsonObject();
                if (!Json.str(c, "id").equals(req.param("account_id", ""))) continue;
                JsonArray feeds = c.remove("feeds").getAsJsonArray();
                // Each article names the account that posted it, as a row of the page needs to open it.
                feeds.forEach(f -> f.getAsJsonObject().add("user_id", c.get("user_id")));
                c.addProperty("has_follow", MatchRoutes.followed(data, "column", Json.str(c, "id")));
                c.addProperty("updated_at", feeds.size() > 0 ? Json.str(feeds.get(0).getAsJsonObject(), "published_at") : "");
                return Reply.json(Json.obj("code", 0, "message", "", "data", Json.obj("account", c, "feeds", feeds, "next", "")));
            }
            return Reply.status(404, "no column " + req.param("account_id"));
        });
        // The tabs of the column accounts and a tab's accounts (NewsSubscriptionModel).
        router.get("/api/account/tab_lists", req -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement e : data.object("feed/catalogs.json").getAsJsonArray("column_tabs")) {
                tabs.add(Json.obj("name", e.getAsString(), "url", "{{base}}/api/account/tab?name=" + e.getAsString()));
            }
            return Reply.json(Json.obj("code", 0, "message", "", "data", Json.obj("tab_list", tabs)));
        });
        router.get("/api/account/tab", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.object("feed/catalogs.json").getAsJsonArray("columns")) {
                JsonObject c = e.getAsJsonObject();
                if (!Json.str(c, "tab").equals(req.param("name", ""))) continue;
                c.remove("feeds");
                c.addProperty("user_id", Json.str(c, "id"));
                list.add(c);
            }
            return Reply.json(Json.obj("code", 0, "message", "", "data", Json.obj("list", list, "next", "")));
        });
        // A post of an outside source (ExternalInfoModel), and its comments as an article's.
        router.get("/api/v2/wall/{type}/{id}", req -> {
            for (JsonElement e : data.object("feed/external.json").getAsJsonArray("posts")) {
                JsonObject p = e.getAsJsonObject();
                if (Json.str(p, "source").equals(req.var("type")) && Json.str(p, "id").equals(req.var("id"))) {
                    p.remove("source");
                    return Reply.json(p);
                }
            }
            return Reply.status(404, "no post " + req.var("type") + "/" + req.var("id"));
        });
        for (String source : new String[]{"twitter", "weibo", "instagram"}) {
            router.get("/api/" + source + "s/comments/{id}", req -> NewsRoutes.commentPage(data, source + "s", req));
        }
        // A group (CoterieModel), its threads (ThreadListEntity, 20 a page: by the latest reply, or with
        // ?order=create by when they were started, or with ?order=elite the elite ones only), and its
        // experts (none are kept: an empty list).
        router.get("/api/groups/show/{id}", req -> {
            JsonObject g = group(data, req.var("id"));
            if (g == null) return Reply.status(404, "no group " + req.var("id"));
            g.addProperty("topic_total", g.remove("threads").getAsJsonArray().size());
            return Reply.json(g);
        });
        router.get("/api/groups/{id}", req -> {
            JsonObject g = group(data, req.var("id"));
            if (g == null) return Reply.status(404, "no group " + req.var("id"));
            List<JsonObject> threads = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("threads")) {
                JsonObject t = e.getAsJsonObject();
                t.addProperty("group_id", req.var("id"));
                t.addProperty("group_title", Json.str(g, "title"));
                threads.add(t);
            }
            String order = req.param("order", "");
            if ("elite".equals(order)) threads.removeIf(t -> !t.has("elite") || !t.get("elite").getAsBoolean());
            String by = "create".equals(order) ? "created_at" : "replied_at";
            threads.sort((a, b) -> Json.str(b, by).compareTo(Json.str(a, by)));
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray list = new JsonArray();
            Paging.slice(threads, (page - 1) * 20, 20).forEach(list::add);
            return Reply.json(Json.obj("data", list, "last_page", Math.max(1, (threads.size() + 19) / 20)));
        });
        router.get("/api/v2/darenbang/show/{id}", req -> Reply.json(new JsonArray()));
    }

    static JsonObject group(Data data, String id) {
        for (JsonElement e : data.object("feed/groups.json").getAsJsonArray("groups")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject catalog(Data data, String id) {
        for (JsonElement e : data.object("feed/catalogs.json").getAsJsonArray("catalogs")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** "team" or "player" for a channel id of the match data, else null. */
    static String kindOf(Data data, String id) {
        for (String kind : new String[]{"team", "player"}) {
            for (JsonObject c : NewsRoutes.channels(data, kind)) {
                if (id.equals(Json.str(c, "id"))) return kind;
            }
        }
        return null;
    }

    static JsonArray followed(Data data) {
        JsonArray out = new JsonArray();
        List<JsonObject> store = data.store("match/follows");
        synchronized (store) {
            for (JsonObject f : store) {
                for (JsonObject c : NewsRoutes.channels(data, Json.str(f, "kind"))) {
                    if (Json.str(c, "id").equals(Json.str(f, "id"))) {
                        c.addProperty("followed", true);
                        out.add(c);
                    }
                }
            }
        }
        return out;
    }
}
