/*
 * Turns a video to play in the app's player into a deep link and back. toIntent writes the video
 * address as an encoded url parameter and the title as a plain one under the host video_play.
 * parse rebuilds an instance from those parameters through Builder.
 */
package com.alnodor.news.core.scheme;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import app.route.BaseRoute;

/**
 * Route for playing a video address in the app's own player, with its title.
 */
public class VideoSchemer extends BaseRoute<VideoSchemer> {
    public String url;
    public String title;

    public VideoSchemer(Builder builder) {
        this.url = builder.url;
        this.title = builder.title;
    }

    /**
     * Returns null without a context. The address goes through putEncodedParam, unlike the title,
     * so an address holding its own query string travels as one parameter value.
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
                .setHost(getHost())
                .putEncodedParam("url", url, true)
                .putParam("title", title)
                .build().resolveIntent(context);
    }

    @NonNull
    public String getHost() {
        return "video_play";
    }

    @Override
    public VideoSchemer parse(DeepLink deepLink) {
        // A link without url yields null, since there is nothing to play. A missing title is still
        // accepted and passed on as getString returns it.
        String u = getString(deepLink.params, "url");
        if (u == null) {
            return null;
        }
        return new Builder().setUrl(u).setTitle(getString(deepLink.params, "title")).build();
    }

    public static final class Builder {
        public String url;
        public String title;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public VideoSchemer build() {
            return new VideoSchemer(this);
        }
    }
}
