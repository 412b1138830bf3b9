/*
 * Binds the match item layout to MatchItemBaseBinding without any data variables. The one-argument
 * constructor fills a 10-slot array with mapBindings. Slot 0 is the root RelativeLayout, and slots
 * 1 to 9 are views found through VIEWS_WITH_IDS. The array constructor casts each slot into the
 * base fields. After construction only mDirtyFlags changes: invalidateAll sets it to 1,
 * executeBindings resets it to 0 and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quaderel.news.news.R;

public class MatchItemBinding extends MatchItemBaseBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();



    static {
        // Slot numbers here must match the casts in the array constructor; for example,
        // R.id.fs_b_ico goes to slot 7, which is passed as fsBIco.
        VIEWS_WITH_IDS.put(R.id.match_layout, 1);
        VIEWS_WITH_IDS.put(R.id.fs_a_ico, 2);
        VIEWS_WITH_IDS.put(R.id.fs_a_name, 3);
        VIEWS_WITH_IDS.put(R.id.leagueName, 4);
        VIEWS_WITH_IDS.put(R.id.start_time, 5);
        VIEWS_WITH_IDS.put(R.id.today_item_attention, 6);
        VIEWS_WITH_IDS.put(R.id.fs_b_ico, 7);
        VIEWS_WITH_IDS.put(R.id.fs_b_name, 8);
        VIEWS_WITH_IDS.put(R.id.bottom_bar, 9);
    }

    public MatchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }
    public MatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quaderel.news.news.view.TwitterBottomView) bindings[9]
            , (com.quaderel.news.view.UnifyImageView) bindings[2]
            , (com.quaderel.news.view.LocaleTextView) bindings[3]
            , (com.quaderel.news.view.UnifyImageView) bindings[7]
            , (com.quaderel.news.view.LocaleTextView) bindings[8]
            , (com.quaderel.news.view.LocaleTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.quaderel.news.view.LocaleTextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // rootLayout is bindings[0], the root view. Its tag is cleared before setRootTag attaches
        // this binding, and invalidateAll keeps the binding pending until executeBindings runs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public long mDirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observable fields are registered
        // and there is never a change to react to.
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
