/*
 * Base adapter that appends one footer row, an XListViewFooter, after the rows counted by the
 * subclass's getDataCount, while footerEnabled is true and there is data. The footer uses view
 * type 100 and shows the value last passed to setState. Rows of other types are left to
 * subclasses, since the base onCreateViewHolder returns null for them.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.view.XListViewFooter;

/**
 * load more list adapter.
 */

public abstract  class LoadMoreAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean footerEnabled = true;
    public int state = 0;

    public LoadMoreAdapter(Context context) {
        this.context = context;
    }

    public XListViewFooter createFooterView() {
        XListViewFooter footer = new XListViewFooter(context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return footer;
    }

    public boolean isFooterPosition(int position) {
        return (position == getItemCount() - 1) && footerEnabled;
    }

    public abstract int getDataCount();

    public void setFooterEnabled(boolean enabled) {
        footerEnabled = enabled;
    }

    @Override
    public int getItemCount() {
        // With 10 data rows and the footer enabled the count is 11 and the footer sits at position
        // 10, while zero data gives zero rows, so no footer shows.
        int count = getDataCount();
        if (count != 0) {
            if (footerEnabled) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return 100;
        }
        return super.getItemViewType(position);
    }

    public void setState(int state) {
        // Only stored, and the footer shows it the next time it is bound.
        this.state = state;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).footer.setState(state);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (100 == viewType) {
            return new FooterViewHolder(createFooterView());
        }
        return null;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public XListViewFooter footer;

        public FooterViewHolder(XListViewFooter view) {
            super(view);
            footer = view;
        }
    }
}
