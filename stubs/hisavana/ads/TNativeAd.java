// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the native ad; every load ends in
// onError(NO_FILL) (ads is the obfuscated package).
package ads;

import android.view.View;
import android.view.ViewGroup;

import adinfo.TaNativeInfo;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import java.util.List;

import w8.AdListener;

public class TNativeAd {
    private final String placementId;
    private AdListener listener;

    public TNativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) listener.onError(TaErrorCode.NO_FILL);
    }

    public void registerViews(ViewGroup container, List<View> clickViews, TaNativeInfo info) {
    }

    public void destroy() {
        listener = null;
    }
}
