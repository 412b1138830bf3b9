/*
 * An AdsNormalDownloadView variant that supplies four views found by id in its own layout: the app
 * name, label, image and title. Filling them with the ad's data is left to the parent class.
 */
package com.ralvador.ads.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.view.UnifyImageView;
import com.ralvador.ads.sdk.R;

/**
 * A small-picture app ad row of the match list: the ad's image, title, label and app name.
 */
public class AdsSmallPictureView extends AdsNormalDownloadView {
    public AdsSmallPictureView(Context context) {
        super(context);
    }

    public AdsSmallPictureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsSmallPictureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TextView getAppNameTextView() {
        // Each getter calls findViewById on every call, so a layout missing one of these ids
        // returns null for that view.
        return findViewById(R.id.ads_app_name);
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
}
