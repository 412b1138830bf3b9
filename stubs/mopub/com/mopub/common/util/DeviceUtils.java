// Stand-in for the MoPub SDK, which is not served: locks the screen to an ad's orientation.
package com.mopub.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.mopub.common.CreativeOrientation;

public class DeviceUtils {
    public static void lockOrientation(Activity activity, CreativeOrientation orientation) {
        if (activity == null || orientation == null) return;
        if (orientation == CreativeOrientation.PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == CreativeOrientation.LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
