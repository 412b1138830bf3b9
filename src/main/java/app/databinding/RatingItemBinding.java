/*
 * Binds a VoteInfoModel's title into a rating item. mapBindings fills four slots: the root
 * PlayerScoreRatingView at 0, the title view at 1 through its binding tag, and two ID views at 2
 * and 3. invalidateAll sets dirty bit 2 and schedules a rebind, and executeBindings snapshots and
 * clears the flags, then writes voteInfo's title, or null, into titleView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.model.VoteInfoModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.view.PlayerScoreRatingItemView;
import com.quaderel.news.news.view.PlayerScoreRatingView;

public class RatingItemBinding extends RatingItemBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    @NonNull
    public final PlayerScoreRatingView ratingView;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 has no ID entry because the title view receives data and is reached through its
        // binding tag.
        sparseIntArray.put(R.id.relative, 2);
        sViewsWithIds.put(R.id.rating_item_view, 3);
    }

    public RatingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public RatingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PlayerScoreRatingItemView) bindings[3], (RelativeLayout) bindings[2], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // The root is kept in this class as ratingView, because the base class only holds the
        // three child views.
        this.ratingView = (PlayerScoreRatingView) bindings[0];
        this.ratingView.setTag(null);
        this.titleView.setTag(null);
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
            // Mask 3 in executeBindings includes this bit, e.g. 2 & 3 = 2, so every full
            // invalidation rewrites the title.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String title = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // A null voteInfo gives a null title, which empties titleView.
        VoteInfoModel voteInfo = this.voteInfo;
        if ((3 & dirtyFlags) != 0) {
            title = voteInfo != null ? voteInfo.getTitle() : null;
        }
        if ((dirtyFlags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
