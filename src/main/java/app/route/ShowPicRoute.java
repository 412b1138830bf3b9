/*
 * Route to host "show_pic" that moves an image URL list, a thumbnail list and a start index as
 * intent extras, not as link params. buildIntent writes the extras. readIntent fills this instance
 * from them and returns null when there are no URLs. parse returns this, so the link's contents
 * are not used.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import java.util.ArrayList;

/**
 * 显示图片 Route
 */
public class ShowPicRoute extends BaseRoute<ShowPicRoute> {

    public ArrayList<String> urls;
    public ArrayList<String> thumbs;
    public int index;

    public Intent buildIntent(Context context) {
        if (context == null) return null;
        Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .build()
                .resolveIntent(context);
        // Both lists are put as they are, so thumbs may travel as null.
        intent.putStringArrayListExtra("urls", urls);
        intent.putStringArrayListExtra("thumbs", thumbs);
        intent.putExtra("index", index);
        return intent;
    }

    @NonNull
    public String getAction() {
        return "show_pic";
    }

    public ShowPicRoute readIntent(Intent intent) {
        urls = intent.getStringArrayListExtra("urls");
        // The urls field has already been overwritten before null is returned here, so the
        // instance is changed even on failure.
        if (urls == null || urls.isEmpty()) return null;
        thumbs = intent.getStringArrayListExtra("thumbs");
        // An absent index extra defaults to 0, the first image.
        index = intent.getIntExtra("index", 0);
        return this;
    }

    @Override
    public ShowPicRoute parse(DeepLink deepLink) {
        return this;
    }

    public ShowPicRoute(Builder builder) {
        urls = builder.urls;
        thumbs = builder.thumbs;
        index = builder.index;
    }

    public static final class Builder {
        public ArrayList<String> urls;
        public ArrayList<String> thumbs;
        public int index;

        public Builder() {
        }

        public ShowPicRoute build() {
            return new ShowPicRoute(this);
        }

        public Builder setUrls(ArrayList<String> urls_) {
            this.urls = urls_;
            return this;
        }

        public Builder addUrl(String url_) {
            // The list is created on first use. After setUrls, this appends to the caller's list
            // itself, because setUrls does not copy it.
            if (this.urls == null) this.urls = new ArrayList<>();
            this.urls.add(url_);
            return this;
        }

        public Builder setThumbs(ArrayList<String> thumbs_) {
            this.thumbs = thumbs_;
            return this;
        }

        /**
         * The index is not checked against the size of urls here.
         */
        public Builder setIndex(int index_) {
            this.index = index_;
            return this;
        }
    }

}
