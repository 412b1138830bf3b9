// Stand-in for the Hisavana ad SDK, which is not served. It fills no ad: the native ad view that lays out the
// media, badge and assets.
package com.cloud.hisavana.sdk.api.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adinfo.TaNativeInfo;

public class TNativeView extends FrameLayout {
    private MediaView mediaView;
    private AdChoicesView adChoicesView;

    public TNativeView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView mediaView, ImageView.ScaleType scaleType) {
        this.mediaView = mediaView;
    }

    public void setAdChoiceView(AdChoicesView adChoicesView) {
        this.adChoicesView = adChoicesView;
    }

    public void setupViews(TaNativeInfo info) {
    }
}
