/*
 * Maps a home-screen section name to and from a deep link with host home, carrying the section as
 * the only path segment. Both directions fall back to "main_news" when no section is given. parse
 * returns null for any first segment outside the six accepted section names.
 */
package com.alnodor.news.core.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import app.config2.DeepLink;

import app.route.BaseRoute;

/**
 * MainSchemer
 */
public class MainSchemer extends BaseRoute<MainSchemer> {

    /**
     * FragmentType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FragmentType {
    }

    public String section;

    public MainSchemer(Builder builder) {
        this.section = builder.section;
    }

    /**
     * An empty or null section is replaced in the field itself with "main_news" before building,
     * so the object keeps that value after the call.
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(section)){
            section = "main_news";
        }
        DeepLink deepLink = new DeepLink.DeepLinkBuilder()
                .setHost(getHost())
                .addPathSegment(section)
                .build();
        return deepLink.resolveIntent(context);
    }

    public String getHost() {
        return "home";
    }

    @Override
    public MainSchemer parse(DeepLink deepLink) {
        Builder builder = new Builder();
        List<String> pathSegments = deepLink.pathSegments;
        // A link with no path, or with an empty first segment, still yields a MainSchemer aimed at
        // main_news rather than null.
        if (pathSegments == null || pathSegments.isEmpty()) {
            return builder.setSection("main_news").build();
        }
        String data = pathSegments.get(0);
        if (TextUtils.isEmpty(data)){
            return  builder.setSection("main_news").build();
        }
        // Whitelist check: for example, main_video passes, while main_settings makes parse return
        // null.
        if (!"main_news".equals(data) && !"main_match".equals(data) && !"main_feed".equals(data)
                && !"main_video".equals(data) && !"main_stats".equals(data) && !"main_tips".equals(data)){
            return  null;
        }
        return builder.setSection(data).build();
    }

    public static final class Builder {
        public String section;

        /**
         * 设置section
         * @param section
         * @return Builders
         */
        public Builder setSection(String section) {
            // Accepts any string; only parse restricts sections to the whitelist.
            this.section = section;
            return this;
        }


        /**
         * 构造对象
         * @return MainSchemer
         */
        public MainSchemer build() {
            return new MainSchemer(this);
        }

    }
}
