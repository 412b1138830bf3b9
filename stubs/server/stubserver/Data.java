/*
 * Part of the stand-in for the app's API server (see StubServer): reads the data files of
 * stubs/server/data/ (JSON, read once and kept) and holds what the app posts, in memory.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Data {
    private final File dir;
    private final Map<String, JsonElement> files = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> stores = new ConcurrentHashMap<>();

    Data(File dir) {
        this.dir = dir;
    }

    public File dir() {
        return dir;
    }

    /** A JSON file under the data folder, e.g. json("news/channels.json"); a deep copy, free to change. */
    public JsonElement json(String name) {
        return files.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(text(n));
            } catch (RuntimeException e) {
                throw new IllegalStateException("bad data file " + n, e);
            }
        }).deepCopy();
    }

    public JsonObject object(String name) {
        return json(name).getAsJsonObject();
    }

    /** The file's array as a list of objects. */
    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : json(name).getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    public String text(String name) {
        try {
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean exists(String name) {
        return new File(dir, name).isFile();
    }

    /** A named list kept in memory while the server runs (posted comments, follows, users...). */
    public List<JsonObject> store(String name) {
        return stores.computeIfAbsent(name, n -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    public static JsonArray toArray(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}
