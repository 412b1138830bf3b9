/*
 * Sends a news model, a type string and a OnePageModel to the "video_stream" screen as Intent
 * extras under "NEWS_MODEL", "TYPE" and "ONE_PAGE". toIntent resolves a host-only link and
 * attaches them. fromIntent copies them back into this same instance. parse returns this
 * untouched, so the data only travels through extras.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import com.quaderel.news.model.gson.NewsGsonModel;
import com.alnodor.news.core.model.OnePageModel;

/**
 * @see DeepLink
 */
public class VideoStreamRoute extends BaseRoute<VideoStreamRoute> {
    public NewsGsonModel newsModel;
    /**
     * A free value sent as the "TYPE" extra; it is separate from getType(), which always gives the
     * fixed host "video_stream".
     */
    public String type;
    public OnePageModel onePage;

    @NonNull
    public String getType() {
        return "video_stream";
    }

    @Override
    public VideoStreamRoute parse(DeepLink deepLink) {
        // The link carries no data for this route, so the current instance is reused as it is.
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
        intent.putExtra("NEWS_MODEL", newsModel);
        // Keys must match those read in fromIntent.
        intent.putExtra("TYPE", type);
        intent.putExtra("ONE_PAGE", onePage);
        return intent;
    }

    /**
     * Mutates and returns this; any missing extra leaves its field null.
     */
    public VideoStreamRoute fromIntent(Intent intent) {
        this.newsModel = intent.getParcelableExtra("NEWS_MODEL");
        this.type = intent.getStringExtra("TYPE");
        this.onePage = intent.getParcelableExtra("ONE_PAGE");
        return this;
    }

    public VideoStreamRoute(Builder builder) {
        this.newsModel = builder.newsModel;
        this.type = builder.type;
        this.onePage = builder.onePage;
    }

    public static final class Builder {
        public NewsGsonModel newsModel;
        public String type;
        public OnePageModel onePage;

        public Builder() {
        }

        public Builder setNewsModel(NewsGsonModel newsModel) {
            this.newsModel = newsModel;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setOnePage(OnePageModel onePage) {
            this.onePage = onePage;
            return this;
        }

        public VideoStreamRoute build() {
            return new VideoStreamRoute(this);
        }
    }
}
