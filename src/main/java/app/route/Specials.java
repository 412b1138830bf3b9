/*
 * Maps a "specials" link whose first path segment is the special id and whose "headline" query
 * parameter is a flag. parse builds a new instance from the link, and createIntent writes the id
 * back as the path segment and the flag as "1" or "0". Both directions refuse an empty id and
 * return null.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.config2.DeepLink;

import java.util.List;

public class Specials extends BaseRoute<Specials> {
    public String specialId;
    public boolean headline;

    private Specials(SpecialsBuilder builder) {
        this.specialId = builder.specialId;
        this.headline = builder.headline;
    }

    @Override
    public Specials parse(DeepLink deepLink) {
        List<String> pathSegments = deepLink.pathSegments;
        // With no path segments there is no id to read, so the link is rejected.
        if (pathSegments == null || pathSegments.isEmpty()) {
            return null;
        }
        String specialId = pathSegments.get(0);
        // Only emptiness is checked, so non-numeric ids such as "abc" are accepted.
        if (TextUtils.isEmpty(specialId)) {
            return null;
        }
        // headline is read with getQueryBoolean, while createIntent writes it as the text "1" or
        // "0".
        return new SpecialsBuilder()
                .setSpecialId(specialId)
                .setHeadline(getQueryBoolean(deepLink, "headline"))
                .build();
    }

    public Intent createIntent(Context context) {
        // A null context yields null before any link is built.
        if (context == null) {
            return null;
        }
        // With no id, the link would lack the path segment parse needs, so no intent is built.
        if (TextUtils.isEmpty(specialId)) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .addPathSegment(specialId)
                .putParam("headline", headline ? "1" : "0")
                .build()
                .resolveIntent(context);
    }

    public String getRouteName() {
        return "specials";
    }

    public static final class SpecialsBuilder {
        private String specialId;
        private boolean headline;

        public SpecialsBuilder() {
        }

        /**
         * Stores the long as decimal text, so 77L becomes "77".
         */
        public SpecialsBuilder setSpecialIdFromLong(long specialId) {
            this.specialId = String.valueOf(specialId);
            return this;
        }

        public SpecialsBuilder setSpecialId(String specialId) {
            this.specialId = specialId;
            return this;
        }

        public SpecialsBuilder setHeadline(boolean headline) {
            this.headline = headline;
            return this;
        }

        public Specials build() {
            return new Specials(this);
        }
    }
}
