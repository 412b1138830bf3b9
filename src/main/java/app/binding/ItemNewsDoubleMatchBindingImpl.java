/*
 * Builds an ItemNewsDoubleMatchBinding from an inflated match row and keeps a single dirty flag,
 * because the row binds no expressions of its own. Views are found through the id-to-slot table
 * and cast into the base fields in the second constructor. The lottery stub is wired to this
 * binding so that, once inflated, its own binding is executed whenever this one executes.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.UnifyImageView;

public class ItemNewsDoubleMatchBindingImpl extends ItemNewsDoubleMatchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 through 16 come from this table and slot 0 is the root, which is why mapBindings
        // is asked for 17 slots. Slot 16 holds the raw ViewStub, which is wrapped in a proxy
        // before reaching the base constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.league, 1);
        sViewsWithIds.put(R.id.living_btn, 2);
        sViewsWithIds.put(R.id.status_layout, 3);
        sViewsWithIds.put(R.id.status_image, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.playing_time_fade, 6);
        sViewsWithIds.put(R.id.match_status, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.time, 9);
        sViewsWithIds.put(R.id.fs_a_ico, 10);
        sViewsWithIds.put(R.id.fs_a_name, 11);
        sViewsWithIds.put(R.id.fs_a_point, 12);
        sViewsWithIds.put(R.id.fs_b_ico, 13);
        sViewsWithIds.put(R.id.fs_b_name, 14);
        sViewsWithIds.put(R.id.fs_b_point, 15);
        sViewsWithIds.put(R.id.lottery, 16);
    }

    public ItemNewsDoubleMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ItemNewsDoubleMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (UnifyImageView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (UnifyImageView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[1]
            , (ImageView) bindings[8]
            , (TextView) bindings[2]
            , new ViewStubProxy((ViewStub) bindings[16])
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[9]
            );
        this.rootLayout.setTag(null);
        // Registering this binding as the container lets the proxy link the stub's binding to this
        // one when the stub inflates.
        this.lotteryStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The value -1 sets every bit, so a fresh binding reports pending work before its first
     * executeBindings.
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

        // The lottery section's binding exists only after the stub has inflated, so until then
        // there is nothing to forward. Once it exists, it is executed right after this binding
        // clears its own flag.
        if (lotteryStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(lotteryStub.getBinding());
        }
    }
}
