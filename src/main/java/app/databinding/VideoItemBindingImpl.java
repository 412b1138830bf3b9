/*
 * Builds a VideoItemBinding from an inflated root: mapBindings fills a nine-slot array using the
 * id table, and the array constructor casts each slot into its base field. No data variables
 * exist, so the dirty flag is the only state. The constructor raises it through invalidateAll,
 * executeBindings lowers it, and hasPendingBindings reports it.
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
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoItemBindingImpl extends VideoItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the eight view ids to slots 1 to 8, with slot 0 kept for the root; the casts in the
     * array constructor depend on these numbers.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding reads as pending before the constructor's invalidateAll; it is
     * guarded by the lock on this.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.at, 2);
        sViewsWithIds.put(R.id.from, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.player, 7);
        sViewsWithIds.put(R.id.icon_type, 8);
    }

    public VideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size: the root in slot 0 plus the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view in its slot; for example, slot 7 holds R.id.player and
        // becomes player, and slot 8 becomes iconType.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[3], (UnifyImageView) bindings[6], (ImageView) bindings[8],
                (ConstraintLayout) bindings[0], (NiceVideoPlayer) bindings[7], (TextViewFixTouchConsume) bindings[5], (TextView) bindings[1],
                (TextView) bindings[4]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings returns true until
        // executeBindings resets the flag to 0.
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
