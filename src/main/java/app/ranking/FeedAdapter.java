/*
 * Renders a mixed feed of FeedGsonModel items in a RecyclerView. It builds on LoadMoreAdapter,
 * which supplies the footer row and handles positions that have no data item. getItemViewType maps
 * each item's type and subtype strings to a view type. Types 0 to 5 share one article-style
 * layout, and type 6 uses a comment layout. onCreateViewHolder inflates and sizes the rows, and
 * onBindViewHolder fills them, calling bindImages for the one-to-three image strip. Image sizes
 * are fixed once in the constructor, and all rows share the mark layout params and the click
 * listeners.
 */
package app.ranking;

import adapter.LoadMoreAdapter;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.intent.SchemeHelper;

import com.quaderel.news.model.ImageModel;
import com.quaderel.news.model.ThreadVideoModel;
import com.quaderel.news.model.gson.FeedGsonModel;
import com.quaderel.news.stats.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Row clicks go to the listener passed in by the caller, while quote links open through the scheme
 * intent helper.
 */
public class FeedAdapter extends LoadMoreAdapter{

    /**
     * The adapter keeps the caller's list reference and reads it directly, so getDataCount and
     * getItem follow whatever that list holds at the time of the call.
     */
    public final List<FeedGsonModel> items;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * imageWidth and imageHeight are computed once per adapter and applied to all three image
     * frames of every article row.
     */
    public final int imageWidth;
    public final int imageHeight;
    /**
     * Created lazily by applyCenteredIcon and shared by all centered mark views.
     */
    public FrameLayout.LayoutParams centerLayoutParams; // center view的公共参数
    /**
     * Created lazily by applyGifMark and shared by all GIF badge views. It is kept apart from the
     * centered params so that setting gravity on one never moves views laid out with the other.
     */
    public FrameLayout.LayoutParams topLeftLayoutParams; // top left view的公共参数
    /**
     * Attached to every data row's root view and to the footer view, so one handler serves all of
     * them.
     */
    public final View.OnClickListener itemClickListener;

    /**
     * 构造函数
     * @param context 上下文
     * @param list 数据
     */
    public FeedAdapter(Context context, List<FeedGsonModel> list, View.OnClickListener itemClickListener) {
        super(context);
        this.items = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Splits the screen width, minus 80dp of margins, into three columns and caps each at
        // 100dp. On a 1080px screen where 80dp is 240px and 100dp is 300px, w = (1080 - 240) / 3 =
        // 280, which is below the 300 cap.
        int w = (context.getResources().getDisplayMetrics().widthPixels - AppUtils.dip2px(context, 80f)) / 3;
        int maxW = AppUtils.dip2px(context, 100f);
        imageWidth = w > maxW ? maxW : w;
        // Keeps a 10:7 aspect ratio using integer math. A 280px width gives 280 * 7 / 10 = 196px.
        imageHeight = imageWidth * 7 / 10;
        this.itemClickListener =itemClickListener;
    }

    @Override
    public int getDataCount() {
        // A null list counts as zero data rows, so only whatever LoadMoreAdapter adds, such as the
        // footer, is shown.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an item's id changes whenever rows are inserted or removed
        // above it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null model means the position is outside the data list, for example the footer slot,
        // so LoadMoreAdapter decides its type.
        FeedGsonModel model = getItem(position);
        if (model == null) {
            return super.getItemViewType(position);
        }
        // Mapping of type strings: article gives 0, assistantmessage 1, matchevent 2, topic 3, and
        // instagram, twitter or weibo 4. Comment and reply give 6. An article or topic whose
        // subtype is "user" gives 5 instead. Matching is exact and case-sensitive.
        String type = getItem(position).type;
        if ("article".equals(type)) {
            if ("user".equals(getItem(position).subtype)) {
                return 5;
            }
            return 0;
        } else if ("assistantmessage".equals(type)) {
            return 1;
        } else if ("matchevent".equals(type)) {
            return 2;
        } else if ("topic".equals(type)) {
            if ("user".equals(getItem(position).subtype)) {
                return 5;
            }
            return 3;
        } else if ("instagram".equals(type)
                || "twitter".equals(type)
                || "weibo".equals(type)) {
            return 4;
        } else if ("comment".equals(type)
                || "reply".equals(type)) {
            return 6;
        }
        // Any unrecognised type string falls back to the base adapter's type.
        return super.getItemViewType(position);
    }

