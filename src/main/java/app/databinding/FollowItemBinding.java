/*
 * Binds the follow item layout to MediaItemBaseBinding, which holds its close, follow, icon,
 * title, content and media views and its like, comment, share and facebook views. The static ID
 * table, the thirteen-slot array from mapBindings and the casts in the array constructor must
 * agree slot for slot. No variables are bound, so invalidateAll marks the binding dirty and
 * requests a rebind, and executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;
import com.quaderel.news.news.view.OnePageMediaView;
import com.quaderel.news.view.UnifyImageView;

public class FollowItemBinding extends MediaItemBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Slot 0 is left for the root ConstraintLayout, and the twelve IDs take slots 1 to 12.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.close, 1);
        sViewsWithIds.put(R.id.follow, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.media_layout, 6);
        sViewsWithIds.put(R.id.like_img, 7);
        sViewsWithIds.put(R.id.like_count, 8);
        sViewsWithIds.put(R.id.comment_img, 9);
        sViewsWithIds.put(R.id.comment_count, 10);
        sViewsWithIds.put(R.id.share_img, 11);
        sViewsWithIds.put(R.id.facebook_img, 12);
    }

    public FollowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root plus twelve IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FollowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Slot 10
        // (comment_count) is the second argument, and slot 6 (media_layout) is cast to
        // OnePageMediaView for mediaView.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[10], (ImageView) bindings[9], (TextView) bindings[5], (ImageView) bindings[12], (TextView) bindings[2], (UnifyImageView) bindings[3], (TextView) bindings[8], (ImageView) bindings[7], (OnePageMediaView) bindings[6], (ImageView) bindings[11], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used, so hasPendingBindings stays true from here until
            // executeBindings resets the flags to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
