// Stand-in for the Facebook SDK (not used for real here): its JSON helper.
package com.facebook.internal;

import org.json.JSONArray;

import java.util.HashSet;

public class Utility {
    public static HashSet<String> convertJSONArrayToHashSet(JSONArray array) {
        if (array == null || array.length() == 0) {
            return null;
        }
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.optString(i));
        }
        return set;
    }
}
