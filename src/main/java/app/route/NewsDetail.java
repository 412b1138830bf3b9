/*
 * Holds a NewsGsonModel that arrives as the intent extra "NEWS_MODEL". parse returns the receiver
 * unchanged, and parseIntent7 fills news in place.
 */
package app.route;

import android.content.Intent;

import app.config2.DeepLink;

import com.quaderel.news.model.gson.NewsGsonModel;

public class NewsDetail extends BaseRoute<NewsDetail> {
    public NewsGsonModel news;

    private NewsDetail(NewsDetailBuilder builder) {
        this.news = builder.news;
    }

    @Override
    public NewsDetail parse(DeepLink deepLink) {
        return this;
    }

    public NewsDetail parseIntent7(Intent intent) {
        // The intent is dereferenced without a check, so callers must pass a non-null one. An
        // absent extra sets news to null.
        news = intent.getParcelableExtra("NEWS_MODEL");
        return this;
    }

    public static final class NewsDetailBuilder {
        private NewsGsonModel news;

        public NewsDetailBuilder() {
        }

        public NewsDetail build() {
            return new NewsDetail(this);
        }
    }


}
