/*
 * Binds the match-event row layout. At construction it walks the inflated view tree once and
 * collects the root plus 22 views with IDs into an array. It hands these views, cast to their
 * widget types, to MatchEventBindingBase, which keeps them as public fields. No variables or
 * observable fields are bound, so the dirty-flag methods only track whether a rebind is pending:
 * invalidateAll marks one, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view. The view-only constructor must run first, because it builds the array that
 * the other constructor unpacks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;

public class MatchEventBinding extends MatchEventBindingBase  {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIdsSparse;
    static {
        // Maps each layout view ID to its slot in the bindings array. The 22 entries use slots 1
        // to 22, each exactly once, and slot 0 is left for the root.
        viewIdsSparse = new SparseIntArray();
        viewIdsSparse.put(R.id.icon, 1);
        viewIdsSparse.put(R.id.time, 2);
        viewIdsSparse.put(R.id.point_layout, 3);
        viewIdsSparse.put(R.id.home_team, 4);
        viewIdsSparse.put(R.id.home_icon, 5);
        viewIdsSparse.put(R.id.point, 6);
        viewIdsSparse.put(R.id.away_icon, 7);
        viewIdsSparse.put(R.id.away_team, 8);
        viewIdsSparse.put(R.id.relative, 9);
        viewIdsSparse.put(R.id.goal, 10);
        viewIdsSparse.put(R.id.event, 11);
        viewIdsSparse.put(R.id.event_layout, 12);
        viewIdsSparse.put(R.id.player_icon, 13);
        viewIdsSparse.put(R.id.mini_team_icon, 14);
        viewIdsSparse.put(R.id.linear, 15);
        viewIdsSparse.put(R.id.evevt_logo, 16);
        viewIdsSparse.put(R.id.event1, 17);
        viewIdsSparse.put(R.id.event2, 18);
        viewIdsSparse.put(R.id.media_layout, 19);
        viewIdsSparse.put(R.id.album, 20);
        viewIdsSparse.put(R.id.content, 21);
        viewIdsSparse.put(R.id.bottom_bar, 22);
    }

    public MatchEventBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 23 covers the highest mapped slot, 22 for bottom_bar, plus slot 0 for the root.
        // includedLayouts is null, so only this layout's own views are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, includedLayouts, viewIdsSparse));
    }
    public MatchEventBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // R.id.album maps to 20, so bindings[20] is cast to TwitterAlbumView and becomes album,
        // and slot 16 from evevt_logo becomes eventLogo. A view whose type in the layout differs
        // from its cast throws ClassCastException here. The 0 means there are no observable local
        // fields.
        super(bindingComponent, root, 0
            , (com.quaderel.news.news.view.TwitterAlbumView) bindings[20]
            , (com.quaderel.news.view.UnifyImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.quaderel.news.news.view.TwitterBottomView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.quaderel.news.view.UnifyImageView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (com.quaderel.news.view.UnifyImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.quaderel.news.view.UnifyImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.quaderel.news.view.UnifyImageView) bindings[14]
            , (com.quaderel.news.view.UnifyImageView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // The root ConstraintLayout is slot 0. Its tag is cleared, and setRootTag then ties this
        // binding to the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set dirtyFlags to all ones. It narrows the flags to
        // bit 0 and asks for a rebind, so every new binding starts with a pending bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 stays set. hasPendingBindings() reports true until executeBindings() resets the flags to 0.
                dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings, which here does nothing but clear the flags set
        // just above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The read uses the same lock as the writes in
            // invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields exist, so no change is handled and false is returned for every id.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the pending state; no view is updated because nothing is bound.
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
