// Stand-in for the Urban Airship push SDK, which is not served: a received push, over its extras, with
// the deep link "^d" the notification opens.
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

    public String getExtra(String key, String defaultValue) {
        String value = extras.getString(key);
        return value == null ? defaultValue : value;
    }

    public String getDeepLink() {
        return getExtra(EXTRA_DEEP_LINK, null);
    }

    public String getAlert() {
        return getExtra(EXTRA_ALERT, null);
    }

    public String getTitle() {
        return getExtra(EXTRA_TITLE, null);
    }

    public boolean isLocalOnly() {
        return Boolean.parseBoolean(getExtra("com.urbanairship.local_only", "false"));
    }

    public int getIconColor(int defaultColor) {
        try {
            return android.graphics.Color.parseColor(getExtra("com.urbanairship.icon_color", null));
        } catch (IllegalArgumentException | NullPointerException e) {
            return defaultColor;
        }
    }

    public int getIcon(Context context, int defaultIcon) {
        String name = getExtra("com.urbanairship.icon", null);
        int id = name == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? id : defaultIcon;
    }

    public int getPriority() {
        return parseInt(getExtra("com.urbanairship.priority", null), 0);
    }

    public String getCategory() {
        return getExtra("com.urbanairship.category", null);
    }

    public int getVisibility() {
        return parseInt(getExtra("com.urbanairship.visibility", null), 1);
    }

    public String getStylePayload() {
        return getExtra("com.urbanairship.style", null);
    }

    public String getNotificationChannel() {
        return getExtra("com.urbanairship.notification_channel", null);
    }

    public boolean isSoundAllowed() {
        return !"false".equals(getExtra("com.urbanairship.sound", null));
    }

    public boolean isVibrationAllowed() {
        return !"false".equals(getExtra("com.urbanairship.vibrate", null));
    }

    private static int parseInt(String value, int defaultValue) {
        try {
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
