/*
 * Carries a coach id and its TeamMemberModel between screens. toIntent puts the id in the link's
 * "id" parameter and the model as a Parcelable inside a nested Bundle, and parseIntent reads both
 * back into this same instance. The id comes from the link while the model rides only in the
 * Intent's extras, so a link opened from outside brings no model. parse does not read the link,
 * which leaves parseIntent as the path that fills the fields.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.quaderel.news.model.TeamMemberModel;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class CoachScheme extends BaseRoute<CoachScheme> {

    public String coachId;

    public TeamMemberModel coach;

    public CoachScheme(CoachSchemeBuilder builder) {
        coachId = CoachSchemeBuilder.getCoachId(builder);
        coach = CoachSchemeBuilder.getCoach(builder);
    }

    /**
     * Returns null for a null context or when the link resolves to no Intent; the model is
     * attached only to a real Intent.
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }
        Intent intent = new DeepLinkBuilder().setHost(getHostName()).putParam("id", coachId).build().resolveIntent(context);
        if (intent == null) {
            return intent;
        }
        // The model is wrapped in a Bundle under "bundle" so that parseIntent can fetch it with
        // getBundleExtra.
        Bundle bundle = new Bundle();
        bundle.putParcelable("model", coach);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    public String getHostName() {
        return "coach";
    }

    /**
     * Overwrites this object's fields and returns it. A missing Bundle extra leaves coach
     * unchanged, and a link DeepLink cannot parse leaves coachId unchanged.
     */
    public CoachScheme parseIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getData() == null) {
            return null;
        }
        DeepLink deepLink = DeepLink.parse(intent.getData());
        if (deepLink != null) {
            coachId = getQueryString(deepLink, "id");
        }
        BaseBundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            // The cast expects the "model" entry to be the TeamMemberModel that toIntent stored.
            coach = (TeamMemberModel) bundle.get("model");
        }
        return this;
    }

    /**
     * Returns this instance unchanged, so its fields stay whatever they were before.
     */
    @Override
    public CoachScheme parse(DeepLink deepLink) {
        return this;
    }

    public final static class CoachSchemeBuilder {

        public String coachId;

        public TeamMemberModel coach;

        /**
         * Keeps the earlier id unless the value is a non-empty digit string: "42" is stored, while
         * "4a" or "" is ignored.
         */
        public CoachSchemeBuilder setCoachId(String coachId) {
            if (!TextUtils.isEmpty(coachId) && TextUtils.isDigitsOnly(coachId)) {
                this.coachId = coachId;
            }
            return this;
        }

        public static String getCoachId(CoachSchemeBuilder builder) {
            return builder.coachId;
        }

        public static TeamMemberModel getCoach(CoachSchemeBuilder builder) {
            return builder.coach;
        }

        public CoachScheme build() {
            return new CoachScheme(this);
        }
    }
}
