/*
 * Feeds a list view with a mixed news feed, where each NewsGsonModel row is shown with one of ten
 * layouts. getItemViewType maps each model to a type number from 0 to 9, and getView,
 * isNeedNewView, newView and bindView all branch on that same number. Each layout gets a static
 * holder class that caches its child views and is stored as the row view's tag. A recycled row is
 * reused only when its tag is the holder class for the new row's type. The matching set...ViewData
 * method then writes the model into the holder, resetting visibility and colors on each bind
 * because recycled rows keep whatever the previous item left.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.view.NewsGifGalleryView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current rows and the screen width read once at construction. The width sizes cover
 * images in setCoverViewData.
 */
public class FeedNewsListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts empty so getCount returns 0 before setList is called. setList swaps in the caller's
     * list reference, so that list is the one the adapter reads from afterwards.
     */
    private List<NewsGsonModel> list = new ArrayList<>();
    /**
     * Width in pixels of the default display, read only in the constructor. A later size change is
     * not picked up by this adapter instance.
     */
    private int screenWidth;

    public FeedNewsListAdapter(Context mContext) {
        this.context = mContext;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Display.getWidth is the older whole-display width API, so the value is the full screen
        // width rather than the list's own width.
        screenWidth = display.getWidth(); //屏幕的宽度
    }

    public List<NewsGsonModel> getList() {
        return list;
    }

    /**
     * Stores the given list itself and asks the list view to redraw. A caller that later changes
     * this list must call notifyDataSetChanged again for the change to show.
     */
    public void setList(List<NewsGsonModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Must be greater than every value getItemViewType can return. The mapping below yields 0
        // through 9, so 10 types are declared.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(list.get(position));
    }

    /**
     * Chooses the layout type by checking flags in a fixed order. Album wins over cover, cover
     * over topic, and topic over GIF gallery, so a model with several flags set gets the first
     * match. If no flag is set, the model's itemType field decides: 0, 1, 2, 8 and 9 pass through
     * unchanged, and any other value falls to 3, the plain news row. For example, itemType 5 with
     * no flags gives 3, not the cover type 5.
     */
    public int getItemViewType(NewsGsonModel newsModel) {
        int itemType;
        if (newsModel.isAlbum()) {
            itemType = 4;
        } else if (newsModel.isCover()) {
            itemType = 5;
        } else if (newsModel.isTopic()) {
            itemType = 6;
        } else if (newsModel.isGifGallery()) {
            itemType = 7;
        } else {
            // Only these five field values are kept as is. The type numbers 4 to 7 can be reached
            // only through the flags above, never through the field.
            switch (newsModel.itemType) {
                case 8:
                    itemType = 8;
                    break;
                case 0:
                    itemType = 0;
                    break;
                case 1:
                    itemType = 1;
                    break;
                case 2:
                    itemType = 2;
                    break;
                case 9:
                    itemType = 9;
                    break;
                default:
                    itemType = 3;
                    break;
            }
        }

        return itemType;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    @Override
    public NewsGsonModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are only stable while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsGsonModel item = getItem(position);
        // The list view normally passes back a row of the same type, but the tag check also guards
        // against a null view or a view without a holder tag.
        if (isNeedNewView(convertView, getItemViewType(item))) {
            convertView = newView(context, item);
        }
        bindView(convertView, item);
        return convertView;
    }

    /**
     * Returns false only when the view's tag is the holder class for the given type. A null view,
     * a missing tag, or a tag of any other holder class means a fresh view is needed.
     */
    private boolean isNeedNewView(View view, int type) {
        if (view != null && view.getTag() != null) {
            Object tag = view.getTag();
            switch (type) {
                case 0:
                    return !(tag instanceof TitleViewHolder);
                case 1:
                    return !(tag instanceof HotTodayViewHolder);
                case 2:
                    return !(tag instanceof FollowViewHolder);
                case 3:
                    return !(tag instanceof ChildNewsViewHolder);
                case 4:
                    return !(tag instanceof AlbumNewsViewHolder);
                case 5:
                    return !(tag instanceof CoverNewsViewHolder);
                case 6:
                    return !(tag instanceof CoterieNewsViewHolder);
                case 7:
                    return !(tag instanceof GifGalleryViewHolder);
                case 8:
                    return !(tag instanceof BottomItemViewHolder);
                case 9:
                    return !(tag instanceof SearchItemViewHolder);
            }
        }
        return true;
    }

    // create all views type
    public View newView(Context ctx, NewsGsonModel newsItem) {
        View view = null;
        switch (getItemViewType(newsItem)) {
            case 0:  //标题
                view = LayoutInflater.from(ctx).inflate(R.layout.search_listview_item_title, null);
                view.setTag(new TitleViewHolder(view));
                break;
            case 1: // 热点
                view = LayoutInflater.from(ctx).inflate(R.layout.feed_item_hot_today, null);
                view.setTag(new HotTodayViewHolder(view));
                break;
            case 2: // 我的关注
                view = LayoutInflater.from(ctx).inflate(R.layout.subscriptionlist_listitem, null);
                view.setTag(new FollowViewHolder(view));
                break;
            case 3:   // 新闻
                view = LayoutInflater.from(ctx).inflate(R.layout.item_base_news, null);
                view.setTag(new ChildNewsViewHolder(view));
                break;
            case 4:  // 合辑
                view = LayoutInflater.from(ctx).inflate(R.layout.item_album_news, null);
                view.setTag(new AlbumNewsViewHolder(view));
                break;
            case 5:  // 专题
                view = LayoutInflater.from(ctx).inflate(R.layout.item_cover_news, null);
                view.setTag(new CoverNewsViewHolder(view));
                break;
            case 6:  // 圈子专题
                view = LayoutInflater.from(ctx).inflate(R.layout.item_coterie_news, null);
                view.setTag(new CoterieNewsViewHolder(view));
                break;
            case 7:  // Gif画廊
                view = LayoutInflater.from(ctx).inflate(R.layout.item_news_gif_gallery, null);
                view.setTag(new GifGalleryViewHolder(view));
                break;
            case 8:  //底部
                view = LayoutInflater.from(ctx).inflate(R.layout.feed_listview_item_bottom, null);
                view.setTag(new BottomItemViewHolder(view));
                break;
            case 9: // 搜索
                view = LayoutInflater.from(ctx).inflate(R.layout.feed_listview_item_search, null);
                view.setTag(new SearchItemViewHolder(view));
                break;
        }

        return view;
    }


    /**
     * Looks up the holder in the view's tag and casts it to the class for the item's type. This
     * relies on getView having already made sure the tag matches that type.
     */
    public void bindView(View view, NewsGsonModel newsItem) {
        switch (getItemViewType(newsItem)) {
            case 0:
                setTitleViewData((TitleViewHolder) view.getTag(), newsItem);
                break;
            case 1: // hot today
                setHotTodayViewData((HotTodayViewHolder) view.getTag(), newsItem);
                break;
            case 2: // my follow
                setMyFollowViewData((FollowViewHolder) view.getTag(), newsItem);
                break;
            case 3:
                setChildViewData((ChildNewsViewHolder) view.getTag(), newsItem);
                break;
            case 4: // 合辑
                setAlbumViewData((AlbumNewsViewHolder) view.getTag(), newsItem);
                break;
            case 5: // 专题
                setCoverViewData((CoverNewsViewHolder) view.getTag(), newsItem);
                break;
            case 6: // 圈子专题
                setCoterieViewData((CoterieNewsViewHolder) view.getTag(), newsItem);
                break;
            case 7: // Gif画廊
                setGifViewData((GifGalleryViewHolder) view.getTag(), newsItem);
                break;
            case 8:  // 底部
                setBottomItemViewData((BottomItemViewHolder) view.getTag(), newsItem);
                break;
        }
    }

    /**
     * Caches the section header views: the label, the "more" link, and three divider lines.
     */
    static class TitleViewHolder {
        View rootView;
        TextView text;
        TextView more;
        TextView diver;
        TextView diverTop;
        TextView diverBottom;

        TitleViewHolder(View rootView) {
            this.rootView = rootView;
            text = (TextView) rootView.findViewById(R.id.text);
            more = (TextView) rootView.findViewById(R.id.more);
            diver = (TextView) rootView.findViewById(R.id.diver);
            diverTop = (TextView) rootView.findViewById(R.id.diver1);
            diverBottom = (TextView) rootView.findViewById(R.id.diver_bottom);
        }
    }

    /**
     * Resets the background and every divider on each bind. Title types 1 and 2 hide the top
     * dividers, and every other value shows them.
     */
    private void setTitleViewData(TitleViewHolder holder, NewsGsonModel newsItem) {
        holder.rootView.setBackgroundResource(R.color.white);
        if (newsItem.titleType == 1 || newsItem.titleType == 2) {
            holder.diverTop.setVisibility(View.GONE);
            holder.diver.setVisibility(View.GONE);
        } else {
            holder.diverTop.setVisibility(View.VISIBLE);
            holder.diver.setVisibility(View.VISIBLE);
        }
        holder.diverBottom.setVisibility(View.VISIBLE);
        // A null or empty title becomes an empty string, so a recycled header never shows the text
        // of a previous item.
        holder.text.setText(TextUtils.isEmpty(newsItem.title) ? "" : newsItem.title);
        if (TextUtils.isEmpty(newsItem.jump_title)) {
            // INVISIBLE rather than GONE keeps the "more" link's space in the layout, so the
            // header height stays the same whether or not a jump title exists.
            holder.more.setVisibility(View.INVISIBLE);
            holder.more.setText("");
        } else {
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setText(newsItem.jump_title);
        }
    }

    /**
     * The hot-today row holds only a grid, whose cells come from a separate adapter.
     */
    static class HotTodayViewHolder {
        GridView grid;

        HotTodayViewHolder(View rootView) {
            grid = (GridView) rootView.findViewById(R.id.grid);
        }
    }

    static class SearchItemViewHolder {
        TextView searchText;

        SearchItemViewHolder(View rootView) {
            searchText = (TextView) rootView.findViewById(R.id.tv_search);
        }
    }

    static class BottomItemViewHolder {
        TextView text;
        TextView more;
        TextView diverBottom;
        TextView diverTop;

        BottomItemViewHolder(View rootView) {
            text = (TextView) rootView.findViewById(R.id.text);
            more = (TextView) rootView.findViewById(R.id.more);
            diverBottom = (TextView) rootView.findViewById(R.id.diver2);
            diverTop = (TextView) rootView.findViewById(R.id.diver1);
        }
    }

    /**
     * The bottom row hides both dividers and sets its link text from a fixed string resource.
     * Nothing from the model is read.
     */
    private void setBottomItemViewData(BottomItemViewHolder holder, NewsGsonModel newsItem) {
        holder.diverTop.setVisibility(View.GONE);
        holder.diverBottom.setVisibility(View.GONE);
        holder.more.setText(context.getResources().getString(R.string.feed_news_all_follow));
    }

    private void setHotTodayViewData(HotTodayViewHolder holder, final NewsGsonModel newsItem) {
        // A new grid adapter is built on every bind from the item's hotToDayModel list.
        holder.grid.setAdapter(new FeedHotTodayAdapter(context, newsItem.hotToDayModel));
        // A fully transparent drawable removes the grid's default highlight on touch.
        holder.grid.setSelector(new ColorDrawable(0));
        holder.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (!newsItem.hotToDayModel.isEmpty()) {
                    newsItem.hotToDayModel.get(position);
                }
            }
        });
    }

    static class FollowViewHolder {
        TextView followButton;
        TextView title;
        TextView desc;
        TextView time;
        SimpleDraweeView image;
        ImageView imageShadow;
        TextView red;
        RelativeLayout layout;

        FollowViewHolder(View rootView) {
            followButton = (TextView) rootView.findViewById(R.id.follow_btn);
            title = (TextView) rootView.findViewById(R.id.title);
            desc = (TextView) rootView.findViewById(R.id.desc);
            time = (TextView) rootView.findViewById(R.id.time);
            image = (SimpleDraweeView) rootView.findViewById(R.id.image);
            imageShadow = (ImageView) rootView.findViewById(R.id.image_shadow);
            red = (TextView) rootView.findViewById(R.id.red);
            layout = (RelativeLayout) rootView.findViewById(R.id.layout);
        }
    }

    /**
     * Shows time first, then hides it if the report has no publish date. Without that reset, a
     * recycled row that hid its time would stay hidden. If report is null, the time text is left
     * as the recycled row had it.
     */
    private void setMyFollowViewData(FollowViewHolder holder, NewsGsonModel newsItem) {
        holder.layout.setBackgroundResource(R.drawable.list_selector_background_feed);
        holder.time.setVisibility(View.VISIBLE);
        holder.followButton.setVisibility(View.GONE);
        if (newsItem.report != null) {
            if (TextUtils.isEmpty(newsItem.report.getPublished_at()))
                holder.time.setVisibility(View.GONE);
            else
                holder.time.setText(DateUtil.formatPublishTime(context, newsItem.report.getPublished_at()));
        }
        holder.title.setText(TextUtils.isEmpty(newsItem.name) ? "" : newsItem.name);
        // Only a report level equal to "official" gets the marked title icon (last argument 1).
        // Every other case, including a null report, passes 0.
        if (newsItem.report != null && !TextUtils.isEmpty(newsItem.report.level) && newsItem.report.level.equals("official"))
            AppUtils.setTitleIcon(context, holder.title, 0, 1);
        else
            AppUtils.setTitleIcon(context, holder.title, 0, 0);

        // Prefers the latest report title as the description and falls back to the intro, or to an
        // empty string.
        if (newsItem.report != null && !TextUtils.isEmpty(newsItem.report.title)) {
            holder.desc.setText(newsItem.report.title);
        } else {
            holder.desc.setText(TextUtils.isEmpty(newsItem.intro) ? "" : newsItem.intro);
        }
        holder.image.setImageURI(AppUtils.parseImageUri(newsItem.icon));
        // has updates
        if (!TextUtils.isEmpty(newsItem.un_read)
                && !newsItem.un_read.equals("0")) {
            holder.red.setText(newsItem.un_read);
            holder.red.setVisibility(View.VISIBLE);
        } else {
            holder.red.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the views of a standard news row: thumbnail, video marker, title, summary, label,
     * comment count, pinned tag, and feed author line.
     */
    static class ChildNewsViewHolder {
        SimpleDraweeView thumbnails;
        ImageView videoThumbnails;
        TextView title;
        TextView summary;
        TextView label;
        TextView commentCount;
        TextView top;
        TextView feedAuthor;
        RelativeLayout layoutParent;

        ChildNewsViewHolder(View rootView) {
            thumbnails = (SimpleDraweeView) rootView
                    .findViewById(R.id.news_item_thumbnails);
            videoThumbnails = (ImageView) rootView
                    .findViewById(R.id.video_item_video_thumbnails);
            title = (TextView) rootView.findViewById(R.id.news_item_title);
            summary = (TextView) rootView.findViewById(R.id.news_item_summary);
            label = (TextView) rootView.findViewById(R.id.news_item_label);
            commentCount = (TextView) rootView.findViewById(R.id.comment_item_count);
            top = (TextView) rootView.findViewById(R.id.news_top);
            feedAuthor = (TextView) rootView.findViewById(R.id.news_feed_author);
            layoutParent = (RelativeLayout) rootView.findViewById(R.id.layout_parent);
        }
    }

    /**
     * Caches the three preview images and the counts shown for an album row.
     */
    static class AlbumNewsViewHolder {
        TextView title;
        SimpleDraweeView album1;
        SimpleDraweeView album2;
        SimpleDraweeView album3;
        TextView albumCount;
        TextView commentCount;
        TextView top;
        TextView feedAuthor;
        RelativeLayout layoutParent;

        AlbumNewsViewHolder(View rootView) {
            title = (TextView) rootView.findViewById(R.id.news_item_title);
            album1 = (SimpleDraweeView) rootView.findViewById(R.id.news_album1);
            album2 = (SimpleDraweeView) rootView.findViewById(R.id.news_album2);
            album3 = (SimpleDraweeView) rootView.findViewById(R.id.news_album3);
            albumCount = (TextView) rootView.findViewById(R.id.album_count);
            commentCount = (TextView) rootView.findViewById(R.id.comment_item_count);
            top = (TextView) rootView.findViewById(R.id.news_top);
            feedAuthor = (TextView) rootView.findViewById(R.id.news_feed_author);
            layoutParent = (RelativeLayout) rootView.findViewById(R.id.layout_parent);
        }
    }

    /**
     * Caches the views of a cover row, whose large image is resized from the screen width.
     */
    static class CoverNewsViewHolder {
        TextView title;
        SimpleDraweeView cover;
        TextView desc;
        TextView commentCount;
        TextView top;
        TextView feedAuthor;
        RelativeLayout layoutParent;

        CoverNewsViewHolder(View rootView) {
            title = (TextView) rootView.findViewById(R.id.news_item_title);
            cover = (SimpleDraweeView) rootView.findViewById(R.id.news_cover);
            desc = (TextView) rootView.findViewById(R.id.news_desc);
            commentCount = (TextView) rootView.findViewById(R.id.comment_item_count);
            top = (TextView) rootView.findViewById(R.id.news_top);
            feedAuthor = (TextView) rootView.findViewById(R.id.news_feed_author);
            layoutParent = (RelativeLayout) rootView.findViewById(R.id.layout_parent);
        }
    }

    /**
     * Caches the views of a circle topic row, which shows topic text, the author and group line,
     * and a thumbnail.
     */
    static class CoterieNewsViewHolder {
        SimpleDraweeView thumbnails;
        TextView title;
        TextView desc;
        TextView commentCount;
        TextView top;
        RelativeLayout layoutParent;

        CoterieNewsViewHolder(View rootView) {
            thumbnails = (SimpleDraweeView) rootView.findViewById(R.id.news_item_thumbnails);
            title = (TextView) rootView.findViewById(R.id.news_item_title);
            desc = (TextView) rootView.findViewById(R.id.news_desc);
            commentCount = (TextView) rootView.findViewById(R.id.comment_item_count);
            top = (TextView) rootView.findViewById(R.id.news_top);
            layoutParent = (RelativeLayout) rootView.findViewById(R.id.layout_parent);
        }
    }

    /**
     * Holds the custom GIF gallery view, which renders the item's sub-items itself.
     */
    static class GifGalleryViewHolder {
        NewsGifGalleryView gifGallery;
        LinearLayout layoutParent;

        GifGalleryViewHolder(View rootView) {
            gifGallery = (NewsGifGalleryView) rootView.findViewById(R.id.view_gif_gallery);
            layoutParent = (LinearLayout) rootView.findViewById(R.id.layout_parent);
        }
    }

    /**
     * Binds a standard news row. Each optional part (pinned tag, video marker, label, comment
     * count) is set to shown or hidden in both branches, so recycled rows are fully overwritten.
     */
    private void setChildViewData(ChildNewsViewHolder holder,
                                  NewsGsonModel newsItem) {
        String thumb = newsItem.thumb;
        holder.layoutParent.setBackgroundResource(R.drawable.list_selector_background_feed);
        holder.thumbnails.setImageURI(AppUtils.parseImageUri(thumb));
        // A row counts as video when either the channel is "video" or the model's is_video flag is
        // set.
        boolean isVideo = "video".equals(newsItem.channel);
        if (newsItem.isTop()) {
            holder.top.setVisibility(View.VISIBLE);
            AppUtils.applyTagColor(context, holder.top, newsItem.top_color, false);
        } else {
            holder.top.setVisibility(View.GONE);
        }
        if (isVideo || newsItem.is_video) {
            holder.videoThumbnails.setVisibility(View.VISIBLE);
        } else {
            holder.videoThumbnails.setVisibility(View.GONE);
        }

        // BaseApplication.isRead keeps track of opened ids, and read items get the dimmed color on
        // both title and summary.
        if (BaseApplication.isRead(newsItem.id)) {
            holder.title.setTextColor(context.getResources().getColor(R.color.isread));
            holder.summary.setTextColor(context.getResources().getColor(R.color.isread));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.itemtitle_news));
            holder.summary.setTextColor(context.getResources().getColor(R.color.news_item_sub_title));
        }

        if (newsItem.getTitle() != null) {
            holder.title.setText(newsItem.getTitle());
        } else {
            holder.title.setText("");
        }

        // Labels are never shown for the "feed" channel, even when one is present.
        if (!TextUtils.isEmpty(newsItem.label) && !"feed".equals(newsItem.channel)) {
            holder.label.setText(newsItem.label);
            holder.label.setVisibility(View.VISIBLE);
            AppUtils.applyTagColor(context, holder.label, newsItem.label_color, false);
        } else {
            holder.label.setVisibility(View.GONE);
        }

        // The summary length limit depends on the label. For example, an empty label allows 40 and
        // a non-empty label allows 70. The limit depends only on whether a label exists, not on
        // whether the label is shown.
        AppUtils.setLimitedText(context, holder.summary, newsItem.getDescription(),
                TextUtils.isEmpty(newsItem.label) ? 40 : 70);
        // With no description the title may wrap to two lines to fill the space. Otherwise it is
        // kept to one line so the summary fits below.
        if (TextUtils.isEmpty(newsItem.getDescription())) {
            holder.title.setSingleLine(false);
            holder.title.setMaxLines(2);
        } else {
            //单行显示最后字符...
            holder.title.setMaxLines(1);
            holder.title.setSingleLine(true);
        }

        // INVISIBLE keeps the comment count's space, so the row layout does not shift between
        // items that do and do not show comments.
        if (newsItem.show_comments) {
            holder.commentCount.setText(context.getResources().getString(R.string.news_comment_count, newsItem.getComments_total()));
            holder.commentCount.setVisibility(View.VISIBLE);
        } else {
            holder.commentCount.setVisibility(View.INVISIBLE);
        }

        setupFeedAuthorView(holder.feedAuthor, newsItem);
    }


    /**
     * Binds an album row. The title is capped at 40 through AppUtils.setLimitedText, and the read
     * state dims only the title.
     */
    private void setAlbumViewData(AlbumNewsViewHolder holder,
                                  NewsGsonModel newsItem) {
        holder.layoutParent.setBackgroundResource(R.drawable.list_selector_background_feed);
        AppUtils.setLimitedText(context, holder.title, newsItem.title, 40);
        if (BaseApplication.isRead(newsItem.id)) {
            holder.title.setTextColor(context.getResources().getColor(R.color.isread));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.itemtitle_news));
        }
        // The count text is the album's total joined with a localized picture-unit string, and it
        // is empty when there is no album object.
        holder.albumCount.setText(newsItem.album == null ? "" : newsItem.album.total + context.getString(R.string.ln_pic));
        // All three previews share a 1.33 width-to-height ratio, set on every bind.
        holder.album1.setAspectRatio(1.33f);
        holder.album2.setAspectRatio(1.33f);
        holder.album3.setAspectRatio(1.33f);
        // Previews are filled only when at least three picture URLs exist. Otherwise all three are
        // cleared with a null Uri, so a recycled row does not keep the images of an earlier album.
        if (newsItem.album != null && newsItem.album.pics != null
                && newsItem.album.pics.length >= 3) {
            holder.album1.setImageURI(AppUtils.parseImageUri(newsItem.album.pics[0]));
            holder.album2.setImageURI(AppUtils.parseImageUri(newsItem.album.pics[1]));
            holder.album3.setImageURI(AppUtils.parseImageUri(newsItem.album.pics[2]));
        } else {
            holder.album1.setImageURI((Uri) null);
            holder.album2.setImageURI((Uri) null);
            holder.album3.setImageURI((Uri) null);
        }
        if (newsItem.show_comments) {
            holder.commentCount.setText(context.getResources().getString(R.string.news_comment_count, newsItem.getComments_total()));
            holder.commentCount.setVisibility(View.VISIBLE);
        } else {
            holder.commentCount.setVisibility(View.INVISIBLE);
        }

        if (newsItem.isTop()) {
            holder.top.setVisibility(View.VISIBLE);
            AppUtils.applyTagColor(context, holder.top, newsItem.top_color, false);
        } else {
            holder.top.setVisibility(View.GONE);
        }

        setupFeedAuthorView(holder.feedAuthor, newsItem);
    }

    /**
     * Shows the author name only when all of these hold: the channel is "feed", an author with a
     * non-empty name exists, and the description field is empty. In every other case the view is
     * hidden.
     */
    private void setupFeedAuthorView(TextView authorView, NewsGsonModel newsGsonModel) {
        if ("feed".equals(newsGsonModel.channel)
                && newsGsonModel.author != null
                && !TextUtils.isEmpty(newsGsonModel.author.name)
                && TextUtils.isEmpty(newsGsonModel.description)) {
            authorView.setText(newsGsonModel.author.name);
            authorView.setVisibility(View.VISIBLE);
        } else {
            authorView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a cover row. The title limit follows the same label rule as the standard row (40
     * without a label, 70 with one), and the description is hidden when empty.
     */
    private void setCoverViewData(CoverNewsViewHolder holder,
                                  NewsGsonModel newsItem) {
        holder.layoutParent.setBackgroundResource(R.drawable.list_selector_background_feed);
        AppUtils.setLimitedText(context, holder.title, newsItem.title,
                TextUtils.isEmpty(newsItem.label) ? 40 : 70);
        if (BaseApplication.isRead(newsItem.id)) {
            holder.title.setTextColor(context.getResources().getColor(R.color.isread));
            holder.desc.setTextColor(context.getResources().getColor(R.color.isread));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.itemtitle_news));
            holder.desc.setTextColor(context.getResources().getColor(R.color.news_item_sub_title));
        }
        if (TextUtils.isEmpty(newsItem.description)) {
            holder.desc.setVisibility(View.GONE);
        } else {
            holder.desc.setText(newsItem.description);
            holder.desc.setVisibility(View.VISIBLE);
        }
        // The ratio is set to 1 before explicit layout params replace the size. The height below
        // comes from the screen width.
        holder.cover.setAspectRatio(1f);
        // The image, its size, the comment count, the pinned tag and the author line are all set
        // only inside this branch, which needs both a cover object and a picture URL.
        if (newsItem.cover != null && newsItem.cover.pic != null) {
            holder.cover.setImageURI(AppUtils.parseImageUri(newsItem.cover.pic));
            // cover height is 6/16 of the screen width
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    screenWidth * 6 / 16);
            holder.cover.setLayoutParams(layoutParams);
            if (newsItem.show_comments) {
                holder.commentCount.setText(context.getResources().getString(R.string.news_comment_count, newsItem.getComments_total()));
                holder.commentCount.setVisibility(View.VISIBLE);
            } else {
                holder.commentCount.setVisibility(View.INVISIBLE);
            }

            if (newsItem.isTop()) {
                holder.top.setVisibility(View.VISIBLE);
                AppUtils.applyTagColor(context, holder.top, newsItem.top_color, false);
            } else {
                holder.top.setVisibility(View.GONE);
            }

            setupFeedAuthorView(holder.feedAuthor, newsItem);
        }
    }


    /**
     * Binds a circle topic row. All fields are filled only when the model has a topic. The read
     * state dims both title and description.
     */
    private void setCoterieViewData(CoterieNewsViewHolder holder, final NewsGsonModel newsItem) {
        holder.layoutParent.setBackgroundResource(R.drawable.list_selector_background_feed);
        if (newsItem.topic != null) {
            holder.title.setText(newsItem.topic.content);
            if (BaseApplication.isRead(newsItem.id)) {
                holder.title.setTextColor(context.getResources().getColor(R.color.isread));
                holder.desc.setTextColor(context.getResources().getColor(R.color.isread));
            } else {
                holder.title.setTextColor(context.getResources().getColor(R.color.itemtitle_news));
                holder.desc.setTextColor(context.getResources().getColor(R.color.news_item_sub_title));
            }
            // A missing author or group becomes an empty string, so the line below never joins the
            // text "null".
            String fromUser = newsItem.topic.author == null ? "" : newsItem.topic.author.username;
            String groupName = newsItem.topic.group == null ? "" : newsItem.topic.group.title;
            // Names are HTML-escaped before Html.fromHtml parses the line. Markup characters in a
            // username or group title are then shown as text, and only the font tag around the
            // middle word is applied.
            holder.desc.setText(Html.fromHtml(TextUtils.htmlEncode(fromUser) + " <font color='#828282'>" + context.getString(R.string.fav_comment) + "</font> " + TextUtils.htmlEncode(groupName)));
            // This compares the name's drawn width with half the view's pixel width. Before the
            // first layout the width is 0, and single-line mode stays off.
            if (holder.desc.getWidth() > 0 && holder.desc.getPaint().measureText(fromUser) > holder.desc.getWidth() / 2) {
                // A middle ellipsis keeps the start and end of the line visible when the author
                // name takes up more than half the width.
                holder.desc.setSingleLine(true);
                holder.desc.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            } else {
                holder.desc.setSingleLine(false);
                holder.desc.setEllipsize(null);
            }
            holder.thumbnails.setImageURI(AppUtils.parseImageUri(newsItem.topic.thumb));
            if (newsItem.show_comments) {
                holder.commentCount.setText(context.getResources().getString(R.string.news_comment_count, newsItem.getComments_total()));
                holder.commentCount.setVisibility(View.VISIBLE);
            } else {
                holder.commentCount.setVisibility(View.INVISIBLE);
            }

            if (newsItem.isTop()) {
                holder.top.setVisibility(View.VISIBLE);
                AppUtils.applyTagColor(context, holder.top, newsItem.top_color, false);
            } else {
                holder.top.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hands the whole model to the gallery view, but only when sub_items and its archives are
     * present. Otherwise the gallery keeps whatever it was last given.
     */
    private void setGifViewData(GifGalleryViewHolder holder, NewsGsonModel newsGsonModel) {
        holder.layoutParent.setBackgroundResource(R.drawable.list_selector_background_feed);
        if (newsGsonModel != null && newsGsonModel.sub_items != null && newsGsonModel.sub_items.archives != null) {
            holder.gifGallery.setData(newsGsonModel);
        }
    }
}
