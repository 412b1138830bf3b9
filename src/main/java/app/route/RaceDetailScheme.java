/*
 * Carries a race id and a timestamp through a deep link with host "race_detail", both as query
 * parameters. toIntent writes them from the fields set through RaceDetailSchemeBuilder, and
 * parseIntent reads them back into this same instance. parse returns the instance untouched, so
 * parseIntent is the method that reads the link.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;
import app.config2.DeepLink.DeepLinkBuilder;

public class RaceDetailScheme extends BaseRoute<RaceDetailScheme> {

    public String raceId;

    public long timeStamp;

    public RaceDetailScheme(RaceDetailSchemeBuilder builder) {
        raceId = RaceDetailSchemeBuilder.getRaceId(builder);
        timeStamp = RaceDetailSchemeBuilder.getTimeStamp(builder);
    }

    public Intent toIntent(Context context) {
        // timeStamp is always written, as "0" when never set; raceId goes in as stored.
        return new DeepLinkBuilder().setHost(getHostName()).putParam("id", raceId).putParam("time_stamp", String.valueOf(timeStamp)).build().resolveIntent(context);
    }

    @NonNull
    public String getHostName() {
        return "race_detail";
    }

    /**
     * Returns null for a null Intent or one without data; otherwise it overwrites raceId and
     * returns this instance.
     */
    public RaceDetailScheme parseIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getData() == null) {
            return null;
        }
        DeepLink deepLink = DeepLink.parse(intent.getData());
        raceId = getQueryString(deepLink, "id");
        String time = getQueryString(deepLink, "time_stamp");
        // The timestamp is taken only if it is all digits: "1700" sets 1700, while "-5" or "abc"
        // keep the earlier value, which is 0 from a default builder.
        if (!TextUtils.isEmpty(time) && TextUtils.isDigitsOnly(time)) {
            timeStamp = Long.parseLong(time);
        }
        return this;
    }

    /**
     * Returns this without reading deepLink.
     */
    @Override
    public RaceDetailScheme parse(DeepLink deepLink) {
        return this;
    }

    public final static class RaceDetailSchemeBuilder {

        public String raceId;

        public long timeStamp;

        public RaceDetailSchemeBuilder setRaceId(String raceId) {
            this.raceId = raceId;
            return this;
        }

        public static String getRaceId(RaceDetailSchemeBuilder builder) {
            return builder.raceId;
        }

        public RaceDetailSchemeBuilder setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public static long getTimeStamp(RaceDetailSchemeBuilder builder) {
            return builder.timeStamp;
        }

        public RaceDetailScheme build() {
            return new RaceDetailScheme(this);
        }
    }
}
