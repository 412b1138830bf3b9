/*
 * Turns a player rating page into a deep link and back. toIntent writes the host
 * player_rating_detail, the player id as the first path segment, and name, type and relocate_id as
 * parameters. parse reads the same names from a link into a new instance through Builder. Both
 * directions share these parameter names, so renaming one on one side breaks the round trip.
 */
package com.alnodor.news.core.scheme;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

import app.config2.DeepLink;

import app.route.BaseRoute;

/**
 * Route for a player's rating page and its comments. The path segment is the player id; the
 * query carries the player name, the type ("ratingcomment", "ratingpush") and the comment to
 * scroll to (relocate_id).
 */
public class PlayerRatingDetailSchemer extends BaseRoute<PlayerRatingDetailSchemer> {
    public String id;
    public String playerName;
    public String type;
    public String relocateId;

    /**
     * Copies the builder's four fields one to one; the builder stays free to be reused or dropped.
     */
    public PlayerRatingDetailSchemer(Builder builder) {
        this.id = builder.id;
        this.playerName = builder.playerName;
        this.type = builder.type;
        this.relocateId = builder.relocateId;
    }

    /**
     * Returns null without a context, otherwise the built link resolved against it. Null fields
     * are handed to the link builder unchanged.
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
                .setHost(getHost())
                .addPathSegment(id)
                .putParam("name", playerName)
                .putParam("type", type)
                .putParam("relocate_id", relocateId)
                .build().resolveIntent(context);
    }

    @NonNull
    public String getHost() {
        return "player_rating_detail";
    }

    @Override
    public PlayerRatingDetailSchemer parse(DeepLink deepLink) {
        List<String> segments = deepLink.pathSegments;
        if (segments == null || segments.isEmpty()) {
            return null;
        }
        return new Builder().setPlayerId(segments.get(0))
                .setPlayerName(getString(deepLink.params, "name"))
                .setType(getString(deepLink.params, "type"))
                .setRelocateId(getString(deepLink.params, "relocate_id"))
                .build();
    }

    /**
     * Collects the fields one setter at a time; each setter returns the builder so the calls chain
     * as in parse.
     */
    public static final class Builder {
        public String id;
        public String playerName;
        public String type;
        public String relocateId;

        public Builder setPlayerId(String id) {
            this.id = id;
            return this;
        }

        public Builder setPlayerName(String playerName) {
            this.playerName = playerName;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setRelocateId(String relocateId) {
            this.relocateId = relocateId;
            return this;
        }

        public PlayerRatingDetailSchemer build() {
            return new PlayerRatingDetailSchemer(this);
        }
    }
}
