/*
 * Opens the rating comment screen for a player. toIntent puts the player id in the path, the name
 * and picture in query parameters, and the VoteInfoModel in an Intent extra. parse rebuilds the
 * id, name and picture from a link, and parseIntent adds the voteInfo extra on top of what the
 * parent's parseIntent returns. A link alone therefore carries no voteInfo; it arrives only
 * through the extra that toIntent writes.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quaderel.news.model.VoteInfoModel;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

import java.util.Map;

public class RatingCreateCommentScheme extends BaseRoute<RatingCreateCommentScheme> {

    public VoteInfoModel voteInfo;

    public String playerId;

    public String playerName;

    public String playerPic;

    /**
     * voteInfo is read through the static getter and the player fields straight from the builder's
     * fields; both ways give the stored values.
     */
    public RatingCreateCommentScheme(RatingCreateCommentSchemeBuilder builder) {
        voteInfo = RatingCreateCommentSchemeBuilder.getVoteInfo(builder);
        playerId = builder.playerId;
        playerName = builder.playerName;
        playerPic = builder.playerPic;
    }

    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        // No Intent is made without voteInfo, so every Intent returned from here carries the
        // "voteInfo" extra.
        if (voteInfo == null) {
            return null;
        }
        // playerId is added as the path segment that parse validates.
        Intent intent = new DeepLinkBuilder().setHost(getHostName()).addPathSegment(playerId).putParam("player_name", playerName).putParam("player_pic", playerPic).build().resolveIntent(context);
        if (intent != null) {
            intent.putExtra("voteInfo", voteInfo);
        }
        return intent;
    }

    @NonNull
    public String getHostName() {
        return "rating_create_comment";
    }

    public RatingCreateCommentScheme parseIntent(Intent intent) {
        RatingCreateCommentScheme scheme = super.parseIntent(intent);
        // Reads the extra that toIntent put in and assigns it to the scheme the parent returned.
        scheme.voteInfo = intent.getParcelableExtra("voteInfo");
        return scheme;
    }

    @Override
    public RatingCreateCommentScheme parse(DeepLink deepLink) {
        if (deepLink.pathSegments == null || deepLink.pathSegments.isEmpty()) {
            return null;
        }
        String playerId = deepLink.pathSegments.get(0);
        // Only a non-empty digit id passes: "77" is accepted, while "" or "p7" gives null.
        if (TextUtils.isEmpty(playerId) || !TextUtils.isDigitsOnly(playerId)) {
            return null;
        }
        RatingCreateCommentSchemeBuilder schemeBuilder = new RatingCreateCommentSchemeBuilder();
        schemeBuilder.setPlayerId(playerId);
        Map<String, String> params = deepLink.params;
        // Without parameters the name and picture stay null, but the scheme is still returned.
        if (params == null || params.isEmpty()) {
            return schemeBuilder.build();
        }
        return schemeBuilder.setPlayerName(getString(params, "player_name")).setPlayerPic(getString(params, "player_pic")).build();
    }

    public final static class RatingCreateCommentSchemeBuilder {

        public VoteInfoModel voteInfo;

        public String playerId;

        public String playerName;

        public String playerPic;

        public RatingCreateCommentSchemeBuilder setVoteInfo(VoteInfoModel v) {
            voteInfo = v;
            return this;
        }

        public static VoteInfoModel getVoteInfo(RatingCreateCommentSchemeBuilder schemeBuilder) {
            return schemeBuilder.voteInfo;
        }

        public RatingCreateCommentSchemeBuilder setPlayerId(String s) {
            playerId = s;
            return this;
        }

        public RatingCreateCommentSchemeBuilder setPlayerName(String s) {
            playerName = s;
            return this;
        }

        public RatingCreateCommentSchemeBuilder setPlayerPic(String s) {
            playerPic = s;
            return this;
        }

        public RatingCreateCommentScheme build() {
            return new RatingCreateCommentScheme(this);
        }
    }
}
