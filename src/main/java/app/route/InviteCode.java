/*
 * Handles the "invite_code" route, which has no fields. parse ignores the link and returns a new
 * instance made through InviteCodeBuilder, the only way to reach the private constructor.
 * createIntent resolves a link that carries only the host.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

public class InviteCode extends BaseRoute<InviteCode> {

    private InviteCode(InviteCodeBuilder builder) {
    }

    @Override
    public InviteCode parse(DeepLink deepLink) {
        // Any link, whatever its parameters, yields a fresh instance, so this never returns null.
        return new InviteCodeBuilder()
                .build();
    }

    public Intent createIntent(Context context) {
        // A null context yields null before any link is built.
        if (context == null) {
            return null;
        }
        return new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getRouteName() {
        return "invite_code";
    }

    public static final class InviteCodeBuilder {

        public InviteCodeBuilder() {
        }

        public InviteCode build() {
            return new InviteCode(this);
        }
    }
}
