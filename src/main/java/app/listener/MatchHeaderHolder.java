/*
 * Binds a header entity into a row. It sets a mood icon from the mood value, the title and time
 * text, read or unread colors from NewsReadIdHelper, a divider hidden on the last row, and a 10dp
 * top margin on the top row. The previously bound model is kept so unchanged icon and text updates
 * can be skipped.
 */
package app.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;

public class MatchHeaderHolder extends RecyclerView.ViewHolder{
    public View view;
    public ImageView headerImage;
    public TextView titleView;
    public TextView timeView;
    public final View lineView;
    public NewsMatchListModel.NewsMatchGsonModel model;

    public MatchHeaderHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        headerImage = (ImageView) itemView.findViewById(R.id.header);
        titleView = (TextView) itemView.findViewById(R.id.title);
        timeView = (TextView) itemView.findViewById(R.id.time);
        lineView = itemView.findViewById(R.id.line);
    }

    public void bind(NewsMatchListModel.NewsMatchGsonModel model, boolean top,boolean last) {
        if(model == null) {
            return;
        }
        // Mood -1 and 1 each pick their own icon; any other value, such as 0 or 2, gets the
        // neutral icon.
        if(this.model == null || this.model.mood != model.mood) {
            int imgResId = R.drawable.icon_mood_neutral;
            if(model.mood == -1) {
                imgResId = R.drawable.icon_mood_unfavorable;
            } else if(model.mood == 1) {
                imgResId = R.drawable.icon_mood_favorable;
            }
            headerImage.setBackgroundResource(imgResId);
        }
        if(this.model == null || TextUtils.isEmpty(this.model.title) ||
                !this.model.title.equals(model.title)) {
            titleView.setText(model.title);
        }
        if(this.model == null || TextUtils.isEmpty(this.model.time_show) ||
                !this.model.time_show.equals(model.time_show)) {
            timeView.setText(model.time_show);
        }
        // Colors are set on every bind because read state can change while the model stays the
        // same.
        if(NewsReadIdHelper.getInstance().isRead(model.id)) {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.news_match_read));
            timeView.setTextColor(titleView.getContext().getResources().getColor(R.color.news_match_read));
        } else {
            titleView.setTextColor(Color.parseColor("#FFBDBFC2"));
            timeView.setTextColor(Color.parseColor("#FFBDBFC2"));
        }
        // "last" hides the divider. "top" sets a 10dp top margin directly on the layout params,
        // and any other row gets 0, so a recycled row loses a stale margin.
        lineView.setVisibility(last?View.GONE:View.VISIBLE);
        ((RecyclerView.LayoutParams)itemView.getLayoutParams()).topMargin = top ?
                AppUtils.dp2px(itemView.getContext(),10.0f):0;
        // Kept so the next bind compares against this model.
        this.model = model;
    }
}
