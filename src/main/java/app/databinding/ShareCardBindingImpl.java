/*
 * Builds a ShareCardBinding from an inflated root: mapBindings fills a 24-slot array from the id
 * table, and the array constructor casts each slot into the matching base field. There are no data
 * variables, so the only state is the dirty flag. The constructor sets that flag through
 * invalidateAll, and executeBindings resets it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.R;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;

public class ShareCardBindingImpl extends ShareCardBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each of the 23 view ids to a slot from 1 to 23, with slot 0 kept for the root; the
     * constructor reads these exact numbers, so renumbering an entry means changing the matching
     * cast as well.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero from the start, so a binding reports pending work until its first executeBindings
     * call; it is guarded by the lock on this.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.pendants, 4);
        sViewsWithIds.put(R.id.label, 5);
        sViewsWithIds.put(R.id.time, 6);
        sViewsWithIds.put(R.id.icon_bg, 7);
        sViewsWithIds.put(R.id.arrow, 8);
        sViewsWithIds.put(R.id.bg, 9);
        sViewsWithIds.put(R.id.content, 10);
        sViewsWithIds.put(R.id.image1, 11);
        sViewsWithIds.put(R.id.image2, 12);
        sViewsWithIds.put(R.id.image3, 13);
        sViewsWithIds.put(R.id.sub_twitter, 14);
        sViewsWithIds.put(R.id.sub_icon, 15);
        sViewsWithIds.put(R.id.sub_title, 16);
        sViewsWithIds.put(R.id.sub_time, 17);
        sViewsWithIds.put(R.id.sub_text, 18);
        sViewsWithIds.put(R.id.sub_header, 19);
        sViewsWithIds.put(R.id.like_img, 20);
        sViewsWithIds.put(R.id.share_img, 21);
        sViewsWithIds.put(R.id.whatsapp_img, 22);
        sViewsWithIds.put(R.id.comment_img, 23);
    }

    public ShareCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: the root in slot 0 plus the 23 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public ShareCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the type of the view in its slot, or construction throws
        // ClassCastException; for example, slot 9 is R.id.bg and becomes background, and slot 0 is
        // the ConstraintLayout root.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (View) bindings[9], (ImageView) bindings[1], (TextView) bindings[23],
                (TextViewFixTouchConsume) bindings[10], (UnifyImageView) bindings[2], (View) bindings[7], (UnifyImageView) bindings[11],
                (UnifyImageView) bindings[12], (UnifyImageView) bindings[13], (TextView) bindings[5], (TextView) bindings[20],
                (ConstraintLayout) bindings[0], (LinearLayout) bindings[4], (ImageView) bindings[21], (UnifyImageView) bindings[19],
                (UnifyImageView) bindings[15], (TextViewFixTouchConsume) bindings[18], (TextView) bindings[17], (TextView) bindings[16],
                (View) bindings[14], (TextView) bindings[6], (TextView) bindings[3], (ImageView) bindings[22]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind; with no variables, the executeBindings
        // that follows only resets the flag to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }
}
