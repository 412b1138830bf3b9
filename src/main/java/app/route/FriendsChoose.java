/*
 * Handles the "friends_choose" route, which carries no data. parse returns a new instance for any
 * link, and createIntent resolves a host-only link or returns null for a null context.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.config2.DeepLink;

public class FriendsChoose extends BaseRoute<FriendsChoose> {

    @Override
    public FriendsChoose parse(DeepLink deepLink) {
        return new FriendsChoose();
    }

    public Intent createIntent(Context context) {
        if (context == null) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .build()
                .resolveIntent(context);
    }

    public String getRouteName() {
        return "friends_choose";
    }
}
