/*
 * Opens the "news_image_gallery" route with a NewsGsonModel and an int index, both sent as intent
 * extras ("NEWS_MODEL" and "index") rather than link parameters. createIntent attaches them to a
 * host-only link, and parseIntent5 reads them back into the receiver under the same keys. parse
 * returns the receiver unchanged.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import com.quaderel.news.model.gson.NewsGsonModel;

public class NewsImageGallery extends BaseRoute<NewsImageGallery> {
    public NewsGsonModel news;
    public int index;

    private NewsImageGallery(NewsImageGalleryBuilder builder) {
        this.news = builder.news;
        this.index = builder.index;
    }

    @Override
    public NewsImageGallery parse(DeepLink deepLink) {
        return this;
    }

    public NewsImageGallery parseIntent5(Intent intent) {
        // The intent is dereferenced directly, so callers must pass a non-null one. A missing
        // model extra sets news to null.
        news = intent.getParcelableExtra("NEWS_MODEL");
        // When the extra is absent, index falls back to 0 rather than keeping its earlier value.
        index = intent.getIntExtra("index", 0);
        return this;
    }

    public Intent createIntent(Context context) {
        // A null context yields null before any link is built.
        if (context == null) {
            return null;
        }
        Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .build()
                .resolveIntent(context);
        // These keys match the ones parseIntent5 reads, so the pair round-trips through the
        // intent.
        intent.putExtra("NEWS_MODEL", news);
        intent.putExtra("index", index);
        return intent;
    }

    @NonNull
    public String getRouteName() {
        return "news_image_gallery";
    }

    public static final class NewsImageGalleryBuilder {
        private NewsGsonModel news;
        private int index;

        public NewsImageGalleryBuilder() {
        }

        public NewsImageGalleryBuilder setNews(NewsGsonModel news) {
            this.news = news;
            return this;
        }

        public NewsImageGalleryBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public NewsImageGallery build() {
            return new NewsImageGallery(this);
        }
    }
}
