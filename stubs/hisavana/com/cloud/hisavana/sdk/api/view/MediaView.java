// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the view a native ad's media goes in.
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
