/*
 * Routes to the comment page of a news item through a deep link with host comment. The news id is
 * the first path segment, and type and comment_id are query params. The CommentEntity is not part
 * of the link: toIntent attaches it as the extra COMMENT_ENTITY, and fromIntentWithComment copies
 * it back onto the schemer that parseIntent returns. Plain parse leaves comment null. parse
 * rejects a link whose first segment is not all digits.
 */
package com.alnodor.news.core.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quaderel.news.entity.CommentEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import app.config2.DeepLink;

import app.route.BaseRoute;

/**
 * 新资讯评论页面
 */
public class NewsCommentSchemer extends BaseRoute<NewsCommentSchemer> {

    /**
     * NewsCommentType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsCommentType {
    }

    public String id;//资讯id
    public String type;//类型
    public String commentId; //评论id
    public CommentEntity comment; //评论

    public NewsCommentSchemer(Builder builder) {
        this.id = builder.id;
        this.type = builder.type;
        this.commentId = builder.commentId;
        this.comment = builder.comment;
    }

    /**
     * Returns null for a null Context or an empty id; otherwise the link's Intent gets the comment
     * extra, whatever its value.
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(id)){
            return null;
        }

        DeepLink deepLink = new DeepLink.DeepLinkBuilder()
                .setHost(getHost())
                .addPathSegment(id)
                .putParam("type", type)
                .putParam("comment_id", commentId)
                .build();
        Intent intent = deepLink.resolveIntent(context);
        intent.putExtra("COMMENT_ENTITY", comment);
        return intent;
    }

    public String getHost() {
        return "comment";
    }

    /**
     * Use this rather than parseIntent alone when the comment object is needed. The schemer
     * returned by parseIntent is given the COMMENT_ENTITY extra, or null if the extra is absent. A
     * null parse result is returned unchanged.
     */
    public NewsCommentSchemer fromIntentWithComment(Intent intent) {
        NewsCommentSchemer schemer = super.parseIntent(intent);
        if (schemer != null) {
            schemer.comment = intent.getParcelableExtra("COMMENT_ENTITY");
        }
        return schemer;
    }

    @Override
    public NewsCommentSchemer parse(DeepLink deepLink) {
        List<String> pathSegments = deepLink.pathSegments;
        if (pathSegments == null || pathSegments.isEmpty()) {
            return null;
        }
        String data = pathSegments.get(0);

        // For example, "8812" is accepted as the news id, while "" or "88a" gives null.
        if (TextUtils.isEmpty(data) || !TextUtils.isDigitsOnly(data)) {
            return null;
        }
        Builder builder = new Builder();
        builder.setId(data);
        Map<String, String> params = deepLink.params;
        // Without params only the id is set; type and commentId stay null.
        if (params == null || params.isEmpty()) {
            return builder.build();
        }
        return builder.setType(getString(params, "type"))
                .setCommentId(getString(params,"comment_id"))
                .build();
    }

    public static final class Builder {
        public String id;//资讯id
        public String commentId; //评论id
        public String type;//类型
        public CommentEntity comment; //评论

        public Builder() {

        }

        /**
         * 设置类型
         * @param type
         * @return
         */
        public Builder setType(String type) {
            this.type = type;
            return this;
        }
        /**
         * Stores the decimal text of the number without the digit check the String setter applies.
         */
        public Builder setIdLong(long id) {
            this.id = String.valueOf(id);
            return this;
        }

        /**
         * 设置资讯id
         * @param id 资讯id
         * @return Builder
         */
        public Builder setId(String id) {
            // Only the digit check applies. An empty string passes TextUtils.isDigitsOnly and is
            // stored, and toIntent later returns null for that empty id.
            if (TextUtils.isDigitsOnly(id)){
                this.id = id;
            }
            return this;
        }

        /**
         * 设置评论id
         * @param comment_id 评论id
         * @return Builder
         */
        public Builder setCommentId(String comment_id) {
            // Null, empty or non-digit ids are ignored, and commentId keeps its previous value.
            if (!TextUtils.isEmpty(comment_id) && TextUtils.isDigitsOnly(comment_id)) {
                this.commentId = comment_id;
            }
            return this;
        }

        /**
         * 设置评论id
         * @param comment_id comment_id
         * @return Builder
         */
        public Builder setCommentIdLong(long comment_id) {
            this.commentId = String.valueOf(comment_id);
            return this;
        }

        /**
         * setComment
         * @param comment 评论
         * @return Builder
         */
        public Builder setComment(CommentEntity comment) {
            this.comment = comment;
            return this;
        }


        /**
         * 构造对象
         *
         * @return NewsCommentSchemer
         */
        public NewsCommentSchemer build() {
            return new NewsCommentSchemer(this);
        }
    }
}
