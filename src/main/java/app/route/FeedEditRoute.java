/*
 * Route to host "feed_edit" that passes the followed-channel list only as the "follow_team" intent
 * extra; the link itself has no params. parse returns this, so the route keeps whatever list it
 * was built with.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.config2.DeepLink;

import com.alnodor.news.core.model.FeedChannelModel;

import java.util.ArrayList;

/**
 * 自定义订阅编辑 Route
 */
public class FeedEditRoute extends BaseRoute<FeedEditRoute> {

    /**
     * Final, so it is set once from the Builder. The Builder has no setter for it, so callers
     * assign its public field before build.
     */
    public final ArrayList<FeedChannelModel> followTeams;

    public Intent buildIntent(Context context) {
        Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .build()
                .resolveIntent(context);
        // The extra is attached only when an intent came back; otherwise null is returned.
        if (intent != null) {
            intent.putExtra("follow_team", followTeams);
        }
        return intent;
    }

    public String getAction() {
        return "feed_edit";
    }

    @Override
    public FeedEditRoute parse(DeepLink deepLink) {
        return this;
    }

    public FeedEditRoute(Builder builder) {
        followTeams = builder.followTeams;
    }

    public static final class Builder {
        public ArrayList<FeedChannelModel> followTeams;

        public Builder() {
        }

        public FeedEditRoute build() {
            return new FeedEditRoute(this);
        }
    }

}
