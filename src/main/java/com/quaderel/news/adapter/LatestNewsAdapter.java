/*
 * Supplies the rows of a news list for one tab: position 0 can hold a headline gallery, the next
 * slot a menu or a block of match cards, and every later position a news row drawn by a holder
 * chosen by the item's view type. Callers fill the adapter with addDatas or clearAndAddDatas,
 * setHeadlineList, setupNewsMenu and setMatchMap or updateMatchMap, and then trigger a list
 * refresh. The gallery, menu and match views are kept in soft references and rebuilt in getView
 * when they are missing; notifyDataSetChanged drops the gallery so the next pass builds it from
 * the current headlines. Matches are grouped in pairs and drawn either as one program card or as
 * rows of one or two games. Clicks lead to a web screen, to a scheme-routed screen, or to the
 * match detail screen.
 */
package com.quaderel.news.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.MainActivity;
import com.quaderel.news.R;
import com.quaderel.news.TournamentDetailActivity;
import com.quaderel.news.WebActivity;
import com.quaderel.news.holder.MatchViewHolder;
import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.NewsMenuModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.view.NewsGifGalleryView;
import com.quaderel.news.view.NewsHeadGalleryView;
import com.quaderel.news.view.NewsMenuView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Also acts as the list's recycler listener, so that a headline gallery leaving the screen is
 * paused.
 */
public class LatestNewsAdapter extends BaseAdapter implements AbsListView.RecyclerListener {
    private final String TAG = "LatestNewsAdapter";
    /**
     * News items, indexed directly by list position. The items at the positions taken by the
     * gallery or the menu/match slot are not drawn by the news-row code. The list stays null until
     * the first addDatas or clearAndAddDatas call.
     */
    private List<NewsGsonModel> data;
    Context context;
    private Resources resources;
    /**
     * Tab id passed on to the gallery and to ad view reports.
     */
    private long mTabId;
    /**
     * Display width in pixels, read once in the constructor and used to size cover images.
     */
    private int screen_width;
    public boolean flag = false;
    /**
     * Matches grouped by setMatchMap into lists of at most two entries, in the input order. Each
     * group becomes one row of the match block.
     */
    List<List<MatchEntity>> matchMap = new ArrayList<>();
    private String mType;
    /**
     * Cached gallery view. It is cleared by notifyDataSetChanged, and it can also be collected
     * under memory pressure, in which case getView inflates a new one.
     */
    private SoftReference<NewsHeadGalleryView> mGalleryRef;
    /**
     * Container for the match block. It is reused across getView calls and its children are
     * rebuilt by updateMatchView.
     */
    private SoftReference<ViewGroup> mMatchRef;
    private NewsHeadGalleryView.ViewPagerInterceptTouchEventListener listener;
    /**
     * Headline items for the gallery. When the list is empty, no gallery is shown and the
     * menu/match slot moves up to position 0.
     */
    private List<NewsGsonModel> listHeadlines =
            new ArrayList<NewsGsonModel>();

    /**
     * When this is non-null, the menu takes the menu/match slot and the match block is not shown.
     */
    private NewsMenuModel mNewsMenuModel;
    private SoftReference<NewsMenuView> mNewsMenuViewRef;
    /**
     * Parses match start times, which must be in "yyyy-MM-dd HH:mm:ss" form. Its time zone is set
     * to UTC before each parse in setShowViewData.
     */
    private final SimpleDateFormat utcFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Formats a parsed start time as hours and minutes in the device's default time zone.
     */
    private final SimpleDateFormat localFormater = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public LatestNewsAdapter(Context context, NewsHeadGalleryView.ViewPagerInterceptTouchEventListener listener) {
        this.context = context;
        this.listener = listener;
        resources = this.context.getResources();
        WindowManager wm = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        // The default display's width is read at construction time. A later rotation does not
        // update it.
        screen_width = wm.getDefaultDisplay().getWidth();
    }

    /**
     * Type ids run from 0 to 8. Types 0 and 1 are the two header slots, and types 2 to 8 come from
     * getItemViewType(NewsGsonModel). ListView needs every returned type to be below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 9;
    }

    @Override
    public int getItemViewType(int position) {
        // The first two positions use their own index as their type. From position 2 on, the type
        // follows the item's kind, for example an album item at position 5 returns 3.
        if (position >= 2) {
            NewsGsonModel model = getItem(position);
            return getItemViewType(model);
        } else {
            return position;
        }
    }

    public void setTabId(long mTabId) {
        this.mTabId = mTabId;
    }

    /**
     * Maps an item to a view type by checking its kind in a fixed order: album 3, cover 4, topic
     * 5, gif gallery 6, hot date 7, scover or ccover 8. The first kind that matches wins, and
     * anything else, including null, returns 2. newView, isNeedNewView and bindView all switch on
     * this result, so a new type must be added to all four.
     */
    public int getItemViewType(NewsGsonModel model) {
        if (model != null) {
            if (model.isAlbum()) {
                return 3;
            } else if (model.isCover()) {
                return 4;
            } else if (model.isTopic()) {
                return 5;
            } else if (model.isGifGallery()) {
                return 6;
            } else if (model.isHotDate()) {
                return 7;
            } else if (model.isScover() || model.isCcover()) {
                return 8;
            } else {
                return 2;
            }
        } else {
            return 2;
        }
    }

