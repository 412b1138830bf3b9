// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the ad-choices badge.
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
