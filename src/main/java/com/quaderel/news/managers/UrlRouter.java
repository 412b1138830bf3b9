package com.quaderel.news.managers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;

import app.intent.SchemeHelper;
import app.route.WebRoute;

/**
 * Turns an address the server sends into the screen that shows it: a link of the app's own
 * scheme goes through SchemeHelper, a web address to the web page screen. The older screens call
 * it under several names.
 */
public class UrlRouter {
    private static final String TAG = "UrlRouter";

    /** Set when the article was opened from the headline tab, read by the article screen. */
    public static boolean fromHeadline;

    /** The screen for the address, or null when none shows it. */
    public static Intent route(Context context, String url, String title, boolean ignoreClipboard) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        String u = url.trim();
        if (AppUtils.isHttpUrl(u)) {
            return new WebRoute.Builder().setUrl(u).setTitle(title).build().toIntent(context);
        }
        return SchemeHelper.createIntentFromQuaderelScheme(context, u, title, ignoreClipboard);
    }

    public static Intent buildIntent(Context context, String url, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }

    public static Intent createIntent(Context context, String url, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }

    public static Intent getIntent(Context context, String url, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }

    public static Intent getSchemeIntent(Context context, String url, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }

    public static Intent parseIntent(Context context, String url, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }

    public static Intent parseSchemeIntent(Context context, String url, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }

    public static Intent getIntentForUrl(Context context, String url, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }

    public static Intent resolveIntent(Context context, String url, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }

    public static Intent getRouteIntent(Context context, String url, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }

    /** The kind of screen a link of the app's scheme opens ("news", "video", ...), else null. */
    public static String getRouteType(String url) {
        return SchemeHelper.extractSchemePath(url);
    }

    public static String getRouteName(String url) {
        return getRouteType(url);
    }

    public static String getTargetType(String url) {
        return getRouteType(url);
    }

    public static String getType(String url) {
        return getRouteType(url);
    }

    /** Opens the address in the app when it can, else in the browser. */
    public static void openUrl(Context context, String url) {
        Intent intent = route(context, url, null, true);
        if (intent == null) {
            AppUtils.openBrowser(context, url);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openExternal(Context context, String url) {
        AppUtils.openBrowser(context, url);
    }

    /** Opens a link of another app (a plugin); its store page when the app is missing. */
    public static void openPlugin(Context context, String scheme, String pluginUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(scheme));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.error(TAG, e);
            if (!TextUtils.isEmpty(pluginUrl)) {
                AppUtils.openBrowser(context, pluginUrl);
            }
        }
    }

    /** The form with the link's kind and id first; both are carried by the address itself. */
    public static Intent buildIntent(Context context, String type, String url, String id, String title, boolean ignoreClipboard) {
        return route(context, url, title, ignoreClipboard);
    }
}
