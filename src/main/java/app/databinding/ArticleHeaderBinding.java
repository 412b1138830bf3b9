/*
 * Locates the views of the article header layout and hands them to ArticleHeaderBaseBinding
 * without binding any variables. The one-argument constructor runs mapBindings over the root to
 * fill a 15-slot array. Slot 0 holds the root, and slots 1 to 14 are chosen through
 * VIEWS_WITH_IDS. The array constructor then casts each slot into the matching base field. After
 * construction the only changing state is mDirtyFlags: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quaderel.news.news.R;

public class ArticleHeaderBinding extends ArticleHeaderBaseBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES = null;

    /**
     * Maps each view id to its slot in the bindings array. These slot numbers must agree with the
     * indices cast in the array constructor; for example, R.id.head goes to slot 10, which is cast
     * to UnifyImageView and passed as head.
     */
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();



    static {
        VIEWS_WITH_IDS.put(R.id.content_layout, 1);
        VIEWS_WITH_IDS.put(R.id.appbar, 2);
        VIEWS_WITH_IDS.put(R.id.collapsing_toolbar, 3);
        VIEWS_WITH_IDS.put(R.id.title_layout, 4);
        VIEWS_WITH_IDS.put(R.id.author_name, 5);
        VIEWS_WITH_IDS.put(R.id.author_desc, 6);
        VIEWS_WITH_IDS.put(R.id.block, 7);
        VIEWS_WITH_IDS.put(R.id.follow, 8);
        VIEWS_WITH_IDS.put(R.id.barrier, 9);
        VIEWS_WITH_IDS.put(R.id.head, 10);
        VIEWS_WITH_IDS.put(R.id.toolbar, 11);
        VIEWS_WITH_IDS.put(R.id.back, 12);
        VIEWS_WITH_IDS.put(R.id.title, 13);
        VIEWS_WITH_IDS.put(R.id.floating, 14);
    }

    public ArticleHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot used in VIEWS_WITH_IDS, so index 14 fits in the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    public ArticleHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.support.design.widget.FloatingTextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (com.quaderel.news.view.UnifyImageView) bindings[10]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[11]
            );
        // main is bindings[0], the root view. Its tag is cleared before setRootTag attaches this
        // binding to the root. invalidateAll then marks the binding pending until the first
        // executeBindings runs.
        this.main.setTag(null);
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
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
