/*
 * Feeds a RecyclerView with a mixed news list. Each NewsGsonModel in items is mapped to a numeric
 * row type by getViewType. createItemHolder inflates the layout and holder for that type, and
 * onBindViewHolder passes the item to that holder's bind method or to a bind helper in this class.
 * Listeners given to the constructor and setters are handed to holders at bind time, so they
 * should be set before rows are bound. The newest head gallery is kept through a soft reference so
 * the owning screen can show, hide or drop it with its lifecycle, and layoutMode, fixed at
 * construction, decides whether ordinary rows are drawn as video rows.
 */
package app.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.LabelsModel;
import com.quaderel.news.model.NewsMatchListModel;
import com.quaderel.news.model.NewsMenuModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.news.R;
import com.quaderel.news.news.fragment.NewsLatestFragment;
import com.quaderel.news.news.view.NewsMatchExportView;
import com.quaderel.news.news.view.NewsScoreSingleView;
import com.quaderel.news.news.view.NewsSubCommentView;
import com.quaderel.news.news.view.NewsTopicView;
import com.quaderel.news.news.view.NewsVoteTwoView;
import com.quaderel.news.service.AppWorker;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.SensorStatUtils;
import com.quaderel.news.view.NewsDoubleMatchItemView;
import com.quaderel.news.view.NewsHeadGalleryView;
import com.quaderel.news.view.NewsMenuView;
import com.quaderel.news.view.NewsSingleMatchItemView;
import com.quaderel.news.view.UnifyImageView;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.ui.AdsBigPictureView;
import com.ralvador.ads.sdk.ui.AdsVideoView;
import com.ralvador.library.im.sdk.IMMessage;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import listener.OnCloseClickListener;
import app.intent.SchemeHelper;
import app.listener.MatchBaseHolder;
import app.listener.MatchStatusViewHolder;
import app.listener.NewsListHelper;
import app.listener.NewsListHelper.AlbumViewHolder;
import app.listener.NewsListHelper.CommentHeadViewHolder;
import app.listener.NewsListHelper.CommentTopViewHolder;
import app.listener.NewsListHelper.GifGalleryViewHolder;
import app.listener.NewsListHelper.HeadGalleryViewHolder;
import app.listener.NewsListHelper.HotViewHolder;
import app.listener.NewsListHelper.MenuViewHolder;
import app.listener.NewsListHelper.ModuleTitleViewHolder;
import app.listener.NewsListHelper.TopicViewHolder;
import app.listener.NewsListHelper.OnePageViewHolder;
import app.listener.NewsListHelper.PhotoGridViewHolder;
import app.listener.NewsListHelper.PlayerScoreViewHolder2;
import app.listener.NewsListHelper.RelatedNewsViewHolder;
import app.listener.NewsListHelper.ScoreMultiViewHolder;
import app.listener.NewsListHelper.ScoreSingleViewHolder;
import app.listener.NewsListHelper.SinglePhotoViewHolder;
import app.listener.NewsListHelper.SubTitleViewHolder;
import app.listener.NewsListHelper.ThumbnailViewHolder;
import app.listener.NewsListHelper.TopicLabelViewHolder;
import app.listener.NewsListHelper.VideoCardViewHolder;
import app.listener.NewsListHelper.VideoItemViewHolder;
import app.listener.NewsListHelper.ViewMoreViewHolder;
import app.listener.NewsListHelper.VoteMultiViewHolder;
import app.listener.NewsListHelper.VoteTwoViewHolder;
import holder.CoverNewsViewHolder;
import holder.TopCoverNewsViewHolder;
import adapter.LoadMoreAdapter;
import app.route.MatchDetail;
import app.route.WebRoute;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on LoadMoreAdapter, which supplies the footer row (type 100 here) and the
 * isFooterPosition check; getDataCount is overridden so the base class can count the data rows
 * that come before that footer.
 */
public class LatestNewsAdapter extends LoadMoreAdapter {
    /**
     * Used as the log tag for the create and bind timing messages written by onCreateViewHolder
     * and onBindViewHolder.
     */
    public final String tag = "LatestNewsAdapter";
    public NewsTopicView.NewsTopicListener topicListener;
    public NewsScoreSingleView.OnScoreConfirmListener scoreListener;
    public NewsVoteTwoView.OnVoteConfirmListener voteListener;
    public View.OnClickListener itemClickListener;
    /**
     * Handed unchanged to every top-comment row (type 23) when it is bound; setting it later
     * affects only rows bound afterwards.
     */
    public NewsListGsonModel.PendantModel pendant;
    /**
     * Stays null until setItems, appendItems or setData2 supplies a list, so every reader checks
     * for null first; after setData2 it is the caller's own list object.
     */
    public List<NewsGsonModel> items;
    public List<IMMessage> messages;
    /**
     * Passed to match, gallery, photo grid and export rows; the match and export rows receive it
     * converted to a String.
     */
    public long tabId;
    public String pageId;
    /**
     * Fixed in the constructor from the display width: coverHeight is a 16:9 height for that
     * width, and contentWidth is the width minus 24 dp of side space.
     */
    public final int screenWidth, coverHeight, contentWidth;
    public final Resources resources;
    public final NewsHeadGalleryView.ViewPagerInterceptTouchEventListener interceptListener;
    /**
     * Points at the gallery view most recently bound by bindRecommendList; being a soft reference,
     * it can become empty, so every use checks get() for null.
     */
    public SoftReference<NewsHeadGalleryView> galleryRef;
    public Context context;
    /**
     * 0 selects the hot-date layout for type 7 rows and any other value selects the comment-date
     * layout; it is read only when a type 7 holder is created, so it must be set before those rows
     * are first shown.
     */
    public int dateStyle;
    /**
     * Built on first use by getAdsRequest and then shared by every ad row.
     */
    public AdsRequestModel adsRequest;
    public final NewsLatestFragment.OnItemRemoveListener moduleListener;
    public NewsLatestFragment fragment;
    public final View.OnClickListener itemListener;
    /**
     * Holds whichever export holder (type 21) was bound last; each bind of a type 21 row replaces
     * it.
     */
    public NewsListHelper.MatchExportViewHolder exportHolder;
    public NewsMatchExportView.OnNewsMatchExportListener exportListener;
    public NewsLatestFragment.OnShareCommentListener fragmentListener;
    /**
     * Reset only through clearLoadingFlag.
     */
    public boolean loading = false;
    /**
     * Refers to the export view inflated most recently in createItemHolder, replaced each time a
     * new type 21 holder is made.
     */
    public SoftReference<NewsMatchExportView> exportViewRef;

