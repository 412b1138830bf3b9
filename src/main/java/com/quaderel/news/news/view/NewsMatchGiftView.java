/*
 * Downloads a list of image URLs into bitmaps. Each addLove call adds a GiftObject built from a
 * random bitmap, a random interpolator, the start point from setStartPointF and a random point
 * along the left or top side. onDraw draws every live object with a 0.05 step, drops those that
 * report 1 or more, and reschedules itself every 30 ms. Detaching recycles the bitmaps and clears
 * the objects; attaching again re-downloads the stored URLs.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.quaderel.news.util.AppUtils;

import image.ImageLoader2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class NewsMatchGiftView extends View {
    private final String tag = "NewsMatchGiftView";
    /**
     * Filled only by mImageListener, in download completion order; addLove picks from it at
     * random, and onDetachedFromWindow recycles and clears it.
     */
    private final List<Bitmap> mDrawables = new ArrayList<>();
    /**
     * Passed to every GiftObject together with the randomly chosen one from mInterpolators.
     */
    private final Interpolator mInterpolator = new AccelerateInterpolator();
    private final Random mRandom;
    private final Runnable mRefreshRunnable;
    private final List<GiftObject> mGiftObjects;
    private int mWidth;
    private int mDrawableWidth;
    private int mHeight;
    /**
     * null until setStartPointF runs; it is passed as is to each new GiftObject.
     */
    private PointF mPointF;
    private Interpolator[] mInterpolators;
    /**
     * Kept so that onAttachedToWindow can reload after detaching has cleared the bitmaps.
     */
    private List<String> mImages;
    private final ImageLoader2.ImageLoadCallback mImageListener;

    public NewsMatchGiftView(Context context) {
        this(context, null);
    }

    public NewsMatchGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsMatchGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRandom = new Random();
        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                postInvalidate();
            }
        };
        mGiftObjects = new ArrayList<>();
        mImageListener = new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onDownloaded(String path, String url) {
                // Downloads report a file path; an empty path or an undecodable file is dropped,
                // so mDrawables can hold fewer bitmaps than there are URLs.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                Bitmap bitmap1 = BitmapFactory.decodeFile(path);
                if (bitmap1 == null) {
                    return;
                }
                mDrawables.add(bitmap1);
            }

            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(Drawable drawable, boolean animate) {

            }
        };
        init();
    }

    private PointF getHPointF() {
        // nextInt needs a positive bound, so the bound is at least 1 while mWidth is still 0 before
        // the first measure. The same holds for mHeight below.
        return new PointF(mRandom.nextInt(Math.max(mWidth, 1)), mDrawableWidth);
    }

    private PointF getVPointF() {
        // x is fixed at mDrawableWidth and y is random in [0, mHeight), for example 0 to 799 for a
        // height of 800.
        return new PointF(mDrawableWidth, mRandom.nextInt(Math.max(mHeight, 1)));
    }

    private void init() {
        initInterpolator();
        // 45 dp is both the size passed to each GiftObject and the fixed coordinate of the random
        // points.
        mDrawableWidth = AppUtils.dpToPx(getContext(), 45);
    }

    private void initInterpolator() {
        mInterpolators = new Interpolator[4];
        mInterpolators[0] = new AccelerateInterpolator();
        mInterpolators[1] = new AccelerateDecelerateInterpolator();
        mInterpolators[2] = new DecelerateInterpolator();
        mInterpolators[3] = new LinearInterpolator();
    }

    public void addLove() {
        // Nothing can be added until at least one download has decoded.
        if (mDrawables.isEmpty()) {
            return;
        }
        PointF pointF;
        // nextInt(100) yields 0 to 99, so values 0 to 50 give a 51 in 100 chance of a left-side
        // point.
        if (mRandom.nextInt(100) <= 50) {
            pointF = getVPointF();
        } else {
            pointF = getHPointF();
        }
        GiftObject object = new GiftObject(mInterpolators[mRandom.nextInt(mInterpolators.length)], mInterpolator, mPointF, pointF, mDrawables.get(mRandom.nextInt(mDrawables.size())), mDrawableWidth);
        mGiftObjects.add(object);
    }

    public PointF getStartPointF() {
        return mPointF;
    }

    public void initDrawable(List<String> list) {
        // Starts over: the list is emptied, then each non-empty URL is downloaded, and results are
        // appended as they arrive.
        mDrawables.clear();
        mImages = list;
        for (String url : list) {
            if (!TextUtils.isEmpty(url)) {
                ImageLoader2.getInstance().download(getContext(), url, mImageListener);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads only when bitmaps were cleared, as by onDetachedFromWindow, and URLs are stored;
        // a null or empty list does nothing.
        if (mImages != null && !mImages.isEmpty() && mDrawables.isEmpty()) {
            for (String url : mImages) {
                if (!TextUtils.isEmpty(url)) {
                    ImageLoader2.getInstance().download(getContext(), url, mImageListener);
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycled bitmaps must not be drawn again, so the list is cleared afterwards, along with
        // the objects that hold them.
        for (Bitmap drawable : mDrawables) {
            if (drawable != null && !drawable.isRecycled()) {
                drawable.recycle();
            }
        }
        mDrawables.clear();
        mGiftObjects.clear();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mGiftObjects.isEmpty()) {
            Iterator<GiftObject> iterator = mGiftObjects.iterator();
            while (iterator.hasNext()) {
                GiftObject giftObject = iterator.next();
                // Each object is drawn with a 0.05 step; a result of 1.0 or more ends it, and
                // Iterator.remove avoids a ConcurrentModificationException during the loop.
                float i = giftObject.draw(canvas, 0.05f);
                if (i >= 1.0f) {
                    iterator.remove();
                }
            }
        }
        // The runnable calls postInvalidate, so onDraw runs again about every 30 ms even when no
        // objects are live.
        postDelayed(mRefreshRunnable, 30);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for the random points and setStartPointF; both stay 0 until the first measure.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }

    public void setStartPointF(float right, float bottom) {
        // Offsets from the bottom-right corner by half the given values; for example a 1080x1920
        // view with right 120 and bottom 200 gives (1020, 1820). Called before measuring, it works
        // from sizes of 0.
        mPointF = new PointF(mWidth - (right / 2), mHeight - (bottom / 2));
    }
}
