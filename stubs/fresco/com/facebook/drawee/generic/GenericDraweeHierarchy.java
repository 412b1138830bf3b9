// Stand-in for Fresco's GenericDraweeHierarchy (see SimpleDraweeView): holds the placeholder, failure
// and retry images, the rounding and the scale type that the view applies when it loads.
package com.facebook.drawee.generic;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.drawable.ScalingUtils;

public class GenericDraweeHierarchy {
    private ImageView mView;
    private Drawable mPlaceholder;
    private int mPlaceholderRes;
    private Drawable mFailure;
    private Drawable mRetry;
    private RoundingParams mRoundingParams;
    private PointF mFocusPoint;

    public void attach(ImageView view) {
        mView = view;
    }

    public void setPlaceholderImage(int resourceId) {
        mPlaceholderRes = resourceId;
        mPlaceholder = null;
    }

    public void setPlaceholderImage(Drawable drawable) {
        mPlaceholder = drawable;
        mPlaceholderRes = 0;
    }

    public Drawable getPlaceholderImage(Context context) {
        if (mPlaceholder == null && mPlaceholderRes != 0) {
            return context.getResources().getDrawable(mPlaceholderRes, context.getTheme());
        }
        return mPlaceholder;
    }

    public void setFailureImage(Drawable drawable) {
        mFailure = drawable;
    }

    public void setRetryImage(Drawable drawable) {
        mRetry = drawable;
    }

    public void setRoundingParams(RoundingParams roundingParams) {
        mRoundingParams = roundingParams;
    }

    /** The rounding in force; none set gives a no-rounding one to change, as the layouts set none. */
    public RoundingParams getRoundingParams() {
        if (mRoundingParams == null) {
            mRoundingParams = RoundingParams.fromCornersRadius(0);
        }
        return mRoundingParams;
    }

    public void setActualImageScaleType(ScalingUtils.ScaleType scaleType) {
        if (mView != null && scaleType != null) {
            // This sets the whole view's scale type, placeholder and failure images included,
            // where Fresco scales each layer apart; called before attach, it does nothing.
            mView.setScaleType(scaleType.imageViewScaleType);
        }
    }

    public void setActualImageFocusPoint(PointF focusPoint) {
        // This is only kept and never read, while Fresco uses it to place the FOCUS_CROP crop.
        mFocusPoint = focusPoint;
    }

    /** The Glide options for the next load: placeholder, failure image (else retry image), rounding. */
    public RequestOptions toRequestOptions() {
        RequestOptions options = new RequestOptions();
        if (mPlaceholder != null) {
            options = options.placeholder(mPlaceholder);
        } else if (mPlaceholderRes != 0) {
            options = options.placeholder(mPlaceholderRes);
        }
        // The retry image stands in for a missing failure image, where Fresco shows it only when
        // tap-to-retry is on.
        Drawable failure = mFailure != null ? mFailure : mRetry;
        if (failure != null) {
            options = options.error(failure);
        }
        if (mRoundingParams != null) {
            if (mRoundingParams.getRoundAsCircle()) {
                options = options.circleCrop();
            } else if (mRoundingParams.getCornersRadius() > 0) {
                options = options.transform(new CenterCrop(), new RoundedCorners((int) mRoundingParams.getCornersRadius()));
            }
        }
        return options;
    }
}
