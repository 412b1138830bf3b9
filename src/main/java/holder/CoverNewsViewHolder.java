/*
 * Binds one NewsGsonModel into a cover row: the constructor looks up the four views once, and bind
 * fills them each time the holder is reused for another row.
 */
package holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quaderel.news.R;
import com.quaderel.news.model.gson.NewsGsonModel;

/**
 * A cover row of a news list: the cover picture, the title, the description and the comment count.
 */
public class CoverNewsViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final SimpleDraweeView cover;
    public final TextView desc;
    public final TextView commentCount;

    public CoverNewsViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.news_item_title);
        cover = itemView.findViewById(R.id.news_cover);
        desc = itemView.findViewById(R.id.news_desc);
        commentCount = itemView.findViewById(R.id.comment_item_count);
    }

    public void bind(Context context, NewsGsonModel model) {
        title.setText(model.title);
        desc.setText(model.description);
        // An empty or null description hides the view (GONE), so no blank line is left; visibility
        // is set both ways because a reused holder may still be hidden from an earlier row.
        desc.setVisibility(TextUtils.isEmpty(model.description) ? View.GONE : View.VISIBLE);
        commentCount.setText(String.valueOf(model.comments_total));
        cover.setImageURI(model.thumb);
    }
}
