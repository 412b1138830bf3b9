/*
 * Binds a list of MatchEntity records to ListView rows of five kinds: section headers, match rows,
 * an own-match kind that reuses the match layout, and two ad formats built from the entity's
 * AdsModel. getItemViewType picks the kind from relate_type and the ad type, and getView inflates
 * or recycles the row. setChildData fills a match row through an ItemViewHolder stored as the
 * view's tag, and it resets every status-dependent view first because holders are reused. Match
 * rows whose entity supports ads get a BetAdsView inflated from a ViewStub and are registered with
 * a lazily created ImpressionTracker, which reports through mImpressionInterface;
 * onMovedToScrapHeap unregisters them when the list recycles the row. Taps on redirect areas and
 * on the favourite icon go through UrlRouter or through the FavOnClickListener passed to the
 * constructor.
 */
package com.quaderel.news.match.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.imageloader.util.ImageLoader;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.match.fragment.CommonTournamentFragment;
import com.quaderel.news.model.db.TabsDbModel;
import com.quaderel.news.service.AppTaskService;
import com.quaderel.news.util.AnalyticsTracker;
import com.quaderel.news.util.Logger;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.CachedSetChecker;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.view.BetAdsView;
import com.quaderel.news.view.LocaleTextView;
import com.quaderel.news.view.MatchPinnedSectionListView;
import com.quaderel.news.view.UnifyImageView;
import com.ralvador.ads.sdk.model.AdsModel;
import com.ralvador.ads.sdk.model.AdsRequestModel;
import com.ralvador.ads.sdk.ui.AdsSmallPictureView;
import com.ralvador.ads.sdk.ui.impl.AdsBannerSimpleView;
import com.mopub.nativeads.ImpressionInterface;
import com.mopub.nativeads.ImpressionTracker;

import java.util.List;

/**
 * Serves three roles: the ListView adapter, the recycler listener that hears when rows go to the
 * scrap heap, and the pinned-section adapter that tells MatchPinnedSectionListView which position
 * stays pinned.
 */
public class TournameNewAdapter extends BaseAdapter implements AbsListView.RecyclerListener, MatchPinnedSectionListView.MatchPinnedSectionListAdapter {
    private static final String TAG = "TournameNewAdapter";
    Context context;
    /**
     * Held by reference, not copied. getCount treats null as empty, but getItem, getView and
     * getItemViewType index it directly, so it must cover every position the list asks for.
     */
    List<MatchEntity> matchList;
    String mType;
    private FavOnClickListener mFavOnClickListener;
    /**
     * Row kinds returned by getItemViewType. The values 0 to 4 must stay below the count of 5 from
     * getViewTypeCount, since ListView keeps one scrap pool per kind.
     */
    private static final int TYPE_MATCH = 0;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_OWN_MATCH = 2;
    private static final int TYPE_AD_SELF = 3;
    private static final int TYPE_AD_Banner = 4;
    /**
     * Read once in the constructor, so every time string this adapter formats uses the clock
     * format in effect when the adapter was built.
     */
    private boolean mIs24Mode = false;
    private TabsDbModel mTabsDbModel;
    /**
     * Created on the first bind of a row that supports ads and kept for the adapter's life. It is
     * null until then, which is why onMovedToScrapHeap and setChildData check it.
     */
    private ImpressionTracker mImpressionTracker;
    /**
     * Built once by getAdsRequestModel and passed to every ad row.
     */
    private AdsRequestModel mAdsRequestModel;

    /**
     * Callback that the ImpressionTracker invokes for registered match rows. It reports the row's
     * first bet ad with the tab's id behind the "6.3." prefix, the tab label and the holder's
     * position.
     */
    private ImpressionInterface mImpressionInterface = new ImpressionInterface() {
        @Override
        public void recordImpression(View view) {
            Logger.d("CommonTournamentFragment", "recordImpression:" + view);
            // Without the tab model there is no id or label to report, so nothing is sent.
            if (mTabsDbModel == null) {
                return;
            }
            // Only match rows carry an ItemViewHolder tag, so any other view is ignored.
            if (!(view.getTag() instanceof ItemViewHolder)) {
                return;
            }
            ItemViewHolder tag = (ItemViewHolder) view.getTag();
            if (tag.match == null) {
                return;
            }
            // Reads the first ad, the same one setChildData binds. The position is the one stored
            // at the holder's last bind, so a recycled view reports the row it currently shows.
            AppTaskService.reportBetAdsImpression(context, tag.match.ads.get(0), "6.3." + mTabsDbModel.id, mTabsDbModel.label, tag.position, 0);
        }

        // Keeps no state: the setter does nothing and the getter below always answers false.
        @Override
        public void setImpressionRecorded() {
        }

        @Override
        public boolean isImpressionRecorded() {
            return false;
        }

        // Returns null instead of a pixel minimum. The visibility rule then comes from the two
        // values below: half the view for 200 ms.
        @Override
        public Integer getImpressionMinVisiblePx() {
            return null;
        }

        @Override
        public int getImpressionMinTimeViewed() {
            return 200;
        }

        @Override
        public int getImpressionMinPercentageViewed() {
            return 50;
        }
    };


