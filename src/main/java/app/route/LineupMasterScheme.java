/*
 * Carries one flag, whether the lineup screen was opened from a comment, to and from a deep link
 * with host "lineup_master". toIntent writes it as from_comment=1 or 0, and parse reads it back
 * through LineupMasterSchemeBuilder, which the second constructor copies from.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

import java.util.Map;

public class LineupMasterScheme extends BaseRoute<LineupMasterScheme> {

    public boolean fromComment;

    /**
     * Leaves fromComment false.
     */
    public LineupMasterScheme() {}

    public LineupMasterScheme(LineupMasterSchemeBuilder builder) {
        fromComment = LineupMasterSchemeBuilder.isFromComment(builder);
    }

    public Intent toIntent(Context context) {
        return new DeepLinkBuilder().setHost(getHostName()).putParam("from_comment", fromComment ? "1" : "0").build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        return "lineup_master";
    }

    @Override
    public LineupMasterScheme parse(DeepLink deepLink) {
        LineupMasterSchemeBuilder builder = new LineupMasterSchemeBuilder();
        Map<String, String> params = deepLink.params;
        // Without parameters the flag stays false; the link is not rejected.
        if (params == null || params.isEmpty()) {
            return builder.build();
        }
        // Any other keys in params are ignored.
        return builder.setFromComment(getBoolean(params, "from_comment")).build();
    }

    public final static class LineupMasterSchemeBuilder {

        public boolean fromComment;

        public LineupMasterSchemeBuilder setFromComment(boolean f) {
            fromComment = f;
            return this;
        }

        public static boolean isFromComment(LineupMasterSchemeBuilder schemeBuilder) {
            return schemeBuilder.fromComment;
        }

        public LineupMasterScheme build() {
            return new LineupMasterScheme(this);
        }
    }
}
