/*
 * Opens a news item through a deep link with host news or, in the widget case, a bare host-only
 * link. toIntent writes the id as the first path segment and the flags and texts as query params,
 * with booleans as "1"/"0". parse requires an all-digit first segment and restores the params
 * through the Builder. The static cachedIntent holds the widget Intent, built once. isCachedIntent
 * compares another Intent's component against it, so host-only widget Intents, which parse rejects
 * for lacking a path, can still be matched.
 */
package com.alnodor.news.core.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import app.config2.DeepLink;

import app.route.BaseRoute;

/**
 * NewsSchemer
 */
public class NewsSchemer extends BaseRoute<NewsSchemer> {

    /**
     * SchemerType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SchemerType {
    }

    public String id;//id
    public String url;//url
    public String title;//title
    public String source;//source
    public String display;//display
    public boolean holdRead;//holdRead
    public String time;//time
    public boolean offline;//offline
    public boolean fromWidget;//fromWidget
    public boolean quick;//quick
    public boolean headline;//headline

    public NewsSchemer(Builder builder) {
        this.id = builder.id;
        this.url = builder.url;
        this.title = builder.title;
        this.source = builder.source;
        this.display = builder.display;
        this.holdRead = builder.holdRead;
        this.time = builder.time;
        this.offline = builder.offline;
        this.fromWidget = builder.fromWidget;
        this.quick = builder.quick;
        this.headline = builder.headline;
    }

    /**
     * Built by the first isCachedIntent call that passes the null checks, then reused until
     * something reassigns it. Being public and static, it is shared by every caller.
     */
    public static Intent cachedIntent;

    /**
     * Only the components of the two Intents are compared, not data or extras, so any Intent aimed
     * at the same component as the widget link matches. Returns false when the Intent or its
     * component is null, or when the widget link resolves to no Intent or to one without a
     * component.
     */
    public static boolean isCachedIntent(Context context, Intent intent) {
        if (intent == null || intent.getComponent() == null) {
            return false;
        }
        // The Context from the first call resolves the widget link; later calls reuse that result
        // whatever Context they pass.
        if (cachedIntent == null) {
            Builder builder = new Builder().setFromWidget(true);
            NewsSchemer newsSchemer = builder.build();
            cachedIntent = newsSchemer.toIntent(context);
        }
        return cachedIntent != null
                && cachedIntent.getComponent() != null
                && cachedIntent.getComponent().compareTo(intent.getComponent()) == 0;
    }

    public Intent toIntent(Context context) {
        // The widget branch is checked first, so a widget link carries neither id nor params and
        // needs no id.
        if (fromWidget) {
            DeepLink deepLink = new DeepLink.DeepLinkBuilder()
                    .setHost(getHost())
                    .build();
            return deepLink.resolveIntent(context);
        }
        // Outside the widget branch an id is required; an empty id gives null.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // Flags become "1" or "0". url goes through putEncodedParam, and from_widget through
        // putBooleanParam, which here always receives false because the true case returned above.
        // For example, id "5012" with only quick true gives path segment 5012 with quick=1,
        // headline=0, offline=0 and hold_read=0.
        DeepLink deepLink = new DeepLink.DeepLinkBuilder()
                .setHost(getHost())
                .addPathSegment(id)
                .putParam("quick", quick ? "1" : "0")
                .putParam("headline", headline ? "1" : "0")
                .putParam("offline", offline ? "1" : "0")
                .putParam("hold_read", !holdRead ? "0":"1")
                .putEncodedParam("url", url, true)
                .putBooleanParam("from_widget", fromWidget)
                .putParam("title", title)
                .putParam("source", source)
                .putParam("display", display)
                .putParam("time", time)
                .build();
        return deepLink.resolveIntent(context);
    }

    public String getHost() {
        return "news";
    }

    @Override
    public NewsSchemer parse(DeepLink deepLink) {
        Builder builder = new Builder();
        List<String> pathSegments = deepLink.pathSegments;
        // A link without a path, such as one from the widget branch of toIntent, parses to null.
        if (pathSegments == null || pathSegments.isEmpty()) {
            return null;
        }
        String data = pathSegments.get(0);

        // The id must be checked here because Builder.setId stores whatever it is given.
        if (TextUtils.isEmpty(data) || !TextUtils.isDigitsOnly(data) ) {
            return null;
        }
        builder.setId(data);
        Map<String, String> params = deepLink.params;
        // With no query params only the id is restored, and every flag stays false.
        if (params == null || params.isEmpty()) {
            return builder.build();
        }
        // Booleans are decoded by BaseRoute.getBoolean and strings by getString. If from_widget
        // decodes as true, a later toIntent on the result takes the host-only branch and drops the
        // id.
        return builder.setQuick(getBoolean(params, "quick"))
                .setHeadline(getBoolean(params, "headline"))
                .setOffline(getBoolean(params, "offline"))
                .setHoldRead(getBoolean(params, "hold_read"))
                .setUrl(getString(params, "url"))
                .setTitle(getString(params, "title"))
                .setSource(getString(params, "source"))
                .setFromWidget(getBoolean(params, "from_widget"))
                .setTime(getString(params, "time"))
                .setDisplay(getString(params, "display"))
                .build();
    }

    /**
     * Mirrors every NewsSchemer field: booleans start false and Strings null, and build copies
     * them one to one.
     */
    public static final class Builder {
        public String id;//id
        public String url;//url
        public String title;//title
        public String source;//source
        public String display;//display
        public boolean holdRead;//holdRead
        public String time;//time
        public boolean offline;//offline
        public boolean fromWidget;//fromWidget
        public boolean quick;//quick
        public boolean headline;//headline

        /**
         * 设置url
         * @param url url
         * @return Builder
         */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * 设置title
         * @param title title
         * @return Builder
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        /**
         * 设置source
         * @param source source
         * @return Builder
         */
        public Builder setSource(String source) {
            this.source = source;
            return this;
        }
        /**
         * 设置display
         * @param display display
         * @return Builder
         */
        public Builder setDisplay(String display) {
            this.display = display;
            return this;
        }

        public Builder setHoldRead(boolean read) {
            this.holdRead = read;
            return this;
        }
        /**
         * 设置time
         * @param time time
         * @return Builder
         */
        public Builder setTime(String time) {
            this.time = time;
            return this;
        }
        /**
         * 设置offline
         * @param offline offline
         * @return Builder
         */
        public Builder setOffline(boolean offline) {
            this.offline = offline;
            return this;
        }

        /**
         * 设置是否从快讯跳转过去的
         * @return Builder
         */
        public Builder setQuick(boolean quick) {
            this.quick = quick;
            return this;
        }

        /**
         * setHeadline
         * @param headline headline
         * @return Builder
         */
        public Builder setHeadline(boolean headline) {
            this.headline = headline;
            return this;
        }

        /**
         * 设置是否从小组件跳转过去的
         * @param fromWidget fromWidget
         * @return Builder
         */
        public Builder setFromWidget(boolean fromWidget) {
            this.fromWidget = fromWidget;
            return this;
        }

        /**
         * Stores the decimal text of the number.
         */
        public Builder setIdLong(long id) {
            this.id = String.valueOf(id);
            return this;
        }

        /**
         * 设置id
         * @param id 资讯id
         * @return Builder
         */
        public Builder setId(String id) {
            // Unvalidated; parse checks digits before calling this, but direct callers may pass
            // any string, and toIntent rejects only an empty one.
            this.id = id;
            return this;
        }


        /**
         * 构造对象
         * @return NewsSchemer
         */
        public NewsSchemer build() {
            return new NewsSchemer(this);
        }
    }
}
