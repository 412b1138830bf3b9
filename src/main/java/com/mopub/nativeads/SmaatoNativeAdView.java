/*
 * Adapts an inflated view to Smaato's NativeAdView by finding its parts through fixed resource
 * ids. Each call searches the hierarchy again and returns null when the id is absent. ratingView
 * and sponsoredView always return null.
 */
package com.mopub.nativeads;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvador.ads.sdk.R;
import com.smaato.sdk.nativead.NativeAdView;

public class SmaatoNativeAdView implements NativeAdView {

    private final View view;

    public SmaatoNativeAdView(View view) {
        this.view = view;
    }

    @Nullable
    @Override
    public TextView titleView() {
        // findViewById infers the TextView type from the return type, so a view of another type
        // under this id throws ClassCastException.
        return view.findViewById(R.id.native_ad_title_tv);
    }

    @Nullable
    @Override
    public TextView textView() {
        return view.findViewById(R.id.native_ad_body_tv);
    }

    @Nullable
    @Override
    public TextView ctaView() {
        return view.findViewById(R.id.native_ad_call_to_action_tv);
    }

    @Nullable
    @Override
    public View iconView() {
        return view.findViewById(R.id.native_icon_image);
    }

    @Nullable
    @Override
    public View mediaView() {
        return view.findViewById(R.id.native_ad_media);
    }

    @Nullable
    @Override
    public View privacyView() {
        return view.findViewById(R.id.iv_ad_choices);
    }

    @Nullable
    @Override
    public View ratingView() {
        return null;
    }

    @Nullable
    @Override
    public TextView sponsoredView() {
        return null;
    }
}