    @Override
    public int getDataCount() {
        // Counts only news items, not the footer; a null or empty list both give 0.
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position, so it changes whenever items are inserted or removed ahead
        // of that row.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position is checked first because it has no item; every other position is
        // typed from its item, and a missing item falls to type 0 inside getViewType.
        if(isFooterPosition(position)) return 100;
        NewsGsonModel model = getItem(position);
        return getViewType(model);
    }

    /**
     * Always false; nothing in this adapter adds a header row, so positions map directly onto
     * indexes in items.
     */
    public final boolean hasHeader = false;

    public void setTopicListener(NewsTopicView.NewsTopicListener listener) {
        this.topicListener = listener;
    }

    public void setExportListener(NewsMatchExportView.OnNewsMatchExportListener listener) {
        this.exportListener = listener;
    }

    public void setScoreListener(NewsScoreSingleView.OnScoreConfirmListener scoreListener) {
        this.scoreListener = scoreListener;
    }

    public void setVoteListener(NewsVoteTwoView.OnVoteConfirmListener voteListener) {
        this.voteListener = voteListener;
    }

    public void setPendant(NewsListGsonModel.PendantModel pendant) {
        this.pendant = pendant;
    }

    public void setFragmentListener(NewsLatestFragment.OnShareCommentListener fragmentListener) {
        this.fragmentListener = fragmentListener;
    }

    public void addItem(NewsGsonModel model, int position) {
        // Needs items to exist already, because this does not create the list, and it does not
        // notify the RecyclerView, so the caller must report the insertion.
        items.add(position, model);
    }

    public void appendItems(List<NewsGsonModel> newsGsonModelList) {
        // Creates the list on first use; the appended rows are not announced to the RecyclerView
        // here, so the caller must notify.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(newsGsonModelList);
    }

    public void setItems(List<NewsGsonModel> items) {
        // clearItems notifies before the new items are copied in, and nothing notifies after the
        // copy, so the caller must notify once the items are set.
        clearItems();
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
    }

