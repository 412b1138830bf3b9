/*
 * Converts between a routing target with path "commentsub" and an object holding a numeric comment
 * id, a numeric sub id and a type string. parseRoute checks the route's content segments and
 * params, then fills a Builder that creates the instance. The fromRoute and fromIntent overrides
 * hand off to the parse methods. toIntent goes the other way, building a Route from the path,
 * comment id and type.
 */
package com.alnodor.news.core.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alnodor.news.core.Route;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

public class SubCommentSchemer extends Schemer {
    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsCommentType {}

    public int commentId;
    public int subId;
    public String type;

    /**
     * Private, so instances come only from Builder.build(), which copies the builder's current
     * values.
     */
    private SubCommentSchemer(Builder builder) {
        type = builder.type;
        commentId = builder.commentId;
        subId = builder.subId;
    }

    public SubCommentSchemer parseRoute(final Route route) {
        List<String> content = route.content;

        // A route without content segments yields null rather than an object, so callers must
        // handle null.
        if (content == null || content.isEmpty()) return null;

        // First segment is the comment id, an optional numeric second segment is the sub id.
        String commentId = content.get(0);
        int threadId = 0;
        if (content.size() > 1) {
            // A non-numeric second segment such as "abc" is skipped and the sub id stays 0.
            if (!TextUtils.isEmpty(content.get(1)) && TextUtils.isDigitsOnly(content.get(1))) {
                // A digits-only value beyond int range, such as "3000000000", leaves the sub id at 0.
                try {
                    threadId = Integer.parseInt(content.get(1));
                } catch (NumberFormatException e) {
                    threadId = 0;
                }
            }
        }
        // The comment id is checked after the sub id is parsed, so "12a" returns null whatever the
        // second segment holds.
        if (TextUtils.isEmpty(commentId) || !TextUtils.isDigitsOnly(commentId)) {
            return null;
        }
        Builder builder = new Builder();
        // The String overload checks the value again; "3000000000" passes the digits test but
        // fails to parse, leaving the new builder's comment id at 0.
        builder.setCommentId(commentId);
        builder.setSubId(threadId);
        Map<String, String> params = route.params;
        // The type is set only when params exist; with none it stays null.
        if (null != params && !params.isEmpty()) {
            return builder.setType(fromMap(params, "type")).build();
        }
        return builder.build();
    }

    public SubCommentSchemer parseIntent(final Intent intent) {
        // Calls the superclass version, not the override below, so the two methods do not call
        // each other.
        return (SubCommentSchemer) super.fromIntent(intent);
    }

    @Override
    public Schemer fromRoute(Route route) {
        return parseRoute(route);
    }

    @Override
    public Schemer fromIntent(Intent intent) {
        return parseIntent(intent);
    }

    @Override
    public String getPath() {
        return "commentsub";
    }

    public Intent toIntent(Context context) {
        // A null context gives a null intent instead of throwing.
        if (context == null) {
            return null;
        }
        Route route = new Route.Builder()
                .setPath(getPath())
                .setId(commentId)
                .addParam("type", type)
                .build();
        return route.toIntent(context);
    }

    public static final class Builder {
        private String type;
        private int commentId;
        private int subId;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setCommentId(String commentId) {
            // A value such as "-5" is not digits-only and is ignored.
            if (!TextUtils.isEmpty(commentId) && TextUtils.isDigitsOnly(commentId)) {
                try {
                    this.commentId = Integer.parseInt(commentId);
                } catch (NumberFormatException ignored) {
                    // Out of int range: keep the earlier value.
                }
            }
            return this;
        }

        public Builder setCommentId(int commentId) {
            this.commentId = commentId;
            return this;
        }

        public Builder setSubId(int subId) {
            this.subId = subId;
            return this;
        }

        public Builder setSubId(String subId) {
            // Non-digit or empty input leaves the earlier sub id.
            if (!TextUtils.isEmpty(subId) && TextUtils.isDigitsOnly(subId)) {
                this.subId = Integer.parseInt(subId);
            }
            return this;
        }

        public SubCommentSchemer build() {
            return new SubCommentSchemer(this);
        }
    }
}
