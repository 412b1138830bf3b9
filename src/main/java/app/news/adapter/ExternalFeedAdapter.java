/*
 * Binds a news feed list to a RecyclerView: each feed row shows the author, text, time and reply
 * count plus an album area, and a load-more footer comes from LoadMoreAdapter. setData stores the
 * list and refreshes, onCreateViewHolder picks the row or footer layout, and onBindViewHolder
 * sends rows to bindContent, which calls bindAlbum, which calls bindPic for each picture. Picture
 * sizes derive from the screen width, read once in the constructor for the single-video case and
 * again from display metrics in bindAlbum for pictures. One click listener is attached to every
 * row and to the footer.
 */
package app.news.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.LoadMoreAdapter;

import com.quaderel.news.model.FeedAbumPicModel;
import com.quaderel.news.model.FeedAlbumModel;
import com.quaderel.news.model.FeedListModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateTimeUtils;
import com.quaderel.news.util.TextLinkHelper;
import com.quaderel.news.view.MediaSimpleDraweeView;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.List;

/**
 * Footer position and rendering belong to the base class; this class supplies the data count and
 * the content rows.
 */
public class ExternalFeedAdapter extends LoadMoreAdapter {
    public final Context context;
    /**
     * Held by reference as given to setData and never copied, so changes made by the caller show
     * on the next bind; null means no rows.
     */
    public List<FeedListModel> items;
    public final View.OnClickListener clickListener;
    public final boolean showHeader;
    /**
     * Width of the default display in pixels at construction time.
     */
    public final int screenWidth;
    /**
     * A 16:9 height for the full screen width, used as the fallback height of a single video; with
     * a 1080 px screen, 1080 * 9 / 16 = 607 after integer truncation.
     */
    public final int imageHeight;
    /**
     * Screen width less 24dp of margin; used as the width of a single video, for example 1080 - 72
     * = 1008 where 24dp is 72 px.
     */
    public final int maxImageWidth;

    /**
     * Reads the display size once, so the three size fields keep their values if the screen later
     * rotates or resizes.
     */
    public ExternalFeedAdapter(Context context, View.OnClickListener listener) {
        super(context);
        showHeader = false;
        this.context = context;
        clickListener = listener;
        final WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        imageHeight = screenWidth * 9 / 16;
        maxImageWidth = screenWidth - AppUtils.dpToPx(context, 24);
    }

    @Override
    public int getDataCount() {
        // The number of feed rows without the footer, 0 while no list has been set.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so stable ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer gets type 100 and every other position gets type 0; onCreateViewHolder and
        // onBindViewHolder switch on these same two numbers.
        if (isFooterPosition(position)) {
            // footer view type
            return 100;
        } else {
            return 0;
        }
    }

    /**
     * Range-checked access: returns null for a negative position, a position past the end, or a
     * missing list instead of throwing.
     */
    public FeedListModel getItem(int position) {
        if (items != null &&  items.size() - 1 >= position && position >= 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * Fills every view of a recycled row holder, so each bind must set or clear every field the
     * previous item may have left behind.
     */
    public final void bindContent(ExternalFeedHolder holder, FeedListModel item) {
        // A null item blanks the texts and hides the optional parts, including the album area.
        if (item == null) {
            holder.imageLayout.setVisibility(View.GONE);
            holder.replyCountText.setVisibility(View.GONE);
            holder.headImage.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.GONE);
            holder.typeImage.setImageURI(Uri.parse(""));
            holder.replyCountText.setText("");
            holder.nameText.setText("");
            holder.translationText.setText("");
            holder.timeText.setText("");
            return;
        }

        // A zero or negative comment count hides the counter, but the text is still set so the
        // view holds the current value.
        holder.replyCountText.setVisibility(item.getComments_total() <= 0 ? View.GONE : View.VISIBLE);
        holder.replyCountText.setText(String.valueOf(item.getComments_total()));

        if (!TextUtils.isEmpty(item.getAccount())) {
            holder.nameText.setText(item.getAccount());
        } else {
            holder.nameText.setText("");
        }

        // Shown unconditionally here because the null-item branch hides it on recycled holders.
        holder.headImage.setVisibility(View.VISIBLE);
        holder.headImage.setImageURI(AppUtils.toImageUri(item.getAvatar()));

        holder.typeImage.setImageURI(AppUtils.toImageUri(item.getRelate_ico()));

        // Without a translation, the original text goes into the link-enabled translation view and
        // the plain content view is hidden; with one, the original shows plain above and the
        // translation gets the links.
        if (TextUtils.isEmpty(item.getTranslation_text())) {
            TextLinkHelper.setLinkText(holder.translationText, item.getOriginal_text());
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setText(item.getOriginal_text());
            TextLinkHelper.setLinkText(holder.translationText, item.getTranslation_text());
            holder.contentText.setVisibility(View.VISIBLE);
        }
        // Set on every bind so that links in the translation view respond to taps.
        holder.translationText.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());

        // An empty publish time gives an empty label instead of being passed to the date
        // formatter.
        holder.timeText.setText(TextUtils.isEmpty(item.getPublished_at()) ? "" : DateTimeUtils.formatRelativeDate(context, item.getPublished_at()));
        bindAlbum(holder, item);
    }