    public FeedGsonModel getItem(int position) {
        // Bounds-checked lookup that returns null instead of throwing for footer or out-of-range
        // positions.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The views are inflated without a parent, so they get no RecyclerView layout params of
        // their own. These full-width, wrap-height params are applied explicitly to each data row.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        switch (viewType) {
            case 2:
            case 3:
            case 4:
            case 1:
            case 0:
            case 5:
                // Every article-like type, 0 to 5, inflates the same layout. The differences
                // between those types are handled only in onBindViewHolder.
                view = inflater.inflate(R.layout.item_feed_user_article, null);
                view.setOnClickListener(itemClickListener);
                ArticleViewHolder holder = new ArticleViewHolder(view);
                view.setTag(holder);
                // 设置图片大小
                applyImageSize(holder.layout1);
                // applyImageSize casts each frame's params to LinearLayout.LayoutParams, so the
                // three image frames must sit directly inside a LinearLayout in this layout.
                applyImageSize(holder.layout2);
                applyImageSize(holder.layout3);
                view.setLayoutParams(params);
                return new ArticleViewHolder(view);
            case 6:
                view = inflater.inflate(R.layout.item_feed_comment, null);
                view.setOnClickListener(itemClickListener);
                view.setTag(new CommentViewHolder(view));
                view.setLayoutParams(params);
                return new CommentViewHolder(view);
            case 100:
                // Type 100 rows are built by LoadMoreAdapter. Here the footer view only gets the
                // shared click listener added.
                FooterViewHolder footer = (FooterViewHolder) super.onCreateViewHolder(parent, viewType);
                footer.footer.setOnClickListener(itemClickListener);
                return footer;
            // Any type not listed above, including ones the base adapter might report, produces a
            // null holder.
            default:
                return null;
        }
    }


    public final void applyImageSize(FrameLayout frameLayout) {
        // The existing params object is changed in place and set back so the frame re-lays out at
        // the computed size. The width example above would give a 280 x 196 frame.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.width = imageWidth;
        layoutParams.height = imageHeight;
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Opens the scheme string stored as the clicked view's tag. onBindViewHolder sets that tag to
     * the quote URL before attaching this listener. Tags that are not Strings are ignored, and a
     * null intent from SchemeHelper means nothing is launched.
     */
    public final View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof String) {
                Intent intent = SchemeHelper.createIntentFromQuaderelScheme(context, v.getTag().toString(), null, true);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
            // The Sensors tracking call runs on every click, whether or not an activity was
            // started.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Same behaviour as tagClickListener, but it also tolerates a null view. Each early return
     * still reports the click to Sensors tracking.
     */
    public final View.OnClickListener safeTagClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (v == null || v.getTag() == null || !(v.getTag() instanceof String)) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }

            String scheme = (String) v.getTag();
            Intent intent = SchemeHelper.createIntentFromQuaderelScheme(context, scheme, null, true);
            if (intent != null) {
                context.startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Turns a mark view into a GIF badge in the top-left corner. The badge is drawn as a
     * background, with no image and no padding.
     */
    public final void applyGifMark(ImageView imageView) {
        if (topLeftLayoutParams == null) {
            topLeftLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        topLeftLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        imageView.setLayoutParams(topLeftLayoutParams);
        imageView.setPadding(0, 0, 0, 0);
        // Recycled mark views may still hold a play icon set by applyCenteredIcon. Clearing the
        // image resource and padding here stops that icon from showing through the badge.
        imageView.setImageResource(0);
        imageView.setBackgroundResource(R.drawable.mark_gif);
    }

    /**
     * Turns a mark view into a centered icon with 10dp padding. It is the mirror of applyGifMark:
     * it sets the image, scales it with CENTER_INSIDE and clears any background.
     */
    public final void applyCenteredIcon(ImageView imageView, int iconResId) {
        if (centerLayoutParams == null) {
            centerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Gravity is reassigned on every call even though this params object only ever gets
        // CENTER, so the call does not depend on how the object was first created.
        centerLayoutParams.gravity = Gravity.CENTER;
        int padding = AppUtils.dip2px(context, 10f);
        imageView.setLayoutParams(centerLayoutParams);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(iconResId);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Removes a GIF badge background that a previous binding of this recycled view may have
        // set.
        imageView.setBackgroundResource(0);
    }

    /**
     * Fills the image strip of an article row. Videos take priority: if item has any video, only
     * the first video's thumbnail is shown, in slot 1 with a play icon, and photos are ignored.
     * Otherwise up to three photos are shown, and imageTotal is used only for the count label in
     * the three-or-more case.
     */
    public final void bindImages(ImageViewHolder holder, ArrayList<ImageModel> photos, int imageTotal, FeedGsonModel item) {
        if (item.getVideos() != null && item.getVideos().size() > 0) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            // If the thumbnail URL is empty, setImageURI is skipped and image1 keeps whatever it
            // last displayed.
            if (!TextUtils.isEmpty(item.getVideos().get(0).getThumb())) {
                holder.image1.setImageURI(AppUtils.toUri(item.getVideos().get(0).getThumb()));
            }
            holder.layout1.setVisibility(View.VISIBLE);
            holder.layout2.setVisibility(View.GONE);
            holder.layout3.setVisibility(View.GONE);
            holder.mark1.setVisibility(View.VISIBLE);
            applyCenteredIcon(holder.mark1, R.drawable.btn_play_gif);
        } else {
            // No video and no photos hides the whole strip and returns early, so none of the slots
            // are touched.
            if (photos == null || photos.isEmpty()) {
                holder.imageLayout.setVisibility(View.GONE);
                return;
            }

            String mime;
            String imageUrl;
            // The switch is on the size of the list, not on imageTotal. Sizes 1 and 2 fill that
            // many slots, and any size of 3 or more fills exactly the first three.
            switch (photos.size()) {
                case 1:
                    // 显示图片
                    imageUrl = photos.get(0).url;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        holder.image1.setImageURI(AppUtils.toUri(imageUrl));
                    }
                    // 隐藏空图片
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.GONE);
                    holder.layout3.setVisibility(View.GONE);
                    // 设置mark
                    mime = photos.get(0).mime;
                    // Mark rule, repeated for each slot: an exact "image/gif" mime gives the
                    // top-left GIF badge. A mime starting with "video", such as "video/mp4", gives
                    // a centered play icon. Anything else, including null or empty, hides the
                    // mark.
                    if ("image/gif".equals(mime)) {
                        holder.mark1.setVisibility(View.VISIBLE);
                        applyGifMark(holder.mark1);
                    } else if (!TextUtils.isEmpty(mime) && mime.startsWith("video")) {
                        holder.mark1.setVisibility(View.VISIBLE);
                        applyCenteredIcon(holder.mark1, R.drawable.icon_video_playing);
                    } else {
                        holder.mark1.setVisibility(View.GONE);
                    }
                    break;
                // Two photos: slots 1 and 2 are filled and shown, and slot 3 is hidden.
                case 2:
                    // 显示图片
                    imageUrl = photos.get(0).url;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        holder.image1.setImageURI(AppUtils.toUri(imageUrl));
                    }
                    imageUrl = photos.get(1).url;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        holder.image2.setImageURI(AppUtils.toUri(imageUrl));
                    }
                    // 隐藏空图片
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.GONE);
                    // 设置mark
                    mime = photos.get(0).mime;
                    if ("image/gif".equals(mime)) {
                        holder.mark1.setVisibility(View.VISIBLE);
                        applyGifMark(holder.mark1);
                    } else if (!TextUtils.isEmpty(mime) && mime.startsWith("video")) {
                        holder.mark1.setVisibility(View.VISIBLE);
                        applyCenteredIcon(holder.mark1, R.drawable.icon_video_playing);
                    } else {
                        holder.mark1.setVisibility(View.GONE);
                    }
                    mime = photos.get(1).mime;
                    if ("image/gif".equals(mime)) {
                        holder.mark2.setVisibility(View.VISIBLE);
                        applyGifMark(holder.mark2);
                    } else if (!TextUtils.isEmpty(mime) && mime.startsWith("video")) {
                        holder.mark2.setVisibility(View.VISIBLE);
                        applyCenteredIcon(holder.mark2, R.drawable.icon_video_playing);
                    } else {
                        holder.mark2.setVisibility(View.GONE);
                    }
                    break;
                // Reached for three or more photos. Photos beyond the third are not shown in the
                // strip, but the count label below can reveal that more exist.
                default:
                    // 显示图片
                    imageUrl = photos.get(0).url;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        holder.image1.setImageURI(AppUtils.toUri(imageUrl));
                    }
                    imageUrl = photos.get(1).url;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        holder.image2.setImageURI(AppUtils.toUri(imageUrl));
                    }
                    // Empty URLs are skipped, as in the other slots, so a slot can stay visible
                    // with its previous image.
                    imageUrl = photos.get(2).url;
                    if (!TextUtils.isEmpty(imageUrl)) {
                        holder.image3.setImageURI(AppUtils.toUri(imageUrl));
                    }
                    // 隐藏空图片
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.VISIBLE);
                    // 设置mark
                    mime = photos.get(0).mime;
                    if ("image/gif".equals(mime)) {
                        holder.mark1.setVisibility(View.VISIBLE);
                        applyGifMark(holder.mark1);
                    } else if (!TextUtils.isEmpty(mime) && mime.startsWith("video")) {
                        holder.mark1.setVisibility(View.VISIBLE);
                        applyCenteredIcon(holder.mark1, R.drawable.icon_video_playing);
                    } else {
                        holder.mark1.setVisibility(View.GONE);
                    }
                    mime = photos.get(1).mime;
                    if ("image/gif".equals(mime)) {
                        holder.mark2.setVisibility(View.VISIBLE);
                        applyGifMark(holder.mark2);
                    } else if (!TextUtils.isEmpty(mime) && mime.startsWith("video")) {
                        holder.mark2.setVisibility(View.VISIBLE);
                        applyCenteredIcon(holder.mark2, R.drawable.icon_video_playing);
                    } else {
                        holder.mark2.setVisibility(View.GONE);
                    }
                    mime = photos.get(2).mime;
                    if ("image/gif".equals(mime)) {
                        holder.mark3.setVisibility(View.VISIBLE);
                        applyGifMark(holder.mark3);
                    } else if (!TextUtils.isEmpty(mime) && mime.startsWith("video")) {
                        holder.mark3.setVisibility(View.VISIBLE);
                        applyCenteredIcon(holder.mark3, R.drawable.icon_video_playing);
                    } else {
                        holder.mark3.setVisibility(View.GONE);
                    }

                    // The count label appears only when the reported total exceeds three. An
                    // imageTotal of 7 shows "7" followed by the unit_pic string. A total of
                    // exactly 3 hides it.
                    if (imageTotal > 3) {
                        holder.albumCount.setVisibility(View.VISIBLE);
                        holder.albumCount.setText(imageTotal + context.getString(R.string.unit_pic));
                    } else {
                        holder.albumCount.setVisibility(View.GONE);
                    }
                    break;
            }

            // The strip is made visible only after all slots are configured. This line is reached
            // for the one, two and three-or-more photo cases, but not for the empty case, which
            // returned earlier.
            holder.imageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Positions without a data item, such as the footer, are bound entirely by
        // LoadMoreAdapter.
        FeedGsonModel item = getItem(position);
        if (item == null) {
            super.onBindViewHolder(viewHolder, position);
            return;
        }

        // The type is recomputed from the same item, so it matches the holder class that
        // onCreateViewHolder built for this position.
        int viewType = getItemViewType(position);
        ArticleViewHolder articleViewHolder = null;
        switch (viewType) {
            case 1:
            case 0:
            case 2:
            case 4:
            case 3:
            case 5:
                // All six article-like types bind identically apart from the title line limit for
                // type 4. Every field is set on each bind, including to empty values, so recycled
                // rows do not keep old data.
                articleViewHolder = (ArticleViewHolder) viewHolder;
                // 显示评论数
                articleViewHolder.replyCount.setVisibility(item.comments_total > 0 ? View.VISIBLE : View.GONE);
                // The count text is always set, but the view is hidden when there are zero
                // comments.
                articleViewHolder.replyCount.setText(String.valueOf(item.comments_total));
                // 显示作者
                if (item.channels != null && item.channels.size() > 0 && !TextUtils.isEmpty(item.channels.get(0).name)) {
                    // Author name, source and avatar all come from the first channel only. Each
                    // one falls back to an empty value when the list is missing or empty, or when
                    // that field is empty.
                    articleViewHolder.authorName.setText(item.channels.get(0).name);
                } else {
                    articleViewHolder.authorName.setText("");
                }
                // 显示创建类型
                if (item.channels != null && item.channels.size() > 0 && !TextUtils.isEmpty(item.channels.get(0).source)) {
                    articleViewHolder.sourceName.setText(item.channels.get(0).source);
                } else {
                    articleViewHolder.sourceName.setText("");
                }
                // 显示作者头像
                if (item.channels != null && item.channels.size() > 0 && !TextUtils.isEmpty(item.channels.get(0).avatar)) {
                    articleViewHolder.avatar.setImageURI(AppUtils.toUri(item.channels.get(0).avatar));
                } else {
                    articleViewHolder.avatar.setImageURI(AppUtils.toUri(null));
                }
                // 显示封面
                bindImages(articleViewHolder, item.images, item.images_total, item);
                // 显示标题描述
                String desc = "comment".equals(item.type) ? item.content : (item.description != null ? item.description : item.content);
                // Title and description rules. When both are present, the title is limited to one
                // line and the description is shown. A title alone gets two lines. A description
                // alone is moved into the title view with two lines. If neither is present, the
                // title is hidden. Type 4 rows keep their existing line limit in the one-field
                // cases.
                if (!TextUtils.isEmpty(item.title)) {
                    if (!TextUtils.isEmpty(desc)) {
                        articleViewHolder.title.setMaxLines(1);
                        articleViewHolder.desc.setVisibility(View.VISIBLE);
                        TextLinkHelper.setLinkText(articleViewHolder.desc, desc);
                    } else {
                        // Social posts, type 4, skip the two-line limit, so their title keeps the
                        // limit it had before.
                        if (getItemViewType(position) != 4) {
                            articleViewHolder.title.setMaxLines(2);
                        }
                        articleViewHolder.desc.setVisibility(View.GONE);
                    }
                    TextLinkHelper.setLinkText(articleViewHolder.title, item.title);
                    articleViewHolder.title.setVisibility(View.VISIBLE);
                } else {
                    // With no title, the description text takes the title's place and the separate
                    // description view is always hidden.
                    if (!TextUtils.isEmpty(desc)) {
                        if (getItemViewType(position) != 4) {
                            articleViewHolder.title.setMaxLines(2);
                        }
                        TextLinkHelper.setLinkText(articleViewHolder.title, desc);
                        articleViewHolder.title.setVisibility(View.VISIBLE);
                    } else {
                        articleViewHolder.title.setVisibility(View.GONE);
                    }
                    articleViewHolder.desc.setVisibility(View.GONE);
                }
                // This movement method lets links set by TextLinkHelper in the description respond
                // to touches.
                articleViewHolder.desc.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                // 时间
                articleViewHolder.time.setText(!TextUtils.isEmpty(item.created_at) ? DateTimeUtils.formatRelativeDate(context, item.created_at) : "");
                break;
            case 6:
                // Comment and reply rows. The author falls back to "-" rather than an empty
                // string, and the event text is set directly from the item.
                CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;
                // 显示评论者
                if (item.author != null && !TextUtils.isEmpty(item.author.username)) {
                    commentViewHolder.authorName.setText(item.author.username);
                } else {
                    commentViewHolder.authorName.setText("-");
                }
                // 显示评论的事件
                commentViewHolder.event.setText(item.event);
                String content = item.content;
                // Same title and content promotion as the article rows, but with no line limits.
                // Content alone is shown in the title view.
                if (!TextUtils.isEmpty(item.title)) {
                    TextLinkHelper.setLinkText(commentViewHolder.title, item.title);
                    commentViewHolder.title.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(content)) {
                        commentViewHolder.desc.setVisibility(View.VISIBLE);
                        TextLinkHelper.setLinkText(commentViewHolder.desc, content);
                    } else {
                        commentViewHolder.desc.setVisibility(View.GONE);
                    }
                } else {
                    if (!TextUtils.isEmpty(content)) {
                        TextLinkHelper.setLinkText(commentViewHolder.title, content);
                        commentViewHolder.title.setVisibility(View.VISIBLE);
                    } else {
                        commentViewHolder.title.setVisibility(View.GONE);
                    }
                    commentViewHolder.desc.setVisibility(View.GONE);
                }
                // 显示评论引用的文章
                if (item.quote != null && !TextUtils.isEmpty(item.quote.title)) {
                    // The quoted article's URL is stored as the view's tag, and tagClickListener
                    // later reads that tag as a scheme string to open it. A quote without a title
                    // is hidden even if it has a URL.
                    commentViewHolder.quote.setText(item.quote.title);
                    commentViewHolder.quote.setVisibility(View.VISIBLE);
                    commentViewHolder.quote.setTag(item.quote.url);
                    commentViewHolder.quote.setOnClickListener(tagClickListener);
                } else {
                    commentViewHolder.quote.setVisibility(View.GONE);
                }
                // 评论的有效赞
                commentViewHolder.agree.setVisibility(item.up > 0 ? View.VISIBLE : View.GONE);
                // The like count text is always set and only shown when it is positive.
                commentViewHolder.agree.setText(String.valueOf(item.up));
                // 评论时间
                commentViewHolder.time.setText(!TextUtils.isEmpty(item.created_at) ? DateTimeUtils.formatRelativeDate(context, item.created_at) : "");
                // 评论者头像
                commentViewHolder.avatar.setImageURI(AppUtils.toUri(item.author != null ? item.author.avatar : null));
                break;
            case 100:
                super.onBindViewHolder(viewHolder, position);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the text views of the article-like rows. It extends ImageViewHolder so that bindImages
     * can fill its image strip directly.
     */
    public static class ArticleViewHolder extends ImageViewHolder {
        public ImageView avatar;
        public TextView authorName;
        public TextView sourceName;
        public TextView title;
        public TextView desc;
        public TextView replyCount;
        public TextView time;

        public ArticleViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.head);
            authorName = view.findViewById(R.id.name);
            // The R.id.type view holds the channel source here, while CommentViewHolder uses the
            // same id for the event text.
            sourceName = view.findViewById(R.id.type);
            title = view.findViewById(R.id.title);
            desc = view.findViewById(R.id.desc);
            replyCount = view.findViewById(R.id.reply_count);
            time = view.findViewById(R.id.time);
        }
    }

    /**
     * Holds the views of comment and reply rows, which have no image strip.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatar;
        public TextView authorName;
        public TextView event;
        public TextView title;
        public TextView desc;
        public TextView quote;
        public TextView time;
        public TextView agree;

        public CommentViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.head);
            authorName = view.findViewById(R.id.name);
            event = view.findViewById(R.id.type);
            title = view.findViewById(R.id.title);
            desc = view.findViewById(R.id.desc);
            // The quoted-article link is bound to the R.id.content view, not to a view named after
            // quotes.
            quote = view.findViewById(R.id.content);
            time = view.findViewById(R.id.time);
            agree = view.findViewById(R.id.agree);
        }
    }

    /**
     * Three image slots, each made of a frame, an image and a mark overlay, plus the surrounding
     * strip and the album count label. bindImages toggles the frames, marks and label, and
     * applyImageSize sizes the frames.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout imageLayout;
        public UnifyImageView image1;
        public ImageView mark1;
        public FrameLayout layout1;
        public UnifyImageView image2;
        public ImageView mark2;
        public FrameLayout layout2;
        public UnifyImageView image3;
        public ImageView mark3;
        public FrameLayout layout3;
        public TextView albumCount;

        public ImageViewHolder(View view) {
            super(view);
            image1 = view.findViewById(R.id.img1);
            mark1 = view.findViewById(R.id.img_mark1);
            layout1 = view.findViewById(R.id.img1_layout);
            image2 = view.findViewById(R.id.img2);
            mark2 = view.findViewById(R.id.img_mark2);
            layout2 = view.findViewById(R.id.img2_layout);
            image3 = view.findViewById(R.id.img3);
            mark3 = view.findViewById(R.id.img_mark3);
            layout3 = view.findViewById(R.id.img3_layout);
            imageLayout = view.findViewById(R.id.image_layout);
            albumCount = view.findViewById(R.id.album_count);
        }
    }
}
