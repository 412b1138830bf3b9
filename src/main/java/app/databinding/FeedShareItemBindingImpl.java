/*
 * Builds a FeedShareItemBinding from an inflated layout root in three steps: the static table
 * gives each view id a slot, mapBindings fills an array using that table, and the array
 * constructor casts each slot into its typed base field. The layout has no data variables or
 * observable fields, so the dirty flag only records whether a rebind has been requested.
 * invalidateAll sets the flag, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;
import com.quaderel.news.news.view.OnePageMediaView;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;

public class FeedShareItemBindingImpl extends FeedShareItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero, so hasPendingBindings returns true even before the constructor calls
     * invalidateAll; every read and write happens under the lock on this.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.share_img, 1);
        sViewsWithIds.put(R.id.whatsapp_img, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.pendants, 4);
        sViewsWithIds.put(R.id.link, 5);
        sViewsWithIds.put(R.id.comment_img, 6);
        sViewsWithIds.put(R.id.like_img, 7);
        sViewsWithIds.put(R.id.follow, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.icon_bg, 11);
        sViewsWithIds.put(R.id.media_layout, 12);
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.icon, 14);
    }

    public FeedShareItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus the 14 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FeedShareItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type of the view in that slot, or construction throws
        // ClassCastException; for example, slot 3 holds R.id.close and becomes closeButton.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (TextView) bindings[6], (TextViewFixTouchConsume) bindings[13], (TextView) bindings[8],
                (UnifyImageView) bindings[14], (View) bindings[11], (TextView) bindings[7], (TextView) bindings[5], (OnePageMediaView) bindings[12],
                (LinearLayout) bindings[4], (ImageView) bindings[1], (TextView) bindings[10], (TextView) bindings[9], (ImageView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Returns false because a local field count of 0 means no observable is registered, so a
        // change is never turned into a rebind.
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
