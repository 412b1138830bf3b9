/*
 * Maps a "news_set" link shaped /<newsId>/<type>, with an optional "title" query parameter. parse
 * reads the path segments into a new instance, and createIntent writes newsId and type back as
 * those two segments with title as a parameter. type is an int in the object but text in the link,
 * and a missing or non-digit type becomes 0.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import java.util.List;

public class NewsSet extends BaseRoute<NewsSet> {
    public int type;
    public String title;
    public String newsId;

    private NewsSet(NewsSetBuilder builder) {
        this.type = builder.type;
        this.title = builder.title;
        this.newsId = builder.newsId;
    }

    @Override
    public NewsSet parse(DeepLink deepLink) {
        List<String> pathSegments = deepLink.pathSegments;
        // With no path segments there is no news id, so the link is rejected.
        if (pathSegments == null || pathSegments.isEmpty()) {
            return null;
        }
        // The first segment is used as the id without any check, so it may be empty or
        // non-numeric.
        String id = pathSegments.get(0);
        String type = "0";
        if (pathSegments.size() > 1) {
            type = pathSegments.get(1);
        }
        // Both "/42/abc" and "/42" end with type "0". A leading sign, as in "-2", also counts as
        // non-digit.
        if (TextUtils.isEmpty(type) || !TextUtils.isDigitsOnly(type)) {
            type = "0";
        }
        String title = null;
        // title stays null unless the key is present, so the value passed to setTitle is null in
        // that case.
        if (deepLink.params != null && deepLink.params.containsKey("title")) {
            title = deepLink.params.get("title");
        }
        // All-digit text beyond int range, such as "3000000000", passes the check above and then
        // makes setTypeFromString throw NumberFormatException out of parse.
        return new NewsSetBuilder()
                .setNewsId(id)
                .setTypeFromString(type)
                .setTitle(title)
                .build();
    }

    @Override
    public NewsSet parseUrl(String path) {
        return super.parseUrl(path);
    }

    public Intent createIntent(Context context) {
        // A null context yields null before any link is built.
        if (context == null) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .addPathSegment(newsId)
                .addPathSegment(String.valueOf(type))
                .putParam("title", title)
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getRouteName() {
        return "news_set";
    }

    public static final class NewsSetBuilder {
        private int type;
        private String title;
        private String newsId;

        public NewsSetBuilder() {
        }

        /**
         * Empty or non-digit text leaves type at its prior value, which is 0 if it was never set.
         */
        public NewsSetBuilder setTypeFromString(String typeStr) {
            if (!TextUtils.isEmpty(typeStr) && TextUtils.isDigitsOnly(typeStr)) {
                int type = Integer.parseInt(typeStr);
                this.type = type;
            }
            return this;
        }

        public NewsSetBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NewsSetBuilder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        public NewsSet build() {
            return new NewsSet(this);
        }
    }
}
