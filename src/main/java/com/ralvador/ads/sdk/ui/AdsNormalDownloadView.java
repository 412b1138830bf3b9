/*
 * Abstract ad item view that binds one AdsModel into an image, title, label and app-name view
 * supplied by subclass getters. On click it opens the ad's deep link or web link, and it reports
 * clicks, shows and image problems through AdsSdk. onFinishInflate caches the subclass views and
 * registers the view as its own click and touch listener, so setupView and clearView depend on
 * inflation having finished. onTouch records the last touch position, which onClick later reports,
 * and onItemAttachOverOneMinute reports a show for the bound model.
 */
package com.ralvador.ads.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaderel.news.view.UnifyImageView;
import com.ralvador.ads.sdk.R;
import com.ralvador.ads.sdk.base.AdsRelativeLayout;
import com.ralvador.ads.sdk.model.AdsFeedbackModel;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import image.ImageLoader2;

import app.ads.AdNetworkUtils;
import app.ads.AdsSdk;

import listener.AdsItemAttachListener;
import com.quaderel.news.view.NewConfirmDialog;

public abstract class AdsNormalDownloadView extends AdsRelativeLayout implements View.OnClickListener, View.OnTouchListener, AdsItemAttachListener {
    /**
     * Last touch position in view coordinates, overwritten by onTouch and read by onClick when
     * reporting the click.
     */
    private final Point mPoint = new Point();
    private AdsModel    mAdsModel;
    private TextView    mAppNameTextView;
    private TextView    mLabelTextView;
    /**
     * Holds a listener set from outside; onClick calls it before running the ad's own click
     * handling.
     */
    private View.OnClickListener mListItemOnClickListener;
    private UnifyImageView       mSimpleDraweeView;
    private TextView             mTitleTextView;

    public AdsNormalDownloadView(Context context) {
        this(context, (AttributeSet) null);
    }

    public AdsNormalDownloadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsNormalDownloadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Subclasses return their child views here; the results are read once in onFinishInflate and
     * cached in the fields above.
     */
    public abstract TextView getAppNameTextView();

    public abstract TextView getLabelTextView();

    public abstract UnifyImageView getSimpleDraweeView();

    public abstract TextView getTitleTextView();

    /**
     * Expects mAdsModel and its ad_source to be non-null, which onClick checks before calling;
     * nothing opens when android_link is empty or buildAdIntent returns null.
     */
    private void jumpWebActivity() {
        if (!TextUtils.isEmpty(mAdsModel.ad_source.android_link)) {
            Intent adIntent = AdsSdk.buildAdIntent(getContext(), mAdsModel);
            if (adIntent != null) {
                getContext().startActivity(adIntent);
            }
        }
    }

