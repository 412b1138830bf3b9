/*
 * Builds the rows of a pinned-section match list from one list of MatchEntity items, choosing a
 * layout by each item's relate_type: pinned headers, match and own-match rows, program rows and ad
 * banners. getView inflates and binds a new row, or rebinds a recycled one through the holder
 * stored as its tag; setChildDatas binds match rows, setShowDatas program rows and setupAdView ad
 * rows. Match and program rows change their visible parts by status ("Playing", "Played",
 * "Fixture" or anything else) and show a UTC start time as local HH:mm. Each follow icon carries
 * its row position as a tag and uses one click listener passed in by the caller.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.model.AdModel;
import com.quaderel.news.service.AppService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.MatchPinnedSectionListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TournameNewAdapter extends BaseAdapter implements AbsListView.RecyclerListener, MatchPinnedSectionListView.MatchPinnedSectionListAdapter {

    private static final String TAG = TournameNewAdapter.class.getSimpleName();
    /**
     * The type values must stay within 0 to 4, because getViewTypeCount returns 5 and ListView
     * requires every item view type to be below that count.
     */
    private static final int TYPE_MATCH = 0;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_OWN_MATCH = 2;
    private static final int TYPE_PROGRAM = 3;
    private static final int TYPE_AD = 4;

    Context context;
    List<MatchEntity> matchList;
    private View.OnClickListener mFavOnClickListener;
    /**
     * Start times arrive in this pattern and are read as UTC; the zone is set again before each
     * parse. SimpleDateFormat is not thread-safe, so these shared instances fit calls on the UI
     * thread, where getView runs.
     */
    private final SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats the parsed instant as hours and minutes in the device's default zone; for example,
     * 18:30:00 UTC shows as 19:30 on a device at UTC+1.
     */
    private final SimpleDateFormat localFormater = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private Resources resources;
    private long timestamp;
    /**
     * Source label of the list. setupAdView calls equals on it, so it must not be null.
     */
    String mType;
    private int mLeagueId;
    private DisplayImageOptions options;
    private ImageLoader loader;
    /**
     * Screen width in pixels, used as the ad width so that ad heights can be scaled to keep the
     * image's aspect ratio.
     */
    private int mAdImageWidth;

    public TournameNewAdapter(Context context, List<MatchEntity> m,
                              View.OnClickListener listener, String type, int leagueId) {
        this.context = context;
        this.matchList = m;
        this.mType = type;
        this.mLeagueId = leagueId;
        this.resources = context.getResources();
        this.mFavOnClickListener = listener;
        loader = BaseApplication.getImageLoader(context);
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.show_bg)
                .showImageForEmptyUri(R.drawable.show_bg)
                .showImageOnFail(R.drawable.show_bg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width is read once, at construction; a later rotation does not change it.
        mAdImageWidth = wm.getDefaultDisplay().getWidth();
    }

    public List<MatchEntity> getMatchList() {
        return matchList;
    }

    /**
     * Swaps the backing list without notifying. A null list gives a count of zero, but getItem
     * would then throw.
     */
    public void setMatchList(List<MatchEntity> matchList) {
        this.matchList = matchList;
    }

    @Override
    public int getCount() {
        return matchList == null ? 0 : matchList.size();
    }

    @Override
    public MatchEntity getItem(int position) {
        // There is no bounds or null check; ListView only asks for positions below getCount.
        return matchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        View view = null;

        if (convertView == null) {
            holder = new ItemHolder();

            switch (getItemViewType(position)) {
                case TYPE_HEAD:
                    // Header rows use the inflated TextView itself as the row, with no holder; a
                    // null item gives an empty header.
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.view_tourname_pinned_section, null);
                    if (getItem(position) != null) {
                        ((TextView) view).setText(getItem(position).getContent());
                    } else {
                        ((TextView) view).setText("");
                    }
                    break;

                case TYPE_PROGRAM:
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.tournament_common_show_item_layout, null);

                    setupShowViews(view, holder);
                    view.setTag(holder);

                    setShowDatas(holder, matchList.get(position), position);

                    break;

                case TYPE_AD:
                    view = LayoutInflater.from(context).inflate(R.layout.item_match_list_ad, null);
                    // Ad rows keep their own holder, which holds only the banner image.
                    AdHolder adHolder = new AdHolder();
                    adHolder.image = (SimpleDraweeView) view.findViewById(R.id.image);
                    view.setTag(adHolder);
                    setupAdView(adHolder, position);
                    break;

                default:
                    view = LayoutInflater.from(context)
                            .inflate(R.layout.tournament_common_item_layout, null);

                    setupChildViews(view, holder);
                    view.setTag(holder);

                    setChildDatas(holder, matchList.get(position), position);
            }
        } else {
            switch (getItemViewType(position)) {
                case TYPE_HEAD:
                    // Header rows are inflated again even when a recycled view is passed in, so
                    // convertView is not reused for this type.
                    view = (TextView) LayoutInflater.from(context)
                            .inflate(R.layout.view_tourname_pinned_section, null);
                    if (matchList.get(position) != null) {
                        ((TextView) view).setText(getItem(position).getContent());
                    } else {
                        ((TextView) view).setText("");
                    }
                    break;

                case TYPE_PROGRAM:
                    view = convertView;
                    ItemHolder tagHolder = (ItemHolder) view.getTag();
                    setShowDatas(tagHolder, matchList.get(position), position);
                    break;

                case TYPE_AD:
                    view = convertView;
                    setupAdView((AdHolder) view.getTag(), position);
                    break;

                case TYPE_MATCH:
                case TYPE_OWN_MATCH:
                    view = convertView;
                    tagHolder = (ItemHolder) view.getTag();
                    setChildDatas(tagHolder, matchList.get(position), position);
                    break;

                default:
                    view = convertView;
            }
        }

        // Each returned row gets its position as its view id, replacing any id set by the layout
        // root.
        view.setId(position);

        return view;
    }

    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#notifyDataSetChanged()
     */
    @Override
    public void notifyDataSetChanged() {
        // Records when the data last changed before the base class notifies observers.
        timestamp = System.currentTimeMillis();

        super.notifyDataSetChanged();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getViewTypeCount()
     */
    @Override
    public int getViewTypeCount() {
        // Must match the five type values 0 to 4 so that ListView keeps a separate recycling pool
        // for each.
        return 5;
    }

    /* (non-Javadoc)
     * @see android.widget.BaseAdapter#getItemViewType(int)
     */
    @Override
    public int getItemViewType(int position) {
        // Null items and any unlisted or null relate_type fall back to TYPE_MATCH, so they are
        // bound as plain match rows; for a null item, setChildDatas shows blank fields.
        int type = TYPE_MATCH;
        MatchEntity m = getItem(position);
        if (m != null) {
            if ("head".equals(m.relate_type))
                type = TYPE_HEAD;
            else if ("own_match".equals(m.relate_type))
                type = TYPE_OWN_MATCH;
            else if ("program".equals(m.relate_type)) {
                type = TYPE_PROGRAM;
            } else if ("ad".equals(m.relate_type)) {
                type = TYPE_AD;
            }
        }
        return type;
    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.RecyclerListener#onMovedToScrapHeap(android.view.View)
     */
    @Override
    public void onMovedToScrapHeap(View view) {

    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only header rows (TYPE_HEAD has the value 1) are reported to the list view as pinned.
        return viewType == 1;
    }

    /**
     * Sizes the banner from the entity's image model, loads its URL and then sends a view-tracking
     * event for the ad.
     */
    private void setupAdView(AdHolder adHolder, int position) {
        AdModel.AdImageModel imageModel = null;
        MatchEntity entity = getItem(position);
        if (entity != null) {
            imageModel = entity.img_url;
        }
        String imageUrl = null;
        ViewGroup.LayoutParams lp = null;
        if (imageModel != null) {
            imageUrl = imageModel.url;
            // The height keeps the image's aspect ratio at full screen width: for a 1080 px screen
            // and a 640 x 200 image, 1080 * 200 / 640 gives 337 after integer division. A zero
            // dimension skips this, so there is no division by zero.
            if (imageModel.width != 0 && imageModel.height != 0) {
                lp = adHolder.image.getLayoutParams();
                lp.height = mAdImageWidth * imageModel.height / imageModel.width;
            }
        }
        // With no image model or a zero dimension, the banner uses a fixed 150/1080 ratio of the
        // screen width: 150 px on a 1080 px screen and 100 px on a 720 px screen.
        if (lp == null) {
            lp = adHolder.image.getLayoutParams();
            lp.height = mAdImageWidth * 150 / 1080;
        }
        adHolder.image.setLayoutParams(lp);
        // A null URL is passed on when there is no image model; what is shown then depends on
        // AppUtils.getUri.
        adHolder.image.setImageURI(AppUtils.getUri(imageUrl));
        String label = "";
        // The tracking label is "follow" for the "favor" source, the league id as text for
        // "league" (39 becomes "39"), and the source type itself otherwise.
        if (mType.equals("favor")) {
            label = "follow";
        } else if (mType.equals("league")) {
            label = String.valueOf(mLeagueId);
        } else {
            label = mType;
        }
        // The event is sent on every bind, so a banner scrolled back into view is counted again.
        if (entity != null) {
            AppService.trackEvent(context, String.valueOf(entity.getMatch_id()), "match", String.valueOf(entity.getPosition()), label, "view");
        }
    }

    /**
     * Caches every view a match row binds. The start time's gravity from the layout is kept so
     * that setChildDatas can restore it after the live and highlight states have centered the
     * text.
     */
    private void setupChildViews(View view, ItemHolder holder) {
        holder.rootView = view;
        holder.attentionIcon = (ImageView) view.findViewById(R.id.today_item_attention);
        holder.startTime = (TextView) view.findViewById(R.id.today_item_starttime);
        holder.liveIcon = (ImageView) view.findViewById(R.id.image);
        holder.teamAName = (TextView) view.findViewById(R.id.today_item_team_a);
        holder.liveButton = (TextView) view.findViewById(R.id.live_btn);
        holder.scoreText = (TextView) view.findViewById(R.id.today_item_score_tv);
        holder.competitionName = (TextView) view.findViewById(R.id.today_item_competitionname);
        holder.teamBName = (TextView) view.findViewById(R.id.today_item_team_b);
        holder.teamAIcon = (SimpleDraweeView) view.findViewById(R.id.team_a_ico);
        holder.teamBIcon = (SimpleDraweeView) view.findViewById(R.id.team_b_ico);
        holder.bottomView = view.findViewById(R.id.bottom);
        holder.startTimeGravity = holder.startTime.getGravity();
    }

    /**
     * Each branch sets every visible part, because the row may have been recycled from another
     * state. A null match clears the texts and images and hides the follow icon, the live icon and
     * the live button.
     */
    private void setChildDatas(ItemHolder holder, MatchEntity match, int position) {
        if (match == null) {
            holder.attentionIcon.setOnClickListener(null);

            holder.teamAName.setText("");
            holder.teamAIcon.setImageURI(AppUtils.getUri(""));
            holder.teamBName.setText("");
            holder.teamBIcon.setImageURI(AppUtils.getUri(""));

            holder.competitionName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.competitionName.setText("");

            holder.startTime.setText("");
            holder.scoreText.setText("");

            holder.attentionIcon.setVisibility(View.INVISIBLE);
            holder.liveIcon.setVisibility(View.GONE);
            holder.liveButton.setVisibility(View.GONE);
        } else {
            // The tag carries the row position to the shared follow listener.
            holder.attentionIcon.setTag(position);
            holder.attentionIcon.setOnClickListener(mFavOnClickListener);

            String aTeamName;
            String bTeamName;
            String competitionName;
            String gameWeek;
            String aFS = "0";
            String bFS = "0";
            String aImageUrl;
            String bImageUrl;

            String startTime;
            String playTime;
            String status;

            aTeamName = match.getTeam_A_name();
            bTeamName = match.getTeam_B_name();
            competitionName = match.getCompetition_name();
            gameWeek = match.getGameweek();
            aImageUrl = match.team_A_logo;
            bImageUrl = match.team_B_logo;

            status = match.getStatus();
            // Blank scores default to "0", so a missing team B score with team A on 2 shows as "2
            // -  0".
            aFS = !TextUtils.isEmpty(match.getFs_A()) ? match.getFs_A() : "0";
            bFS = !TextUtils.isEmpty(match.getFs_B()) ? match.getFs_B() : "0";

            holder.teamAName.setText(aTeamName);
            holder.teamAIcon.setImageURI(AppUtils.getUri(aImageUrl + ""));

            holder.teamBName.setText(bTeamName);
            holder.teamBIcon.setImageURI(AppUtils.getUri(bImageUrl + ""));

            holder.liveIcon.setVisibility(View.GONE);


            // The week suffix is added only when the week is non-empty and not "0". Week 5 appends
            // the R.string.di text and then 5, while week "0" adds nothing.
            competitionName += (!TextUtils.isEmpty(gameWeek) && !gameWeek.equals("0")) ? context.getString(R.string.di) + gameWeek : "";

            holder.competitionName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.competitionName.setText(competitionName);

            holder.startTime.setVisibility(View.VISIBLE);
            // The layout gravity is restored on every bind, because a recycled live or highlight
            // row may still have centered text.
            holder.startTime.setGravity(holder.startTimeGravity);
            holder.liveButton.setVisibility(View.GONE);

            // "Playing" shows the score and the elapsed minutes and hides the follow icon. With
            // the web living flag, the bottom bar gets the live background and the time goes
            // through the news_match_live string; a playing time of 67 is passed as "67'".
            if ("Playing".equals(status)) {
                playTime = match.getPlaying_time();
                holder.scoreText.setVisibility(View.VISIBLE);
                holder.scoreText.setTextColor(context.getResources().getColor(R.color.title));
                holder.scoreText.setText(aFS + "  -  " + bFS);
                holder.attentionIcon.setVisibility(View.INVISIBLE);
                if ("true".equals(match.getWebLivingFlag())) {
                    holder.bottomView.setBackgroundResource(R.drawable.news_match_live_bg);
                    holder.liveIcon.setVisibility(View.VISIBLE);
                    holder.liveIcon.setImageResource(R.drawable.news_match_live);
                    holder.startTime.setTextColor(context.getResources().getColor(R.color.white));
                    holder.startTime.setGravity(Gravity.CENTER);
                    holder.startTime.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(playTime)) {
                        holder.startTime.setText(context.getString(R.string.news_match_live, playTime + "'"));
                    } else {
                        holder.startTime.setText("");
                    }
                } else {
                    if (!TextUtils.isEmpty(playTime)) {
                        holder.startTime.setText(playTime + "'");
                    } else {
                        holder.startTime.setText("");
                    }
                    holder.startTime.setTextColor(context.getResources().getColor(R.color.title));
                    holder.bottomView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
                holder.attentionIcon.setVisibility(View.INVISIBLE);
            } else if ("Played".equals(status)) {
                holder.startTime.setVisibility(View.VISIBLE);
                holder.attentionIcon.setVisibility(View.GONE);
                if ("true".equals(match.getHighlight())) {
                    holder.bottomView.setBackgroundResource(R.drawable.tour_match_status_bg);
                    holder.liveIcon.setVisibility(View.VISIBLE);
                    holder.liveIcon.setImageResource(R.drawable.news_match_highlight);
                    holder.startTime.setGravity(Gravity.CENTER);
                    holder.startTime.setVisibility(View.VISIBLE);
                    holder.startTime.setText(context.getString(R.string.news_match_hightlight));
                    holder.startTime.setTextColor(context.getResources().getColor(R.color.title));
                } else {
                    holder.startTime.setText(context.getString(R.string.news_match_end));
                    holder.startTime.setTextColor(context.getResources().getColor(R.color.match_status));
                    holder.startTime.setCompoundDrawables(null, null, null, null);
                    holder.bottomView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }

                holder.scoreText.setVisibility(View.VISIBLE);
                holder.scoreText.setTextColor(context.getResources().getColor(R.color.itemtitle_news));
                holder.scoreText.setText(aFS + "  -  " + bFS);
                holder.scoreText.setTextColor(context.getResources().getColor(R.color.match_score));
            } else if ("Fixture".equals(status)) {
                holder.scoreText.setVisibility(View.GONE);
                holder.attentionIcon.setVisibility(View.VISIBLE);
                startTime = "";
                try {
                    // The zone is set before each parse because the formatter is shared. The
                    // parsed milliseconds are turned into a string and back into a long before
                    // formatting.
                    utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
                    startTime = utcFormater.parse(match.getStart_play()).getTime() + "";
                    startTime = localFormater.format(Long.parseLong(startTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.startTime.setTextColor(context.getResources().getColor(R.color.match_status));
                holder.startTime.setText(startTime);
                holder.bottomView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                if (!TextUtils.isEmpty(match.getTVList()) || "true".equals(match.getWebLivingFlag()))
                    holder.liveButton.setVisibility(View.VISIBLE);
                if (BaseApplication.isFollowed(Long.valueOf(match.relate_id))) {
                    holder.attentionIcon.setImageResource(R.drawable.match_focus);
                } else {
                    holder.attentionIcon.setImageResource(R.drawable.match_unfocus);
                }
            } else {
                // Any other status shows its own text, or nothing when it is null, with the follow
                // icon visible and no score.
                holder.attentionIcon.setVisibility(View.VISIBLE);
                if (BaseApplication.isFollowed(Long.valueOf((match.relate_id)))) {
                    holder.attentionIcon.setImageResource(R.drawable.match_focus);
                } else {
                    holder.attentionIcon.setImageResource(R.drawable.match_unfocus);
                }
                holder.scoreText.setVisibility(View.GONE);
                holder.startTime.setVisibility(View.VISIBLE);
                holder.startTime.setText(status == null ? "" : status);
                holder.startTime.setTextColor(context.getResources().getColor(R.color.match_status));
                holder.bottomView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        }
    }

    /**
     * Caches the views of a program row. The liveIcon, teamAName, liveButton, scoreText and
     * bottomView fields are not filled here, so a program holder must only be bound through
     * setShowDatas.
     */
    private void setupShowViews(View view, ItemHolder holder) {
        holder.rootView = view;
        holder.attentionIcon = (ImageView) view.findViewById(R.id.today_item_attention);
        holder.startTime = (TextView) view.findViewById(R.id.today_item_starttime);
        holder.competitionName = (TextView) view.findViewById(R.id.today_item_competitionname);
        holder.teamBName = (TextView) view.findViewById(R.id.today_item_team_b);
        holder.teamAIcon = (SimpleDraweeView) view.findViewById(R.id.team_a_ico);
        holder.teamBIcon = (SimpleDraweeView) view.findViewById(R.id.team_b_ico);
        holder.showBackground = (SimpleDraweeView) view.findViewById(R.id.show_bg);
        holder.presentPlayed = (TextView) view.findViewById(R.id.present_played);
        holder.liveLayout = (FrameLayout) view.findViewById(R.id.live);
        holder.centerLayout = (FrameLayout) view.findViewById(R.id.center);
        holder.presentPlayedLayout = (FrameLayout) view.findViewById(R.id.present_played_layout);
        holder.presentFixture = (TextView) view.findViewById(R.id.present_fixture);
    }

    /**
     * Binds a program row. match must be non-null, since its fields are read without a check.
     * Program data is bound on every getView, including recycled rows.
     */
    private void setShowDatas(ItemHolder holder, MatchEntity match, int position) {
        holder.startTime.setVisibility(View.GONE);

        holder.attentionIcon.setTag(position);
        holder.attentionIcon.setOnClickListener(mFavOnClickListener);
        // Program rows use the fav_btn and un_fav_btn drawables for the follow state, not the
        // match drawables.
        if (BaseApplication.isFollowed(Long.valueOf(match.relate_id))) {
            holder.attentionIcon.setImageResource(R.drawable.fav_btn);
        } else {
            holder.attentionIcon.setImageResource(R.drawable.un_fav_btn);
        }

        // The background and logo are set again on every bind; the program logo reuses the team A
        // icon view.
        holder.showBackground.setImageURI(AppUtils.getUri(match.program_background));
        holder.teamAIcon.setImageURI(AppUtils.getUri(match.program_logo));

        String status = match.getStatus();
        String competitionName = match.program_name;

        holder.competitionName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        holder.competitionName.setTextColor(context.getResources().getColor(R.color.show));

        // "Playing" shows the live layout and the played-summary area and hides the center layout
        // and the fixture summary. An empty summary is made INVISIBLE, so it keeps its space.
        if ("Playing".equals(status)) {

            String playTime;

            holder.liveLayout.setVisibility(View.VISIBLE);
            holder.centerLayout.setVisibility(View.GONE);
            holder.presentFixture.setVisibility(View.GONE);
            holder.presentPlayedLayout.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(match.program_summary)) {
                holder.presentPlayed.setVisibility(View.INVISIBLE);
            } else {
                holder.presentPlayed.setVisibility(View.VISIBLE);
                holder.presentPlayed.setText(match.program_summary);
            }
            holder.competitionName.setTextColor(context.getResources().getColor(R.color.title));
            playTime = match.getPlaying_time();

            holder.competitionName.setText(competitionName);
            holder.attentionIcon.setVisibility(View.INVISIBLE);

            if ("true".equals(match.getWebLivingFlag())) {
                Drawable drawable = null;
                drawable = context.getResources().getDrawable(R.drawable.video_play_icon_white);
                int width = AppUtils.dip2px(context, 7.0F);
                int height = AppUtils.dip2px(context, 8.0F);
                drawable.setBounds(new Rect(0, 0, width, height));
            }
            holder.attentionIcon.setVisibility(View.INVISIBLE);


        } else if ("Played".equals(status)) {
            // "Played" uses the same layout as "Playing", but keeps the name in the color set at
            // the start of this method rather than the title color.
            holder.centerLayout.setVisibility(View.GONE);
            holder.liveLayout.setVisibility(View.VISIBLE);
            holder.startTime.setVisibility(View.GONE);
            holder.presentFixture.setVisibility(View.GONE);
            holder.presentPlayedLayout.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(match.program_summary)) {
                holder.presentPlayed.setVisibility(View.INVISIBLE);
            } else {
                holder.presentPlayed.setVisibility(View.VISIBLE);
                holder.presentPlayed.setText(match.program_summary);
            }

            holder.competitionName.setText(competitionName);

            if ("true".equals(match.getVideoFlag())) {
                Drawable drawable = null;
                drawable = context.getResources().getDrawable(R.drawable.icon_video_pressed);
                int width = AppUtils.dip2px(context, 21.0F);
                int height = AppUtils.dip2px(context, 11.0F);
                drawable.setBounds(new Rect(0, 0, width, height));
            }
            holder.attentionIcon.setVisibility(View.INVISIBLE);

        } else if ("Fixture".equals(status)) {
            // "Fixture" moves the summary into presentFixture. After a successful parse, the local
            // start time is put before the name, so "19:30 " comes first; if parsing throws, only
            // the name shows.
            holder.startTime.setVisibility(View.GONE);
            holder.liveLayout.setVisibility(View.VISIBLE);
            holder.centerLayout.setVisibility(View.VISIBLE);
            holder.presentPlayed.setVisibility(View.GONE);
            holder.presentPlayedLayout.setVisibility(View.GONE);

            if (TextUtils.isEmpty(match.program_summary)) {
                holder.presentFixture.setVisibility(View.INVISIBLE);
            } else {
                holder.presentFixture.setVisibility(View.VISIBLE);
                holder.presentFixture.setText(match.program_summary);
            }

            String time = "";

            try {
                utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
                time = utcFormater.parse(match.getStart_play()).getTime() + "";
                time = localFormater.format(Long.parseLong(time));
                competitionName = time + " " + competitionName;
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.competitionName.setText(competitionName);

            if (!"true".equals(match.getWebLivingFlag())) {
                holder.competitionName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            if (BaseApplication.isFollowed(Long.valueOf(match.relate_id))) {
                holder.attentionIcon.setImageResource(R.drawable.fav_btn);
            } else {
                holder.attentionIcon.setImageResource(R.drawable.un_fav_btn);
            }
            holder.attentionIcon.setVisibility(View.VISIBLE);
        } else {
            // Any other or null status shows only the name and hides the follow icon.
            holder.liveLayout.setVisibility(View.VISIBLE);
            holder.centerLayout.setVisibility(View.GONE);
            holder.startTime.setVisibility(View.GONE);
            holder.competitionName.setText(competitionName);
            holder.attentionIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds the views of both match rows and program rows; each setup method fills only the fields
     * its row type binds.
     */
    private final class ItemHolder {
        private View rootView;

        private ImageView attentionIcon;
        private TextView startTime;
        private ImageView liveIcon;
        private TextView teamAName;
        private SimpleDraweeView teamAIcon;
        private TextView liveButton;
        private TextView scoreText;
        private TextView competitionName;
        private TextView teamBName;
        private SimpleDraweeView teamBIcon;
        private View bottomView;
        private int startTimeGravity;

        private SimpleDraweeView showBackground;
        private TextView presentPlayed;
        private FrameLayout liveLayout;
        private FrameLayout centerLayout;
        private FrameLayout presentPlayedLayout;
        private TextView presentFixture;
    }

    private final class AdHolder {
        private SimpleDraweeView image;

    }
}
