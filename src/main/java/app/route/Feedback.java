/*
 * Handles the "feedback" route, which carries no data. parse ignores the link and returns a new
 * instance from FeedbackFactory, and createIntent resolves a link with only the host.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.config2.DeepLink;

public class Feedback extends BaseRoute<Feedback> {

    @Override
    public Feedback parse(DeepLink deepLink) {
        return new FeedbackFactory()
                .create();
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

    public String getRouteName() {
        return "feedback";
    }

    public static final class FeedbackFactory {

        public FeedbackFactory() {
        }

        public Feedback create() {
            return new Feedback();
        }
    }
}
