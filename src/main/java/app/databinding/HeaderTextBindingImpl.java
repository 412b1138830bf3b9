/*
 * Builds a HeaderTextBinding from an inflated root. mapBindings places the root in slot 0 and each
 * id from the static table in its listed slot, and the array constructor casts those slots into
 * the base fields. The layout has no variables, so executeBindings only clears the dirty flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;

public class HeaderTextBindingImpl extends HeaderTextBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.text, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.icon, 5);
    }

    public HeaderTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 is slot 0 for the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public HeaderTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers come from the table, not from the field order: header and icon read
        // slots 4 and 5, and rootLayout reads slot 0.
        super(bindingComponent, root, 0, (UnifyImageView) bindings[4], (UnifyImageView) bindings[5], (ConstraintLayout) bindings[0],
                (TextViewFixTouchConsume) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        // Stores this binding as the root view's tag, which lets the data binding library find the
        // binding again from that view.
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
