/*
 * Binds the lineups item layout to LineupsItemBaseBinding. mapBindings uses the static ID table to
 * fill a seven-slot array from the root, and the array constructor casts each slot into the base
 * fields, with slot 0 kept as rootLayout. There are no bound variables, so a rebind only clears
 * the dirty flag that invalidateAll set.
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
import com.quaderel.news.news.view.NewsLineupsView;
import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.view.UnifyImageView;

public class LineupsItemBinding extends LineupsItemBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // These slot numbers are the array indices the constructor reads: lineups_view at slot 5
        // becomes lineupsView, and bottom_bar at slot 6 becomes bottomBar.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.media_layout, 4);
        sViewsWithIds.put(R.id.lineups_view, 5);
        sViewsWithIds.put(R.id.bottom_bar, 6);
    }

    public LineupsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public LineupsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the base parameter order, so slot 6 comes first and slot 2 last.
        // Each view must have the class named in its cast.
        super(bindingComponent, root, 0, (TwitterBottomView) bindings[6], (TextView) bindings[3], (UnifyImageView) bindings[1], (NewsLineupsView) bindings[5], (RelativeLayout) bindings[4], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to root, and invalidateAll then replaces the -1 flags
        // with the single dirty bit.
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
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
