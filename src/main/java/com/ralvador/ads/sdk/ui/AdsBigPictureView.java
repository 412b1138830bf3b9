/*
 * An AdsOneCoverView whose label, image and title views are found by id in its own layout, plus a
 * close button tied to a caller's listener. The three-argument setupView first runs the parent's
 * two-argument setupView, which fills the ad content, and then attaches the close handler.
 */
package com.ralvador.ads.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.view.UnifyImageView;
import com.ralvador.ads.sdk.R;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;

import listener.OnCloseClickListener;

/**
 * A big-picture ad row of the news list: the ad's image, title and label, with a close button.
 */
public class AdsBigPictureView extends AdsOneCoverView {
    public AdsBigPictureView(Context context) {
        super(context);
    }

    public AdsBigPictureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsBigPictureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TextView getLabelTextView() {
        // Each getter calls findViewById on every call, so a layout without that id yields null.
        return findViewById(R.id.ads_label);
    }

    @Override
    public UnifyImageView getSimpleDraweeView() {
        return findViewById(R.id.ads_image);
    }

    @Override
    public TextView getTitleTextView() {
        return findViewById(R.id.ads_title);
    }

    /** Shows the ad; the close button hides it through the listener. */
    public void setupView(AdsModel adsModel, AdsRequestModel adsRequestModel, OnCloseClickListener closeListener) {
        // The ad content is filled by the parent's setup before the close button is wired.
        setupView(adsModel, adsRequestModel);
        View close = findViewById(R.id.ads_close);
        // A layout with no ads_close still shows the ad; it simply gets no close handler.
        if (close != null) {
            close.setOnClickListener(v -> {
                // With a null listener the close button does nothing.
                if (closeListener != null) closeListener.onCloseClick();
            });
        }
    }
}
