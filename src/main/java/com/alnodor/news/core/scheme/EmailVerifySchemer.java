/*
 * Route object for an email-verification screen that turns a numeric type and a jump flag into a
 * deep link with host email_verify, and back again. toIntent writes the type as the first path
 * segment and jump as the query param "jump" with "1" or "0". parse reads both back through the
 * Builder and returns null when the segment is missing or unusable.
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
 * <p>
 * Email验证
 */
public class EmailVerifySchemer extends BaseRoute<EmailVerifySchemer> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface EmailVerifyType {
    }

    public int type = 1;
    public boolean jump;//是否跳转

    /**
     * Returns null without a Context; otherwise DeepLink resolves the link. For example, type 1
     * with jump true gives path segment "1" and param jump=1.
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        DeepLink deepLink = new DeepLink.DeepLinkBuilder()
                .setHost(getHost())
                .addPathSegment(String.valueOf(type))
                .putParam("jump", jump ? "1":"0")
                .build();
        return deepLink.resolveIntent(context);
    }

    public String getHost() {
        return "email_verify";
    }

    @Override
    public EmailVerifySchemer parse(DeepLink deepLink) {
        List<String> pathSegments = deepLink.pathSegments;
        if (pathSegments == null || pathSegments.isEmpty()) {
            return null;
        }
        String data = pathSegments.get(0);

        if (TextUtils.isEmpty(data)){
            return  null;
        }
        Builder builder;
        // Integer.parseInt still throws for digit strings beyond int range, such as "99999999999",
        // and that case yields null. A non-digit segment such as "abc" does not throw;
        // setTypeString ignores it, so the result keeps the Builder's type 0.
        try {
            builder = new Builder().setTypeString(data);
        } catch (NumberFormatException e) {
            return null;
        }
        // The jump param is optional; decoding it is left to getQueryBoolean in BaseRoute.
        builder.setJump(getQueryBoolean(deepLink,"jump"));
        return builder.build();
    }

    public EmailVerifySchemer(Builder builder) {
        this.type = builder.type;
        this.jump = builder.jump;
    }

    public static final class Builder {
        public int type;
        public boolean jump;

        public Builder() {

        }

        /**
         * setType
         * @param type type
         * @return builder
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }
        /**
         * Only non-empty, all-digit strings are parsed; anything else leaves type unchanged.
         */
        public Builder setTypeString(String type) {
            if (!TextUtils.isEmpty(type) && TextUtils.isDigitsOnly(type)) {
                this.type = Integer.parseInt(type);
            }
            return this;
        }

        /**
         * 设置是否跳转
         * @param jump jump
         * @return builder
         */
        public Builder setJump(boolean jump) {
            this.jump = jump;
            return this;
        }


        /**
         * 构造对象
         * @return EmailVerifySchemer
         */
        public EmailVerifySchemer build() {
            return new EmailVerifySchemer(this);
        }
    }
}