    /**
     * Rebuilds the album area from scratch with one layout per picture count: 1 gives a single
     * image or video, 2 gives two halves side by side, 3 gives one tall left cell beside a right
     * column of two, and 4 or more use the first four pictures in two columns of two.
     */
    public final void bindAlbum(ExternalFeedHolder holder, FeedListModel model) {
        FeedAlbumModel model1 = model.getAlbum();
        // No album or no pictures hides the area and leaves any earlier child views in place,
        // since the clear below is skipped.
        if (model1 == null || model1.getPics() == null || model1.getPics().isEmpty()) {
            holder.imageLayout.setVisibility(View.GONE);
            return;
        }
        // Recycled holders still hold the previous item's views, so they are cleared before new
        // ones are added.
        holder.imageLayout.removeAllViews();
        holder.imageLayout.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams linearLayoutParams;
        // Shadows the field of the same name: display width less 24dp, read fresh on each bind;
        // with a 1080 px display and 72 px margin it is 1008.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 24);
        // Shared weight-1 params make the two columns split the remaining width equally beside the
        // 6dp divider.
        linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayoutParams.weight = 1;
        FeedAbumPicModel feedAbumPicModel;
        MediaSimpleDraweeView image1;
        ImageView mark1;
        switch (model1.getPics().size()) {
            case 1:
                feedAbumPicModel = model1.getPics().get(0);
                // A missing picture or one with a zero dimension stops here, after the area was
                // cleared and made visible, so the area stays empty; the zero check also keeps the
                // divisions below from dividing by zero.
                if (feedAbumPicModel == null || feedAbumPicModel.getWidth() == 0 || feedAbumPicModel.getHeight() == 0) {
                    return;
                }
                // The video flag is a string compared to "true", the same test bindPic uses for
                // its play mark.
                if (!TextUtils.isEmpty(feedAbumPicModel.getIs_video()) && feedAbumPicModel.getIs_video().equals("true")) {
                    RelativeLayout v = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.videoplayer, null);
                    NiceVideoPlayer videoPlayer = v.findViewById(R.id.player);
                    // The holder keeps the player only when a video is bound; other binds leave
                    // the earlier reference unchanged.
                    holder.videoPlayer = videoPlayer;
                    TxVideoPlayerController controller = (TxVideoPlayerController) LayoutInflater.from(context).inflate(R.layout.tx_video_palyer_controller, videoPlayer, false);
                    controller.setImage(feedAbumPicModel.getUrl());
                    controller.enableFullScreen(false);
                    // Playback opens in a dialog, with in-place full screen turned off.
                    controller.useDialog(true);
                    videoPlayer.setController(controller);
                    videoPlayer.setUp(feedAbumPicModel.getVideo_url(), null);
                    int targetHeight = imageHeight;
                    if(feedAbumPicModel.getWidth() > 0){
                        // Keeps the picture's aspect ratio at the video width: for a 1600x900
                        // picture and width 1008, 900 * 1008 / 1600 = 567.
                        targetHeight = feedAbumPicModel.getHeight() * maxImageWidth / feedAbumPicModel.getWidth();
                    }
                    ViewGroup.LayoutParams layoutParams =
                            new RelativeLayout.LayoutParams(maxImageWidth, targetHeight);
                    videoPlayer.setLayoutParams(layoutParams);
                    holder.imageLayout.addView(v);
                } else {
                    LinearLayout layout1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_news_exter_image, null);
                    image1 = (MediaSimpleDraweeView) layout1.findViewById(R.id.pic1);
                    mark1 = (ImageView) layout1.findViewById(com.quaderel.news.res.R.id.mark1);
                    // Keeps the aspect ratio at this method's width: for an 800x600 picture and
                    // width 1008, 1008 * 600 / 800 = 756.
                    int targetHeight = screenWidth * feedAbumPicModel.getHeight() / feedAbumPicModel.getWidth();
                    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(screenWidth, targetHeight);
                    image1.setLayoutParams(p1);
                    bindPic(image1, feedAbumPicModel, model.getScheme(), mark1);
                    // The inflated item holds two sub-layouts and a divider; a single picture uses
                    // only the first.
                    layout1.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                    layout1.findViewById(R.id.layout2).setVisibility(View.GONE);
                    layout1.findViewById(R.id.divider).setVisibility(View.GONE);
                    holder.imageLayout.addView(layout1);
                }
                break;
            case 2:
                // Only the first picture is checked for null here; bindPic itself skips a null
                // second picture, leaving its view unbound.
                if (model1.getPics().get(0) != null) {
                    // Half of a 16:9 height; for width 1008, 1008 * 9 / 16 = 567, then / 2 = 283.
                    int targetHeight = screenWidth * 9 / 16 / 2;
                    LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_news_exter_image, null);
                    FeedAbumPicModel pic1 = model1.getPics().get(0);

