/*
 * Carries six string values (type, title, url, color, id and template) between a "web" deep link's
 * query parameters and a route object. parse reads each one with getQueryString into the Builder.
 * toIntent writes them back under the same names and resolves the link into an Intent. The class
 * has the same fields as WebBrowserRoute and differs only in its host and in routing title and
 * color through putEncodedParam as well.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

public class WebRoute extends BaseRoute<WebRoute> {
    /**
     * Read from the "type" query parameter; not the value of getType(), which always returns the
     * host "web".
     */
    public String type;
    public String title;
    public String template;
    public String url;
    public String color;
    public String id;

    @NonNull
    public String getType() {
        return "web";
    }

    @Override
    public WebRoute parse(DeepLink deepLink) {
        // The parameter names here must match the keys written in toIntent, or values are lost
        // between the two.
        return new WebRoute.Builder()
                .setType(getQueryString(deepLink, "type"))
                .setTitle(getQueryString(deepLink, "title"))
                .setUrl(getQueryString(deepLink, "url"))
                .setColor(getQueryString(deepLink, "color"))
                .setId(getQueryString(deepLink, "id"))
                .setTemplate(getQueryString(deepLink, "template"))
                .build();
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        // title, color, url and template all use putEncodedParam with true; only type and id go
        // through putParam.
        return new DeepLink.DeepLinkBuilder()
                .setHost(getType())
                .putParam("type", type)
                .putEncodedParam("title", title, true)
                .putEncodedParam("color", color, true)
                .putParam("id", id)
                .putEncodedParam("url", url, true)
                .putEncodedParam("template", template, true)
                .build()
                .resolveIntent(context);
    }

    /**
     * Copies each Builder field with no checks, so null values pass through unchanged.
     */
    public WebRoute(Builder builder) {
        this.type = builder.type;
        this.title = builder.title;
        this.template =builder.template;
        this.url = builder.url;
        this.color = builder.color;
        this.id = builder.id;
    }

    public static final class Builder {
        public String type;
        public String title;
        public String template;
        public String url;
        public String color;
        public String id;

        public Builder() {
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTemplate(String template) {
            this.template = template;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public WebRoute build() {
            return new WebRoute(this);
        }
    }
}
