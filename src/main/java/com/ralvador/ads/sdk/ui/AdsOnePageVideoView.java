package com.ralvador.ads.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.view.UnifyImageView;
import com.ralvador.ads.sdk.R;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;

/**
 * A video ad row of the one-page feed. No video is played here: the row shows the ad's cover
 * image, title and label.
 */
public class AdsOnePageVideoView extends AdsOneCoverView {
    public boolean autoPlay;

    public AdsOnePageVideoView(Context context) {
        super(context);
    }

    public AdsOnePageVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsOnePageVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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

    /** autoPlay tells whether the video may start by itself; there is no player here, so the cover stays. */
    @Override
    public void setupView(AdsModel adsModel, AdsRequestModel adsRequestModel, boolean autoPlay) {
        this.autoPlay = autoPlay;
        setupView(adsModel, adsRequestModel);
    }
}
