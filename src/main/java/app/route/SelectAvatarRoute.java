/*
 * Parameterless route to host "select_avatar". buildIntent returns null for a null context and
 * otherwise resolves the bare host link. parse ignores the link and returns a new instance.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

/**
 * 选择头像 Route
 */
public class SelectAvatarRoute extends BaseRoute<SelectAvatarRoute> {

    public Intent buildIntent(Context context) {
        if (context == null) return null;
        return new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getAction() {
        return "select_avatar";
    }

    @Override
    public SelectAvatarRoute parse(DeepLink deepLink) {
        return new SelectAvatarRoute();
    }

}