    /**
     * The CommonTournamentFragment argument is not stored. The tab model is dereferenced at once
     * for its type, so it must not be null.
     */
    public TournameNewAdapter(Context context, List<MatchEntity> matchList,
                              CommonTournamentFragment mCommentFragment,
                              FavOnClickListener mFavOnClickListener, TabsDbModel mTabsDbModel) {

        this.context = context;
        this.matchList = matchList;
        this.mTabsDbModel = mTabsDbModel;
        mType = mTabsDbModel.type;
        this.mFavOnClickListener = mFavOnClickListener;
        // Evaluated here, once for the adapter's life.
        this.mIs24Mode = AppUtils.is24HourMode(context);
    }

    /**
     * Runs when ListView moves a row to its scrap heap. A match row with ads is removed from the
     * tracker so it is not measured while it waits to be rebound to another row; this undoes the
     * addView in setChildData.
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        if (view.getTag() instanceof ItemViewHolder) {
            if (((ItemViewHolder) view.getTag()).match == null) {
                return;
            }
            if (!((ItemViewHolder) view.getTag()).match.isSupportAds()) {
                return;
            }
            if (mImpressionTracker != null) {
                mImpressionTracker.removeView(view);
            }
        }
    }

    /**
     * Invoked from a match row's attention icon, with the entity and position captured at bind
     * time.
     */
    public interface FavOnClickListener {
        void onFavClick(MatchEntity model, int position);
    }

    public List<MatchEntity> getMatchList() {
        return matchList;
    }

    /**
     * Swaps the list reference only. The caller must call notifyDataSetChanged for the rows to
     * change.
     */
    public void setMatchList(List<MatchEntity> matchList) {
        this.matchList = matchList;
    }

    @Override
    public int getCount() {
        // A null list shows as zero rows.
        return matchList == null ? 0 : matchList.size();
    }

    @Override
    public MatchEntity getItem(int position) {
        return matchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Builds a new view when convertView is null and rebinds the recycled one otherwise. ListView
     * hands back only a view of the kind that getItemViewType reports for this position, which is
     * what makes the casts in the second branch hold.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            ItemViewHolder vh = new ItemViewHolder();
            // Holds the row kind for this position, one of the TYPE_ constants.
            int typeCount = getItemViewType(position);
            switch (typeCount) {
                case TYPE_HEAD:
                    // A header row is a single TextView that shows the entity's content, or
                    // nothing for a null entity.
                    view = LayoutInflater.from(context).inflate(R.layout.view_tourname_pinned_section, parent, false);
                    if (getItem(position) != null) {
                        ((TextView) view).setText(getItem(position).getContent());
                    } else {
                        ((TextView) view).setText("");
                    }
                    break;
                case TYPE_AD_SELF:
                    // Both ad branches write the localized ad label into the AdsModel's source, so
                    // the change stays in the list data. They also paint the view white when a
                    // source exists.
                    final AdsModel adsModel = matchList.get(position).adsModel;
                    AdsSmallPictureView smallPictureView = (AdsSmallPictureView) LayoutInflater.from(context).inflate(R.layout.ads_small_picture_view, parent, false);
                    if (adsModel.ad_source != null) {
                        adsModel.ad_source.label = context.getString(R.string.ad);
                        smallPictureView.setBackgroundColor(Color.WHITE);
                    }
                    smallPictureView.setupView(adsModel, getAdsRequestModel());
                    view = smallPictureView;
                    break;
                case TYPE_AD_Banner:
                    final AdsModel adsBanner = matchList.get(position).adsModel;
                    // The banner layout comes from the businessbase module's resources.
                    AdsBannerSimpleView bannerAdsView = (AdsBannerSimpleView) LayoutInflater.from(context).inflate(com.quaderel.news.businessbase.R.layout.ads_item_type_banner, parent, false);
                    if (adsBanner.ad_source != null) {
                        adsBanner.ad_source.label = context.getString(R.string.ad);
                        bannerAdsView.setBackgroundColor(Color.WHITE);
                    }
                    // The banner shows only its top divider.
                    bannerAdsView.topLine.setVisibility(View.VISIBLE);
                    bannerAdsView.bottomLine.setVisibility(View.GONE);
                    bannerAdsView.setupView(adsBanner, getAdsRequestModel());
                    view = bannerAdsView;
                    break;
                case TYPE_MATCH:
                // TYPE_OWN_MATCH and a null entity also land here, so own-match rows use the
                // ordinary match layout and holder.
                default:
                    view = LayoutInflater.from(context).inflate(R.layout.item_matchlist, parent, false);
                    // Views are looked up once and kept in the holder. The tag set below is what
                    // recordImpression, onMovedToScrapHeap and the recycled branch read back.
                    setupChildViews(view, vh);
                    vh.match = matchList.get(position);
                    vh.position = position;
                    view.setTag(vh);
                    setChildData(vh, position);
                    break;
            }
        } else {
            int typeCount = getItemViewType(position);
            switch (typeCount) {
                case TYPE_HEAD:
                    // A header is inflated again here instead of reusing the convertView.
                    view = LayoutInflater.from(context).inflate(R.layout.view_tourname_pinned_section, parent, false);
                    if (matchList.get(position) != null) {
                        ((TextView) view).setText(getItem(position).getContent());
                    } else {
                        ((TextView) view).setText("");
                    }
                    break;
                // Both match kinds reuse the holder from the tag. They refresh its entity and
                // position and then rebind every child view.
                case TYPE_OWN_MATCH:
                case TYPE_MATCH:
                    ItemViewHolder vh = (ItemViewHolder) view.getTag();
                    vh.match = matchList.get(position);
                    vh.position = position;
                    setChildData(vh, position);
                    break;
                case TYPE_AD_SELF:
                    // A recycled ad view is given this row's AdsModel and the shared request
                    // model.
                    final AdsSmallPictureView smallPictureView = (AdsSmallPictureView) view;
                    smallPictureView.setupView(matchList.get(position).adsModel, getAdsRequestModel());
                    break;
                case TYPE_AD_Banner:
                    final AdsBannerSimpleView bannerSimpleView = (AdsBannerSimpleView) view;
                    bannerSimpleView.setupView(matchList.get(position).adsModel, getAdsRequestModel());
                    break;
            }
        }
        // Each row's view id is set to its current position, whatever its kind.
        view.setId(position);

