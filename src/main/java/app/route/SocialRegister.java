/*
 * Moves ten values between a SocialRegister object and a "social_register" link: token, name,
 * avatar, type, jump, model, access_secret, open_id, app_id and platform. createIntent writes all
 * of them as query parameters, and parse reads them back into a new instance built by
 * SocialRegisterBuilder. In the link, type is decimal text and jump is "1" or "0". model is
 * written under "madel" but read from "madel_id" first, falling back to "madel".
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import java.util.Map;

public class SocialRegister extends BaseRoute<SocialRegister> {
    public String token;
    public String name;
    public String avatar;
    public int type;
    public boolean jump;
    public String model;
    public String appId;
    public String accessSecret;
    public String openId;
    public String platform;

    private SocialRegister(SocialRegisterBuilder builder) {
        this.token = builder.token;
        this.name = builder.name;
        this.avatar = builder.avatar;
        this.type = builder.type;
        this.jump = builder.jump;
        this.model = builder.model;
        this.accessSecret = builder.accessSecret;
        this.openId = builder.openId;
        this.appId = builder.appId;
        this.platform = builder.platform;
    }

    @Override
    public SocialRegister parse(DeepLink deepLink) {
        Map<String, String> params = deepLink.params;
        // A link without query parameters is rejected with null. Any single parameter is enough to
        // continue, and every other key may be absent.
        if (params == null || params.isEmpty()) {
            return null;
        }
        // model takes "madel_id" unless that value is empty, and otherwise takes "madel". For
        // example, with madel_id absent and madel=7, model becomes "7". Links from createIntent
        // carry only "madel", so they always take the fallback.
        return new SocialRegister.SocialRegisterBuilder()
                .setToken(getQueryString(deepLink, "token"))
                .setJump(getQueryBoolean(deepLink, "jump"))
                .setTypeFromString(getQueryString(deepLink, "type"))
                .setName(getQueryString(deepLink, "name"))
                .setAvatar(getQueryString(deepLink, "avatar"))
                .setModel(TextUtils.isEmpty(getQueryString(deepLink, "madel_id")) ? getQueryString(deepLink, "madel") : getQueryString(deepLink, "madel_id"))
                .setAccessSecret(getQueryString(deepLink, "access_secret"))
                .setAppId(getQueryString(deepLink, "app_id"))
                .setOpenId(getQueryString(deepLink, "open_id"))
                .setPlatform(getQueryString(deepLink, "platform"))
                .build();
    }

    public Intent createIntent(Context context) {
        // A null context yields null before any link is built.
        if (context == null) {
            return null;
        }
        // jump is written as "1" or "0" with putParam, and parse reads it back with
        // getQueryBoolean. type is written with String.valueOf, so a negative type such as -5
        // becomes "-5", which setTypeFromString ignores when read back.
        return new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .putParam("type", String.valueOf(type))
                .putParam("token", token)
                .putParam("jump", jump ? "1" : "0")
                .putParam("name", name)
                .putParam("avatar", avatar)
                .putParam("madel", model)
                .putParam("access_secret",accessSecret)
                .putParam("open_id",openId)
                .putParam("app_id",appId)
                .putParam("platform",platform)
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getRouteName() {
        return "social_register";
    }

    public static final class SocialRegisterBuilder {
        private String token;
        private String name;
        private String avatar;
        private int type;
        private boolean jump;
        private String model;
        private String appId;
        private String accessSecret;
        private String openId;
        private String platform;

        public SocialRegisterBuilder() {
        }

        public SocialRegisterBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public SocialRegisterBuilder setName(String name) {
            this.name = name;
            return this;
        }

        public SocialRegisterBuilder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public SocialRegisterBuilder setModel(String model) {
            this.model = model;
            return this;
        }
        public SocialRegisterBuilder setAccessSecret(String accessSecret) {
            this.accessSecret = accessSecret;
            return this;
        }
        public SocialRegisterBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
        public SocialRegisterBuilder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }
        public SocialRegisterBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Accepts any int, including negatives that setTypeFromString would refuse.
         */
        public SocialRegisterBuilder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Empty or non-digit text leaves type as it was (0 by default). A sign is not a digit, so
         * "-1" is ignored. "3000000000" passes the digit check but exceeds int, so it is ignored
         * as well.
         */
        public SocialRegisterBuilder setTypeFromString(String typeStr) {
            if (!TextUtils.isEmpty(typeStr) && TextUtils.isDigitsOnly(typeStr)) {
                try {
                    int type = Integer.parseInt(typeStr);
                    this.type = type;
                } catch (NumberFormatException ignored) {
                }
            }
            return this;
        }

        public SocialRegisterBuilder setJump(boolean jump) {
            this.jump = jump;
            return this;
        }

        public SocialRegister build() {
            return new SocialRegister(this);
        }
    }
}
