/*
 * Binds a list of GIF archive entries to two kinds of rows: an ordinary row (view type 1) showing
 * thumbnail, event image, time, comment count and title, and an entry marked isLast (view type 2)
 * bound to a room layout. setData stores the list together with the statistics values and rebinds
 * everything. Tapping either kind of row ends in openArchive, which marks the entry as read and
 * builds an Intent from it. If an Intent results, openArchive sends a statistics event with the
 * stored tab, position and type, then starts the activity.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.intent.SchemeHelper;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.res.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.UnifyImageView;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GifGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries may be null; null entries are bound as rows with no click listener.
     */
    public List<NewsGifModel.ArchivesEntity> archives;

    public final Context context;

    /**
     * statisticsType, tabId and position are only read by openArchive, for the statistics event.
     */
    public String statisticsType;

    public long tabId;

    public long position;

    public GifGalleryAdapter(Context context) {
        this.context = context;
    }

    /**
     * The int position is widened into the long field; the list is kept by reference, not copied,
     * so later edits to it show on the next bind.
     */
    public void setData(List<NewsGifModel.ArchivesEntity> archives, String statisticsType, long tabId, int position) {
        this.statisticsType = statisticsType;
        this.tabId = tabId;
        this.position = position;
        this.archives = archives;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.archives == null ? 0 : this.archives.size();
    }

    /**
     * An entry gets the chat type only if it is non-null with isLast set; null entries fall back
     * to type 1. The list must be non-null here, which holds whenever getItemCount reported any
     * positions.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.archives.get(position) == null || !this.archives.get(position).isLast) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The view type is checked along with the holder class, so a holder of one kind is never
        // filled with the other kind's data.
        if ((holder instanceof GifViewHolder) && getItemViewType(position) == 1) {
            final NewsGifModel.ArchivesEntity ass = this.archives.get(position);
            if (ass != null) {
                ((GifViewHolder) holder).thumbView.setImageURI(AppUtils.toImageUri(ass.thumb));
                ((GifViewHolder) holder).eventImageView.setImageURI(AppUtils.toImageUri(ass.event_img));
                ((GifViewHolder) holder).timeView.setText(ass.time == 0 ? "" : ass.time + "'");
                ((GifViewHolder) holder).commentsView.setText(context.getResources().getString(R.string.news_comment_count, Integer.valueOf(ass.comments_total)));
                ((GifViewHolder) holder).imageView.setVisibility(View.VISIBLE);
                ((GifViewHolder) holder).titleView.setText(!TextUtils.isEmpty(ass.title) ? ass.title : "");
                // Read state comes from NewsReadIdHelper, so a title tapped earlier keeps the read
                // color after the row is recycled and rebound.
                if (NewsReadIdHelper.getInstance().hasReadId(ass.id)) {
                    ((GifViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.isread));
                } else {
                    ((GifViewHolder) holder).titleView.setTextColor(context.getResources().getColor(R.color.line_up_black));
                }
                ((GifViewHolder) holder).gifLayout.setTag(ass);
                ((GifViewHolder) holder).gifLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        ((GifViewHolder) holder).titleView.setTextColor(GifGalleryAdapter.this.context.getResources().getColor(R.color.isread));
                        // The title is recolored first so the row shows as read right away;
                        // openArchive then records the id for later binds.
                        GifGalleryAdapter.this.openArchive(ass);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Returning here skips the clearing below, which runs only for a null entry so a
                // recycled holder shows no stale content.
                return;
            }
            ((GifViewHolder) holder).thumbView.setImageURI(AppUtils.toImageUri(""));
            ((GifViewHolder) holder).timeView.setText("");
            ((GifViewHolder) holder).commentsView.setText("");
            ((GifViewHolder) holder).titleView.setText("");
            ((GifViewHolder) holder).gifLayout.setOnClickListener(null);
            ((GifViewHolder) holder).imageView.setVisibility(View.GONE);
            ((GifViewHolder) holder).eventImageView.setImageURI(AppUtils.toImageUri(""));
        } else if ((holder instanceof ChatViewHolder) && getItemViewType(position) == 2) {
            // Chat rows share clickListener, which reads the entry back from the view tag; a null
            // entry removes the listener instead.
            if (this.archives.get(position) != null) {
                ((ChatViewHolder) holder).roomLayout.setTag(this.archives.get(position));
                ((ChatViewHolder) holder).roomLayout.setOnClickListener(this.clickListener);
                return;
            }
            ((ChatViewHolder) holder).roomLayout.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 1 builds a GIF row, 2 builds a chat row, and any other value returns null.
        if (i != 1) {
            if (i != 2) {
                return null;
            }
            return new ChatViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_gif_gallery_child_chat, viewGroup, false));
        }
        GifViewHolder holder = new GifViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_gif_gallery_child, viewGroup, false));
        // The play icon is chosen once at creation from AppUtils.getGifPlayMode: mode 0 uses the
        // GIF icon, any other mode the video icon, and holders already created keep their icon.
        holder.gifIconView.setImageResource(AppUtils.getGifPlayMode(this.context) == 0 ? R.drawable.icon_gif_playing : R.drawable.icon_video_playing);
        return holder;
    }

    /**
     * Caches the row's child views so binding avoids repeated findViewById calls.
     */
    public static class GifViewHolder extends RecyclerView.ViewHolder {
        public UnifyImageView thumbView;
        public UnifyImageView eventImageView;
        public LinearLayout gifLayout;
        public ImageView imageView;
        public ImageView gifIconView;
        public TextView commentsView;
        public TextView timeView;
        public TextView titleView;

        public GifViewHolder(View view) {
            super(view);
            this.thumbView = (UnifyImageView) view.findViewById(R.id.iv_icon);
            this.eventImageView = (UnifyImageView) view.findViewById(R.id.event_image);
            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.timeView = (TextView) view.findViewById(R.id.tv_time);
            this.commentsView = (TextView) view.findViewById(R.id.tv_comments);
            this.titleView = (TextView) view.findViewById(R.id.tv_describe);
            this.gifLayout = (LinearLayout) view.findViewById(R.id.layout_gif);
            this.gifIconView = (ImageView) view.findViewById(R.id.icon_gif);
        }
    }

    /**
     * Holds only the clickable room container of the chat row.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public View roomLayout;

        public ChatViewHolder(View view) {
            super(view);
            this.roomLayout = view.findViewById(R.id.layout_room);
        }
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tag is set in onBindViewHolder; a null tag only records the click and opens
            // nothing.
            NewsGifModel.ArchivesEntity tag = (NewsGifModel.ArchivesEntity) v.getTag();
            if (tag == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            GifGalleryAdapter.this.openArchive(tag);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * An empty id skips the read mark. An isLast entry is opened through its url scheme, and only
     * when the url is non-empty; other entries get a news intent built from their id. If no intent
     * results, neither the statistics event nor the activity start happens.
     */
    public final void openArchive(NewsGifModel.ArchivesEntity archivesEntity) {
        if (!TextUtils.isEmpty(archivesEntity.id)) {
            NewsReadIdHelper.getInstance().addReadId(this.context, archivesEntity.id);
        }
        Intent i = null;
        if (archivesEntity.isLast) {
            if (!TextUtils.isEmpty(archivesEntity.url)) {
                i = SchemeHelper.createIntentFromQuaderelScheme(this.context, archivesEntity.url, null, false);
            }
        } else {
            i = new NewsSchemer.Builder().setId(archivesEntity.id).build().toIntent(this.context);
        }
        if (i != null) {
            new SensorStatUtils.SensorEventBuilder().put("tab_id", String.valueOf(this.tabId)).put("position", String.valueOf(this.position)).put("statistics_type", this.statisticsType).put("article_id", archivesEntity.id).setEventName("af_article_stat").commit(BaseApplication.currentApplication());
            this.context.startActivity(i);
        }
    }
}
