/*
 * Shows a match list in a RecyclerView built from a mixed List<Object>, choosing one of three row
 * layouts by each item's runtime class and binding it through the matching view holder.
 * onBindViewHolder stores every item as its row view's tag, and matchClickListener reads that tag
 * back to decide which match to open. The league name, section title and match status given
 * through the setters are passed to every match-status row when it is bound, so they only reach
 * rows bound after the setter call. Taps on news and GIF entries open the gallery, an app scheme
 * or a news screen, and also record analytics and a click report.
 */
package app.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.NewsGifModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.news.R;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.SensorStatUtils;
import com.alnodor.news.core.scheme.NewsCommentSchemer;
import com.alnodor.news.core.scheme.NewsSchemer;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.event.NewsVideoParams;
import app.intent.SchemeHelper;
import app.listener.EventListViewHolder;
import app.listener.GifListViewHolder;
import app.listener.MatchStatusViewHolder;
import app.listener.NewsPhotoGridHolder;
import app.route.MatchDetail;
import app.route.NewsImageGallery;
import androidx.core.app.ActivityOptionsCompat;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MatchListAdapter2 extends RecyclerView.Adapter {
    public int matchStatus;
    public String leagueName;
    public String sectionTitle;
    public final Context context;
    /**
     * The adapter keeps the caller's list itself, and positions index straight into it, so any
     * change to that list has to be followed by a notify call from whoever changed it.
     */
    public final List<Object> items;

    /**
     * Maps an item to its row type: 0 for a match entity, 1 for a match event, 2 for a GIF entry.
     * Any other class also falls back to 0, and onBindViewHolder then hides that row; for example
     * a String in the list gets a match-status holder whose view is set to GONE. Since only 0, 1
     * and 2 come out of here, onCreateViewHolder never reaches its null return for this adapter's
     * own types.
     */
    public int getItemViewTypeOf(Object item) {
        if (item instanceof NewsMatchListModel.NewsMatchEntity) {
            return 0;
        }
        if (item instanceof NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel) {
            return 1;
        }

        if (item instanceof NewsMatchListModel.NewsMatchGifModel) {
            return 2;
        }

        return 0;
    }

    public void setMatchStatus(int status) {
        this.matchStatus = status;
    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;

    }

    public MatchListAdapter2(Context context, List<Object> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Static accessor through which the anonymous listeners below reach the context they start
     * activities from.
     */
    public static Context getContext(MatchListAdapter2 adapter) {
        return adapter.context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemViewType and onBindViewHolder, which index the
        // list directly, are never asked for a row.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewTypeOf(items.get(position));
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        final Object data = items.get(position);
        // matchClickListener reads this tag back on click to know which match the tapped row
        // shows.
        holder.itemView.setTag(data);
        if (viewType == 0) {
            // Type 0 is also the fallback for unknown classes, so the class is checked again and
            // an unknown item is hidden instead of being cast.
            if (data instanceof NewsMatchListModel.NewsMatchEntity) {
                ((MatchStatusViewHolder) holder).bind((NewsMatchListModel.NewsMatchEntity) data, leagueName, sectionTitle, matchStatus);
                holder.itemView.setOnClickListener(matchClickListener);
                // Visibility is restored because a recycled holder may have been hidden for an
                // unknown item in an earlier bind.
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        } else if (viewType == 1) {
            ((EventListViewHolder) holder).bindMatchEvent((NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel) data);
            holder.itemView.setOnClickListener(matchClickListener);
        } else if (viewType == 2) {
            ((GifListViewHolder) holder).bind(gifClickListener,(NewsMatchListModel.NewsMatchGifModel)data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Each row type gets its own layout; the holder created for a type is the one
            // onBindViewHolder casts to for that same type.
            return new MatchStatusViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_match_one_page_export_head_playing, parent, false));
        } else if (viewType == 1) {
            return new EventListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_match_one_page_export_event_recycler_view, parent, false));
        }else if (viewType == 2){
            return new GifListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_match_one_page_export_recycler_view, parent, false));
        }
        return null;
    }


    /**
     * Handles a tap on a news or GIF entry from the clicked view's tag. Photo news opens the image
     * gallery at index 0; other news is resolved through the app's own scheme first and falls back
     * to a NewsSchemer intent built from the model's id, URLs and title. A tag of another type
     * opens nothing but is still tracked at the end.
     */
    public final View.OnClickListener gifClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag() instanceof NewsGsonModel){
                NewsGsonModel model = (NewsGsonModel)v.getTag();
                if (model.isPhotos()){
                    NewsImageGallery newsImageGallery = new NewsImageGallery.NewsImageGalleryBuilder()
                            .setIndex(0)
                            .setNews(model)
                            .build();
                    Intent intent = newsImageGallery.createIntent(getContext(MatchListAdapter2.this));
                    ActivityOptionsCompat options = null;
                    if (v.getTag(R.id.glide_tag) instanceof NewsPhotoGridHolder) {
                        List<View> list = ((NewsPhotoGridHolder) v.getTag(R.id.glide_tag)).getPhotoViews();
                        if (list != null && !list.isEmpty()) {
                            // Scene transitions need an activity, so the adapter's context has to
                            // be an Activity on this path. The first photo view of the grid and
                            // its transition name are shared with the gallery.
                            options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(MatchListAdapter2.this), list.get(0), list.get(0).getTransitionName());
                        }
                    }
                    // Options stay null when the view carries no NewsPhotoGridHolder or the grid
                    // has no photo views, and then the gallery starts without a transition.
                    if (options != null) {
                        getContext(MatchListAdapter2.this).startActivity(intent, options.toBundle());
                    }else{
                        getContext(MatchListAdapter2.this).startActivity(intent);
                    }
                }else{
                    Intent jumpIntent = SchemeHelper.createIntentFromQuaderelScheme(getContext(MatchListAdapter2.this), model.url, model.title, true);
                    if (jumpIntent == null) {
                        jumpIntent = new NewsSchemer.Builder()
                                .setIdLong(model.id)
                                .setUrl(model.url)
                                .setTitle(model.title)
                                .setSource(model.source_url)
                                .setDisplay(model.display_url)
                                .setQuick(model.quickview)
                                .build().toIntent(getContext(MatchListAdapter2.this));
                    }
                    if (jumpIntent != null) {
                        // The template extra and the sticky NewsVideoParams are set before
                        // startActivity so the opened screen can read them as it starts; a sticky
                        // event stays in EventBus after posting, so a subscriber registering later
                        // still receives it.
                        jumpIntent.putExtra("news_template", model.getTemplate());
                        NewsVideoParams params = new NewsVideoParams.NewsVideoParamsBuilder()
                                .setShareUrl(model.getBody())
                                .build();
                        EventBus.getDefault().postSticky(params);
                        getContext(MatchListAdapter2.this).startActivity(jumpIntent);
                    }
                }
                // Recolors the title with the read color so the tapped entry looks read at once.
                if (v.findViewById(R.id.title) instanceof TextView){
                    ((TextView)v.findViewById(R.id.title)).setTextColor(v.getContext().getResources().getColor(R.color.news_match_read));
                }
                // Statistics go out for every tapped news model, whether it opened the gallery or
                // a news screen.
                SensorStatUtils.SensorEventBuilder builder = new SensorStatUtils.SensorEventBuilder()
                        .put("tab_id", 1)
                        .put("relate_parent_id", model.relate_parent_id)
                        .put("statistics_type", model.statistics_type)
                        .put("article_id", String.valueOf(model.id));
                // A subPosition of -1 means no sub-position is sent; any other value is added as a
                // string.
                if (model.subPosition != -1) {
                    builder.put("sub_position", String.valueOf(model.subPosition));
                }
                builder.setEventName("af_article_stat").commit(BaseApplication.currentApplication());
                AppWorker.enqueueCtrClickReport(BaseApplication.currentApplication(), model, 1);

            } else if (v.getTag() instanceof NewsGifModel.ArchivesEntity){
                NewsGifModel.ArchivesEntity model = (NewsGifModel.ArchivesEntity)v.getTag();
                Intent jumpIntent = SchemeHelper.createIntentFromQuaderelScheme(getContext(MatchListAdapter2.this), model.url, model.title, true);
                if (jumpIntent == null) {
                    jumpIntent = new NewsSchemer.Builder()
                            .setId(model.id)
                            .setUrl(model.url)
                            .setTitle(model.title)
                            .build().toIntent(getContext(MatchListAdapter2.this));
                }
                if (jumpIntent != null) {
                    getContext(MatchListAdapter2.this).startActivity(jumpIntent);
                }

            }
            // Tracking runs for every tap, including tags of neither type.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Opens match detail for a tagged NewsMatchEntity, passing both the parsed entity and its
     * match id, with type 4. Event rows share this listener; a tag that is not a NewsMatchEntity
     * only records the click.
     */
    public final View.OnClickListener matchClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag() instanceof NewsMatchListModel.NewsMatchEntity) {
                MatchEntity matchEntity = (NewsMatchListModel.NewsMatchEntity) v.getTag();
                MatchDetail detail = new MatchDetail.MatchDetailBuilder()
                        .setMatch(MatchEntity.parse(matchEntity))
                        .setIdFromLong(matchEntity.match_id)
                        .setType(4)
                        .build();
                Intent intent = detail.createIntent(getContext(MatchListAdapter2.this));
                if (intent != null) {
                    getContext(MatchListAdapter2.this).startActivity(intent);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Opens the comment screen for a CommentEntity tag, keyed by its article id and its comment
     * id. A comment without an article, or with an empty article id, opens nothing, so the
     * tracking call is repeated before that early return to keep every tap recorded.
     */
    public final View.OnClickListener commentClickListener = new View.OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag() instanceof CommentEntity) {
                CommentEntity comment = (CommentEntity) v.getTag();
                if (comment.getArticle() == null || TextUtils.isEmpty(comment.getArticle().getId())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Intent intent = new NewsCommentSchemer.Builder()
                        .setId(comment.getArticle().getId())
                        .setCommentId(comment.getId())
                        .build()
                        .toIntent(getContext(MatchListAdapter2.this));
                if (intent != null) {
                    getContext(MatchListAdapter2.this).startActivity(intent);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
