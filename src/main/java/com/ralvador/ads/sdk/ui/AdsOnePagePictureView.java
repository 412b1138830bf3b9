/*
 * An AdsOneCoverView variant that only supplies its label, image and title views, each found by id
 * in its own layout. Filling those views with the ad's data is left to the parent class.
 */
package com.ralvador.ads.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.view.UnifyImageView;
import com.ralvador.ads.sdk.R;

/**
 * A picture ad row of the one-page feed: the ad's image, title and label.
 */
public class AdsOnePagePictureView extends AdsOneCoverView {
    public AdsOnePagePictureView(Context context) {
        super(context);
    }

    public AdsOnePagePictureView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsOnePagePictureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TextView getLabelTextView() {
        // Each getter calls findViewById on every call rather than caching, so a layout missing
        // that id yields null.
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
