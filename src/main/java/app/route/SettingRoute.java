/*
 * Parameterless route to host "setting". buildIntent resolves the bare host link. parse returns
 * the receiver itself rather than a new instance, ignoring the link's contents.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

/**
 * 跳转设置页面 Route
 */
public class SettingRoute extends BaseRoute<SettingRoute> {

    public Intent buildIntent(Context context) {
        if (context == null) return null;
        return new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getAction() {
        return "setting";
    }

    @Override
    public SettingRoute parse(DeepLink deepLink) {
        return this;
    }

}
