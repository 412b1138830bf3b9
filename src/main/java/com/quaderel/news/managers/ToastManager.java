package com.quaderel.news.managers;

import android.content.Context;

import com.quaderel.news.util.AppUtils;

/** The toasts a web page asks for: the page's text is shown as it is. */
public class ToastManager {

    public static void show(Context context, String text) {
        AppUtils.showToast(context, text);
    }
}
