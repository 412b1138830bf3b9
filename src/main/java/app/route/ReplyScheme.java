/*
 * Routes to the reply screen through a link holding only the host "reply". parse ignores the link
 * and returns a new empty scheme, and toIntent returns null for a null context.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class ReplyScheme extends BaseRoute<ReplyScheme> {

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        return new DeepLinkBuilder().setHost(getHostName()).build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        return "reply";
    }

    @Override
    public ReplyScheme parse(DeepLink deepLink) {
        return new ReplyScheme();
    }
}
