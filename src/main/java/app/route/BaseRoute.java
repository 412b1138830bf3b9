/*
 * Turns deep links back into typed route objects and gives subclasses helpers for reading typed
 * query values. Incoming data flows parseIntent or parse(Intent) to parseUrl, then parseUri, then
 * DeepLink.parse, then the subclass's parse(DeepLink). Each step returns null as soon as its input
 * is null or empty. The helpers look a key up in a params map and fall back to a caller-supplied
 * default when the key or map is missing.
 */
package app.route;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.config2.DeepLink;

import java.util.Map;

public abstract class BaseRoute<T extends BaseRoute> {

    /**
     * Reached through parseUri only for a parsed link whose host is non-empty; the subclass then
     * checks path segments and params itself.
     */
    public abstract T parse(DeepLink deepLink);

    public T parseIntent(Intent intent) {
        if (intent == null) return null;
        // An intent without a data URI has nothing to parse, so it yields null rather than an
        // empty route.
        if (intent.getData() == null) return null;
        return parseUrl(intent.getData().toString());
    }

    /** The same as parseIntent, under the name some screens use. */
    public T parse(Intent intent) {
        return parseIntent(intent);
    }

    public T parseUri(Uri uri) {
        DeepLink dl = DeepLink.parse(uri);
        if (dl == null) return null;
        // A link with no host is rejected here, before any subclass parse runs.
        if (TextUtils.isEmpty(dl.host)) return null;
        return parse(dl);
    }

    public T parseUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return parseUri(Uri.parse(url));
    }

    public boolean getBoolean(Map<String, String> params, String key) {
        return getBooleanWithDefault(params, key, false);
    }

    public boolean getBooleanWithDefault(
            Map<String, String> params,
            String key,
            boolean defaultValue
    ) {
        if (key == null) return defaultValue;
        if (params == null || params.isEmpty()) return defaultValue;
        if (!params.containsKey(key)) return defaultValue;
        // Only the exact text "1" counts as true, so "true", "yes" and "0" all give false. A key
        // that is present with a null value also gives false rather than the default.
        return "1".equals(params.get(key));
    }

    public String getString(Map<String, String> params, String key) {
        return getStringWithDefault(params, key, null);
    }

    public String getStringWithDefault(
            Map<String, String> params,
            String key,
            String defaultValue
    ) {
        if (key == null) return defaultValue;
        if (params == null || params.isEmpty()) return defaultValue;
        // A key that is present but mapped to null returns null, not defaultValue.
        if (!params.containsKey(key)) return defaultValue;
        return params.get(key);
    }

    public int getQueryInt(DeepLink dl, String key) {
        return getQueryIntWithDefault(dl, key, -1);
    }

    public int getQueryIntWithDefault(DeepLink dl, String key, int defaultInt) {
        // dl must be non-null, because dl.params is read directly.
        String value = getString(dl.params, key);
        if (TextUtils.isEmpty(value)) return defaultInt;
        // isDigitsOnly rejects signs and spaces, so "-5" gives the default. A digit string such as
        // "99999999999" passes this check, but parseInt throws on it, and the catch below returns
        // the default.
        if (!TextUtils.isDigitsOnly(value)) return defaultInt;
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultInt;
        }
    }

    public String getQueryString(DeepLink dl, String key) {
        return getStringWithDefault(dl.params, key, null);
    }

    public boolean getQueryBoolean(DeepLink dl, String key) {
        return getBooleanWithDefault(dl.params, key, false);
    }

}