    /**
     * Null and empty data both give 0 rows, so no header slot is drawn without news data either.
     */
    @Override
    public int getCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        } else {
            return data.size();
        }

    }

    @Override
    public NewsGsonModel getItem(int position) {
        // A position past the end returns null instead of throwing. The row binders handle a null
        // model by clearing their views.
        if (data != null && data.size() - 1 >= position) {
            return data.get(position);
        } else {
            return null;
        }
    }

    /**
     * The id is the position itself, so ids are not stable when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Picks between three branches. Position 0 with headlines present returns the gallery. The
     * menu/match slot is position 1 when headlines exist, or position 0 when they do not. Every
     * other position is a news row that goes through the reuse check, then newView if needed, then
     * bindView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0 && listHeadlines != null && listHeadlines.size() > 0) {
            // A gallery is rebuilt if none is cached, if it was collected, or if it has no
            // children. Otherwise the same instance is returned and keeps its pager state.
            if (mGalleryRef == null || mGalleryRef.get() == null || mGalleryRef.get().getChildCount() == 0) {
                // The gallery height is two fifths of the screen width, so a 1080 px wide display
                // gives 1080 * 2 / 5 = 432 px. The -1 width in the layout params means match
                // parent.
                int height = context.getResources().getDisplayMetrics().widthPixels * 2 / 5;
                NewsHeadGalleryView headGalleryView = (NewsHeadGalleryView) LayoutInflater.from(context)
                        .inflate(R.layout.view_top_gallery, null);
                headGalleryView.setLayoutParams(new AbsListView.LayoutParams(-1, height));
                headGalleryView.setData(listHeadlines);
                headGalleryView.setViewPagerInterceptTouchEventListener(listener);
                headGalleryView.setTabId(mTabId);
                mGalleryRef = new SoftReference<NewsHeadGalleryView>(headGalleryView);
            }
            return mGalleryRef.get();
        } else if ((listHeadlines != null && listHeadlines.size() > 0 && position == 1) || (position == 0 && (listHeadlines == null || listHeadlines.size() == 0))) {
            // In this slot the menu wins over the match block whenever a menu model has been set.
            if (mNewsMenuModel != null) {
                if (mNewsMenuViewRef == null || mNewsMenuViewRef.get() == null) {
                    NewsMenuView mNewsMenuView = (NewsMenuView) LayoutInflater.from(context).inflate(R.layout.view_news_menu, null);
                    mNewsMenuViewRef = new SoftReference<NewsMenuView>(mNewsMenuView);
                }
                // The menu is rebound on every call, so a model replaced through setupNewsMenu
                // shows up at the next getView even when the cached view is reused.
                mNewsMenuViewRef.get().setupView(mNewsMenuModel, mOnNewsMenuViewClickListener);
                return mNewsMenuViewRef.get();
            } else {
                // The match container is inflated once and kept, and updateMatchView then fills it
                // with fresh child views from matchMap.
                if (mMatchRef == null || mMatchRef.get() == null) {
                    LinearLayout matchView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_latest_news_match, null);
                    mMatchRef = new SoftReference<ViewGroup>(matchView);
                }
                updateMatchView();
                return mMatchRef.get();
            }
        } else {
            View contentView = convertView;
            NewsGsonModel model = getItem(position);
            int viewType = getItemViewType(model);
            // A recycled view is used only when its tag holder class matches the item's type;
            // otherwise a fresh view and holder are inflated.
            if (isNeedNewView(convertView, viewType)) {
                contentView = newView(context, model);
            }
            // The ad view report is sent every time an ad row passes through getView, so scrolling
            // an ad back into view reports it again.
            if (model != null && model.isAd == true) {
                AppService.reportAdEvent(context, String.valueOf(model.getAd_id()), "tab", String.valueOf(model.getPosition()), String.valueOf(mTabId), "view");
            }
            // Binding happens whether the view is new or reused, so each binder must reset every
            // field it touches.
            bindView(contentView, model);
            return contentView;
        }
    }

    /**
     * Handles menu item taps. A scheme starting with http: or https: opens the web screen, and any
     * other scheme goes through UrlRouter. A null intent or an empty scheme does nothing.
     */
    private NewsMenuView.OnNewsMenuViewClickListener mOnNewsMenuViewClickListener = new NewsMenuView.OnNewsMenuViewClickListener() {
        @Override
        public void onClick(View v, NewsMenuModel.NewsMenuItemModel item) {
            if (item != null && !TextUtils.isEmpty(item.scheme)) {
                Intent intent = null;
                if (item.scheme.startsWith("http:") || item.scheme.startsWith("https:")) {
                    intent = WebActivity.getIntent(context, item.scheme, null);
                } else {
                    intent = UrlRouter.getSchemeIntent(context, item.scheme, null, false);
                }
                if (intent != null) {
                    // The comparison against a component for MainActivity finds intents aimed at
                    // the main screen. If the intent also carries goToMall set to true, a
                    // GoToMallEvent is posted on the default EventBus before the activity starts.
                    if (intent.getComponent() != null && intent.getComponent().compareTo(new ComponentName(context, MainActivity.class)) == 0) {
                        if (intent.getBooleanExtra("goToMall", false)) {
                            EventBus.getDefault().post(new MainActivity.GoToMallEvent());
                        }
                    }
                    context.startActivity(intent);
                }
            }
        }
    };

    /**
     * Only stores the model. It takes effect at the next getView for the menu/match slot.
     */
    public void setupNewsMenu(NewsMenuModel mNewsMenuModel) {
        this.mNewsMenuModel = mNewsMenuModel;
    }

    /**
     * Does nothing until getView has created the match container. If the first entity of the first
     * group has relate_type "program", the container shows one program card. Otherwise it shows
     * the game rows, which is also the case for an empty matchMap.
     */
    public void updateMatchView() {
        if (mMatchRef != null && mMatchRef.get() != null) {
            if (matchMap.size() > 0 && matchMap.get(0) != null && matchMap.get(0).size() > 0
                    && matchMap.get(0).get(0) != null && !TextUtils.isEmpty(matchMap.get(0).get(0).relate_type)
                    && matchMap.get(0).get(0).relate_type.equals("program")) {
                setShowViewData(mMatchRef.get());
            } else {
                setGameViewData(mMatchRef.get());
            }
        }
    }

    /**
     * Returns false only when the convert view's tag is the holder class for viewType. A missing
     * tag, a header view, or another row's holder all give true.
     */
    private boolean isNeedNewView(View convertView, int viewType) {
        boolean needNew = true;
        if (convertView != null && convertView.getTag() != null) {
            Object tag = convertView.getTag();
            if (tag != null) {
                switch (viewType) {
                    case 2:
                        if (tag instanceof BaseViewHolder) {
                            needNew = false;
                        }
                        break;
                    case 3:
                        if (tag instanceof AlbumViewHolder) {
                            needNew = false;
                        }
                        break;
                    case 4:
                        if (tag instanceof CoverViewHolder) {
                            needNew = false;
                        }
                        break;
                    case 5:
                        if (tag instanceof CoterieViewHolder) {
                            needNew = false;
                        }
                        break;
                    case 6:
                        if (tag instanceof GifViewHolder) {
                            needNew = false;
                        }
                        break;
                    case 7:
                        if (tag instanceof HotDateViewHolder) {
                            needNew = false;
                        }
                        break;
                    case 8:
                        if (tag instanceof SpecialsViewHolder) {
                            needNew = false;
                        }
                        break;
                }
            }
        }
        return needNew;
    }

    /**
     * Each type from 2 to 8 has its own layout and holder, and the holder is stored as the view's
     * tag for bindView and isNeedNewView. A type outside 2 to 8 leaves the result null, but
     * getItemViewType(NewsGsonModel) never returns one.
     */
    public View newView(Context context, NewsGsonModel model) {
        View itemView = null;
        int viewtype = getItemViewType(model);
        switch (viewtype) {
            case 8:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_news_specials, null);
                SpecialsViewHolder scoverViewHolder = new SpecialsViewHolder(itemView);
                itemView.setTag(scoverViewHolder);
                break;
            case 2:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_base_news, null);
                BaseViewHolder baseViewHolder = new BaseViewHolder(itemView);
                itemView.setTag(baseViewHolder);
                break;
            case 7:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_hot_news_date, null);
                HotDateViewHolder hotDateViewHolder = new HotDateViewHolder(itemView);
                itemView.setTag(hotDateViewHolder);
                break;
            case 6:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_news_gif_gallery, null);
                GifViewHolder gifViewHolder = new GifViewHolder(itemView);
                itemView.setTag(gifViewHolder);
                break;
            case 3:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_album_news, null);
                AlbumViewHolder albumViewHolder = new AlbumViewHolder(itemView);
                itemView.setTag(albumViewHolder);
                break;
            case 4:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_cover_news, null);
                CoverViewHolder coverViewHolder = new CoverViewHolder(itemView);
                itemView.setTag(coverViewHolder);
                break;
            case 5:
                itemView = LayoutInflater.from(context).inflate(
                        R.layout.item_coterie_news, null);
                CoterieViewHolder coterieViewHolder = new CoterieViewHolder(itemView);
                itemView.setTag(coterieViewHolder);
                break;
        }
        return itemView;
    }

    /**
     * Casts the view's tag to the holder for the item's type. It relies on newView or
     * isNeedNewView having made sure the tag matches.
     */
    public void bindView(View view, NewsGsonModel model) {
        int viewtype = getItemViewType(model);
        switch (viewtype) {
            case 8:
                setScoterieViewData((SpecialsViewHolder) view.getTag(), model);
                break;
            case 2:
                setChildViewData((BaseViewHolder) view.getTag(), model);
                break;
            case 4:
                setCoverViewData((CoverViewHolder) view.getTag(), model);
                break;
            case 3:
                setAlbumViewData((AlbumViewHolder) view.getTag(), model);
                break;
            case 7:
                setHotDate((HotDateViewHolder) view.getTag(), model);
                break;
            case 6:
                setGifViewData((GifViewHolder) view.getTag(), model);
                break;
            case 5:
                setCoterieViewData((CoterieViewHolder) view.getTag(), model);
                break;

        }
    }

    /**
     * A null model clears the title and hides the subtitle. Otherwise the subtitle is shown only
     * for a non-empty description.
     */
    private void setScoterieViewData(SpecialsViewHolder viewHolder, NewsGsonModel model) {
        if (model == null) {
            viewHolder.title.setText("");
            viewHolder.subTitle.setVisibility(View.GONE);
            viewHolder.icon.setImageURI(AppUtils.getUri(""));
        } else {
            viewHolder.title.setText(model.title);
            viewHolder.subTitle.setVisibility(TextUtils.isEmpty(model.description) ? View.GONE : View.VISIBLE);
            viewHolder.subTitle.setText(model.description);
            ViewGroup.LayoutParams params = viewHolder.icon.getLayoutParams();
            viewHolder.icon.setLayoutParams(params);
            // An aspect ratio of 2 makes the image half as tall as it is wide, for example 720 px
            // wide gives 360 px tall.
            viewHolder.icon.setAspectRatio(2);
            // The focus point (0.5, 0) keeps the horizontal centre and the top edge in view when
            // the image is cropped to that ratio.
            viewHolder.icon.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0));
            viewHolder.icon.setImageURI(AppUtils.getUri(model.thumb));
            viewHolder.shadow.setAspectRatio(2);
        }
    }

    /**
     * Null observers are ignored, because the framework's observable throws
     * IllegalArgumentException when asked to remove null.
     */
    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Greys the title of a tapped row at once, without waiting for a rebind. The view must contain
     * news_item_title.
     */
    public void setSelectedView(View view) {
        if (view != null) {
            TextView title = (TextView) view.findViewById(R.id.news_item_title);
            title.setTextColor(resources.getColor(R.color.isread));
        }
    }

    public void stopGame() {
        flag = false;
    }

    /**
     * Pauses the gallery the same way onHide does. It has no effect when no gallery is cached.
     */
    public void stopPlay() {
        if (mGalleryRef != null && mGalleryRef.get() != null) {
            mGalleryRef.get().onHide();
        }
    }

    /**
     * Forwards visibility changes to the cached gallery, if one exists.
     */
    public void onShow() {
        if (mGalleryRef != null && mGalleryRef.get() != null) {
            mGalleryRef.get().onShow();
        }
    }

    public void onHide() {
        if (mGalleryRef != null && mGalleryRef.get() != null) {
            mGalleryRef.get().onHide();
        }
    }

    /**
     * A null model or an empty hotDate gives empty text, so a reused row never keeps the old date.
     */
    private void setHotDate(HotDateViewHolder hotDateViewHolder, NewsGsonModel model) {
        if (model != null && !TextUtils.isEmpty(model.hotDate)) {
            hotDateViewHolder.hotDateText.setText(model.hotDate);
        } else {
            hotDateViewHolder.hotDateText.setText("");
        }
    }

    /**
     * The gallery is hidden and forgotten before the refresh, so the next getView at the gallery
     * position inflates a new one from the current listHeadlines.
     */
    @Override
    public void notifyDataSetChanged() {
        if (mGalleryRef != null && mGalleryRef.get() != null) {
            mGalleryRef.get().onHide();
            mGalleryRef.clear();
            mGalleryRef = null;
        }
        super.notifyDataSetChanged();
    }

    /**
     * Holds the views of the specials row, used for items that are scover or ccover.
     */
    static class SpecialsViewHolder {
        SimpleDraweeView icon;
        TextView title;
        TextView subTitle;
        SimpleDraweeView shadow;

        SpecialsViewHolder(View itemView) {
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            subTitle = (TextView) itemView.findViewById(R.id.sub_title);
            title = (TextView) itemView.findViewById(R.id.title);
            shadow = (SimpleDraweeView) itemView.findViewById(R.id.shadow);
        }
    }

    /**
     * Holds the views of the single program card, built fresh by setShowViewData on each refresh.
     */
    static class ShowViewHolder {
        SimpleDraweeView teamAIcon;
        TextView startTime;
        TextView competitionName;
        TextView presentText;
        TextView onlineCount;
        TextView liveMark;

        ShowViewHolder(View view) {
            teamAIcon = (SimpleDraweeView) view.findViewById(R.id.team_a_ico);
            startTime = (TextView) view.findViewById(R.id.today_item_starttime);
            competitionName = (TextView) view.findViewById(R.id.today_item_competitionname);
            presentText = (TextView) view.findViewById(R.id.present);
            onlineCount = (TextView) view.findViewById(R.id.online_count);
            liveMark = (TextView) view.findViewById(R.id.live_mark);
        }
    }

    static class GifViewHolder {
        NewsGifGalleryView gifGallery;

        GifViewHolder(View itemView) {
            gifGallery = (NewsGifGalleryView) itemView.findViewById(R.id.view_gif_gallery);
        }
    }

    static class CoterieViewHolder {
        SimpleDraweeView thumbnails;
        TextView title;
        TextView desc;
        TextView commentCount;

        CoterieViewHolder(View itemView) {
            thumbnails = (SimpleDraweeView) itemView.findViewById(R.id.news_item_thumbnails);
            title = (TextView) itemView.findViewById(R.id.news_item_title);
            desc = (TextView) itemView.findViewById(R.id.news_desc);
            commentCount = (TextView) itemView.findViewById(R.id.comment_item_count);
        }
    }

    static class BaseViewHolder {
        SimpleDraweeView thumbnails;
        ImageView videoThumbnails;
        TextView title;
        TextView summary;
        TextView commentCount;
        TextView following;
        TextView feedAuthor;
        LinearLayout labelLayout;

        BaseViewHolder(View itemView) {
            thumbnails = (SimpleDraweeView) itemView.findViewById(R.id.news_item_thumbnails);
            videoThumbnails = (ImageView) itemView.findViewById(R.id.video_item_video_thumbnails);
            title = (TextView) itemView.findViewById(R.id.news_item_title);
            summary = (TextView) itemView.findViewById(R.id.news_item_summary);
            commentCount = (TextView) itemView.findViewById(R.id.comment_item_count);
            following = (TextView) itemView.findViewById(R.id.following);
            feedAuthor = (TextView) itemView.findViewById(R.id.news_feed_author);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.label_layout);
        }
    }

    /**
     * The hot date layout's root view is itself the TextView, so the holder casts the item view
     * directly.
     */
    private static class HotDateViewHolder {
        TextView hotDateText;

        HotDateViewHolder(View itemView) {
            hotDateText = (TextView) itemView;
        }
    }

    static class CoverViewHolder {
        TextView title;
        SimpleDraweeView cover;
        TextView desc;
        TextView commentCount;
        TextView feedAuthor;
        LinearLayout labelLayout;

        CoverViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.news_item_title);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.news_cover);
            desc = (TextView) itemView.findViewById(R.id.news_desc);
            commentCount = (TextView) itemView.findViewById(R.id.comment_item_count);
            feedAuthor = (TextView) itemView.findViewById(R.id.news_feed_author);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.label_layout);
        }
    }

    static class AlbumViewHolder {
        TextView title;
        SimpleDraweeView album1;
        SimpleDraweeView album2;
        SimpleDraweeView album3;
        TextView albumCount;
        TextView commentCount;
        TextView feedAuthor;
        LinearLayout labelLayout;

        AlbumViewHolder(View itemView) {
            title = (TextView) itemView.findViewById(R.id.news_item_title);
            album1 = (SimpleDraweeView) itemView.findViewById(R.id.news_album1);
            album2 = (SimpleDraweeView) itemView.findViewById(R.id.news_album2);
            album3 = (SimpleDraweeView) itemView.findViewById(R.id.news_album3);
            albumCount = (TextView) itemView.findViewById(R.id.album_count);
            commentCount = (TextView) itemView.findViewById(R.id.comment_item_count);
            feedAuthor = (TextView) itemView.findViewById(R.id.news_feed_author);
            labelLayout = (LinearLayout) itemView.findViewById(R.id.label_layout);
        }
    }

    /**
     * Shows only the first entity of the first group, as one card, and removes any earlier
     * children of the container. Its status picks the layout: "Playing" shows the online count,
     * "Played" shows a finished label or the summary, and "Fixture" shows the local start time.
     * Any other status leaves the shared defaults. An empty matchMap clears the container and
     * makes its background transparent.
     */
    public void setShowViewData(ViewGroup parent) {
        List<MatchEntity> game = null;
        MatchEntity mVo = null;
        if (matchMap != null && matchMap.size() > 0) {
            game = matchMap.get(0);
            // The first group is expected to hold at least one entity, since setMatchMap only
            // stores non-empty groups.
            mVo = game.get(0);
            mType = mVo.relate_type;

            parent.removeAllViews();
            View view = LayoutInflater.from(context).inflate(R.layout.news_show, null);
            Uri mUri = null;
            ShowViewHolder mhld = new ShowViewHolder(view);
            mUri = AppUtils.getUri(mVo.program_logo);
            mhld.teamAIcon.setImageURI(mUri);
            mhld.competitionName.setText(mVo.program_name);
            mhld.competitionName.setTextColor(context.getResources().getColor(R.color.show));
            mhld.competitionName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // The name colour starts as the show colour and is changed to the title colour only
            // while playing.
            if ("Playing".equals(mVo.getStatus())) {
                mhld.onlineCount.setVisibility(View.VISIBLE);
                mhld.presentText.setVisibility(View.INVISIBLE);
                mhld.startTime.setVisibility(View.GONE);
                mhld.competitionName.setTextColor(context.getResources().getColor(R.color.title));

                mhld.onlineCount.setText(mVo.online_num);
                // The live label with its play icon appears only when getWebLivingFlag() is the
                // string "true"; otherwise it keeps its space but is invisible.
                if ("true".equals(mVo.getWebLivingFlag())) {
                    Drawable live = context.getResources().getDrawable(R.drawable.video_play_icon_white);
                    int redius_width = AppUtils.dip2px(context, 7);
                    int redius_Height = AppUtils.dip2px(context, 8);
                    live.setBounds(new Rect(0, 0, redius_width, redius_Height));
                    mhld.liveMark.setCompoundDrawables(live, null, null, null);
                    mhld.liveMark.setBackgroundResource(R.drawable.btn_blue_stroke_pressed2);
                    mhld.liveMark.setText(context.getString(R.string.match_live_playing));
                    mhld.liveMark.setVisibility(View.VISIBLE);
                    mhld.liveMark.setCompoundDrawablePadding(AppUtils.dip2px(context, 4));
                } else {
                    mhld.liveMark.setVisibility(View.INVISIBLE);
                }
            } else if ("Played".equals(mVo.getStatus())) {
                // A finished program shows the replay label only when getVideoFlag() is "true".
                // Otherwise that label is removed and the summary takes its place.
                mhld.onlineCount.setVisibility(View.VISIBLE);
                mhld.onlineCount.setText(context.getString(R.string.news_match_end));
                mhld.startTime.setVisibility(View.GONE);
                mhld.presentText.setVisibility(View.GONE);

                if ("true".equals(mVo.getVideoFlag())) {
                    Drawable live = context.getResources().getDrawable(R.drawable.icon_video_pressed);
                    int redius_width = AppUtils.dip2px(context, 21);
                    int redius_Height = AppUtils.dip2px(context, 11);
                    live.setBounds(new Rect(0, 0, redius_width, redius_Height));
                    mhld.liveMark.setCompoundDrawables(live, null, null, null);
                    mhld.liveMark.setBackgroundResource(0);
                    mhld.liveMark.setText(context.getString(R.string.finished));
                    mhld.liveMark.setVisibility(View.VISIBLE);
                    mhld.liveMark.setCompoundDrawablePadding(0);
                } else {
                    mhld.liveMark.setVisibility(View.GONE);
                    mhld.presentText.setVisibility(View.VISIBLE);
                    mhld.presentText.setText(mVo.program_summary);
                }
            } else if ("Fixture".equals(mVo.getStatus())) {
                // The raw start string is the fallback text. If parsing fails, the exception is
                // printed and the unconverted string is shown.
                Date date = null;
                String timeString = mVo.getStart_play();
                mhld.startTime.setVisibility(View.VISIBLE);
                mhld.onlineCount.setVisibility(View.GONE);
                mhld.liveMark.setVisibility(View.GONE);
                if (TextUtils.isEmpty(mVo.program_summary)) {
                    mhld.presentText.setVisibility(View.INVISIBLE);
                } else {
                    mhld.presentText.setVisibility(View.VISIBLE);
                    mhld.presentText.setText(mVo.program_summary);
                }
                try {
                    // The stored time is read as UTC and printed in the device zone, so a time
                    // part of 18:00:00 shows as 20:00 on a device in UTC+2.
                    utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
                    long timeMillis = utcFormater.parse(mVo.getStart_play()).getTime();
                    date = new Date(timeMillis);
                    timeString = localFormater.format(date);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mhld.startTime.setText(timeString);

                mhld.competitionName.setText(mVo.program_name);
                if (!"true".equals(mVo.getWebLivingFlag())) {
                    mhld.competitionName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }
            // The whole card opens the detail screen for the first entity.
            view.setOnClickListener(new GameClick(matchMap.get(0).get(0)));
            view.setBackgroundResource(R.drawable.list_selector_background);
            parent.addView(view);
        } else {
            parent.removeAllViews();
            parent.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Builds one row per group in matchMap, after removing the old children. A group of two
     * non-null entities uses the two-column layout. Any other non-empty group shows only its first
     * entity in the single-row layout, and null or empty groups are skipped. For example, groups
     * [a, b] and [c] give a double row and then a single row.
     */
    private void setGameViewData(ViewGroup parent) {
        List<MatchEntity> game = null;
        MatchEntity mVo = null;
        if (matchMap != null && matchMap.size() > 0) {
            parent.removeAllViews();
            for (int i = 0; i < matchMap.size(); i++) {
                game = matchMap.get(i);
                if (game == null || game.isEmpty()) {
                    continue;
                }
                if (game.size() == 2 && game.get(0) != null && game.get(1) != null) {
                    View view = LayoutInflater.from(context).inflate(R.layout.news_game_list_double, null);
                    // The two-column layout repeats the same set of views under first_ and sec_
                    // ids. setVo collects one set per column so setValue can fill each column the
                    // same way.
                    MatchViewHolder mhldOne = setVo(view, R.id.first_league, R.id.first_living_btn, R.id.first_status, R.id.first_fs_a_ico, R.id.first_fs_a_name, R.id.first_fs_a_point, R.id.first_fs_b_ico, R.id.first_fs_b_name, R.id.first_fs_b_point, R.id.first_time, R.id.first, R.id.first_status_layout, R.id.first_status_image, R.id.first_match_status);
                    MatchViewHolder mhldTwo = setVo(view, R.id.sec_league, R.id.sec_living_btn, R.id.sec_status, R.id.sec_fs_a_ico, R.id.sec_fs_a_name, R.id.sec_fs_a_point, R.id.sec_fs_b_ico, R.id.sec_fs_b_name, R.id.sec_fs_b_point, R.id.sec_time, R.id.sec, R.id.sec_status_layout, R.id.sec_status_image, R.id.sec_match_status);
                    setValue(mhldOne, game.get(0));
                    setValue(mhldTwo, game.get(1));
                    view.setBackgroundResource(R.drawable.list_selector_background);
                    parent.addView(view);
                } else {
                    // Also reached for a pair whose second entry is null, in which case only the
                    // first is shown.
                    mVo = game.get(0);
                    if (mVo != null) {
                        View view1 = LayoutInflater.from(context).inflate(R.layout.news_game_list_single, null);
                        TextView leagueName = (TextView) view1.findViewById(R.id.leagueName);
                        TextView fs_a_name = (TextView) view1.findViewById(R.id.fs_a_name);
                        TextView fs_b_name = (TextView) view1.findViewById(R.id.fs_b_name);
                        TextView status = (TextView) view1.findViewById(R.id.status);
                        View statusLayout = view1.findViewById(R.id.status_layout);
                        ImageView statusImage = (ImageView) view1.findViewById(R.id.status_image);
                        TextView point = (TextView) view1.findViewById(R.id.point);
                        TextView minute = (TextView) view1.findViewById(R.id.minute);
                        TextView living_btn = (TextView) view1.findViewById(R.id.living_btn);
                        SimpleDraweeView fs_a_ico = (SimpleDraweeView) view1.findViewById(R.id.fs_a_ico);
                        SimpleDraweeView fs_b_ico = (SimpleDraweeView) view1.findViewById(R.id.fs_b_ico);

                        leagueName.setText(mVo.getCompetition_name());
                        fs_a_name.setText(mVo.getTeam_A_name());
                        fs_b_name.setText(mVo.getTeam_B_name());

                        leagueName.setText(mVo.getCompetition_name());
                        // The status area is reset to a transparent background with no icon and no
                        // live button, and the branches below then turn on only what their state
                        // needs.
                        statusLayout.setBackgroundResource(R.drawable.transparent);
                        statusImage.setVisibility(View.GONE);
                        living_btn.setVisibility(View.GONE);
                        if ("Playing".equals(mVo.getStatus())) {
                            // A missing playing time is stored back on the entity as an empty
                            // string, so the texts below show just the minute mark instead of
                            // "null'".
                            if (TextUtils.isEmpty(mVo.getPlaying_time())) {
                                mVo.setPlaying_time("");
                            }
                            point.setText(mVo.getFs_A() + "  -  " + mVo.getFs_B());
                            point.setTextColor(context.getResources().getColor(R.color.title));
                            // A live stream turns the status into a styled live badge with the
                            // minute inside it. Without one, only the plain minute text is shown.
                            if ("true".equals(mVo.getWebLivingFlag())) {
                                setLivingBtnStyle(status);
                                minute.setVisibility(View.GONE);
                                status.setVisibility(View.VISIBLE);
                                status.setText(context.getString(R.string.news_match_live, mVo.getPlaying_time()) + "'");
                                status.setTextColor(context.getResources().getColor(R.color.white));
                            } else {
                                minute.setVisibility(View.VISIBLE);
                                minute.setText(mVo.getPlaying_time() + "'");
                                status.setVisibility(View.GONE);
                            }
                        } else if ("Played".equals(mVo.getStatus())) {
                            point.setText(mVo.getFs_A() + "  -  " + mVo.getFs_B());
                            point.setTextColor(context.getResources().getColor(R.color.news_match_team_name));

                            // A finished match with highlight "true" shows the highlight badge in
                            // the status area. Otherwise it shows the end text in the minute
                            // field.
                            if ("true".equals(mVo.getHighlight())) {
                                statusLayout.setBackgroundResource(R.drawable.tour_match_status_bg);
                                statusImage.setVisibility(View.VISIBLE);
                                statusImage.setImageResource(R.drawable.news_match_highlight);
                                status.setTextColor(context.getResources().getColor(R.color.title));
                                status.setGravity(Gravity.CENTER);
                                status.setVisibility(View.VISIBLE);
                                minute.setVisibility(View.GONE);
                                status.setText(context.getString(R.string.news_match_hightlight));
                            } else {
                                minute.setVisibility(View.VISIBLE);
                                minute.setText(context.getString(R.string.news_match_end));
                                minute.setTextColor(context.getResources().getColor(R.color.news_match_team_name));
                                status.setVisibility(View.GONE);

                                statusLayout.setBackgroundResource(R.drawable.transparent);
                                statusImage.setVisibility(View.GONE);
                            }
                        } else {
                            // Any status other than "Playing" or "Played" is treated as upcoming.
                            // The score is shown as a blank dash, DateUtil formats the start text,
                            // and the live button appears when web living is "true".
                            minute.setVisibility(View.GONE);
                            status.setVisibility(View.VISIBLE);
                            status.setText(DateUtil.getStartPlayText(context, mVo.getStart_play()));
                            point.setText("  -  ");

                            point.setTextColor(context.getResources().getColor(R.color.news_match_team_name));
                            if ("true".equals(mVo.getWebLivingFlag())) {
                                status.setGravity(Gravity.CENTER);
                                living_btn.setVisibility(View.VISIBLE);
                            }
                        }

                        fs_a_ico.setImageURI(AppUtils.getUri(mVo.getTeam_A_logo()));
                        fs_b_ico.setImageURI(AppUtils.getUri(mVo.getTeam_B_logo()));

                        // Each single row opens the detail screen for its own entity.
                        view1.setOnClickListener(new GameClick(mVo));
                        view1.setBackgroundResource(R.drawable.list_selector_background);
                        parent.addView(view1);
                    }
                }
            }
        } else {
            parent.removeAllViews();
            parent.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Turns a status TextView into a live badge: an icon of 7 by 8 dp on the left, 4 dp between
     * icon and text, 10 dp of horizontal padding, and white centred text on the live background.
     */
    private void setLivingBtnStyle(TextView mStatus) {
        Drawable live = context.getResources().getDrawable(R.drawable.news_match_live);
        int redius_width = AppUtils.dip2px(context, 7);
        int redius_Height = AppUtils.dip2px(context, 8);
        live.setBounds(new Rect(0, 0, redius_width, redius_Height));
        mStatus.setCompoundDrawables(live, null, null, null);
        mStatus.setBackgroundResource(R.drawable.news_match_live_bg);
        mStatus.setVisibility(View.VISIBLE);
        mStatus.setCompoundDrawablePadding(AppUtils.dip2px(context, 4));
        mStatus.setPadding(AppUtils.dip2px(context, 10), 0, AppUtils.dip2px(context, 10), 0);
        mStatus.setTextColor(context.getResources().getColor(R.color.white));
        mStatus.setGravity(Gravity.CENTER);
    }

    /**
     * Fills one column of a two-column match row. A null entity leaves that column as inflated.
     * The status layout, status image and match status are reset first, and the branch for the
     * entity's state then turns on what it needs.
     */
    private void setValue(MatchViewHolder mHolder, MatchEntity mVo) {
        if (mVo != null) {
            mHolder.getStatus().setTextColor(context.getResources().getColor(R.color.title));
            mHolder.getLeague().setText(mVo.getCompetition_name());
            mHolder.getStatusLayout().setBackgroundResource(R.drawable.transparent);
            mHolder.getStatusImage().setVisibility(View.GONE);
            mHolder.getMatchStatus().setVisibility(View.GONE);
            // "Playing" is handled here only with a non-empty playing time. A playing match
            // without one matches no branch and shows only the shared team, score and logo fields
            // below.
            if ("Playing".equals(mVo.getStatus()) && !TextUtils.isEmpty(mVo.getPlaying_time())) {
                mHolder.getStatus().setTextColor(resources.getColor(R.color.title));
                mHolder.getTeamAScore().setTextColor(resources.getColor(R.color.title));
                mHolder.getTeamBScore().setTextColor(resources.getColor(R.color.title));
                mHolder.getLivingBtn().setVisibility(View.GONE);
                if ("true".equals(mVo.getWebLivingFlag())) {
                    mHolder.getStatusLayout().setBackgroundResource(R.drawable.shape_news_match_status_bg);
                    mHolder.getStatusImage().setVisibility(View.VISIBLE);
                    mHolder.getStatusImage().setImageResource(R.drawable.news_match_replay);
                    mHolder.getStatus().setVisibility(View.VISIBLE);
                    mHolder.getStatus().setGravity(Gravity.CENTER);
                    mHolder.getStatus().setText(context.getString(R.string.news_match_live, mVo.getPlaying_time()) + "'");
                } else {
                    mHolder.getStatus().setText(mVo.getPlaying_time() + "'");
                }
            } else if ("Played".equals(mVo.getStatus())) {
                // A finished match with highlight "true" shows the highlight icon and label.
                // Otherwise the grey end text appears in the match status view.
                mHolder.getTeamAScore().setTextColor(resources.getColor(R.color.news_match_team_name));
                mHolder.getTeamBScore().setTextColor(resources.getColor(R.color.news_match_team_name));
                mHolder.getLivingBtn().setVisibility(View.GONE);
                if ("true".equals(mVo.highlight)) {
                    mHolder.getStatusLayout().setBackgroundResource(R.drawable.shape_news_match_status_bg);
                    mHolder.getStatusImage().setVisibility(View.VISIBLE);
                    mHolder.getStatusImage().setImageResource(R.drawable.news_highlight);
                    mHolder.getStatus().setText(context.getString(R.string.news_match_hightlight));
                    mHolder.getStatus().setTextColor(context.getResources().getColor(R.color.title));
                } else {
                    mHolder.getMatchStatus().setTextColor(resources.getColor(R.color.news_match_score));
                    mHolder.getMatchStatus().setText(context.getString(R.string.news_match_end));
                    mHolder.getMatchStatus().setVisibility(View.VISIBLE);
                }
            } else if ("Fixture".equals(mVo.getStatus())) {
                // An upcoming match shows the waiting text and its start time from DateUtil. The
                // live button appears only when web living is exactly "true".
                mHolder.getMatchStatus().setTextColor(resources.getColor(R.color.news_match_score));
                mHolder.getMatchStatus().setText(context.getString(R.string.ln_waiting));
                mHolder.getMatchStatus().setVisibility(View.VISIBLE);
                mHolder.getTime().setText(DateUtil.getMatchTime(context, mVo.getStart_play()));
                if (!TextUtils.isEmpty(mVo.getWebLivingFlag()) && mVo.getWebLivingFlag().equals("true")) {
                    mHolder.getLivingBtn().setVisibility(View.VISIBLE);
                } else {
                    mHolder.getLivingBtn().setVisibility(View.GONE);
                }
            }

            // Team names, scores and logos are set whatever the status, and the card opens the
            // detail screen for this entity.
            Uri mUri = null;
            mUri = AppUtils.getUri(mVo.getTeam_A_logo());
            mHolder.getTeamAIcon().setImageURI(mUri);
            mHolder.getTeamAName().setText(mVo.getTeam_A_name());
            mHolder.getTeamAScore().setText(mVo.getFs_A());
            mUri = AppUtils.getUri(mVo.getTeam_B_logo());
            mHolder.getTeamBIcon().setImageURI(mUri);
            mHolder.getTeamBName().setText(mVo.getTeam_B_name());
            mHolder.getTeamBScore().setText(mVo.getFs_B());
            mHolder.getCard().setOnClickListener(new GameClick(mVo));
        }
    }

    /**
     * Collects a MatchViewHolder from fourteen view ids, given in the order the holder's setters
     * take them. The same layout is passed twice with different id sets to get one holder per
     * column.
     */
    private MatchViewHolder setVo(View mView, int tournamentId, int tournamentMarkId, int tournamentStatusId, int teamAIcoId, int teamANameId, int teamAScoreId, int teamBIcoId, int teamBNameId, int teamBScoreId, int matchTimeId, int cardId, int statusLayoutId, int statusImageId, int matchStatusId) {
        MatchViewHolder viewHolder = new MatchViewHolder();
        viewHolder.setLeague((TextView) mView.findViewById(tournamentId));
        viewHolder.setLivingBtn((TextView) mView.findViewById(tournamentMarkId));
        viewHolder.setStatus((TextView) mView.findViewById(tournamentStatusId));
        viewHolder.setTeamAIcon((ImageView) mView.findViewById(teamAIcoId));
        viewHolder.setTeamAName((TextView) mView.findViewById(teamANameId));
        viewHolder.setTeamAScore((TextView) mView.findViewById(teamAScoreId));
        viewHolder.setTeamBIcon((ImageView) mView.findViewById(teamBIcoId));
        viewHolder.setTeamBName((TextView) mView.findViewById(teamBNameId));
        viewHolder.setTeamBScore((TextView) mView.findViewById(teamBScoreId));
        viewHolder.setTime((TextView) mView.findViewById(matchTimeId));
        viewHolder.setCard((RelativeLayout) mView.findViewById(cardId));
        viewHolder.setStatusLayout(mView.findViewById(statusLayoutId));
        viewHolder.setStatusImage((ImageView) mView.findViewById(statusImageId));
        viewHolder.setMatchStatus((TextView) mView.findViewById(matchStatusId));
        return viewHolder;
    }

    /**
     * A null model blanks the row: empty image and texts, with the comment count invisible and the
     * other extras gone. Otherwise every field is set again, because the holder may come from a
     * recycled row.
     */
    private void setChildViewData(BaseViewHolder viewHolder, NewsGsonModel model) {
        if (model == null) {
            viewHolder.thumbnails.setImageURI(AppUtils.getUri(""));
            viewHolder.videoThumbnails.setVisibility(View.GONE);
            viewHolder.title.setText("");
            viewHolder.summary.setText("");
            viewHolder.commentCount.setVisibility(View.INVISIBLE);
            viewHolder.following.setVisibility(View.GONE);
            viewHolder.feedAuthor.setVisibility(View.GONE);
        } else {
            viewHolder.thumbnails.setImageURI(AppUtils.getUri(model.thumb));
            // The video marker shows when the channel is "video" or when is_video is set.
            if ("video".equals(model.channel) || model.is_video) {
                viewHolder.videoThumbnails.setVisibility(View.VISIBLE);
            } else {
                viewHolder.videoThumbnails.setVisibility(View.GONE);
            }
            // Items reported read by BaseApplication.isRead get the read colour for title and
            // summary, and unread items get the normal colours back.
            if (BaseApplication.isRead(model.id)) {
                viewHolder.title.setTextColor(resources
                        .getColor(R.color.isread));
                viewHolder.summary.setTextColor(resources
                        .getColor(R.color.isread));
            } else {
                viewHolder.title.setTextColor(resources
                        .getColor(R.color.itemtitle_news));
                viewHolder.summary.setTextColor(resources
                        .getColor(R.color.news_item_sub_title));
            }
            if (model.getTitle() != null) {
                viewHolder.title.setText(model.getTitle());
            } else {
                viewHolder.title.setText("");
            }

            // The comment count is shown only when show_comments is set and the total is above
            // zero. Both other cases remove it from the layout.
            if (model.show_comments) {
                if (model.getComments_total() > 0) {
                    viewHolder.commentCount.setText(context.getResources()
                            .getString(R.string.news_comment_count, model.getComments_total()));
                    viewHolder.commentCount.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.commentCount.setVisibility(View.GONE);
                }
            } else {
                viewHolder.commentCount.setVisibility(View.GONE);
            }

            // Old labels are removed first because the layout may hold labels from the item this
            // view showed before. The top label comes first and the custom label second, each
            // prefixed by the dot string.
            viewHolder.labelLayout.removeAllViews();
            if (model.isTop()) {
                TextView topTv = (TextView) LayoutInflater.from(context).inflate(R.layout.label_layout, null);
                topTv.setText(context.getString(R.string.dot) + context.getString(R.string.news_top));
                // top_color, and label_color below, must be strings that Color.parseColor accepts,
                // such as #RRGGBB.
                topTv.setTextColor(Color.parseColor(model.top_color));
                viewHolder.labelLayout.addView(topTv);
            }
            if (!TextUtils.isEmpty(model.label)) {
                TextView labelTv = (TextView) LayoutInflater.from(context).inflate(R.layout.label_layout, null);
                labelTv.setText(context.getString(R.string.dot) + model.label);
                labelTv.setTextColor(Color.parseColor(model.label_color));
                viewHolder.labelLayout.addView(labelTv);
            }
        }
    }

    /**
     * The title is capped through setLimitedText with a limit of 40. With fewer than two pictures
     * all three slots get an empty URI. With exactly two, the
     * third slot gets an empty URI.
     */
    private void setAlbumViewData(AlbumViewHolder viewHolder, NewsGsonModel model) {
        if (model == null) {
            viewHolder.albumCount.setText("");
            viewHolder.title.setText("");
            viewHolder.album1.setImageURI(AppUtils.getUri(""));
            viewHolder.album2.setImageURI(AppUtils.getUri(""));
            viewHolder.album3.setImageURI(AppUtils.getUri(""));
            viewHolder.commentCount.setVisibility(View.INVISIBLE);
            viewHolder.feedAuthor.setVisibility(View.GONE);
        } else {
            // The title is colored as read or unread on each bind.
            AppUtils.setLimitedText(context, viewHolder.title, model.title, 40);
            if (BaseApplication.isRead(model.id)) {
                viewHolder.title.setTextColor(resources.getColor(R.color.isread));
            } else {
                viewHolder.title.setTextColor(resources
                        .getColor(R.color.itemtitle_news));
            }
            // With a null album the count text is just the picture suffix, with no number in
            // front.
            viewHolder.albumCount.setText((model.album == null ? "" : String.valueOf(model.album.total)) + context
                    .getString(R.string.ln_pic));

            // A ratio of 1.33 gives each thumbnail a 4:3 shape, for example 240 px wide makes
            // about 180 px tall.
            viewHolder.album1.setAspectRatio(1.33f);
            viewHolder.album2.setAspectRatio(1.33f);
            viewHolder.album3.setAspectRatio(1.33f);
            if (model.album == null || model.album.pics == null ||
                    model.album.pics.length < 2) {
                viewHolder.album1.setImageURI(AppUtils.getUri(""));
                viewHolder.album2.setImageURI(AppUtils.getUri(""));
                viewHolder.album3.setImageURI(AppUtils.getUri(""));
            } else {
                viewHolder.album1.setImageURI(AppUtils.getUri(model.album.pics[0]));
                viewHolder.album2.setImageURI(AppUtils.getUri(model.album.pics[1]));
                viewHolder.album3.setImageURI(AppUtils.getUri(model.album.pics.length > 2 ? model.album.pics[2] : ""));
            }

            if (model.show_comments) {
                if (model.getComments_total() > 0) {
                    viewHolder.commentCount.setText(context.getResources()
                            .getString(R.string.news_comment_count, model.getComments_total()));
                    viewHolder.commentCount.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.commentCount.setVisibility(View.GONE);
                }
            } else {
                viewHolder.commentCount.setVisibility(View.GONE);
            }

            viewHolder.labelLayout.removeAllViews();
            if (model.isTop()) {
                TextView topTv = (TextView) LayoutInflater.from(context).inflate(R.layout.label_layout, null);
                topTv.setText(context.getString(R.string.dot) + context.getString(R.string.news_top));
                topTv.setTextColor(Color.parseColor(model.top_color));
                viewHolder.labelLayout.addView(topTv);
            }
            if (!TextUtils.isEmpty(model.label)) {
                TextView labelTv = (TextView) LayoutInflater.from(context).inflate(R.layout.label_layout, null);
                labelTv.setText(context.getString(R.string.dot) + model.label);
                labelTv.setTextColor(Color.parseColor(model.label_color));
                viewHolder.labelLayout.addView(labelTv);
            }
            if (viewHolder.labelLayout.getChildCount() == 0) {
                viewHolder.labelLayout.setVisibility(View.GONE);
            } else {
                viewHolder.labelLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null model hides the description, blanks the title and cover and hides the author and
     * comment count.
     */
    private void setCoverViewData(CoverViewHolder viewHolder, NewsGsonModel model) {
        if (model == null) {
            viewHolder.desc.setVisibility(View.GONE);
            viewHolder.title.setText("");
            viewHolder.cover.setImageURI(AppUtils.getUri(""));
            viewHolder.commentCount.setVisibility(View.INVISIBLE);
            viewHolder.feedAuthor.setVisibility(View.GONE);
        } else {
            // The title limit is 40 when the item has no label and 70 when it has one.
            AppUtils.setLimitedText(context, viewHolder.title, model.title, TextUtils.isEmpty(model.label) ? 40 : 70);
            if (BaseApplication.isRead(model.id)) {
                viewHolder.title.setTextColor(resources.getColor(R.color.isread));
                viewHolder.desc.setTextColor(resources
                        .getColor(R.color.isread));
            } else {
                viewHolder.title.setTextColor(resources
                        .getColor(R.color.itemtitle_news));
                viewHolder.desc.setTextColor(resources
                        .getColor(R.color.news_item_sub_title));
            }
            if (TextUtils.isEmpty(model.description)) {
                viewHolder.desc.setVisibility(View.GONE);
            } else {
                viewHolder.desc.setText(model.description);
                viewHolder.desc.setVisibility(View.VISIBLE);
            }
            // A ratio of 1 is set here, and then, when a cover picture exists, explicit layout
            // params make the height screen_width * 6 / 16. On a 1080 px wide screen that is 405
            // px.
            viewHolder.cover.setAspectRatio(1);
            if (model.cover == null || model.cover.pic == null) {
                return;
            } else {
                viewHolder.cover.setImageURI(AppUtils.getUri(model.cover.pic));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        screen_width * 6 / 16);
                viewHolder.cover.setLayoutParams(layoutParams);
            }

            if (model.show_comments) {
                if (model.getComments_total() > 0) {
                    viewHolder.commentCount.setText(context.getResources()
                            .getString(R.string.news_comment_count, model.getComments_total()));
                    viewHolder.commentCount.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.commentCount.setVisibility(View.GONE);
                }
            } else {
                viewHolder.commentCount.setVisibility(View.GONE);
            }

            viewHolder.labelLayout.removeAllViews();
            if (model.isTop()) {
                TextView topTv = (TextView) LayoutInflater.from(context).inflate(R.layout.label_layout, null);
                topTv.setText(context.getString(R.string.dot) + context.getString(R.string.news_top));
                topTv.setTextColor(Color.parseColor(model.top_color));
                viewHolder.labelLayout.addView(topTv);
            }
            if (!TextUtils.isEmpty(model.label)) {
                TextView labelTv = (TextView) LayoutInflater.from(context).inflate(R.layout.label_layout, null);
                labelTv.setText(context.getString(R.string.dot) + model.label);
                labelTv.setTextColor(Color.parseColor(model.label_color));
                viewHolder.labelLayout.addView(labelTv);
            }
            if (viewHolder.labelLayout.getChildCount() == 0) {
                viewHolder.labelLayout.setVisibility(View.GONE);
            } else {
                viewHolder.labelLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Draws a topic row from model.topic. A null model or a null topic blanks the row.
     */
    private void setCoterieViewData(CoterieViewHolder viewholder, NewsGsonModel model) {
        if (model != null && model.topic != null) {
            viewholder.title.setText(model.topic.content);
            if (BaseApplication.isRead(model.id)) {
                viewholder.title.setTextColor(resources
                        .getColor(R.color.isread));
                viewholder.desc.setTextColor(resources
                        .getColor(R.color.isread));
            } else {
                viewholder.title.setTextColor(resources
                        .getColor(R.color.itemtitle_news));
                viewholder.desc.setTextColor(resources
                        .getColor(R.color.news_item_sub_title));
            }
            // A missing author or group contributes an empty string, so the line can start or end
            // with just the grey middle text.
            String username = model.topic.author == null ? "" : model.topic.author.username;
            String title = model.topic.group == null ? "" : model.topic.group.title;
            // The line is HTML: the username, a grey fav_comment string, then the group title,
            // converted to styled text by Html.fromHtml.
            viewholder.desc.setText(Html.fromHtml(username + " <font color='#828282'>" + context.getString(R.string.fav_comment) + "</font> " + title));
            // This compares the username's drawn width with half the view's width in pixels.
            // Before the first layout the width is 0, and single-line mode stays off.
            // Otherwise a recycled row is set back to multiple lines.
            if (viewholder.desc.getWidth() > 0 && viewholder.desc.getPaint().measureText(username) > ((viewholder.desc.getWidth() / 2))) {
                viewholder.desc.setSingleLine(true);
                viewholder.desc.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            } else {
                viewholder.desc.setSingleLine(false);
                viewholder.desc.setEllipsize(null);
            }
            viewholder.thumbnails
                    .setImageURI(AppUtils.getUri(model.topic.thumb));
            if (model.show_comments) {
                if (model.getComments_total() > 0) {
                    viewholder.commentCount.setText(context.getResources()
                            .getString(R.string.news_comment_count, model.getComments_total()));
                    viewholder.commentCount.setVisibility(View.VISIBLE);
                } else {
                    viewholder.commentCount.setVisibility(View.GONE);
                }
            } else {
                // When comments are turned off for a topic, the count keeps its space as
                // INVISIBLE, unlike the other row types, which use GONE.
                viewholder.commentCount.setVisibility(View.INVISIBLE);
            }
        } else {
            viewholder.title.setText("");
            viewholder.desc.setText("");
            viewholder.thumbnails.setImageURI(AppUtils.getUri(""));
            viewholder.commentCount.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The model is passed through unchanged, null included, and the gallery view handles the rest.
     */
    private void setGifViewData(GifViewHolder viewHolder, NewsGsonModel model) {
        viewHolder.gifGallery.setData(model);
    }

    private void setupFeedAuthorView(TextView feedAuthor, NewsGsonModel model) {
        if ("feed".equals(model.channel) && model.author != null && !TextUtils.isEmpty(model.author.name) && TextUtils.isEmpty(model.description)) {
            feedAuthor.setText(model.author.name);
            feedAuthor.setVisibility(View.VISIBLE);
        } else {
            feedAuthor.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        // A gallery leaving the screen is paused as it goes to the recycler.
        if (view instanceof NewsHeadGalleryView) {
            ((NewsHeadGalleryView) view).onHide();
        } else if (view.getTag() != null && !(view.getTag() instanceof BaseViewHolder)) {
        }
    }

    /**
     * Replaces matchMap with the new list split into pairs, skipping null entries. For example [a,
     * null, b, c, d, e] becomes [[a, b], [c, d], [e]]. It then refreshes the match container right
     * away, with no list refresh needed. A null or empty input clears existing groups and
     * refreshes only if there were any.
     */
    public void setMatchMap(List<MatchEntity> match) {
        if (match != null && match.size() > 0) {
            List<MatchEntity> game = new ArrayList<MatchEntity>();
            this.matchMap.clear();
            // Group the matches in pairs
            for (int i = 0; i < match.size(); i++) {
                MatchEntity vo = match.get(i);
                if (vo != null) {
                    game.add(vo);
                    if (game.size() == 2) {
                        this.matchMap.add(game);
                        game = new ArrayList<MatchEntity>();
                    }
                }
            }
            // An odd count leaves one entity over, which is stored as a group of one.
            if (game.size() > 0) {
                this.matchMap.add(game);
            }
            updateMatchView();
        } else {
            if (!matchMap.isEmpty()) {
                this.matchMap.clear();
                updateMatchView();
            }
        }
    }

    /**
     * Empties the list in place, so any caller holding the list from getData sees it empty.
     * Nothing is redrawn until the caller refreshes the list.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    /**
     * Appends to the end of data, creating the list on first use. The caller must call
     * notifyDataSetChanged afterwards for the list to show the new rows.
     */
    public void addDatas(List<NewsGsonModel> datas) {
        if (data == null) {
            data = new ArrayList<NewsGsonModel>();
        }
        data.addAll(datas);
    }

    /**
     * Replaces the contents of the existing list instead of swapping the reference, so getData
     * results stay the same object.
     */
    public void clearAndAddDatas(List<NewsGsonModel> datas) {
        clearData();
        if (data == null) {
            data = new ArrayList<NewsGsonModel>();
        }
        data.addAll(datas);
    }

    /**
     * Copies the given items into the adapter's own list. The gallery picks them up only once it
     * is rebuilt, which happens after notifyDataSetChanged drops the cached one.
     */
    public void setHeadlineList(List<NewsGsonModel> headlineList) {

        if (listHeadlines == null) {
            listHeadlines =
                    new ArrayList<NewsGsonModel>();
        } else {
            listHeadlines.clear();
        }
        listHeadlines.addAll(headlineList);
    }

    /**
     * Opens the match detail screen for one entity.
     */
    class GameClick implements View.OnClickListener {
        MatchEntity entity;

        public GameClick(MatchEntity entity) {
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            // Both branches start the same detail screen. Only entities whose relate_type is not
            // "program" also record the analytics click event.
            if ("program".equals(entity.relate_type)) {
                Intent intent = TournamentDetailActivity.getIntent(context, entity);
                context.startActivity(intent);
            } else {
                Intent intent = TournamentDetailActivity.getIntent(context, entity);
                context.startActivity(intent);
                MobclickAgent.onEvent(BaseApplication.getAppContext(), "main_headline_matchmodule_click");
            }
        }
    }

    public List<NewsGsonModel> getListHeadlines() {
        return listHeadlines;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it by the caller show up in
     * the gallery slot.
     */
    public void setListHeadlines(
            List<NewsGsonModel> listHeadlines) {
        this.listHeadlines = listHeadlines;
    }


    public List<NewsGsonModel> getData() {
        return data;
    }

    /**
     * True when at least one match group is stored.
     */
    public boolean hasMatchs() {
        return matchMap != null && !matchMap.isEmpty();
    }

    /**
     * Merges live updates into the stored groups. For each incoming entity, the first group whose
     * indexOf finds an equal entry has that entry's scores and playing time overwritten, and the
     * list is refreshed once if anything matched. For example, with groups [[a, b], [c]] and an
     * update equal to c, only c changes. Equality comes from the entity's equals method.
     */
    public void updateMatchMap(List<MatchEntity> mapList) {
        boolean change = false;
        if (mapList != null && mapList.size() > 0 && matchMap != null && !matchMap.isEmpty()) {
            for (int k = 0; k < mapList.size(); k++) {
                for (int i = 0; i < matchMap.size(); i++) {
                    int s = matchMap.get(i).indexOf(mapList.get(k));
                    if (s == -1) {
                        continue;
                    }
                    change = true;
                    matchMap.get(i).get(s).setFs_A(mapList.get(k).getFs_A());
                    matchMap.get(i).get(s).setFs_B(mapList.get(k).getFs_B());
                    matchMap.get(i).get(s).setPlaying_time(mapList.get(k).getPlaying_time());
                    // Once a match is found the search stops, so an entity that appears in two
                    // groups is only updated in the first.
                    break;
                }
            }
            if (change) {
                notifyDataSetChanged();
            }
        } else {
            // A null or empty update, or no stored groups, clears any stored groups and refreshes
            // the list, which also rebuilds the gallery.
            if (!matchMap.isEmpty()) {
                matchMap.clear();
                notifyDataSetChanged();
            }
        }
    }
}
