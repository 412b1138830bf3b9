/*
 * Static helpers that share one fallback: helpers called without a context use the running
 * application through app(). Many public names are one-line aliases that forward to a single
 * implementation (for example, dip2px, dp2px and dp all call dpToPx), so changing an
 * implementation changes every alias of it. Shared state is read through AppState,
 * AppSharePreferences and ServerUrls. The request headers combine the user agent, the language,
 * the stored uuid and the cached token. Files go under the app's external files folder, or its
 * internal one when that is not available.
 */
package com.quaderel.news.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.ChatStateModel;
import com.quaderel.news.model.PluginDownloadModel;
import com.quaderel.news.model.PluginModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.OperateCommentDetailModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.config3.AppState;
import app.config3.ServerUrls;

/**
 * App-wide helpers: sizes, toasts, image and page addresses, request headers, network state, the
 * signed-in user, files and small view helpers. Several names stand for one helper because the
 * callers use them all.
 */
public class AppUtils {

    private static final String TAG = "AppUtils";

    /** Base of relative image paths sent by the server. */
    public static String imageHost = ServerUrls.apiHost;

    /**
     * Context for helpers called without one, such as showToast(resId), getVersionName() and the
     * image-cache file helpers.
     */
    private static Context app() {
        return BaseApplication.currentApplication();
    }

