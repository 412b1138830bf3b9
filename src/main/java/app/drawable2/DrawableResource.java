package app.drawable2;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import util.AppDataStore;

import engine.Initializable;
import engine.Resource;

import graphics.WrappedBitmapDrawable;

public abstract class DrawableResource<T extends Drawable> implements
        Resource<T>, Initializable {
    public final T drawable;
    public DrawableResource(T drawable) {
        this.drawable = AppDataStore.checkNotNull(drawable);
    }

    @NonNull
    @Override
    public final T get() {
        // Each call returns a fresh drawable built from the constant state, so callers can change
        // bounds or alpha without affecting one another. Without a constant state, the one shared
        // instance is returned.
        Drawable.ConstantState constantState = drawable.getConstantState();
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
        // Prepares the bitmap for drawing before its first draw. Other drawable types are left
        // unchanged.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof WrappedBitmapDrawable) {
            ((WrappedBitmapDrawable) drawable).getBitmap().prepareToDraw();
        }
    }
}
