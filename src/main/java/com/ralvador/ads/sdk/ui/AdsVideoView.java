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
 * A video ad row of the news list. No video is played here: the row shows the ad's cover image,
 * title and label, with a close button.
 */
public class AdsVideoView extends AdsOneCoverView {
    public boolean autoPlay;

    public AdsVideoView(Context context) {
        super(context);
    }

    public AdsVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TextView getLabelTextView() {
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
        setupView(adsModel, adsRequestModel);
        View close = findViewById(R.id.ads_close);
        if (close != null) {
            close.setOnClickListener(v -> {
                if (closeListener != null) closeListener.onCloseClick();
            });
        }
    }

    /** autoPlay tells whether the video may start by itself; there is no player here, so the cover stays. */
    public void setData(AdsModel adsModel, AdsRequestModel adsRequestModel, boolean autoPlay, OnCloseClickListener closeListener) {
        this.autoPlay = autoPlay;
        setupView(adsModel, adsRequestModel, closeListener);
    }
}
