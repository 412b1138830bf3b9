/*
 * Supplies a ListView with news rows in eight layouts, choosing each row's layout from flags on
 * its NewsGsonModel. getView fetches the model through getItem and inflates a row through newView
 * only when no tagged recycled view is passed in. It may report an ad view event, then calls
 * bindView, which hands the row's holder to one set...ViewData method that fills its views.
 * getItemViewType(NewsGsonModel) is the one dispatch used by getItemViewType(int), newView and
 * bindView, so the holder a row was built with always matches the holder it is bound with. Items
 * arrive through addDatas or clearAndAddDatas; the cache flag, tab id and fragment visibility
 * control ad reporting.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.NewsGifGalleryView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CommonNewsAdapter extends BaseAdapter implements AbsListView.RecyclerListener {
    private static final String TAG = "CommonNewsAdapter";
    /**
     * Null until the first addDatas or clearAndAddDatas call; getCount and getItem treat a null
     * list as empty.
     */
    private List<NewsGsonModel> data;
    /**
     * While true, getView skips ad view reporting; set through setCacheShowing.
     */
    private boolean mIsCacheShowing = false;
    /**
     * Ad views are reported only while this fragment is non-null and its getUserVisibleHint() is
     * true.
     */
    private Fragment mFragment;
    Context context;
    /**
     * Screen width in pixels, read once in the constructor; setCoverViewData derives the cover
     * height from it.
     */
    private int screen_width;
    /**
     * Sent as a string in the ad report so the event carries the tab it was shown in.
     */
    private long mTabId;

    private Resources resources;

    public CommonNewsAdapter(Context context, Fragment fragment) {
        this.context = context;
        mFragment = fragment;
        resources = context.getResources();
        // The width is captured once, so a later rotation does not change cover heights computed
        // from it.
        screen_width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getWidth();
    }

    /**
     * Nothing is released when a row moves to the scrap heap; the row keeps its holder and content
     * until it is bound again.
     */
    @Override
    public void onMovedToScrapHeap(View view) {

    }

    public void setCacheShowing(boolean isCacheShowing) {
        mIsCacheShowing = isCacheShowing;
    }

    public void setTabId(long tabId) {
        mTabId = tabId;
    }

    public void cleanMemory() {

    }

    /**
     * Fills a plain news row. info is never null in practice, because getItemViewType maps a null
     * item to this child type. The null branch still resets each view a recycled row could be
     * showing from its earlier item.
     */
    private void setChildViewData(BaseNewsHolder holder, NewsGsonModel info) {
        if (null == info) {
            holder.thumbnail.setImageURI(AppUtils.toImageUri(""));
            holder.videoThumbnail.setVisibility(View.GONE);
            holder.title.setText("");
            holder.summary.setText("");
            holder.commentCount.setVisibility(View.INVISIBLE);
            holder.feedAuthor.setVisibility(View.GONE);
        } else {
            String thumb = info.thumb;
            if (!TextUtils.isEmpty(thumb)) {
                // A relative thumb path gets the fixed image host prefix; a value starting with
                // "http" is used as is, and an empty or null thumb is passed through unchanged.
                if (!thumb.startsWith("http"))
                    thumb = "http://img-static.example/" + thumb;
            }
            holder.thumbnail.setImageURI(AppUtils.toImageUri(thumb));
            // The video overlay shows when the channel is "video" or is_video is set; the GONE
            // branch matters because a recycled row may still show the overlay.
            if ("video".equals(info.channel) || info.is_video) {
                holder.videoThumbnail.setVisibility(View.VISIBLE);
            } else {
                holder.videoThumbnail.setVisibility(View.GONE);
            }
            // Both branches set colors because a recycled row keeps the colors from its previous
            // bind. Read state comes from BaseApplication.isRead(info.id).
            if (BaseApplication.isRead(info.id)) {
                holder.title.setTextColor(resources.getColor(R.color.isread));
                holder.summary.setTextColor(resources.getColor(R.color.isread));
            } else {
                holder.title.setTextColor(resources.getColor(R.color.itemtitle_news));
                holder.summary.setTextColor(resources.getColor(R.color.news_item_sub_title));
            }
            // A null title is shown as empty text so an old title is not left in a reused row.
            String title = info.getTitle();
            if (null != title) {
                holder.title.setText(info.getTitle());
            } else {
                holder.title.setText("");
            }
            // The comment count has three states: show_comments false gives INVISIBLE, which keeps
            // the space; a total of 0 gives GONE; a total above 0, for example 12, shows
            // news_comment_count formatted with 12.
            if (info.show_comments) {
                if (info.getComments_total() > 0) {
                    holder.commentCount.setText(context.getResources().getString(R.string.news_comment_count,
                            info.getComments_total()));
                    holder.commentCount.setVisibility(View.VISIBLE);
                } else {
                    holder.commentCount.setVisibility(View.GONE);
                }
            } else {
                holder.commentCount.setVisibility(View.INVISIBLE);
            }
            // Labels are rebuilt on every bind; without this removal a recycled row would pile up
            // labels from each earlier item.
            holder.labelLayout.removeAllViews();
            if (info.isTop()) {
                // The label is inflated with no parent, so the root layout attributes of
                // label_layout are not applied when it is added.
                TextView textView3 = (TextView) LayoutInflater.from(context).inflate(R.layout.label_layout, null);
                textView3.setText(context.getString(R.string.dot) + context.getString(R.string.news_top));
                // top_color must be a string Color.parseColor accepts, such as "#RRGGBB";
                // otherwise parseColor throws and the bind fails.
                textView3.setTextColor(Color.parseColor(info.top_color));
                holder.labelLayout.addView(textView3);
            }
            // A non-empty label is added after the top marker, so a top item with a label shows
            // two dot-prefixed labels in that order.
            if (!TextUtils.isEmpty(info.label)) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.label_layout, null);
                textView.setText(context.getString(R.string.dot) + info.label);
                textView.setTextColor(Color.parseColor(info.label_color));
                holder.labelLayout.addView(textView);
            }
        }
    }

    /**
     * Hands the whole model to the gallery view. info is non-null here because a null item is
     * routed to the child type.
     */
    private void setGifViewData(GifGalleryHolder holder, NewsGsonModel info) {
        holder.gifGallery.setData(info);
    }

    /**
     * Fills an album row: title, picture count, up to three thumbnails, comment count and feed
     * author.
     */
    private void setAlbumViewData(AlbumHolder holder, NewsGsonModel info) {

        if (null == info) {
            holder.albumCount.setText("");
            holder.title.setText("");
            holder.picture1.setImageURI(AppUtils.toImageUri(""));
            holder.picture2.setImageURI(AppUtils.toImageUri(""));
            holder.picture3.setImageURI(AppUtils.toImageUri(""));
            holder.commentCount.setVisibility(View.INVISIBLE);
            holder.feedAuthor.setVisibility(View.GONE);
        } else {

            holder.title.setText(info.title);
            if (BaseApplication.isRead(info.id)) {
                holder.title.setTextColor(resources.getColor(R.color.isread));
            } else {
                holder.title.setTextColor(resources.getColor(R.color.black));
            }
            // For example, album.total 8 shows "8" followed by the ln_pic string; a null album
            // shows empty text.
            holder.albumCount.setText(info.album == null ? "" : info.album.total + context.getString(R.string.ln_pic));
            // Fresco aspect ratio is width divided by height, so each thumbnail is about 4:3.
            holder.picture1.setAspectRatio(1.33f);
            holder.picture2.setAspectRatio(1.33f);
            holder.picture3.setAspectRatio(1.33f);
            // Fewer than two pictures clears all three slots. With exactly two pictures the third
            // slot is cleared. With three or more, the first three are shown.
            if (info.album == null || info.album.pics == null || info.album.pics.length < 2) {
                holder.picture1.setImageURI(AppUtils.toImageUri(""));
                holder.picture2.setImageURI(AppUtils.toImageUri(""));
                holder.picture3.setImageURI(AppUtils.toImageUri(""));
            } else {
                holder.picture1.setImageURI(AppUtils.toImageUri(info.album.pics[0]));
                holder.picture2.setImageURI(AppUtils.toImageUri(info.album.pics[1]));
                holder.picture3.setImageURI(AppUtils.toImageUri(info.album.pics.length > 2 ? info.album.pics[2] : ""));
            }
            if (info.show_comments) {
                if (info.getComments_total() > 0) {
                    holder.commentCount.setText(context.getResources().getString(R.string.news_comment_count,
                            info.getComments_total()));
                    holder.commentCount.setVisibility(View.VISIBLE);
                } else {
                    holder.commentCount.setVisibility(View.GONE);
                }
            } else {
                holder.commentCount.setVisibility(View.INVISIBLE);
            }
            // Album, cover and child rows all have a feedAuthor view, but only album and cover
            // rows fill it through this helper.
            setupFeedAuthorView(holder.feedAuthor, info);
        }

    }

    /**
     * Fills a cover row: a full-width image whose height is a fixed fraction of the screen width,
     * plus title, description, comment count and feed author.
     */
    private void setCoverViewData(CoverHolder holder, NewsGsonModel info) {
        if (info == null) {
            holder.description.setVisibility(View.GONE);
            holder.title.setText("");
            holder.cover.setImageURI(AppUtils.toImageUri(""));
            holder.commentCount.setVisibility(View.INVISIBLE);
            holder.feedAuthor.setVisibility(View.GONE);
        } else {
            holder.title.setText(info.title);
            if (BaseApplication.isRead(info.id)) {
                holder.title.setTextColor(resources.getColor(R.color.isread));
                holder.description.setTextColor(resources.getColor(R.color.isread));
            } else {
                holder.title.setTextColor(resources.getColor(R.color.black));
                holder.description.setTextColor(resources.getColor(R.color.news_item_sub_title));
            }
            // An empty description hides the line, so the title and image take the space.
            if (TextUtils.isEmpty(info.description)) {
                holder.description.setVisibility(View.GONE);
            } else {
                holder.description.setText(info.description);
                holder.description.setVisibility(View.VISIBLE);
            }
            // The square ratio is set first; the explicit height set below then fixes the cover's
            // size.
            holder.cover.setAspectRatio(1);
            if (info.cover == null || info.cover.pic == null)
                holder.cover.setImageURI(AppUtils.toImageUri(""));
            else
                holder.cover.setImageURI(AppUtils.toImageUri(info.cover.pic));
            // The height is screen_width * 6 / 16 in integer math; for example, a 1080 px screen
            // gives 405 px. FrameLayout.LayoutParams assumes the cover's parent is a FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    screen_width * 6 / 16);
            holder.cover.setLayoutParams(params);
            if (info.show_comments) {
                if (info.getComments_total() > 0) {
                    holder.commentCount.setText(context.getResources().getString(R.string.news_comment_count,
                            info.getComments_total()));
                    holder.commentCount.setVisibility(View.VISIBLE);
                } else {
                    holder.commentCount.setVisibility(View.GONE);
                }
            } else {
                holder.commentCount.setVisibility(View.INVISIBLE);
            }
            setupFeedAuthorView(holder.feedAuthor, info);
        }

    }

    /**
     * Shows the author name only for "feed" channel items that have a non-empty author name and no
     * description; in every other case the view is GONE. For example, a feed item with a
     * description hides the author.
     */
    private void setupFeedAuthorView(TextView v, NewsGsonModel info) {
        if ("feed".equals(info.channel) && info.author != null && !TextUtils.isEmpty(info.author.name)
                && TextUtils.isEmpty(info.description)) {
            v.setText(info.author.name);
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a topic row. Both info and info.topic are required; without either, the row is
     * cleared.
     */
    private void setCoterieViewData(CoterieHolder holder, NewsGsonModel info) {

        if (info != null && info.topic != null) {
            holder.title.setText(info.topic.content);
            if (BaseApplication.isRead(info.id)) {
                holder.title.setTextColor(resources.getColor(R.color.isread));
                holder.description.setTextColor(resources.getColor(R.color.isread));
            } else {
                holder.title.setTextColor(resources.getColor(R.color.itemtitle_news));
                holder.description.setTextColor(resources.getColor(R.color.news_item_sub_title));
            }

            // The username and group title default to empty only when the author or group object
            // is missing.
            String userName = "";
            if (info.topic.author != null) {
                userName = info.topic.author.username;
            }

            String topicName = "";
            if (info.topic.group != null) {
                topicName = info.topic.group.title;
            }
            // The description is HTML: the username, the fav_comment text in grey, then the group
            // title, separated by spaces and rendered through Html.fromHtml.
            String newComment = "<font color='#828282'>" + context.getString(R.string.fav_comment) + "</font>";
            String source = userName + " " + newComment + " " + topicName;
            holder.description.setText(Html.fromHtml(source));

            // The topic thumb is parsed directly with Uri.parse and gets no host prefix, unlike
            // thumbs on child and specials rows.
            holder.thumbnail.setImageURI(info.topic.thumb == null ? AppUtils.toImageUri("") : Uri.parse(info.topic.thumb));
            // Unlike the other row types, this shows the count even when the total is 0.
            if (info.show_comments) {
                holder.commentCount
                        .setText(context.getResources().getString(R.string.news_comment_count, info.getComments_total()));
                holder.commentCount.setVisibility(View.VISIBLE);
            } else {
                holder.commentCount.setVisibility(View.INVISIBLE);
            }
            if (TextUtils.isEmpty(info.label)) {
                holder.label.setVisibility(View.GONE);
            } else {
                holder.label.setText(info.label);
                holder.label.setVisibility(View.VISIBLE);
                AppUtils.applyLabelColor(context, holder.label, info.label_color, false);
            }
        } else {
            holder.title.setText("");
            holder.description.setText("");
            holder.thumbnail.setImageURI(AppUtils.toImageUri(""));
            holder.commentCount.setVisibility(View.INVISIBLE);
            holder.label.setVisibility(View.GONE);
        }
    }

    /**
     * Fills a specials row, used for scover and ccover items: a 2:1 banner image with a shadow
     * overlay, a title and an optional subtitle.
     */
    private void setScoterieViewData(SpecialsHolder holder, NewsGsonModel info) {

        if (info == null) {
            holder.title.setText("");
            holder.subTitle.setVisibility(View.GONE);
            holder.icon.setImageURI(AppUtils.toImageUri(""));
        } else {
            holder.title.setText(info.title);
            // Visibility follows the description, but the text is set in both cases, so a hidden
            // subtitle may hold an empty string.
            holder.subTitle.setVisibility(TextUtils.isEmpty(info.description) ? View.GONE : View.VISIBLE);
            holder.subTitle.setText(info.description);
            holder.icon.setLayoutParams(holder.icon.getLayoutParams());
            String thumb = info.thumb;
            if (!TextUtils.isEmpty(thumb)) {
                // Same relative-path handling as child rows: only non-empty thumbs that do not
                // start with "http" get the host prefix.
                if (!thumb.startsWith("http"))
                    thumb = "http://img-static.example/" + thumb;
            }
            holder.icon.setAspectRatio(2);
            // The focus point is the horizontal center of the image's top edge, in Fresco's 0-to-1
            // image coordinates; it takes effect when the hierarchy uses focus-crop scaling.
            PointF p = new PointF(0.5f, 0);
            holder.icon.getHierarchy().setActualImageFocusPoint(p);
            holder.icon.setImageURI(AppUtils.toImageUri(thumb));
            // The shadow uses the same 2:1 ratio so the overlay matches the banner's size.
            holder.shadow.setAspectRatio(2);
        }
    }

    /**
     * The type values are 0 through 7 and must stay below getViewTypeCount(), because ListView
     * keeps a separate recycler bin for each type value.
     */
    private static final int ITEM_VIEW_TYPE_CHILD = 0;
    private static final int ITEM_VIEW_TYPE_COVER = 2;
    private static final int ITEM_VIEW_TYPE_ALBUM = 1;
    private static final int ITEM_VIEW_TYPE_COVER_COVER = 3;
    private static final int ITEM_VIEW_TYPE_SPECIALS_COVER = 4;
    private static final int ITEM_VIEW_TYPE_GIF = 5;
    private static final int ITEM_VIEW_TYPE_HOT_DATE = 6;
    private static final int ITEM_VIEW_ADD_FEED = 7;

    @Override
    public int getCount() {
        return (null == data || data.isEmpty()) ? 0 : data.size();
    }

    @Override
    public NewsGsonModel getItem(int position) {
        // A position past the end returns null instead of throwing. For example, with 3 items,
        // position 3 gives 2 < 3, so the result is null.
        return (null == data || data.size() - 1 < position) ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsGsonModel newsInfo = getItem(position);
        // ListView passes only convertViews of the same view type, so a tagged view already
        // carries the right holder. Only a missing view, or one without a holder tag, is inflated
        // again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = newView(context, parent, newsInfo);
        }
        // The ad event fires on every getView for an ad row while all conditions hold, so
        // scrolling the row back into view reports it again.
        if (!mIsCacheShowing && newsInfo != null && newsInfo.isAd && mFragment != null
                && mFragment.getUserVisibleHint()) {
            AppService.reportAdEvent(context, String.valueOf(newsInfo.getAd_id()), "tab",
                    String.valueOf(newsInfo.getPosition()), String.valueOf(mTabId), "view");
        }
        bindView(convertView, newsInfo);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than the largest type value, 7, so that every type has a recycler bin.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        NewsGsonModel newsInfo = getItem(position);
        return getItemViewType(newsInfo);
    }

    /**
     * The first matching flag wins in this order. For example, an item that is both album and
     * cover is treated as album. itemType 7 is checked last, and a null item or one with no
     * matching flag gets the child type.
     */
    public int getItemViewType(NewsGsonModel newsInfo) {
        int viewType = ITEM_VIEW_TYPE_CHILD;
        if (newsInfo != null) {
            if (newsInfo.isAlbum()) {
                viewType = ITEM_VIEW_TYPE_ALBUM;
            } else if (newsInfo.isCover()) {
                viewType = ITEM_VIEW_TYPE_COVER;
            } else if (newsInfo.isTopic()) {
                viewType = ITEM_VIEW_TYPE_COVER_COVER;
            } else if (newsInfo.isScover() || newsInfo.isCcover()) {
                viewType = ITEM_VIEW_TYPE_SPECIALS_COVER;
            } else if (newsInfo.isGifGallery()) {
                viewType = ITEM_VIEW_TYPE_GIF;
            } else if (newsInfo.isHotDate()) {
                viewType = ITEM_VIEW_TYPE_HOT_DATE;
            } else if (newsInfo.itemType == 7) {
                viewType = ITEM_VIEW_ADD_FEED;
            }
        }
        return viewType;
    }

    /**
     * Builds a row for the item's type and tags it with its holder. Most layouts are inflated
     * without a parent; the hot date row uses the parent with attachToRoot false so its root
     * layout params are kept.
     */
    public View newView(Context context, ViewGroup parent, NewsGsonModel newsInfo) {
        View view = null;
        switch (getItemViewType(newsInfo)) {
        case ITEM_VIEW_TYPE_CHILD:
            view = LayoutInflater.from(context).inflate(R.layout.item_base_news, null);
            view.setTag(new BaseNewsHolder(view));
            break;
        case ITEM_VIEW_TYPE_COVER:
            view = LayoutInflater.from(context).inflate(R.layout.item_cover_news, null);
            view.setTag(new CoverHolder(view));
            break;
        case ITEM_VIEW_TYPE_ALBUM:
            view = LayoutInflater.from(context).inflate(R.layout.item_album_news, null);
            view.setTag(new AlbumHolder(view));
            break;
        case ITEM_VIEW_TYPE_COVER_COVER:
            view = LayoutInflater.from(context).inflate(R.layout.item_coterie_news, null);
            view.setTag(new CoterieHolder(view));
            break;
        case ITEM_VIEW_TYPE_SPECIALS_COVER:
            view = LayoutInflater.from(context).inflate(R.layout.item_news_specials, null);
            view.setTag(new SpecialsHolder(view));
            break;
        case ITEM_VIEW_TYPE_GIF:
            view = LayoutInflater.from(context).inflate(R.layout.item_news_gif_gallery, null);
            view.setTag(new GifGalleryHolder(view));
            break;
        case ITEM_VIEW_TYPE_HOT_DATE:
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_news_date, parent, false);
            view.setTag(new HotDateHolder(view));
            break;
        case 7:
            view = LayoutInflater.from(context).inflate(R.layout.item_news_addfeed, null);
            view.setTag(new AddFeedHolder(view));
            break;
        }
        return view;
    }

    /**
     * Each branch casts the tag to the holder that newView created for the same type; a view of
     * another type here would throw ClassCastException.
     */
    public void bindView(View view, NewsGsonModel newsInfo) {
        switch (getItemViewType(newsInfo)) {
        case ITEM_VIEW_TYPE_CHILD:
            setChildViewData((BaseNewsHolder) view.getTag(), newsInfo);
            break;
        case ITEM_VIEW_TYPE_COVER:
            setCoverViewData((CoverHolder) view.getTag(), newsInfo);
            break;
        case ITEM_VIEW_TYPE_ALBUM:
            setAlbumViewData((AlbumHolder) view.getTag(), newsInfo);
            break;
        case ITEM_VIEW_TYPE_COVER_COVER:
            setCoterieViewData((CoterieHolder) view.getTag(), newsInfo);
            break;
        case ITEM_VIEW_TYPE_SPECIALS_COVER:
            setScoterieViewData((SpecialsHolder) view.getTag(), newsInfo);
            break;
        case ITEM_VIEW_TYPE_GIF:
            setGifViewData((GifGalleryHolder) view.getTag(), newsInfo);
            break;
        case ITEM_VIEW_TYPE_HOT_DATE:
            setHotDate((HotDateHolder) view.getTag(), newsInfo);
            break;
        }

    }

    /**
     * Shows hotDate, or empty text when the item or its date is missing, so a reused row shows no
     * stale date.
     */
    private void setHotDate(HotDateHolder holder, NewsGsonModel newsInfo) {
        if (newsInfo == null || TextUtils.isEmpty(newsInfo.hotDate)) {
            holder.dateView.setText("");
            return;
        }
        holder.dateView.setText(newsInfo.hotDate);
    }

    /**
     * The inflated root of item_hot_news_date is the TextView itself, so the view is cast directly
     * instead of looked up.
     */
    private static class HotDateHolder {

        TextView dateView;

        HotDateHolder(View view) {
            this.dateView = (TextView) view;
        }
    }

    static class GifGalleryHolder {

        NewsGifGalleryView gifGallery;

        GifGalleryHolder(View view) {
            gifGallery = (NewsGifGalleryView) view.findViewById(R.id.view_gif_gallery);
        }
    }

    static class SpecialsHolder {

        SimpleDraweeView icon;
        TextView subTitle;
        TextView title;
        SimpleDraweeView shadow;

        SpecialsHolder(View view) {
            icon = (SimpleDraweeView) view.findViewById(R.id.icon);
            subTitle = (TextView) view.findViewById(R.id.sub_title);
            title = (TextView) view.findViewById(R.id.title);
            shadow = (SimpleDraweeView) view.findViewById(R.id.shadow);
        }
    }

    static class CoterieHolder {

        SimpleDraweeView thumbnail;
        TextView title;
        TextView description;
        TextView commentCount;
        TextView label;

        CoterieHolder(View view) {
            thumbnail = (SimpleDraweeView) view.findViewById(R.id.news_item_thumbnails);
            title = (TextView) view.findViewById(R.id.news_item_title);
            description = (TextView) view.findViewById(R.id.news_desc);
            commentCount = (TextView) view.findViewById(R.id.comment_item_count);
            label = (TextView) view.findViewById(R.id.news_item_label);
        }
    }

    /**
     * Holds no views. It only gives type 7 rows a non-null tag, so getView reuses them instead of
     * inflating again.
     */
    static class AddFeedHolder {

        AddFeedHolder(View view) {
        }
    }

    /**
     * Caches the child row's views once per inflated row so each bind skips findViewById.
     */
    static class BaseNewsHolder {

        SimpleDraweeView thumbnail;
        ImageView videoThumbnail;
        TextView title;
        TextView summary;
        TextView commentCount;
        TextView feedAuthor;
        LinearLayout labelLayout;

        BaseNewsHolder(View view) {
            thumbnail = (SimpleDraweeView) view.findViewById(R.id.news_item_thumbnails);
            videoThumbnail = (ImageView) view.findViewById(R.id.video_item_video_thumbnails);
            title = (TextView) view.findViewById(R.id.news_item_title);
            summary = (TextView) view.findViewById(R.id.news_item_summary);
            commentCount = (TextView) view.findViewById(R.id.comment_item_count);
            feedAuthor = (TextView) view.findViewById(R.id.news_feed_author);
            labelLayout = (LinearLayout) view.findViewById(R.id.label_layout);
        }
    }

    static class CoverHolder {

        TextView title;
        SimpleDraweeView cover;
        TextView description;
        TextView commentCount;
        TextView feedAuthor;

        CoverHolder(View view) {
            title = (TextView) view.findViewById(R.id.news_item_title);
            cover = (SimpleDraweeView) view.findViewById(R.id.news_cover);
            description = (TextView) view.findViewById(R.id.news_desc);
            commentCount = (TextView) view.findViewById(R.id.comment_item_count);
            feedAuthor = (TextView) view.findViewById(R.id.news_feed_author);
        }
    }

    static class AlbumHolder {

        TextView title;
        TextView albumCount;
        SimpleDraweeView picture1;
        SimpleDraweeView picture2;
        SimpleDraweeView picture3;
        TextView commentCount;
        TextView feedAuthor;

        AlbumHolder(View view) {
            this.title = (TextView) view.findViewById(R.id.news_item_title);
            this.albumCount = (TextView) view.findViewById(R.id.album_count);
            this.picture1 = (SimpleDraweeView) view.findViewById(R.id.news_album1);
            this.picture2 = (SimpleDraweeView) view.findViewById(R.id.news_album2);
            this.picture3 = (SimpleDraweeView) view.findViewById(R.id.news_album3);
            this.commentCount = (TextView) view.findViewById(R.id.comment_item_count);
            this.feedAuthor = (TextView) view.findViewById(R.id.news_feed_author);
        }

    }

    /**
     * Empties the list but keeps the same instance. None of the data methods call
     * notifyDataSetChanged, so the caller must do it.
     */
    public void clearData() {
        if (data != null) {
            data.clear();
        }
    }

    /**
     * Appends to the end, creating the list on first use. A null argument makes addAll throw
     * NullPointerException.
     */
    public void addDatas(List<NewsGsonModel> list) {
        if (data == null) {
            data = new ArrayList<NewsGsonModel>();
        }
        data.addAll(list);
    }

    /**
     * Returns the adapter's own list, so changes the caller makes to it change what the adapter
     * shows.
     */
    public List<NewsGsonModel> getData() {
        return data;
    }

    /**
     * Replaces the contents in place: clears the list, creates it if it never existed, then
     * appends datas.
     */
    public void clearAndAddDatas(List<NewsGsonModel> datas) {
        clearData();
        if (data == null) {
            data = new ArrayList<NewsGsonModel>();
        }
        data.addAll(datas);
    }
}
