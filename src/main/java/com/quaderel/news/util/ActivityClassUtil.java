/*
 * Resolves classes by name at runtime, returning null instead of throwing when the name is empty
 * or the class is missing; the splash lookup builds its fixed name and hands it to loadClass.
 */
package com.quaderel.news.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class ActivityClassUtil {

    @Nullable
    public static Class getSplashActivityClass() {
        StringBuilder clsName = new StringBuilder();
        clsName.append("com.quaderel")
                .append(".news").append(".BaseSplashActivity");
        // Loads com.quaderel.news.BaseSplashActivity and returns null if that class is absent.
        return loadClass(clsName.toString());
    }

    @Nullable
    public static Class loadClass(String clsName) {
        Class cls = null;
        if (TextUtils.isEmpty(clsName)) {
            return null;
        }

        try {
            // Class.forName also runs the class's static initializers, and only
            // ClassNotFoundException is caught, so errors raised there propagate to the caller.
            cls = Class.forName(clsName);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return cls;
    }
}
