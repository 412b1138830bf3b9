/*
 * Binds a list of feed entries to list rows that show the author, the original and translated
 * text, the time, the reply count and an album of up to four pictures. getView reuses the row view
 * and its holder, fills the text fields, then hands off to setupImages. setupImages clears the
 * row's picture container and rebuilds it for the album size, sizing each picture from the screen
 * width. Each picture view then goes through setupMediaSimpleDraweeView, which sets its media kind
 * and, for videos, a click listener that opens the entry's scheme with auto-play requested.
 */
package com.quaderel.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderel.news.R;
import com.quaderel.news.managers.UrlRouter;
import com.quaderel.news.model.FeedAbumPicModel;
import com.quaderel.news.model.FeedAlbumModel;
import com.quaderel.news.model.FeedListModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.DateUtil;
import com.quaderel.news.util.HtmlFormatter;
import com.quaderel.news.view.MediaSimpleDraweeView;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewsExternalAdapter extends BaseAdapter {
    /**
     * Entries shown by the adapter; may be null, in which case getCount reports 0 rows.
     */
    private List<FeedListModel> data;
    private Context mContext;

    public List<FeedListModel> getData() {
        return data;
    }

    /**
     * Keeps the given list as the adapter's source and redraws the list.
     */
    public void setData(List<FeedListModel> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public NewsExternalAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsExternalViewHolder holder;
        // The first time a row is built, the layout is inflated and its views are cached in a
        // holder stored as the tag. Recycled rows reuse that holder, so every field below must be
        // set on every call or it keeps the previous entry's value.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_external, null);
            holder = new NewsExternalViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NewsExternalViewHolder) convertView.getTag();
        }
        // Assumes data is non-null here, which holds because getCount returns 0 while it is null.
        FeedListModel feedListModel = data.get(position);
        // The reply count is hidden when there are no comments, so a zero is never shown.
        holder.replyCount.setVisibility(
                feedListModel.getComments_total() > 0 ? View.VISIBLE : View.GONE);
        holder.replyCount.setText(String.valueOf(feedListModel.getComments_total()));
        // Empty or null account names are set to an empty string rather than skipped, which clears
        // text left from a recycled row.
        if (!TextUtils.isEmpty(feedListModel.getAccount())) {
            holder.name.setText(feedListModel.getAccount());
        } else {
            holder.name.setText("");
        }
        holder.avatar.setImageURI(AppUtils.getImageUri(feedListModel.getAvatar()));
        holder.typeImage.setImageURI(AppUtils.getImageUri(feedListModel.getRelate_ico()));

        // With no translation, the original text is rendered as HTML in the translation view and
        // the plain content view is hidden. With a translation, the original goes plain into the
        // content view and the translation is rendered as HTML below it.
        if (TextUtils.isEmpty(feedListModel.getTranslation_text())) {
            HtmlFormatter.setHtmlText(holder.translation, feedListModel.getOriginal_text());
            holder.content.setVisibility(View.GONE);
        } else {
            holder.content.setText(feedListModel.getOriginal_text());
            HtmlFormatter.setHtmlText(holder.translation, feedListModel.getTranslation_text());
            holder.content.setVisibility(View.VISIBLE);
        }
        // Lets links inside the HTML text respond to taps.
        holder.translation.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());

        // Rows without a publish time show an empty time; otherwise DateUtil formats the stored
        // value.
        holder.time.setText(
                TextUtils.isEmpty(feedListModel.getPublished_at()) ? "" : DateUtil.formatPublishedTime(mContext,
                        feedListModel.getPublished_at()));
        setupImages(holder, feedListModel);
        return convertView;
    }

    /**
     * Rebuilds the row's picture container from the entry's album, laying out one, two, three, or
     * four-or-more pictures in different arrangements; pictures past the fourth are not shown.
     */
    private void setupImages(NewsExternalViewHolder holder, final FeedListModel model) {
        LinearLayout item;
        LinearLayout item2;
        View divider;
        FeedAlbumModel album = model.getAlbum();
        // A missing album, a missing picture list or an empty one hides the container, so size 0
        // never reaches the switch.
        if (album == null || album.getPics() == null || album.getPics().isEmpty()) {
            holder.imageLayout.setVisibility(View.GONE);
            return;
        } else {
            // Clearing first stops pictures from a recycled row piling up next to the new ones.
            holder.imageLayout.removeAllViews();
            holder.imageLayout.setVisibility(View.VISIBLE);

            // Pictures span the screen width less 24dp of margins. For example, on a 1080px-wide
            // screen where dip2px(24) gives 72, imageWidth is 1008.
            int imageWidth = mContext.getResources().getDisplayMetrics().widthPixels -
                    AppUtils.dip2px(mContext, 24);

            LinearLayout.LayoutParams params1_n = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Shared by the two halves of each multi-picture layout; weight 1 on both gives them
            // equal shares of the row.
            params1_n.weight = 1;
            switch (album.getPics().size()) {
                case 1:
                    FeedAbumPicModel singleUrlModel = album.getPics().get(0);
                    // The single picture keeps its own aspect ratio, so both sides must be known
                    // and the width non-zero to avoid dividing by zero. If a dimension is missing,
                    // the method returns with the container visible but empty.
                    if (singleUrlModel != null && singleUrlModel.getWidth() != 0 &&
                            singleUrlModel.getHeight() != 0) {
                        LinearLayout imageView = (LinearLayout) LayoutInflater.from(mContext).inflate(
                                R.layout.item_news_exter_image, null);
                        MediaSimpleDraweeView sv = (MediaSimpleDraweeView) imageView.findViewById(
                                R.id.pic1);
                        // Height scales with the width. For example, an 800x600 picture at
                        // imageWidth 1008 gets height 1008*600/800 = 756.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                imageWidth, imageWidth * singleUrlModel.getHeight() / singleUrlModel.getWidth());
                        sv.setLayoutParams(params);
                        setupMediaSimpleDraweeView(sv, singleUrlModel, model.getScheme());

                        imageView.findViewById(R.id.pic1).setVisibility(View.VISIBLE);
                        imageView.findViewById(R.id.pic2).setVisibility(View.GONE);
                        imageView.findViewById(R.id.divider).setVisibility(View.GONE);
                        holder.imageLayout.addView(imageView);
                    } else {
                        // The container stays visible but holds no pictures.
                        return;
                    }
                    break;
                case 2:
                    FeedAbumPicModel model2 = album.getPics().get(0);
                    // If the first picture is null, the row again ends up with an empty, visible
                    // container.
                    if (model2 == null) {
                        return;
                    }
                    // A 16:9 height for half the row width, using integer division. At imageWidth
                    // 1008 this is 1008*9/16 = 567, then 567/2 = 283.
                    int height1 = imageWidth * 9 / 16 / 2;

                    item = (LinearLayout) LayoutInflater.from(mContext).inflate(
                            R.layout.item_news_exter_image, null);
                    MediaSimpleDraweeView sv1 = (MediaSimpleDraweeView) item.findViewById(R.id.pic1);
                    // Both pictures get the same half-width params, so each one is 504x283 at
                    // imageWidth 1008.
                    LinearLayout.LayoutParams imgParams1 = new LinearLayout.LayoutParams(imageWidth / 2, height1);
                    sv1.setLayoutParams(imgParams1);
                    setupMediaSimpleDraweeView(sv1, model2, model.getScheme());
                    item.findViewById(R.id.pic2).setVisibility(View.GONE);
                    item.findViewById(R.id.divider).setVisibility(View.GONE);

                    item2 = (LinearLayout) LayoutInflater.from(mContext).inflate(
                            R.layout.item_news_exter_image, null);
                    // The second picture is not null-checked here; a null value makes
                    // setupMediaSimpleDraweeView do nothing, leaving that view without media.
                    FeedAbumPicModel model3 = album.getPics().get(1);
                    MediaSimpleDraweeView sv2 = (MediaSimpleDraweeView) item2.findViewById(R.id.pic1);
                    sv2.setLayoutParams(imgParams1);
                    setupMediaSimpleDraweeView(sv2, model3, model.getScheme());
                    sv2.refresh();
                    item2.findViewById(R.id.pic2).setVisibility(View.GONE);
                    item2.findViewById(R.id.divider).setVisibility(View.GONE);

                    // A 6dp-wide spacer between the left and right columns.
                    divider = new View(mContext);
                    divider.setLayoutParams(
                            new LinearLayout.LayoutParams(AppUtils.dip2px(mContext, 6),
                                    LinearLayout.LayoutParams.MATCH_PARENT));

                    item.setLayoutParams(params1_n);
                    item2.setLayoutParams(params1_n);

                    holder.imageLayout.addView(item);
                    holder.imageLayout.addView(divider);
                    holder.imageLayout.addView(item2);
                    break;

                case 3:
                    // Three pictures: one taller picture on the left, and a column of two 16:9
                    // half-width pictures on the right.
                    int singleHeight = (imageWidth * 9 / 16 / 2);
                    FeedAbumPicModel model4 = album.getPics().get(0);
                    LinearLayout item0 = (LinearLayout) LayoutInflater.from(mContext).inflate(
                            R.layout.item_news_exter_image, null);
                    MediaSimpleDraweeView sv0 = (MediaSimpleDraweeView) item0.findViewById(R.id.pic1);
                    // The left picture's height is imageWidth*200/173/2. At imageWidth 1008 this
                    // is 201600/173 = 1165, then 1165/2 = 582, so the left picture is about twice
                    // the height of each right one.
                    LinearLayout.LayoutParams params0 =
                            new LinearLayout.LayoutParams(imageWidth / 2,
                                    (imageWidth * 200 / 173 / 2));
                    sv0.setLayoutParams(params0);
                    setupMediaSimpleDraweeView(sv0, model4, model.getScheme());
                    sv0.refresh();

                    item0.findViewById(R.id.pic1).setVisibility(View.VISIBLE);
                    item0.findViewById(R.id.pic2).setVisibility(View.GONE);
                    item0.findViewById(R.id.divider).setVisibility(View.GONE);

                    LinearLayout.LayoutParams itemParams1 =
                            new LinearLayout.LayoutParams(imageWidth / 2, singleHeight);
                    item = (LinearLayout) LayoutInflater.from(mContext).inflate(
                            R.layout.item_news_exter_image, null);

                    // The second album picture goes into the pic2 slot and the third into pic1, so
                    // their on-screen order inside the right column follows the layout's order of
                    // those two views.
                    FeedAbumPicModel picModel1 = album.getPics().get(1);
                    MediaSimpleDraweeView sv02 = (MediaSimpleDraweeView) item.findViewById(R.id.pic2);
                    sv02.setLayoutParams(itemParams1);
                    setupMediaSimpleDraweeView(sv02, picModel1, model.getScheme());


                    MediaSimpleDraweeView sv01 = (MediaSimpleDraweeView) item.findViewById(R.id.pic1);
                    FeedAbumPicModel picModel2 = album.getPics().get(2);
                    sv01.setLayoutParams(itemParams1);
                    setupMediaSimpleDraweeView(sv01, picModel2, model.getScheme());

                    item.findViewById(R.id.pic1).setVisibility(View.VISIBLE);
                    item.findViewById(R.id.pic2).setVisibility(View.VISIBLE);

                    item.setLayoutParams(params1_n);
                    item0.setLayoutParams(params1_n);

                    divider = new View(mContext);
                    divider.setLayoutParams(
                            new LinearLayout.LayoutParams(AppUtils.dip2px(mContext, 6),
                                    LinearLayout.LayoutParams.MATCH_PARENT));

                    holder.imageLayout.addView(item0);
                    holder.imageLayout.addView(divider);
                    holder.imageLayout.addView(item);

                    break;
                default:
                    // Four or more pictures: two columns, each stacking two 504x283-style
                    // half-width 16:9 pictures. Only indexes 0 to 3 are read, and size is at least
                    // 4 in this branch, so get(3) exists.
                    int singleHeightn = (imageWidth * 9 / 16 / 2);
                    LinearLayout item01 = (LinearLayout) LayoutInflater.from(mContext).inflate(
                            R.layout.item_news_exter_image, null);

                    FeedAbumPicModel model41 = album.getPics().get(0);
                    LinearLayout.LayoutParams params01 =
                            new LinearLayout.LayoutParams(imageWidth / 2, singleHeightn);
                    MediaSimpleDraweeView sv00 = (MediaSimpleDraweeView) item01.findViewById(R.id.pic1);
                    sv00.setLayoutParams(params01);
                    setupMediaSimpleDraweeView(sv00, model41, model.getScheme());

                    MediaSimpleDraweeView sv01n = (MediaSimpleDraweeView) item01.findViewById(R.id.pic2);
                    FeedAbumPicModel model4n2 = album.getPics().get(1);
                    sv01n.setLayoutParams(params01);
                    setupMediaSimpleDraweeView(sv01n, model4n2, model.getScheme());

                    item01.findViewById(R.id.pic1).setVisibility(View.VISIBLE);
                    item01.findViewById(R.id.pic2).setVisibility(View.VISIBLE);

                    LinearLayout item11 = (LinearLayout) LayoutInflater.from(mContext).inflate(
                            R.layout.item_news_exter_image, null);
                    FeedAbumPicModel model5 = album.getPics().get(2);
                    MediaSimpleDraweeView sv05 = (MediaSimpleDraweeView) item11.findViewById(R.id.pic1);
                    LinearLayout.LayoutParams params02 =
                            new LinearLayout.LayoutParams(imageWidth / 2, singleHeightn);
                    sv05.setLayoutParams(params02);
                    setupMediaSimpleDraweeView(sv05, model5, model.getScheme());

                    MediaSimpleDraweeView sv06 = (MediaSimpleDraweeView) item11.findViewById(R.id.pic2);
                    FeedAbumPicModel model6 = album.getPics().get(3);
                    sv06.setLayoutParams(params02);
                    setupMediaSimpleDraweeView(sv06, model6, model.getScheme());

                    item11.findViewById(R.id.pic1).setVisibility(View.VISIBLE);
                    item11.findViewById(R.id.pic2).setVisibility(View.VISIBLE);

                    item01.setLayoutParams(params1_n);
                    item11.setLayoutParams(params1_n);
                    View divider2 = new View(mContext);
                    divider2.setLayoutParams(
                            new LinearLayout.LayoutParams(AppUtils.dip2px(mContext, 6),
                                    LinearLayout.LayoutParams.MATCH_PARENT));
                    holder.imageLayout.addView(item01);
                    holder.imageLayout.addView(divider2);
                    holder.imageLayout.addView(item11);

                    break;
            }
        }
    }

    private void setupMediaSimpleDraweeView(MediaSimpleDraweeView simpleDraweeView,
                                            final FeedAbumPicModel model, final String scheme) {
        // A null picture model leaves the view untouched.
        if (model != null) {

            // Media kind passed to MediaModel: 1 for a still image, 2 when the URL is a GIF, 3 for
            // a video. The video check runs first, so a video with a GIF URL is still treated as a
            // video.
            int type = 1;
            // The flag is compared as a string, so only the exact text "true" marks a video.
            if ("true".equals(model.getIs_video())) {
                type = 3;

                // Only video pictures get a click listener. Every picture view here is freshly
                // inflated by setupImages, so no listener is carried over from an earlier row.
                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Route the scheme to this app's own scheme
                        String schemeString = scheme.replace("ralvador", "quaderel");
                        // If the router cannot build an intent from the rewritten scheme, the tap
                        // does nothing.
                        Intent intent = UrlRouter.parseSchemeIntent(mContext, schemeString, null, false);
                        if (intent != null) {
                            // Asks the opened screen to start playing the video at once.
                            intent.putExtra("intent_external_info_auto_play_video", true);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else if (AppUtils.isGifUrl(model.getUrl())) {
                type = 2;
            }
            MediaSimpleDraweeView.MediaModel mediaModel = new MediaSimpleDraweeView.MediaModel(model.getUrl(),
                    type);
            simpleDraweeView.setMediaModel(mediaModel);
        }

    }

    /**
     * Caches the row's child views so recycled rows skip repeated findViewById lookups.
     */
    static class NewsExternalViewHolder {
        ImageView avatar;
        TextView name;
        TextView content;
        TextView translation;
        TextView time;
        TextView replyCount;
        LinearLayout imageLayout;
        SimpleDraweeView typeImage;

        NewsExternalViewHolder(View view) {
            this.avatar = (ImageView) view.findViewById(R.id.head);
            this.name = (TextView) view.findViewById(R.id.name);
            this.content = (TextView) view.findViewById(R.id.content);
            this.translation = (TextView) view.findViewById(R.id.translation);
            this.time = (TextView) view.findViewById(R.id.time);
            this.replyCount = (TextView) view.findViewById(R.id.reply_count);
            this.imageLayout = (LinearLayout) view.findViewById(R.id.imageLayout);
            this.typeImage = (SimpleDraweeView) view.findViewById(R.id.typeImage);
        }
    }
}
