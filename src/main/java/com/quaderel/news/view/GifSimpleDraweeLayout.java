/*
 * Shows one image, usually a GIF, as a still first and loads the animation only on demand.
 * setupView sizes the image, sets the GIF mark and play button, and loads the still from the thumb
 * or the full URL. A click while the play button is visible starts loadGif, which shows download
 * progress. Any other click goes to the listener. Visibility of the play button doubles as the
 * "animation not yet loaded" state shared by these methods.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.imageloader.progress.CircleProgressView;
import com.quaderel.news.view.chat.IChatGraphicViewListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.progress.ProgressListener;

import image.ImageLoader2;

public class GifSimpleDraweeLayout extends FrameLayout implements View.OnClickListener {
    private final Context mContext;
    private UnifyImageView mSimpleDraweeView;
    private ImageView mGifMarkImageView;
    private ImageView mPlayImageView;
    private IChatGraphicViewListener mListener;
    private String mUrl;
    private int mWidth, mHeight;
    private boolean isGif;
    /**
     * When false, clicks never start the GIF download and always go to the listener.
     */
    private boolean mEnableLoadGif = true;
    private CircleProgressView mCircleProgressView;
    private String mThumb;

    public GifSimpleDraweeLayout(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public GifSimpleDraweeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public GifSimpleDraweeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        inflate(mContext, R.layout.view_simple_gif_layout, this);
        mSimpleDraweeView = findViewById(R.id.image);
        mPlayImageView = findViewById(R.id.play);
        mGifMarkImageView = findViewById(R.id.mark);
        mCircleProgressView = findViewById(R.id.progressView);
        mPlayImageView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    /**
     * Loads the full URL into the same image view, replacing the still. On failure it hides the
     * progress and shows play again, so a later click retries. Progress stays visible with the
     * current percent until the loader reports done.
     */
    private void loadGif() {
        ImageLoader2.getInstance().loadGif(getContext(), mUrl, mSimpleDraweeView, true, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onFail() {
                super.onFail();
                mCircleProgressView.setVisibility(View.GONE);
                mPlayImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(Drawable drawable, boolean isGif) {
                super.onSuccess(drawable, isGif);
                mPlayImageView.setVisibility(View.GONE);
                mCircleProgressView.setVisibility(View.GONE);
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(boolean done, int percent, long bytesRead, long contentLength) {
                if (done) {
                    mCircleProgressView.setVisibility(View.GONE);
                } else {
                    mCircleProgressView.setProgress(percent);
                    mCircleProgressView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Prefers the thumb and falls back to the URL when the thumb is null or empty. If the decoded
     * result turns out to be a GIF, play and mark are shown even when setupView was told it is not
     * a GIF.
     */
    private void loadPic() {
        ImageLoader2.getInstance().loadImage(getContext(), TextUtils.isEmpty(mThumb) ? mUrl : mThumb, mSimpleDraweeView, false, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onFail() {
                super.onFail();
            }

            @Override
            public void onSuccess(Drawable drawable, boolean isGif) {
                super.onSuccess(drawable, isGif);
                if (isGif) {
                    mPlayImageView.setVisibility(View.VISIBLE);
                    mGifMarkImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the layout itself and the play button register this listener, so both paths are
        // handled alike.
        if (v instanceof GifSimpleDraweeLayout || v.getId() == R.id.play) {
            // A visible play button means the animation is not loaded yet. Once it is hidden, for
            // example after loadGif or for a still image, the click goes to the listener instead.
            if (mPlayImageView.getVisibility() == View.VISIBLE && mEnableLoadGif) {
                mPlayImageView.setVisibility(View.GONE);
                loadGif();
            } else {
                if (mListener != null) {
                    mListener.onImageClicked(mSimpleDraweeView, mUrl);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Leaves mEnableLoadGif as it was; the two-argument overload also sets it.
     */
    public void setIChatGraphicViewListener(IChatGraphicViewListener mListener) {
        this.mListener = mListener;
    }

    public void setupView(String thumb, String url, int width, int height, boolean isGif) {
        // Nothing to do when the same image is already shown at the same size
        if (mUrl != null && url != null && mUrl.equals(url) && mWidth != 0 && mHeight != 0 && mWidth == width && mHeight == height) {
            return;
        }
        this.mUrl = url;
        this.mWidth = width;
        this.mHeight = height;
        this.isGif = isGif;
        this.mThumb = thumb;
        // Sizes the image child to the given values in pixels; the layout's own size comes from
        // its parent.
        LayoutParams lp = new LayoutParams(width, height);
        mSimpleDraweeView.setLayoutParams(lp);
        // Resets both markers for each new image so state from the previous one does not remain.
        if (isGif) {
            mGifMarkImageView.setVisibility(View.VISIBLE);
            mPlayImageView.setVisibility(View.VISIBLE);
        } else {
            mGifMarkImageView.setVisibility(View.GONE);
            mPlayImageView.setVisibility(View.GONE);
        }
        loadPic();
    }

    public void setIChatGraphicViewListener(IChatGraphicViewListener listener, boolean enableLoadGif) {
        this.mListener = listener;
        this.mEnableLoadGif = enableLoadGif;
    }
}
