/*
 * Route to host "staff" that can carry a URL and a title. Without a url, buildIntent emits the
 * bare host link and drops the title. With a url, both values are sent encoded. parse never
 * returns null: with no params it gives a route with both fields null, and otherwise it takes url
 * and title straight from the params map.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

public class StaffRoute extends BaseRoute<StaffRoute> {

    public String url;
    public String title;

    public Intent buildIntent(Context context) {
        if (context == null) return null;
        // A title alone is not sent; it travels only together with a url.
        if (TextUtils.isEmpty(url)) {
            return new DeepLink.DeepLinkBuilder()
                    .setHost(getAction())
                    .build()
                    .resolveIntent(context);
        }
        // url and title go through putEncodedParam because they are free text and a link whose own
        // escapes would otherwise be decoded twice when the link is parsed.
        return new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .putEncodedParam("url", url, true)
                .putEncodedParam("title", title, true)
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getAction() {
        return "staff";
    }

    @Override
    public StaffRoute parse(DeepLink deepLink) {
        // An empty or missing params map still yields a route, with url and title both null.
        if (deepLink.params == null || deepLink.params.isEmpty()) return new Builder().build();
        // Read from the map directly; an absent key gives null, the same as getQueryString would.
        String url = deepLink.params.get("url");
        String title = deepLink.params.get("title");
        return new Builder()
                .setUrl(url)
                .setTitle(title)
                .build();
    }

    public StaffRoute(Builder builder) {
        url = builder.url;
        title = builder.title;
    }

    public static final class Builder {
        public String url;
        public String title;

        public Builder() {
        }

        public StaffRoute build() {
            return new app.route.StaffRoute(this);
        }

        public Builder setTitle(String title_) {
            this.title = title_;
            return this;
        }

        public Builder setUrl(String url_) {
            this.url = url_;
            return this;
        }
    }
}
