// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the ad listener (w8 is the
// obfuscated package the code names).
package w8;

import adinfo.TaNativeInfo;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;

import java.util.List;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdLoaded(List<TaNativeInfo> ads) {
    }

    public void onAdShow() {
    }

    public void onAdClicked(TaNativeInfo ad) {
    }

    public void onAdClosed() {
    }

    public void onError(TaErrorCode error) {
    }
}
