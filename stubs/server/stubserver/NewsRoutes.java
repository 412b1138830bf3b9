/*
 * Part of the stand-in for the app's API server (see StubServer): news and feed. An article's
 * info and body, a video's info, its comments (the seeded ones of data/news/articles.json and those the app posts,
 * kept in memory, newest or oldest first, paged), posting a comment or a reply, voting on a comment,
 * favourites by user, search over the tabs' news, a column's news, and the feed: its menu and channels
 * (the teams and players of data/match/teams.json) and the followed channels, read back from the
 * follows MatchRoutes stores.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class NewsRoutes implements Routes {
    /** Comments a page holds. */
    static final int COMMENT_PAGE = 20;
    /** Search results a page holds. */
    static final int SEARCH_PAGE = 10;
    static final AtomicInteger NEXT_COMMENT = new AtomicInteger(80001);

    @Override
    public void register(Router router, Data data) {
        // An article's description (NewsDescModel); collected tells whether it is a favourite.
        router.get("/api/articles/info/{id}", req -> {
            JsonObject a = article(data, req.var("id"));
            if (a == null) return Reply.status(404, "no article " + req.var("id"));
            return Reply.json(Json.obj("id", a.get("id"), "title", a.get("title"), "description", a.get("description"),
                    "account_name", a.get("account_name"), "thumb", "", "template", "",
                    "url", "{{base}}/api/article/" + req.var("id"),
                    "share", "{{base}}/api/article/" + req.var("id"),
                    "comments_total", comments(data, "articles", req.var("id")).size(),
                    "collected", favourite(data, req, req.var("id")),
                    // The account the article is posted by (the head of the account's article page).
                    "afh_info", Json.obj("name", a.get("account_name"), "avatar", "{{base}}/img/placeholder.bmp", "bg_img", "{{base}}/img/placeholder.bmp", "desc", "")));
        });
        // The article's body, and the page the list's url opens.
        router.get("/api/v2/article/body/{id}", req -> {
            JsonObject a = article(data, req.var("id"));
            return a == null ? Reply.status(404, "no article") : Reply.html(Json.str(a, "body"));
        });
        router.get("/api/article/{id}", req -> {
            JsonObject a = article(data, req.var("id").replaceFirst("\\.html$", ""));
            if (a == null) a = video(data, req.var("id").replaceFirst("\\.html$", ""));
            if (a == null) return Reply.status(404, "no article");
            return Reply.html("<html><head><title>" + Json.str(a, "title") + "</title></head><body><h1>"
                    + Json.str(a, "title") + "</h1>" + (a.has("body") ? Json.str(a, "body") : "<p>" + Json.str(a, "description") + "</p>") + "</body></html>");
        });
        // A video's info (NewsVideoEntity): an entry of the videos in data/news/articles.json with its
        // page (the route above), share link, comment count and whether it is a favourite.
        router.get("/api/v2/articles/video_info/{id}", req -> {
            JsonObject v = video(data, req.var("id"));
            if (v == null) return Reply.status(404, "no video " + req.var("id"));
            v.addProperty("url", "{{base}}/api/article/" + req.var("id"));
            v.addProperty("share", "{{base}}/api/article/" + req.var("id"));
            v.addProperty("template", "");
            v.addProperty("comments_total", String.valueOf(comments(data, "articles", req.var("id")).size()));
            v.addProperty("collected", favourite(data, req, req.var("id")));
            return Reply.json(v);
        });
        // Comments of an article ("articles") or of a one-page post ("tweets").
        router.get("/api/articles/comments/{id}", req -> commentPage(data, "articles", req));
        router.get("/api/afcomment/tweets/comments/{id}", req -> commentPage(data, "tweets", req));
        router.post("/api/afcomment/{kind}/create_comment/{id}", req -> createComment(data, req, req.var("kind")));
        // The article screen's own form of posting a comment on an article.
        router.post("/api/articles/create_comment/{id}", req -> createComment(data, req, "articles"));
        // Votes: up counts one more; report and down are taken as they are.
        router.any("/api/comments/{action}/{id}", req -> {
            JsonObject c = comment(data, req.var("id"));
            if (c == null) return Reply.status(404, "no comment");
            synchronized (c) {
                if ("up".equals(req.var("action"))) {
                    c.addProperty("up", String.valueOf(Integer.parseInt(Json.str(c, "up")) + 1));
                    c.addProperty("has_up", true);
                } else if ("down".equals(req.var("action"))) {
                    c.addProperty("down", String.valueOf(Integer.parseInt(Json.str(c, "down")) + 1));
                }
            }
            return Reply.json(Json.obj("id", Json.str(c, "id"), "up", Json.str(c, "up"), "down", Json.str(c, "down"), "errCode", 0));
        });
        // Favourites of the signed-in user: create or destroy, kept in memory with the user, the kind
        // ("video" for a video of the file's videos, else "news") and the time; the article info reads them back.
        router.any("/api/favourites/{action}/{id}", req -> {
            JsonObject user = UserRoutes.session(data, req);
            if (user == null) return UserRoutes.error(401, 1010, "please log in");
            String id = req.var("id"), uid = Json.str(user, "id");
            boolean removed;
            List<JsonObject> store = data.store("news/favourites");
            synchronized (store) {
                removed = store.removeIf(o -> id.equals(Json.str(o, "id")) && uid.equals(Json.str(o, "user")));
                if ("create".equals(req.var("action"))) {
                    store.add(Json.obj("user", uid, "kind", video(data, id) != null ? "video" : "news", "id", id, "created_at", now()));
                }
            }
            return Reply.json(Json.obj("article", Json.obj("id", id), "destroy", "destroy".equals(req.var("action")) ? String.valueOf(removed) : ""));
        });
        // Search over the news of every tab: titles and descriptions holding q, by page.
        router.get("/search/app/search/normal", req -> {
            String q = req.param("q", "").toLowerCase(Locale.ROOT);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject a : allNews(data)) {
                String text = (Json.str(a, "title") + " " + Json.str(a, "description")).toLowerCase(Locale.ROOT);
                if (!q.isEmpty() && text.contains(q)) {
                    hits.add(Json.obj("id", a.get("id"), "type", "news", "title", a.get("title"),
                            "description", a.get("description"), "thumb", "", "timestamp", a.get("sort_timestamp"),
                            "scheme", "examplenews://" + ("video".equals(Json.str(a, "channel")) ? "video_detail/" : "news/") + Json.str(a, "id")));
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray items = new JsonArray();
            Paging.slice(hits, (page - 1) * SEARCH_PAGE, SEARCH_PAGE).forEach(items::add);
            String next = Paging.hasMore(hits, (page - 1) * SEARCH_PAGE, SEARCH_PAGE)
                    ? "{{base}}/search/app/search/normal?q=" + req.param("q", "") + "&page=" + (page + 1) : "";
            JsonObject results = Json.obj("type", "news", "title", "News", "total", hits.size(),
                    "page_total", (hits.size() + SEARCH_PAGE - 1) / SEARCH_PAGE, "next_page", next, "items", items);
            return Reply.json(Json.obj("errno", 0, "errmsg", "", "data", Json.obj("results", results, "entity", new JsonArray())));
        });
        router.get("/search/app/search/suggest", req -> {
            String q = req.param("q", "").toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            for (JsonElement s : data.object("news/articles.json").getAsJsonArray("suggestions")) {
                if (!q.isEmpty() && s.getAsString().startsWith(q)) out.add(Json.obj("query", s.getAsString(), "disp", s.getAsString()));
            }
            return Reply.json(Json.obj("data", out));
        });
        // The news of the columns named by cids ("701,702"; ColumnListEntity), by page: the articles of
        // data/news/articles.json that each column's feeds in data/feed/catalogs.json name.
        router.get("/api/old/columns/{cids}", req -> {
            List<String> cids = java.util.Arrays.asList(req.var("cids").split(","));
            List<JsonObject> all = new ArrayList<>();
            String title = "Column " + req.var("cids"), description = "";
            for (JsonElement e : data.object("feed/catalogs.json").getAsJsonArray("columns")) {
                JsonObject c = e.getAsJsonObject();
                if (!cids.contains(Json.str(c, "id"))) continue;
                if (cids.size() == 1) {
                    title = Json.str(c, "name");
                    description = Json.str(c, "description");
                }
                for (JsonElement f : c.getAsJsonArray("feeds")) {
                    JsonObject a = article(data, Json.str(f.getAsJsonObject(), "id"));
                    if (a != null) all.add(a);
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray list = new JsonArray();
            for (JsonObject a : Paging.slice(all, (page - 1) * COMMENT_PAGE, COMMENT_PAGE)) {
                list.add(Json.obj("aid", Json.str(a, "id"), "nid", Json.str(a, "id"), "title", a.get("title"),
                        "description", a.get("description"), "litpic", "", "url", "{{base}}/api/article/" + Json.str(a, "id"),
                        "comments_total", String.valueOf(comments(data, "articles", Json.str(a, "id")).size())));
            }
            return Reply.json(Json.obj("id", req.var("cids"), "title", title, "description", description,
                    "avatar", "", "banner", "", "is_follow", false, "current_page", page,
                    "last_page", Math.max(1, (all.size() + COMMENT_PAGE - 1) / COMMENT_PAGE), "data", list));
        });
        // The offline archive (NewsListGsonModel): the news of every tab, to keep for reading offline
        // (videos, which play from the network, are not kept).
        router.get("/api/v2/offline/android/archives", req -> {
            JsonArray list = new JsonArray();
            allNews(data).stream().filter(a -> !"video".equals(Json.str(a, "channel"))).forEach(list::add);
            return Reply.json(Json.obj("articles", list));
        });
        // The cup's country teams (CountryListModel) and choosing one (SetCupTeamModel): the teams
        // of data/match/teams.json; the chosen team is answered back (the app keeps it).
        router.get("/feed/worldcup/countrylist", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : channels(data, "team")) {
                out.add(Json.obj("team_id", c.get("id"), "channel_id", c.get("id"), "team_name", c.get("name"), "team_icon", ""));
            }
            return Reply.json(Json.obj("data", out));
        });
        router.post("/feed/worldcup/setmyteam", req -> {
            String id = req.param("team_id", "");
            for (JsonObject c : channels(data, "team")) {
                if (id.equals(Json.str(c, "id"))) {
                    return Reply.json(Json.obj("data", Json.obj("team_id", c.get("id"), "channel_id", c.get("id"),
                            "team_name", c.get("name"), "team_icon", "")));
                }
            }
            return Reply.status(404, "no team " + id);
        });
        // A channel's feed (FeedDatasGsonModel): /api/team/feeds/{id}, /api/player/feeds/{id}, and
        // /api/all/feeds/0 for every followed channel (every channel while none is followed);
        // newest first, by ?page= with "next".
        router.get("/api/{type}/feeds/{id}", req -> {
            String type = req.var("type"), id = req.var("id");
            List<JsonObject> follows = new ArrayList<>(data.store("match/follows"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : data.object("news/feeds.json").getAsJsonArray("feeds")) {
                JsonObject f = e.getAsJsonObject();
                String ch = Json.str(f, "channel"), chId = Json.str(f, "channel_id");
                boolean in;
                if ("all".equals(type)) {
                    in = follows.isEmpty() || follows.stream().anyMatch(o -> ch.equals(Json.str(o, "kind")) && chId.equals(Json.str(o, "id")));
                } else {
                    in = type.equals(ch) && id.equals(chId);
                }
                if (in) hits.add(f);
            }
            hits.sort((a, b) -> Json.str(b, "created_at").compareTo(Json.str(a, "created_at")));
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray list = new JsonArray();
            Paging.slice(hits, (page - 1) * COMMENT_PAGE, COMMENT_PAGE).forEach(list::add);
            return Reply.json(Json.obj("data", list, "next", Paging.hasMore(hits, (page - 1) * COMMENT_PAGE, COMMENT_PAGE)
                    ? "{{base}}/api/" + type + "/feeds/" + id + "?page=" + (page + 1) : ""));
        });
        // The match card of the headlines tab (a list of MatchEntity): the matches of the first day
        // that still has one to play, else of the last day.
        router.get("/api/data/index", req -> {
            List<JsonObject> matches = MatchRoutes.matches(data);
            String day = null;
            for (JsonObject m : matches) {
                if (!"Played".equals(Json.str(m, "status"))) {
                    day = Json.str(m, "start_play").substring(0, 10);
                    break;
                }
            }
            if (day == null && !matches.isEmpty()) day = Json.str(matches.get(matches.size() - 1), "start_play").substring(0, 10);
            JsonObject teams = data.object("match/teams.json");
            JsonArray out = new JsonArray();
            for (JsonObject m : matches) {
                if (!Json.str(m, "start_play").startsWith(String.valueOf(day))) continue;
                out.add(Json.obj("relate_type", "own_match", "match_id", m.get("match_id"), "relate_id", m.get("match_id"),
                        "team_A_id", m.get("team_A_id"), "team_A_name", name(teams, "teams", Json.str(m, "team_A_id")),
                        "team_B_id", m.get("team_B_id"), "team_B_name", name(teams, "teams", Json.str(m, "team_B_id")),
                        "status", m.get("status"), "fs_A", Json.str(m, "fs_A"), "fs_B", Json.str(m, "fs_B"),
                        "start_play", m.get("start_play"),
                        "competition_name", name(teams, "competitions", Json.str(m, "competition_id"))));
            }
            return Reply.json(out);
        });
        // The feed's menu and its channels: teams and players.
        router.get("/feed/catalog/menu", req -> Reply.json(Json.obj("code", 0, "message", "", "data",
                Json.arr(List.of(Json.obj("id", "team", "title", "Teams"), Json.obj("id", "player", "title", "Players"))))));
        router.get("/feed/catalog/channels", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : channels(data, req.param("id", "team"))) out.add(c);
            return Reply.json(Json.obj("code", 0, "message", "", "data", out));
        });
        // The channels followed (through /feed/{kind}/follow/{id}), in the order they were followed.
        router.get("/feed/device/followedChannels", req -> {
            JsonArray out = new JsonArray();
            List<JsonObject> follows = data.store("match/follows");
            synchronized (follows) {
                for (JsonObject f : follows) {
                    String kind = Json.str(f, "kind"), id = Json.str(f, "id");
                    String name = id;
                    for (JsonObject c : channels(data, kind)) {
                        if (id.equals(Json.str(c, "id"))) name = Json.str(c, "name");
                    }
                    out.add(Json.obj("channel_id", Integer.parseInt(id), "id", Integer.parseInt(id), "type", kind, "name", name, "thumb", ""));
                }
            }
            return Reply.json(Json.obj("errno", 0, "errmsg", "", "data", out));
        });
    }

    static List<JsonObject> articles(Data data) {
        List<JsonObject> out = new ArrayList<>();
        data.object("news/articles.json").getAsJsonArray("articles").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** Whether the request's signed-in user has the article or video among the favourites. */
    static boolean favourite(Data data, Request req, String id) {
        JsonObject user = UserRoutes.session(data, req);
        if (user == null) return false;
        List<JsonObject> store = data.store("news/favourites");
        synchronized (store) {
            for (JsonObject o : store) {
                if (id.equals(Json.str(o, "id")) && Json.str(user, "id").equals(Json.str(o, "user"))) return true;
            }
        }
        return false;
    }

    static JsonObject article(Data data, String id) {
        for (JsonObject a : articles(data)) {
            if (Json.str(a, "id").equals(id)) return a;
        }
        return null;
    }

    static JsonObject video(Data data, String id) {
        for (JsonElement e : data.object("news/articles.json").getAsJsonArray("videos")) {
            if (Json.str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The news of every tab file under data/core/news/. */
    static List<JsonObject> allNews(Data data) {
        List<JsonObject> out = new ArrayList<>();
        File[] files = new File(data.dir(), "core/news").listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) return out;
        java.util.Arrays.sort(files);
        for (File f : files) {
            data.object("core/news/" + f.getName()).getAsJsonArray("articles").forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /** Posted comments (newest first), then the seeded ones. */
    static List<JsonObject> comments(Data data, String kind, String id) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> posted = data.store("news/comments");
        synchronized (posted) {
            for (int i = posted.size() - 1; i >= 0; i--) {
                JsonObject c = posted.get(i);
                if (kind.equals(Json.str(c, "kind")) && id.equals(Json.str(c, "article_id"))) out.add(c);
            }
        }
        if ("articles".equals(kind)) {
            for (JsonObject c : seeded(data)) {
                if (id.equals(Json.str(c, "article_id"))) out.add(c);
            }
        }
        return out;
    }

    /** The seeded comments, read once so that votes on them stay. */
    static List<JsonObject> seeded(Data data) {
        List<JsonObject> store = data.store("news/seeded-comments");
        synchronized (store) {
            if (store.isEmpty()) {
                data.object("news/articles.json").getAsJsonArray("comments").forEach(e -> store.add(e.getAsJsonObject()));
            }
            return new ArrayList<>(store);
        }
    }

    static JsonObject comment(Data data, String id) {
        List<JsonObject> all = new ArrayList<>(seeded(data));
        List<JsonObject> posted = data.store("news/comments");
        synchronized (posted) {
            all.addAll(posted);
        }
        for (JsonObject c : all) {
            if (Json.str(c, "id").equals(id)) return c;
        }
        return null;
    }

    static Reply createComment(Data data, Request req, String kind) {
        String content = req.param("content", "").trim();
        if (content.isEmpty()) return Reply.json(Json.error(1, "empty comment"));
        // The author is the account of the request's session (no session: an anonymous user 0).
        JsonObject author = UserRoutes.session(data, req);
        JsonObject c = Json.obj("id", NEXT_COMMENT.getAndIncrement(), "article_id", req.var("id"),
                "kind", kind, "content", content, "created_at", now(), "up", "0", "down", "0",
                "user", author == null ? Json.obj("id", 0, "username", "me", "avatar", "")
                        : Json.obj("id", author.get("id"), "username", author.get("username"), "avatar", author.get("avatar")));
        String quote = req.param("quote_id");
        if (quote != null && !quote.isEmpty()) {
            JsonObject q = comment(data, quote);
            if (q != null) c.add("quote", q.deepCopy());
        }
        data.store("news/comments").add(c);
        return Reply.json(c);
    }

    static Reply commentPage(Data data, String kind, Request req) {
        List<JsonObject> all = comments(data, kind, req.var("id"));
        // "down" (the default) lists the newest first, "up" the oldest first; ids grow as comments come.
        all.sort(java.util.Comparator.comparingLong(c -> c.get("id").getAsLong()));
        String sort = "up".equals(req.param("sort")) ? "up" : "down";
        if ("down".equals(sort)) java.util.Collections.reverse(all);
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        Paging.slice(all, (page - 1) * COMMENT_PAGE, COMMENT_PAGE).forEach(list::add);
        String base = "{{base}}/api/" + ("articles".equals(kind) ? "articles/comments/" : "afcomment/tweets/comments/") + req.var("id");
        JsonObject a = article(data, req.var("id"));
        return Reply.json(Json.obj("comments", list, "recommends", new JsonArray(), "total", all.size(),
                "title", a == null ? "" : Json.str(a, "title"), "sort", sort,
                "prev", page > 1 ? base + "?sort=" + sort + "&page=" + (page - 1) : "",
                "next", Paging.hasMore(all, (page - 1) * COMMENT_PAGE, COMMENT_PAGE) ? base + "?sort=" + sort + "&page=" + (page + 1) : ""));
    }

    /** The feed channels of a kind ("team" or "player") from the match data. */
    static List<JsonObject> channels(Data data, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.object("match/teams.json").getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            if ("team".equals(kind)) {
                out.add(Json.obj("id", Json.str(t, "id"), "type", "team", "name", Json.str(t, "name"), "avatar", ""));
            } else if ("player".equals(kind)) {
                for (JsonElement p : t.getAsJsonArray("players")) {
                    JsonObject o = p.getAsJsonObject();
                    out.add(Json.obj("id", Json.str(o, "id"), "type", "player", "name", Json.str(o, "name"), "avatar", ""));
                }
            }
        }
        return out;
    }

    /** The name of the entry with that id in the list key of the object, or the id. */
    static String name(JsonObject o, String key, String id) {
        for (JsonElement e : o.getAsJsonArray(key)) {
            if (id.equals(Json.str(e.getAsJsonObject(), "id"))) return Json.str(e.getAsJsonObject(), "name");
        }
        return id;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
    }
}
