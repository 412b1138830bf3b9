/*
 * Returns the value, or an empty string when it is null or empty.
 */
package com.quaderel.news.util;

import android.text.TextUtils;

public class StringNullSafe {

    public static String nullToEmpty(String value) {
        return (TextUtils.isEmpty(value)) ? "" : value;
    }

}
