/*
 * Routes to the cancel-account screen through a deep link that carries only the host
 * "cancel_account", so neither building nor parsing has any field to move.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class CancelAccountScheme extends BaseRoute<CancelAccountScheme> {

    /**
     * Returns null for a null context; otherwise the link is the host alone.
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        return new DeepLinkBuilder().setHost(getHostName()).build().resolveIntent(context);
    }

    public String getHostName() {
        return "cancel_account";
    }

    /**
     * Any link maps to a fresh empty scheme; the link's contents are not read.
     */
    @Override
    public CancelAccountScheme parse(DeepLink deepLink) {
        return new CancelAccountSchemeBuilder().build();
    }

    public final static class CancelAccountSchemeBuilder {

        public CancelAccountScheme build() {
            return new CancelAccountScheme();
        }
    }
}
