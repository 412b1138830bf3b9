/*
 * Shows up to nine photo thumbnails of a news item as square grid cells and opens the image
 * gallery when one is tapped. The constructor takes the picture list from the news model and
 * computes one cell size from the screen width. onCreateViewHolder gives each inflated cell that
 * size and appends it to viewList. onBindViewHolder loads the thumbnail, sets a transition name,
 * and installs a click handler. That handler starts the gallery, passes viewList to a
 * shared-element host when the context is one, and sends analytics events.
 */
package app.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.NewsPhotoModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.fragment.NewsLatestFragment;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.SensorStatUtils;
import app.route.NewsImageGallery;
import androidx.core.app.ActivityOptionsCompat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MatchPhotoAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<NewsPhotoModel.DataModel> photoList;
    public final List<View> viewList;
    public final int itemSize;
    public NewsGsonModel newsData;
    public final long articleId;

    public MatchPhotoAdapter(Context context, NewsGsonModel newsModel, long articleId) {
        this.context = context;
        this.newsData = newsModel;
        // photoList refers to the model's own picture list, and the constructor reads its size
        // right away.
        this.photoList = newsModel.photos.pics;
        this.articleId = articleId;
        // four pictures are shown as a 2x2 grid, otherwise three per row
        if (photoList.size() == 4) {
            // With a width of 1080 and a margin value of 81, each cell is (1080 - 81) / 2 = 499.
            // Integer division drops any remainder.
            itemSize = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 27)) / 2;
        } else {
            // With a width of 1080 and a margin value of 90, each cell is (1080 - 90) / 3 = 330.
            itemSize = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 30)) / 3;
        }

        // Filled in the order holders are created, not by adapter position, and this class never
        // clears it.
        viewList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        if (photoList == null) {
            return 0;
        }

        // A list of twelve photos shows nine cells, but the gallery still receives the whole news
        // model.
        return photoList.size() > 9 ? 9 : photoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ImageView)holder.itemView).setImageURI(AppUtils.toImageUri(photoList.get(position).thumb));
        if (!TextUtils.isEmpty(photoList.get(position).large)) {
            // The transition name is the hash of the large URL. Items without one get no name.
            holder.itemView.setTransitionName(String.valueOf(photoList.get(position).large.hashCode()));
        } else {
            // Holders are reused, so a name left by an earlier item must be cleared here.
            holder.itemView.setTransitionName(null);
        }

        // position is captured when the row is bound, so the click reports that bound index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The gallery gets the full news model and the tapped index, so it can page
                // through every picture.
                Intent intent = new NewsImageGallery.NewsImageGalleryBuilder()
                        .setIndex(position)
                        .setNews(newsData)
                        .build()
                        .createIntent(context);
                // Assumes the context is an Activity. A null result falls back to a plain start.
                // A view without a transition name also falls back to a plain start.
                ActivityOptionsCompat opts = view.getTransitionName() == null ? null
                        : ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, view.getTransitionName());
                if (opts != null) {
                    context.startActivity(intent, opts.toBundle());
                    // The host is given the views only after a transition start, never after a
                    // plain start.
                    if(context instanceof NewsLatestFragment.SharedElementHost) {
                        ((NewsLatestFragment.SharedElementHost) context).setCallback(viewList, position);
                    }
                } else {
                    context.startActivity(intent);
                }
                SensorStatUtils.SensorEventBuilder eventBuilder = new SensorStatUtils.SensorEventBuilder()
                        .put("tab_id", String.valueOf(articleId))
                        .put("relate_parent_id", newsData.relate_parent_id)
                        .put("position", String.valueOf(position))
                        .put("statistics_type", newsData.statistics_type)
                        .put("article_id", String.valueOf(newsData.id));
                // A value of -1 means there is no sub position, so the field is left out of the
                // event.
                int subPosition = newsData.subPosition;
                if (subPosition != -1) {
                    eventBuilder.put("sub_position", String.valueOf(subPosition));
                }
                eventBuilder.setEventName("af_article_stat").commit(BaseApplication.currentApplication());
                // The cast keeps only the low 32 bits of articleId.
                AppWorker.enqueueCtrClickReport(BaseApplication.currentApplication(), newsData, (int)articleId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching it yields layout params that can be resized,
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_match_grid_image, parent, false);
        view.getLayoutParams().width = itemSize;
        view.getLayoutParams().height = itemSize;

        viewList.add(view);

        // RecyclerView.ViewHolder is abstract, so an anonymous subclass is needed even though it
        // adds nothing.
        return new RecyclerView.ViewHolder(view) {
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }
}
