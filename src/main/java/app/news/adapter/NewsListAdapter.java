/*
 * Shows a list of NewsEntity items as RecyclerView rows, built on top of LoadMoreAdapter. A
 * position that holds a news item gets view type 1 and a row inflated from
 * item_news_common_layout. Any other position, including those past the end of the list, is left
 * to the superclass for its type, its creation and its binding. Binding sets the thumbnail, title,
 * summary, a video marker, the read-state colours and the comment count, and resets each view so a
 * recycled row keeps nothing from its previous item.
 */
package app.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.LoadMoreAdapter;

import com.quaderel.news.entity.NewsEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.view.UnifyImageView;

import java.util.List;

public class NewsListAdapter extends LoadMoreAdapter {

    public List<NewsEntity> newsList;
    public Context context;
    public final Resources resources;
    public final View.OnClickListener clickListener;

    public NewsListAdapter(Context context, List<NewsEntity> newsList, String type, View.OnClickListener clickListener) {
        super(context);

        this.context = context;
        this.resources = context.getResources();

        this.newsList = newsList;
        this.clickListener = clickListener;
    }

    @Override
    public int getDataCount() {
        // A null or empty list counts as zero data rows.
        if (newsList == null || newsList.size() == 0) {
            return 0;
        }

        return newsList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when rows are inserted or removed
        // above it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Real items are type 1, while positions without an item take whatever type the superclass
        // assigns.
        NewsEntity item = getItem(position);

        if (item == null) {
            return super.getItemViewType(position);
        } else {
            return 1;
        }
    }

    public NewsEntity getItem(int position) {
        // Out-of-range positions and a null list yield null.
        return newsList != null && position >= 0 && position < newsList.size() ? newsList.get(position) : null;
    }

    public final void bindItemView(NewsViewHolder holder, int position, NewsEntity item) {

        holder.thumbnails.setImageURI(AppUtils.formatImageUrl(item.getLitpic()));

        // Only a nid equal to "flash" shows the video marker over the thumbnail.
        if (!TextUtils.isEmpty(item.getNid()) && item.getNid().equals("flash")) {
            holder.videoThumbnailView.setVisibility(View.VISIBLE);
        } else {
            holder.videoThumbnailView.setVisibility(View.GONE);
        }

        // Articles whose aid NewsReadIdHelper has not recorded keep the normal colours; read ones
        // switch both title and summary to the read colour.
        if (!NewsReadIdHelper.getInstance().hasReadId(item.getAid())) {
            holder.titleView.setTextColor(resources.getColor(R.color.comments_text));
            holder.summaryView.setTextColor(resources.getColor(R.color.news_item_sub_title));
        } else {
            holder.titleView.setTextColor(resources.getColor(R.color.isread));
            holder.summaryView.setTextColor(resources.getColor(R.color.isread));
        }

        // A null title becomes empty text, so a recycled row does not keep the previous item's
        // title.
        if (item.getTitle() != null) {
            holder.titleView.setText(item.getTitle());
        } else {
            holder.titleView.setText("");
        }

        // With a description, the title is kept to one line and AppUtils fills the summary,
        // passing 40. Without one, the summary is cleared and the title may use up to two lines.
        if (!TextUtils.isEmpty(item.getDescription())) {
            holder.titleView.setSingleLine(true);
            AppUtils.setDescriptionText(context, holder.summaryView, item.getDescription(), 40);
        } else {
            holder.summaryView.setText("");
            holder.titleView.setSingleLine(false);
            holder.titleView.setMaxLines(2);
        }

        // The comment block shows only for a positive count; for example, 12 displays "12". Zero
        // or a negative count hides the block and clears the text.
        if (item.getComments_total() > 0) {
            holder.commentLayout.setVisibility(View.VISIBLE);
            holder.commentCountView.setText(item.getComments_total() + "");
        } else {
            holder.commentLayout.setVisibility(View.GONE);
            holder.commentCountView.setText("");
        }
    }

    /**
     * Replaces the list reference and asks RecyclerView to rebind every row.
     */
    public void setNewsList(List<NewsEntity> newsList) {
        this.newsList = newsList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsEntity item = getItem(position);

        // A position without an item is bound entirely by the superclass.
        if (item == null) {
            super.onBindViewHolder(holder, position);
            return;
        }

        int type = getItemViewType(position);

        // The type-100 branch runs only if the superclass assigns that type at a position that
        // still holds an item. Any other type binds nothing here.
        switch (type) {
            case 1:
                bindItemView((NewsViewHolder) holder, position, item);
                break;

            case 100:
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                // The row is inflated with a null parent, so the XML root's layout parameters are
                // dropped and replaced by the full-width, wrap-content params set below.
                View view = LayoutInflater.from(context).inflate(R.layout.item_news_common_layout, null);

                NewsViewHolder holder = new NewsViewHolder(view);
                // The holder is stored as the view's tag, so code that has only the row view can
                // get it back.
                view.setTag(holder);
                view.setLayoutParams(params);
                initViewHolder(view, holder);
                // Every row shares the single listener passed to the constructor.
                view.setOnClickListener(clickListener);
                viewHolder = holder;
                break;
            case 100:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    /**
     * Looks up the six child views once per created row, so binding never searches the view
     * hierarchy again.
     */
    public final void initViewHolder(View v, NewsViewHolder holder) {

        holder.thumbnails = v.findViewById(R.id.news_item_thumbnails);
        holder.titleView = v.findViewById(R.id.news_item_title);
        holder.summaryView = v.findViewById(R.id.news_item_summary);
        holder.videoThumbnailView = v.findViewById(R.id.video_item_video_thumbnails);
        holder.commentCountView = v.findViewById(R.id.comment_item_count);
        holder.commentLayout = v.findViewById(R.id.comment_layout);
    }

    /**
     * The private fields are still reachable from NewsListAdapter because it encloses this class.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        private UnifyImageView thumbnails;
        private TextView titleView;
        private TextView summaryView;
        private ImageView videoThumbnailView;
        private TextView commentCountView;
        private View commentLayout;

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
