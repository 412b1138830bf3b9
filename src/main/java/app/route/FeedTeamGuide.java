/*
 * Opens the "feed_team_guide" route with a host-only link and attaches teamGuide as the intent
 * extra "model". parse returns the receiver unchanged, and instances come only from
 * FeedTeamGuideBuilder.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.config2.DeepLink;

import com.quaderel.news.model.TeamGuideModel;

public class FeedTeamGuide extends BaseRoute<FeedTeamGuide> {
    public TeamGuideModel teamGuide;

    private FeedTeamGuide(FeedTeamGuideBuilder builder) {
        this.teamGuide = builder.teamGuide;
    }

    @Override
    public FeedTeamGuide parse(DeepLink deepLink) {
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .build()
                .resolveIntent(context);
        // Returns the null from resolveIntent before the extra is attached.
        if (intent == null) {
            return intent;
        }
        // The model goes as an extra because the link carries no parameters for it.
        intent.putExtra("model", teamGuide);
        return intent;
    }

    public String getRouteName() {
        return "feed_team_guide";
    }

    public static final class FeedTeamGuideBuilder {
        private TeamGuideModel teamGuide;

        public FeedTeamGuideBuilder() {
        }

        public FeedTeamGuide build() {
            return new FeedTeamGuide(this);
        }
    }
}
