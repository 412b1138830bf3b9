/*
 * Concrete binding for the single-match item. A static table assigns each view id a slot in the
 * 18-entry array built by ViewDataBinding.mapBindings, and the array constructor casts those slots
 * into the base fields, wrapping slot 17 in a ViewStubProxy. The layout has no variables, so a
 * binding pass only clears the dirty flags and, once the lottery stub has been inflated, runs the
 * bindings of that inner layout.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.UnifyImageView;

public class ItemNewsSingleMatchBindingImpl extends ItemNewsSingleMatchBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 0 is the root layout, so the ids fill slots 1 to 17. The slot number, not the order
        // of declaration, decides which constructor argument each view becomes; for example, slot
        // 16 (R.id.barrier) is passed as barrier.
        sparseIntArray.put(R.id.left, 1);
        sViewsWithIds.put(R.id.fs_a_ico, 2);
        sViewsWithIds.put(R.id.fs_a_name, 3);
        sViewsWithIds.put(R.id.middle, 4);
        sViewsWithIds.put(R.id.leagueName, 5);
        sViewsWithIds.put(R.id.point, 6);
        sViewsWithIds.put(R.id.minute, 7);
        sViewsWithIds.put(R.id.playing_time_fade, 8);
        sViewsWithIds.put(R.id.status_bg, 9);
        sViewsWithIds.put(R.id.status_image, 10);
        sViewsWithIds.put(R.id.living_btn, 11);
        sViewsWithIds.put(R.id.status, 12);
        sViewsWithIds.put(R.id.right, 13);
        sViewsWithIds.put(R.id.fs_b_ico, 14);
        sViewsWithIds.put(R.id.fs_b_name, 15);
        sViewsWithIds.put(R.id.barrier, 16);
        sViewsWithIds.put(R.id.lottery, 17);
    }

    public ItemNewsSingleMatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, sIncludes, sViewsWithIds));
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

    public ItemNewsSingleMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0, (Barrier) objArr[16], (UnifyImageView) objArr[2], (TextView) objArr[3], (UnifyImageView) objArr[14], (TextView) objArr[15], (TextView) objArr[5], (LinearLayout) objArr[1], (TextView) objArr[11], new ViewStubProxy((ViewStub) objArr[17]), (ConstraintLayout) objArr[4], (TextView) objArr[7], (ConstraintLayout) objArr[0], (TextView) objArr[8], (TextView) objArr[6], (LinearLayout) objArr[13], (TextView) objArr[12], (View) objArr[9], (ImageView) objArr[10]);
        this.dirtyFlags = -1L;
        // This must be set before the stub inflates, because the proxy's inflate listener binds
        // the new layout with this binding's component.
        this.lotteryStub.setContainingBinding(this);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Changes dirtyFlags from -1 to 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // getBinding stays null until the stub is inflated. From then on, the lottery layout is
        // bound on every later pass of this binding.
        if (this.lotteryStub.getBinding() != null) {
            executeBindingsOn(this.lotteryStub.getBinding());
        }
    }
}
