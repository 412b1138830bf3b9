/*
 * Builds an AdLayoutBinding by looking up its views in an inflated hierarchy. It keeps only a
 * dirty flag, because this layout binds no expressions or observable fields. The id table decides
 * where each view lands in the lookup array, the second constructor casts those slots into the
 * base fields, and the rebind cycle only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.UnifyImageView;

public class AdLayoutBindingImpl extends AdLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the array that mapBindings builds. Slot 0 is left for the
        // root, which has no entry here, so ids in slots 1 through 12 need 13 slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.left_bg, 3);
        sViewsWithIds.put(R.id.left_text_1, 4);
        sViewsWithIds.put(R.id.left_text_2, 5);
        sViewsWithIds.put(R.id.middle_bg, 6);
        sViewsWithIds.put(R.id.middle_text_1, 7);
        sViewsWithIds.put(R.id.middle_text_2, 8);
        sViewsWithIds.put(R.id.right_bg, 9);
        sViewsWithIds.put(R.id.right_text_1, 10);
        sViewsWithIds.put(R.id.right_text_2, 11);
        sViewsWithIds.put(R.id.adTv, 12);
    }

    public AdLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public AdLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (UnifyImageView) bindings[1]
            , (View) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            );
        // The root layout's tag is cleared once mapping is done. setRootTag then attaches this
        // binding to the root view so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set, so a new binding reports pending work. invalidateAll narrows the
     * flags to 1 and executeBindings resets them to 0.
     */
    public long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
