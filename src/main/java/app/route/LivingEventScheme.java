/*
 * Maps a live event, identified by a numeric id in the first path segment, to and from a deep link
 * with host "living_event". parse validates the id before building through
 * LivingEventSchemeBuilder, whose setter accepts any value.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class LivingEventScheme extends BaseRoute<LivingEventScheme> {

    public String eventId;
    public LivingEventScheme(LivingEventSchemeBuilder builder) {
        this.eventId = LivingEventSchemeBuilder.getEventId(builder);
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        // The event id is the only path segment, and no query parameters are added.
        return new DeepLinkBuilder().setHost(getHostName()).addPathSegment(eventId).build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        return "living_event";
    }

    /**
     * Returns null unless the first segment is a non-empty digit string: "/9001" gives eventId
     * "9001", while "/live" or no path gives null.
     */
    @Override
    public LivingEventScheme parse(DeepLink deepLink) {
        if (deepLink.pathSegments != null && !deepLink.pathSegments.isEmpty()) {
            String eventId = deepLink.pathSegments.get(0);
            if (!TextUtils.isEmpty(eventId) && TextUtils.isDigitsOnly(eventId)) {
                return new LivingEventSchemeBuilder().setEventId(eventId).build();
            }
        }
        return null;
    }

    public final static class LivingEventSchemeBuilder {
        public String eventId;

        public LivingEventSchemeBuilder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public static String getEventId(LivingEventSchemeBuilder builder) {
            return builder.eventId;
        }

        public LivingEventScheme build() {
            return new LivingEventScheme(this);
        }
    }
}
