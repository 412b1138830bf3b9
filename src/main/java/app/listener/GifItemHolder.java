/*
 * Binds one GIF card: thumbnail, title, comment count, minute and event image, plus a play icon
 * whose look depends on the GIF play mode. Each field is compared with the previously bound
 * archive and only rewritten when it differs. This avoids reloading images when the same entity is
 * bound again.
 */
package app.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.view.UnifyImageView;

public class GifItemHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the last entity bound. It is null until the first bind, which forces every field to be
     * written.
     */
    public NewsGifModel.ArchivesEntity archive;
    public UnifyImageView eventImageView;
    public UnifyImageView thumbView;
    public TextView timeView;
    public TextView titleView;
    public TextView commentCountView;
    public final ImageView iconView;

    public GifItemHolder(View itemView) {
        super(itemView);
        thumbView = (UnifyImageView) itemView.findViewById(R.id.header);
        titleView = (TextView) itemView.findViewById(R.id.title);
        timeView = (TextView) itemView.findViewById(R.id.time);
        commentCountView = (TextView) itemView.findViewById(R.id.comment_count);
        eventImageView = (UnifyImageView) itemView.findViewById(R.id.event);
        iconView = (ImageView) itemView.findViewById(R.id.icon);
    }

    public void bind(NewsGifModel.ArchivesEntity model) {
        // An empty cached thumb also forces a write, so an image that was blank last time is set
        // again.
        if(this.archive == null || TextUtils.isEmpty(this.archive.thumb) || !this.archive.thumb.equals(model.thumb)) {
            thumbView.setImageURI(model.thumb);
        }
        if(this.archive == null || TextUtils.isEmpty(this.archive.title) || !this.archive.title.equals(model.title)) {
            titleView.setText(model.title);
        }
        if(this.archive == null || this.archive.comments_total != model.comments_total) {
            commentCountView.setText(String.valueOf(model.comments_total));
        }
        if(this.archive == null || this.archive.time != model.time) {
            // The time is shown followed by an apostrophe, so 37 becomes 37'.
            timeView.setText(model.time + "'");
        }
        if(this.archive == null || TextUtils.isEmpty(this.archive.event_img) || !this.archive.event_img.equals(model.event_img)) {
            eventImageView.setImageURI(model.event_img);
        }
        // The title colour is set on every bind from the read-id set, because an item can become
        // read while its entity stays the same.
        if(NewsReadIdHelper.getInstance().hasReadId(model.id)) {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.news_match_read));
        } else {
            titleView.setTextColor(Color.parseColor("#FFBDBFC2"));
        }
        this.archive = model;
        // Mode 0 gives the wide 58.4 x 24 dp playing icon, and any other mode gives the square 36
        // x 36 dp play icon. The sizes are written into the existing layout params, so this step
        // is skipped if the icon has none.
        if(iconView.getLayoutParams() != null) {
            boolean floatWindowStyle = AppUtils.getGifPlayMode(iconView.getContext()) == 0;
            iconView.setBackgroundResource(floatWindowStyle ? com.quaderel.news.res.R.drawable.icon_gif_playing : com.quaderel.news.res.R.drawable.icon_gif_play);
            iconView.getLayoutParams().width = AppUtils.dpToPx(itemView.getContext(), floatWindowStyle ? 58.4f : 36f);
            iconView.getLayoutParams().height = AppUtils.dpToPx(itemView.getContext(), floatWindowStyle ? 24f : 36f);
        }
    }
}
