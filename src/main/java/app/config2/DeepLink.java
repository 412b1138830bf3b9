/*
 * Models an in-app link as a host, path segments and query parameters, and converts between that
 * model, Android Uri objects and strings. parse reads an af-scheme Uri into a builder and builds
 * the link; toUriString writes it back as an af URI, and resolveIntent wraps that in an intent
 * limited to this app's package. convertScheme rewrites strings from the long scheme prefix to the
 * af form. DeepLinkBuilder collects the parts and hands its list and map to the new DeepLink by
 * reference, not as copies.
 */
package app.config2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeepLink {
    /**
     * Set from schemePrefix in the static block below; convertScheme relies on its length of 14
     * characters.
     */
    public static final String SCHEME;
    public String host;
    public List<String> pathSegments;
    public Map<String, String> params;

    public DeepLink(DeepLinkBuilder builder) {
        this.host = builder.host;
        this.pathSegments = builder.pathSegments;
        this.params = builder.params;
    }

    static {
        SCHEME = schemePrefix();
    }

    public static String schemePrefix() {
        return "examplenews://";
    }

    /** The prefix without its last slash, for addresses written "/host/...". */
    public static String getBaseUrl() {
        return schemePrefix().substring(0, schemePrefix().length() - 1);
    }

    public static DeepLink parse(Uri uri) {
        if (uri == null) {
            return null;
        }
        // Only links already in the short af scheme are parsed; anything else, including the long
        // examplenews scheme, gives null, so such links need convertScheme first.
        if (!"af".equals(uri.getScheme())) {
            return null;
        }
        DeepLinkBuilder builder = new DeepLinkBuilder();
        builder.setHost(uri.getHost());
        List<String> pathSegments = uri.getPathSegments();
        // When the builder has no list yet it keeps the Uri's own segment list rather than a copy.
        builder.addPathSegments(pathSegments);
        Set<String> names = uri.getQueryParameterNames();
        if (names != null && !names.isEmpty()) {
            for (String name : names) {
                // Empty names and empty values are dropped. Each kept value goes through
                // URLDecoder; if that throws, the value as returned by getQueryParameter is stored
                // instead.
                if (!TextUtils.isEmpty(name)) {
                    String param = uri.getQueryParameter(name);
                    if (!TextUtils.isEmpty(param)) {
                        try {
                            param = URLDecoder.decode(param, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        builder.putParam(name, param);
                    }
                }
            }
        }
        return builder.build();
    }

    // Rewrites a link using the long scheme prefix into the short "af" scheme.
    public static String convertScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith(SCHEME + "/")) {
            return "af://" + url.substring(15);
        } else if (!url.startsWith(SCHEME)) {
            return url;
        } else {
            return "af" + url.substring(11);
        }
    }

    public String toUriString() {
        StringBuilder builder = new StringBuilder();
        builder.append("af:/");
        if (!TextUtils.isEmpty(this.host)) {
            builder.append("/" + this.host);
        }
        List<String> list = this.pathSegments;
        if (list != null && !list.isEmpty()) {
            for (String segment : this.pathSegments) {
                if (!TextUtils.isEmpty(segment)) {
                    builder.append("/" + segment);
                }
            }
        }
        Map<String, String> map = this.params;
        if (map != null && !map.isEmpty()) {
            // isFirst flips only when a pair is written, so the question mark goes before the
            // first non-empty pair even if earlier keys were skipped. Values are encoded with
            // Uri.encode, keys are not, and pair order follows the map's iteration order.
            boolean isFirst = true;
            for (String key : this.params.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    String value = this.params.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        if (isFirst) {
                            builder.append("?" + key + "=" + Uri.encode(value));
                            isFirst = false;
                        } else {
                            builder.append("&" + key + "=" + Uri.encode(value));
                        }
                    }
                }
            }
        }
        return builder.toString();
    }

    public Intent resolveIntent(Context context) {
        String uriString = toUriString();
        if (TextUtils.isEmpty(uriString)) {
            return null;
        }
        Uri apkUri = Uri.parse(uriString);
        Intent intent = new Intent("android.intent.action.af.OPEN", apkUri);
        // Limiting the intent to this app's package means only its own activities can match.
        intent.setPackage(context.getPackageName());
        try {
            // The intent is returned only if some activity resolves it; no match or an exception
            // gives null.
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            if (componentName != null) {
                return intent;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Each put method creates the params map on first use, and a repeated key overwrites the
     * earlier value.
     */
    public static final class DeepLinkBuilder {
        public String host;
        public List<String> pathSegments;
        public Map<String, String> params;

        public DeepLink build() {
            return new DeepLink(this);
        }

        public DeepLinkBuilder setHost(String host) {
            this.host = host;
            return this;
        }

        public DeepLinkBuilder addPathSegment(String pathSegment) {
            if (this.pathSegments == null) {
                this.pathSegments = new ArrayList();
            }
            this.pathSegments.add(pathSegment);
            return this;
        }

        /**
         * If no list exists yet, paths itself is kept, so later additions go into the caller's
         * list.
         */
        public DeepLinkBuilder addPathSegments(List<String> paths) {
            List<String> list = this.pathSegments;
            if (list == null) {
                this.pathSegments = paths;
            } else {
                list.addAll(paths);
            }
            return this;
        }

        public DeepLinkBuilder putIntParam(String key, int value) {
            if (this.params == null) {
                this.params = new HashMap();
            }
            this.params.put(key, String.valueOf(value));
            return this;
        }

        public DeepLinkBuilder putParam(String key, String value) {
            if (this.params == null) {
                this.params = new HashMap();
            }
            this.params.put(key, value);
            return this;
        }

        public DeepLinkBuilder putEncodedParam(String key, String value, boolean needEncode) {
            // Empty keys or values are ignored. With needEncode the value is URL-encoded before
            // storing; if encoding throws, the raw value is stored.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                if (this.params == null) {
                    this.params = new HashMap();
                }
                if (needEncode) {
                    try {
                        value = URLEncoder.encode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                this.params.put(key, value);
                return this;
            }
            return this;
        }

        public DeepLinkBuilder putBooleanParam(String key, boolean value) {
            if (this.params == null) {
                this.params = new HashMap();
            }
            // Booleans are stored as 1 or 0.
            this.params.put(key, value ? "1" : "0");
            return this;
        }
    }
}
