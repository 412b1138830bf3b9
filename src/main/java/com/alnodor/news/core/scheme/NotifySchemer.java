/*
 * Routes to a notification section named by the first path segment of a deep link with host
 * notify. The two directions use different defaults: toIntent fills an empty type with "reply",
 * while parse turns a missing or empty segment into "system". Any non-empty segment is accepted
 * without further checks.
 */
package com.alnodor.news.core.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import app.config2.DeepLink;

import app.route.BaseRoute;

public class NotifySchemer extends BaseRoute<NotifySchemer> {
    /**
     * NotifyType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NotifyType {
    }

    public String type;//板块

    public NotifySchemer(Builder builder) {
        this.type = builder.type;
    }

    /**
     * A null Context gives null. The "reply" default is written into the type field itself, so the
     * instance keeps that value after the call.
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(type)){
            type = "reply";
        }
        DeepLink deepLink = new DeepLink.DeepLinkBuilder()
                .setHost(getHost())
                .addPathSegment(type)
                .build();
        return deepLink.resolveIntent(context);
    }

    @NonNull
    public String getHost() {
        return "notify";
    }

    @Override
    public NotifySchemer parse(DeepLink deepLink) {
        List<String> pathSegments = deepLink.pathSegments;
        // Neither branch returns null: a bare notify link gives type "system", and notify/like
        // gives type "like".
        if (pathSegments == null || pathSegments.isEmpty() || TextUtils.isEmpty(deepLink.pathSegments.get(0))) {
            return new Builder().setType("system").build();
        }
        Builder builder = new Builder();
        String data = deepLink.pathSegments.get(0);

        return builder.setType(data).build();
    }

    public static final class Builder {
        public String type;

        public Builder() {
        }

        /**
         * 设置类型
         * @param type 类型
         * @return Builders
         */
        public Builder setType(String type) {
            this.type = type;
            return this;
        }


        /**
         * 构造对象
         * @return NotifySchemer
         */
        public NotifySchemer build() {
            return new NotifySchemer(this);
        }
    }
}
