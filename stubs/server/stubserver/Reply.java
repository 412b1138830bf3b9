/* Part of the stand-in for the app's API server (see StubServer): one answer. */
package stubserver;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    public final int status;
    public final String contentType;
    public final String body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Reply(int status, String contentType, String body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(JsonElement e) {
        return new Reply(200, "application/json; charset=utf-8", Json.GSON.toJson(e));
    }

    /** Any object, written by Gson. */
    public static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", Json.GSON.toJson(o));
    }

    public static Reply text(String s) {
        return new Reply(200, "text/plain; charset=utf-8", s);
    }

    public static Reply html(String s) {
        return new Reply(200, "text/html; charset=utf-8", s);
    }

    public static Reply status(int status, String message) {
        return new Reply(status, "text/plain; charset=utf-8", message);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }
}
