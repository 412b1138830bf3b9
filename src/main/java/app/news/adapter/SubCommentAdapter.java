/*
 * Lists reply comments, optionally capped to a number of rows. Each row is a
 * NewsSubCommentMessageView filled straight from its comment model.
 */
package app.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.gson.SummaryCommentModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.view.NewsSubCommentMessageView;

import java.util.List;

/**
 * @Description 回复消息的Adapter
 */
public class SubCommentAdapter extends RecyclerView.Adapter {

    public final List<SummaryCommentModel> comments;
    public final Context context;
    /**
     * Zero or less means no cap. Only a positive value limits the count and marks the first row.
     */
    public int displayLimit;

    public SubCommentAdapter(Context context, List<SummaryCommentModel> comments) {
        this.comments = comments;
        this.context = context;
    }

    /**
     * Only assigns; the new cap shows on the next refresh of the list.
     */
    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    @Override
    public int getItemCount() {
        if (comments == null) {
            return 0;
        }
        // With 5 comments, a limit of 3 shows 3, while a limit of 0 or 8 shows all 5.
        if (displayLimit > 0 && comments.size() > displayLimit) {
            return displayLimit;
        } else {
            return comments.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SummaryCommentModel commentModel = comments.get(position);
        // Stores the model on the row so it can be read back from the view.
        holder.itemView.setTag(commentModel);
        boolean isFirst = false;
        // isFirst is true only at position 0, and only when a cap is set; without a cap no row is
        // marked.
        if (displayLimit > 0 && position == 0) {
            isFirst = true;
        }
        ((NewsSubCommentMessageView) holder.itemView).setupView(commentModel, isFirst);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root must be a NewsSubCommentMessageView, because onBindViewHolder casts
        // itemView to it. An anonymous subclass is used since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(this.context)
                .inflate(R.layout.item_news_sub_comment_chat_msg, parent, false)) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }
}
