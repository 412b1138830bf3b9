package com.quaderel.news.common;

import android.content.Context;

import com.quaderel.news.util.AppUtils;

/**
 * Short toasts for the screens that name this helper.
 */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        AppUtils.showToast(context, message);
    }
}
