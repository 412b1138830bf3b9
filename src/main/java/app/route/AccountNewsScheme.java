/*
 * Converts an account news route between a scheme object and a deep link. toIntent writes the
 * fields into a link under the host from getHostName and has DeepLink resolve it into an Intent,
 * while parse reads a link back through AccountNewsSchemeBuilder. The builder holds values as they
 * are set, and the constructor copies each one across through the builder's static getters, so a
 * scheme is made by build(). The first path segment carries the account id, the rest travel as
 * query parameters, and booleans are written as "1" or "0".
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

import java.util.Map;

public class AccountNewsScheme extends BaseRoute<AccountNewsScheme> {

    /**
     * When true, toIntent skips every other field and resolves a bare link holding only the host.
     */
    public boolean fromWidget;

    public boolean quick;

    /**
     * Must be a non-empty digit string for parse to accept a link; toIntent returns null when it
     * is empty and fromWidget is false.
     */
    public String accountId;

    public String url;

    public String title;

    public String source;

    public String display;

    public boolean holdRead;

    public boolean headline;

    public boolean offline;

    /** The text shared with the article; the screen sets the app's own when none is given. */
    public String shareText;

    /**
     * Returns null when accountId is empty and the link is not from the widget; otherwise it
     * returns what resolveIntent gives for the built link.
     */
    public Intent toIntent(Context context) {
        // The widget case is checked before the account id, so a widget link works even with no id
        // set.
        if (fromWidget) {
            return new DeepLinkBuilder().setHost(getHostName()).build().resolveIntent(context);
        }
        if (TextUtils.isEmpty(accountId)) {
            return null;
        }
        // The keys written here are the ones parse reads back; for example quick=true and
        // headline=false become quick=1 and headline=0.
        return new DeepLinkBuilder().setHost(getHostName()).addPathSegment(accountId).putParam("quick", quick ? "1" : "0").putParam("headline", headline ? "1" : "0").putParam("offline", offline ? "1" : "0").putParam("hold_read", holdRead ? "1" : "0").putEncodedParam("url", url, true).putBooleanParam("from_widget", fromWidget).putParam("title", title).putParam("source", source).putParam("display", display).build().resolveIntent(context);
    }

    public String getHostName() {
        return "acount_news";
    }

    /**
     * Copies the builder's values one by one; shareText is not among them, so it keeps its default
     * until assigned directly.
     */
    public AccountNewsScheme(AccountNewsSchemeBuilder builder) {
        accountId = AccountNewsSchemeBuilder.getAccountId(builder);
        url = AccountNewsSchemeBuilder.getUrl(builder);
        title = AccountNewsSchemeBuilder.getTitle(builder);
        source = AccountNewsSchemeBuilder.getSource(builder);
        display = AccountNewsSchemeBuilder.getDisplay(builder);
        holdRead = AccountNewsSchemeBuilder.getHoldRead(builder);
        quick = AccountNewsSchemeBuilder.getQuick(builder);
        headline = AccountNewsSchemeBuilder.getHeadline(builder);
        offline = AccountNewsSchemeBuilder.getOffline(builder);
        fromWidget = AccountNewsSchemeBuilder.getFromWidget(builder);
    }

    /**
     * Returns null unless the first path segment is a digit-only account id: "123" yields a
     * scheme, while "12a" or a link with no path yields null.
     */
    @Override
    public AccountNewsScheme parse(DeepLink deepLink) {
        AccountNewsSchemeBuilder schemeBuilder = new AccountNewsSchemeBuilder();
        if (deepLink.pathSegments == null || deepLink.pathSegments.isEmpty()) {
            return null;
        }
        // Only the first segment is read; any further segments are ignored.
        String accountId = deepLink.pathSegments.get(0);
        if (TextUtils.isEmpty(accountId) || !TextUtils.isDigitsOnly(accountId)) {
            return null;
        }
        schemeBuilder.setAccountId(accountId);
        Map<String, String> params = deepLink.params;
        // A link with an account id but no query parameters still yields a scheme, with all flags
        // false and all strings null.
        if (params == null || params.isEmpty()) {
            return schemeBuilder.build();
        }
        // The result for a key missing from params is decided by getBoolean or getString; the keys
        // mirror those written by toIntent.
        return schemeBuilder.setQuick(getBoolean(params, "quick")).setHeadline(getBoolean(params, "headline")).setOffline(getBoolean(params, "offline")).setHoldRead(getBoolean(params, "hold_read")).setUrl(getString(params, "url")).setTitle(getString(params, "title")).setSource(getString(params, "source")).setFromWidget(getBoolean(params, "from_widget")).setDisplay(getString(params, "display")).build();
    }

    /**
     * Collects values for one AccountNewsScheme; the setters return the builder for chaining and
     * do no checks, so the account id is validated in parse instead.
     */
    public final static class AccountNewsSchemeBuilder {

        public boolean fromWidget;

        public boolean quick;

        public String url;

        public String title;

        public String source;

        public String display;

        public boolean holdRead;

        public boolean headline;

        public boolean offline;

        public String accountId;

        public AccountNewsSchemeBuilder setFromWidget(boolean v) {
            fromWidget = v;
            return this;
        }


        public AccountNewsSchemeBuilder setQuick(boolean v) {
            quick = v;
            return this;
        }

        public AccountNewsSchemeBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public AccountNewsSchemeBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AccountNewsSchemeBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public AccountNewsSchemeBuilder setDisplay(String display) {
            this.display = display;
            return this;
        }

        public AccountNewsSchemeBuilder setHoldRead(boolean holdRead) {
            this.holdRead = holdRead;
            return this;
        }

        public AccountNewsSchemeBuilder setHeadline(boolean headline) {
            this.headline = headline;
            return this;
        }

        public AccountNewsSchemeBuilder setOffline(boolean offline) {
            this.offline = offline;
            return this;
        }

        public AccountNewsSchemeBuilder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * These static accessors are how the scheme's constructor reads the builder's fields.
         */
        public static String getAccountId(AccountNewsSchemeBuilder builder) {
            return builder.accountId;
        }

        public static String getUrl(AccountNewsSchemeBuilder builder) {
            return builder.url;
        }

        public static boolean getFromWidget(AccountNewsSchemeBuilder builder) {
            return builder.fromWidget;
        }

        public static String getTitle(AccountNewsSchemeBuilder builder) {
            return builder.title;
        }

        public static String getSource(AccountNewsSchemeBuilder builder) {
            return builder.source;
        }

        public static String getDisplay(AccountNewsSchemeBuilder builder) {
            return builder.display;
        }

        public static boolean getHoldRead(AccountNewsSchemeBuilder builder) {
            return builder.holdRead;
        }

        public static boolean getQuick(AccountNewsSchemeBuilder builder) {
            return builder.quick;
        }

        public static boolean getHeadline(AccountNewsSchemeBuilder builder) {
            return builder.headline;
        }

        public static boolean getOffline(AccountNewsSchemeBuilder builder) {
            return builder.offline;
        }

        public AccountNewsScheme build() {
            return new AccountNewsScheme(this);
        }
    }
}
