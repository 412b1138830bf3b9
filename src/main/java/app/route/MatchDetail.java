/*
 * Carries a match reference for the "match_detail" route. The id, type, target, extra and extraUrl
 * values travel as query parameters, and a MatchModel travels as the intent extra "match_model".
 * createIntent writes type as decimal text, and parseIntent6 converts it back only when the text
 * is a plain non-negative int. parse returns the receiver unchanged, so values are refilled
 * through parseIntent6 on an existing instance.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import com.alnodor.news.core.model.MatchModel;

public class MatchDetail extends BaseRoute<MatchDetail> {
    public String id;
    public int type;
    public MatchModel match;
    public String target;
    public String extra, extraUrl;

    private MatchDetail(MatchDetailBuilder builder) {
        this.id = builder.id;
        type = builder.type;
        match = builder.match;
        target = builder.target;
        extra = builder.extra;
        extraUrl = builder.extraUrl;
    }

    @Override
    public MatchDetail parse(DeepLink deepLink) {
        // The receiver comes back without reading the link; parseIntent6 does the reading.
        return this;
    }

    /**
     * Fills this instance in place. A null intent, or one with no data URI, returns null with no
     * changes. Otherwise id, target, extra, extraUrl and match are reassigned on every call, while
     * type keeps its value unless the link holds valid digits.
     */
    public MatchDetail parseIntent6(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data == null) {
            return null;
        } else {
            DeepLink deepLink = DeepLink.parse(data);
            this.id = getQueryString(deepLink, "id");
            String typeStr = getQueryString(deepLink, "type");
            // type changes only for all-digit text, otherwise it keeps its current value. Digits
            // beyond int range also keep the current value.
            if (!TextUtils.isEmpty(typeStr) && TextUtils.isDigitsOnly(typeStr)) {
                try {
                    type = Integer.parseInt(typeStr);
                } catch (NumberFormatException ignored) {
                }
            }
            // The model comes from the extras, not the URI. getParcelableExtra gives null when the
            // extra is absent, and that null replaces any earlier match.
            this.match = intent.getParcelableExtra("match_model");
            this.target = getQueryString(deepLink, "target");
            this.extra = getQueryString(deepLink, "extra");
            this.extraUrl = getQueryString(deepLink, "extraUrl");
        }
        return this;
    }

    public Intent createIntent(Context context) {
        // type is written with String.valueOf, so 3 becomes "3". A negative type such as -1
        // becomes "-1", which parseIntent6 rejects as non-digit, leaving the reader's existing
        // type in place.
        Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .putParam("id", id)
                .putParam("target", target)
                .putParam("type", String.valueOf(type))
                .putParam("extra", extra)
                .putParam("extraUrl", extraUrl)
                .build()
                .resolveIntent(context);
        // Returns the null from resolveIntent before the extra is attached.
        if (intent == null) {
            return intent;
        }
        intent.putExtra("match_model", match);
        return intent;
    }

    @NonNull
    public String getRouteName() {
        return "match_detail";
    }

    public static final class MatchDetailBuilder {
        private String id;


        private int type;
        private MatchModel match;
        private String target;
        private String extra;
        private String extraUrl;

        public MatchDetailBuilder() {
        }

        /**
         * Stores the long as decimal text, so 12345L becomes "12345", the same form parseIntent6
         * reads from links.
         */
        public MatchDetailBuilder setIdFromLong(long id) {
            this.id = String.valueOf(id);
            return this;
        }

        public MatchDetailBuilder setId(String id) {
            this.id = id;
            return this;
        }


        public MatchDetailBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public MatchDetailBuilder setMatch(MatchModel match) {
            this.match = match;
            return this;
        }

        public MatchDetailBuilder setTarget(String target) {
            this.target = target;
            return this;
        }

        public MatchDetailBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public MatchDetailBuilder setExtraUrl(String extraUrl) {
            this.extraUrl = extraUrl;
            return this;
        }

        public MatchDetail build() {
            return new MatchDetail(this);
        }
    }
}
