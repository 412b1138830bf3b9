/*
 * Binds a list of GIF archives into GifViewHolder rows. Each row's tag is set to its
 * ArchivesEntity so the outer listener can identify the clicked item. Every click goes through
 * itemClickListener, which forwards to the outer listener, then recolours the clicked row's title
 * and tracks the click.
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

import com.quaderel.news.model.NewsGifModel.ArchivesEntity;
import com.quaderel.news.news.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class GifListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final View.OnClickListener listener;
    public final List<ArchivesEntity> archives;
    /**
     * One instance is shared by all rows. When the outer listener is null, only the recolouring
     * and tracking happen.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (listener != null) {
                listener.onClick(v);
            }
            // instanceof is false when no title view is found, so rows without one are skipped.
            if (v.findViewById(R.id.title) instanceof TextView) {
                ((TextView) v.findViewById(R.id.title)).setTextColor(Color.parseColor("#FFBDBFC2"));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public GifListAdapter(Context context, View.OnClickListener listener, List<ArchivesEntity> archives) {
        this.context = context;
        this.listener = listener;
        this.archives = archives;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return archives == null ? 0 : archives.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder inflates the same layout for both types, so this split only places
        // the first row in its own recycling pool.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ArchivesEntity item = archives.get(position);
        ((GifViewHolder) holder).bind(item);
        // The tag is set before the listener so the outer listener can read the clicked
        // ArchivesEntity from the view.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(itemClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news_match_one_page_export_gif, parent, false);
        GifViewHolder holder = new GifViewHolder(view);
        return holder;
    }
}
