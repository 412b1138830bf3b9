/*
 * Maps a "team" link whose first path segment is a numeric team id. parse accepts only a
 * non-empty, all-digit first segment and builds a new instance from it, and createIntent writes
 * teamId back as that segment. The id stays a string and is never converted to a number, so ids
 * longer than int or long range pass through as they are.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

import java.util.List;

public class TeamRoute extends BaseRoute<TeamRoute> {
    public String teamId;

    private TeamRoute(TeamBuilder builder) {
        this.teamId = builder.teamId;
    }

    @Override
    public TeamRoute parse(DeepLink deepLink) {
        List<String> pathSegments = deepLink.pathSegments;
        if (pathSegments == null || pathSegments.isEmpty()) {
            return null;
        }
        String teamId = deepLink.pathSegments.get(0);
        // Ids such as "-3" or "abc" are rejected with null. "007" is accepted and keeps its
        // leading zeros.
        if (TextUtils.isEmpty(teamId)
                || !TextUtils.isDigitsOnly(teamId)) {
            return null;
        }
        return new TeamBuilder()
                .setTeamId(teamId)
                .build();
    }

    public Intent createIntent(Context context) {
        // A null context yields null before any link is built.
        if (context == null) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .addPathSegment(teamId)
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getRouteName() {
        return "team";
    }

    public static final class TeamBuilder {
        private String teamId;

        public TeamBuilder() {
        }

        /**
         * The long becomes decimal text without the digit check, so -1L is stored as "-1", which
         * parse would refuse.
         */
        public TeamBuilder setTeamIdFromLong(long teamId) {
            this.teamId = String.valueOf(teamId);
            return this;
        }

        public TeamBuilder setTeamId(String teamId) {
            // Empty or non-digit ids are ignored, leaving teamId at its previous value, which is
            // null if it was never set.
            if (!TextUtils.isEmpty(teamId)
                    && TextUtils.isDigitsOnly(teamId)) {
                this.teamId = teamId;
            }
            return this;
        }

        public TeamRoute build() {
            return new TeamRoute(this);
        }
    }
}
