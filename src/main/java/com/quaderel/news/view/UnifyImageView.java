package com.quaderel.news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.progress.ProgressListener;

import com.quaderel.news.R;

import image.ImageLoadCallbacks;
import image.ImageLoader2;

/**
 * The app's image view: shows an image url, uri or resource through {@link ImageLoader2}, with a
 * placeholder, an error image, a scale type, rounding (circle or corner radius) and an optional
 * width/height ratio that sets its height from its width.
 */
public class UnifyImageView extends SimpleDraweeView {

    /** Corner radius in pixels; 0 leaves the corners square. */
    public float mRoundedCornerRadius;
    private boolean mRoundAsCircle;
    private int mPlaceHolder;
    private int mErrorResourceId;
    /** 2 fit center, 5 center inside, 6 center crop; others leave the image unscaled. */
    private int mUnifyScaleType;
    private float mAspectRatio;
    private boolean mAutoPlayGif;

    public UnifyImageView(Context context) {
        this(context, null);
    }

    public UnifyImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnifyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnifyImageView);
            mRoundAsCircle = a.getBoolean(R.styleable.UnifyImageView_unifyRoundAsCircle, false);
            mRoundedCornerRadius = a.getDimension(R.styleable.UnifyImageView_unifyRoundedCornerRadius, 0f);
            mPlaceHolder = a.getResourceId(R.styleable.UnifyImageView_unifyPlaceholder, 0);
            mErrorResourceId = a.getResourceId(R.styleable.UnifyImageView_unifyFailureImage, 0);
            mUnifyScaleType = a.getInt(R.styleable.UnifyImageView_unifyScaleType, 0);
            mAspectRatio = a.getFloat(R.styleable.UnifyImageView_unifyAspectRatio, 0f);
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mAspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / mAspectRatio));
        }
    }

    /** Sets width / height; the height follows the width from the next layout on. */
    public void setAspectRatio(float aspectRatio) {
        if (mAspectRatio != aspectRatio) {
            mAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setImageURI(String url) {
        if (TextUtils.isEmpty(url)) {
            showPlaceholder();
            return;
        }
        ImageLoader2.getInstance().getLoader().loadUrl(getContext(), url, mPlaceHolder, mErrorResourceId, this,
                mRoundAsCircle, mRoundedCornerRadius, mUnifyScaleType, 0, true);
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            showPlaceholder();
            return;
        }
        ImageLoader2.getInstance().getLoader().loadUri(getContext(), uri, mPlaceHolder, mErrorResourceId, this,
                mRoundAsCircle, mRoundedCornerRadius, mUnifyScaleType, true);
    }

    /** Shows a drawable resource with this view's rounding and scale type. */
    public void setImageURI(int resourceId) {
        ImageLoader2.getInstance().getLoader().loadResource(getContext(), resourceId, mPlaceHolder, mErrorResourceId,
                this, mRoundAsCircle, mRoundedCornerRadius, mUnifyScaleType, 0, true);
    }

    /** Shows a drawable resource, fading in if needFade. */
    public void setImageURI(int resourceId, boolean needFade) {
        ImageLoader2.getInstance().getLoader().loadResource(getContext(), resourceId, mPlaceHolder, mErrorResourceId,
                this, mRoundAsCircle, mRoundedCornerRadius, mUnifyScaleType, 0, needFade);
    }

    /**
     * Loads url rounding only the corners cornerType names (see RoundCornersTransformation) with
     * the given radius in pixels.
     */
    public void setImageURI(String url, boolean needFade, int radius, int cornerType) {
        ImageLoader2.getInstance().getLoader().loadUrl(getContext(), url, mPlaceHolder, mErrorResourceId, this,
                mRoundAsCircle, radius, mUnifyScaleType, cornerType, needFade);
    }

    /** Loads url, cut round if roundAsCircle, fading in if needFade. */
    public void setImageURI(String url, boolean roundAsCircle, boolean needFade) {
        ImageLoader2.getInstance().getLoader().loadUrl(getContext(), url, mPlaceHolder, mErrorResourceId, this,
                roundAsCircle, mRoundedCornerRadius, mUnifyScaleType, 0, needFade);
    }

    /** Loads url into this view and tells callback. */
    public void setImageURI(ImageLoadCallbacks.ImageLoadCallback callback, String url) {
        ImageLoader2.getInstance().getLoader().loadWithPlaceholder(getContext(), callback, url, mPlaceHolder,
                mErrorResourceId, this, mRoundAsCircle, mRoundedCornerRadius, mUnifyScaleType, 0, true);
    }

    /** Loads url into this view, showing thumbnail first, reporting progress to listener. */
    public void setImageURI(ImageLoadCallbacks.ImageLoadCallback callback, ProgressListener listener,
                            String url, String thumbnail, boolean needFade) {
        ImageLoader2.getInstance().getLoader().loadWithThumbnail(getContext(), callback, listener, url, thumbnail,
                mPlaceHolder, mErrorResourceId, this, mRoundAsCircle, mRoundedCornerRadius, mUnifyScaleType,
                0, needFade);
    }

    private void showPlaceholder() {
        if (mPlaceHolder != 0) {
            setImageResource(mPlaceHolder);
        } else {
            setImageDrawable(null);
        }
    }

    public void setUnifyImageScaleType(int unifyScaleType) {
        mUnifyScaleType = unifyScaleType;
    }

    public int getUnifyScaleType() {
        return mUnifyScaleType;
    }

    public boolean isRoundAsCircle() {
        return mRoundAsCircle;
    }

    /** Sets the corner radius in pixels for the next load. */
    public void setRoundedCornerRadius(float radius) {
        mRoundedCornerRadius = radius;
    }

    public float getRoundedCornerRadius() {
        return mRoundedCornerRadius;
    }

    public int getPlaceHolder() {
        return mPlaceHolder;
    }

    public int getErrorResourceId() {
        return mErrorResourceId;
    }

    /** The animated image shown now, or null when the image is a still one. */
    public GifDrawable getGifDrawable() {
        return getDrawable() instanceof GifDrawable ? (GifDrawable) getDrawable() : null;
    }

    /** Whether an animated image starts by itself once shown. */
    public void setAutoPlayGif(boolean autoPlayGif) {
        mAutoPlayGif = autoPlayGif;
    }


}
