/*
 * Moves a video url and its type between a scheme and a deep link with host "online_video".
 * toIntent writes the url through putEncodedParam and the type as a plain parameter. parse reads
 * both back and rejects the link when the url is missing. The builder setters store values without
 * checks, so the url test lives in parse.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class OnlineVideoScheme extends BaseRoute<OnlineVideoScheme> {

    public String url;

    public String type;

    public OnlineVideoScheme(OnlineVideoSchemeBuilder builder) {
        url = OnlineVideoSchemeBuilder.getUrl(builder);
        type = OnlineVideoSchemeBuilder.getType(builder);
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        // The url goes through putEncodedParam with the flag true while the type uses putParam, so
        // the two values take different encoding paths.
        return new DeepLinkBuilder().setHost(getHostName()).putEncodedParam("url", url, true).putParam("type", type).build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        return "online_video";
    }

    /**
     * No parameters means no url, so the link is rejected early with null.
     */
    @Override
    public OnlineVideoScheme parse(DeepLink deepLink) {
        if (deepLink.params == null || deepLink.params.isEmpty()) {
            return null;
        }
        OnlineVideoSchemeBuilder builder = new OnlineVideoSchemeBuilder().setUrl(getQueryString(deepLink, "url")).setType(getQueryString(deepLink, "type"));
        // A link with a type but an empty url also yields null; only the url is required.
        if (TextUtils.isEmpty(OnlineVideoSchemeBuilder.getUrl(builder))) {
            return null;
        }
        return builder.build();
    }

    public final static class OnlineVideoSchemeBuilder {

        public String url;

        public String type;

        public OnlineVideoSchemeBuilder setUrl(String s) {
            url = s;
            return this;
        }

        public OnlineVideoSchemeBuilder setType(String s) {
            type = s;
            return this;
        }

        public static String getUrl(OnlineVideoSchemeBuilder schemeBuilder) {
            return schemeBuilder.url;
        }

        public static String getType(OnlineVideoSchemeBuilder schemeBuilder) {
            return schemeBuilder.type;
        }

        public OnlineVideoScheme build() {
            return new OnlineVideoScheme(this);
        }
    }
}