        return view;
    }

    /**
     * Chooses which child of a rotating AdsModel to show by copying that child into the parent.
     * Example with three children, where child 1 was marked shown more than 1000 ms ago: the loop
     * reaches i = 1, copies child 2 into the model and clears the flags of children 0 and 1. Had
     * child 2 been the stale one, the index would wrap to child 0. When no shown child is stale,
     * the last shown child is copied again, or child 0 if none is marked.
     */
    private AdsModel getNewsModel(AdsModel model) {
        List<AdsModel> dataList = model.getData();
        // A model without children is returned unchanged.
        if (dataList == null || dataList.isEmpty()) {
            Logger.d("TAG", "WL &&&& & not array");
            return model;
        }
        int maxIndex = dataList.size();
        int index_shown = 0;
        AdsModel current_model;
        for (int i = 0; i < maxIndex; i++) {
            current_model = dataList.get(i);
            // Null children are skipped, so a null child is never taken as the shown child or as
            // the stale one.
            if (current_model == null) {
                continue;
            }
            if (current_model.isLocal_is_show()) {
                index_shown = i;
            }
            // Elapsed time is measured from the child's recorded show time. Only a shown child
            // idle for more than one second moves the choice on to the next child.
            if (current_model.isLocal_is_show() && System.currentTimeMillis() - current_model.getLocal_show_time() > 1000) {
                if (i == maxIndex - 1) {
                    dealAdsModel(model, dataList.get(0));
                    resetModel(dataList, 0);
                } else {
                    dealAdsModel(model, dataList.get(i + 1));
                    resetModel(dataList, i + 1);
                }
                return model;
            }

        }
        dealAdsModel(model, dataList.get(index_shown));
        return model;
    }

    /**
     * Clears the shown flag and the show time of every child except index i. Together with
     * dealAdsModel, which marks i as shown, this leaves i as the only child marked shown.
     */
    private void resetModel(List<AdsModel> dataList, int i) {
        int maxIndex = dataList.size();
        for (int j = 0; j < maxIndex; j++) {
            if (j != i) {
                dataList.get(j).setLocal_show_time(0);
                dataList.get(j).setLocal_is_show(false);
            }
        }
    }

    /**
     * Copies the child's id, request id, type, source, tracking arrays, cached image and schedule
     * into the parent, so views bound to the parent show the child. It then marks the child shown
     * with a show time of 0. A null on either side leaves both untouched.
     */
    private void dealAdsModel(AdsModel adsModel, AdsModel childModel) {
        if (adsModel == null || childModel == null) {
            return;
        }
        adsModel.setAid(childModel.aid);
        adsModel.setRequest_id(childModel.request_id);
        adsModel.setAd_type(childModel.ad_type);
        adsModel.setAd_source(childModel.ad_source);
        adsModel.setImp_mon_arr(childModel.imp_mon_arr);
        adsModel.setClick_mon_arr(childModel.click_mon_arr);
        adsModel.setCache_image(childModel.cache_image);
        adsModel.cache_ad = childModel.cache_ad;
        adsModel.schedule = childModel.schedule;
        childModel.setLocal_show_time(0);
        childModel.setLocal_is_show(true);
    }

    /**
     * Only position 1 is reported as pinned, whatever its row kind.
     */
    @Override
    public boolean isItemViewTypePinned(int position) {
        return position == 1;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * The checks run in order. An entity whose relate_type is head or own_match is never treated
     * as an ad, even when it carries an AdsModel. An icon ad maps to TYPE_AD_SELF, a banner ad to
     * TYPE_AD_Banner, and everything else, null included, to TYPE_MATCH.
     */
    @Override
    public int getItemViewType(int position) {
        MatchEntity model = getItem(position);
        if (model == null) {
            return TYPE_MATCH;
        }
        if ("head".equals(model.relate_type)) {
            return TYPE_HEAD;
        } else if ("own_match".equals(model.relate_type)) {
            return TYPE_OWN_MATCH;
        } else if (model.adsModel != null && "af_icon_ad".equals(model.adsModel.ad_type)) {
            return TYPE_AD_SELF;
        } else if (model.adsModel != null && "af_banner".equals(model.adsModel.ad_type)) {
            return TYPE_AD_Banner;
        }
        return TYPE_MATCH;
    }

    /**
     * Holds a match row's child views, found once in setupChildViews. It also holds the entity and
     * position of the current bind, which recordImpression and onMovedToScrapHeap read.
     */
    class ItemViewHolder {
        public MatchEntity match;
        public int position;
        public ConstraintLayout itemLayout;
        public ImageView attentionIcon;
        public ViewGroup scoreLayout;
        public LocaleTextView scoreA;
        public LocaleTextView scoreB;
        public TextView scoreVs;
        public ViewGroup eventLayout;
        public TextView middleText;
        public ViewGroup middleLayout;
        public UnifyImageView middleImage;
        public ViewGroup teamAEventsLayout;
        public ViewGroup teamBEventsLayout;
        public TextView eventName;
        public UnifyImageView eventIcon;
        public LocaleTextView playingTime;
        public TextView playingTimeFade;
        public LocaleTextView startTime;
        public UnifyImageView teamAIcon;
        public TextView teamAName;
        public UnifyImageView teamBIcon;
        public TextView teamBName;
        public TextView leagueName;
        public View viewMore;
        public View shadow;
        /**
         * Null until the first bind of an entity that supports ads inflates the ViewStub; after
         * that it is kept for the holder's life.
         */
        public BetAdsView betAdsView;
        public View topLayout;
        public UnifyImageView topImage;
        public TextView topText;
    }

    /**
     * The item layout's root must be a ConstraintLayout, because it is cast to one here and later
     * reshaped with a ConstraintSet.
     */
    private void setupChildViews(View view, ItemViewHolder vh) {
        vh.itemLayout = (ConstraintLayout) view;
        vh.attentionIcon = (ImageView) view.findViewById(R.id.today_item_attention);
        vh.scoreLayout = (ViewGroup) view.findViewById(R.id.score_layout);
        vh.scoreA = (LocaleTextView) view.findViewById(R.id.score_a);
        vh.scoreB = (LocaleTextView) view.findViewById(R.id.score_b);
        vh.scoreVs = (TextView) view.findViewById(R.id.score_vs);
        vh.middleText = (TextView) view.findViewById(R.id.middle_text);
        vh.middleLayout = (ViewGroup) view.findViewById(R.id.middle_layout);
        vh.middleImage = (UnifyImageView) view.findViewById(R.id.middle_image);
        vh.eventLayout = (ViewGroup) view.findViewById(R.id.event_layout);
        vh.eventName = (TextView) view.findViewById(R.id.event_name);
        vh.eventIcon = (UnifyImageView) view.findViewById(R.id.event_icon);
        vh.playingTime = (LocaleTextView) view.findViewById(R.id.playing_time);
        vh.playingTimeFade = (TextView) view.findViewById(R.id.playing_time_fade);
        vh.startTime = (LocaleTextView) view.findViewById(R.id.start_time);
        vh.teamAIcon = (UnifyImageView) view.findViewById(R.id.team_a_icon);
        vh.teamAName = (TextView) view.findViewById(R.id.team_a_name);
        vh.teamBIcon = (UnifyImageView) view.findViewById(R.id.team_b_icon);
        vh.teamBName = (TextView) view.findViewById(R.id.team_b_name);
        vh.leagueName = (TextView) view.findViewById(R.id.league_name);
        vh.viewMore = view.findViewById(R.id.view_more);
        vh.shadow = view.findViewById(R.id.shadow);
        vh.teamAEventsLayout = (ViewGroup) view.findViewById(R.id.team_a_events_layout);
        vh.teamBEventsLayout = (ViewGroup) view.findViewById(R.id.team_b_events_layout);
        vh.topLayout = view.findViewById(R.id.top_layout);
        vh.topImage = (UnifyImageView) view.findViewById(R.id.top_image);
        vh.topText = (TextView) view.findViewById(R.id.top_text);
    }

    /**
     * Binds one match entity into a holder's views. The holder is reused for other matches, so
     * every view whose state depends on the match is reset or set on each call. Order matters
     * where a later step overrides an earlier one, as with the middle layout's margin.
     */
    private void setChildData(final ItemViewHolder vh, final int position) {

        if (vh.match == null) {
            return;
        }
        final MatchEntity match = vh.match;
        // When a logo checksum is present, the load callback starts the team logo download task
        // once the image has loaded successfully. Without a checksum the URI is only shown.
        if (!TextUtils.isEmpty(match.team_A_logo_md5)) {
            vh.teamAIcon.setImageURI(new ImageLoader.SimpleCallback() {
                @Override
                public void onSuccess(Drawable drawable, boolean immediate) {
                    super.onSuccess(drawable, immediate);
                    if (context == null) {
                        return;
                    }
                    // Passes the team id, the logo URL, the checksum and a tag built from the
                    // match id.
                    AppTaskService.downloadTeamLogo(context, String.valueOf(match.team_A_id), match.team_A_logo
                            , match.team_A_logo_md5, "match_list_" + match.match_id);
                }
            }, match.team_A_logo);
        } else {
            vh.teamAIcon.setImageURI(match.team_A_logo);
        }


        vh.teamAName.setText(match.team_A_name);

        if (!TextUtils.isEmpty(match.team_B_logo_md5)) {
            vh.teamBIcon.setImageURI(new ImageLoader.SimpleCallback() {
                @Override
                public void onSuccess(Drawable drawable, boolean immediate) {
                    super.onSuccess(drawable, immediate);
                    if (context == null) {
                        return;
                    }
                    AppTaskService.downloadTeamLogo(context, String.valueOf(match.team_B_id), match.team_B_logo
                            , match.team_B_logo_md5, "match_list_" + match.match_id);
                }
            }, match.team_B_logo);
        } else {
            vh.teamBIcon.setImageURI(match.team_B_logo);
        }
        vh.teamBName.setText(match.team_B_name);
        // The start time is added after the round only for a Played match with a confirmed time.
        // If formatting throws, only the round is shown.
        if ("Played".equals(match.getStatus()) && "true".equals(match.getSuretime()) && !TextUtils.isEmpty(match.start_play)) {
            try {
                vh.leagueName.setText(match.round + " " + DateTimeUtils.formatNewsTime(context, match.start_play, mIs24Mode, false));
            } catch (Exception e) {
                e.printStackTrace();
                vh.leagueName.setText(match.round);
            }
        } else {
            vh.leagueName.setText(match.round);
        }
        // A missing or empty score shows as 0.
        String fs_A = "0";
        String fs_B = "0";
        if (!TextUtils.isEmpty(match.fs_A)) {
            fs_A = match.fs_A;
        }
        if (!TextUtils.isEmpty(match.fs_B)) {
            fs_B = match.fs_B;
        }
        vh.scoreA.setText(fs_A);
        vh.scoreB.setText(fs_B);

        // Resets everything the status branches may have shown for the previous match before
        // deciding what this one needs.
        vh.playingTime.setVisibility(View.INVISIBLE);
        vh.playingTimeFade.setVisibility(View.INVISIBLE);
        // A blink left over from an earlier Playing bind is cancelled so it cannot keep running on
        // a row that is no longer live.
        if (vh.playingTimeFade.getTag(R.id.point) instanceof ObjectAnimator) {
            ((ObjectAnimator) vh.playingTimeFade.getTag(R.id.point)).cancel();
        }
        vh.playingTimeFade.clearAnimation();
        vh.startTime.setVisibility(View.INVISIBLE);
        vh.viewMore.setVisibility(View.GONE);
        vh.shadow.setVisibility(View.GONE);
        vh.attentionIcon.setVisibility(View.INVISIBLE);
        // The Fixture, Postponed, Cancelled and Uncertain statuses leave the attention icon
        // visible. That later selects the second set of margins and the focus icon.
        if ("Fixture".equals(match.getStatus())) {
            vh.attentionIcon.setVisibility(View.VISIBLE);

            vh.scoreLayout.setVisibility(View.INVISIBLE);
            vh.startTime.setVisibility(View.VISIBLE);
            String text = "";
            try {
                // A suretime of "false" shows the uncertain text. Any other value formats
                // start_play, and a formatting failure leaves the text empty.
                if ("false".equals(match.getSuretime())) {
                    text = context.getString(R.string.uncertain);
                } else {
                    text = DateTimeUtils.formatNewsTime(context, match.start_play, mIs24Mode, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            vh.startTime.setText(text);
        } else if ("Playing".equals(match.getStatus())) {
            vh.scoreLayout.setVisibility(View.VISIBLE);

            vh.scoreLayout.setBackgroundResource(R.drawable.matchlist_score_playing_bg);
            vh.scoreA.setTextColor(context.getResources().getColor(R.color.match_score_playing));
            vh.scoreB.setTextColor(context.getResources().getColor(R.color.match_score_playing));
            vh.scoreVs.setTextColor(context.getResources().getColor(R.color.match_score_playing));
            vh.playingTime.setVisibility(View.VISIBLE);
            String timeText = "";
            // A null or empty playing time shows as empty.
            if (!TextUtils.isEmpty(match.playing_show_time)) {
                timeText = match.playing_show_time;
            }
            // a trailing minute mark is shown as a separate blinking view
            if (timeText.endsWith("'")) {
                // For example, "67'" shows "67" in playingTime while the mark blinks in
                // playingTimeFade.
                String shortText = timeText.substring(0, timeText.length() - 1);
                vh.playingTime.setText(shortText);
                vh.playingTimeFade.setVisibility(View.VISIBLE);
                startSecAnimation(vh.playingTimeFade);
            } else {
                vh.playingTime.setText(timeText);
            }

        } else if ("Played".equals(match.getStatus())) {
            vh.scoreLayout.setVisibility(View.VISIBLE);
            vh.scoreLayout.setBackgroundResource(R.drawable.matchlist_score_played_bg);
            vh.scoreA.setTextColor(context.getResources().getColor(R.color.match_score_played));
            vh.scoreB.setTextColor(context.getResources().getColor(R.color.match_score_played));
            vh.scoreVs.setTextColor(context.getResources().getColor(R.color.match_score_played));
        } else if ("Postponed".equals(match.getStatus())
                || "Cancelled".equals(match.getStatus())
                || "Uncertain".equals(match.getStatus())) {
            // These statuses show neither a score nor a start time.
            vh.scoreLayout.setVisibility(View.INVISIBLE);
            vh.attentionIcon.setVisibility(View.VISIBLE);
        } else if ("Suspended".equals(match.getStatus())) {
            // Suspended uses the played background with its own colour.
            vh.scoreLayout.setVisibility(View.VISIBLE);
            vh.scoreLayout.setBackgroundResource(R.drawable.matchlist_score_played_bg);
            vh.scoreA.setTextColor(context.getResources().getColor(R.color.match_score_suspended));
            vh.scoreB.setTextColor(context.getResources().getColor(R.color.match_score_suspended));
            vh.scoreVs.setTextColor(context.getResources().getColor(R.color.match_score_suspended));
        }


        // The attention icon's visibility, settled by the status branches above, picks one of two
        // sets of top margins for the team icons, the team names and the middle layout.
        if (vh.attentionIcon.getVisibility() == View.INVISIBLE) {
            setViewMargin(vh.teamAIcon, (int) context.getResources().getDimension(R.dimen.matchlist_team_icon_margin_1));
            setViewMargin(vh.teamBIcon, (int) context.getResources().getDimension(R.dimen.matchlist_team_icon_margin_1));
            setViewMargin(vh.teamAName, (int) context.getResources().getDimension(R.dimen.matchlist_team_name_margin_1));
            setViewMargin(vh.teamBName, (int) context.getResources().getDimension(R.dimen.matchlist_team_name_margin_1));
            setViewMargin(vh.middleLayout, (int) context.getResources().getDimension(R.dimen.matchlist_middle_layout_margin_1));
        } else {
            setViewMargin(vh.teamAIcon, (int) context.getResources().getDimension(R.dimen.matchlist_team_icon_margin_2));
            setViewMargin(vh.teamBIcon, (int) context.getResources().getDimension(R.dimen.matchlist_team_icon_margin_2));
            setViewMargin(vh.teamAName, (int) context.getResources().getDimension(R.dimen.matchlist_team_name_margin_2));
            setViewMargin(vh.teamBName, (int) context.getResources().getDimension(R.dimen.matchlist_team_name_margin_2));
            setViewMargin(vh.middleLayout, (int) context.getResources().getDimension(R.dimen.matchlist_middle_layout_margin_2));

            // The focus icon shows whether relate_id is in the cached set.
            if (CachedSetChecker.isInCachedSet(String.valueOf(match.relate_id))) {
                vh.attentionIcon.setImageResource(R.drawable.match_focus);
            } else {
                vh.attentionIcon.setImageResource(R.drawable.match_unfocus);
            }
            // The listener captures this bind's match and position, and it checks the listener
            // field again at click time.
            if (mFavOnClickListener != null) {
                vh.attentionIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mFavOnClickListener != null) {
                            mFavOnClickListener.onFavClick(match, position);
                        }
                    }
                });
            }
        }


        // The right redirect shows only with a non-empty title; otherwise the event layout is
        // hidden.
        if (match.redirect_right != null) {
            if (match.redirect_right.text != null && !TextUtils.isEmpty(match.redirect_right.text.title)) {
                vh.eventName.setText(match.redirect_right.text.title);
                try {
                    // An empty press colour falls back to the normal colour. The fallback is
                    // written back into the entity, so later binds skip this step.
                    if (TextUtils.isEmpty(match.redirect_right.text.press_color) && !TextUtils.isEmpty(match.redirect_right.text.normal_color)) {
                        match.redirect_right.text.press_color = match.redirect_right.text.normal_color;
                    }
                    // Color.parseColor throws on a null or unparsable string. The catch then
                    // leaves the text with the colour it had before.
                    int[] colors = new int[]{Color.parseColor(match.redirect_right.text.press_color), Color.parseColor(match.redirect_right.text.normal_color)};
                    int[][] states = new int[2][];
                    // The pressed state comes first because a ColorStateList returns the first
                    // state set that matches. Listed second, it would be shadowed by enabled
                    // alone, which also matches a pressed view.
                    states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
                    states[1] = new int[]{android.R.attr.state_enabled};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    vh.eventName.setTextColor(colorStateList);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                vh.eventLayout.setVisibility(View.VISIBLE);
                vh.eventIcon.setImageURI(match.redirect_right.text.icon);
                // The layout and its icon share the same route and the same analytics event.
                vh.eventLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTargetActivity(match.redirect_right.scheme);
                        new AnalyticsTracker.Builder()
                                .put("scheme", match.redirect_right.scheme)
                                .setEvent("match_module_right_click")
                                .track(BaseApplication.getContext());
                    }
                });
                vh.eventIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTargetActivity(match.redirect_right.scheme);
                        new AnalyticsTracker.Builder()
                                .put("scheme", match.redirect_right.scheme)
                                .setEvent("match_module_right_click")
                                .track(BaseApplication.getContext());
                    }
                });

            } else {
                vh.eventLayout.setVisibility(View.GONE);
            }
        } else {
            vh.eventLayout.setVisibility(View.GONE);
        }

        // The middle redirect follows the same steps as the right one. The differences are that
        // its icon hides when empty and that tapping the image routes without an analytics event.
        if (match.redirect_middle != null) {
            if (match.redirect_middle.text != null && !TextUtils.isEmpty(match.redirect_middle.text.title)) {
                vh.middleText.setText(match.redirect_middle.text.title);
                try {
                    if (TextUtils.isEmpty(match.redirect_middle.text.press_color) && !TextUtils.isEmpty(match.redirect_middle.text.normal_color)) {
                        match.redirect_middle.text.press_color = match.redirect_middle.text.normal_color;
                    }
                    int[] colors = new int[]{Color.parseColor(match.redirect_middle.text.press_color), Color.parseColor(match.redirect_middle.text.normal_color)};
                    int[][] states = new int[2][];
                    states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
                    states[1] = new int[]{android.R.attr.state_enabled};
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    vh.middleText.setTextColor(colorStateList);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                vh.middleLayout.setVisibility(View.VISIBLE);

                if (TextUtils.isEmpty(match.redirect_middle.text.icon)) {
                    vh.middleImage.setVisibility(View.GONE);
                } else {
                    vh.middleImage.setVisibility(View.VISIBLE);
                    vh.middleImage.setImageURI(match.redirect_middle.text.icon);
                }
                vh.middleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTargetActivity(match.redirect_middle.scheme);
                        new AnalyticsTracker.Builder()
                                .put("scheme", match.redirect_middle.scheme)
                                .setEvent("match_module_middle_click")
                                .track(BaseApplication.getContext());
                    }
                });
                vh.middleImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTargetActivity(match.redirect_middle.scheme);
                    }
                });
            } else {
                // With no title the layout becomes invisible, so it keeps its space and the margin
                // chosen above.
                vh.middleLayout.setVisibility(View.INVISIBLE);
            }
        } else {
            vh.middleLayout.setVisibility(View.INVISIBLE);
            // With no redirect at all, the third margin overrides the one the attention check set.
            setViewMargin(vh.middleLayout, (int) context.getResources().getDimension(R.dimen.matchlist_middle_layout_margin_3));
        }

        // Event views from the previous bind are removed before new ones are added.
        vh.teamAEventsLayout.removeAllViews();
        vh.teamBEventsLayout.removeAllViews();

        // The constraints are cloned from the current layout, changed for the middle layout only,
        // and applied back.
        ConstraintSet set = new ConstraintSet();
        set.clone(vh.itemLayout);
        if (match.events == null || match.events.isEmpty()) {
            // Without events, the middle layout is centred on the parent and sized to its content.
            set.connect(R.id.middle_layout, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            set.connect(R.id.middle_layout, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            set.applyTo(vh.itemLayout);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) vh.middleLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // With events, the middle layout spans the gap between the two event columns, and a
            // width of 0 lets the constraints set its size.
            set.connect(R.id.middle_layout, ConstraintSet.LEFT, R.id.team_a_events_layout, ConstraintSet.RIGHT);
            set.connect(R.id.middle_layout, ConstraintSet.RIGHT, R.id.team_b_events_layout, ConstraintSet.LEFT);
            set.applyTo(vh.itemLayout);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) vh.middleLayout.getLayoutParams();
            params.width = 0;
            boolean isLeftFirst = true;
            boolean isRightFirst = true;
            View lastLeft = null;
            View lastRight = null;
            // Example: events for team A, then B, then A put two views in the left column and one
            // in the right. The first view of each column hides its left line and the last hides
            // its right line, so the single right view hides both and lines appear only between
            // neighbours.
            for (MatchEntity.MatchEventsModel event : match.events) {
                if (event == null) {
                    continue;
                }
                View eventView;
                // An event goes left only when its team_id equals team A's id as a string. Any
                // other id, an unknown one included, goes right.
                if (String.valueOf(match.team_A_id).equals(event.team_id)) {
                    lastLeft = eventView = LayoutInflater.from(context).inflate(R.layout.item_match_event_left, vh.teamAEventsLayout, false);
                    vh.teamAEventsLayout.addView(eventView);
                    if (isLeftFirst) {
                        eventView.findViewById(R.id.left_line).setVisibility(View.INVISIBLE);
                        isLeftFirst = false;
                    }
                } else {
                    lastRight = eventView = LayoutInflater.from(context).inflate(R.layout.item_match_event_right, vh.teamBEventsLayout, false);
                    vh.teamBEventsLayout.addView(eventView);
                    if (isRightFirst) {
                        eventView.findViewById(R.id.left_line).setVisibility(View.INVISIBLE);
                        isRightFirst = false;
                    }
                }
                UnifyImageView eventIcon = (UnifyImageView) eventView.findViewById(R.id.event_icon);
                eventIcon.setImageURI(event.logo);
                TextView eventTime = (TextView) eventView.findViewById(R.id.event_time);
                // A minute of 45 shows as 45'.
                eventTime.setText(event.minute + "'");
                TextView eventPlayerName = (TextView) eventView.findViewById(R.id.event_player_name);
                eventPlayerName.setText(event.person_name);
            }

            if (lastLeft != null) {
                lastLeft.findViewById(R.id.right_line).setVisibility(View.INVISIBLE);
            }
            if (lastRight != null) {
                lastRight.findViewById(R.id.right_line).setVisibility(View.INVISIBLE);
            }
        }


        // The top bar follows the same colour and icon rules as the other redirects. A missing
        // title hides the text, the image and the bar.
        if (match.redirect_top != null && match.redirect_top.text != null && !TextUtils.isEmpty(match.redirect_top.text.title)) {
            vh.topText.setVisibility(View.VISIBLE);
            vh.topLayout.setVisibility(View.VISIBLE);
            vh.topText.setText(match.redirect_top.text.title);
            try {
                if (TextUtils.isEmpty(match.redirect_top.text.press_color) && !TextUtils.isEmpty(match.redirect_top.text.normal_color)) {
                    match.redirect_top.text.press_color = match.redirect_top.text.normal_color;
                }
                int[] colors = new int[]{Color.parseColor(match.redirect_top.text.press_color), Color.parseColor(match.redirect_top.text.normal_color)};
                int[][] states = new int[2][];
                states[0] = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
                states[1] = new int[]{android.R.attr.state_enabled};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                vh.topText.setTextColor(colorStateList);
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(match.redirect_top.text.icon)) {
                vh.topImage.setVisibility(View.GONE);
            }else{
                vh.topImage.setVisibility(View.VISIBLE);
                vh.topImage.setImageURI(match.redirect_top.text.icon);
            }
            vh.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startTargetActivity(match.redirect_top.scheme);
                    new AnalyticsTracker.Builder()
                            .put("scheme", match.redirect_top.scheme)
                            .setEvent("match_module_top_click")
                            .track(BaseApplication.getContext());
                }
            });
        } else {
            vh.topText.setVisibility(View.GONE);
            vh.topImage.setVisibility(View.GONE);
            vh.topLayout.setVisibility(View.GONE);
        }

        // A row without ad support hides an ad view it has already inflated and leaves the
        // tracker. A row that supports ads gets its ad view created on demand.
        if (!match.isSupportAds()) {
            if (vh.betAdsView != null) {
                vh.betAdsView.setVisibility(View.GONE);
                if (mImpressionTracker != null) {
                    mImpressionTracker.removeView(vh.itemLayout);
                }
            }

        } else {
            if (vh.betAdsView == null) {
                // A ViewStub replaces itself when inflated and cannot be inflated twice. The
                // inflated view is therefore kept in the holder, so this runs once per holder.
                ViewStub stub = (ViewStub) vh.itemLayout.findViewById(R.id.ads_layout);
                vh.betAdsView = (BetAdsView) stub.inflate();
            }
            vh.betAdsView.setVisibility(View.VISIBLE);
            // Binds the first ad with the same placement id and label that recordImpression
            // reports.
            vh.betAdsView.setupView(match.ads.get(0), "6.3." + mTabsDbModel.id, mTabsDbModel.label, 0, position);

            if (mImpressionTracker == null) {
                mImpressionTracker = new ImpressionTracker(context);
            }
            // Registered with the impression callback. onMovedToScrapHeap removes it again when
            // the row is scrapped.
            mImpressionTracker.addView(vh.itemLayout, mImpressionInterface);
        }
    }

    /**
     * Writes the value straight into the existing layout params as the top margin. Callers pass
     * pixels from getDimension, truncated to int, and the view must sit in a ConstraintLayout.
     */
    public void setViewMargin(View view, int marginTopDp) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.topMargin = marginTopDp;
    }


    /**
     * A scheme that UrlRouter cannot turn into an intent is ignored.
     */
    private void startTargetActivity(String scheme) {
        Intent intent = UrlRouter.createIntent(context, scheme, null, true);
        if (null != intent) {
            context.startActivity(intent);
        }
    }

    private void startSecAnimation(View target) {
        // A rebind replaces the blink that an earlier bind started on the same view.
        if (target.getTag(R.id.point) instanceof ObjectAnimator) {
            ((ObjectAnimator) target.getTag(R.id.point)).cancel();
        }
        // Animates alpha from 0 to 1 over 2000 ms. With the step interpolator, the view is hidden
        // for 1000 ms and then shown for 1000 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        animator.setDuration(2000);
        // step interpolator: hidden for the first half of each cycle, shown for the second
        Interpolator timeInterpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                if (input <= 0.5) {
                    return 0.0f;
                } else {
                    return 1.0f;
                }
            }
        };
        animator.setInterpolator(timeInterpolator);
        // Repeats forever, so only a cancel through the tag stops it.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // Stored under R.id.point so that setChildData and later calls can find it and cancel it.
        target.setTag(R.id.point, animator);
        animator.start();
    }

    /**
     * Built once and shared by every ad row, with type "tab" and type id "3".
     */
    private AdsRequestModel getAdsRequestModel() {
        if (mAdsRequestModel == null) {
            mAdsRequestModel = new AdsRequestModel.Builder()
                    .type("tab")
                    .typeId(String.valueOf(3))
                    .build();
        }
        return mAdsRequestModel;
    }
}
