/*
 * Carries six string values (type, title, url, color, id and template) between a "web_browser"
 * deep link's query parameters and a route object. parse reads each parameter with getQueryString
 * into the Builder. toIntent writes them back under the same names and resolves the link into an
 * Intent. The class mirrors WebRoute field for field and differs in the host name and in which
 * parameters go through putEncodedParam.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

public class WebBrowserRoute extends BaseRoute<WebBrowserRoute> {
    /**
     * Taken from the "type" query parameter; not the same as getType(), which is always the host
     * "web_browser".
     */
    public String type;
    public String title;
    public String template;
    public String url;
    public String color;
    public String id;

    @NonNull
    public String getType() {
        return "web_browser";
    }

    @Override
    public WebBrowserRoute parse(DeepLink deepLink) {
        // Each setter fills a separate field, so the order of these calls does not matter.
        return new WebBrowserRoute.Builder()
                .setType(getQueryString(deepLink, "type"))
                .setTitle(getQueryString(deepLink, "title"))
                .setUrl(getQueryString(deepLink, "url"))
                .setColor(getQueryString(deepLink, "color"))
                .setId(getQueryString(deepLink, "id"))
                .setTemplate(getQueryString(deepLink, "template"))
                .build();
    }

    public Intent toIntent(Context context) {
        // Unlike NewsVideoRoute, no field is required here; any of them may be null when the link
        // is built.
        if (context == null) {
            return null;
        }
        // Only url and template go through putEncodedParam here, while title and color use
        // putParam; WebRoute treats title and color differently.
        return new DeepLink.DeepLinkBuilder()
                .setHost(getType())
                .putParam("type", type)
                .putParam("title", title)
                .putParam("color", color)
                .putParam("id", id)
                .putEncodedParam("url", url, true)
                .putEncodedParam("template", template, true)
                .build()
                .resolveIntent(context);
    }

    /**
     * Copies every Builder field one to one.
     */
    public WebBrowserRoute(Builder builder) {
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

        public WebBrowserRoute build() {
            return new WebBrowserRoute(this);
        }
    }
}
