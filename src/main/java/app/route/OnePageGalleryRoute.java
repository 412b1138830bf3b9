/*
 * Sends a OnePageModel, an index and an id to the "one_page_image_gallery" screen as Intent
 * extras. toIntent resolves a host-only link and attaches them under "MODEL", "index" and "id".
 * Unlike the builder-based parse in other routes, parse returns this unchanged, and fromIntent
 * fills the current instance in place instead of creating a new one. The Builder has no id setter,
 * so id is set only by assigning the field or through fromIntent.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import com.alnodor.news.core.model.OnePageModel;

public class OnePageGalleryRoute extends BaseRoute<OnePageGalleryRoute> {
    public OnePageModel model;
    public int index;
    public int id;

    @NonNull
    public String getType() {
        return "one_page_image_gallery";
    }

    @Override
    public OnePageGalleryRoute parse(DeepLink deepLink) {
        // The link's contents are not read, so the fields keep whatever they held before.
        return this;
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        final Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getType())
                .build()
                .resolveIntent(context);
        intent.putExtra("MODEL", model);
        // "index" and "id" are lowercase, unlike "MODEL"; fromIntent has to use the same spelling.
        intent.putExtra("index", index);
        intent.putExtra("id", id);
        return intent;
    }

    public OnePageGalleryRoute fromIntent(Intent intent) {
        // Overwrites this instance; a missing model gives null and missing ints give 0.
        this.model = intent.getParcelableExtra("MODEL");
        this.index = intent.getIntExtra("index", 0);
        this.id = intent.getIntExtra("id", 0);
        return this;
    }

    public OnePageGalleryRoute(Builder builder) {
        this.model = builder.model;
        this.index = builder.index;
        this.id = builder.id;
    }

    public static final class Builder {
        public int index;
        public int id;
        public OnePageModel model;

        public Builder() {
        }

        public Builder setModel(OnePageModel onePageModel) {
            this.model = onePageModel;
            return this;
        }

        public Builder setIndex(int index) {
            this.index = index;
            return this;
        }

        public OnePageGalleryRoute build() {
            return new OnePageGalleryRoute(this);
        }
    }
}
