// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the interstitial; every load ends in
// onError(NO_FILL) (ads is the obfuscated package).
package ads;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import w8.AdListener;

public class TInterstitialAd {
    private final String placementId;
    private AdListener listener;

    public TInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    public void setRequestListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onError(TaErrorCode.NO_FILL);
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
