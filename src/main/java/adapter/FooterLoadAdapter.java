/*
 * Adapter built on LoadMoreAdapter that appends a loading footer and can put a header before the
 * data rows. Subclasses report the data row count and whether a header exists, and getItemCount
 * adds the extra slots. The footer holder is created for view type 100 and the header holder for
 * 101. setState only stores the footer state, and onBindViewHolder copies it into the footer view,
 * so a new state shows only once the footer is bound again.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.view.XListViewFooter;

public abstract class FooterLoadAdapter extends LoadMoreAdapter {
    public boolean enableHeader = true;
    public int footerState = 0;
    public Context context;
    public boolean showFooter = true;

    @Override
    public abstract int getDataCount();

    public abstract boolean hasHeader();

    public FooterLoadAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public XListViewFooter createFooterView() {
        XListViewFooter footer = new XListViewFooter(this.context);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return footer;
    }

    @Override
    public boolean isFooterPosition(int position) {
        return position == getItemCount() - 1 && this.showFooter;
    }

    public boolean isHeaderPosition(int position) {
        return position == 0 && hasHeader();
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        // The footer slot is added only when there is data and showFooter is set; with no data the
        // list stays empty.
        if (!(count == 0 || !this.showFooter)) {
            count++;
        }
        // Example: 5 data rows with footer and header give 5 + 1 + 1 = 7; 0 data rows give 0 even
        // when hasHeader is true.
        return (count == 0 || !hasHeader()) ? count : count + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (100 == viewType) {
            return new FooterViewHolder(createFooterView());
        }
        if (101 == viewType) {
            return new HeaderViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_matchlist_header, viewGroup, false));
        }
        // Any other view type gets no holder here.
        return null;
    }

    @Override
    public void setState(int state) {
        this.footerState = state;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).footer.setState(this.footerState);
        } else if (holder instanceof HeaderViewHolder) {
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public XListViewFooter footer;

        public FooterViewHolder(XListViewFooter footer) {
            super(footer);
            this.footer = footer;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View headerView;

        public HeaderViewHolder(View headerView) {
            super(headerView);
            this.headerView = headerView;
        }
    }
}
