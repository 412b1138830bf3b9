/*
 * Renders a vertical list of comments, one inflated row per comment, each showing the author's
 * name and avatar, the comment text and an album of its image attachments. setData clears the
 * layout and inflates a row per non-null comment. bind fills each row through its data binding and
 * passes the attachment URLs to that row's TwitterAlbumView, using a width derived from the
 * screen.
 */
package com.quaderel.news.news.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.TwitterAlbumBinding;

import com.quaderel.news.entity.AttachmentEntity;
import com.quaderel.news.entity.CommentEntity;
import com.quaderel.news.entity.UserEntity;
import com.quaderel.news.news.R;
import com.quaderel.news.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TwitterNewsCommentView extends LinearLayout {
    public TwitterNewsCommentView(Context context) {
        super(context);
        init(context);
    }

    public TwitterNewsCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
    }

    /**
     * A null or empty list hides the view without removing old rows. Null entries are skipped, so
     * there can be fewer rows than list items.
     */
    public void setData(List<CommentEntity> data) {
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        removeAllViews();
        setVisibility(VISIBLE);
        int size = data.size();
        for (int i = 0; i < size; i++) {
            CommentEntity entity = data.get(i);
            if (entity != null) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_twitter_comment, null);
                // The inflated layout has to produce a TwitterAlbumBinding, or this cast fails.
                bind((TwitterAlbumBinding) DataBindingUtil.bind(view), entity);
                addView(view);
            }
        }
    }

    private void bind(TwitterAlbumBinding binding, CommentEntity entity) {
        UserEntity userEntity = entity.getUser();
        // A non-empty name is shown and an empty one leaves the username view as inflated. A
        // missing user makes the name INVISIBLE, which keeps its space in the row.
        if (userEntity != null) {
            if (!TextUtils.isEmpty(userEntity.getUsername())) {
                binding.username.setText(userEntity.getUsername());
                binding.username.setVisibility(VISIBLE);
            }
            binding.userIcon.setImageURI(userEntity.getAvatar());
        } else {
            binding.username.setVisibility(INVISIBLE);
        }
        if (TextUtils.isEmpty(entity.getContent())) {
            binding.comment.setVisibility(INVISIBLE);
        } else {
            binding.comment.setText(entity.getContent());
            binding.comment.setVisibility(VISIBLE);
        }
        // The album is given the screen width minus a fixed 66dp.
        int w = AppUtils.getScreenWidth(getContext()) - AppUtils.dip2px(getContext(), 66.0F);
        List<String> images = new ArrayList<>();
        // Null attachments and attachments with empty URLs are dropped. If all are dropped, the
        // album receives an empty list and hides itself; with no attachments at all it is hidden
        // directly.
        if (entity.attachments != null && entity.attachments.size() != 0) {
            for (int i = 0; i < entity.attachments.size(); i++) {
                AttachmentEntity attachmentEntity = entity.attachments.get(i);
                if (attachmentEntity != null && !TextUtils.isEmpty(attachmentEntity.url)) {
                    images.add(attachmentEntity.url);
                }
            }
            binding.album.setData(images, w);
        } else {
            binding.album.setVisibility(GONE);
        }
    }
}
