/*
 * Supplies the horizontal strip of GIF cards. Each position is bound from the archive list into a
 * GifItemHolder, tagged with its entity and given one shared click listener. That listener
 * forwards to the caller's listener, recolours the tapped card's title and reports the click to
 * analytics, always in that order.
 */
package app.listener;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.news.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GifAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final View.OnClickListener itemClickListener;
    public final List<NewsGifModel.ArchivesEntity> archives;
    /**
     * One instance serves every row. The caller's listener tells rows apart by the ArchivesEntity
     * stored as the item view's tag.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
            // mark the clicked item's title as read
            if (v.findViewById(R.id.title) instanceof TextView) {
                ((TextView) v.findViewById(R.id.title)).setTextColor(Color.parseColor("#FFBDBFC2"));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public GifAdapter(Context context, View.OnClickListener listener, List<NewsGifModel.ArchivesEntity> list) {
        this.context = context;
        this.itemClickListener = listener;
        this.archives = list;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked to read from it.
        return archives == null ? 0 : archives.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only one view type is ever created, so every holder reaching here is a GifItemHolder and
        // the cast holds.
        NewsGifModel.ArchivesEntity model = archives.get(i);
        ((GifItemHolder)viewHolder).bind(model);
        // The tag is set on each bind, so a recycled view always carries the entity it currently
        // shows.
        viewHolder.itemView.setTag(model);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GifItemHolder(LayoutInflater.from(context).inflate(R.layout.item_news_match_export_gif, parent, false));
    }
}
