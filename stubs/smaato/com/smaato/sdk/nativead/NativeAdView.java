// Stand-in for the Smaato ad SDK, which is not served: the views a native ad is drawn into.
package com.smaato.sdk.nativead;

import android.view.View;
import android.widget.TextView;

public interface NativeAdView {
    TextView titleView();

    TextView textView();

    TextView ctaView();

    View iconView();

    View mediaView();

    View privacyView();

    View ratingView();

    TextView sponsoredView();
}
