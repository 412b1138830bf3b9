/*
 * Wraps a non-null Drawable as a Glide resource. get() hands out a fresh copy whenever the
 * drawable can be cloned through its constant state. initialize() prepares the bitmap behind
 * bitmap and GIF drawables before first use.
 */
package app.drawable2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements
        Resource<T>, Initializable {
    public final T drawable;
    public DrawableResource(T drawable) {
        // Null is rejected at construction, so later methods dereference drawable without checks.
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @NonNull
    @Override
    public final T get() {
        Drawable.ConstantState constantState = drawable.getConstantState();
        // A drawable without a constant state cannot be cloned, so every caller then shares this
        // one instance and its mutable state.
        if (constantState == null) {
            return drawable;
        } else {
            @SuppressWarnings("unchecked")
            T copy = (T) constantState.newDrawable();
            return copy;
        }
    }

    @Override
    public void initialize() {
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
