/*
 * Renders the first comment of a news item as a card for sharing, and can draw that card into a
 * bitmap. onFinishInflate looks up the child views, so it must run before setupData, which fills
 * in the author, ornaments, text, attachment images and article title. Attachment images load
 * through ImageLoader2. The listener's onRendered fires once every attachment has loaded, failed
 * or been skipped as null, or right away when there are none. getDrawingCache then draws the inner
 * ConstraintLayout, not the scroll view, into a new bitmap.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.OrnamentEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.model.gson.NewsGsonModel;
import com.quaderel.news.model.gson.NewsListGsonModel;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppSharePreferences;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.TextViewFixTouchConsume;
import com.quaderel.news.view.UnifyImageView;

import image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class CommentShareView extends ScrollView {
    public ConstraintLayout mConstraintLayout;
    public TextView article_title;
    public UnifyImageView header;
    public TextView name;
    public LinearLayout ornaments_layout;
    public TextViewFixTouchConsume content;
    public LinearLayout image_layout;
    /**
     * Counts finished attachments, whether loaded, failed or null. onRendered fires when this
     * count reaches the attachment count.
     */
    private int count;

    public ImageView bottom_app_icon;
    public TextView share_market_desc;

    public CommentShareView(Context context) {
        super(context);
    }

    public CommentShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Bitmap getDrawingCache() {
        Bitmap cache = Bitmap.createBitmap(mConstraintLayout.getWidth(), mConstraintLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cache);
        mConstraintLayout.draw(canvas);
        return cache;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mConstraintLayout = (ConstraintLayout) findViewById(R.id.content_layout);
        article_title = (TextView) findViewById(R.id.article_title);
        header = (UnifyImageView) findViewById(R.id.header);
        name = (TextView) findViewById(R.id.name);
        ornaments_layout = (LinearLayout) findViewById(R.id.ornaments_layout);
        content = (TextViewFixTouchConsume) findViewById(R.id.content);
        image_layout = (LinearLayout) findViewById(R.id.image_layout);

        bottom_app_icon = (ImageView) findViewById(R.id.bottom_app_icon);
        share_market_desc = (TextView) findViewById(R.id.share_market_desc);
    }

    /**
     * Returns without rendering and without calling the listener when the news model, its comment
     * list or the first comment is null or empty.
     */
    public void setupData(NewsGsonModel newsModel, NewsListGsonModel.PendantModel pendantModel, final OnViewRenderedListener listener) {
        if (newsModel == null) {
            return;
        }
        if (newsModel.comment_info == null || newsModel.comment_info.isEmpty()) {
            return;
        }
        CommentEntity entity = newsModel.comment_info.get(0);
        if (entity == null) {
            return;
        }

        share_market_desc.setText(AppSharePreferences.getShareMarketDesc(getContext()));

        UserEntity userEntity = entity.getUser();
        // One dp in pixels. Ornament icons are 15 dp squares with a 3 dp left margin, and
        // attachment images get a 7 dp top margin.
        int margin = AppUtils.dip2px(getContext(), 1.0f);
        if (userEntity != null) {
            header.setImageURI(userEntity.getAvatar());
            name.setText(userEntity.getUsername());
            int width = 15 * margin;
            int leftMargin = 3 * margin;

            int genderRes = 0;
            // Only the exact strings male and female get an icon; any other value adds nothing.
            if ("male".equals(userEntity.getGender())) {
                genderRes = R.drawable.icon_gender_male;
            } else if ("female".equals(userEntity.getGender())) {
                genderRes = R.drawable.icon_gender_female;
            }
            if (genderRes != 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.leftMargin = leftMargin;
                ImageView imageView = new ImageView(getContext());
                imageView.setBackgroundResource(genderRes);
                ornaments_layout.addView(imageView, layoutParams);
            }
            if (userEntity.getHometeam() != null && !TextUtils.isEmpty(userEntity.getHometeam().avatar)) {
                UnifyImageView img = new UnifyImageView(getContext());
                img.setImageURI(userEntity.getHometeam().avatar);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.leftMargin = leftMargin;
                ornaments_layout.addView(img, layoutParams);
            }
            // The pendant is added to the user entity's own icon list, which showUserOrnaments
            // reads next, and is removed again afterwards.
            OrnamentEntity ornamentEntity = null;
            if (pendantModel != null && !TextUtils.isEmpty(pendantModel.icon)) {
                ornamentEntity = new OrnamentEntity();
                ornamentEntity.icon = pendantModel.icon;
                ornamentEntity.scheme = pendantModel.scheme;
                ornamentEntity.height = pendantModel.height;
                ornamentEntity.width = pendantModel.width;
                if (userEntity.getUser_icons() == null) {
                    userEntity.setUser_icons(new ArrayList<OrnamentEntity>());
                }
                userEntity.getUser_icons().add(ornamentEntity);
            }
            AppUtils.showUserOrnaments(getContext(), userEntity, null, ornaments_layout);
            if (ornamentEntity != null) {
                userEntity.getUser_icons().remove(ornamentEntity);
            }
        }
        content.setText(entity.getContent());
        if (entity.attachments == null || entity.attachments.isEmpty()) {
            image_layout.setVisibility(GONE);
            listener.onRendered();
        } else {
            image_layout.setVisibility(VISIBLE);
            // Each attachment adds exactly one to count. With three attachments and one of them
            // null, the null raises count to 1 at once, and onRendered fires after both loads end,
            // whether they succeed or fail.
            for (final AttachmentEntity attchEntity : entity.attachments) {
                if (attchEntity == null) {
                    count++;
                    if (entity.attachments.size() <= count) {
                        listener.onRendered();
                    }
                    continue;
                }

                final ImageView imageView = new ImageView(getContext());
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final int topMargin = margin;
                final CommentEntity commentEntity = entity;
                ImageLoader2.getInstance().load(getContext(), attchEntity.thumb, new ImageLoader2.ImageLoadCallback() {
                    @Override
                    public void onSuccess(Drawable drawable, boolean bitmap) {
                        layoutParams.topMargin = 7 * topMargin;
                        // Keeps the attachment's aspect ratio at the view's width, using integer
                        // math: a width of 1080 and an 800 by 600 attachment give 1080 * 600 / 800
                        // = 810 px.
                        layoutParams.height = CommentShareView.this.getWidth() * attchEntity.height / attchEntity.width;
                        imageView.setBackground(drawable);
                        count++;
                        if (commentEntity.attachments.size() <= count) {
                            listener.onRendered();
                        }
                    }

                    @Override
                    public void onFail() {
                        count++;
                        if (commentEntity.attachments.size() <= count) {
                            listener.onRendered();
                        }
                    }

                    @Override
                    public void onDownloaded(String path, String filePath) {

                    }
                });
                // The image view is added right away with wrap-content height; the callback later
                // sets its height, margin and background.
                image_layout.addView(imageView, layoutParams);
            }
        }
        article_title.setText(newsModel.title);
    }


    public interface OnViewRenderedListener {
        void onRendered();
    }
}
