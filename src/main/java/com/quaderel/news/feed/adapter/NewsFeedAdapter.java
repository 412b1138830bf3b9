/*
 * Feeds a RecyclerView with a mixed news list. getItemViewType maps each NewsGsonModel to a
 * view-type code, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * sends each holder to its own bind method. A null item at position 0 becomes a vertical container
 * that holds match cards. That container is remembered in cachedMatchGroup, so setMatches can
 * refill it without rebinding the list. Thumbnail and video sizes are computed once in the
 * constructor from the screen width. Footer rows and any unknown type are left to LoadMoreAdapter.
 */
package com.quaderel.news.feed.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.entity.MatchEntity;
import com.quaderel.news.feed.R;
import com.quaderel.news.model.FeedAbumPicModel;
import com.quaderel.news.model.FeedAlbumModel;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.NewsReadIdHelper;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.FeedGifGalleryView;
import com.quaderel.news.view.MediaSimpleDraweeView;
import com.quaderel.news.view.NewsDoubleMatchItemView;
import com.quaderel.news.view.NewsLableView;
import com.quaderel.news.view.NewsSingleMatchItemView;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.lang.ref.SoftReference;
import java.util.List;

import holder.CoverNewsViewHolder;
import holder.TopCoverNewsViewHolder;
import adapter.LoadMoreAdapter;
import app.intent.SchemeHelper;

/**
 * Rows past the data are footer rows, detected by isFooterPosition from the base class.
 * getDataCount tells the base class how many data rows come before them.
 */
public class NewsFeedAdapter extends LoadMoreAdapter {
    /**
     * This context inflates the layouts, reads resources and colours, and starts the activities
     * built by the two click listeners.
     */
    public final Context context2;
    public final int thumbWidth;
    public final int thumbHeight;
    public final int videoHeight;
    public final int videoWidth;
    public final LayoutInflater inflater;
    /**
     * The adapter keeps the caller's list by reference, and setData replaces it. getDataCount
     * reports 0 while it is null.
     */
    public List<NewsGsonModel> items;
    public final View.OnClickListener itemClickListener;
    /**
     * This field is written twice in the constructor. The second value, the width of the default
     * display, is the one that stays and is used for the video size.
     */
    public int screenWidth;
    /**
     * Set by setMatches and read only by fillMatchGroup, which decides from its size and relate_id
     * values whether to show one match card, two, or none.
     */
    public List<MatchEntity> matches;
    public final boolean isPinned = false;
    public final View.OnClickListener schemeClickListener;
    public final View.OnClickListener tagClickListener;
    /**
     * These are the view-type codes returned by getItemViewType. Code 0 means a plain news row,
     * and 100 marks the load-more footer.
     */
    private static final int TYPE_ALBUM = 1;
    private static final int TYPE_COVER = 2;
    private static final int TYPE_SPECIALS = 4;
    private static final int TYPE_EXTERNAL = 5;
    private static final int TYPE_GIF = 3;
    private static final int TYPE_CONTAINER = 6;
    private static final int TYPE_VIDEO = 8;
    private static final int TYPE_TOP_COVER = 9;
    private static final int TYPE_FOOTER = 100;

    public final Resources resources;
    /**
     * This holds the container view of the most recently bound match slot. It is a soft reference,
     * so the adapter does not keep that view alive, and get() can return null after the garbage
     * collector clears it. Both readers check for that before they use it.
     */
    public SoftReference<ViewGroup> cachedMatchGroup;