    // ---- sizes ----

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before the cast. Example: 10 dp at density
        // 2.625 is 26.25 + 0.5 = 26.75, which gives 26. The cast truncates toward zero, so
        // negative values round up: -5 dp at density 2 gives -9.5, which becomes -9.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    /** {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static int getStatusBarHeight(Context context) {
        // The platform dimen is looked up by name. When it is not found (id 0), a 24 dp estimate
        // converted with dpToPx is used instead.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : dpToPx(context, 24);
    }

    /** Room left under a tab's content: the bottom bar's height on the tabs that have one. */
    public static int getBottomPadding(Context context, int index) {
        // Any index of 0 or more gets 50 dp. A negative index means there is no bar and gives 0.
        return index >= 0 ? dpToPx(context, 50) : 0;
    }

    public static boolean isTablet(Context context) {
        // Compares only the size bucket of screenLayout, so large and xlarge screens count as
        // tablets and small or normal ones do not, whatever the pixel count.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The landscape height of a phone: the smaller side of the screen. */
    public static int getDeviceType(Context context) {
        int[] size = getScreenSize(context);
        // The result does not change with rotation: a 1080×2340 screen gives 1080 in either
        // orientation.
        return Math.min(size[0], size[1]);
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static boolean isTouchInView(View view, MotionEvent ev) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        float x = ev.getRawX(), y = ev.getRawY();
        // Raw screen coordinates are used on both sides, so the result does not depend on the
        // view's parents or scrolling. Points on the edges count as inside.
        return x >= loc[0] && x <= loc[0] + view.getWidth() && y >= loc[1] && y <= loc[1] + view.getHeight();
    }

    // ---- toasts and messages ----

    /** A short toast of the text (any object's text); nothing for an empty one. */
    public static void showToast(Context context, Object msg) {
        // Any object is shown through toString. The toast gets the application context, not the
        // given one.
        if (context == null || msg == null || TextUtils.isEmpty(msg.toString())) return;
        Toast.makeText(context.getApplicationContext(), msg.toString(), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Object msg) {
        showToast(app(), msg);
    }

    /** A toast that stays long when longTime. */
    public static void showToast(Context context, String msg, boolean longTime) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg, boolean longTime) {
        showToast(context, msg, longTime);
    }

    public static void showToast(int resId) {
        // The resource's text goes through the Object overload, so an empty string resource shows
        // nothing.
        showToast(app(), app().getText(resId));
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void toast(CharSequence msg) {
        showToast(msg);
    }

    public static void showShortToast(CharSequence msg) {
        showToast(msg);
    }

    public static void showMessage(Context context, CharSequence msg) {
        showToast(context, msg);
    }

    public static void showMessage(CharSequence msg) {
        showToast(msg);
    }

    public static void toastMessage(CharSequence msg, boolean longTime) {
        if (TextUtils.isEmpty(msg)) return;
        // The CharSequence is passed to the toast unchanged, so styled text keeps its spans. The
        // Object overloads flatten it with toString.
        Toast.makeText(app(), msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** The toast after a setting is switched: "ON" or "OFF". */
    public static void showModeToast(String mode) {
        showToast(mode);
    }

    // ---- image and page addresses ----

    /** A server image path made absolute: "//x" gets https, "/x" gets the image host. */
    public static String formatImageUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        url = url.trim();
        if (url.startsWith("//")) return "https:" + url;
        if (url.startsWith("/")) return imageHost + url;
        return url;
    }

    public static String fixImageUrl(String url) {
        return formatImageUrl(url);
    }

    public static String getFullUrl(String url) {
        return formatImageUrl(url);
    }

    public static String getImageUrl(String url) {
        return formatImageUrl(url);
    }

    public static String convertImageUrl(String url) {
        return formatImageUrl(url);
    }

    public static Uri toUri(String url) {
        // Uri.parse of the "" that formatImageUrl returns for null still yields a Uri object, so
        // this method and the aliases below do not return null for a null address.
        return Uri.parse(formatImageUrl(url));
    }

    public static Uri parseUri(String url) {
        return toUri(url);
    }

    public static Uri toImageUri(String url) {
        return toUri(url);
    }

    public static Uri getImageUri(String url) {
        return toUri(url);
    }

    public static Uri toLogoUri(String url) {
        return toUri(url);
    }

    public static Uri getLogoUri(String url) {
        return toUri(url);
    }

    public static Uri getUri(String url) {
        return toUri(url);
    }

    public static Uri parseImageUri(String url) {
        return toUri(url);
    }

    /** The picked image of a gallery result. */
    public static Uri getImageUri(Context context, Intent data) {
        // The context is not read. The picked item is the intent's data, and the result is null
        // when there is no intent.
        return data == null ? null : data.getData();
    }

    public static Uri getUriFromIntent(Context context, Intent data) {
        return getImageUri(context, data);
    }

    public static Uri getPathFromIntent(Context context, Intent data) {
        return getImageUri(context, data);
    }

    public static Uri getFileFromIntent(Context context, Intent data) {
        return getImageUri(context, data);
    }

    /** A page address made absolute against the api host. */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) return "";
        url = url.trim();
        if (url.startsWith("//")) return "https:" + url;
        if (url.startsWith("/")) return ServerUrls.apiHost + url;
        if (!url.contains("://")) return "https://" + url;
        return url;
    }

    public static String buildUrl(String url) {
        return formatUrl(url);
    }

    public static String resolveUrl(String url) {
        return formatUrl(url);
    }

    /** The address without its fragment. */
    public static String normalizeUrl(String url) {
        if (url == null) return null;
        int i = url.indexOf('#');
        // Only the first '#' counts, so "a#b#c" gives "a". A query before the '#' is kept.
        return i < 0 ? url : url.substring(0, i);
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Pages of the app's own hosts get the app's headers. */
    public static boolean needsExtraHeaders(String url) {
        if (url == null) return false;
        Uri uri = Uri.parse(url);
        Uri api = Uri.parse(ServerUrls.apiHost);
        Uri mobile = Uri.parse(ServerUrls.mobileHost);
        String host = uri.getHost();
        // Only the hosts are compared; scheme, port and path are ignored. A configured address
        // without a host gives null, and host.equals(null) is false, so it simply never matches.
        return host != null && (host.equals(api.getHost()) || host.equals(mobile.getHost()));
    }

    public static boolean needsOriginHeader(String url) {
        return needsExtraHeaders(url);
    }

    public static boolean isGifUrl(String url) {
        // The text is lowercased and the query is cut at the first '?' before the suffix test. So
        // "a.GIF?w=1" counts as a GIF and "a.gif.jpg" does not.
        return url != null && url.toLowerCase(Locale.US).split("\\?")[0].endsWith(".gif");
    }

    public static boolean isGif(String url) {
        return isGifUrl(url);
    }

    public static boolean isMediaUrl(String url) {
        if (url == null) return false;
        String u = url.toLowerCase(Locale.US).split("\\?")[0];
        // The same query-stripped, lowercased suffix test as isGifUrl, applied to four media
        // extensions.
        return u.endsWith(".mp4") || u.endsWith(".m3u8") || u.endsWith(".mp3") || u.endsWith(".flv");
    }

    /** Large images carry their size in the name, e.g. "_1080x720". */
    public static boolean isLargeImageUrl(String url) {
        if (url == null) return false;
        Matcher m = Pattern.compile("_(\\d+)x(\\d+)").matcher(url);
        // Only the first "_WxH" match is read, and its area is compared with 1920 × 1080 =
        // 2,073,600. Example: "_1080x720" gives 777,600 (false), and "_1440x2560" gives 3,686,400
        // (true).
        return m.find() && Integer.parseInt(m.group(1)) * Integer.parseInt(m.group(2)) > 1920 * 1080;
    }

    // ---- strings and schemes ----

    /** "a/b..." split at the first slash; always two parts (the second "" when there is no slash). */
    public static String[] splitPair(String data) {
        if (data == null) return new String[]{"", ""};
        int i = data.indexOf('/');
        // Only the first slash splits: "team/12/x" gives {"team", "12/x"}. Null gives two empty
        // strings, so callers can always index 0 and 1.
        return i < 0 ? new String[]{data, ""} : new String[]{data.substring(0, i), data.substring(i + 1)};
    }

    /** The parts of a scheme after its prefix, split at slashes. */
    public static String[] splitSchemeParams(String schemeUrl) {
        String s = schemeUrl == null ? "" : schemeUrl;
        int i = s.indexOf("://");
        if (i >= 0) s = s.substring(i + 3);
        return s.split("/");
    }

    /** A path's segments: "news/123" gives {"news", "123"}. */
    public static String[] splitPath(String path) {
        return path == null ? new String[0] : path.split("/");
    }

    /** "a=1&b=2" into a map; a leading "...?" is dropped. */
    public static Map<String, String> parseQueryParams(String query) {
        Map<String, String> out = new LinkedHashMap<>();
        if (TextUtils.isEmpty(query)) return out;
        int q = query.indexOf('?');
        if (q >= 0) query = query.substring(q + 1);
        // A pair without '=', or with '=' at index 0 (an empty key), is skipped. A later duplicate
        // key overwrites the earlier value but keeps the earlier key's place in the LinkedHashMap.
        // A value that fails to decode, such as one with a stray '%', is stored raw.
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            try {
                out.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (Exception e) {
                out.put(pair.substring(0, i), pair.substring(i + 1));
            }
        }
        return out;
    }

    /** Only what follows a "?" is read: a plain id gives an empty map. */
    public static Map<String, String> parseQueryString(String s) {
        // The empty result here is a plain HashMap, while parseQueryParams keeps key order.
        if (s == null || !s.contains("?")) return new HashMap<>();
        return parseQueryParams(s);
    }

    /** A topic name the push service accepts. */
    public static boolean isValidTopic(String topic) {
        // matches tests the whole string, so the topic must be 1 to 900 characters long and use
        // only the listed characters; a single space fails it.
        return !TextUtils.isEmpty(topic) && topic.matches("[a-zA-Z0-9-_.~%]{1,900}");
    }

    public static Pattern buildPattern(String placeholder) {
        return Pattern.compile(Pattern.quote(placeholder));
    }

    /** Matches any of the placeholders (each taken literally); null when there are none. */
    public static Pattern buildPattern(java.util.List<String> placeholders) {
        StringBuilder regex = new StringBuilder();
        for (String placeholder : placeholders) {
            if (TextUtils.isEmpty(placeholder)) continue;
            if (regex.length() > 0) regex.append('|');
            regex.append(Pattern.quote(placeholder));
        }
        // Pattern.quote makes characters such as '.' or '$' match literally. Empty entries are
        // skipped, so a list holding only empty strings also gives null. Example: {"{a}", "$b"}
        // matches either text exactly.
        return regex.length() == 0 ? null : Pattern.compile(regex.toString());
    }

    public static String cleanMessage(String msg) {
        // Runs of three or more line breaks shrink to one blank line, so "a\n\n\n\nb" gives
        // "a\n\nb". The trim then removes leading and trailing whitespace.
        return msg == null ? "" : msg.replaceAll("\\n{3,}", "\n\n").trim();
    }

    public static String convertMessage(String msg) {
        // Html.fromHtml drops the tags and decodes entities, and toString leaves only the plain
        // text.
        return msg == null ? "" : Html.fromHtml(msg).toString();
    }

    /** "Competition Round Gameweek", leaving out the empty parts. */
    public static String buildCompetitionInfo(String competition, String round, String gameweek) {
        StringBuilder b = new StringBuilder();
        for (String s : new String[]{competition, round, gameweek}) {
            // "0" counts as empty as well, so ("Cup", "0", "3") gives "Cup 3". The parts that
            // remain are joined by single spaces.
            if (!TextUtils.isEmpty(s) && !"0".equals(s)) {
                if (b.length() > 0) b.append(' ');
                b.append(s);
            }
        }
        return b.toString();
    }

    public static String buildCompetitionInfo(String competition, String round, int gameweek) {
        // A gameweek of 0 or below becomes null and is left out.
        return buildCompetitionInfo(competition, round, gameweek > 0 ? String.valueOf(gameweek) : null);
    }

    public static String formatCompetitionName(String competition, String round, String gameweek) {
        return buildCompetitionInfo(competition, round, gameweek);
    }

    public static String getCompetitionDesc(String competition, String round, String gameweek) {
        return buildCompetitionInfo(competition, round, gameweek);
    }

    public static String buildLeagueName(String competition, String round, String gameweek) {
        return buildCompetitionInfo(competition, round, gameweek);
    }

    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }

    public static String formatTeamName(String name) {
        return formatName(name);
    }

    /** A "#RRGGBB" colour; grey when it can't be read. */
    public static int parseTagColor(String color) {
        try {
            // A missing '#' is added, so "ff0000" and "#ff0000" both parse. A null colour makes
            // startsWith throw a NullPointerException, which the RuntimeException catch also turns
            // into grey.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (RuntimeException e) {
            return Color.GRAY;
        }
    }

    /** Times in the text written as {t:epochSeconds} become local "HH:mm". */
    public static String convertLocalTime(String text) {
        if (text == null) return null;
        // Each match is replaced by its epoch seconds × 1000, formatted in the device's default
        // time zone. Example: "{t:0}" gives "00:00" at UTC and "01:00" at UTC+1. appendTail copies
        // the text after the last match.
        Matcher m = Pattern.compile("\\{t:(\\d+)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        SimpleDateFormat f = new SimpleDateFormat("HH:mm", Locale.getDefault());
        while (m.find()) {
            m.appendReplacement(sb, f.format(new Date(Long.parseLong(m.group(1)) * 1000)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    public static String formatLocalTime(String text) {
        return convertLocalTime(text);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /** The content with each listed link made a link. */
    public static CharSequence formatContent(String content, List<String> urls) {
        String out = content == null ? "" : content;
        if (urls != null) {
            for (String u : urls) {
                // Plain text replace, applied in list order: every occurrence of each listed link
                // is wrapped in an <a> tag. The result is an HTML string returned as a
                // CharSequence; it is not parsed here.
                out = out.replace(u, "<a href=\"" + u + "\">" + u + "</a>");
            }
        }
        return out;
    }

    /**
     * Only text, collections and maps can count as empty. Any other non-null object counts as
     * non-empty.
     */
    public static boolean isEmpty(Object o) {
        if (o == null) return true;
        if (o instanceof CharSequence) return ((CharSequence) o).length() == 0;
        if (o instanceof java.util.Collection) return ((java.util.Collection<?>) o).isEmpty();
        if (o instanceof Map) return ((Map<?, ?>) o).isEmpty();
        return false;
    }

    // ---- text on views ----

    public static void setText(TextView view, CharSequence text) {
        if (view == null) return;
        // Null or empty text hides the view with GONE, so the layout closes the gap. Any non-empty
        // text makes the view visible again.
        view.setText(text == null ? "" : text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void setTitleText(TextView view, CharSequence text) {
        // The text is parsed as HTML first, so tags become styling and entities are decoded before
        // setText.
        setText(view, text == null ? null : Html.fromHtml(text.toString()));
    }

    public static void setTitleWithScale(TextView view, CharSequence text, float scale) {
        setTitleText(view, text);
        // The line spacing multiplier grows by a tenth of the scale: a scale of 2 gives 1.2, and a
        // scale of 0 keeps 1.0.
        if (view != null) view.setLineSpacing(0, 1f + scale / 10f);
    }

    /** The text cut to max characters with an ellipsis. */
    public static void setTitle(Context context, TextView view, String text, int max) {
        // Example: max 5 and "abcdefg" gives "abcde…", one character longer than max. Text of max
        // characters or fewer is left unchanged.
        if (text != null && text.length() > max) text = text.substring(0, max) + "…";
        setText(view, text);
    }

    public static void setDescriptionText(Context context, TextView view, String text, int max) {
        setTitle(context, view, text, max);
    }

    // ---- request headers and errors ----

    /** The headers every request to the app's server carries. */
    public static Map<String, String> getRequestHeaders(Context context) {
        // A null context falls back to the application. The user agent, language and uuid headers
        // are always set. Authorization is added only when a token is cached, as "Bearer " +
        // token.
        Context c = context == null ? app() : context;
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", getUserAgent(c));
        headers.put("Accept-Language", LanguageUtils.getLanguageCode(c));
        headers.put("uuid", getUuid(c));
        String token = getCachedToken(c);
        if (!TextUtils.isEmpty(token)) {
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }

    public static Map<String, String> getHeaders(Context context) {
        return getRequestHeaders(context);
    }

    public static Map<String, String> getCommonHeaders(Context context) {
        return getRequestHeaders(context);
    }

    public static Map<String, String> getAuthHeaders(Context context) {
        return getRequestHeaders(context);
    }

    public static Map<String, String> getExtraHeaders(Context context) {
        return getRequestHeaders(context);
    }

    public static Map<String, String> getNativeRequestHeader(Context context) {
        return getRequestHeaders(context);
    }

    /** Query parameters of a request: the given ones (or none) with the app's version. */
    public static Map<String, String> getRequestParams(Map<String, String> params) {
        // A copy is made, so the caller's map is never changed. A "version" key already in it is
        // overwritten with the app version.
        Map<String, String> out = params == null ? new HashMap<>() : new HashMap<>(params);
        out.put("version", getAppVersion());
        return out;
    }

    public static void addHeader(okhttp3.Request.Builder builder, String name, String value) {
        // A null name or value is skipped rather than passed to the builder. header() replaces any
        // earlier value with the same name.
        if (name != null && value != null) builder.header(name, value);
    }

    /** The error the server sent in the body of a failed request, or null. */
    public static ErrorEntity parseError(VolleyError error) {
        // Returns null when there is no response or no body. It also returns null when the body is
        // not valid JSON for ErrorEntity, since Gson's runtime exceptions are caught, and when the
        // body is the JSON literal null.
        if (error == null || error.networkResponse == null || error.networkResponse.data == null) return null;
        try {
            return new Gson().fromJson(new String(error.networkResponse.data, StandardCharsets.UTF_8), ErrorEntity.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static ErrorEntity getErrorEntity(VolleyError error) {
        return parseError(error);
    }

    public static ErrorEntity parseErrorEntity(VolleyError error) {
        return parseError(error);
    }

    public static String getErrorMessage(VolleyError error) {
        if (error == null) return "";
        NetworkResponse r = error.networkResponse;
        // The raw body is preferred, decoded as UTF-8. Otherwise the exception message is used,
        // which becomes the text "null" when absent.
        if (r != null && r.data != null) return new String(r.data, StandardCharsets.UTF_8);
        return String.valueOf(error.getMessage());
    }

    public static boolean isNetworkError(VolleyError error) {
        // Any error without a network response counts. The type checks name connection and timeout
        // errors, and the last test covers other errors that got no response. A null error gives
        // false.
        return error instanceof NoConnectionError || error instanceof TimeoutError
                || (error != null && error.networkResponse == null);
    }

    /** Tells the user what went wrong: no network, or the server's answer. */
    public static void handleNetworkError(Context context, VolleyError error) {
        // A context is needed for the connectivity check. When the network is up, the error is
        // only logged and nothing is shown to the user.
        if (!isNetworkAvailable(context)) {
            showToast(context, context.getString(com.quaderel.news.R.string.please_connect_network));
        } else if (error != null) {
            Logger.error(TAG, getErrorMessage(error));
        }
    }

    public static void handleRequestError(Context context, VolleyError error) {
        handleNetworkError(context, error);
    }

    /** Shows the error state, with retry when the network was the cause. */
    public static void handleRequestError(Context context, VolleyError error, EmptyViewErrorManager manager) {
        // The context is not read. The manager's flag is the isNetworkError result for this error.
        manager.showErrorView(isNetworkError(error));
    }

    public static void handleError(Context context, VolleyError error, EmptyViewErrorManager manager) {
        handleRequestError(context, error, manager);
    }

    // ---- network ----

    /** 0 Wi-Fi, 1 mobile, 2 none. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service, no active network, or a network that is not connected all give
        // 2. Any connected type other than Wi-Fi, for example Ethernet, counts as 1.
        if (info == null || !info.isConnected()) return 2;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
    }

    public static int getNetworkState(Context context) {
        return getNetworkType(context);
    }

    public static String getNetState(Context context) {
        switch (getNetworkType(context)) {
            case 0:
                return "wifi";
            case 1:
                return "mobile";
            default:
                return "none";
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 2;
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 0;
    }

    /** Autoplay: 0 (play) on Wi-Fi when the setting allows it. */
    public static int getAutoPlayState(Context context) {
        return isAutoPlayEnabled(context) ? 0 : 1;
    }

    public static boolean isAutoPlayEnabled(Context context) {
        // Both the stored setting and a current Wi-Fi connection are needed. On mobile data the
        // answer is false whatever the setting says.
        return AppSharePreferences.isAllowAutoPlayVideo(context) && isWifi(context);
    }

    /** GIFs: 0 plays them in the list (on Wi-Fi), 1 shows a play mark. */
    public static int getGifPlayMode(Context context) {
        return isWifi(context) ? 0 : 1;
    }

    public static int getDisplayMode(Context context) {
        return getGifPlayMode(context);
    }

    public static int getDisplayStyle(Context context) {
        return getGifPlayMode(context);
    }

    public static void recordRequestTime(Context context, long start, long end, String url) {
        // Only logged at debug level. start and end must come from the same clock for the
        // difference to mean anything.
        Logger.debug(TAG, "request " + url + " took " + (end - start) + " ms");
    }

    public static void logRequestTime(Context context, long start, long end, String url) {
        recordRequestTime(context, start, end, url);
    }

    public static void reportTiming(Context context, long start, long end, String url) {
        recordRequestTime(context, start, end, url);
    }

    // ---- time and locale ----

    public static boolean is24HourFormat(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    public static boolean is24HourClock(Context context) {
        return is24HourFormat(context);
    }

    public static boolean getTimeFormat(Context context) {
        return is24HourFormat(context);
    }

    public static boolean getTimeFormatOption(Context context) {
        return is24HourFormat(context);
    }

    public static boolean getTimeZone(Context context) {
        return is24HourFormat(context);
    }

    public static boolean getDateLocale(Context context) {
        return is24HourFormat(context);
    }

    public static boolean isDateFormatLocal(Context context) {
        return is24HourFormat(context);
    }

    public static boolean isChineseLocale(Context context) {
        return is24HourFormat(context);
    }

    public static boolean isCompactDateMode(Context context) {
        return isTablet(context);
    }

    public static boolean isRelativeTimeEnabled(Context context) {
        return true;
    }

    public static String getLanguage(Context context) {
        return LanguageUtils.getLanguageCode(context);
    }

    /** Applies the language the user chose to this context's resources. */
    public static void setSystemLanguage(Context context) {
        // The chosen locale is written into the resources' configuration and applied with
        // updateConfiguration, so later resource lookups through this context use it.
        Locale locale = LanguageUtils.getLocale(context);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    // ---- app and device ----

    /** Called once by the application when it starts. */
    public static void init(Context context) {
        // Only MMKV is started here. initAppInfo is a separate call.
        initMmkv(context);
    }

    public static void initAppInfo(Context context) {
        AppState.appVersionName = getVersionName(context);
        // Each value falls back to what AppState already holds when the package manager lookup
        // fails.
        AppState.versionCode = currentVersionCode();
    }

    public static void initMmkv(Context context) {
        com.tencent.mmkv.MMKV.initialize(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return AppState.appVersionName;
        }
    }

    public static String getVersionName() {
        return getVersionName(app());
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static int currentVersionCode() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return AppState.versionCode;
        }
    }

    public static String getAppChannel(Context context) {
        // An empty or missing channel name falls back to the built-in default. The context is not
        // read.
        return TextUtils.isEmpty(AppState.channelName) ? "google" : AppState.channelName;
    }

    public static String getUserAgent(Context context) {
        // Shape: "QuaderelNews/<version> (Android <release>; <model>)". The version comes from
        // getVersionName, so on failure it is AppState's value.
        return "QuaderelNews/" + getVersionName(context) + " (Android " + Build.VERSION.RELEASE + "; "
                + Build.MODEL + ")";
    }

    public static String getUserAgentSuffix(Context context) {
        return " QuaderelNews/" + getVersionName(context);
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // When the process list can't be read, or this pid is not in it, the answer is true.
        // Otherwise only a process named exactly as the package, without a ":suffix", counts as
        // the main one.
        if (am == null || am.getRunningAppProcesses() == null) return true;
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo p : am.getRunningAppProcesses()) {
            if (p.pid == pid) return context.getPackageName().equals(p.processName);
        }
        return true;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // Any package the package manager can't resolve gives false, including one hidden by the
        // platform's package visibility rules.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether a package (another player app) is installed. */
    public static boolean getParcelableSetting(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean hasGooglePlay(Context context) {
        return isAppInstalled(context, "com.android.vending");
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isBelowOreo() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    public static boolean shouldRotateImage() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
    }

    public static boolean canUseVibrator() {
        return true;
    }

    public static boolean isCustomNotificationEnabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S;
    }

    public static boolean useCustomNotificationLayout() {
        return isCustomNotificationEnabled();
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** 1 when the system lets the app notify, 0 when not. */
    public static int getNotificationState(Context context) {
        return areNotificationsEnabled(context) ? 1 : 0;
    }

    public static void openNotificationSettings(Context context, Object model) {
        // Opens the app's own system details page. The model is not read, and NEW_TASK lets a
        // non-activity context start it.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openAutoStartSettings(Context context) {
        openNotificationSettings(context, null);
    }

    /** The device's id: the one the server gave, else a stored random one. */
    public static String getDeviceId(Context context) {
        int id = AppSharePreferences.getSpDeviceId(context);
        // A stored server id above 0 wins and is returned as its decimal text. Otherwise the uuid
        // from getUuid is used.
        return id > 0 ? String.valueOf(id) : getUuid(context);
    }

    public static String getUuid(Context context) {
        String uuid = AppSharePreferences.getUuid(context);
        // The uuid in the main preferences comes first. When it is empty, getOldUuid reads the one
        // kept in the other preferences, or creates it.
        return TextUtils.isEmpty(uuid) ? getOldUuid(context) : uuid;
    }

    public static String getDeviceUuid(Context context) {
        return getUuid(context);
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getBuildUuid() {
        // A name-based UUID of brand, model and fingerprint. It is the same on every device
        // running one build and changes when the system build changes.
        return UUID.nameUUIDFromBytes((Build.BRAND + Build.MODEL + Build.FINGERPRINT).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The random id kept since the first start. */
    public static String getOldUuid(Context context) {
        android.content.SharedPreferences p = AppSharePreferences.getAfPreferences(context);
        String uuid = p.getString("uuid", null);
        // Created once and saved with apply, so later calls in this process read it back even
        // before the write reaches disk.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            p.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static String toUuid(String s) {
        return s == null ? "" : UUID.nameUUIDFromBytes(s.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The id in a deep link "…/uuid/<id>", or the link itself. */
    public static String resolveUuid(String deepLink) {
        if (deepLink == null) return null;
        String[] parts = splitPath(deepLink);
        return parts.length == 0 ? deepLink : parts[parts.length - 1];
    }

    public static String getStoredDeviceToken(Context context) {
        return AppState.pushToken;
    }

    public static String getCurrentDeviceInfo(Context context) {
        return Build.BRAND + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + getVersionName(context)
                + "|" + LanguageUtils.getLanguageCode(context);
    }

    public static String hashDeviceInfo(String info) {
        return md5(info == null ? "" : info);
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            // Each digest byte becomes two lowercase hex digits, giving 32 characters. For a
            // negative byte, %02x prints its unsigned value, so -1 gives "ff".
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            return s;
        }
    }

    /** The password as the server takes it: its MD5 hex. */
    public static String encodePassword(String password) {
        return md5(password == null ? "" : password);
    }

    public static String hashPassword(String password) {
        return encodePassword(password);
    }

    /** The signature as sent in the Authorization header: trimmed, no line breaks. */
    public static String normalizeSign(String sign) {
        // CR and LF characters are removed wherever they are in the text, and the outer spaces are
        // then trimmed.
        return sign == null ? "" : sign.replace("\n", "").replace("\r", "").trim();
    }

    /** The key requests are signed with; none is configured here. */
    public static String getSecretKey() {
        return "";
    }

    public static void enableCrashReporting(Context context) {
        // Replaces the default uncaught-exception handler for every thread of the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogger());
    }

    public static void prepareStorage(Context context) {
        new File(getStoragePath(context)).mkdirs();
    }

    // ---- the signed-in user ----

    public static UserEntity getUserEntity(Context context) {
        // The in-memory user wins. Only when AppState holds none is the stored user read, with a
        // null context replaced by the application.
        if (AppState.currentUser != null) return AppState.currentUser;
        return AppSharePreferences.getUserEntity(context == null ? app() : context, true);
    }

    public static UserEntity getUserInfo(Context context) {
        return getUserEntity(context);
    }

    public static UserEntity getCurrentUser(Context context) {
        return getUserEntity(context);
    }

    public static UserEntity getUser(Context context) {
        return getUserEntity(context);
    }

    public static void setUserInfo(Context context, Map<String, String> map) {
        UserEntity user = getUserEntity(context);
        // Only the username is copied, and only when the map has that key. The updated user is
        // then saved to preferences.
        if (user != null && map != null && map.containsKey("username")) {
            user.setUsername(map.get("username"));
            AppSharePreferences.setUserInfo(context, user);
        }
    }

    public static boolean isValidUser(UserEntity user) {
        // Needs both a positive id and a non-empty access token.
        return user != null && user.getId() > 0 && !TextUtils.isEmpty(user.getAccess_token());
    }

    public static boolean isUserValid(UserEntity user) {
        return isValidUser(user);
    }

    public static boolean isLoggedIn(Context context) {
        return isValidUser(getUserEntity(context));
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    public static boolean isUserLoggedIn(Context context) {
        return isLoggedIn(context);
    }

    public static long getUserId(Context context) {
        UserEntity user = getUserEntity(context);
        // 0 when no user is stored.
        return user == null ? 0 : user.getId();
    }

    public static int getStoredUserId(Context context) {
        // Narrowed to int, so an id above the int range wraps.
        return (int) getUserId(context);
    }

    /** 0 when nobody is signed in. */
    public static int getLoginType(Context context) {
        return isLoggedIn(context) ? 1 : 0;
    }

    public static String getCachedToken(Context context) {
        String token = AppSharePreferences.getToken(context);
        // A log-in clears the stored token and keeps the signed-in user's own access token with the user.
        if (TextUtils.isEmpty(token) && isLoggedIn(context)) {
            token = getUserEntity(context).getAccess_token();
        }
        // An empty result from both sources becomes null.
        return TextUtils.isEmpty(token) ? null : token;
    }

    public static boolean hasPendingSession(Context context) {
        // Only checks whether AppState holds a previous user; the context is not read.
        return AppState.previousUser != null;
    }

    public static void clearUserSession(Context context) {
        // The user info and the token are cleared. The device id is cleared separately, by
        // clearAfInstallState.
        AppSharePreferences.clearUserInfo(context);
        AppSharePreferences.clearToken(context);
    }

    public static void clearAfSession(Context context) {
        clearUserSession(context);
    }

    public static void clearAfInstallState(Context context) {
        AppSharePreferences.clearDeviceId(context);
    }

    public static void clearUserCaches(Context context) {
        DataCleanManager.cleanInternalCache(context);
    }

    /** Members have no ads; none is a member without a purchase the billing service confirms. */
    public static boolean isVip(Context context) {
        return false;
    }

    public static ChatStateModel getChatState(int chatId) {
        if (AppState.chatStates == null) return null;
        for (ChatStateModel m : AppState.chatStates) {
            // Linear search; the first entry with that chat id wins.
            if (m.chat_id == chatId) return m;
        }
        return null;
    }

    public static int getChatCount(Context context) {
        return AppState.chatStates == null ? 0 : AppState.chatStates.size();
    }

    public static List<OperateCommentDetailModel> getOperateCommentDetailModels(Context context) {
        if (AppState.operateComments == null) {
            // Loaded from preferences on first use and kept in AppState. A null result is loaded
            // again on the next call.
            AppState.operateComments = AppSharePreferences.getAfAdminOperateOptions(context);
        }
        return AppState.operateComments;
    }

    /** The next video after the given news in the held lists. */
    public static NewsGsonModel getNextVideoNews(String newsId) {
        for (List<NewsGsonModel> list : AppState.newsByChannel.values()) {
            // Within each channel list, the search starts just after the matching news and returns
            // the first video after it. The last item is never a starting point, since nothing
            // follows it. Example: in [A, B(video), C], looking for A gives B. Channels are
            // visited in the map's iteration order, and the first hit wins.
            for (int i = 0; i < list.size() - 1; i++) {
                if (newsId.equals(String.valueOf(list.get(i).id))) {
                    for (int j = i + 1; j < list.size(); j++) {
                        if (list.get(j).is_video) return list.get(j);
                    }
                }
            }
        }
        return null;
    }

    // ---- follow state ----

    /** Whether the follow lists must be fetched again after a change (1 followed, 0 not). */
    public static boolean updateFollowState(Context context, int followed) {
        // Resetting lastSyncTime to 0 makes shouldRefreshOnResume true on its next check.
        // shouldClearFeeds, which needs a time above 0, stays false until a sync sets the time
        // again. The followed state is not read, and the result is true either way.
        AppState.lastSyncTime = 0;
        return true;
    }

    public static boolean shouldRefreshFollow(Context context, int followed) {
        return updateFollowState(context, followed);
    }

    public static boolean isFollowSyncNeeded(Context context, int followed) {
        return updateFollowState(context, followed);
    }

    public static void updateFollowButton(Context context, TextView button, boolean followed) {
        if (button == null) return;
        button.setSelected(followed);
        // The selected state and the label follow the flag together, so a selector background can
        // show the followed style.
        button.setText(followed ? com.quaderel.news.R.string.followed : com.quaderel.news.R.string.follow);
    }

    public static void setFollowButton(Context context, TextView button, boolean followed) {
        updateFollowButton(context, button, followed);
    }

    // ---- settings read by screens ----

    public static boolean isNoImageMode(Context context) {
        // Off unless the flag has been stored.
        return AppSharePreferences.getAfPreferences(context).getBoolean("no_image_mode", false);
    }

    public static boolean isNoPictureMode(Context context) {
        return isNoImageMode(context);
    }

    public static boolean isImageLoadOff(Context context) {
        return isNoImageMode(context);
    }

    public static boolean isSslCheckEnabled(Context context) {
        return true;
    }

    public static boolean shouldShowSslDialog(Context context) {
        return isSslCheckEnabled(context);
    }

    public static boolean isServerOptionEnabled(Context context) {
        return AppSharePreferences.getAfPreferences(context).getBoolean("server_option", false);
    }

    public static boolean isOfflineResumeEnabled(Context context) {
        return true;
    }

    public static boolean shouldRefreshOnResume(Context context) {
        // True once a seventy-second part of the cache time has passed since the last sync; with a
        // 72-hour cache that is one hour. A lastSyncTime of 0 counts as long ago.
        return System.currentTimeMillis() - AppState.lastSyncTime > AppState.cacheDurationMs / 72;
    }

    /** 2 hides the page title. */
    public static int getTitleMode(Context context) {
        return 1;
    }

    public static boolean canShowDialog(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static int getMaxUploadSize(Context context) {
        return 10;
    }

    // ---- files ----

    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // Falls back to internal storage when getExternalFilesDir returns null, as it does when
        // external storage is not available.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getAppCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    public static String getWebCachePath(Context context) {
        return new File(context.getCacheDir(), "web").getAbsolutePath();
    }

    public static String getImageCacheDir(Context context) {
        // The folder is created on each call, so callers always get an existing folder when mkdirs
        // succeeds.
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getDatabaseDir(Context context) {
        // The parent of a dummy database path is the app's database folder. No file named "x" is
        // created.
        return context.getDatabasePath("x").getParent();
    }

    public static String getEmojiDirectory(Context context) {
        // Ends with "/" so file names can be appended directly. Unlike getEmojiDir, this does not
        // create the folder.
        return new File(context.getFilesDir(), "emoji").getAbsolutePath() + "/";
    }

    public static String getEmojiDownloadDirectory(Context context) {
        File dir = new File(context.getCacheDir(), "emoji_download");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static long getAvailableStorage() {
        StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
        // The free bytes on the data partition that this app may use.
        return fs.getAvailableBytes();
    }

    public static long getAvailableSpace() {
        return getAvailableStorage();
    }

    public static String getFileExtension(String path) {
        if (path == null) return "";
        int i = path.lastIndexOf('.');
        // The lowercased text after the last '.', so "A.JPG" gives "jpg". A dot in a folder name
        // also counts: "a.b/c" gives "b/c".
        return i < 0 ? "" : path.substring(i + 1).toLowerCase(Locale.US);
    }

    public static byte[] readFileBytes(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // Any read error gives null instead of an exception, and the stream is closed either
            // way.
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] readBytes(String path) {
        return readFileBytes(path);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 8 KB chunks until read returns -1. The "> 0" test also stops on a read of 0
        // bytes.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static String readAssetFile(Context context, String name) throws IOException {
        // The asset is read in full and decoded as UTF-8. Open and read errors reach the caller,
        // and the stream is closed in either case.
        try (InputStream in = context.getAssets().open(name)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    public static void resetFile(File file) {
        // Any old file is deleted first, so the result is an empty file with its parent folders
        // made.
        if (file.exists()) file.delete();
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
    }

    /** Unzips a package into dir/name and returns that folder. */
    public static String extractPackage(String zipPath, String dir, String name) {
        File out = new File(dir, name);
        out.mkdirs();
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                File f = new File(out, e.getName());
                // An entry whose canonical path does not start with the target folder's path, for
                // example "../x", is skipped rather than written.
                if (!f.getCanonicalPath().startsWith(out.getCanonicalPath())) continue;
                if (e.isDirectory()) {
                    f.mkdirs();
                } else {
                    // Parent folders are made for files whose folder entry comes later in the
                    // archive or is missing.
                    f.getParentFile().mkdirs();
                    try (OutputStream o = new FileOutputStream(f)) {
                        o.write(readAll(zin));
                    }
                }
            }
        } catch (IOException e) {
            Logger.error(TAG, e);
            // On any IO error, the whole folder is deleted, including whatever was already
            // unpacked; its path is still returned.
            deleteTree(out);
        }
        return out.getAbsolutePath();
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        // Depth-first: children are deleted before their folder, because a folder that is not
        // empty can't be deleted.
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    /** Saves a bitmap under the app's pictures folder and returns its path. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dirName, String fileName, boolean png, int quality) {
        File dir = new File(getStoragePath(context), dirName);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // quality applies to JPEG; PNG is lossless and ignores it.
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String saveBitmap(Context context, Bitmap bitmap, String dirName, String fileName, boolean png) {
        return saveBitmap(context, bitmap, dirName, fileName, png, 100);
    }

    /** A base64 image (with or without a data: prefix) saved to a file; its path. */
    public static String saveBase64Image(Context context, String base64) {
        if (base64 == null) return null;
        // Everything up to the first comma is dropped, so "data:image/png;base64,AAA" decodes
        // "AAA". The file is always named with a ".jpg" extension.
        int comma = base64.indexOf(',');
        byte[] bytes = Base64.decode(comma >= 0 ? base64.substring(comma + 1) : base64, Base64.DEFAULT);
        File dir = new File(getStoragePath(context), "share");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    public static String decodeBase64ToFile(Context context, String base64) {
        return saveBase64Image(context, base64);
    }

    public static String prepareShareImage(Context context, String path) {
        return path;
    }

    public static int readPictureDegree(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees. Mirrored orientations and unreadable
            // files give 0.
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) return bitmap;
        Matrix m = new Matrix();
        m.postRotate(degree);
        // Filtering smooths the result, and for 90 and 270 degrees the width and height swap. A
        // new bitmap is returned; the input bitmap is not changed.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** 0 when the picture can be sent, 1 when its type is not taken, 2 when it is too large. */
    public static int getPictureErrorType(String path) {
        String ext = getFileExtension(path);
        if (!ext.matches("jpg|jpeg|png|gif|webp")) return 1;
        // The limit is getMaxUploadSize megabytes: 10 × 1024 × 1024 = 10,485,760 bytes, and a file
        // of exactly that size passes. A missing file has length 0 and passes this test.
        return new File(path).length() > getMaxUploadSize(app()) * 1024L * 1024L ? 2 : 0;
    }

    public static boolean isSupportedPicture(Context context, String path) {
        return getPictureErrorType(path) == 0;
    }

    public static boolean isPicturesSizeValid(Context context, List<?> pictures) {
        // At most nine pictures; null counts as valid.
        return pictures == null || pictures.size() <= 9;
    }

    /** The gallery bucket of a file's folder. */
    public static int getBucketId(Context context, String path) {
        // The String hash of the lowercased parent path. A path with no folder gives 0.
        return new File(path).getParent() == null ? 0 : new File(path).getParent().toLowerCase(Locale.US).hashCode();
    }

    // ---- intents ----

    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(formatUrl(url)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.error(TAG, e);
        }
    }

    public static void openLink(Context context, String url) {
        openBrowser(context, url);
    }

    public static void downloadApk(Context context, String url) {
        openBrowser(context, url);
    }

    public static void openApk(Context context, String url) {
        openBrowser(context, url);
    }

    public static void openApkUrl(Context context, String url) {
        openBrowser(context, url);
    }

    /** Hands the file to the system download manager. */
    public static void startDownload(Context context, String url, String title, String desc, String fileName) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) return;
        DownloadManager.Request r = new DownloadManager.Request(Uri.parse(url));
        r.setTitle(title);
        r.setDescription(desc);
        // The file goes to the app's own Downloads folder in external files, which needs no
        // storage permission.
        r.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
        // DownloadCompleteReceiver opens the finished file only for the ids kept here.
        AppSharePreferences.addDownloadId(context, dm.enqueue(r));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title lets the system show its default title.
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static Intent getFacebookIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/"));
    }

    public static Intent getTwitterIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/"));
    }

    /** Opens a user's page through the app's own link. */
    public static void openUserProfile(Context context, String username, String userId, String avatar) {
        // Only the id is used to build the link; the name and avatar are not read. setPackage
        // keeps the link inside this app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.config2.DeepLink.schemePrefix() + "user/" + userId));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.error(TAG, e);
        }
    }

    // ---- keyboard and window ----

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method is asked to hide by window token. A null view or service does nothing.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view == null) return;
        // Focus is requested first, because the input method shows only for the focused view.
        view.requestFocus();
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window w = activity.getWindow();
        // The window must draw the system bar backgrounds for the status bar colour to take
        // effect.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    public static void setStatusBarTranslucent(Activity activity) {
        // Layout goes under the status bar and the bar is made transparent, so content must pad
        // itself, for example with getStatusBarHeight.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setupActivity(Activity activity) {
        setStatusBarTranslucent(activity);
    }

    public static void setupActivityWindow(Activity activity) {
        setStatusBarTranslucent(activity);
    }

    public static void initActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void applyWindowStyle(Activity activity) {
        initActivity(activity);
    }

    public static void applyTheme(Activity activity) {
        // Only night mode changes anything; the day background is left to the theme.
        if (AppState.nightMode) {
            activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        }
    }

    public static void applyCompatFix(Activity activity) {
        activity.getWindow().setFormat(android.graphics.PixelFormat.TRANSLUCENT);
    }

    public static void releaseActivity(Activity activity) {
        hideKeyboard(activity, activity.getWindow().getDecorView());
    }

    public static void setupWebView(Context context, WebView webView, int mode) {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        // The app's suffix is appended to the WebView's own agent rather than replacing it. The
        // mode argument is not read.
        s.setUserAgentString(s.getUserAgentString() + getUserAgentSuffix(context));
    }

    // ---- drawables ----

    public static Drawable createColorBackground(Context context, String color) {
        return new ColorDrawable(parseTagColor(color));
    }

    public static Drawable createRoundRectDrawable(Context context, String color, int radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(parseTagColor(color));
        // The radius is in pixels; convert dp first with dpToPx.
        d.setCornerRadius(radius);
        return d;
    }

    public static com.quaderel.news.view.CircularProgressDrawable createProgressDrawable(Context context) {
        // The first argument is 3 dp in pixels: density × 3, not rounded.
        return new com.quaderel.news.view.CircularProgressDrawable(
                3 * context.getResources().getDisplayMetrics().density, Color.WHITE);
    }

    // ---- events ----

    public static void reportEvent(String event) {
        Logger.debug(TAG, "event " + event);
    }

    public static void trackEvent(String event) {
        reportEvent(event);
    }

    public static void trackClick(String event) {
        reportEvent(event);
    }

    public static void reportClick(String event) {
        reportEvent(event);
    }

    public static void logEvent(String event) {
        reportEvent(event);
    }

    public static void reportChatStat(Context context, String type, int roomId, long t1, long t2, long t3, long total, int success) {
        // Only the room, total and success values reach the log. The type and the three step times
        // are not read.
        reportEvent("chat_stat " + roomId + " " + total + " " + success);
    }

    public static void reportChatConnectTime(Context context, String type, int roomId, long t1, long t2, long t3, long total, int success) {
        reportChatStat(context, type, roomId, t1, t2, t3, total, success);
    }

    /** Upload progress is reported for the picture parts of a form. */
    public static boolean shouldReportProgress(String partName) {
        // A part counts when its name starts with "pic", for example "pic0" or "picture", but not
        // "Pic1".
        return partName != null && partName.startsWith("pic");
    }

    // ---- plugins ----

    public static PluginDownloadModel getPluginDownloadModel(String url) {
        PluginDownloadModel m = new PluginDownloadModel();
        m.url = url;
        return m;
    }

    public static PluginModel getPluginModel(String fileName) {
        PluginModel m = new PluginModel();
        m.name = fileName;
        return m;
    }

    // ---- user marks, comments and attachments ----

    /** The medal after a name: a small coloured mark when the user has one. */
    public static void setMedal(Context context, TextView view, int style, int medalId) {
        if (view == null) return;
        // A medal id of 0 or below removes all compound drawables, including left or top ones set
        // elsewhere.
        if (medalId <= 0) {
            view.setCompoundDrawables(null, null, null, null);
            return;
        }
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        // Style 0 gets the orange colour and any other style the blue one. The medal id only
        // decides whether a mark shows at all.
        d.setColor(style == 0 ? 0xFFF5A623 : 0xFF4A90E2);
        int size = dpToPx(context, 12);
        // setCompoundDrawables uses the drawable's own bounds as its size, so they must be set;
        // here they form a 12 dp square.
        d.setBounds(0, 0, size, size);
        view.setCompoundDrawablePadding(dpToPx(context, 4));
        view.setCompoundDrawables(null, null, d, null);
    }

    public static void setMedalIcon(Context context, TextView view, int style, int medalId) {
        setMedal(context, view, style, medalId);
    }

    public static void setMedalText(Context context, TextView view, int style, int medalId) {
        setMedal(context, view, style, medalId);
    }

    public static void showMedal(Context context, TextView view, int style, int medalId) {
        setMedal(context, view, style, medalId);
    }

    /** "m"/"f" shown after the text as a blue or pink mark. */
    public static void setGenderIcon(Context context, TextView view, String gender) {
        if (view == null) return;
        // Compared case-insensitively. Any other value, null included, clears the compound
        // drawables.
        if (!"m".equalsIgnoreCase(gender) && !"f".equalsIgnoreCase(gender)) {
            view.setCompoundDrawables(null, null, null, null);
            return;
        }
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor("m".equalsIgnoreCase(gender) ? 0xFF4A90E2 : 0xFFE24A8D);
        int size = dpToPx(context, 12);
        d.setBounds(0, 0, size, size);
        view.setCompoundDrawables(null, null, d, null);
    }

    public static void setNationalityIcon(Context context, TextView view, Bitmap flag) {
        if (view == null || flag == null) return;
        android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(context.getResources(), flag);
        int h = dpToPx(context, 12);
        // The flag is scaled to 12 dp high with its aspect ratio kept. Example: a 60×40 bitmap at
        // 12 dp = 36 px high gives 36 × 60 / 40 = 54 px wide. Math.max(1, …) keeps a zero-height
        // bitmap from dividing by zero.
        d.setBounds(0, 0, h * flag.getWidth() / Math.max(1, flag.getHeight()), h);
        view.setCompoundDrawablePadding(dpToPx(context, 4));
        view.setCompoundDrawables(null, null, d, null);
    }

    /** The user's ornaments (badges) in the layout; hidden when there are none. */
    public static void renderOrnaments(Context context, UserEntity user, Object pendant, ViewGroup layout) {
        if (layout == null) return;
        // Views from a previous bind are removed first, so a reused layout shows only this user's
        // badges.
        layout.removeAllViews();
        List<com.quaderel.news.entity.OrnamentEntity> icons = user == null ? null : user.getUser_icons();
        if (icons == null || icons.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        int size = dpToPx(context, 16);
        for (com.quaderel.news.entity.OrnamentEntity o : icons) {
            android.widget.ImageView iv = new android.widget.ImageView(context);
            // Each icon's width and height are used as dp when above 0, else 16 dp. The pendant
            // argument is not read.
            iv.setLayoutParams(new ViewGroup.LayoutParams(o.width > 0 ? dpToPx(context, o.width) : size, o.height > 0 ? dpToPx(context, o.height) : size));
            iv.setImageURI(toUri(o.icon));
            layout.addView(iv);
        }
    }

    public static void bindOrnaments(Context context, UserEntity user, Object pendant, ViewGroup layout) {
        renderOrnaments(context, user, pendant, layout);
    }

    public static void showPendant(Context context, UserEntity user, Object pendant, ViewGroup layout) {
        renderOrnaments(context, user, pendant, layout);
    }

    public static void showUserOrnaments(Context context, UserEntity user, Object pendant, ViewGroup layout) {
        renderOrnaments(context, user, pendant, layout);
    }

    public static boolean isGifAttachment(com.quaderel.news.entity.AttachmentEntity attachment) {
        return attachment != null && isGifUrl(attachment.getUrl());
    }

    public static boolean hasAttachmentMark(com.quaderel.news.entity.AttachmentEntity attachment) {
        // GIFs and large images, as judged by isLargeImageUrl, get a mark.
        return isGifAttachment(attachment) || (attachment != null && isLargeImageUrl(attachment.getUrl()));
    }

    public static boolean hasImageMark(com.quaderel.news.entity.AttachmentEntity attachment) {
        return hasAttachmentMark(attachment);
    }

    public static boolean shouldShowMark(com.quaderel.news.entity.AttachmentEntity attachment) {
        return hasAttachmentMark(attachment);
    }

    /** The picture, with its mark (GIF or long picture) shown when it has one. */
    public static void showAttachmentMark(Context context, com.quaderel.news.entity.AttachmentEntity attachment,
                                          android.widget.ImageView picture, android.widget.ImageView mark, int count) {
        if (picture != null && attachment != null) picture.setImageURI(toUri(attachment.getUrl()));
        if (mark != null) mark.setVisibility(hasAttachmentMark(attachment) ? View.VISIBLE : View.GONE);
    }

    public static void loadMarkedImage(Context context, com.quaderel.news.entity.AttachmentEntity attachment,
                                       android.widget.ImageView picture, android.widget.ImageView mark, int count) {
        showAttachmentMark(context, attachment, picture, mark, count);
    }

    public static void loadGifAttachment(Context context, com.quaderel.news.entity.AttachmentEntity attachment,
                                         android.widget.ImageView picture, View hint, int count) {
        if (picture != null && attachment != null) picture.setImageURI(toUri(attachment.getUrl()));
        // The hint shows only for a GIF when getGifPlayMode is not 0, that is, off Wi-Fi. count is
        // not read.
        if (hint != null) hint.setVisibility(isGifAttachment(attachment) && getGifPlayMode(context) != 0 ? View.VISIBLE : View.GONE);
    }

    /** Opens the page of a comment's author. */
    public static void openCommentUser(Context context, com.quaderel.news.entity.CommentEntity comment) {
        if (comment == null || comment.getUser() == null) return;
        UserEntity u = comment.getUser();
        // Needs both a comment and its user; otherwise nothing opens.
        openUserProfile(context, u.getUsername(), String.valueOf(u.getId()), u.getAvatar());
    }

    public static void openUserProfile(Context context, com.quaderel.news.entity.CommentEntity comment) {
        openCommentUser(context, comment);
    }

    /** Opens a comment's replies through the app's own link. */
    public static void openCommentDetail(Context context, com.quaderel.news.entity.CommentEntity comment) {
        if (comment == null) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(app.config2.DeepLink.schemePrefix() + "comment/" + comment.getId()));
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            Logger.error(TAG, e);
        }
    }

    public static com.facebook.drawee.interfaces.DraweeController createAvatarController(String url) {
        // Animated images start playing as soon as they load.
        return com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setUri(toUri(url)).setAutoPlayAnimations(true).build();
    }

    // ---- share code and invites ----

    public static void saveShareCode(Context context, com.quaderel.news.model.ShareCodeDataModel model) {
        // The model is stored as its JSON. A null model stores an empty text, which showShareCode
        // then skips.
        AppSharePreferences.setShareCode(context, model == null ? "" : new Gson().toJson(model));
    }

    /** Shares the invite text of the code (the saved one when none is given). */
    public static void showShareCode(Activity activity, com.quaderel.news.model.ShareCodeDataModel model) {
        // The shared text is the model's JSON as it is, whether it comes from the argument or from
        // preferences.
        String text = model != null ? new Gson().toJson(model) : AppSharePreferences.getShareCode(activity);
        if (!TextUtils.isEmpty(text)) shareText(activity, text);
    }

    public static void sendInvite(Activity activity, com.quaderel.news.model.ShareCodeDataModel model) {
        showShareCode(activity, model);
    }

    // ---- matches, tabs, purchases ----

    public static void subscribeMatch(Context context, Object matchId, String relateType) {
        // Stored as the id's text. relateType is not read, so the same id sent with different
        // types shares one entry.
        AppSharePreferences.addFavMatchId(context, String.valueOf(matchId));
    }

    public static void unsubscribeMatch(Context context, Object matchId, String relateType) {
        AppSharePreferences.removeFavMatchId(context, String.valueOf(matchId));
    }

    /** The tabs held from the last configuration, else one headline tab. */
    public static List<com.quaderel.news.model.db.TabsDbModel> getDefaultTabs(Context context) {
        // A copy of the held list is returned, so callers can change it without touching AppState.
        if (AppState.newsTabs != null && !AppState.newsTabs.isEmpty()) return new ArrayList<>(AppState.newsTabs);
        List<com.quaderel.news.model.db.TabsDbModel> tabs = new ArrayList<>();
        com.quaderel.news.model.db.TabsDbModel t = new com.quaderel.news.model.db.TabsDbModel();
        t.id = 1;
        t.label = "Headlines";
        t.type = "news";
        tabs.add(t);
        return tabs;
    }

    public static void destroySlidingMenu(ViewGroup menu) {
        if (menu != null) menu.removeAllViews();
    }

    /** Purchases are checked by the billing service; nothing is granted or consumed here. */
    public static void consumePurchase(String token) {
        Logger.debug(TAG, "purchase token not consumed: billing is not available");
    }

    public static void syncToken(String token) {
        Logger.debug(TAG, "purchase token not synced: billing is not available");
    }

    // ---- the helpers of the former CommonUtils and CommonUtil ----

    /** Short names some callers use: h is toUri, a is setMedal or dpToPx, b is isGifUrl, d is shouldRotateImage. */
    public static Uri h(String url) {
        return toUri(url);
    }

    public static void a(Context context, TextView view, int style, int medalId) {
        setMedal(context, view, style, medalId);
    }

    public static int a(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static boolean b(String url) {
        return isGifUrl(url);
    }

    public static boolean d() {
        return shouldRotateImage();
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int[] getWindowSize(Activity activity) {
        return getScreenSize(activity);
    }

    /** 0 phone, 1 small tablet, 2 large tablet, by the smaller side in dp. */
    public static int getScreenSizeType(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float dp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        // Example: 1080×1920 px at density 2.625 has a smaller side of about 411 dp, which gives
        // 0. A smaller side of 600 to 719 dp gives 1, and 720 or more gives 2.
        return dp >= 720 ? 2 : dp >= 600 ? 1 : 0;
    }

    public static boolean isTouchInside(View view, MotionEvent ev) {
        return isTouchInView(view, ev);
    }

    public static void showAppToast(Context context, CharSequence msg) {
        showToast(context, msg);
    }

    public static void showAppToast(CharSequence msg) {
        showToast(msg);
    }

    public static void showToastMessage(Object msg) {
        // String.valueOf gives the object's text; null shows nothing.
        if (msg != null) showToast(String.valueOf(msg));
    }

    /** A message toast, then the error state with retry. */
    public static void showErrorView(Context context, String msg, EmptyViewErrorManager manager) {
        showToast(context, msg);
        // A flag of true asks the manager for the retry form, whatever caused the error.
        manager.showErrorView(true);
    }

    /** As above; the error picture is the empty view's own. */
    public static void showErrorView(Context context, String msg, EmptyViewErrorManager manager, int imageRes) {
        showErrorView(context, msg, manager);
    }

    public static void showPushTip(Context context, String msg) {
        showToast(context, msg);
    }

    public static void setFollowButtonState(Context context, TextView button, boolean followed) {
        updateFollowButton(context, button, followed);
    }

    public static boolean shouldSyncFollow(Context context, int followed) {
        return updateFollowState(context, followed);
    }

    public static boolean needSyncFollow(Context context, int followed) {
        return updateFollowState(context, followed);
    }

    /** The relation the server sends: "following" or "both" mean followed. */
    public static boolean isFollowing(String relation) {
        // "1" also means followed. Any other value, null included, does not.
        return "following".equals(relation) || "both".equals(relation) || "1".equals(relation);
    }

    public static void addFollow(Context context, long id, String type) {
        // Follows are kept in the same stored set as match ids, keyed as "type_id": ("team", 12)
        // gives "team_12".
        AppSharePreferences.addFavMatchId(context, type + "_" + id);
    }

    public static void removeFollow(Context context, long id, String type) {
        AppSharePreferences.removeFavMatchId(context, type + "_" + id);
    }

    public static void openUserInfo(Context context, com.quaderel.news.entity.CommentEntity comment) {
        openCommentUser(context, comment);
    }

    public static void setLimitedText(Context context, TextView view, String text, int max) {
        setTitle(context, view, text, max);
    }

    /** The text in the tag colour; hidden when no colour is sent (unless keep). */
    public static void applyTagColor(Context context, TextView view, String color, boolean keep) {
        if (view == null) return;
        if (TextUtils.isEmpty(color)) {
            // With keep true, the view's visibility and colour stay as they were.
            if (!keep) view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setTextColor(parseTagColor(color));
    }

    public static void applyLabelColor(Context context, TextView view, String color, boolean keep) {
        applyTagColor(context, view, color, keep);
    }

    public static void setNameMedal(Context context, TextView view, int style, int medalId) {
        setMedal(context, view, style, medalId);
    }

    public static void setTitleIcon(Context context, TextView view, int style, int medalId) {
        setMedal(context, view, style, medalId);
    }

    public static void setNameBitmap(Context context, TextView view, Bitmap bitmap) {
        setNationalityIcon(context, view, bitmap);
    }

    public static void setNationalityFlag(Context context, TextView view, Bitmap bitmap) {
        setNationalityIcon(context, view, bitmap);
    }

    public static void setTextIcon(Context context, TextView view, Bitmap bitmap) {
        setNationalityIcon(context, view, bitmap);
    }

    /** White text on a dark picture, black on a light one. */
    public static void setTitleColorByBitmap(Context context, TextView view, Bitmap bitmap) {
        if (view == null || bitmap == null) return;
        // Scaling to one pixel blends the picture into one colour. The luma weights 0.299, 0.587
        // and 0.114 then give its brightness, and anything under 140 of 255 counts as dark.
        // Example: mid grey (128, 128, 128) has luma 128, so the text is white.
        Bitmap one = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
        int c = one.getPixel(0, 0);
        double lum = 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
        view.setTextColor(lum < 140 ? Color.WHITE : Color.BLACK);
    }

    public static void setTitleTransparent(Activity activity) {
        setStatusBarTranslucent(activity);
    }

    public static void initWindow(Activity activity) {
        initActivity(activity);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(context, view);
    }

    public static void showSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus.
        showKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void updateLocale(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public static String getLang(Context context) {
        return getLanguage(context);
    }

    public static boolean is24HourMode(Context context) {
        return is24HourFormat(context);
    }

    public static boolean isWifiConnected(Context context) {
        return isWifi(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isHotNewsEnabled(Context context) {
        return true;
    }

    public static boolean hasUnreadNotice(Context context) {
        return AppState.unreadCount > 0;
    }

    public static boolean isCommentOperateEnabled(Context context) {
        return AppSharePreferences.isAfIsAdminOperate(context);
    }

    /** Feeds are cleared once the held lists are older than the cache time. */
    public static boolean shouldClearFeeds(Context context) {
        // A lastSyncTime of 0, whether never synced or reset by updateFollowState, never clears
        // the feeds.
        return AppState.lastSyncTime > 0 && System.currentTimeMillis() - AppState.lastSyncTime > AppState.cacheDurationMs;
    }

    public static void onTournamentDestroy(Context context) {
        // A fresh empty list, so getDefaultTournamentTabs returns its built-in tab after this.
        AppState.matchTabs = new ArrayList<>();
    }

    /** Milliseconds from now to a "yyyy-MM-dd HH:mm:ss" UTC time (negative once past). */
    public static long getTimeDiffFromNow(String time) throws java.text.ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        // The text is read as UTC whatever the device's zone. Text that the pattern can't parse
        // throws ParseException to the caller.
        return f.parse(time).getTime() - System.currentTimeMillis();
    }

    /** The held standings tabs, else the built-in leagues, each with its sub-tabs. */
    public static List<com.quaderel.news.model.gson.RankingGsonModel> getDefaultRankingTabs(Context context) {
        // A copy of the held rankings is returned when there are any; otherwise the two built-in
        // leagues get ids 8 and 9.
        if (AppState.rankings != null && !AppState.rankings.isEmpty()) return new ArrayList<>(AppState.rankings);
        List<com.quaderel.news.model.gson.RankingGsonModel> tabs = new ArrayList<>();
        String[] leagues = {"Premier Cup", "Coastal League"};
        String[] subTabs = {"Standings", "Scorers", "Schedule", "Statistics"};
        for (int i = 0; i < leagues.length; i++) {
            com.quaderel.news.model.gson.RankingGsonModel league = new com.quaderel.news.model.gson.RankingGsonModel();
            league.id = league.competition_id = 8 + i;
            league.label = leagues[i];
            league.setTitle("Leagues");
            league.api = ServerUrls.sportDataHost + "/soccer/biz/data/standings/" + league.id;
            league.sub_tabs = new ArrayList<>();
            for (String title : subTabs) {
                com.quaderel.news.model.data.RankingTabModel sub = new com.quaderel.news.model.data.RankingTabModel();
                sub.title = title;
                // Each sub-tab's path is its lowercased title, so league 8's "Scorers" tab reads
                // sportDataHost + "/soccer/biz/data/scorers/8".
                sub.url = ServerUrls.sportDataHost + "/soccer/biz/data/" + title.toLowerCase(Locale.US) + "/" + league.id;
                league.sub_tabs.add(sub);
            }
            tabs.add(league);
        }
        return tabs;
    }

    /** The held match tabs, else the built-in tab of the important matches. */
    public static List<com.quaderel.news.model.db.TabsDbModel> getDefaultTournamentTabs(Context context) {
        if (AppState.matchTabs != null && !AppState.matchTabs.isEmpty()) return new ArrayList<>(AppState.matchTabs);
        List<com.quaderel.news.model.db.TabsDbModel> tabs = new ArrayList<>();
        com.quaderel.news.model.db.TabsDbModel t = new com.quaderel.news.model.db.TabsDbModel();
        t.id = 21;
        t.label = "Important";
        t.type = com.quaderel.news.fragment.CommonTournamentFragment.TYPE_IMPORTANT;
        // The built-in tab 21 reads matchHost + "/app/match/list/21".
        t.api = ServerUrls.matchHost + "/app/match/list/" + t.id;
        tabs.add(t);
        return tabs;
    }

    public static List<com.quaderel.news.model.RegionModel> getRegions(Context context) {
        String json = AppSharePreferences.getAfPreferences(context).getString("regions", null);
        // A region list stored as JSON. When nothing is stored, or the JSON is the literal null,
        // the result is an empty list.
        List<com.quaderel.news.model.RegionModel> out = json == null ? null
                : new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<com.quaderel.news.model.RegionModel>>() { }.getType());
        return out == null ? new ArrayList<>() : out;
    }

    public static void onEvent(String event) {
        reportEvent(event);
    }

    public static void recordEvent(String event) {
        reportEvent(event);
    }

    public static void reportLoadTime(Context context, long start, long end, String url) {
        recordRequestTime(context, start, end, url);
    }

    public static void reportRequestTime(Context context, long start, long end, String url) {
        recordRequestTime(context, start, end, url);
    }

    public static void recordLoadTime(Context context, long start, long end, String url) {
        recordRequestTime(context, start, end, url);
    }

    public static void logRequestDuration(Context context, long start, long end, String url) {
        recordRequestTime(context, start, end, url);
    }

    public static void reportPageLoadTime(Context context, long start, long end, String url) {
        recordRequestTime(context, start, end, url);
    }

    /** The request headers for the Apache HTTP client uploads. */
    public static org.apache.http.Header[] getHttpHeaders(Context context) {
        Map<String, String> headers = getRequestHeaders(context);
        // The array is sized to the map and filled in the map's iteration order, which a HashMap
        // does not fix.
        org.apache.http.Header[] out = new org.apache.http.Header[headers.size()];
        int i = 0;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            out[i++] = new org.apache.http.message.BasicHeader(e.getKey(), e.getValue());
        }
        return out;
    }

    public static int getVersionCode(Context context) {
        return currentVersionCode();
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    public static String getKeySuffix(Context context) {
        // Example: version code 57 gives "_57", so keys change with each build.
        return "_" + currentVersionCode();
    }

    public static String getBuildInfo() {
        return Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
    }

    public static String getDeviceIdentifier(Context context) {
        // The Android id is followed directly by brand_model_sdk, with no separator between the
        // two.
        return getAndroidId(context) + getBuildInfo();
    }

    public static String generateUuid(String seed) {
        return toUuid(seed);
    }

    public static String getDeviceInfo(Context context) {
        return getCurrentDeviceInfo(context);
    }

    /** The chat peer id the server gave this device (0 until it has one). */
    public static int getPeerId(Context context) {
        return AppSharePreferences.getAfPreferences(context).getInt("peer_id", 0);
    }

    /** Makes sure the device has its tag id (its uuid) stored. */
    public static void getTagId(Context context) {
        // Called for its side effect: it creates and stores the uuid when there is none yet, and
        // the result is discarded.
        getOldUuid(context);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isAppInstalled(context, packageName);
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return isIntentAvailable(context, intent);
    }

    public static void installApk(Context context, String url) {
        openBrowser(context, url);
    }

    public static void setGifPlayStyle(Context context, int style) {
        AppState.gifPlayStyle = style;
        // Held in AppState for this run and saved with apply for later runs.
        AppSharePreferences.getAfPreferences(context).edit().putInt("gif_play_style", style).apply();
    }

    public static com.facebook.drawee.interfaces.DraweeController buildController(String url) {
        return createAvatarController(url);
    }

    public static com.facebook.drawee.interfaces.DraweeController buildAvatarController(String url) {
        return createAvatarController(url);
    }

    public static Drawable getDefaultImage(Context context) {
        return new ColorDrawable(0xFFE0E0E0);
    }

    public static boolean needsLargeImage(String url) {
        return isLargeImageUrl(url);
    }

    /** 0 when the picture can be sent; 4 a GIF over its limit, 5 a picture too large, 1 other. */
    public static int checkImageFile(String path) {
        File f = new File(path);
        if (!f.exists()) return 1;
        // A GIF is checked only against its own 5 MB limit, 5,242,880 bytes, and skips the type
        // and size checks below.
        if (isGifUrl(path)) return f.length() > getGifSizeLimitMb(app()) * 1024L * 1024L ? 4 : 0;
        // For other files, the too-large code 2 maps to 5, and 0 or 1 are kept. Example: a 12 MB
        // .jpg gives 5 and a .bmp gives 1.
        return getPictureErrorType(path) == 2 ? 5 : getPictureErrorType(path);
    }

    public static int getGifSizeLimitMb(Context context) {
        return 5;
    }

    public static void shareImageFile(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The file is shared through the app's FileProvider authority. getUriForFile throws when
        // the provider's paths do not cover the file's folder.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.quaderel.news.fileProvider", new File(path)));
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static Uri getFileUri(Context context, Intent data) {
        return getImageUri(context, data);
    }

    // ---- folders and files of the former CommonUtils ----

    public static String getCacheDir(Context context) {
        return getAppCachePath(context);
    }

    public static String getCachePath(Context context) {
        return getAppCachePath(context);
    }

    public static String getImageDirPath(Context context) {
        return getImageCacheDir(context);
    }

    public static String getDownloadDir(Context context) {
        File dir = new File(getStoragePath(context), "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getTemplateDir(Context context) {
        File dir = new File(context.getFilesDir(), AppState.templateDirName);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getEmojiDir(Context context) {
        File dir = new File(context.getFilesDir(), "emoji");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Whether the template of that name has been unpacked. */
    public static boolean isTemplateReady(String name) {
        // Only an existing folder counts. getTemplateDir creates the parent folder as a side
        // effect.
        return new File(getTemplateDir(app()), name).isDirectory();
    }

    public static boolean isEmojiPackageReady(int id) {
        File dir = new File(getEmojiDir(app()), String.valueOf(id));
        String[] files = dir.list();
        // Ready means the package's folder exists and holds at least one entry. list() gives null
        // for a missing folder.
        return files != null && files.length > 0;
    }

    /** Unzips into dir (and name under it when given); returns the folder. */
    public static String unzip(String zipPath, String dir, String name) {
        // An empty name splits dir into its parent and its last segment, so unzip(z, "/a/b", "")
        // and unzip(z, "/a", "b") both unpack into /a/b.
        return TextUtils.isEmpty(name) ? extractPackage(zipPath, new File(dir).getParent(), new File(dir).getName())
                : extractPackage(zipPath, dir, name);
    }

    public static String readFile(String path) {
        byte[] b = path == null ? null : readFileBytes(path);
        // A null path or a read error gives "".
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    public static void clearOfflineCache() {
        File dir = new File(app().getCacheDir(), "offline");
        File[] files = dir.listFiles();
        // Only top-level entries are removed. File.delete fails on folders that still hold files,
        // so those stay.
        if (files != null) for (File f : files) f.delete();
    }

    public static void initLogFile(File file) {
        resetFile(file);
    }

    /** Writes the app's recent log lines into the file. */
    public static void writeLogs(File file) {
        try {
            // -d dumps the log and exits instead of streaming, and -t 500 limits the output to the
            // last 500 lines. The output replaces the file's contents.
            Process p = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-t", "500"});
            try (InputStream in = p.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                out.write(readAll(in));
            }
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
    }

    // ---- the image cache (files named by the MD5 of the address) ----

    public static String getImageCacheKey(String url) {
        // The address is formatted first, so "/a.jpg" and imageHost + "/a.jpg" share one key: the
        // 32-character MD5 hex.
        return md5(formatImageUrl(url));
    }

    public static String getCacheKey(String url) {
        return getImageCacheKey(url);
    }

    public static File getCachedImageFile(String key) {
        return new File(getImageCacheDir(app()), key);
    }

    public static File getCacheFile(String key) {
        return getCachedImageFile(key);
    }

    public static boolean isImageCached(String key) {
        return getCachedImageFile(key).isFile();
    }

    public static boolean isCached(String key) {
        return isImageCached(key);
    }

    /** The cached file of an image address, or null when it is not cached. */
    public static File getCachedFile(Uri uri) {
        // The key here is the MD5 of the Uri's text as it stands. getImageCacheKey hashes the
        // formatted address instead, so the two keys agree when the Uri is already absolute.
        File f = getCachedImageFile(md5(String.valueOf(uri)));
        return f.isFile() ? f : null;
    }

    /** Shows the notification at its push time while the app runs. */
    public static void scheduleLocalNotification(Context context, com.quaderel.news.common.model.LocalNotificationModel model) {
        // push_time is in seconds. A time already past gives a delay of 0, so the notification
        // shows at once. The notification id is the push time cast to int, so two notifications
        // with the same time replace each other.
        long delay = Math.max(0, model.push_time * 1000 - System.currentTimeMillis());
        final Context app = context.getApplicationContext();
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            app.intent.LocalNotificationManager manager = new app.intent.LocalNotificationManager(app);
            NotificationManagerCompat.from(app).notify((int) model.push_time, manager.buildNotification(app, model));
        }, delay);
    }
}
