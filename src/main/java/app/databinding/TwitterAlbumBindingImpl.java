/*
 * Builds a TwitterAlbumBinding from an inflated root and also keeps the root ConstraintLayout,
 * which the base class lacks. mapBindings fills a six-slot array from the id table, the
 * constructor casts slots 1 to 5 into the base fields, and slot 0 becomes rootLayout. With no
 * variables, the dirty flag only tracks whether invalidateAll has run since the last
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;
import com.quaderel.news.news.view.TwitterAlbumView;
import com.quaderel.news.view.UnifyImageView;

public class TwitterAlbumBindingImpl extends TwitterAlbumBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    /**
     * Declared here because the base class has no root field; it is filled from slot 0 in the
     * array constructor.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.user_icon, 1);
        sViewsWithIds.put(R.id.comment_layout, 2);
        sViewsWithIds.put(R.id.comment, 3);
        sViewsWithIds.put(R.id.album, 4);
        sViewsWithIds.put(R.id.username, 5);
    }

    public TwitterAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: slot 0 for the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public TwitterAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the table, for example album from slot 4 and userIcon from slot 1; a type
        // mismatch in the layout throws ClassCastException here.
        super(bindingComponent, root, 0, (TwitterAlbumView) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[2], (UnifyImageView) bindings[1], (TextView) bindings[5]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Assigned after the super call because the field belongs to this class, and its tag is
        // cleared once mapping is done.
        this.rootLayout.setTag(null);
        // Stores this binding as the root's tag so the library can look it up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
