/*
 * Moves two booleans, jump and finish, between a Login object and a "login" link. createIntent
 * writes them with putBooleanParam, and parse reads the same keys with getQueryBoolean into a new
 * instance made by LoginBuilder. parse leaves the receiver's own fields unchanged.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

public class Login extends BaseRoute<Login> {
    public boolean jump;
    public boolean finish;

    private Login(LoginBuilder builder) {
        this.jump = builder.jump;
        this.finish = builder.finish;
    }

    /**
     * No link is rejected here. build always creates a new Login, so the result is never null.
     */
    @Override
    public Login parse(DeepLink deepLink) {
        return new LoginBuilder()
                .setJump(getQueryBoolean(deepLink, "jump"))
                .setFinish(getQueryBoolean(deepLink, "finish"))
                .build();
    }

    public Intent createIntent(Context context) {
        // A null context yields null before any link is built.
        if (context == null) {
            return null;
        }
        // The keys match those parse reads, so an intent built here parses back to the same two
        // flags.
        return new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .putBooleanParam("jump", jump)
                .putBooleanParam("finish", finish)
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getRouteName() {
        return "login";
    }

    public static final class LoginBuilder {
        private boolean jump;
        private boolean finish;

        public LoginBuilder() {
        }

        public LoginBuilder setJump(boolean jump) {
            this.jump = jump;
            return this;
        }

        public LoginBuilder setFinish(boolean finish) {
            this.finish = finish;
            return this;
        }

        public Login build() {
            return new Login(this);
        }
    }
}