    public NewsFeedAdapter(Context context, List<NewsGsonModel> items, View.OnClickListener onClickListener) {
        super(context);
        // Opens the scheme stored as the clicked view's tag
        schemeClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (view.getTag() != null && view.getTag() instanceof String) {
                    Intent intent = SchemeHelper.createIntentFromQuaderelScheme(NewsFeedAdapter.this.context2, view.getTag().toString(), null, true);
                    if (intent != null) {
                        NewsFeedAdapter.this.context2.startActivity(intent);
                    }
                }
                // Click tracking runs whether or not an intent was produced and an activity
                // started.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // This does the same as schemeClickListener but also accepts a null view, reading the tag
        // only after that check.
        tagClickListener = new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (view != null && view.getTag() != null && view.getTag() instanceof String) {
                    String tag = (String) view.getTag();
                    Intent intent = SchemeHelper.createIntentFromQuaderelScheme(NewsFeedAdapter.this.context2, tag, null, true);
                    if (intent != null) {
                        NewsFeedAdapter.this.context2.startActivity(intent);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // The listeners above read context2 only when a click happens, so it is assigned by then
        // even though it is set after they are created.
        this.items = items;
        this.context2 = context;
        this.inflater = LayoutInflater.from(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Three thumbnails share the width left after 80dp of margins, capped at 100dp. For
        // example, on a 1080-pixel screen where dip2px(80) gives 240 and dip2px(100) gives 300,
        // the width is (1080 - 240) / 3 = 280, which is under the cap.
        int width = (screenWidth - AppUtils.dip2px(context, 80.0f)) / 3;
        int max = AppUtils.dip2px(context, 100.0f);
        thumbWidth = width > max ? max : width;
        // The height is 70% of the width in integer arithmetic, so a 280-pixel width gives 196.
        thumbHeight = (thumbWidth * 7) / 10;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        // The height is a 16:9 ratio of the full display width, while the width subtracts 24dp. A
        // 1080-pixel display with dip2px(24) of 72 gives a height of 9720 / 16 = 607 and a width
        // of 1008.
        videoHeight = screenWidth * 9 / 16;
        videoWidth = screenWidth - AppUtils.dip2px(context, 24.0f);
        this.itemClickListener = onClickListener;
        this.resources = context.getResources();
    }

    @Override
    public int getDataCount() {
        // A null list counts as empty, so the base class sees zero data rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check must come first, because a footer position has no item and would
        // otherwise fall into the null-item branches below.
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        NewsGsonModel item = getNewsItem(position);
        // A missing item at the top becomes the match container. A missing item anywhere else is
        // drawn as a blank plain row (type 0).
        if (position == 0 && item == null) {
            return TYPE_CONTAINER;
        } else if (item == null) {
            return 0;
        }
        // The checks run in a fixed order, and the first match wins. An item that is both an album
        // and a cover, for instance, is drawn as an album, and the top-cover check is reached only
        // when none of the earlier tests match.
        if (item.isNewsAlbum()) {
            return TYPE_ALBUM;
        }
        if (item.isNewsCover()) {
            return TYPE_COVER;
        }
        if (item.isGifGallery()) {
            return TYPE_GIF;
        }
        if (item.isScover() || item.isCcover()) {
            return TYPE_SPECIALS;
        }
        // Items from the "wall" channel use the external-post layout with avatar, text and media
        // grid.
        if (!TextUtils.isEmpty(item.channel) && item.channel.equals("wall")) {
            return TYPE_EXTERNAL;
        }
        // A video becomes a large inline player only when video_show_type is "big". Other videos
        // fall through to the plain row, which shows a video icon instead.
        if (item.is_video && !TextUtils.isEmpty(item.video_show_type) && item.video_show_type.equals("big")) {
            return TYPE_VIDEO;
        }
        if (item.isNewsTopCover()) {
            return TYPE_TOP_COVER;
        }
        // Anything unmatched takes whatever view type the base class assigns.
        return super.getItemViewType(position);
    }

    public NewsGsonModel getNewsItem(int position) {
        // An out-of-range position, such as a footer row, yields null instead of throwing, and the
        // bind methods treat null as "clear the row".
        return position < 0 || position >= items.size() ? null : items.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These layouts are inflated with a null root, so the layout_* attributes on their root
        // elements are not applied. The GIF layout passes the parent with attach set to false and
        // keeps them.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_base_news, null);
            // Each holder gets the adapter's item click listener on its root view. The listener is
            // expected to work out which item was clicked from the view itself.
            view.setOnClickListener(this.itemClickListener);
            return new NormalNewsHolder(view);
        } else if (viewType == TYPE_ALBUM) {
            View view = inflater.inflate(R.layout.item_album_news, null);
            view.setOnClickListener(this.itemClickListener);
            return new AlbumNewsHolder(view);
        } else if (viewType == TYPE_COVER) {
            View view = inflater.inflate(R.layout.item_cover_news, null);
            view.setOnClickListener(this.itemClickListener);
            return new CoverNewsViewHolder(view);
        } else if (viewType == TYPE_GIF) {
            View view = inflater.inflate(R.layout.item_feed_gif_gallery, parent, false);
            view.setOnClickListener(this.itemClickListener);
            return new GifGalleryHolder(view);
        } else if (viewType == TYPE_SPECIALS) {
            View view = inflater.inflate(R.layout.item_news_specials, null);
            view.setOnClickListener(this.itemClickListener);
            return new SpecialsHolder(view);
        } else if (viewType == TYPE_EXTERNAL) {
            View view = inflater.inflate(R.layout.item_news_external, null);
            view.setOnClickListener(this.itemClickListener);
            return new ExternalNewsHolder(view);
        } else if (viewType == TYPE_CONTAINER) {
            // The match container is built in code, not inflated. fillMatchGroup later fills it
            // with one or two match cards plus a divider.
            LinearLayout container = new LinearLayout(context2);
            container.setOrientation(LinearLayout.VERTICAL);
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.setOnClickListener(itemClickListener);
            return new ContainerHolder(container);
        } else if (viewType == TYPE_VIDEO) {
            View view = LayoutInflater.from(context2).inflate(R.layout.item_news_video, null);
            view.setOnClickListener(itemClickListener);
            VideoNewsHolder holder = new VideoNewsHolder(view);
            // VideoNewsHolder's constructor does not set rootView, so it has to be set here.
            // bindVideoHolder relies on it to forward start-icon taps as an item click.
            holder.rootView = view;
            return holder;
        } else if (viewType == TYPE_TOP_COVER) {
            View view = inflater.inflate(R.layout.item_top_cover_news, null);
            view.setOnClickListener(this.itemClickListener);
            return new TopCoverNewsViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            // The base class creates the footer holder, and only the click listener is added here.
            FooterViewHolder holder = (FooterViewHolder) super.onCreateViewHolder(parent, viewType);
            holder.footer.setOnClickListener(itemClickListener);
            return holder;
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position instead of being read from the holder.
        // This works because getItemViewType is deterministic for the same data.
        int viewType = getItemViewType(position);
        // The item is null for footer rows, for the container slot, and for blank plain rows.
        NewsGsonModel newsGsonModel = getNewsItem(position);
        if (viewType == TYPE_ALBUM) {
            bindAlbumHolder((AlbumNewsHolder) holder, newsGsonModel);
        } else if (viewType == TYPE_COVER) {
            ((CoverNewsViewHolder) holder).bind(context2, newsGsonModel);
        } else if (viewType == TYPE_GIF) {
            bindGifHolder((GifGalleryHolder) holder, newsGsonModel);
        } else if (viewType == TYPE_SPECIALS) {
            bindSpecialsHolder((SpecialsHolder) holder, newsGsonModel);
        } else if (viewType == TYPE_EXTERNAL) {
            bindExternalHolder((ExternalNewsHolder) holder, newsGsonModel);
        } else if (viewType == TYPE_CONTAINER) {
            // The most recently bound container is cached, so the group refilled here is always
            // this holder's itemView.
            if (!(cachedMatchGroup != null && cachedMatchGroup.get() == holder.itemView)) {
                cachedMatchGroup = new SoftReference<>((ViewGroup)holder.itemView);
            }
            fillMatchGroup(cachedMatchGroup.get());
        } else if (viewType == TYPE_TOP_COVER) {
            ((TopCoverNewsViewHolder) holder).bind(context2, newsGsonModel);
            // Top-cover rows are bound by their holder and then also passed to the base class's
            // binding.
            super.onBindViewHolder(holder, position);
        } else if (viewType == TYPE_VIDEO) {
            bindVideoHolder((VideoNewsHolder) holder, newsGsonModel);
        } else if (viewType == TYPE_FOOTER) {
            super.onBindViewHolder(holder, position);
        } else if (viewType == 0) {
            // Plain rows are bound last. A type assigned by the base class's getItemViewType that
            // is not listed here gets no binding in this method.
            bindNormalHolder((NormalNewsHolder) holder, newsGsonModel);
        }
    }

    /**
     * On a null item, every field is reset. Holders are recycled, so a blank row would otherwise
     * keep the previous item's image and title.
     */
    public void bindNormalHolder(NormalNewsHolder holder, NewsGsonModel item) {
        if (item == null) {
            holder.thumbnail.setImageURI(AppUtils.toUri(""));
            holder.videoIcon.setVisibility(View.GONE);
            holder.titleView.setText("");
            holder.labelView.setVisibility(View.INVISIBLE);
            holder.sourceView.setVisibility(View.GONE);
            return;
        }
        holder.thumbnail.setImageURI(AppUtils.toUri(item.thumb));
        // The video icon shows for items in the "video" channel or flagged is_video. Large-format
        // videos never reach here, because they get TYPE_VIDEO.
        if ("video".equals(item.channel) || item.is_video) {
            holder.videoIcon.setVisibility(View.VISIBLE);
        } else {
            holder.videoIcon.setVisibility(View.GONE);
        }
        // Titles of items marked as read in NewsReadIdHelper use the isread colour, and all others
        // use the normal text colour. The same rule is repeated in the album and video binders.
        if (NewsReadIdHelper.getInstance().isRead(item.id)) {
            holder.titleView.setTextColor(context2.getResources().getColor(R.color.isread));
        } else {
            holder.titleView.setTextColor(context2.getResources().getColor(R.color.comments_text));
        }
        if (item.title != null) {
            holder.titleView.setText(item.title);
        } else {
            holder.titleView.setText("");
        }
        holder.labelView.setData(item, 8);
    }

    /**
     * This binds the three-picture album row, or clears all of its fields when the item is null so
     * a recycled view shows nothing stale.
     */
    public final void bindAlbumHolder(AlbumNewsHolder holder, NewsGsonModel item) {
        if (item == null) {
            holder.albumCount.setText("");
            holder.titleView.setText("");
            holder.cover1.setImageURI(AppUtils.toUri(""));
            holder.cover2.setImageURI(AppUtils.toUri(""));
            holder.cover3.setImageURI(AppUtils.toUri(""));
            holder.labelView.setVisibility(View.INVISIBLE);
            return;
        }
        AppUtils.setTitle(context2, holder.titleView, item.title, 40);
        if (NewsReadIdHelper.getInstance().isRead(item.id)) {
            holder.titleView.setTextColor(context2.getResources().getColor(R.color.isread));
        } else {
            holder.titleView.setTextColor(context2.getResources().getColor(R.color.comments_text));
        }
        // The count is the album total followed by the ln_pic string, so a total of 12 shows as
        // "12" plus that string. Without an album it shows empty.
        holder.albumCount.setText(item.album == null ? "" : item.album.total + context2.getString(R.string.ln_pic));
        holder.cover1.setAspectRatio(1.33f);
        holder.cover2.setAspectRatio(1.33f);
        holder.cover3.setAspectRatio(1.33f);
        // At least two pictures are needed to fill the covers. With exactly two, the third cover
        // gets an empty URI, and with fewer than two all three are blanked.
        if (item.album != null && item.album.pics != null && item.album.pics.length >= 2) {
            holder.cover1.setImageURI(AppUtils.toUri(item.album.pics[0]));
            holder.cover2.setImageURI(AppUtils.toUri(item.album.pics[1]));
            holder.cover3.setImageURI(AppUtils.toUri(item.album.pics.length > 2 ? item.album.pics[2] : ""));
        } else {
            holder.cover1.setImageURI(AppUtils.toUri(""));
            holder.cover2.setImageURI(AppUtils.toUri(""));
            holder.cover3.setImageURI(AppUtils.toUri(""));
        }
        holder.labelView.setData(item, 6);
    }

    /**
     * The item is passed through unchecked, so FeedGifGalleryView receives null for a missing
     * item.
     */
    public final void bindGifHolder(GifGalleryHolder holder, NewsGsonModel item) {
        holder.gifGallery.setData(item);
    }

    public final void bindSpecialsHolder(SpecialsHolder holder, NewsGsonModel item) {
        if (item == null) {
            holder.titleView.setText("");
            holder.subTitle.setVisibility(View.GONE);
            holder.icon.setImageURI(AppUtils.toUri(""));
            return;
        }
        holder.titleView.setText(item.title);
        // The subtitle is hidden when the description is empty. Its text is still set, so a
        // recycled view does not keep the old description.
        holder.subTitle.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
        holder.subTitle.setText(item.description);
        ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
        holder.icon.setLayoutParams(params);
        // The icon and its shadow overlay are given the same aspect ratio value.
        holder.icon.setAspectRatio(2.0f);
        holder.icon.setImageURI(AppUtils.toUri(item.thumb));
        holder.shadow.setAspectRatio(2.0f);
    }

    /**
     * This binds a "wall" post: the author, text with an optional translation, a reply count, a
     * type icon and a media grid. A null item hides the avatar and grid and clears every text
     * field.
     */
    public final void bindExternalHolder(ExternalNewsHolder holder, NewsGsonModel item) {
        if (item == null) {
            holder.avatar.setVisibility(View.GONE);
            holder.nameView.setText("");
            holder.contentView.setText("");
            holder.translationView.setText("");
            holder.timeView.setText("");
            holder.replyCountView.setText("");
            holder.imageLayout.setVisibility(View.GONE);
            holder.typeImage.setImageURI(AppUtils.toUri(""));
            return;
        }
        // A count of zero or less hides the reply count, but the number is still written into the
        // view.
        holder.replyCountView.setVisibility(item.comments_total <= 0 ? View.GONE : View.VISIBLE);
        holder.replyCountView.setText(String.valueOf(item.comments_total));
        if (item.account != null && !TextUtils.isEmpty(item.account.getName())) {
            holder.nameView.setText(item.account.getName());
        } else {
            holder.nameView.setText("");
        }
        holder.avatar.setImageURI(AppUtils.toUri(item.avatar));
        holder.avatar.setVisibility(View.VISIBLE);
        holder.typeImage.setImageURI(AppUtils.toUri(item.relate_ico));
        // Without a translation, the original text goes into translationView and contentView is
        // hidden. With a translation, contentView shows the original and translationView shows the
        // translation as HTML with its links removed.
        if (TextUtils.isEmpty(item.translation_text)) {
            holder.translationView.setText(item.original_text);
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setText(item.original_text);
            TextLinkHelper.setHtmlWithoutLinks(holder.translationView, item.translation_text);
            holder.contentView.setVisibility(View.VISIBLE);
        }
        // The touch-consuming movement method is set on every bind, because translationView can
        // hold HTML text.
        holder.translationView.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        // The time field shows account_id and is hidden when that value is empty.
        if (TextUtils.isEmpty(item.account_id)) {
            holder.timeView.setVisibility(View.GONE);
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(item.account_id);
        }
        bindMediaGrid(holder, item);
    }

    /**
     * This rebuilds the media grid from scratch on each bind. It removes the previous views, then
     * picks a layout by picture count: one full-width picture or video, two side by side, one tall
     * picture beside two stacked ones, or a 2x2 grid of the first four.
     */
    public final void bindMediaGrid(ExternalNewsHolder holder, NewsGsonModel item) {
        FeedAlbumModel albumModel = item.media;
        if (albumModel == null || albumModel.getPics() == null || albumModel.getPics().isEmpty()) {
            holder.imageLayout.setVisibility(View.GONE);
            return;
        }
        holder.imageLayout.removeAllViews();
        holder.imageLayout.setVisibility(View.VISIBLE);
        // The grid width is the screen width minus 24dp. With a 1080-pixel screen and dip2px(24)
        // of 72, it is 1008.
        int contentWidth = context2.getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(context2, 24.0f);
        // Each row gets weight 1 with MATCH_PARENT, so the two columns added to imageLayout share
        // its width equally. The 6dp divider sits between them.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayoutParams.weight = 1.0f;
        switch (albumModel.getPics().size()) {
            case 1:
                FeedAbumPicModel model = albumModel.getPics().get(0);
                // A missing picture or a zero dimension returns before any division by the width.
                // The layout stays visible but empty, because it was already cleared and shown.
                if (model == null || model.getWidth() == 0 || model.getHeight() == 0) {
                    return;
                }
                // A single video gets an inline player. Its controller shows the picture URL as
                // the cover image and the player is set up with the video URL. holder.player is
                // replaced each time a single-video grid is built.
                if (!TextUtils.isEmpty(model.getIs_video()) && model.getIs_video().equals("true")) {
                    RelativeLayout player = (RelativeLayout) LayoutInflater.from(context2).inflate(R.layout.videoplayer, null);
                    holder.player = player.findViewById(R.id.player);
                    TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(context2).inflate(R.layout.tx_video_palyer_controller, holder.player, false);
                    controller.setImage(model.getUrl());
                    holder.player.setController(controller);
                    holder.player.setUp(model.getVideo_url(), null);
                    // The player keeps the source aspect ratio at videoWidth. A 1280x720 video
                    // with a videoWidth of 1008 gets 720 * 1008 / 1280 = 567. The videoHeight
                    // fallback is never reached, because a zero width already returned above.
                    RelativeLayout.LayoutParams linearLayoutParams1 = new RelativeLayout.LayoutParams(videoWidth, model.getWidth() > 0 ? model.getHeight() * videoWidth / model.getWidth() : videoHeight);
                    holder.player.setLayoutParams(linearLayoutParams1);
                    holder.imageLayout.addView(player);
                } else {
                    LinearLayout picRoot = (LinearLayout) LayoutInflater.from(context2).inflate(R.layout.item_news_exter_image, null);
                    MediaSimpleDraweeView pic1View = picRoot.findViewById(R.id.pic1);
                    ImageView mark1 = picRoot.findViewById(R.id.mark1);
                    // A single picture keeps its aspect ratio at the full grid width. An 800x600
                    // picture with a contentWidth of 1008 gets 600 * 1008 / 800 = 756.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentWidth, model.getHeight() * contentWidth / model.getWidth());
                    pic1View.setLayoutParams(layoutParams);
                    // Only the first slot of the row layout is used. layout2 and the divider
                    // inside the inflated row are hidden.
                    bindPicItem(pic1View, model, item.scheme, mark1);
                    picRoot.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                    picRoot.findViewById(R.id.layout2).setVisibility(View.GONE);
                    picRoot.findViewById(R.id.divider).setVisibility(View.GONE);
                    holder.imageLayout.addView(picRoot);
                }
                break;
            case 2:
                if (albumModel.getPics().get(0) != null) {
                    // Two pictures share a half-width 16:9 cell. A contentWidth of 1008 gives 1008
                    // * 9 / 16 = 567, halved to 283, with each cell 504 wide.
                    int height = contentWidth * 9 / 16 / 2;
                    LinearLayout row1 = (LinearLayout) LayoutInflater.from(context2).inflate(R.layout.item_news_exter_image, null);
                    FeedAbumPicModel pic1 = albumModel.getPics().get(0);
                    MediaSimpleDraweeView pic11 = row1.findViewById(R.id.pic1);
                    ImageView mark1 = row1.findViewById(R.id.mark1);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentWidth / 2, height);
                    pic11.setLayoutParams(layoutParams);
                    bindPicItem(pic11, pic1, item.scheme, mark1);
                    row1.findViewById(R.id.layout2).setVisibility(View.GONE);
                    row1.findViewById(R.id.divider).setVisibility(View.GONE);
                    LinearLayout row2 = (LinearLayout) LayoutInflater.from(context2).inflate(R.layout.item_news_exter_image, null);
                    FeedAbumPicModel pic2 = albumModel.getPics().get(1);
                    MediaSimpleDraweeView pic21 = row2.findViewById(R.id.pic1);
                    ImageView mark21 = row2.findViewById(R.id.mark1);
                    pic21.setLayoutParams(layoutParams);
                    bindPicItem(pic21, pic2, item.scheme, mark21);
                    // refresh is called only on the second picture in this branch.
                    pic21.refresh();
                    row2.findViewById(R.id.layout2).setVisibility(View.GONE);
                    row2.findViewById(R.id.divider).setVisibility(View.GONE);
                    View divider =new View(context2);
                    // A separate 6dp-wide view is added between the two rows to give the gap
                    // between columns.
                    LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(AppUtils.dip2px(context2,6), ViewGroup.LayoutParams.MATCH_PARENT);
                    divider.setLayoutParams(linearLayoutParams1);
                    row1.setLayoutParams(linearLayoutParams);
                    row2.setLayoutParams(linearLayoutParams);
                    holder.imageLayout.addView(row1);
                    holder.imageLayout.addView(divider);
                    holder.imageLayout.addView(row2);
                }
                break;
            case 3:
                int height = contentWidth * 9 / 16 / 2;
                LinearLayout row1 = (LinearLayout)LayoutInflater.from(context2).inflate(R.layout.item_news_exter_image, null);
                FeedAbumPicModel pic1 = albumModel.getPics().get(0);
                MediaSimpleDraweeView pic11 = row1.findViewById(R.id.pic1);
                ImageView mark1 = row1.findViewById(R.id.mark1);
                // The left picture's height comes from its own formula, not from the 16:9 height.
                // With a contentWidth of 1008, it is 1008 * 200 / 173 = 1165, halved to 582,
                // against 283 for the two pictures on the right.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(contentWidth / 2, contentWidth * 200/173/2);
                pic11.setLayoutParams(layoutParams);
                bindPicItem(pic11, pic1, item.scheme, mark1);
                pic11.refresh();
                row1.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                row1.findViewById(R.id.layout2).setVisibility(View.GONE);
                row1.findViewById(R.id.divider).setVisibility(View.GONE);
                // The right column reuses one set of params for both of its pictures.
                layoutParams = new RelativeLayout.LayoutParams(contentWidth / 2, height);
                LinearLayout row2 = (LinearLayout)LayoutInflater.from(context2).inflate(R.layout.item_news_exter_image, null);
                FeedAbumPicModel pic3 = albumModel.getPics().get(1);
                // The second picture goes into the pic2 slot and the third into the pic1 slot of
                // the same inflated row, and both of that row's sub-layouts are made visible.
                MediaSimpleDraweeView pic31 = row2.findViewById(R.id.pic2);
                ImageView mark31 = row2.findViewById(R.id.mark2);
                pic31.setLayoutParams(layoutParams);
                bindPicItem(pic31, pic3, item.scheme, mark31);
                MediaSimpleDraweeView pic32 = row2.findViewById(R.id.pic1);
                ImageView mark32 = row2.findViewById(R.id.mark1);
                FeedAbumPicModel pic4 = albumModel.getPics().get(2);
                pic32.setLayoutParams(layoutParams);
                bindPicItem(pic32, pic4, item.scheme, mark32);
                row2.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                row2.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
                View divider =new View(context2);
                LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(AppUtils.dip2px(context2,6), ViewGroup.LayoutParams.MATCH_PARENT);
                divider.setLayoutParams(linearLayoutParams1);
                row1.setLayoutParams(linearLayoutParams);
                row2.setLayoutParams(linearLayoutParams);
                holder.imageLayout.addView(row1);
                holder.imageLayout.addView(divider);
                holder.imageLayout.addView(row2);
                break;
            default:
                // Four or more pictures: two rows of two
                height =contentWidth * 9 / 16 / 2;
                row1 = (LinearLayout)LayoutInflater.from(context2).inflate(R.layout.item_news_exter_image, null);
                // Pictures past the fourth are not shown. The two rows each hold two cells with
                // the same 16:9 half-width height, 283 pixels for a contentWidth of 1008.
                FeedAbumPicModel pic11j = albumModel.getPics().get(0);
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(contentWidth / 2, height);
                MediaSimpleDraweeView pic111 = row1.findViewById(R.id.pic1);
                ImageView mark111 = row1.findViewById(R.id.mark1);
                pic111.setLayoutParams(layoutParams1);
                bindPicItem(pic111, pic11j, item.scheme, mark111);
                MediaSimpleDraweeView pic112 = row1.findViewById(R.id.pic2);
                ImageView mark112 = row1.findViewById(R.id.mark2);
                FeedAbumPicModel pic12j = albumModel.getPics().get(1);
                pic112.setLayoutParams(layoutParams1);
                bindPicItem(pic112, pic12j, item.scheme, mark112);
                // The first row makes the pic1 and pic2 views visible, while the second row sets
                // visibility on layout1 and layout2 instead.
                row1.findViewById(R.id.pic1).setVisibility(View.VISIBLE);
                row1.findViewById(R.id.pic2).setVisibility(View.VISIBLE);
                row2 = (LinearLayout)LayoutInflater.from(context2).inflate(R.layout.item_news_exter_image, null);
                FeedAbumPicModel pic21j = albumModel.getPics().get(2);
                MediaSimpleDraweeView pic211 = row2.findViewById(R.id.pic1);
                ImageView mark211 = row2.findViewById(R.id.mark1);
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(contentWidth / 2, height);
                pic211.setLayoutParams(layoutParams2);
                bindPicItem(pic211, pic21j, item.scheme, mark211);
                MediaSimpleDraweeView pic212 = row2.findViewById(R.id.pic2);
                ImageView mark212 = row2.findViewById(R.id.mark2);
                FeedAbumPicModel pic22j = albumModel.getPics().get(3);
                pic212.setLayoutParams(layoutParams2);
                bindPicItem(pic212, pic22j, item.scheme, mark212);
                row2.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                row2.findViewById(R.id.layout2).setVisibility(View.VISIBLE);
                row1.setLayoutParams(linearLayoutParams);
                row2.setLayoutParams(linearLayoutParams);
                View divider1 =new View(context2);
                LinearLayout.LayoutParams linearLayoutParams11 = new LinearLayout.LayoutParams(AppUtils.dip2px(context2,6), ViewGroup.LayoutParams.MATCH_PARENT);
                divider1.setLayoutParams(linearLayoutParams11);
                holder.imageLayout.addView(row1);
                holder.imageLayout.addView(divider1);
                holder.imageLayout.addView(row2);
                break;
        }
    }

    /**
     * This sets the media model's type code to 1 for an image, 2 for a GIF and 3 for a video, and
     * shows the matching badge on the mark view. A null model leaves both views untouched.
     */
    public final void bindPicItem(MediaSimpleDraweeView pic, FeedAbumPicModel model, String scheme, ImageView mark) {
        if (model == null) {
            return;
        }
        int type = 1;
        // The video flag is checked before the URL, so a video whose cover URL looks like a GIF
        // still gets the play badge.
        if ("true".equals(model.getIs_video())) {
            mark.setBackgroundResource(R.drawable.lib_mark_play_video);
            mark.setVisibility(View.VISIBLE);
            type = 3;
        } else if (AppUtils.isGifUrl(model.getUrl())) {
            mark.setBackgroundResource(R.drawable.lib_mark_gif);
            mark.setVisibility(View.VISIBLE);
            type = 2;
        } else {
            mark.setVisibility(View.GONE);
        }
        pic.setMediaModel(new MediaSimpleDraweeView.MediaModel(model.getUrl(), type));
    }

    /**
     * This binds the large inline video row. A null item only clears the title and hides the
     * label. The player keeps whatever it was last set up with.
     */
    public final void bindVideoHolder(VideoNewsHolder holder, NewsGsonModel newsGsonModel) {
        if (newsGsonModel == null) {
            holder.titleView.setText("");
            holder.labelView.setVisibility(View.INVISIBLE);
            return;
        }
        AppUtils.setText(holder.titleView, newsGsonModel.title);
        if (NewsReadIdHelper.getInstance().isRead(newsGsonModel.id)) {
            holder.titleView.setTextColor(context2.getResources().getColor(R.color.isread));
        } else {
            holder.titleView.setTextColor(context2.getResources().getColor(R.color.comments_text));
        }
        // Without real video info, the player gets a controller inflated from the layout and an
        // empty URL. This resets a recycled player instead of leaving the previous item's video.
        if (newsGsonModel.real_video_info == null) {
            TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(context2).inflate(R.layout.tx_video_palyer_controller, holder.player, false);
            controller.setNiceVideoPlayer(holder.player);
            holder.player.setController(controller);
            holder.player.setUp("", null);
        } else {
            // With video info, the controller is built in code and given the thumbnail, size,
            // duration and title before the player is set up with the real URL.
            TxVideoPlayerController controller = new TxVideoPlayerController(context2);
            controller.setImage(newsGsonModel.thumb);
            controller.setSize(newsGsonModel.real_video_info.video_size);
            controller.setLenght(newsGsonModel.real_video_info.video_duration);
            controller.setTitle(newsGsonModel.title);
            // Unless android_mode is exactly "player", tapping the start icon does not play
            // inline. The tap is forwarded to the row's root view, and that view's click listener
            // is the adapter's itemClickListener.
            if (TextUtils.isEmpty(newsGsonModel.real_video_info.android_mode) || !newsGsonModel.real_video_info.android_mode.equals("player")) {
                controller.setStartIconClickListener(new NiceVideoPlayerController.StartIconClickListener() {
                    @Override
                    public void onClick() {
                        holder.rootView.performClick();
                    }
                });
            }
            holder.player.setController(controller);
            holder.player.setUp(newsGsonModel.real_video_info.real_video_url, null);
        }
        // The cast requires the player's parent in item_news_video to be a FrameLayout. The player
        // is then forced to the sizes computed in the constructor.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.player.getLayoutParams();
        layoutParams.height = videoHeight;
        layoutParams.width = videoWidth;
        holder.player.setLayoutParams(layoutParams);
        holder.labelView.setData(newsGsonModel, 0);
    }

    /**
     * The new list is kept by reference, and the whole list is redrawn because no finer change
     * events are sent.
     */
    public void setData(List<NewsGsonModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * This updates the match container in place, without rebinding the list. It has a visible
     * effect only once the container row has been bound at least once.
     */
    public void setMatches(List<MatchEntity> matches) {
        this.matches = matches;
        refreshMatchGroup();
    }
    /**
     * Nothing happens if no container was bound yet or if the soft reference has been cleared. In
     * that case the next bind of position 0 fills the container.
     */
    public void refreshMatchGroup(){
        if(cachedMatchGroup != null && cachedMatchGroup.get() != null){
            fillMatchGroup(cachedMatchGroup.get());
        }
    }
    /**
     * The group is always emptied first, so calling this repeatedly does not stack cards. If
     * neither condition below holds, the container stays empty and transparent.
     */
    public final void fillMatchGroup(ViewGroup viewGroup) {
        if (viewGroup == null){
            return;
        }
        viewGroup.removeAllViews();
        viewGroup.setBackgroundColor(Color.TRANSPARENT);
        // A single card needs exactly one match with a non-zero relate_id. The match is added to
        // the group before setData is called, and a 0.5dp divider in the diver_horizontal colour
        // follows it.
        if (matches != null && matches.size() == 1 && matches.get(0) != null && matches.get(0).relate_id != 0) {
            NewsSingleMatchItemView view = new NewsSingleMatchItemView(context2);
            viewGroup.addView(view);
            view.setData(matches.get(0), null, 0L, null);
            View view2 = new View(context2);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(context2, 0.5f));
            view2.setLayoutParams(params);
            view2.setBackgroundColor(context2.getResources().getColor(R.color.diver_horizontal));
            viewGroup.addView(view2);
        } else if (matches != null && matches.size() >= 2 && matches.get(0) != null && matches.get(0).relate_id != 0 && matches.get(1) != null && matches.get(1).relate_id != 0) {
            NewsDoubleMatchItemView view = new NewsDoubleMatchItemView(context2);
            viewGroup.addView(view);
            view.setData(matches, null, 0L, null);
            View view2 = new View(context2);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dip2px(context2, 0.5f));
            view2.setLayoutParams(params);
            view2.setBackgroundColor(context2.getResources().getColor(R.color.diver_horizontal));
            viewGroup.addView(view2);
        }
    }

    /**
     * Holds the views of a plain news row. sourceView is only hidden in this class, when the item
     * is null.
     */
    public static class NormalNewsHolder extends RecyclerView.ViewHolder {
        public UnifyImageView thumbnail;
        public ImageView videoIcon;
        public TextView titleView;
        public TextView sourceView;
        public NewsLableView labelView;

        public NormalNewsHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.news_item_thumbnails);
            videoIcon = view.findViewById(R.id.video_item_video_thumbnails);
            titleView = view.findViewById(R.id.news_item_title);
            sourceView = view.findViewById(R.id.source);
            labelView = view.findViewById(R.id.news_lable_layout);
        }
    }

    public static class AlbumNewsHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public UnifyImageView cover1;
        public UnifyImageView cover2;
        public UnifyImageView cover3;
        public TextView albumCount;
        public NewsLableView labelView;

        public AlbumNewsHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.news_item_title);
            cover1 = view.findViewById(R.id.news_album1);
            cover2 = view.findViewById(R.id.news_album2);
            cover3 = view.findViewById(R.id.news_album3);
            albumCount = view.findViewById(R.id.album_count);
            labelView = view.findViewById(R.id.news_lable_layout);
        }
    }

    public static class GifGalleryHolder extends RecyclerView.ViewHolder {

        public FeedGifGalleryView gifGallery;

        public GifGalleryHolder(View itemView) {
            super(itemView);
            gifGallery = itemView.findViewById(R.id.view_gif_gallery);
        }
    }

    public static class SpecialsHolder extends RecyclerView.ViewHolder {
        public UnifyImageView icon;
        public TextView subTitle;
        public TextView titleView;
        public UnifyImageView shadow;

        public SpecialsHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            subTitle = view.findViewById(R.id.sub_title);
            titleView = view.findViewById(R.id.title);
            shadow = view.findViewById(R.id.shadow);
        }
    }

    /**
     * Wraps the code-built LinearLayout used as the match container. It needs no view lookups,
     * because fillMatchGroup adds children directly.
     */
    public static class ContainerHolder extends RecyclerView.ViewHolder {
        public ContainerHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class ExternalNewsHolder extends RecyclerView.ViewHolder {
        /**
         * player is assigned only by bindMediaGrid, when the grid holds a single video, and it
         * keeps the last player built for this holder.
         */
        public NiceVideoPlayer player;
        public View rootView;
        public ImageView avatar;
        public TextView nameView;
        public TextView contentView;
        public TextView translationView;
        public TextView timeView;
        public TextView replyCountView;
        public LinearLayout imageLayout;
        public UnifyImageView typeImage;

        public ExternalNewsHolder(View view) {
            super(view);
            this.rootView = view;
            avatar = view.findViewById(R.id.head);
            nameView = view.findViewById(R.id.name);
            contentView = view.findViewById(R.id.content);
            translationView = view.findViewById(R.id.translation);
            timeView = view.findViewById(R.id.time);
            replyCountView = view.findViewById(R.id.reply_count);
            imageLayout = view.findViewById(R.id.imageLayout);
            typeImage = view.findViewById(R.id.typeImage);
        }
    }

    public static class VideoNewsHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        /**
         * rootView is assigned by onCreateViewHolder after construction, and the start-icon
         * listener in bindVideoHolder clicks it.
         */
        public View rootView;
        public FrameLayout videoContainer;
        public NiceVideoPlayer player;
        public NewsLableView labelView;

        public VideoNewsHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.news_item_title);
            videoContainer = itemView.findViewById(R.id.video_container);
            player = itemView.findViewById(R.id.player);
            labelView = itemView.findViewById(R.id.news_lable_layout);
        }
    }
}
