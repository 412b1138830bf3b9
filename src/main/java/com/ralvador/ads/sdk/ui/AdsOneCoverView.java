/*
 * Abstract ad item view on a linear layout that binds one AdsModel into an image, a title and a
 * label supplied by subclass getters, and sizes the image by its aspect ratio. On click it opens
 * the ad's deep link or web link, and it reports clicks, shows and image problems through AdsSdk.
 * onFinishInflate caches the subclass views and makes the view its own click and touch listener,
 * so setupView and clearView must not run before inflation finishes. The touch position stored by
 * onTouch is the one onClick reports.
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
import com.ralvador.ads.sdk.base.AdsLinearLayout;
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

public abstract class AdsOneCoverView extends AdsLinearLayout implements View.OnClickListener, View.OnTouchListener, AdsItemAttachListener {
    /**
     * Last touch position in view coordinates, written by onTouch and reported by onClick.
     */
    private final Point mPoint = new Point();
    private AdsModel    mAdsModel;
    private TextView    mLabelTextView;
    /**
     * Listener set from outside through setOnClickListener; it is called at the start of onClick.
     */
    private View.OnClickListener mListItemOnClickListener;
    private UnifyImageView       mSimpleDraweeView;
    private TextView             mTitleTextView;

    public AdsOneCoverView(Context context) {
        this(context, null);
    }

    public AdsOneCoverView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsOneCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract TextView getLabelTextView();

    public abstract UnifyImageView getSimpleDraweeView();

    public abstract TextView getTitleTextView();

    /**
     * Called only after onClick has checked mAdsModel and ad_source for null; does nothing when
     * android_link is empty or buildAdIntent returns null.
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
     * Relies on the views cached in onFinishInflate; before inflation those fields are null.
     */
    public void clearView() {
        mSimpleDraweeView.setImageURI("");
        mTitleTextView.setText("");
        mLabelTextView.setText("");
        mLabelTextView.setVisibility(GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (mListItemOnClickListener != null) {
            mListItemOnClickListener.onClick(view);
        }
        // Click reporting, notifyAdClosed and selecting the title below run whether or not a model
        // with ad_source is bound.
        if (mAdsModel != null && mAdsModel.ad_source != null) {
            if (!TextUtils.isEmpty(mAdsModel.ad_source.android_deeplink)) {
                String appName = mAdsModel.ad_source.app_name;
                Context context = getContext();
                String deepLink = mAdsModel.ad_source.android_deeplink;
                // A false result from showOpenAppConfirm sends the click to the web link instead;
                // a true result leaves opening the app to the listener.
                if (!AdsSdk.showOpenAppConfirm(context, deepLink, appName, new NewConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onCancel(View view) {
                    }

                    @Override
                    public void onConfirm(View view) {
                        // Reads mAdsModel at confirm time, so if the view was rebound after the
                        // click, the new model's deep link is opened.
                        AdsSdk.addAllowedUrl(mAdsModel.ad_source.app_name);
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(mAdsModel.ad_source.android_deeplink));
                        // CLEAR_TASK only takes effect with NEW_TASK; together they start the
                        // target in a cleared task from a context that need not be an Activity.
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
        mLabelTextView = getLabelTextView();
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
        // Returning false lets normal touch handling continue, so the click still fires.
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
        // Runs before the null check, so the countdown and attach listener are set up even for an
        // empty binding.
        setUpCountDown();
        addAdsItemDttachListener(this);
        mAdsModel = adsModel;
        if (mAdsModel == null || mAdsModel.ad_source == null) {
            clearView();
        } else {
            // Targeting and request key are written onto the passed AdsModel itself.
            mAdsModel.setCt(AdsSdk.buildTargeting(adsRequestModel));
            mAdsModel.pgid = AdsSdk.buildRequestKey(adsRequestModel);
            AdsModel.AdSourceModel ad_source = mAdsModel.ad_source;
            // An absent or empty image list, or a first image with no pic, clears the image and
            // reports feedback code 100005; only the first image is loaded.
            if (ad_source.image == null || ad_source.image.isEmpty()) {
                mSimpleDraweeView.setImageURI("");
                AdsSdk.reportFeedback(new AdsFeedbackModel(AdsSdk.buildRequestKey(adsRequestModel), AdsSdk.buildTargeting(adsRequestModel), mAdsModel.request_id, mAdsModel.position, 100005));
            } else {
                AdsModel.AdSourceModel.ImageModel imageModel = ad_source.image.get(0);
                if (imageModel == null || TextUtils.isEmpty(imageModel.pic)) {
                    mSimpleDraweeView.setImageURI("");
                    AdsSdk.reportFeedback(new AdsFeedbackModel(AdsSdk.buildRequestKey(adsRequestModel), AdsSdk.buildTargeting(adsRequestModel), mAdsModel.request_id, mAdsModel.position, 100005));
                } else {
                    ImageLoader2.getInstance().loadImage(getContext(), imageModel.pic, mSimpleDraweeView, true, new ImageLoader2.ImageLoadCallback() {
                        @Override
                        public void onFail() {
                            // Reports the model passed to this bind, even if the view was rebound
                            // before the load failed.
                            AdsSdk.reportFeedback(new AdsFeedbackModel(AdsSdk.buildRequestKey(adsRequestModel), AdsSdk.buildTargeting(adsRequestModel), adsModel.request_id, adsModel.position, 100005));
                        }
                    }, null);
                    // Fall back to a default ratio when the image size is unknown
                    float aspect_ratio;
                    // Multiplying by 1.0f makes the division floating point, so w 700 and h 200
                    // give 3.5; if either side is 0 the fixed 3.51 is used, which also avoids
                    // dividing by zero.
                    if (imageModel.w != 0 && imageModel.h != 0) {
                        aspect_ratio = imageModel.w * 1.0f / imageModel.h;
                    } else {
                        aspect_ratio = 3.51f;
                    }
                    // Only reached when a pic exists; when the image is missing, the view keeps
                    // the aspect ratio set by an earlier binding.
                    mSimpleDraweeView.setAspectRatio(aspect_ratio);
                }
            }
            mTitleTextView.setText(ad_source.title);
            // Selected when AdsSdk.isBlocked holds; onClick later sets it selected regardless.
            mTitleTextView.setSelected(AdsSdk.isBlocked(adsModel));
            if (TextUtils.isEmpty(ad_source.label)) {
                mLabelTextView.setText("");
                mLabelTextView.setVisibility(GONE);
                // The early return only skips setting and coloring the label, since the label is
                // the last step of the binding.
                return;
            }
            mLabelTextView.setText(ad_source.label);
            mLabelTextView.setVisibility(VISIBLE);
            AdNetworkUtils.LabelStyler.applyLabelColor(getContext(), mLabelTextView, ad_source.label_color, false);
        }
    }
}
