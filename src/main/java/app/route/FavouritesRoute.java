/*
 * Parameterless route to host "favourites". buildIntent emits the bare host link, and parse
 * ignores the link's path and params, returning a fresh instance.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.config2.DeepLink;

/**
 * 收藏页
 */
public class FavouritesRoute extends BaseRoute<FavouritesRoute> {

    public Intent buildIntent(Context context) {
        if (context == null) return null;
        return new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .build()
                .resolveIntent(context);
    }

    public String getAction() {
        return "favourites";
    }

    @Override
    public FavouritesRoute parse(DeepLink deepLink) {
        return new FavouritesRoute();
    }

}
