// Stand-in for the Urban Airship push SDK, which is not served: a JSON value. r(json) parses (parseString),
// q() is optMap (nh.JsonMap is the map) and i(d) optString.
package com.urbanairship.json;

import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonValue {
    private final Object value;

    public JsonValue(Object value) {
        this.value = value;
    }

    public static JsonValue r(String json) throws JsonException {
        try {
            return new JsonValue(json == null ? null : new JSONTokener(json).nextValue());
        } catch (Exception e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    public nh.JsonMap q() {
        return new nh.JsonMap(value instanceof JSONObject ? (JSONObject) value : null);
    }

    public String i(String defaultValue) {
        return value instanceof String ? (String) value : defaultValue;
    }
}
