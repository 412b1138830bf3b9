/*
 * Moves one boolean, jump, between a LoginInfo object and a "login_info" link. createIntent writes
 * it with putBooleanParam, and parse reads it back with getQueryBoolean into a new instance built
 * by LoginInfoBuilder.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

public class LoginInfo extends BaseRoute<LoginInfo> {
    public boolean jump;

    private LoginInfo(LoginInfoBuilder builder) {
        this.jump = builder.jump;
    }

    @Override
    public LoginInfo parse(DeepLink deepLink) {
        // Every link yields a new instance, so this never returns null and never changes the
        // receiver.
        return new LoginInfoBuilder()
                .setJump(getQueryBoolean(deepLink, "jump"))
                .build();
    }

    public Intent createIntent(Context context) {
        // A null context yields null before any link is built.
        if (context == null) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .putBooleanParam("jump", jump)
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getRouteName() {
        return "login_info";
    }

    public static final class LoginInfoBuilder {

        private boolean jump;

        public LoginInfoBuilder() {
        }

        public LoginInfoBuilder setJump(boolean jump) {
            this.jump = jump;
            return this;
        }

        public LoginInfo build() {
            return new LoginInfo(this);
        }
    }
}
