/*
 * Base RecyclerView adapter that gives the last position view type 100 while showFooter is true;
 * every other position keeps the default type.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseFooterAdapter extends RecyclerView.Adapter {
    public final Context context;
    public int footerState = 0;
    public boolean showFooter = true;

    public BaseFooterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final slot is the footer, so getItemCount must count it.
        if (position != getItemCount() - 1 || !this.showFooter) {
            return super.getItemViewType(position);
        }
        return 100;
    }

    @Override
    public abstract int getItemCount();
}
