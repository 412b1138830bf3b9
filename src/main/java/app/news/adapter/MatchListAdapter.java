/*
 * Shows a mixed match feed in a RecyclerView. Each list element is sorted by its runtime type into
 * an integer view type: matches are also split by their status string, and gson models by
 * isPhotos. That view type picks both the holder inflated in onCreateViewHolder and the bind
 * branch in onBindViewHolder. Binding stores the element as the row view's tag, and three shared
 * click listeners read that tag back to open a comment page, an article, a gallery, a GIF link or
 * a match detail screen. Match rows also get the adapter-wide title, subtitle and display mode,
 * which must be set before binding to take effect.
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

import app.event.NewsVideoParams;
import app.listener.CommentHolder;
import app.listener.GifGroupHolder;
import app.listener.MatchCompetitionHolder;
import app.listener.MatchEventGroupHolder;
import app.listener.MatchHeaderHolder;
import app.listener.MatchPlayingHolder;
import app.listener.MatchPreviewViewHolder;
import app.listener.MatchTitleHolder;
import app.listener.NewsHeaderHolder;
import app.listener.NewsPhotoGridHolder;
import app.route.MatchDetail;
import app.route.NewsImageGallery;
import androidx.core.app.ActivityOptionsCompat;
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

import de.greenrobot.event.EventBus;

import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter {
    /**
     * View type codes. resolveViewType returns them, and both onCreateViewHolder and
     * onBindViewHolder branch on them, so a new item kind needs a code here plus a branch in all
     * three methods.
     */
    private static final int TYPE_MATCH_PLAYING = 0;
    private static final int TYPE_MATCH_PLAYED = 1;
    private static final int TYPE_MATCH_PREVIEW = 2;
    private static final int TYPE_MATCH_EVENT = 3;
    private static final int TYPE_TITLE = 4;
    private static final int TYPE_MATCH_GIF = 5;
    private static final int TYPE_MATCH_PHOTOS = 6;
    private static final int TYPE_MATCH_HEADER = 7;
    private static final int TYPE_MATCH_RECOMMEND = 8;
    private static final int TYPE_COMMENT = 9;

    public final Context context;
    /**
     * Held by reference, not copied; a null list gives a count of zero. The adapter never notifies
     * on its own, so the owner must notify after changing this list.
     */
    public final List<Object> items;
    /**
     * Passed unchanged, with subtitle and display mode, to every match holder on bind. The setters
     * only assign, so rows already on screen keep earlier values until they are rebound.
     */
    public String matchTitle;
    public String matchSubtitle;
    /**
     * Handed to each CommentHolder during bind, separate from the whole-row click that
     * commentClickListener handles.
     */
    public View.OnClickListener commentActionListener;
    public int displayMode;

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public MatchListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Maps a list element to its view type. A match entity with status "Playing" gives
     * TYPE_MATCH_PLAYING and "Played" gives TYPE_MATCH_PLAYED; any other status, including null,
     * gives TYPE_MATCH_PREVIEW. A gson model becomes the photo grid when isPhotos() is true and an
     * article row otherwise. Any other object falls back to 0, the playing type.
     */
    public int resolveViewType(Object item) {
        if (item instanceof NewsMatchListModel.NewsMatchEntity) {
            NewsMatchListModel.NewsMatchEntity matchEntity = (NewsMatchListModel.NewsMatchEntity) item;
            if ("Playing".equals(matchEntity.status)) {
                return TYPE_MATCH_PLAYING;
            } else if ("Played".equals(matchEntity.status)) {
                return TYPE_MATCH_PLAYED;
            } else {
                return TYPE_MATCH_PREVIEW;
            }
        } else if (item instanceof NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel) {
            return TYPE_MATCH_EVENT;
        } else if (item instanceof NewsMatchListModel.TitleModel) {
            return TYPE_TITLE;
        } else if (item instanceof NewsMatchListModel.NewsMatchGifModel) {
            return TYPE_MATCH_GIF;
        } else if (item instanceof NewsMatchListModel.NewsMatchGsonModel) {
            if (((NewsMatchListModel.NewsMatchGsonModel) item).isPhotos()) {
                return TYPE_MATCH_PHOTOS;
            } else {
                return TYPE_MATCH_RECOMMEND;
            }
        } else if (item instanceof CommentEntity) {
            return TYPE_COMMENT;
        }
        return 0;
    }

    public void setCommentActionListener(View.OnClickListener listener) {
        this.commentActionListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Derived from the element on each call rather than stored, so replacing an element
        // changes its type on the next bind.
        return resolveViewType(this.items.get(position));
    }

    public void setMatchTitle(String title) {
        this.matchTitle = title;
    }

    public void setMatchSubtitle(String subtitle) {
        this.matchSubtitle = subtitle;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        Object item = this.items.get(position);
        // The tag is how all three click listeners find the model for the row. It is set before
        // the branches, so every type gets it.
        holder.itemView.setTag(item);

        if (viewType == TYPE_MATCH_PLAYING) {
            ((MatchPlayingHolder) holder).bind((NewsMatchListModel.NewsMatchEntity) item, matchTitle, matchSubtitle, displayMode);
            // Match and event rows share matchClickListener, which acts only when the tag is a
            // MatchEntity.
            holder.itemView.setOnClickListener(matchClickListener);
        } else if (viewType == TYPE_MATCH_PLAYED) {
            ((MatchCompetitionHolder) holder).bind((NewsMatchListModel.NewsMatchEntity) item, matchTitle, matchSubtitle, displayMode);
            holder.itemView.setOnClickListener(matchClickListener);
        } else if (viewType == TYPE_MATCH_PREVIEW) {
            ((MatchPreviewViewHolder) holder).bind((NewsMatchListModel.NewsMatchEntity) item, matchTitle, matchSubtitle, displayMode);
            holder.itemView.setOnClickListener(matchClickListener);
        } else if (viewType == TYPE_MATCH_EVENT) {
            ((MatchEventGroupHolder) holder).bind((NewsMatchListModel.DataModel.ExposedMatchModel.MatchEventModel) item);
            holder.itemView.setOnClickListener(matchClickListener);
        } else if (viewType == TYPE_TITLE) {
            ((MatchTitleHolder) holder).bind((NewsMatchListModel.TitleModel) item);
        } else if (viewType == TYPE_MATCH_GIF) {
            ((GifGroupHolder) holder).bind(photoClickListener, (NewsMatchListModel.NewsMatchGifModel) item);
        } else if (viewType == TYPE_MATCH_PHOTOS) {
            ((NewsPhotoGridHolder) holder).bind((NewsMatchListModel.NewsMatchGsonModel) item);
            // Keeps the holder under a second key so photoClickListener can fetch its photo views
            // for the shared-element transition.
            holder.itemView.setTag(R.id.glide_tag, holder);
            holder.itemView.setOnClickListener(photoClickListener);
        } else if (viewType == TYPE_MATCH_HEADER) {
            // Within a run of consecutive header rows, only the first gets isFirst and only the
            // last gets isLast. For example, headers at positions 3, 4 and 5 give (true,false),
            // (false,false) and (false,true). The size check stops position + 1 from reading past
            // the end, and position == 0 does the same for position - 1.
            boolean isLast = getItemCount() <= position + 1 || getItemViewType(position + 1) != TYPE_MATCH_HEADER;
            boolean isFirst = position == 0 || getItemViewType(position - 1) != TYPE_MATCH_HEADER;
            ((MatchHeaderHolder) holder).bind((NewsMatchListModel.NewsMatchGsonModel) item, isFirst, isLast);
            holder.itemView.setOnClickListener(photoClickListener);
        } else if (viewType == TYPE_MATCH_RECOMMEND) {
            ((NewsHeaderHolder) holder).bind((NewsMatchListModel.NewsMatchGsonModel) item);
            holder.itemView.setOnClickListener(photoClickListener);
        } else if (viewType == TYPE_COMMENT) {
            ((CommentHolder) holder).bind((CommentEntity) item, commentActionListener);
            holder.itemView.setOnClickListener(commentClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each type inflates its own layout with attachToRoot false, since RecyclerView attaches
        // the view itself. A code without a branch yields null.
        if (viewType == TYPE_MATCH_PLAYING) {
            return new MatchPlayingHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_match_export_head_playing, parent, false));
        } else if (viewType == TYPE_MATCH_PLAYED) {
            return new MatchCompetitionHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_match_export_head_played, parent, false));
        } else if (viewType == TYPE_MATCH_PREVIEW) {
            return new MatchPreviewViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_match_export_head_fixture, parent, false));
        } else if (viewType == TYPE_MATCH_EVENT) {
            return new MatchEventGroupHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_match_export_event_recycler_view, parent, false));
        } else if (viewType == TYPE_TITLE) {
            return new MatchTitleHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_match_export_title, parent, false));
        } else if (viewType == TYPE_MATCH_GIF) {
            return new GifGroupHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_match_export_recycler_view, parent, false));
        } else if (viewType == TYPE_MATCH_PHOTOS) {
            return new NewsPhotoGridHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_match_export_album, parent, false));
        } else if (viewType == TYPE_MATCH_HEADER) {
            return new MatchHeaderHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_match_export_mood, parent, false));
        } else if (viewType == TYPE_MATCH_RECOMMEND) {
            return new NewsHeaderHolder(LayoutInflater.from(this.context).inflate(R.layout.item_news_match_export_article, parent, false));
        } else if (viewType == TYPE_COMMENT) {
            return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_news_match_export_comment, parent, false));
        } else {
            return null;
        }
    }

    /**
     * Opens the comment detail for the tagged comment, using both the article id and the comment
     * id. Without an article, or with an empty article id, nothing opens and the click is only
     * tracked before returning.
     */
    public final View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag() instanceof CommentEntity) {
                CommentEntity item = (CommentEntity) v.getTag();
                if (item.getArticle() == null || TextUtils.isEmpty(item.getArticle().getId())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 评论的详情页面
                Intent intent = new NewsCommentSchemer.Builder().setId(item.getArticle().getId()).setCommentId(item.getId()).build().toIntent(getContext(MatchListAdapter.this));
                // A null intent is skipped rather than started.
                if (intent != null) {
                    getContext(MatchListAdapter.this).startActivity(intent);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * A NewsGsonModel tag opens either the image gallery, for photo sets, or the article, then
     * marks the title as read and sends statistics. An ArchivesEntity tag only opens its link.
     */
    public final View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag() instanceof NewsGsonModel) {
                NewsGsonModel newsModel = (NewsGsonModel) v.getTag();
                if (newsModel.isPhotos()) {
                    // The gallery always starts at the first image.
                    NewsImageGallery route = new NewsImageGallery.NewsImageGalleryBuilder().setIndex(0).setNews(newsModel).build();
                    Intent intent = route.createIntent(getContext(MatchListAdapter.this));
                    ActivityOptionsCompat opt = null;
                    // Only photo-grid rows carry the holder tag. The transition uses the first
                    // photo view and its transition name, and needs the adapter context to be an
                    // Activity, since it is cast. Without views the gallery opens with no
                    // animation.
                    if (v.getTag(R.id.glide_tag) instanceof NewsPhotoGridHolder) {
                        NewsPhotoGridHolder holder = (NewsPhotoGridHolder) v.getTag(R.id.glide_tag);
                        List<View> views = holder.getPhotoViews();
                        if (views != null && !views.isEmpty()) {
                            opt = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(MatchListAdapter.this), views.get(0), views.get(0).getTransitionName());
                        }
                    }
                    if (opt != null) {
                        getContext(MatchListAdapter.this).startActivity(intent, opt.toBundle());
                    } else {
                        getContext(MatchListAdapter.this).startActivity(intent);
                    }
                } else {
                    // An in-app scheme link is tried first. Only if it yields no intent is a
                    // generic article intent built from the model's id, url, title, source,
                    // display url and quickview flag.
                    Intent intent = app.intent.SchemeHelper.createIntentFromQuaderelScheme(getContext(MatchListAdapter.this), newsModel.url, newsModel.title, true);
                    if (intent == null) {
                        intent = new NewsSchemer.Builder().setIdLong(newsModel.id).setUrl(newsModel.url).setTitle(newsModel.title).setSource(newsModel.source_url).setDisplay(newsModel.display_url).setQuick(newsModel.quickview).build().toIntent(getContext(MatchListAdapter.this));
                    }
                    if (intent != null) {
                        // The template goes as an intent extra. The share URL, taken from the
                        // body, goes as a sticky EventBus event, which the bus keeps and also
                        // delivers to subscribers that register after the post.
                        intent.putExtra("news_template", newsModel.getTemplate());
                        NewsVideoParams mEvent = new NewsVideoParams.NewsVideoParamsBuilder().setShareUrl(newsModel.getBody()).build();
                        EventBus.getDefault().postSticky(mEvent);
                        getContext(MatchListAdapter.this).startActivity(intent);
                    }
                }
                // The read colour, the statistics event and the click report run for both photo
                // and article taps, even when no intent could be built.
                if (v.findViewById(R.id.title) instanceof TextView) {
                    ((TextView) v.findViewById(R.id.title)).setTextColor(v.getContext().getResources().getColor(R.color.news_match_read));
                }
                SensorStatUtils.SensorEventBuilder statEventBuilder = new SensorStatUtils.SensorEventBuilder().put("tab_id", 1).put("relate_parent_id", newsModel.relate_parent_id).put("statistics_type", newsModel.statistics_type).put("article_id", String.valueOf(newsModel.id));
                // A subPosition of -1 leaves the key out; any other value, for example 2, is sent
                // as the string "2".
                if (newsModel.subPosition != -1) {
                    statEventBuilder.put("sub_position", String.valueOf(newsModel.subPosition));
                }
                statEventBuilder.setEventName("af_article_stat").commit(BaseApplication.currentApplication());
                // click report
                AppWorker.enqueueCtrClickReport(BaseApplication.currentApplication(), newsModel, 1);
            } else if (v.getTag() instanceof NewsGifModel.ArchivesEntity) {
                NewsGifModel.ArchivesEntity newsModel = (NewsGifModel.ArchivesEntity) v.getTag();
                // Same scheme-first fallback as above, but with only id, url and title, and with
                // no extras, read marking or statistics.
                Intent intent = app.intent.SchemeHelper.createIntentFromQuaderelScheme(getContext(MatchListAdapter.this), newsModel.url, newsModel.title, true);
                if (intent == null) {
                    intent = new NewsSchemer.Builder().setId(newsModel.id).setUrl(newsModel.url).setTitle(newsModel.title).build().toIntent(getContext(MatchListAdapter.this));
                }
                if (intent != null) {
                    getContext(MatchListAdapter.this).startActivity(intent);
                }
            }
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Opens match detail for the tagged match, passing the result of MatchEntity.parse, the
     * relate_id as the id, and a fixed type of 4.
     */
    public final View.OnClickListener matchClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag() instanceof MatchEntity) {
                MatchEntity newsModel = (MatchEntity) v.getTag();
                MatchDetail route = new MatchDetail.MatchDetailBuilder().setMatch(MatchEntity.parse(newsModel)).setIdFromLong(newsModel.relate_id).setType(4).build();
                Intent intent = route.createIntent(getContext(MatchListAdapter.this));
                if (intent != null) {
                    getContext(MatchListAdapter.this).startActivity(intent);
                }
            }
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Static accessor the anonymous listeners use to reach the adapter's context.
     */
    public static Context getContext(MatchListAdapter adapter) {
        return adapter.context;
    }
}
