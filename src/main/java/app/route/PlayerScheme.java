/*
 * Carries a player id and its TeamMemberModel. toIntent puts the id in the link's "id" parameter
 * and the model inside a nested Bundle extra, and parseIntent reads both back into this instance.
 * parse instead takes the id from the first path segment and builds a new scheme that keeps this
 * instance's member. The builder keeps only ids that are non-empty digit strings.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaderel.news.model.TeamMemberModel;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class PlayerScheme extends BaseRoute<PlayerScheme> {

    public String playerId;
    public TeamMemberModel member;

    public PlayerScheme(PlayerSchemeBuilder builder) {
        playerId = PlayerSchemeBuilder.getPlayerId(builder);
        member = PlayerSchemeBuilder.getMember(builder);
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        // Returns null when the link resolves to no Intent, before any model is attached.
        Intent intent = new DeepLinkBuilder().setHost(getHostName()).putParam("id", playerId).build().resolveIntent(context);
        if (intent == null) {
            return intent;
        }
        // Wrapping the model under "bundle" matches the getBundleExtra lookup in parseIntent.
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", member);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @NonNull
    public String getHostName() {
        return "player";
    }

    /**
     * Returns null for a null Intent or one without data; otherwise it updates and returns this
     * instance, leaving member as it is when the Bundle extra is absent.
     */
    public PlayerScheme parseIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getData() == null) {
            return null;
        }
        // The id is read from the "id" query parameter, as toIntent writes it, not from a path
        // segment as parse does.
        playerId = getQueryString(DeepLink.parse(intent.getData()), "id");
        BaseBundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            member = (TeamMemberModel) bundle.get("model");
        }
        return this;
    }

    @Override
    public PlayerScheme parse(DeepLink deepLink) {
        if (deepLink.pathSegments == null || deepLink.pathSegments.isEmpty()) {
            return null;
        }
        String playerId = deepLink.pathSegments.get(0);
        // An empty first segment passes this digit test but setPlayerId drops it, so the scheme is
        // built with a null playerId; "12b" returns null.
        if (!TextUtils.isDigitsOnly(playerId)) {
            return null;
        }
        // member comes from this instance, since a link carries no model.
        return new PlayerSchemeBuilder().setPlayerId(playerId).setMember(member).build();
    }

    public final static class PlayerSchemeBuilder {

        public String playerId;

        public TeamMemberModel member;

        public PlayerSchemeBuilder setMember(TeamMemberModel member) {
            this.member = member;
            return this;
        }

        public PlayerSchemeBuilder setPlayerId(String s) {
            if (!TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s)) {
                playerId = s;
            }
            return this;
        }

        public static String getPlayerId(PlayerSchemeBuilder schemeBuilder) {
            return schemeBuilder.playerId;
        }

        public static TeamMemberModel getMember(PlayerSchemeBuilder schemeBuilder) {
            return schemeBuilder.member;
        }

        public PlayerScheme build() {
            return new PlayerScheme(this);
        }
    }
}
