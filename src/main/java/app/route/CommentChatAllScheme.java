/*
 * Routes to the screen for host "commentchatall" with a link holding no parameters. parse always
 * returns a new empty scheme, and toIntent returns null for a null context.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class CommentChatAllScheme extends BaseRoute<CommentChatAllScheme> {

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        return new DeepLinkBuilder().setHost(getHostName()).build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        return "commentchatall";
    }

    @Override
    public CommentChatAllScheme parse(DeepLink deepLink) {
        return new CommentChatAllScheme();
    }
}
