/*
 * Converts between a "news_video" deep link and a route holding a numeric video id plus an
 * optional offline flag, url, title and referer. parse reads the id from the first path segment
 * and returns null unless it is a non-empty run of digits, then copies the query parameters
 * through the Builder. toIntent goes the other way: it writes the id as a path segment and the
 * other fields as parameters, then resolves the link into an Intent.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.config2.DeepLink;

import java.util.List;
import java.util.Map;

/**
 * @see DeepLink
 */
public class NewsVideoRoute extends BaseRoute<NewsVideoRoute> {
    /**
     * Kept as the path text rather than a number, so leading zeros survive, e.g. "007" stays
     * "007".
     */
    public String id;
    public boolean offline;
    public String url;
    public String title;
    public String referer;

    @Override
    public NewsVideoRoute parse(DeepLink deepLink) {
        final Builder builder = new Builder();
        final List<String> paths = deepLink.pathSegments;
        if (paths == null || paths.isEmpty()) {
            return null;
        }
        final String id = paths.get(0);
        // Needed before the digit check, because TextUtils.isDigitsOnly returns true for an empty
        // string.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // "123" passes; "12a" or "-5" fails, and the link is rejected with null rather than given
        // a default id.
        if (!TextUtils.isDigitsOnly(id)) {
            return null;
        }
        builder.setId(id);
        final Map<String, String> params = deepLink.params;
        // A link with only an id yields offline false and null url, title and referer.
        if (params == null || params.isEmpty()) {
            return builder.build();
        }
        return builder.setOffline(getBoolean(params, "offline"))
            .setUrl(getString(params, "url"))
            .setTitle(getString(params, "title"))
            .setReferer(getString(params, "referer"))
            .build();
    }

    public String getType() {
        return "news_video";
    }

    /**
     * A route without an id cannot be expressed as a link, so null is returned before any builder
     * work; offline is encoded as "1" for true and "0" for false.
     */
    public Intent toIntent(Context context) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
            .setHost(getType())
            .addPathSegment(id)
            .putParam("offline", offline ? "1" : "0")
            .putEncodedParam("url", url, true)
            .putParam("title", title)
            .putEncodedParam("referer", referer, true)
            .putParam("offline", offline ? "1" : "0")
            .build()
            .resolveIntent(context);
    }

    /**
     * Copies each Builder field, so later Builder changes do not reach an already built route.
     */
    public NewsVideoRoute(Builder builder) {
        this.id = builder.id;
        this.url = builder.url;
        this.title = builder.title;
        this.referer = builder.referer;
        this.offline = builder.offline;
    }

    public static final class Builder {
        public String id;
        public boolean offline;
        public String url;
        public String title;
        public String referer;

        public Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setOffline(boolean offline) {
            this.offline = offline;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setReferer(String referer) {
            this.referer = referer;
            return this;
        }

        public NewsVideoRoute build() {
            return new NewsVideoRoute(this);
        }
    }
}
