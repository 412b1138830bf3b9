/*
 * Abstract binder that fixes a span count and span size at construction and fills an item through
 * an ItemHelper in bind.
 */
package layout;

import androidx.annotation.NonNull;

import helper.ItemHelper;

public abstract class ItemBinder {
    public final int spanCount;
    public final int spanSize;

    public ItemBinder(int spanCount, int spanSize) {
        this.spanCount = spanCount;
        this.spanSize = spanSize;
    }

    public abstract void bind(@NonNull ItemHelper helper);
}
