// Stand-in for the Urban Airship push SDK, which is not served: a JSON object's map.
package com.urbanairship.json;

import org.json.JSONObject;

public class JsonMap {
    private final JSONObject map;

    public JsonMap(JSONObject map) {
        this.map = map;
    }

    public JsonValue opt(String key) {
        return new JsonValue(map == null ? null : map.opt(key));
    }
}
