package com.quaderel.news.config;

import android.content.Context;
import android.widget.Toast;

/** Settings shared by the older screens. */
public class GlobalConfig {
    /** Which picker the photo screen opens: set by the screen that starts it. */
    public static int pickPhotoType;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
