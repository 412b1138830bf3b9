/*
 * Carries a label and an api string read from a link's query parameters, plus a RankingGsonModel
 * taken from the intent extra "model". parseIntent3 fills all three into the receiver, and parse
 * returns the receiver unchanged.
 */
package app.route;

import android.content.Intent;
import android.net.Uri;

import app.config2.DeepLink;

import com.quaderel.news.model.gson.RankingGsonModel;

public class Ranking extends BaseRoute<Ranking> {
    public String label;
    public String api;
    public RankingGsonModel ranking;

    private Ranking(RankingBuilder builder) {
        this.api = builder.api;
        this.label = builder.label;
    }

    @Override
    public Ranking parse(DeepLink deepLink) {
        return this;
    }

    /**
     * A null intent, or one with no data URI, returns null and leaves the fields untouched.
     * Otherwise label, api and ranking are each reassigned on every call.
     */
    public Ranking parseIntent3(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data == null) {
            return null;
        } else {
            DeepLink deepLink = DeepLink.parse(data);
            // label is read from the query key spelled "lable", so links must use that spelling.
            this.label = getQueryString(deepLink, "lable");
            this.api = getQueryString(deepLink, "api");
            // An absent "model" extra sets ranking to null.
            ranking = intent.getParcelableExtra("model");
        }
        return this;
    }

    public static final class RankingBuilder {
        private String label;
        private String api;

        public RankingBuilder() {
        }

        public Ranking build() {
            return new Ranking(this);
        }
    }
}
