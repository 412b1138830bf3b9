/*
 * An AdsOneCoverView banner row that supplies its label, image and title views by id and keeps
 * references to two divider lines that callers toggle. The three-argument setupView fills the
 * content through the parent's two-argument setupView and then ties the close button to the
 * caller's listener.
 */
package com.ralvador.ads.sdk.ui.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.view.UnifyImageView;
import com.ralvador.ads.sdk.R;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.ui.AdsOneCoverView;

import listener.OnCloseClickListener;

/**
 * A banner ad row: the ad's image, title and label between two divider lines the list shows or
 * hides, with a close button.
 */
public class AdsBannerSimpleView extends AdsOneCoverView {
    /**
     * These fields are public so the list holding the row can show or hide each divider. They stay
     * null until onFinishInflate, and stay null if the layout lacks the id.
     */
    public View topLine;
    public View bottomLine;

    public AdsBannerSimpleView(Context context) {
        super(context);
    }

    public AdsBannerSimpleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdsBannerSimpleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        // The lines are looked up after super, once the children exist. onFinishInflate runs only
        // for XML inflation, so a banner built in code keeps both fields null.
        super.onFinishInflate();
        topLine = findViewById(R.id.ads_top_line);
        bottomLine = findViewById(R.id.ads_bottom_line);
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
        // The ad content is filled before the close button is wired.
        setupView(adsModel, adsRequestModel);
        View close = findViewById(R.id.ads_close);
        // A layout without ads_close still shows the ad, without a close handler.
        if (close != null) {
            close.setOnClickListener(v -> {
                // With a null listener a close tap does nothing.
                if (closeListener != null) closeListener.onCloseClick();
            });
        }
    }
}
