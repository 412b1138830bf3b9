/*
 * Binds the match ranking layout to MatchRankBaseBinding. The static table gives thirteen view IDs
 * the slots 1 to 13, mapBindings fills a fourteen-slot array from the root, and the array
 * constructor casts each slot into the base fields, with slot 0 kept as rootLayout. No variables
 * are bound, so invalidateAll only sets a dirty bit and schedules a rebind, and executeBindings
 * answers that rebind by clearing the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;
import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.news.view.TwitterRankView;
import com.quaderel.news.view.UnifyImageView;

public class MatchRankBinding extends MatchRankBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout rootLayout;

    static {
        // To add a view, add its ID here, raise the slot count passed to mapBindings, and insert
        // the cast at the matching base parameter position.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.point_layout, 2);
        sViewsWithIds.put(R.id.home_team, 3);
        sViewsWithIds.put(R.id.home_icon, 4);
        sViewsWithIds.put(R.id.point, 5);
        sViewsWithIds.put(R.id.away_icon, 6);
        sViewsWithIds.put(R.id.away_team, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.media_layout, 9);
        sViewsWithIds.put(R.id.relative, 10);
        sViewsWithIds.put(R.id.league_icon, 11);
        sViewsWithIds.put(R.id.rank, 12);
        sViewsWithIds.put(R.id.bottom_bar, 13);
    }

    public MatchRankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root plus thirteen IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public MatchRankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base parameters. For example, slot 5 (point) is cast to TextView
        // for pointView, slot 2 (point_layout) is cast to LinearLayout for pointLayout, and slot
        // 10 (relative) becomes relativeLayout.
        super(bindingComponent, root, 0, (UnifyImageView) bindings[6], (TextView) bindings[7], (TwitterBottomView) bindings[13], (TextView) bindings[8], (UnifyImageView) bindings[4], (TextView) bindings[3], (UnifyImageView) bindings[1], (UnifyImageView) bindings[11], (RelativeLayout) bindings[9], (TextView) bindings[5], (LinearLayout) bindings[2], (TwitterRankView) bindings[12], (LinearLayout) bindings[10]);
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
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // No view receives data, so clearing the flags is all it takes to end the pending
            // state.
            this.mDirtyFlags = 0L;
        }
    }
}
