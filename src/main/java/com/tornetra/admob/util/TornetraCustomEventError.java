package com.tornetra.admob.util;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.google.android.gms.ads.AdError;

/**
 * The errors the adapter reports to the mediation SDK: its own (no unit id, no ad to show) and
 * the network SDK's, passed on with their code and message.
 */
public class TornetraCustomEventError {
    public static final String DOMAIN = "com.tornetra.admob";
    public static final String SDK_DOMAIN = "com.cloud.hisavana.sdk";

    public static final int ERROR_NO_AD_ID = 101;
    public static final int ERROR_AD_NOT_AVAILABLE = 102;

    public static AdError createCustomEventNoAdIdError() {
        return new AdError(ERROR_NO_AD_ID, "Missing or invalid unit id.", DOMAIN);
    }

    public static AdError createCustomEventAdNotAvailableError() {
        return new AdError(ERROR_AD_NOT_AVAILABLE, "No ad available.", DOMAIN);
    }

    public static AdError createSdkError(TaErrorCode error) {
        return new AdError(error.getErrorCode(), error.getErrorMessage(), SDK_DOMAIN);
    }
}
