/*
 * Binds a headline news item: its image, title, comment count and display time. bind compares the
 * incoming model with the one from the previous call, reloads the image, title and count only when
 * they changed, and then stores the new model for the next comparison.
 */
package app.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.view.UnifyImageView;

/**
 * 新闻头条类型
 */
public class NewsHeaderHolder extends RecyclerView.ViewHolder {

    public UnifyImageView headerImage;

    public TextView titleView;

    public TextView commentCountView;

    public TextView timeView;

    public NewsMatchListModel.NewsMatchGsonModel matchModel;

    public NewsHeaderHolder(View itemView) {
        super(itemView);
        headerImage = itemView.findViewById(R.id.header);
        titleView = itemView.findViewById(R.id.title);
        commentCountView = itemView.findViewById(R.id.comment_count);
        timeView = itemView.findViewById(R.id.time);
    }

    public void bind(NewsMatchListModel.NewsMatchGsonModel model) {
        // A missing previous model, or an empty previous value, always forces a reload.
        if (matchModel == null || TextUtils.isEmpty(matchModel.thumb) || !matchModel.thumb.equals(model.thumb)) {
            headerImage.setImageURI(model.thumb);
        }
        if (matchModel == null || TextUtils.isEmpty(matchModel.title) || !matchModel.title.equals(model.title)) {
            titleView.setText(model.title);
        }
        if (matchModel == null || matchModel.comments_total != model.comments_total) {
            commentCountView.setText(String.valueOf(model.comments_total));
        }
        // Read state is checked on every bind, so the title color updates even when the text is
        // skipped. Read items use news_match_read and all others a fixed color.
        if (NewsReadIdHelper.getInstance().isRead(model.id)) {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.news_match_read));
        } else {
            titleView.setTextColor(Color.parseColor("#FFBDBFC2"));
        }
        // An empty time_show blanks the view instead of leaving a recycled row's time.
        if (!TextUtils.isEmpty(model.time_show)) {
            timeView.setText(model.time_show);
        } else {
            timeView.setText("");
        }
        matchModel = model;
    }

}
