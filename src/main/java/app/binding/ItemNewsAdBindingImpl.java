/*
 * Concrete binding for the news ad item. A static table maps each view id to a slot in the array
 * that ViewDataBinding.mapBindings fills from the inflated tree, and the array constructor casts
 * those slots into the typed fields. The layout has no variables or observed fields, so a binding
 * pass only clears the dirty flags. The constructors set the root tag and then call invalidateAll,
 * which marks the binding dirty and schedules executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.UnifyImageView;

public class ItemNewsAdBindingImpl extends ItemNewsAdBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero means a binding pass is pending. It is read and written only while holding this
     * object's monitor.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is taken by the root layout, so the ids use slots 1 to 13, which gives the 14
        // slots requested in the constructor. For example, R.id.adTv lands in slot 13 and becomes
        // adText.
        sparseIntArray.put(R.id.img, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.arrow, 3);
        sViewsWithIds.put(R.id.left_bg, 4);
        sViewsWithIds.put(R.id.left_text_1, 5);
        sViewsWithIds.put(R.id.left_text_2, 6);
        sViewsWithIds.put(R.id.middle_bg, 7);
        sViewsWithIds.put(R.id.middle_text_1, 8);
        sViewsWithIds.put(R.id.middle_text_2, 9);
        sViewsWithIds.put(R.id.right_bg, 10);
        sViewsWithIds.put(R.id.right_text_1, 11);
        sViewsWithIds.put(R.id.right_text_2, 12);
        sViewsWithIds.put(R.id.adTv, 13);
    }

    public ItemNewsAdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemNewsAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0, (TextView) objArr[13], (ImageView) objArr[3], (UnifyImageView) objArr[1], (View) objArr[4], (TextView) objArr[5], (TextView) objArr[6], (View) objArr[7], (TextView) objArr[8], (TextView) objArr[9], (ConstraintLayout) objArr[0], (View) objArr[10], (TextView) objArr[11], (TextView) objArr[12], (TextView) objArr[2]);
        // -1 marks every bit dirty until invalidateAll replaces it with 1 a few lines below.
        // Either value makes hasPendingBindings return true.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
