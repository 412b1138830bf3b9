/*
 * Maps "offline_news" deep links to a route with an integer id, and back. parse takes the first
 * path segment, replaces empty or non-digit text with "0", and hands it to Builder.setIdText to
 * parse. A path like "abc" therefore becomes id 0 instead of being rejected, while a link with no
 * path still gives null.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import java.util.List;

public class OfflineNewsRoute extends BaseRoute<OfflineNewsRoute> {
    /**
     * Stays 0 when no valid digits were supplied.
     */
    public int id;

    @NonNull
    public String getType() {
        return "offline_news";
    }

    @Override
    public OfflineNewsRoute parse(DeepLink deepLink) {
        final List<String> pathSegments = deepLink.pathSegments;
        if (pathSegments == null || pathSegments.isEmpty()) {
            return null;
        }
        String idText = deepLink.pathSegments.get(0);
        if (TextUtils.isEmpty(idText) || !TextUtils.isDigitsOnly(idText)) {
            idText = "0";
        }
        return new Builder()
            .setIdText(idText)
                .build();
    }

    /**
     * No id check is made here, so an id of 0 is written as the path segment "0".
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
                .setHost(getType())
                .addPathSegment(String.valueOf(id))
                .build()
                .resolveIntent(context);
    }

    public OfflineNewsRoute(Builder builder) {
        this.id = builder.id;
    }

    public static final class Builder {
        public int id;

        public Builder() {
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        /**
         * Repeats the digit check so direct callers with bad text leave id unchanged;
         * Integer.parseInt still throws NumberFormatException for digits beyond int range, e.g.
         * "3000000000".
         */
        public Builder setIdText(String id) {
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                this.id = Integer.parseInt(id);
            }
            return this;
        }
        public OfflineNewsRoute build() {
            return new OfflineNewsRoute(this);
        }
    }
}
