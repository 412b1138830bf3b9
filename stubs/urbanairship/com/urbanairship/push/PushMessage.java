// Stand-in for the Urban Airship push SDK, which is not served: a received push, over its extras. The
// obfuscated getter names the code uses: e() alert, x() title, A() local only, k(d) icon colour,
// j(context, d) small icon, p() priority, h() category, y() visibility, i(key, d) an extra,
// v() style payload, n() channel id, B()/C() whether sound/vibration are allowed, and the deep
// link "^d" the notification opens.
package com.urbanairship.push;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public class PushMessage {
    public static final String EXTRA_ALERT = "com.urbanairship.push.ALERT";
    public static final String EXTRA_TITLE = "com.urbanairship.title";
    public static final String EXTRA_DEEP_LINK = "^d";

    private final Bundle extras;

    public PushMessage(Bundle extras) {
        this.extras = extras;
    }

    public static PushMessage fromData(Map<String, String> data) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return new PushMessage(bundle);
    }

    public Bundle getPushBundle() {
        return extras;
    }

    public String i(String key, String defaultValue) {
        String value = extras.getString(key);
        return value == null ? defaultValue : value;
    }

    public String getDeepLink() {
        return i(EXTRA_DEEP_LINK, null);
    }

    public String e() {
        return i(EXTRA_ALERT, null);
    }

    public String x() {
        return i(EXTRA_TITLE, null);
    }

    public boolean A() {
        return Boolean.parseBoolean(i("com.urbanairship.local_only", "false"));
    }

    public int k(int defaultColor) {
        try {
            return android.graphics.Color.parseColor(i("com.urbanairship.icon_color", null));
        } catch (IllegalArgumentException | NullPointerException e) {
            return defaultColor;
        }
    }

    public int j(Context context, int defaultIcon) {
        String name = i("com.urbanairship.icon", null);
        int id = name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : defaultIcon;
    }

    public int p() {
        return parseInt(i("com.urbanairship.priority", null), 0);
    }

    public String h() {
        return i("com.urbanairship.category", null);
    }

    public int y() {
        return parseInt(i("com.urbanairship.visibility", null), 1);
    }

    public String v() {
        return i("com.urbanairship.style", null);
    }

    public String n() {
        return i("com.urbanairship.notification_channel", null);
    }

    public boolean B() {
        return !"false".equals(i("com.urbanairship.sound", null));
    }

    public boolean C() {
        return !"false".equals(i("com.urbanairship.vibrate", null));
    }

    private static int parseInt(String value, int defaultValue) {
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
