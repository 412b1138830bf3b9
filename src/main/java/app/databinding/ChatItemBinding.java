/*
 * Binds the chat item layout to ChatItemBaseBinding. A static table gives each view ID a slot,
 * mapBindings fills a seven-slot array from the inflated root, and the constructor casts the slots
 * into the base fields. The binding has no variables, so invalidateAll sets one dirty bit and
 * schedules a rebind, executeBindings only clears that bit, and hasPendingBindings reports whether
 * it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;
import com.quaderel.news.news.view.ChatView;
import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.view.UnifyImageView;

public class ChatItemBinding extends ChatItemBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // Slot 0 holds the root ConstraintLayout, so ID slots start at 1. Each slot must match the
        // index the array constructor casts, e.g. icon goes to slot 1 and becomes iconView.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.media_layout, 4);
        sViewsWithIds.put(R.id.chat, 5);
        sViewsWithIds.put(R.id.bottom_bar, 6);
    }

    public ChatItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six IDs above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view at one of these slots has a different class, this cast throws
        // ClassCastException.
        super(bindingComponent, root, 0, (TwitterBottomView) bindings[6], (ChatView) bindings[5], (TextView) bindings[3], (UnifyImageView) bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[2]);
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the count passed up is 0), so no change can call for a
        // rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
