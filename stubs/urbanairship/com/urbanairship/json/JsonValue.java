// Stand-in for the Urban Airship push SDK, which is not served: a JSON value (JsonMap is the map).
package com.urbanairship.json;

import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonValue {
    private final Object value;

    public JsonValue(Object value) {
        this.value = value;
    }

    public static JsonValue parseString(String json) throws JsonException {
        try {
            return new JsonValue(json == null ? null : new JSONTokener(json).nextValue());
        } catch (Exception e) {
            throw new JsonException("Unable to parse string", e);
        }
    }

    public JsonMap optMap() {
        return new JsonMap(value instanceof JSONObject ? (JSONObject) value : null);
    }

    public String getString(String defaultValue) {
        return value instanceof String ? (String) value : defaultValue;
    }
}
