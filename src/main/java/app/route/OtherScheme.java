/*
 * Routes a numeric value carried as the first path segment of a link with host "other". Both parse
 * and OtherSchemeBuilder.setNumber accept only non-empty digit strings, and the scheme copies the
 * number from the builder.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class OtherScheme extends BaseRoute<OtherScheme> {

    public String number;

    public OtherScheme(OtherSchemeBuilder builder) {
        number = OtherSchemeBuilder.getNumber(builder);
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        // The number is the only path segment.
        return new DeepLinkBuilder().setHost(getHostName()).addPathSegment(number).build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        return "other";
    }

    @Override
    public OtherScheme parse(DeepLink deepLink) {
        if (deepLink.pathSegments == null || deepLink.pathSegments.isEmpty()) {
            return null;
        }
        String number = deepLink.pathSegments.get(0);
        // Returns null for "" or for values such as "12x"; "123" passes.
        if (TextUtils.isEmpty(number) || !TextUtils.isDigitsOnly(number)) {
            return null;
        }
        return new OtherSchemeBuilder().setNumber(number).build();
    }

    public final static class OtherSchemeBuilder {

        public String number;

        public OtherSchemeBuilder setNumber(String s) {
            // Invalid input is dropped without notice and number keeps its earlier value, which is
            // null on a fresh builder; build still returns a scheme.
            if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                number = s;
            }
            return this;
        }

        public static String getNumber(OtherSchemeBuilder schemeBuilder) {
            return schemeBuilder.number;
        }

        public OtherScheme build() {
            return new OtherScheme(this);
        }
    }
}
