// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the splash controller (c9 is the
// obfuscated package); every request ends in onError(NO_FILL).
package c9;

import android.content.Context;
import android.view.ViewGroup;

import w8.SkipListener;

public class SplashAdController extends x8.BannerAdController {
    public SplashAdController(Context context, ViewGroup container, String placementId) {
        super(context, container, placementId);
    }

    public void setSkipListener(SkipListener skipListener) {
    }
}
