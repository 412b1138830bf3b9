/*
 * Binds the match-statistics row layout. The view-only constructor walks the inflated tree into a
 * 21-slot array, using the ID map for slots 1 to 20 and slot 0 for the root. The array constructor
 * then casts each slot and passes 20 of them to MatchStatisticsBindingBase. Unlike the match-event
 * binding, the root ConstraintLayout is held in a field declared here rather than in the base. No
 * variables are bound, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;

public class MatchStatisticsBinding extends MatchStatisticsBindingBase  {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdsSparse;
    static {
        // Each of the 20 IDs gets a distinct slot from 1 to 20, leaving slot 0 for the root.
        viewIdsSparse = new SparseIntArray();
        viewIdsSparse.put(R.id.icon, 1);
        viewIdsSparse.put(R.id.time, 2);
        viewIdsSparse.put(R.id.point_layout, 3);
        viewIdsSparse.put(R.id.home_team, 4);
        viewIdsSparse.put(R.id.home_icon, 5);
        viewIdsSparse.put(R.id.point, 6);
        viewIdsSparse.put(R.id.away_icon, 7);
        viewIdsSparse.put(R.id.away_team, 8);
        viewIdsSparse.put(R.id.content, 9);
        viewIdsSparse.put(R.id.media_layout, 10);
        viewIdsSparse.put(R.id.match_layout, 11);
        viewIdsSparse.put(R.id.time1, 12);
        viewIdsSparse.put(R.id.fs_a_name, 13);
        viewIdsSparse.put(R.id.fs_a_ico, 14);
        viewIdsSparse.put(R.id.point1, 15);
        viewIdsSparse.put(R.id.fs_b_ico, 16);
        viewIdsSparse.put(R.id.fs_b_name, 17);
        viewIdsSparse.put(R.id.leagueName, 18);
        viewIdsSparse.put(R.id.statistics, 19);
        viewIdsSparse.put(R.id.bottom_bar, 20);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MatchStatisticsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the highest slot (20, for bottom_bar) plus one. includedLayouts is null, so no
        // included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIdsSparse));
    }
    public MatchStatisticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order. For example, R.id.statistics maps
        // to 19, so bindings[19] becomes a TwitterStatisticsView and the statistics field, while
        // slots 13 and 17 from fs_a_name and fs_b_name become LocaleTextViews. A view of another
        // type in the layout throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.quaderel.news.view.UnifyImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.quaderel.news.news.view.TwitterBottomView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (com.quaderel.news.view.UnifyImageView) bindings[14]
            , (com.quaderel.news.view.LocaleTextView) bindings[13]
            , (com.quaderel.news.view.UnifyImageView) bindings[16]
            , (com.quaderel.news.view.LocaleTextView) bindings[17]
            , (com.quaderel.news.view.UnifyImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.quaderel.news.view.UnifyImageView) bindings[1]
            , (com.quaderel.news.view.LocaleTextView) bindings[18]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (com.quaderel.news.view.LocaleTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (com.quaderel.news.news.view.TwitterStatisticsView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (com.quaderel.news.view.LocaleTextView) bindings[12]
            );
        // Slot 0 is the root itself. It is assigned here because the base constructor has no
        // parameter for it, and it must be set before setTag below, which dereferences it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view after the root's tag is cleared.
        setRootTag(root);
        // Runs after the initializer set every flag bit, narrowing the flags to bit 0 and
        // requesting the first rebind, so a new binding always reports a pending bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set. hasPendingBindings() reports true until executeBindings() resets it to 0.
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings after bit 0 has been set under the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still pending; the read shares the lock with the writers.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Always false: with a local field count of 0 there is nothing observed to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears every bit without touching a view, since nothing is bound.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
