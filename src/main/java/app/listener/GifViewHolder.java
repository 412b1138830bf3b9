/*
 * Fills one GIF row from an ArchivesEntity. The thumbnail, title, comment count and event image
 * are updated only when they differ from the previously bound item kept in archive. On every bind,
 * the title colour is taken from the read-id store and the play icon's drawable and size from the
 * display mode.
 */
package app.listener;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsGifModel.ArchivesEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.view.UnifyImageView;

public class GifViewHolder extends RecyclerView.ViewHolder {
    public UnifyImageView headerImage;
    public TextView titleView;
    public TextView commentCountView;
    public UnifyImageView eventImage;
    public final ImageView iconView;
    public ArchivesEntity archive;

    public GifViewHolder(View itemView) {
        super(itemView);
        headerImage = itemView.findViewById(R.id.header);
        titleView = itemView.findViewById(R.id.title);
        commentCountView = itemView.findViewById(R.id.comment_count);
        eventImage = itemView.findViewById(R.id.event);
        iconView = itemView.findViewById(R.id.icon);
    }

    public void bind(ArchivesEntity item) {
        // Reloads when nothing was bound yet, the old thumb was empty, or it differs. The same URL
        // leaves the image as it is.
        if (archive == null || TextUtils.isEmpty(archive.thumb) || !archive.thumb.equals(item.thumb)) {
            headerImage.setImageURI(item.thumb);
        }
        // The title text, including its time prefix, is rebuilt only when the title changes.
        if (archive == null || TextUtils.isEmpty(archive.title) || !archive.title.equals(item.title)) {
            String start = "";
            // A non-negative time is prefixed with an apostrophe: time 23 and title X give "23'
            // X". A negative time shows the title alone.
            if (item.time >= 0) {
                start = item.time + "' ";
            }
            titleView.setText(start + item.title);
        }
        if (archive == null || archive.comments_total != item.comments_total) {
            commentCountView.setText(String.valueOf(item.comments_total));
        }
        if (archive == null || TextUtils.isEmpty(archive.event_img) || !archive.event_img.equals(item.event_img)) {
            eventImage.setImageURI(item.event_img);
        }
        // Checked on every bind, so an item marked read since the last bind switches colour on the
        // next one.
        if (NewsReadIdHelper.getInstance().hasReadId(item.id)) {
            titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.news_match_read));
        } else {
            titleView.setTextColor(Color.parseColor("#2D2F32"));
        }

        // Stored after the comparisons so the next bind compares against this item.
        archive = item;

        // Mode 0 picks the playing drawable at 58.4 x 24 dp; any other mode picks the play
        // drawable at 36 x 36 dp. The sizes are written into the existing layout params.
        if (iconView.getLayoutParams() != null) {
            int displayMode = AppUtils.getDisplayMode(iconView.getContext());
            boolean needBg = displayMode == 0;
            iconView.setBackgroundResource(needBg ?
                    com.quaderel.news.res.R.drawable.icon_gif_playing : com.quaderel.news.res.R.drawable.icon_gif_play);
            iconView.getLayoutParams().width = AppUtils.dpToPx(itemView.getContext(), needBg ? 58.4f : 36f);
            iconView.getLayoutParams().height = AppUtils.dpToPx(itemView.getContext(), needBg ? 24f : 36f);
        }
    }

}
