/*
 * Carries the ids needed to open a reply under a news comment: a reply id, a main comment id, a
 * comment id, a type and a need_jump flag. It converts them to and from a deep link with host
 * push_comment_sub. toIntent puts the reply id in the first path segment and the rest in query
 * params. parse requires that segment to be all digits and then fills the Builder from the params;
 * the id setters drop values that are not digit strings. needJump starts as "1" in the Builder, so
 * links without params, and instances built without setNeedJump, carry "1".
 */
package com.alnodor.news.core.scheme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import app.config2.DeepLink;

import app.route.BaseRoute;

/**
 * 新资讯评论回复页面
 */
public class NewsCommentReplySchemer extends BaseRoute<NewsCommentReplySchemer> {

    /**
     * NewsCommentType
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsCommentReplyType {
    }

    public String replyId;//回复id
    public String mainId;//主评论id
    public String commentId; //评论id
    public String type;//类型
    public String needJump;

    public NewsCommentReplySchemer(Builder builder) {
        this.replyId = builder.replyId;
        this.mainId = builder.mainId;
        this.commentId = builder.commentId;
        this.type = builder.type;
        this.needJump = builder.needJump;
    }

    /**
     * A null Context or an empty replyId gives null. The other values are passed to putParam as
     * they are, including null ones.
     */
    public Intent toIntent(Context context) {
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(replyId)){
            return null;
        }

        DeepLink deepLink = new DeepLink.DeepLinkBuilder()
                .setHost(getHost())
                .addPathSegment(replyId)
                .putParam("type", type)
                .putParam("main_id", mainId)
                .putParam("comment_id", commentId)
                .putParam("need_jump", needJump)
                .build();
        return deepLink.resolveIntent(context);
    }

    @NonNull
    public String getHost() {
        return "push_comment_sub";
    }

    @Override
    public NewsCommentReplySchemer parse(DeepLink deepLink) {
        List<String> pathSegments = deepLink.pathSegments;
        if (pathSegments == null || pathSegments.isEmpty()) {
            return null;
        }
        String data = pathSegments.get(0);

        // The reply id must be non-empty and all digits, such as "1024"; "12a" or an empty segment
        // makes parse return null.
        if (TextUtils.isEmpty(data) || !TextUtils.isDigitsOnly(data)) {
            return null;
        }
        Builder builder = new Builder();
        // The segment was already checked above, so setReplyId always keeps it here.
        builder.setReplyId(data);
        Map<String, String> params = deepLink.params;
        // With no query params only replyId is set, and needJump stays at the Builder's "1".
        if (params == null || params.isEmpty()) {
            return builder.build();
        }
        // Each value comes from BaseRoute.getString. setMainId and setCommentId discard non-digit
        // text, while setNeedJump and setType store whatever they receive, replacing the default
        // "1".
        return builder.setMainId(getString(params, "main_id"))
                .setCommentId(getString(params,"comment_id"))
                .setNeedJump(getString(params,"need_jump"))
                .setType(getString(params, "type"))
                .build();
    }

    public static final class Builder {
        public String replyId;//回复id
        public String commentId;//评论id
        public String mainId;//主评论id
        public String type;//类型
        public String needJump = "1";//是否需要跳转 0-否 1-是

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
        public Builder setReplyIdLong(long comment_id) {
            this.replyId = String.valueOf(comment_id);
            return this;
        }

        /**
         * 设置回复id
         * @param replyId 回复id
         * @return Builder
         */
        public Builder setReplyId(String replyId) {
            // A null, empty or non-digit value is ignored and the previous replyId stays.
            if (!TextUtils.isEmpty(replyId) && TextUtils.isDigitsOnly(replyId)) {
                this.replyId = replyId;
            }
            return this;
        }

        /**
         * 设置评论id
         * @param comment_id 评论id
         * @return Builder
         */
        public Builder setCommentId(String comment_id) {
            if (!TextUtils.isEmpty(comment_id) && TextUtils.isDigitsOnly(comment_id)) {
                this.commentId = comment_id;
            }
            return this;
        }


        /**
         * 设置主评论id
         * @param main_id main_id
         * @return Builder
         */
        public Builder setMainId(String main_id) {
            // Only the digit check applies here, and TextUtils.isDigitsOnly accepts an empty
            // string, so "" replaces mainId.
            if (TextUtils.isDigitsOnly(main_id)){
                this.mainId = main_id;
            }
            return this;
        }
        /**
         * 设置主评论id
         * @param main_id main_id
         * @return Builder
         */
        public Builder setMainIdLong(long main_id) {
            this.mainId = String.valueOf(main_id);
            return this;
        }

        /**
         * Stored unchecked; the field comment gives "0" and "1" as the values in use.
         */
        public Builder setNeedJump(String needJump) {
            this.needJump = needJump;
            return this;
        }

        /**
         * 构造对象
         *
         * @return NewsCommentReplySchemer
         */
        public NewsCommentReplySchemer build() {
            return new NewsCommentReplySchemer(this);
        }
    }
}
