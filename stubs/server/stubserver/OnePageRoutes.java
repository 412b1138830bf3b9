/*
 * Part of the stand-in for the app's API server (see StubServer): the one-page posts (short posts
 * of authors) of data/onepage/posts.json under articleHost: a post's info, an author's info and an
 * author's posts, newest first, paged with the url of the next page. Each post carries its author
 * and the count of the comments posted on it (NewsRoutes keeps them).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OnePageRoutes implements Routes {
    /** Posts a page of an author's list holds. */
    static final int PAGE = 10;

    @Override
    public void register(Router router, Data data) {
        // A post (OnePageModel) by its id: {"data": post}.
        router.get("/article/app/tweet/info", req -> {
            JsonObject post = post(data, req.param("id", ""));
            return post == null ? Reply.status(404, "no post") : Reply.json(Json.obj("errno", 0, "data", post));
        });
        // An author (AuthorResponseModel): {"errno": 0, "data": author}.
        router.get("/article/app/author/info", req -> {
            JsonObject author = author(data, req.param("id", ""));
            return author == null ? Reply.json(Json.error(1, "no author")) : Reply.json(Json.obj("errno", 0, "data", author));
        });
        // An author's posts (OnePageListModel), by ?page= from 1, with the next page's url.
        router.get("/article/app/author/tweets", req -> {
            String id = req.param("id", "");
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : posts(data)) {
                if (id.equals(Json.str(p, "author_id"))) all.add(p);
            }
            int page = Math.max(1, req.intParam("page", 1));
            JsonArray tweets = new JsonArray();
            Paging.slice(all, (page - 1) * PAGE, PAGE).forEach(tweets::add);
            String next = Paging.hasMore(all, (page - 1) * PAGE, PAGE)
                    ? "{{base}}/article/app/author/tweets?id=" + id + "&page=" + (page + 1) : "";
            return Reply.json(Json.obj("errno", "0", "errmsg", "", "data", Json.obj("id", id, "next", next, "tweets", tweets)));
        });
    }

    /** Every post with its author and comment count. */
    static List<JsonObject> posts(Data data) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.object("onepage/posts.json").getAsJsonArray("posts")) {
            JsonObject p = e.getAsJsonObject();
            p.add("author", author(data, Json.str(p, "author_id")));
            p.addProperty("comment_count", NewsRoutes.comments(data, "tweets", Json.str(p, "id")).size());
            out.add(p);
        }
        return out;
    }

    static JsonObject post(Data data, String id) {
        for (JsonObject p : posts(data)) {
            if (id.equals(Json.str(p, "id"))) return p;
        }
        return null;
    }

    static JsonObject author(Data data, String id) {
        for (JsonElement e : data.object("onepage/posts.json").getAsJsonArray("authors")) {
            if (id.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }
}
