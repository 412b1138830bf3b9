/*
 * Concrete resource for any Drawable. There is no pooling: recycling is a no-op, and the size
 * estimate comes from the intrinsic dimensions.
 */
package app.drawable2;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public final class SimpleDrawableResource extends DrawableResource<Drawable> {

    public SimpleDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static Resource<Drawable> of(@Nullable Drawable drawable) {
        // A null drawable yields a null resource instead of an exception.
        if (drawable != null) {
            return new SimpleDrawableResource(drawable);
        } else {
            return null;
        }
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        // Unchecked cast that returns the runtime subclass, not Drawable.class.
        return (Class<Drawable>) drawable.getClass();
    }

    /**
     * Drawables without an intrinsic size report -1. So 100 by 50 gives 20000, while -1 by 50
     * gives -200, which is clamped to 1.
     */
    @Override
    public int getSize() {
        // 4 bytes per (A)RGB pixel.
        int size = 4 * drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight();
        // At least 1 to avoid 0 size images.
        return Math.max(1, size);
    }
}
