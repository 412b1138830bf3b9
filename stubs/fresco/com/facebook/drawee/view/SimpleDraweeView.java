// Stand-in for Fresco's SimpleDraweeView: Fresco's image pipeline needs Fresco.initialize (which nothing
// in the app calls) and native memory code that cannot run here, so this view loads its image with
// Glide, applying the hierarchy's placeholder, failure image, rounding and scale type.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Fresco's view draws the hierarchy's layered drawable and shows hierarchy changes at once; here
 * Glide sets the drawable straight into this ImageView, so the hierarchy is read only when
 * setController starts a load.
 */
public class SimpleDraweeView extends ImageView {
    private GenericDraweeHierarchy mHierarchy;
    private DraweeController mController;
    private float mAspectRatio = 0;

    public SimpleDraweeView(Context context) {
        this(context, null);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHierarchy(new GenericDraweeHierarchy());
    }

    public GenericDraweeHierarchy getHierarchy() {
        return mHierarchy;
    }

    public void setHierarchy(GenericDraweeHierarchy hierarchy) {
        mHierarchy = hierarchy;
        mHierarchy.attach(this);
    }

    /** Width / height; 0 keeps the size the layout gives. */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio != mAspectRatio) {
            mAspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fresco adjusts only a zero or wrap_content height and can also work out the width from
        // the height; here any height of zero or less, match_parent included, is replaced: width
        // 300 at ratio 1.5 gives (int) (200 + 0.5) = 200.
        if (mAspectRatio > 0 && getLayoutParams() != null && getLayoutParams().height <= 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / mAspectRatio + 0.5f));
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        setController(uri == null ? null : new AbstractDraweeController(uri, null, null, true));
    }

    public void setImageURI(String uriString) {
        setImageURI(uriString == null || uriString.isEmpty() ? null : Uri.parse(uriString));
    }

    public DraweeController getController() {
        return mController;
    }

    /** Starts loading the controller's image; its listener hears when it is set or fails. */
    public void setController(DraweeController controller) {
        mController = controller;
        if (!(controller instanceof AbstractDraweeController) || ((AbstractDraweeController) controller).getUri() == null) {
            Glide.with(getContext().getApplicationContext()).clear(this);
            setImageDrawable(mHierarchy.getPlaceholderImage(getContext()));
            return;
        }
        final AbstractDraweeController c = (AbstractDraweeController) controller;
        Glide.with(getContext().getApplicationContext()).load(c.getUri()).apply(mHierarchy.toRequestOptions())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        if (c.getControllerListener() != null) {
                            c.getControllerListener().onFailure(c.getId(), e);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        Animatable animatable = resource instanceof Animatable ? (Animatable) resource : null;
                        if (animatable != null && c.isAutoPlayAnimations()) {
                            animatable.start();
                        }
                        if (c.getControllerListener() != null) {
                            c.getControllerListener().onFinalImageSet(c.getId(),
                                    new ImageInfo(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()), animatable);
                        }
                        return false;
                    }
                }).into(this);
    }
}
