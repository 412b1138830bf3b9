/*
 * Carries one flag, jump, to the register screen through a deep link with host "register".
 * toIntent writes it as jump=1 or 0, and parse reads it back with getQueryBoolean and builds
 * through RegisterSchemeBuilder.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class RegisterScheme extends BaseRoute<RegisterScheme> {

    public boolean jump;

    public RegisterScheme(RegisterSchemeBuilder builder) {
        jump = RegisterSchemeBuilder.isJump(builder);
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        // The flag is always written, so a false value still appears as jump=0.
        return new DeepLinkBuilder().setHost(getHostName()).putParam("jump", jump ? "1" : "0").build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        return "register";
    }

    /**
     * parse never returns null here; the value of jump, including for a missing key, is whatever
     * getQueryBoolean gives.
     */
    @Override
    public RegisterScheme parse(DeepLink deepLink) {
        return new RegisterSchemeBuilder().setJump(getQueryBoolean(deepLink, "jump")).build();
    }

    public final static class RegisterSchemeBuilder {

        public boolean jump;

        public RegisterSchemeBuilder setJump(boolean jump) {
            this.jump = jump;
            return this;
        }

        public static boolean isJump(RegisterSchemeBuilder builder) {
            return builder.jump;
        }

        public RegisterScheme build() {
            return new RegisterScheme(this);
        }
    }

}
