/*
 * Builds and reads back links to one column, on host "columns". buildIntent puts the column id in
 * the first path segment and the headline flag in a query param. parse reads both back through a
 * Builder.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.config2.DeepLink;

/**
 * 专栏详情 Route
 */
public class ColumnsRoute extends BaseRoute<ColumnsRoute> {

    public String columnId; //专栏id
    public boolean headline;

    public Intent buildIntent(Context context) {
        if (context == null) return null;
        // With no id there would be no path segment, and parse would reject the link, so no intent
        // is built.
        if (TextUtils.isEmpty(columnId)) return null;
        return new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .addPathSegment(columnId)
                .putParam("headline", headline ? "1" : "0")
                .build()
                .resolveIntent(context);
    }

    public String getAction() {
        return "columns";
    }

    @Override
    public ColumnsRoute parse(DeepLink deepLink) {
        // A link without a first path segment has no column id, so parse returns null.
        if (deepLink.pathSegments == null || deepLink.pathSegments.isEmpty()) return null;
        String columnId2 = deepLink.pathSegments.get(0);
        if (TextUtils.isEmpty(columnId2)) return null;
        return new ColumnsRoute.Builder()
                .setColumnId(columnId2)
                .setHeadline(getQueryBoolean(deepLink, "headline"))
                .build();
    }

    public ColumnsRoute(Builder builder) {
        columnId = builder.columnId;
        headline = builder.headline;
    }

    public static final class Builder {
        public String columnId; //专栏id
        public boolean headline;

        public Builder() {
        }

        public ColumnsRoute build() {
            return new app.route.ColumnsRoute(this);
        }

        /**
         * Stores the decimal text of the number; for example, 42 becomes "42".
         */
        public Builder setColumnIdFromLong(long columnId_) {
            this.columnId = String.valueOf(columnId_);
            return this;
        }

        public Builder setColumnId(String columnId_) {
            this.columnId = columnId_;
            return this;
        }

        public Builder setHeadline(boolean headline_) {
            this.headline = headline_;
            return this;
        }
    }

}
