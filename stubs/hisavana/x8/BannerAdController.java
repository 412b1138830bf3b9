// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the banner controller (x8 is the
// obfuscated package); every request ends in onError(NO_FILL).
package x8;

import android.content.Context;
import android.view.ViewGroup;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.data.bean.response.BidInfo;

import w8.AdListener;

public class BannerAdController {
    protected String placementId;
    protected AdListener listener;
    protected boolean offlineAd;

    public BannerAdController(Context context, ViewGroup container, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setOfflineAd(boolean offlineAd) {
        this.offlineAd = offlineAd;
    }

    public boolean isOfflineAd() {
        return offlineAd;
    }

    /**
     * The listener hears the error at once, inside requestAd and on the caller's thread; a real ad
     * request answers only after a network round trip.
     */
    public void requestAd(boolean bidOnly) {
        if (listener != null) listener.onError(TaErrorCode.NO_FILL);
    }

    public void loadAd(BidInfo bidInfo) {
        requestAd(false);
    }

    public boolean isReady() {
        return false;
    }

    public double getBidPrice() {
        return 0;
    }

    public int getFillAdType() {
        return 0;
    }

    public int getAdStatus() {
        return 0;
    }

    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
