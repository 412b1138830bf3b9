/*
 * Sends a OnePageModel, an integer id and a position to the "one_page_detail" screen as Intent
 * extras under "ONE_PAGE_MODEL", "ID" and "POSITION". toIntent resolves a host-only link and
 * attaches the extras; fromIntent reads the same keys onto the instance returned by parseIntent.
 * parse ignores the link, so a plain link gives a null model, id 0 and position -1.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.config2.DeepLink;

import com.alnodor.news.core.model.OnePageModel;

public class OnePageDetailRoute extends BaseRoute<OnePageDetailRoute> {
    public OnePageModel onePageModel;
    public int id;
    /**
     * -1 marks an unset position, both as the Builder default and as the fallback in fromIntent.
     */
    public int position;

    public String getType() {
        return "one_page_detail";
    }

    @Override
    public OnePageDetailRoute parse(DeepLink deepLink) {
        return new Builder()
                .build();
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        final Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getType())
                .build()
                .resolveIntent(context);
        intent.putExtra("ONE_PAGE_MODEL", onePageModel);
        // Extra keys must match fromIntent exactly, including case.
        intent.putExtra("ID", id);
        intent.putExtra("POSITION", position);
        return intent;
    }

    public OnePageDetailRoute fromIntent(Intent intent) {
        OnePageDetailRoute instance = super.parseIntent(intent);
        instance.onePageModel = intent.getParcelableExtra("ONE_PAGE_MODEL");
        instance.id = intent.getIntExtra("ID", 0);
        // This default matches the Builder's -1, so a missing extra looks the same as a route
        // built without setPosition.
        instance.position = intent.getIntExtra("POSITION", -1);
        return instance;
    }

    public OnePageDetailRoute(Builder builder) {
        this.onePageModel = builder.onePageModel;
        this.id = builder.id;
        this.position = builder.position;
    }

    public static final class Builder {
        public OnePageModel onePageModel;
        public int id;
        /**
         * Starts at -1 instead of Java's 0, so position 0 can be told apart from no position.
         */
        public int position = -1;

        public Builder() {
        }

        public Builder setOnePageModel(OnePageModel onePageModel) {
            this.onePageModel = onePageModel;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public OnePageDetailRoute build() {
            return new OnePageDetailRoute(this);
        }
    }
}