    /**
     * Uses the views cached in onFinishInflate, so calling it before inflation finishes throws
     * NullPointerException.
     */
    public void clearView() {
        mSimpleDraweeView.setImageURI("");
        mTitleTextView.setText("");
        mAppNameTextView.setText("");
        mAppNameTextView.setVisibility(GONE);
        mLabelTextView.setText("");
        mLabelTextView.setVisibility(GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The outside listener runs first, then navigation, then click reporting, notifyAdClosed
        // and selecting the title; those last three run even when no model is bound.
        if (mListItemOnClickListener != null) {
            mListItemOnClickListener.onClick(view);
        }
        if (mAdsModel != null && mAdsModel.ad_source != null) {
            if (!TextUtils.isEmpty(mAdsModel.ad_source.android_deeplink)) {
                String appName = mAdsModel.ad_source.app_name;
                Context context = getContext();
                String deepLink = mAdsModel.ad_source.android_deeplink;
                // When showOpenAppConfirm returns false, the deep link is not used and the web
                // link is tried instead; when it returns true, opening the app is left to the
                // dialog listener.
                if (!AdsSdk.showOpenAppConfirm(context, deepLink, appName, new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel(View view) {
                    }

                    @Override
                    public void onConfirm(View view) {
                        // mAdsModel is read when the user confirms, not when the click happened,
                        // so a view rebound in between opens the newly bound model's deep link.
                        AdsSdk.addAllowedUrl(mAdsModel.ad_source.app_name);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mAdsModel.ad_source.android_deeplink));
                        // NEW_TASK lets the intent start from a context that may not be an
                        // Activity, and CLEAR_TASK, which only takes effect together with
                        // NEW_TASK, clears the target task before launching.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getContext().startActivity(intent);
                    }
                })) {
                    jumpWebActivity();
                }
            } else {
                jumpWebActivity();
            }
        }
        AdsSdk.reportClickWithPoint(mAdsModel, mPoint);
        AdsSdk.notifyAdClosed(mAdsModel);
        mTitleTextView.setSelected(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mSimpleDraweeView = getSimpleDraweeView();
        mTitleTextView = getTitleTextView();
        mAppNameTextView = getAppNameTextView();
        mLabelTextView = getLabelTextView();
        // Passing this goes through the overridden setOnClickListener to the real registration
        // instead of being stored as the outside listener.
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    @Override
    public void onItemAttachOverOneMinute() {
        if (mAdsModel != null) {
            AdsSdk.reportShow(mAdsModel);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event != null) {
            mPoint.x = (int) event.getX();
            mPoint.y = (int) event.getY();
        }
        // Returning false leaves the event unconsumed, so normal touch handling still runs and
        // produces the click that onClick handles.
        return false;
    }

    // Only this view itself is registered as the real click listener; any other listener is invoked from onClick.
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        if (onClickListener == this) {
            super.setOnClickListener(onClickListener);
        } else {
            mListItemOnClickListener = onClickListener;
        }
    }

    public void setupView(AdsModel adsModel, AdsRequestModel adsRequestModel, boolean noVerticalPadding) {
        setupView(adsModel, adsRequestModel);
        // noVerticalPadding removes top and bottom padding after the normal setup.
        if (noVerticalPadding) {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        }
    }

    public void setupView(final AdsModel adsModel, final AdsRequestModel adsRequestModel) {
        // The countdown and attach listener are set up before the model is checked, so they run
        // even when a null model is bound.
        setUpCountDown();
        this.addAdsItemDttachListener(this);
        this.mAdsModel = adsModel;
        if (this.mAdsModel == null || this.mAdsModel.ad_source == null) {
            this.clearView();
        } else {
            // The targeting and request key from adsRequestModel are stored on the passed model
            // itself, so that AdsModel instance carries the values of the last request it was
            // bound with.
            this.mAdsModel.setCt(AdsSdk.buildTargeting(adsRequestModel));
            this.mAdsModel.pgid = AdsSdk.buildRequestKey(adsRequestModel);
            AdsModel.AdSourceModel ad_source = this.mAdsModel.ad_source;
            // A missing or empty image list, or a first image without a pic, clears the image and
            // reports feedback code 100005; only the first image is ever loaded.
            if (ad_source.image == null || ad_source.image.isEmpty()) {
                this.mSimpleDraweeView.setImageURI("");
                AdsSdk.reportFeedback(new AdsFeedbackModel(AdsSdk.buildRequestKey(adsRequestModel), AdsSdk.buildTargeting(adsRequestModel), this.mAdsModel.request_id, this.mAdsModel.position, 100005));
            } else {
                AdsModel.AdSourceModel.ImageModel imageModel = ad_source.image.get(0);
                if (imageModel == null || TextUtils.isEmpty(imageModel.pic)) {
                    this.mSimpleDraweeView.setImageURI("");
                    AdsSdk.reportFeedback(new AdsFeedbackModel(AdsSdk.buildRequestKey(adsRequestModel), AdsSdk.buildTargeting(adsRequestModel), this.mAdsModel.request_id, this.mAdsModel.position, 100005));
                } else {
                    ImageLoader2.getInstance().loadImage(this.getContext(), imageModel.pic, this.mSimpleDraweeView, true, new ImageLoader2.ImageLoadCallback() {
                        @Override
                        public void onFail() {
                            // Reports the model that was bound when this load started, even if
                            // the view was rebound since.
                            AdsSdk.reportFeedback(new AdsFeedbackModel(AdsSdk.buildRequestKey(adsRequestModel), AdsSdk.buildTargeting(adsRequestModel), adsModel.request_id, adsModel.position, 100005));
                        }
                    }, null);
                }
            }
            this.mTitleTextView.setText(ad_source.title);
            // The title starts selected when AdsSdk.isBlocked holds for the model; onClick also
            // sets it selected afterwards.
            this.mTitleTextView.setSelected(AdsSdk.isBlocked(adsModel));
            if (TextUtils.isEmpty(ad_source.label)) {
                this.mLabelTextView.setText("");
                this.mLabelTextView.setVisibility(GONE);
            } else {
                this.mLabelTextView.setText(ad_source.label);
                this.mLabelTextView.setVisibility(VISIBLE);
                AdNetworkUtils.LabelStyler.applyLabelColor(this.getContext(), this.mLabelTextView, ad_source.label_color, false);
            }
            if (TextUtils.isEmpty(ad_source.app_name)) {
                this.mAppNameTextView.setText("");
                this.mAppNameTextView.setVisibility(GONE);
            } else {
                // The app name is inserted into the ads_download_app_name string resource; an
                // empty name hides the view instead.
                this.mAppNameTextView.setText(this.getContext().getString(R.string.ads_download_app_name, ad_source.app_name));
                this.mAppNameTextView.setVisibility(VISIBLE);
            }
        }
    }
}