                    MediaSimpleDraweeView pic12 = (MediaSimpleDraweeView)layout.findViewById(R.id.pic1);
                    ImageView pic1mark = (ImageView) layout.findViewById(com.quaderel.news.res.R.id.mark1);
                    RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(screenWidth / 2, targetHeight);
                    pic12.setLayoutParams(para);
                    bindPic(pic12, pic1, model.getScheme(), pic1mark);
                    layout.findViewById(R.id.layout2).setVisibility(View.GONE);
                    layout.findViewById(R.id.divider).setVisibility(View.GONE);

                    LinearLayout layout2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_news_exter_image, null);
                    FeedAbumPicModel pic2 = model1.getPics().get(1);
                    MediaSimpleDraweeView pic22 = layout2.findViewById(R.id.pic1);
                    ImageView pic2mark = (ImageView) layout2.findViewById(com.quaderel.news.res.R.id.mark1);
                    // Both halves share one params object, so they always get the same size.
                    pic22.setLayoutParams(para);
                    bindPic(pic22, pic2, model.getScheme(), pic2mark);
                    pic22.refresh();
                    layout2.findViewById(R.id.layout2).setVisibility(View.GONE);
                    layout2.findViewById(R.id.divider).setVisibility(View.GONE);

                    View divider = new View(context);
                    LinearLayout.LayoutParams uparams = new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 6), LinearLayout.LayoutParams.MATCH_PARENT);
                    divider.setLayoutParams(uparams);

                    layout.setLayoutParams(linearLayoutParams);
                    layout2.setLayoutParams(linearLayoutParams);

                    holder.imageLayout.addView(layout);
                    holder.imageLayout.addView(divider);
                    holder.imageLayout.addView(layout2);
                }
                break;
            case 3:
                // Height for each of the two right-hand cells, computed as in the two-picture
                // case: 283 for width 1008.
                int targetHeight = screenWidth * 9 / 16 / 2;
                LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_news_exter_image, null);
                FeedAbumPicModel p1 = model1.getPics().get(0);

                MediaSimpleDraweeView image31 = (MediaSimpleDraweeView)layout.findViewById(R.id.pic1);
                ImageView image31mark = (ImageView) layout.findViewById(com.quaderel.news.res.R.id.mark1);
                // The left cell is taller, using a 200:173 height-to-width ratio on half the
                // width: 1008 * 200 / 173 = 1165, then / 2 = 582.
                int height = screenWidth * 200 / 173 / 2;
                image31.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth / 2, height));
                bindPic(image31, p1, model.getScheme(), image31mark);
                image31.refresh();
                layout.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.layout2).setVisibility(View.GONE);
                layout.findViewById(R.id.divider).setVisibility(View.GONE);

                // One params object is shared by the two right-hand cells.
                ViewGroup.LayoutParams p2 = new RelativeLayout.LayoutParams(screenWidth / 2, targetHeight);
                LinearLayout layout2 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_news_exter_image, null);
                FeedAbumPicModel p22 = model1.getPics().get(1);
                // The right column uses both picture slots of its inflated item: the second
                // picture goes to the pic2 slot and the third to pic1.
                MediaSimpleDraweeView image22 = layout2.findViewById(R.id.pic2);
                ImageView image22mark = (ImageView) layout2.findViewById(com.quaderel.news.res.R.id.mark2);
                image22.setLayoutParams(p2);
                bindPic(image22, p22, model.getScheme(), image22mark);
                MediaSimpleDraweeView image21 = layout2.findViewById(R.id.pic1);
                ImageView image21mark = (ImageView) layout2.findViewById(com.quaderel.news.res.R.id.mark1);
                FeedAbumPicModel feedAbumPicMode = model1.getPics().get(2);
                image21.setLayoutParams(p2);
                bindPic(image21, feedAbumPicMode, model.getScheme(), image21mark);
                // Both sub-layouts are shown here, unlike the other cases, so the column holds two
                // cells.
                layout2.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                layout2.findViewById(R.id.layout2).setVisibility(View.VISIBLE);

                layout.setLayoutParams(linearLayoutParams);
                layout2.setLayoutParams(linearLayoutParams);
                View divider2 = new View(context);
                LinearLayout.LayoutParams divider2params = new LinearLayout.LayoutParams(AppUtils.dpToPx(context,6), LinearLayout.LayoutParams.MATCH_PARENT);
                divider2.setLayoutParams(divider2params);
                holder.imageLayout.addView(layout);
                holder.imageLayout.addView(divider2);
                holder.imageLayout.addView(layout2);
                break;
            default:
                // four pictures shown as a 2x2 grid
                int height2 = screenWidth * 9 / 16 / 2;
                // First column: pictures 0 and 1 in the pic1 and pic2 slots of one inflated item.
                LinearLayout layout3 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_news_exter_image, null);
                FeedAbumPicModel pic13 = model1.getPics().get(0);
                RelativeLayout.LayoutParams para3 = new RelativeLayout.LayoutParams(screenWidth / 2, height2);
                MediaSimpleDraweeView pic_13 = (MediaSimpleDraweeView)layout3.findViewById(R.id.pic1);
                ImageView pic1_mark = (ImageView) layout3.findViewById(com.quaderel.news.res.R.id.mark1);
                pic_13.setLayoutParams(para3);
                bindPic(pic_13, pic13, model.getScheme(), pic1_mark);
                MediaSimpleDraweeView pic_23 = (MediaSimpleDraweeView) layout3.findViewById(R.id.pic2);
                ImageView pic2_mark = (ImageView) layout3.findViewById(com.quaderel.news.res.R.id.mark2);
                FeedAbumPicModel pic23 = model1.getPics().get(1);
                pic_23.setLayoutParams(para3);
                bindPic(pic_23, pic23, model.getScheme(), pic2_mark);
                layout3.findViewById(R.id.pic1).setVisibility(View.VISIBLE);
                layout3.findViewById(R.id.pic2).setVisibility(View.VISIBLE);

                // Second column: pictures 2 and 3, sized like the first column; any pictures past
                // the fourth are not shown.
                LinearLayout layout4 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_news_exter_image, null);
                FeedAbumPicModel pic14 = model1.getPics().get(2);
                MediaSimpleDraweeView pic_14 = (MediaSimpleDraweeView) layout4.findViewById(R.id.pic1);
                ImageView pic3_mark = (ImageView) layout4.findViewById(com.quaderel.news.res.R.id.mark1);
                RelativeLayout.LayoutParams para4 = new RelativeLayout.LayoutParams(screenWidth / 2, height2);
                pic_14.setLayoutParams(para4);
                bindPic(pic_14, pic14, model.getScheme(), pic3_mark);
                MediaSimpleDraweeView pic_24 = (MediaSimpleDraweeView) layout4.findViewById(R.id.pic2);
                ImageView pic4_mark = (ImageView) layout4.findViewById(com.quaderel.news.res.R.id.mark2);
                FeedAbumPicModel pic24 = model1.getPics().get(3);
                pic_24.setLayoutParams(para4);
                bindPic(pic_24, pic24, model.getScheme(), pic4_mark);
                layout4.findViewById(R.id.pic1).setVisibility(View.VISIBLE);
                layout4.findViewById(R.id.pic2).setVisibility(View.VISIBLE);

                layout3.setLayoutParams(linearLayoutParams);
                layout4.setLayoutParams(linearLayoutParams);

                // A 6dp spacer between the two columns, built the same way as in the two- and
                // three-picture cases.
                View divider15 = new View(context);
                LinearLayout.LayoutParams uparams4 = new LinearLayout.LayoutParams(AppUtils.dpToPx(context, 6), LinearLayout.LayoutParams.MATCH_PARENT);
                divider15.setLayoutParams(uparams4);

                holder.imageLayout.addView(layout3);
                holder.imageLayout.addView(divider15);
                holder.imageLayout.addView(layout4);
                break;
        }
    }

    /**
     * Sets the badge and media type for one picture view; a null picture returns before touching
     * the badge, so the badge keeps whatever state the inflated layout gave it.
     */
    public final void bindPic(MediaSimpleDraweeView pic1, FeedAbumPicModel feedAbumPicModel, String scheme, ImageView imageMark) {
        if (feedAbumPicModel == null) {
            return;
        }
        // media type: 1 picture, 2 gif, 3 video
        int type;
        // Video takes precedence, so a video whose URL also passes the GIF check still gets the
        // play badge and type 3.
        if ("true".equals(feedAbumPicModel.getIs_video())) {
            imageMark.setBackgroundResource(com.quaderel.news.res.R.drawable.lib_mark_play_video);
            imageMark.setVisibility(View.VISIBLE);
            type = 3;
        } else if (AppUtils.isGif(feedAbumPicModel.getUrl())) {
            imageMark.setBackgroundResource(com.quaderel.news.res.R.drawable.lib_mark_gif);
            imageMark.setVisibility(View.VISIBLE);
            type = 2;
        } else {
            imageMark.setVisibility(View.GONE);
            type = 1;
        }
        // The URL and type code go together to the picture view, which receives only this model.
        pic1.setMediaModel(new MediaSimpleDraweeView.MediaModel(feedAbumPicModel.getUrl(),type));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type decides the path: rows read the list directly with no range check, and the
        // footer is bound by the base class.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 0:
                bindContent((ExternalFeedHolder)holder, items.get(position));
                break;
            case 100:
                super.onBindViewHolder(holder, position);
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Inflated with no parent, so the root's layout params are not taken from the
                // RecyclerView.
                View item = LayoutInflater.from(context).inflate(R.layout.item_news_external, null);
                // Rows and the footer share one listener, so it receives clicks from both kinds of
                // view.
                item.setOnClickListener(clickListener);
                return new ExternalFeedHolder(item);
            case 100:
                // The base class creates the footer holder; the cast assumes it returns a
                // FooterViewHolder for type 100.
                FooterViewHolder viewFooter = (FooterViewHolder) super.onCreateViewHolder(parent, viewType);
                viewFooter.footer.setOnClickListener(clickListener);
                return viewFooter;
        }
        // Reached only for a view type other than 0 or 100.
        return null;
    }

    /**
     * Caches the row's child views once per inflated row so that binding does not search the tree
     * again.
     */
    public static class ExternalFeedHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView headImage;
        public TextView nameText;
        public TextView contentText;
        public TextView translationText;
        public TextView timeText;
        public TextView replyCountText;
        public LinearLayout imageLayout;
        public UnifyImageView typeImage;
        /**
         * Left null by the constructor; set only when bindAlbum binds a single video.
         */
        public NiceVideoPlayer videoPlayer;

        public ExternalFeedHolder(View v) {
            super(v);
            rootView = v;
            headImage = (ImageView)v.findViewById(R.id.head);
            nameText = (TextView)v.findViewById(R.id.name);
            contentText = (TextView)v.findViewById(R.id.content);
            translationText = (TextView)v.findViewById(R.id.translation);
            timeText = (TextView)v.findViewById(R.id.time);
            replyCountText = (TextView)v.findViewById(R.id.reply_count);
            imageLayout = (LinearLayout) v.findViewById(R.id.imageLayout);
            typeImage = (UnifyImageView) v.findViewById(R.id.typeImage);
        }
    }

    /**
     * Replaces the list reference and redraws every row, including the footer; passing null makes
     * the adapter show no rows.
     */
    public void setData(List<FeedListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
