/*
 * Moves a user's profile fields between a scheme and a deep link with host "personal_info", each
 * field as its own query parameter. parse fills PersonalInfoSchemeBuilder from the link and then
 * makes sure the id is set, filling it from the username or from "0". The scheme constructor
 * copies the five fields from the builder through its static getters.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class PersonalInfoScheme extends BaseRoute<PersonalInfoScheme> {
    public String id;

    public String username;

    public String avatar;

    public String introduction;

    public String createTime;

    public PersonalInfoScheme(PersonalInfoSchemeBuilder builder) {
        avatar = PersonalInfoSchemeBuilder.getAvatar(builder);
        id = PersonalInfoSchemeBuilder.getId(builder);
        username = PersonalInfoSchemeBuilder.getUsername(builder);
        createTime = PersonalInfoSchemeBuilder.getCreateTime(builder);
        introduction = PersonalInfoSchemeBuilder.getIntroduction(builder);
    }

    public Intent toIntent(Context context) {
        // createTime travels under the key "create", which is the key parse reads back; the
        // context is not checked before resolving.
        return new DeepLinkBuilder().setHost(getHostName()).putParam("id", id).putParam("username", username).putParam("avatar", avatar).putParam("introduction", introduction).putParam("create", createTime).build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        return "personal_info";
    }

    /**
     * A link with no parameters yields null instead of a default profile.
     */
    @Override
    public PersonalInfoScheme parse(DeepLink deepLink) {
        if (deepLink.params == null || deepLink.params.isEmpty()) {
            return null;
        }
        PersonalInfoSchemeBuilder builder = new PersonalInfoSchemeBuilder();
        // The builder is filled first so that the id checks below can read its values.
        builder.setId(getQueryString(deepLink, "id")).setUsername(getQueryString(deepLink, "username")).setAvatar(getQueryString(deepLink, "avatar")).setIntroduction(getQueryString(deepLink, "introduction")).setCreateTime(getQueryString(deepLink, "create")).build();
        // Without an id, the username (as an "@" handle) stands in for it
        if (TextUtils.isEmpty(PersonalInfoSchemeBuilder.getId(builder)) && !TextUtils.isEmpty(PersonalInfoSchemeBuilder.getUsername(builder))) {
            // A username that already contains "@" anywhere is used as it is: "@kim" and "a@b"
            // stay unchanged, while "kim" becomes the id "@kim".
            if (PersonalInfoSchemeBuilder.getUsername(builder).contains("@")) {
                PersonalInfoSchemeBuilder.setIdFallback(builder, PersonalInfoSchemeBuilder.getUsername(builder));
            } else {
                PersonalInfoSchemeBuilder.setIdFallback(builder, "@" + PersonalInfoSchemeBuilder.getUsername(builder));
            }
        }
        // With neither id nor username the id becomes "0", so every scheme returned by parse has a
        // non-empty id.
        if (TextUtils.isEmpty(PersonalInfoSchemeBuilder.getId(builder)) && TextUtils.isEmpty(PersonalInfoSchemeBuilder.getUsername(builder))) {
            PersonalInfoSchemeBuilder.setIdFallback(builder, "0");
        }
        return builder.build();
    }

    public final static class PersonalInfoSchemeBuilder {

        public String id;

        public String username;

        public String avatar;

        public String introduction;

        public String createTime;

        public PersonalInfoSchemeBuilder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Stores the numeric id in decimal, so 1001L becomes "1001".
         */
        public PersonalInfoSchemeBuilder setIdFromLong(long id) {
            this.id = String.valueOf(id);
            return this;
        }

        public PersonalInfoSchemeBuilder setUsername(String username) {
            this.username = username;
            return this;
        }

        public PersonalInfoSchemeBuilder setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public PersonalInfoSchemeBuilder setIntroduction(String introduction) {
            this.introduction = introduction;
            return this;
        }

        public PersonalInfoSchemeBuilder setCreateTime(String createTime) {
            this.createTime = createTime;
            return this;
        }

        public static String getId(PersonalInfoSchemeBuilder schemeBuilder) {
            return schemeBuilder.id;
        }

        /**
         * Assigns the id directly and returns it; parse uses this for the fallback values.
         */
        public static String setIdFallback(PersonalInfoSchemeBuilder schemeBuilder, String id) {
            return (schemeBuilder.id = id);
        }

        public static String getUsername(PersonalInfoSchemeBuilder schemeBuilder) {
            return schemeBuilder.username;
        }

        public static String getAvatar(PersonalInfoSchemeBuilder schemeBuilder) {
            return schemeBuilder.avatar;
        }

        public static String getIntroduction(PersonalInfoSchemeBuilder schemeBuilder) {
            return schemeBuilder.introduction;
        }

        public static String getCreateTime(PersonalInfoSchemeBuilder schemeBuilder) {
            return schemeBuilder.createTime;
        }


        public PersonalInfoScheme build() {
            return new PersonalInfoScheme(this);
        }
    }
}
