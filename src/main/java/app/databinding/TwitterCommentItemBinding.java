/*
 * Binds the comment-item layout by walking the inflated view tree into a 10-slot array. It passes
 * nine cast views to the TwitterRetweetBinding constructor and keeps the root ConstraintLayout in
 * its own field. No variables are bound, so the dirty-flag methods only record, report and clear a
 * pending rebind, and executeBindings changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;

public class TwitterCommentItemBinding extends TwitterRetweetBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine IDs fill slots 1 to 9, one each; slot 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_icon, 1);
        sViewsWithIds.put(R.id.comment_layout, 2);
        sViewsWithIds.put(R.id.comment, 3);
        sViewsWithIds.put(R.id.album, 4);
        sViewsWithIds.put(R.id.username, 5);
        sViewsWithIds.put(R.id.article_layout, 6);
        sViewsWithIds.put(R.id.thumb, 7);
        sViewsWithIds.put(R.id.article_title, 8);
        sViewsWithIds.put(R.id.bottom_bar, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TwitterCommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots hold the nine mapped views plus the root. sIncludes is null, so no included
        // layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public TwitterCommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // R.id.comment maps to 3, so bindings[3] is cast to TextView and passed fifth, right after
        // bottom_bar from slot 9. A mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.quaderel.news.news.view.TwitterAlbumView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.quaderel.news.news.view.TwitterBottomView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.quaderel.news.view.UnifyImageView) bindings[7]
            , (com.quaderel.news.view.UnifyImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // The root is slot 0 and is not passed up, so it is stored here before its tag is cleared.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Narrows the all-ones initial flags to bit 0 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 stays set. hasPendingBindings() reports true until executeBindings() resets the flags to 0.
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings only after bit 0 is recorded under the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is pending; the read happens under the same lock as
            // the writes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returns false for every id because no observable fields are registered.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the pending state only; no view is touched.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
