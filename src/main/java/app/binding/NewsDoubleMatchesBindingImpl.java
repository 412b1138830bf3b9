/*
 * Builds a NewsDoubleMatchesBinding whose two match rows are included layouts, each with its own
 * binding, and keeps their rebinding in step with this one. The includes, the divider and the line
 * are mapped into a five-slot array. The two child bindings are registered as observed fields 0
 * and 1. Dirty flags, the pending check, invalidation and execution all pass through to both
 * children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.businessbase.R;

public class NewsDoubleMatchesBindingImpl extends NewsDoubleMatchesBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both includes sit inside the root at slot 0 and land in slots 1 and 2. The two plain
        // views take slots 3 and 4, which gives five slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"item_news_double_match", "item_news_double_match"},
                            new int[]{1, 2},
                            new int[]{R.layout.item_news_double_match,
                                     R.layout.item_news_double_match});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_divider, 3);
        sViewsWithIds.put(R.id.bottom_line, 4);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public NewsDoubleMatchesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public NewsDoubleMatchesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observed fields 0 and 1 for the two included bindings,
        // matching the cases that onFieldChange handles.
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (ItemNewsDoubleMatchBinding) bindings[1]
            , (ItemNewsDoubleMatchBinding) bindings[2]
            , (ImageView) bindings[3]
            );
        // Links the first included binding to this one as its container. The second is linked the
        // same way a few lines below.
        setContainedBinding(this.firstMatch);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.secondMatch);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x1 marks the first match as changed, 0x2 marks the second, and 0x4 is set by
     * invalidateAll. The initial -1 sets all of them.
     */
    public long mDirtyFlags = -1L;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child can hold work of its own even when this binding's flags are clear, so both
        // children are asked before reporting that nothing is pending.
        if (firstMatch.hasPendingBindings()) {
            return true;
        }
        if (secondMatch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L;
        }
        firstMatch.invalidateAll();
        secondMatch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFirstMatch((ItemNewsDoubleMatchBinding) object, fieldId);
            case 1 :
                return onChangeSecondMatch((ItemNewsDoubleMatchBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeFirstMatch(ItemNewsDoubleMatchBinding ItemNewsDoubleMatchBinding, int fieldId) {
        // Only the all-fields id marks the first match as changed. Any other field id returns
        // false and leaves the flags untouched.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondMatch(ItemNewsDoubleMatchBinding ItemNewsDoubleMatchBinding, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(firstMatch);
        ViewDataBinding.executeBindingsOn(secondMatch);
    }
}
