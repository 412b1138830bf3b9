// Stand-in for the Urban Airship push SDK, which is not served: nh.b_2 is the obfuscated name the code uses
// for its JsonMap; e(key) is opt(key).
package nh;

import com.urbanairship.json.JsonValue;

import org.json.JSONObject;

public class b_2 {
    private final JSONObject map;

    public b_2(JSONObject map) {
        this.map = map;
    }

    public JsonValue e(String key) {
        return new JsonValue(map == null ? null : map.opt(key));
    }
}
