/*
 * Part of the stand-in for the app's API server (see StubServer): accounts. Accounts (the seeded
 * ones of data/user/accounts.json and those registered while it runs), sessions (an access token
 * per login, sent back as "Authorization: Bearer <token>"), SMS and email codes, password reset,
 * social sign-in, the profile and feedback. A wrong code, token or password is refused with an
 * error body {"errCode":..,"message":..} that the app shows. A code is not sent anywhere: it is
 * printed on the server's output and kept in the store "user/codes".
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class UserRoutes implements Routes {
    static final AtomicInteger NEXT_USER = new AtomicInteger(50001);
    static final AtomicInteger NEXT_FEEDBACK = new AtomicInteger(1001);
    static final SecureRandom RANDOM = new SecureRandom();

    /** The data of the server last started, whose sent codes sentCode reads (what the phone or mailbox would get). */
    static volatile Data last;

    /** The code last sent to a number ("sms") or address ("email") and not yet used, or null. */
    public static String sentCode(String kind, String to) {
        for (JsonObject c : new ArrayList<>(last.store("user/codes"))) {
            if (kind.equals(Json.str(c, "kind")) && to.equals(Json.str(c, "to"))) return Json.str(c, "code");
        }
        return null;
    }

    @Override
    public void register(Router router, Data data) {
        last = data;
        router.get("/api/v2/sms/countries", req -> Reply.json(data.json("user/countries.json")));
        // Sends (prints) a six-digit code for the number; a new code replaces the old one.
        router.post("/api/v2/sms/send", req -> {
            String phone = req.param("phone_number", "");
            if (phone.isEmpty()) return error(422, 1001, "phone number required");
            return Reply.json(Json.obj("success", true, "verify_token", null, "sent", newCode(data, "sms", phone)));
        });
        // A matching code is exchanged for a verify token naming that number.
        router.post("/api/v2/sms/verify", req -> verify(data, "sms", req.param("phone_number", ""), req.param("code", "")));
        // The same for an email address (binding an email to the account).
        router.post("/api/v2/user/verify_code", req -> {
            String email = req.param("email", "");
            if (!email.contains("@")) return error(422, 1002, "email address required");
            return Reply.json(Json.obj("success", true, "verify_token", null, "sent", newCode(data, "email", email)));
        });
        router.post("/api/v2/user/verify", req -> {
            Reply r = verify(data, "email", req.param("email", ""), req.param("verify_token", ""));
            JsonObject user = session(data, req);
            if (r.status == 200 && user != null && "bind".equals(req.param("type"))) {
                synchronized (user) {
                    user.addProperty("email", req.param("email"));
                }
            }
            return r;
        });
        router.post("/api/v2/user/register", req -> {
            String name = req.param("username", "").trim();
            String email = req.param("email", "").trim();
            String password = req.param("password", "");
            if (name.isEmpty() || password.isEmpty()) return error(422, 1003, "username and password required");
            synchronized (data.store("user/accounts")) {
                for (JsonObject a : accounts(data)) {
                    if (name.equalsIgnoreCase(Json.str(a, "username"))) return error(422, 1004, "username taken");
                    if (!email.isEmpty() && email.equalsIgnoreCase(Json.str(a, "email"))) return error(422, 1005, "email already registered");
                }
                JsonObject a = Json.obj("id", NEXT_USER.getAndIncrement(), "username", name, "email", email,
                        "password", password, "phone_number", "", "avatar", "", "gender", "", "introduction", "",
                        "created_at", NewsRoutes.now(),
                        "followers_total", 0, "following_total", 0, "up_total", 0, "post_total", 0);
                data.store("user/accounts").add(a);
                return login(data, a);
            }
        });
        // Logs in by username, email or phone number.
        router.post("/api/v2/user/login", req -> {
            String name = req.param("username", "").trim();
            for (JsonObject a : accounts(data)) {
                if (name.equalsIgnoreCase(Json.str(a, "username")) || name.equalsIgnoreCase(Json.str(a, "email"))
                        || name.equals(Json.str(a, "phone_number"))) {
                    if (req.param("password", "").equals(Json.str(a, "password"))) return login(data, a);
                    break;
                }
            }
            return error(401, 1006, "wrong username or password");
        });
        // A platform's own token (from its sign-in SDK) stands for the account linked to its openid.
        router.post("/api/v2/user/social_login", req -> {
            String platform = req.param("platform", "");
            String openid = req.param("open_id", "");
            if (platform.isEmpty() || openid.isEmpty() || req.param("access_token", "").isEmpty()) {
                return error(401, 1007, "social sign-in refused");
            }
            synchronized (data.store("user/accounts")) {
                for (JsonObject a : accounts(data)) {
                    if ((platform + ":" + openid).equals(Json.str(a, "social"))) return login(data, a);
                }
                JsonObject a = Json.obj("id", NEXT_USER.getAndIncrement(), "username", req.param("name", platform + openid),
                        "email", "", "password", UUID.randomUUID().toString(), "phone_number", "", "avatar", "",
                        "created_at", NewsRoutes.now(),
                        "social", platform + ":" + openid, "followers_total", 0, "following_total", 0);
                data.store("user/accounts").add(a);
                return login(data, a);
            }
        });
        router.any("/api/v2/user/logout", req -> {
            String token = token(req);
            data.store("user/sessions").removeIf(s -> token != null && token.equals(Json.str(s, "token")));
            return Reply.json(Json.obj("success", true));
        });
        router.get("/api/v2/user/is_login", req -> {
            JsonObject user = session(data, req);
            return Reply.json(Json.obj("is_login", user != null, "user", user == null ? null : profile(user)));
        });
        // The verify token from /v2/sms/verify names the number whose account gets the password.
        router.post("/api/v2/user/password/reset", req -> {
            JsonObject code = null;
            for (JsonObject c : data.store("user/codes")) {
                if (req.param("verify_token", "").equals(Json.str(c, "token"))) code = c;
            }
            if (code == null) return error(422, 1008, "verification expired");
            String password = req.param("password", "");
            if (password.isEmpty()) return error(422, 1003, "password required");
            for (JsonObject a : accounts(data)) {
                if (Json.str(code, "to").equals(Json.str(a, "phone_number"))) {
                    synchronized (a) {
                        a.addProperty("password", password);
                    }
                    data.store("user/codes").remove(code);
                    return Reply.json(Json.obj("success", true, "verify_token", null));
                }
            }
            return error(404, 1009, "no account with this phone number");
        });
        // The avatars a user may pick (data/user/avatars.json).
        router.get("/api/v2/user/avatar_list", req -> Reply.json(data.json("user/avatars.json")));
        router.post("/api/users/update", req -> {
            JsonObject user = session(data, req);
            if (user == null) return error(401, 1010, "please log in");
            synchronized (user) {
                for (String key : new String[]{"username", "avatar", "gender", "introduction"}) {
                    if (req.param(key) != null) user.addProperty(key, req.param(key));
                }
            }
            return Reply.json(profile(user));
        });
        router.get("/api/users/profile/{id}", req -> {
            for (JsonObject a : accounts(data)) {
                if (req.var("id").equals(Json.str(a, "id"))) return Reply.json(Json.obj("user", profile(a)));
            }
            return error(404, 1011, "no such user");
        });
        // A user's timeline of an event: for "reply", the comments the user posted, newest first; then
        // those seeded in data/user/timeline.json of the event asked for; 20 a page with a next link.
        router.get("/api/users/timeline/{id}", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : data.exists("user/timeline.json") ? data.list("user/timeline.json") : new ArrayList<JsonObject>()) {
                if (req.var("id").equals(Json.str(t, "user_id")) && req.param("event", "comment").equals(Json.str(t, "event"))) {
                    rows.add(t);
                }
            }
            for (JsonObject c : "reply".equals(req.param("event")) ? data.store("news/comments") : new ArrayList<JsonObject>()) {
                JsonObject u = c.getAsJsonObject("user");
                if (u != null && req.var("id").equals(Json.str(u, "id"))) {
                    rows.add(0, Json.obj("type", "comment", "event", "reply",
                            "created_at", c.get("created_at"), "comment", Json.obj("type", "article",
                                    "id", c.get("id"), "content", c.get("content"), "created_at", c.get("created_at"),
                                    "article", Json.obj("id", c.get("article_id")))));
                }
            }
            int page = Math.max(1, req.intParam("page", 1));
            String next = Paging.hasMore(rows, (page - 1) * 20, 20) ? "{{base}}/api/users/timeline/" + req.var("id")
                    + "?event=" + req.param("event", "comment") + "&page=" + (page + 1) : "";
            return Reply.json(Json.obj("timeline", Json.arr(Paging.slice(rows, (page - 1) * 20, 20)), "next", next));
        });
        // The signed-in user's notifications (data/user/notifications.json, "to" the user's id; 0 for every
        // user): replies to and likes of the user's comments and the messages, 20 a page, and their counts.
        router.get("/api/users/{function}", req -> {
            JsonObject user = session(data, req);
            if (user == null) return error(401, 1010, "please log in");
            String function = req.var("function");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : data.exists("user/notifications.json") ? data.list("user/notifications.json") : new ArrayList<JsonObject>()) {
                String to = Json.str(n, "to");
                if (to.equals(Json.str(user, "id")) || "0".equals(to)) rows.add(n);
            }
            if ("notify".equals(function)) {
                return Reply.json(Json.obj("quote", String.valueOf(count(rows, "quote_comments")),
                        "up", String.valueOf(count(rows, "up_comments")), "mention", "0",
                        "message", count(rows, "messages"), "mall_message", count(rows, "mix_messages"), "follow", 0));
            }
            rows.removeIf(n -> !function.equals(Json.str(n, "kind")));
            int page = Math.max(1, req.intParam("page", 1));
            List<JsonObject> slice = Paging.slice(rows, (page - 1) * 20, 20);
            if ("messages".equals(function) || "mix_messages".equals(function)) {
                String next = Paging.hasMore(rows, (page - 1) * 20, 20) ? "{{base}}/api/users/" + function + "?page=" + (page + 1) : "";
                return Reply.json(Json.obj("data", Json.arr(slice), "next", next));
            }
            return Reply.json(Json.obj("data", Json.arr(slice), "current_page", String.valueOf(page),
                    "last_page", String.valueOf(Math.max(1, (rows.size() + 19) / 20))));
        });
        // Supporting a group that is not open yet (data/feed/groups.json): once per user, kept in memory.
        router.get("/api/users/support_group/{id}", req -> {
            JsonObject user = session(data, req);
            if (user == null) return error(401, 1010, "please log in");
            if (FeedRoutes.group(data, req.var("id")) == null) return error(404, 1013, "no such group");
            List<JsonObject> supports = data.store("user/group_supports");
            synchronized (supports) {
                for (JsonObject s : supports) {
                    if (Json.str(user, "id").equals(Json.str(s, "user")) && req.var("id").equals(Json.str(s, "group"))) {
                        return error(422, 1014, "already supported");
                    }
                }
                supports.add(Json.obj("user", Json.str(user, "id"), "group", req.var("id")));
            }
            return Reply.json(Json.obj("support", true));
        });
        // Following users: follow / unfollow by the signed-in user, kept in memory; the lists of
        // a user's followed users and followers.
        router.post("/api/user/{action}/{id}", req -> {
            JsonObject user = session(data, req);
            if (user == null) return error(401, 1010, "please log in");
            String from = Json.str(user, "id"), to = req.var("id");
            List<JsonObject> follows = data.store("user/follows");
            synchronized (follows) {
                follows.removeIf(f -> from.equals(Json.str(f, "from")) && to.equals(Json.str(f, "to")));
                if ("follow".equals(req.var("action"))) follows.add(Json.obj("from", from, "to", to));
            }
            return Reply.json(Json.obj("relation", "follow".equals(req.var("action")) ? "following" : "none"));
        });
        router.get("/api/users/{kind}/{id}", req -> {
            boolean following = "following".equals(req.var("kind"));
            if (!following && !"followers".equals(req.var("kind"))) return Reply.status(404, "no such list");
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject f : new ArrayList<>(data.store("user/follows"))) {
                if (req.var("id").equals(Json.str(f, following ? "from" : "to"))) {
                    String other = Json.str(f, following ? "to" : "from");
                    for (JsonObject a : accounts(data)) {
                        if (other.equals(Json.str(a, "id"))) users.add(profile(a));
                    }
                }
            }
            return Reply.json(Json.obj("users", Json.arr(users), "next", ""));
        });
        // Whether the signed-in user has any favourite.
        router.get("/api/favourites/exist", req -> {
            JsonObject user = session(data, req);
            boolean exist = user != null && new ArrayList<>(data.store("news/favourites")).stream()
                    .anyMatch(f -> Json.str(user, "id").equals(Json.str(f, "user")));
            return Reply.json(Json.obj("exist", exist));
        });
        // The signed-in user's favourites of a kind ("news" or "video"; news/favourites, kept by NewsRoutes'
        // create/destroy), newest first, with each one's title and description and when it was kept, 20 a page.
        router.get("/api/favourites/{kind}", req -> {
            JsonObject user = session(data, req);
            if (user == null) return error(401, 1010, "please log in");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : new ArrayList<>(data.store("news/favourites"))) {
                if (!Json.str(user, "id").equals(Json.str(f, "user")) || !req.var("kind").equals(Json.str(f, "kind"))) continue;
                JsonObject a = "video".equals(Json.str(f, "kind")) ? NewsRoutes.video(data, Json.str(f, "id")) : NewsRoutes.article(data, Json.str(f, "id"));
                if (a == null) continue;
                rows.add(0, Json.obj("created_at", f.get("created_at"), "article", Json.obj("id", a.get("id"),
                        "title", a.get("title"), "description", a.get("description"), "thumb", "")));
            }
            int page = Math.max(1, req.intParam("page", 1));
            return Reply.json(Json.obj("data", Json.arr(Paging.slice(rows, (page - 1) * 20, 20)),
                    "current_page", page, "last_page", Math.max(1, (rows.size() + 19) / 20)));
        });
        // Feedback: the user's messages and the replies seeded in data/user/feedback.json, oldest
        // first; polling returns those after last_id.
        router.get("/api/v2/feedback/lists", req -> Reply.json(Json.obj("feedlist", Data.toArray(feedback(data, 0)))));
        router.get("/api/v2/feedback/polling", req ->
                Reply.json(Json.obj("feedlist", Data.toArray(feedback(data, req.intParam("last_id", 0))))));
        router.post("/api/v2/feedback/push", req -> {
            String message = req.param("message", "").trim();
            if (message.isEmpty()) return error(422, 1012, "empty feedback");
            JsonObject f = Json.obj("id", NEXT_FEEDBACK.getAndIncrement(), "type", req.intParam("type", 0),
                    "message", message, "status", 0, "thumb", "",
                    "simple_created_at", new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.ROOT).format(new java.util.Date()));
            data.store("user/feedback").add(f);
            return Reply.json(Json.obj("data", f));
        });
    }

    /** The seeded accounts (read once) followed by those registered while the server runs. */
    static List<JsonObject> accounts(Data data) {
        List<JsonObject> store = data.store("user/accounts");
        synchronized (store) {
            if (store.isEmpty() && data.exists("user/accounts.json")) {
                store.addAll(data.list("user/accounts.json"));
            }
            return new ArrayList<>(store);
        }
    }

    /** The account of the request's bearer token, or null. */
    static JsonObject session(Data data, Request req) {
        String token = token(req);
        if (token == null) return null;
        for (JsonObject s : data.store("user/sessions")) {
            if (token.equals(Json.str(s, "token"))) {
                for (JsonObject a : accounts(data)) {
                    if (Json.str(a, "id").equals(Json.str(s, "user_id"))) return a;
                }
            }
        }
        return null;
    }

    static String token(Request req) {
        String h = req.header("Authorization");
        return h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : null;
    }

    /** Opens a session: {"user": profile with its new access_token}. */
    static Reply login(Data data, JsonObject account) {
        String token = UUID.randomUUID().toString();
        data.store("user/sessions").add(Json.obj("token", token, "user_id", account.get("id")));
        JsonObject user = profile(account);
        user.addProperty("access_token", token);
        return Reply.json(Json.obj("user", user));
    }

    /** The account without its password and social link. */
    static JsonObject profile(JsonObject account) {
        JsonObject p = account.deepCopy();
        p.remove("password");
        p.remove("social");
        return p;
    }

    static String newCode(Data data, String kind, String to) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        List<JsonObject> codes = data.store("user/codes");
        codes.removeIf(c -> kind.equals(Json.str(c, "kind")) && to.equals(Json.str(c, "to")));
        codes.add(Json.obj("kind", kind, "to", to, "code", code, "token", null));
        System.out.println("stub server: " + kind + " code for " + to + ": " + code);
        return to;
    }

    static Reply verify(Data data, String kind, String to, String code) {
        for (JsonObject c : data.store("user/codes")) {
            if (kind.equals(Json.str(c, "kind")) && to.equals(Json.str(c, "to")) && !code.isEmpty()
                    && code.equals(Json.str(c, "code"))) {
                String token = UUID.randomUUID().toString();
                synchronized (c) {
                    c.addProperty("token", token);
                    c.addProperty("code", "");
                }
                return Reply.json(Json.obj("success", true, "verify_token", token));
            }
        }
        return error(422, 1013, "wrong verification code");
    }

    static int count(List<JsonObject> rows, String kind) {
        int n = 0;
        for (JsonObject r : rows) {
            if (kind.equals(Json.str(r, "kind"))) n++;
        }
        return n;
    }

    static List<JsonObject> feedback(Data data, int after) {
        List<JsonObject> all = new ArrayList<>();
        if (data.exists("user/feedback.json")) all.addAll(data.list("user/feedback.json"));
        all.addAll(data.store("user/feedback"));
        all.removeIf(f -> f.get("id").getAsInt() <= after);
        return all;
    }

    static Reply error(int status, int code, String message) {
        return new Reply(status, "application/json; charset=utf-8",
                Json.GSON.toJson(Json.obj("errCode", code, "message", message)));
    }
}