    /**
     * Replaces whatever the row container held with one freshly inflated program card for this
     * entity; the card's look depends on the status string, and a null entity just empties the
     * container and makes its background transparent.
     */
    public void bindProgramView(ViewGroup programLayout, MatchEntity model) {
        if (model != null) {
            programLayout.removeAllViews();
            // A new card is inflated on every bind, and because the container was emptied just
            // above, rebinding a recycled row never stacks cards.
            View view = LayoutInflater.from(context).inflate(R.layout.news_show, null);
            MatchHolder viewHolder = new MatchHolder(view);
            Uri uri = AppUtils.toUri(model.program_logo);
            viewHolder.logoView.setImageURI(uri);
            viewHolder.competitionView.setText(model.program_name);
            // The default name colour; the Playing branch below replaces it with the title colour.
            viewHolder.competitionView.setTextColor(context.getResources().getColor(R.color.show));
            viewHolder.competitionView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // Only the statuses Playing, Played and Fixture are handled; any other status leaves
            // the inflated card's views with their layout defaults apart from logo, name and
            // colour.
            if ("Playing".equals(model.getStatus())) {
                viewHolder.onlineCountView.setVisibility(View.VISIBLE);
                viewHolder.presentView.setVisibility(View.INVISIBLE);
                viewHolder.startTimeView.setVisibility(View.GONE);
                viewHolder.competitionView.setTextColor(context.getResources().getColor(R.color.title));
                viewHolder.onlineCountView.setText(model.online_num);
                if("true".equals(model.getWebLivingFlag())){
                    // setCompoundDrawables draws a drawable at its own bounds, so bounds of 7 by 8
                    // dp are set first; without them the icon would have zero size.
                    Drawable vector = context.getResources().getDrawable(R.drawable.video_play_icon_white);
                    int vectorWidth = AppUtils.dip2px(context, 7);
                    int vectorHeight = AppUtils.dip2px(context, 8);
                    vector.setBounds(new Rect(0,0,vectorWidth,vectorHeight));
                    viewHolder.liveMarkView.setCompoundDrawables(vector,null,null,null);
                    viewHolder.liveMarkView.setBackgroundResource(R.drawable.btn_blue_stroke_pressed2);
                    viewHolder.liveMarkView.setText(context.getString(R.string.match_live_playing));
                    viewHolder.liveMarkView.setVisibility(View.VISIBLE);
                    viewHolder.liveMarkView.setCompoundDrawablePadding(AppUtils.dip2px(context,4f));
                }else{
                    // INVISIBLE rather than GONE, so the row keeps its width even when no live
                    // mark is shown.
                    viewHolder.liveMarkView.setVisibility(View.INVISIBLE);
                }
            } else if ("Played".equals(model.getStatus())) {
                viewHolder.onlineCountView.setVisibility(View.VISIBLE);
                viewHolder.onlineCountView.setText(context.getString(R.string.news_match_end));
                viewHolder.startTimeView.setVisibility(View.GONE);
                viewHolder.presentView.setVisibility(View.GONE);
                if("true".equals(model.getVideoFlag())){
                    Drawable vector = context.getResources().getDrawable(R.drawable.icon_video_pressed);
                    int vectorWidth = AppUtils.dip2px(context, 21);
                    int vectorHeight = AppUtils.dip2px(context, 11);
                    vector.setBounds(new Rect(0,0,vectorWidth,vectorHeight));
                    viewHolder.liveMarkView.setCompoundDrawables(vector,null,null,null);
                    viewHolder.liveMarkView.setBackgroundResource(0);
                    viewHolder.liveMarkView.setText(context.getString(R.string.finished));
                    viewHolder.liveMarkView.setVisibility(View.VISIBLE);
                    viewHolder.liveMarkView.setCompoundDrawablePadding(0);
                } else {
                    viewHolder.liveMarkView.setVisibility(View.GONE);
                    viewHolder.presentView.setVisibility(View.VISIBLE);
                    viewHolder.presentView.setText(model.program_summary);
                }
            } else if ("Fixture".equals(model.getStatus())) {
                // The raw start value is kept as a fallback, so if parsing fails below, the
                // unformatted string is what the card shows.
                String startTime = model.getStart_play();
                viewHolder.startTimeView.setVisibility(View.VISIBLE);
                viewHolder.onlineCountView.setVisibility(View.GONE);
                viewHolder.liveMarkView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(model.program_summary)){
                    viewHolder.presentView.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.presentView.setVisibility(View.VISIBLE);
                    viewHolder.presentView.setText(model.program_summary);
                }
                try {
                    // The start value is read as UTC in the pattern yyyy-MM-dd HH:mm:ss and then
                    // written as HH:mm in the device's zone; a UTC start of 18:30 shows as 02:30
                    // on a device eight hours ahead.
                    utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    long date = utcFormat.parse(model.getStart_play()).getTime();
                    startTime = timeFormat.format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewHolder.startTimeView.setText(startTime);
                viewHolder.competitionView.setText(model.program_name);
                // The icon is cleared only when the web-living flag is not "true".
                if(!"true".equals(model.getWebLivingFlag())){
                    viewHolder.competitionView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
            // Each bind attaches a new MatchClickListener holding this entity, so a recycled card
            // always opens the match it shows now.
            view.setOnClickListener(new MatchClickListener(model));
            view.setBackgroundResource(R.drawable.list_selector_background);
            programLayout.addView(view);
        } else {
            programLayout.removeAllViews();
            programLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Looks up the program card's child views once, so bindProgramView can fill them; it is used
     * as a plain view lookup and is never returned to the RecyclerView.
     */
    public static class MatchHolder extends RecyclerView.ViewHolder {
        public UnifyImageView logoView;
        public TextView startTimeView, competitionView, presentView, onlineCountView,liveMarkView;

        public MatchHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.team_a_ico);
            startTimeView = itemView.findViewById(R.id.today_item_starttime);
            competitionView = itemView.findViewById(R.id.today_item_competitionname);
            presentView = itemView.findViewById(R.id.present);
            onlineCountView = itemView.findViewById(R.id.online_count);
            liveMarkView = itemView.findViewById(R.id.live_mark);
        }
    }

    public void setTabId(long tabId) {
        this.tabId = tabId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * For type 1 rows: if the first entry in matchMap is a program, the whole row shows only that
     * entry's program card; in every other case, including an empty or missing map, bindMatchItems
     * draws the matches or empties the row.
     */
    public final void bindMatchGroup(LinearHolder viewHolder, NewsGsonModel model, int position) {
        ViewGroup linearLayout = (ViewGroup) viewHolder.itemView;
        if (model.matchMap != null && !model.matchMap.isEmpty()) {
            if (model.matchMap.get(0) != null && "program".equals(model.matchMap.get(0).relate_type)) {
                bindProgramView(linearLayout, model.matchMap.get(0));
            } else {
                bindMatchItems(linearLayout, model, position);
            }
        } else {
            bindMatchItems(linearLayout, model, position);
        }

    }

    /**
     * Shared by every Fixture card; bindProgramView sets its zone to UTC before each parse.
     */
    public final SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Has no zone set, so it formats in the device's default time zone.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public void clearLoadingFlag() {
        loading = false;
    }
    /**
     * Unlike pauseGallery, this does not check whether the gallery view has been recycled before
     * hiding it.
     */
    public void hideGallery() {
        if (galleryRef != null && galleryRef.get() != null) {
            galleryRef.get().onHide();
        }
    }

    /**
     * Called when the list's screen is destroyed: hides the gallery and lets go of it.
     */
    public void release() {
        hideGallery();
        galleryRef = null;
    }

    public void clearItems() {
        // Does nothing while items is still null, so no notification is sent in that case.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list (or null), not a copy, so changes made through it show up in
     * the adapter without any notification.
     */
    public List<NewsGsonModel> getData() {
        return this.items;
    }

    public void addEmptyPlaceholder() {

    }

    /**
     * Click handler for program cards; it captures the entity at bind time instead of reading it
     * back from the view.
     */
    public class MatchClickListener implements View.OnClickListener {
        public MatchEntity entity;

        public MatchClickListener(MatchEntity entity) {
            this.entity = entity;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Program entities open match detail with type 3 and return early, so neither the
            // analytics event nor the click report below is sent for them.
            if ("program".equals(entity.relate_type)) {
                Intent intent = new MatchDetail.MatchDetailBuilder().setMatch(MatchEntity.parse(entity))
                    .setIdFromLong(entity.relate_id).setType(3).build().createIntent(context);
                if(null != intent){
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Other entities open match detail with type 4; a null intent is skipped, but the
            // event and report below are still sent.
            Intent intent = new MatchDetail.MatchDetailBuilder().setMatch(MatchEntity.parse(entity)).setIdFromLong(entity.relate_id).setType(4).build().createIntent(context);
            if(intent != null){
                context.startActivity(intent);
            }
            MobclickAgent.onEvent(BaseApplication.currentApplication(), "main_headline_matchmodule_click");
            // The click report takes a news model, so a throwaway one is built whose matchMap
            // holds just the clicked entity; 0 is passed as its position.
            NewsGsonModel gson = new NewsGsonModel();
            List<MatchEntity> matchMap = new ArrayList<>();
            matchMap.add(entity);
            gson.matchMap = matchMap;
            AppWorker.enqueueCtrClickReport(BaseApplication.currentApplication(), gson, 0);

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public final AdsRequestModel getAdsRequest() {
        // Built once with type "tab" and type id "2", then reused for every ad row bound
        // afterwards.
        if (adsRequest == null) {
            adsRequest = new AdsRequestModel.Builder().type("tab").typeId("2").build();
        }
        return adsRequest;
    }

    public NewsGsonModel getItem(int position) {
        // Positions outside 0 to size minus 1 give null instead of throwing; with three items,
        // position 3 (such as the footer) or -1 both return null.
        if (items == null || !(items.size() - 1 >= position) || position < 0) {
            return null;
        }
        return items.get(position);
    }

    public NewsGsonModel removeItem(int position) {
        // Out-of-range positions past the end give null; the removal is not announced, so the
        // caller must notify the RecyclerView.
        return items == null || position >= items.size()? null : items.remove(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Times holder creation so slow row types show up in the log together with their type
        // number.
        final long curTime = System.currentTimeMillis();
        RecyclerView.ViewHolder holder = createItemHolder(parent, viewType);;
        long spanTime = System.currentTimeMillis() - curTime;
        Logger.logSized(tag, viewType + "==onCreateViewHolder:", spanTime);
        return holder;
    }

    // View type numbers are those returned by getViewType; 100 is the load-more footer.
    public final RecyclerView.ViewHolder createItemHolder(final ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1: {
                // Match rows have no inflated layout; a vertical LinearLayout is created in code
                // and bindMatchGroup fills it on every bind.
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.setOnClickListener(itemListener);
                return new LinearHolder(linearLayout);
            }
            case 0: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_base_news, parent, false);
                view.setOnClickListener(itemListener);
                return new ThumbnailViewHolder(view);
            }
            case 2: {
                View view = LayoutInflater.from(context).inflate(R.layout.view_top_gallery, parent, false);
                view.setOnClickListener(itemListener);
                return new HeadGalleryViewHolder(view);
            }
            case 3: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_album_news, parent, false);
                view.setOnClickListener(itemListener);
                return new AlbumViewHolder(view);
            }
            case 4: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_cover_news, parent, false);
                view.setOnClickListener(itemListener);
                return new CoverNewsViewHolder(view);
            }
            case 34: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_top_cover_news, parent, false);
                view.setOnClickListener(itemListener);
                return new TopCoverNewsViewHolder(view);
            }
            case 6: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_news_gif_gallery, parent, false);
                view.setOnClickListener(itemListener);
                return new GifGalleryViewHolder(view);
            }
            case 21: {
                // Each holder inflates its own export view: the one inflated before still belongs
                // to its holder while that holder is attached or pooled, and two holders cannot
                // share one view. The newest export view is remembered.
                View view = (NewsMatchExportView) LayoutInflater.from(context).inflate(R.layout.item_news_match_export, parent, false);
                exportViewRef = new SoftReference<>((NewsMatchExportView) view);
                return new NewsListHelper.MatchExportViewHolder(view);
            }
            case 7: {
                // dateStyle is read here, at creation time, so holders already made keep the
                // layout they were created with.
                View view = LayoutInflater.from(context).inflate(dateStyle == 0 ? R.layout.item_hot_news_date : R.layout.item_news_comment_date, parent, false);
                view.setOnClickListener(itemListener);
                return new HotViewHolder(view);
            }
            case 32: {
                View view = LayoutInflater.from(context).inflate(R.layout.item_news_match_one_page_export_head_ads, parent, false);
                return new MatchStatusViewHolder(view);
            }
            case 10:
                View view = LayoutInflater.from(context).inflate(R.layout.item_news_video_black, parent, false);
                view.setOnClickListener(itemListener);
                return new VideoItemViewHolder(view);
            case 11:
                view = LayoutInflater.from(context).inflate(R.layout.view_news_menu, parent, false);
                return new MenuViewHolder(view);
            case 12:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_recommend, parent, false);
                view.setOnClickListener(itemListener);
                TopicLabelViewHolder topicLabelViewHolder = new TopicLabelViewHolder(view);
                // The show event is posted to run after the view is handled by the message queue,
                // when the holder may have a position; it is posted once per created holder, not
                // on each bind, so a recycled holder sends no new event.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Until the holder is placed, getAdapterPosition gives -1, for which
                            // getItem returns null and no event is sent; a JSONException only
                            // skips the event.
                            NewsGsonModel item = LatestNewsAdapter.this.getItem(topicLabelViewHolder.getAdapterPosition());
                            if (item != null) {
                                JSONObject params = new JSONObject();
                                params.put("action", "show");
                                params.put("is_recommend_tag", item.is_recommend_tag);
                                params.put("article_id", item.id);
                                SensorStatUtils.trackEvent(BaseApplication.currentApplication(), "af_large_image", params);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                return topicLabelViewHolder;
            case 13:
                // Inflated with no parent, so the layout's own size parameters are not applied;
                // onBindViewHolder casts the root view to AdsBigPictureView, so the layout's root
                // must be that class.
                View adsBigView = LayoutInflater.from(context).inflate(R.layout.ads_big_picture_view, null);
                return new RecyclerView.ViewHolder(adsBigView) {
                };
            case 14:
                // Likewise, the bind step casts this root view to AdsVideoView.
                View adsVideoView = LayoutInflater.from(context).inflate(R.layout.ads_video_view, null);
                return new RecyclerView.ViewHolder(adsVideoView) {
                };
            case 15: {
                // The holder is stored as the view's tag, so code that has only the view can reach
                // it.
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_module_title, null);
                ModuleTitleViewHolder moduleHolder = new ModuleTitleViewHolder(v);
                v.setTag(moduleHolder);
                return moduleHolder;
            }
            case 16: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_module_view_more, parent, false);
                v.setOnClickListener(itemListener);
                ViewMoreViewHolder viewMoreHolder = new ViewMoreViewHolder(v);
                v.setTag(viewMoreHolder);
                return viewMoreHolder;
            }
            case 100: {
                // The footer holder comes from the base class; only the item click listener is
                // added here.
                FooterViewHolder footerHolder = (FooterViewHolder) super.onCreateViewHolder(parent, viewType);
                footerHolder.footer.setOnClickListener(itemListener);
                return footerHolder;
            }
            case 17: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_relate_module, parent, false);
                return new RelatedNewsViewHolder(v, itemListener);
            }
            case 20: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_grid_images, parent, false);
                v.setOnClickListener(itemListener);
                // Types 20 and 18 share PhotoGridViewHolder; the second argument is 0 for ordinary
                // photo grids and 1 for the related-photos module below.
                return new PhotoGridViewHolder(v, 0);
            }
            case 18:{
                View v = LayoutInflater.from(context).inflate(R.layout.item_relate_grid_images, parent, false);
                v.setOnClickListener(itemListener);
                return new PhotoGridViewHolder(v, 1);
            }
            case 19: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_relate_videos, parent, false);
                // The video card gets the precomputed content width and 16:9 cover height, so
                // sizes are not measured again for each card.
                VideoCardViewHolder viewHolder = new VideoCardViewHolder(v, contentWidth, coverHeight);
                v.setOnClickListener(itemListener);
                return viewHolder;
            }
            case 22: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_topic, parent, false);
                TopicViewHolder topicHolder = new TopicViewHolder(v);
                v.setOnClickListener(itemListener);
                return topicHolder;
            }
            case 23: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_comment, parent, false);
                return new CommentTopViewHolder(v);
            }
            case 24: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_comment_top, parent, false);
                return new CommentHeadViewHolder(v);
            }
            case 35:{
                View v = LayoutInflater.from(context).inflate(R.layout.item_player_score_view, parent, false);
                return new PlayerScoreViewHolder2(v);
            }
            case 29:
                // onBindViewHolder casts this root view to NewsSubCommentView, so the layout's
                // root must be that view.
                view = LayoutInflater.from(context).inflate(R.layout.item_news_sub_comment_chat, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            case 8: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_specials, parent, false);
                v.setOnClickListener(itemListener);
                return new SubTitleViewHolder(v);
            }
            case 25: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_vote_two, parent, false);
                v.setOnClickListener(itemListener);
                return new VoteTwoViewHolder(v);
            }
            case 26: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_vote_multi, parent, false);
                v.setOnClickListener(itemListener);
                return new VoteMultiViewHolder(v);
            }
            case 27: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_score_single, parent, false);
                v.setOnClickListener(itemListener);
                return new ScoreSingleViewHolder(v);
            }
            case 28: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_score_multi, parent, false);
                v.setOnClickListener(itemListener);
                return new ScoreMultiViewHolder(v);
            }
            case 30: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_news_twitter, parent, false);
                v.setOnClickListener(itemListener);
                return new OnePageViewHolder(v);
            }
            case 31: {
                View v = LayoutInflater.from(context).inflate(R.layout.item_single_image, parent, false);
                v.setOnClickListener(itemListener);
                return new SinglePhotoViewHolder(v);
            }
            case 9:
            case 33:
                // Nothing is bound to these rows, so they take an empty view.
                return new RecyclerView.ViewHolder(new View(context)) {
                };
            default:
                return null;
        }
    }
    public static class LinearHolder extends RecyclerView.ViewHolder {

        public LinearHolder(View itemView) {
            super(itemView);
        }
    }
    // 0 when there is no page id, otherwise 1 for type 0 and 2 for any other type
    public final int layoutMode;

    /**
     * The checks run in this order and the first match wins, so a model that fits several tests
     * gets the earliest type; for example, an album that is also a video is type 3.
     */
    public int getViewType(NewsGsonModel model) {
        // A null model (such as a position past the end) is treated as a plain thumbnail row.
        if (model == null) return 0;
        if (model.isNewsAlbum()) {
            return 3;
        }else if(model.isPhotos()){
            // A photo post with exactly one picture gets the single-image row 31; zero, many or a
            // missing list all give the grid row 20.
            if(model.photos != null && model.photos.pics != null && model.photos.pics.size() == 1){
                return 31;
            }else{
                return 20;
            }
        } else if (model.isNewsTopic()) {
            return 22;
        } else if (model.isNewsTopComment()) {
            return 23;
        }else if(model.isNewsTwoVote()){
            return 25;
        }else if(model.isNewsMultiVote()){
            return 26;
        }else if(model.isNewsSingleScore()){
            return 27;
        }else if(model.isNewsMultiScore()){
            return 28;
        } else if (model.isOldMatchType()) {
            return 1;
        } else if (model.isNewMatchType()) {
            return 21;
        } else if (model.isGallery()) {
            return 2;
        } else if (model.isNewsCover()) {
            return 4;
        } else if (model.isGifGallery()) {
            return 6;
        } else if (model.isHotDate()) {
            return 7;
        } else if (model.isScover() || model.isCcover()) {
            return 8;
        }else if(model.itemType == 9){
            return 9;
        } else if(model.isRelateVideos()){
            return 19;
        } else if ((model.is_video() && "big".equals(model.video_show_type) && !model.isTop() && layoutMode != 2) || (layoutMode == 1 && !model.isOnePage())) {
            return 10;
        } else if(model.isMenu()){
            return 11;
        }else if (model.recommend_large_image == 1){
            return 12;
        } else if(model.isSelfImageAd()){
            return 13;
        } else if(model.isSelfVideoAd()){
            return 14;
        } else if(model.itemType == 15){
            return 15;
        } else if(model.itemType == 16){
            return 16;
        } else if(model.itemType == 29){
            return 29;
        } else if(model.isRelateModuleNews()){
            return 17;//相关新闻模块
        } else if(model.isRelatePhotos()){
            return 18;//相关图集模块
        } else if(model.isNewsTopCommentHead()){
            return 24;
        } else if(model.itemType == 29){
            return 29;
        } else if(model.isOnePage()){
            return 30;
        } else if(model.match_info != null){
            // Any model with match_info that reached this point becomes a match status row,
            // whatever its other flags.
            return 32;
        } else if(model.isTaboolaAd) {
            return 33;
        } else if(model.isNewsTopCover()) {
            return 34;
        } else if (model.isPlayerScore()) {
            return 35;
        } else {
            return 0;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final long curTime = System.currentTimeMillis();
        // Positions with no item (negative, past the end of items, or a null entry) are bound by
        // the base class and skip the timing log.
        NewsGsonModel item = getItem(position);
        if(null == item){
            super.onBindViewHolder(holder,position);
            return;
        }
        // Computed again from the item, so the switch agrees with the type the holder was created
        // for.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                bindMatchGroup((LinearHolder) holder, item, position);
                break;
            case 2:
                bindRecommendList((HeadGalleryViewHolder) holder, item);
                break;
            case 21:
                // Also remembered in exportHolder; the agree listener is set on each bind, but the
                // export listener only when one has been given.
                exportHolder = (NewsListHelper.MatchExportViewHolder) holder;
                exportHolder.setupMatch(item.mExposedMatchModel, String.valueOf(tabId),pageId, position).setAgreeListener(itemClickListener);
                if (exportListener != null) exportHolder.setExportListener(exportListener);
                break;
            case 22:
                TopicViewHolder topicHolder = (TopicViewHolder) holder;
                topicHolder.bind(context, topicListener, itemClickListener, item);
                break;
            case 24:
                CommentHeadViewHolder headHolder = (CommentHeadViewHolder) holder;
                headHolder.bind(item.mCommentHeadInfoModel);
                break;
            case 23:
                // Tells the comment row whether the next row is a hot-date row; for the last item
                // the next position is the footer, whose type is 100, so the flag is true.
                boolean flag = getItemViewType(position + 1) != 7;
                CommentTopViewHolder topViewHolder = (CommentTopViewHolder) holder;
                topViewHolder.bind(context, itemListener, itemClickListener, fragmentListener, item, pendant, flag);
                break;
            case 7:
                HotViewHolder hotHolder = (HotViewHolder) holder;
                bindHotDate(hotHolder, item);
                break;
            case 20:
            case 18:
                PhotoGridViewHolder holder1 = (PhotoGridViewHolder) holder;
                holder1.bind(item, moduleListener, itemClickListener, tabId);
                break;
            case 35:
                PlayerScoreViewHolder2 holder2 = (PlayerScoreViewHolder2) holder;
                holder2.bind(item);
                break;
            case 29:
                // The row's root view is cast directly, relying on the type 29 layout's root being
                // a NewsSubCommentView.
                NewsSubCommentView subCommentView = (NewsSubCommentView) holder.itemView;
                subCommentView.setupView(item);
                break;
            case 19:
                VideoCardViewHolder viewHolder4 = (VideoCardViewHolder) holder;
                viewHolder4.bind(context, itemListener, itemClickListener, moduleListener, item);
                break;
            case 17:
                RelatedNewsViewHolder relatedNewsViewHolder = (RelatedNewsViewHolder) holder;
                relatedNewsViewHolder.bindRelatedNews(context, item, moduleListener);
                break;
            case 10:
                VideoItemViewHolder viewHolder = (VideoItemViewHolder) holder;
                viewHolder.bind(context,itemListener, itemClickListener, item, layoutMode, screenWidth, contentWidth, coverHeight);
                break;
            case 16:
                ViewMoreViewHolder viewHolder2 = (ViewMoreViewHolder) holder;
                viewHolder2.bind(item);
                break;
            case 15:
                ModuleTitleViewHolder viewHolder3 = (ModuleTitleViewHolder) holder;
                viewHolder3.bind(context, item, position);
                break;
            case 14:
                {
                    AdsVideoView adsItemView = (AdsVideoView) holder.itemView;
                    // The third argument is true only when AppUtils reports network type 0.
                    adsItemView.setData(item.adsModel, getAdsRequest(), AppUtils.getNetworkType(context) == 0, new OnCloseClickListener() {
                        @Override
                        public void onCloseClick() {
                            // Closing the ad clears its flag and model on the item and refreshes
                            // the whole list, so getViewType runs again for the item.
                            item.isSelfAd = false;
                            item.adsModel = null;
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 13:
                {
                    AdsBigPictureView adsItemView = (AdsBigPictureView) holder.itemView;
                    adsItemView.setupView(item.adsModel, getAdsRequest(), new OnCloseClickListener() {
                        @Override
                        public void onCloseClick() {
                            item.isSelfAd = false;
                            item.adsModel = null;
                            notifyDataSetChanged();
                        }
                    });
                }
                break;
            case 0: {
                final ThumbnailViewHolder baseViewHolder = (ThumbnailViewHolder) holder;
                baseViewHolder.bind(context, itemClickListener, item);
                break;
            }
            case 3: {
                final AlbumViewHolder baseViewHolder = (AlbumViewHolder) holder;
                baseViewHolder.bind(context, itemClickListener, item);
                break;
            }
            case 4: {
                CoverNewsViewHolder holder3 = (CoverNewsViewHolder) holder;
                holder3.bind(context, item);
                break;
            }
            case 34: {
                TopCoverNewsViewHolder holder3 = (TopCoverNewsViewHolder) holder;
                holder3.bind(context, item);
                break;
            }
            case 6: {
                GifGalleryViewHolder gifGalleryViewHolder = (GifGalleryViewHolder) holder;
                gifGalleryViewHolder.bind(item,tabId,position);
                break;
            }
            case 100:
                super.onBindViewHolder(holder, position);
                break;
            case 12:
                TopicLabelViewHolder labelViewHolder = (TopicLabelViewHolder) holder;
                labelViewHolder.backgroundImage.setImageURI(AppUtils.toUri(item.thumb));
                // The typeface is loaded from the assets file again on every bind of this row.
                Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "impact.ttf");
                labelViewHolder.titleView.setTypeface(typeFace);
                labelViewHolder.titleView.setText(item.title + ">");
                labelViewHolder.commentCountView.setText("" + item.getComments_total());
                labelViewHolder.commentCountView.setVisibility(View.VISIBLE);
                // Label views are cleared before new ones are added, so a recycled row does not
                // keep the previous item's labels.
                labelViewHolder.labelLayout.removeAllViews();

                if (item.labels != null && item.labels.size() > 0) {
                    int count = item.labels.size();
                    for (int i = 0; i < count; ++i) {
                        LabelsModel labelsModel = item.labels.get(i);
                        // Null labels and labels with empty text are skipped; each one kept
                        // becomes a white text view that starts with the dot string.
                        if (labelsModel != null && !TextUtils.isEmpty(labelsModel.label)) {
                            TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.label_layout, null);
                            view.setText(context.getString(R.string.dot) + labelsModel.label);
                            view.setTextColor(Color.WHITE);
                            labelViewHolder.labelLayout.addView(view);
                        }
                    }
                }
                break;
            case 11:
                MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
                bindMenu(menuViewHolder, item);
                break;
            case 25:
                VoteTwoViewHolder holder5 = (VoteTwoViewHolder) holder;
                holder5.bind(context,voteListener,item);
                break;
            case 26:
                VoteMultiViewHolder holder6 = (VoteMultiViewHolder) holder;
                holder6.bind(context,voteListener,item);
                break;
            case 27:
                ScoreSingleViewHolder holder7 = (ScoreSingleViewHolder) holder;
                holder7.bind(context,scoreListener,item);
                break;
            case 28:
                ScoreMultiViewHolder holder8 = (ScoreMultiViewHolder) holder;
                holder8.bind(context,scoreListener,item);
                break;
            case 8:
                SubTitleViewHolder holder9 = (SubTitleViewHolder) holder;
                holder9.bind(item);
                break;
            case 30:
                OnePageViewHolder holder10 = (OnePageViewHolder) holder;
                holder10.bind(itemClickListener,item);
                break;
            case 32:
                MatchBaseHolder viewHolder5 = (MatchBaseHolder) holder;
                viewHolder5.bind(item.match_info,String.valueOf(tabId), pageId, position);
                // The click listener is the shared matchClickListener, which works from the
                // clicked view's tag rather than from this item.
                holder.itemView.setOnClickListener(matchClickListener);
                break;
            case 31:
                SinglePhotoViewHolder holder12 = (SinglePhotoViewHolder) holder;
                holder12.bind(item, itemClickListener);
                break;
            default:
                break;

        }
        long spanTime = System.currentTimeMillis() - curTime;
        Logger.debug(tag, viewType + "==onBindViewHolder:" + spanTime);
    }

    public final View.OnClickListener matchClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            // Opens match detail (type 4) only when the clicked view's tag is a NewsMatchEntity;
            // for any other tag only the click is tracked.
            if (v.getTag() instanceof NewsMatchListModel.NewsMatchEntity) {
                NewsMatchListModel.NewsMatchEntity model = (NewsMatchListModel.NewsMatchEntity) v.getTag();
                Intent intent = new MatchDetail.MatchDetailBuilder().setMatch(MatchEntity.parse(model)).setIdFromLong(model.match_id).setType(4).build().createIntent(context);
                if(null != intent){
                    context.startActivity(intent);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    public final void bindRecommendList(HeadGalleryViewHolder holder, NewsGsonModel model) {
        // A null model or missing recommend list leaves the holder as it was and does not update
        // galleryRef.
        if (model != null && model.recommendList != null) {
            // The gallery height is two fifths of the display width: a 1080-pixel wide screen
            // gives 432 pixels.
            int ivHeight = context.getResources().getDisplayMetrics().widthPixels * 2 / 5;
            holder.galleryView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ivHeight));
            holder.galleryView.setData(model.recommendList);
            holder.galleryView.setViewPagerInterceptTouchEventListener(interceptListener);
            holder.galleryView.setTabId(tabId);
            // Each bind replaces the reference, so resume, pause and hide always act on the
            // gallery bound most recently.
            galleryRef = new SoftReference<>(holder.galleryView);
        }
    }

    @SuppressLint("StringFormatInvalid")
    public final void bindMatchItems(ViewGroup viewGroup, NewsGsonModel newsResponse, int position) {
        if (newsResponse.matchMap != null && !newsResponse.matchMap.isEmpty()) {
            viewGroup.removeAllViews();
            int size = newsResponse.matchMap.size();
            // Matches are laid out two per item view; with five matches m is 2, so i = 0 and 1 add
            // pairs (0,1) and (2,3) and i = 2 adds a single view for index 4; with four matches, i
            // = 2 adds nothing.
            for (int i = 0, m = size / 2; i <= m; i++) {
                int index_1 = i * 2;
                int index_2 = index_1 + 1;
                //比赛数量大于等于两个
                if (index_2 < size) {
                    List<MatchEntity> entities = new ArrayList<>();
                    entities.add(newsResponse.matchMap.get(index_1));
                    entities.add(newsResponse.matchMap.get(index_2));
                    NewsDoubleMatchItemView itemView = new NewsDoubleMatchItemView(context);
                    viewGroup.addView(itemView);
                    itemView.setData(entities, newsResponse.oddsModels, tabId, pageId);
                } else if (index_1 < size) {//比赛数量等于一个
                    MatchEntity entity = newsResponse.matchMap.get(index_1);
                    NewsSingleMatchItemView itemView = new NewsSingleMatchItemView(context);
                    viewGroup.addView(itemView);
                    itemView.setData(entity, newsResponse.oddsModels, tabId, pageId);
                }
            }
            // A 7 dp divider is added below the matches only when another data row follows and
            // that row is not type 9 or 15; position 2 of five items followed by a thumbnail row
            // gets one.
            if (position >= 0 && position + 1 < getDataCount() && getItemViewType(position + 1) != 9 && getItemViewType(position + 1)!=15) {
                View horizontalView = new View(context);
                horizontalView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(context, 7)));
                horizontalView.setBackgroundColor(resources.getColor(R.color.diver_horizontal));
                viewGroup.addView(horizontalView);
            }
        } else {
            // An empty or missing match list leaves the row with no views and a transparent
            // background.
            viewGroup.removeAllViews();
            viewGroup.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public final void bindHotDate(HotViewHolder holder, NewsGsonModel model) {
        if (model != null && !TextUtils.isEmpty(model.hotDate)) {
            holder.hotView.setText(model.hotDate);
        } else {
            // Missing dates set empty text so a recycled row does not keep the previous date.
            holder.hotView.setText("");
        }
    }

    public final void bindMenu(MenuViewHolder menuViewHolder, NewsGsonModel model) {
        NewsMenuView newsMenuView = menuViewHolder.menuView;
        // Every menu view gets the shared menuClickListener, which works from the clicked menu
        // item, not the row position.
        newsMenuView.setupView(model.menus, menuClickListener);
    }

    public final NewsMenuView.OnNewsMenuViewClickListener menuClickListener = new NewsMenuView.OnNewsMenuViewClickListener() {
        @Override
        public void onClick(View view, NewsMenuModel.NewsMenuItemModel menuItemModel) {
            // Items with no scheme, or a null item, do nothing.
            if (menuItemModel == null || TextUtils.isEmpty(menuItemModel.scheme)) return;
            Intent intent;
            // Schemes starting with http: or https: open the web page route; every other scheme
            // goes through the app's own scheme handler, and a null intent from either is skipped.
            if (menuItemModel.scheme.startsWith("http:") || menuItemModel.scheme.startsWith("https:")) {
                intent = new WebRoute.Builder().setUrl(menuItemModel.scheme).build().toIntent(context);
            } else {
                intent = SchemeHelper.createIntentFromQuaderelScheme(context, menuItemModel.scheme, null, false);
            }
            if(null != intent){
                context.startActivity(intent);
            }

        }
    };

    public void resumeGallery() {
        // Unlike hideGallery, both resume and pause skip a gallery view that reports itself
        // recycled.
        if (null != galleryRef && null != galleryRef.get() && !galleryRef.get().isViewRecycled()) {
            galleryRef.get().onShow();
        }
    }

    public void pauseGallery() {
        if (null != galleryRef && null != galleryRef.get() && !galleryRef.get().isViewRecycled()) {
            galleryRef.get().onHide();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    public void setItemClickListener(View.OnClickListener l){
        this.itemClickListener=l;
    }

    public void setData2(List<NewsGsonModel> datas) {
        // Keeps the caller's list object itself, unlike setItems, which copies into the adapter's
        // own list; later changes to that list by the caller affect the adapter directly.
        this.items = datas;
        notifyDataSetChanged();
    }
    public void setDateStyle(int dateStyle) {
        this.dateStyle = dateStyle;
    }


    public LatestNewsAdapter(Context context, NewsLatestFragment fragment, NewsHeadGalleryView.ViewPagerInterceptTouchEventListener interceptListener,
                             View.OnClickListener l, NewsLatestFragment.OnItemRemoveListener moduleListener, String pageId, int type) {
        // The other constructor does all the setup; only the fragment reference is added here.
        this(context, interceptListener, l, moduleListener, pageId, type);
        this.fragment = fragment;
    }

    public LatestNewsAdapter(Context context, NewsHeadGalleryView.ViewPagerInterceptTouchEventListener interceptListener, View.OnClickListener l, NewsLatestFragment.OnItemRemoveListener moduleListener, String pageId, int type) {
        super(context);
        this.context = context;
        this.interceptListener = interceptListener;
        this.moduleListener = moduleListener;
        this.resources = context.getResources();
        // Display width in pixels; on a 1080-pixel screen coverHeight becomes 1080 × 9 / 16 = 607
        // after integer division, and contentWidth is 1080 minus 24 dp, e.g. 1008 at a density of
        // 3.
        screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        coverHeight = screenWidth * 9 / 16;
        contentWidth = screenWidth - AppUtils.dip2px(context, 24);
        this.itemListener = l;
        // layoutMode is final and set only here, so getViewType's video-row rule stays fixed for
        // this adapter's whole life.
        if(TextUtils.isEmpty(pageId)) {
            layoutMode = 0;
        } else {
            layoutMode = (type == 0) ? 1 : 2;
        }
    }

}
