/*
 * Round-trips the settings of the comment composer through a link on host "create_comment".
 * buildIntent puts the news id in the path and again as the news_id param, and writes the other
 * fields as query params. parse requires a digit-only path id, then fills a Builder. The Builder's
 * text setters ignore missing or non-numeric values, except setTypeText, which resets to 0. The
 * news_id param, when present, replaces the path id.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.config2.DeepLink;

/**
 * 创建评论 Route
 */
public class CreateCommentRoute extends BaseRoute<CreateCommentRoute> {

    public String newsId; //新闻的id
    public String reviewName; //评论的名称
    public String reviewId; //评论的id
    public int showImage;//是否显示“发送图片”
    public int photoNum; //表示还能上传几张图片
    public String source;
    public boolean isDetail; //是否来自新闻详情页
    public int type;

    public Intent buildIntent(Context context) {
        if (TextUtils.isEmpty(newsId)) return null;
        if (TextUtils.isEmpty(newsId)
                || !TextUtils.isDigitsOnly(newsId)) return null;
        return new DeepLink.DeepLinkBuilder()
                .addPathSegment(newsId)
                .setHost(getAction())
                .putParam("photo_num", String.valueOf(photoNum))
                .putParam("review_name", reviewName)
                .putParam("review_id", reviewId)
                .putParam("show_image", String.valueOf(showImage))
                .putParam("type", String.valueOf(type))
                .putParam("source", source)
                .putParam("news_id", newsId)
                .putBooleanParam("is_detail", isDetail)
                .build()
                .resolveIntent(context);
    }

    public String getAction() {
        return "create_comment";
    }

    @Override
    public CreateCommentRoute parse(DeepLink deepLink) {
        if (deepLink.pathSegments == null || deepLink.pathSegments.isEmpty()) return null;
        String newsId2 = deepLink.pathSegments.get(0);
        // For example, "12" passes, while "12a" or "-12" make parse return null.
        if (TextUtils.isEmpty(newsId2) || !TextUtils.isDigitsOnly(newsId2)) return null;
        return new CreateCommentRoute.Builder()
                .setNewsId(newsId2)
                .setPhotoNum(getQueryString(deepLink, "photo_num"))
                .setReviewName(getQueryString(deepLink, "review_name"))
                .setReviewId(getQueryString(deepLink, "review_id"))
                .setShowImageText(getQueryString(deepLink, "show_image"))
                .setNewsId(getStringWithDefault(deepLink.params, "news_id", newsId2))
                .setTypeText(getQueryString(deepLink, "type"))
                .setSource(getQueryString(deepLink, "source"))
                .setDetail(getQueryBoolean(deepLink, "is_detail"))
                .build();
    }

    public CreateCommentRoute(Builder builder) {
        newsId = builder.newsId;
        reviewName = builder.reviewName;
        reviewId = builder.reviewId;
        showImage = builder.showImage;
        photoNum = builder.photoNum;
        source = builder.source;
        isDetail = builder.isDetail;
        type = builder.type;
    }

    public static final class Builder {
        public String newsId; //新闻的id
        public String reviewName; //评论的名称
        public String reviewId; //评论的id
        /**
         * Starts at 1, so a route built without setShowImage or a usable show_image param has
         * showImage 1.
         */
        public int showImage = 1;//是否显示“发送图片”
        public int photoNum; //表示还能上传几张图片
        public String source;
        public boolean isDetail;
        public int type;

        public Builder() {
        }

        public CreateCommentRoute build() {
            return new app.route.CreateCommentRoute(this);
        }

        public Builder setDetail(boolean detail_) {
            this.isDetail = detail_;
            return this;
        }

        public Builder setNewsIdFromLong(long newsId_) {
            this.newsId = String.valueOf(newsId_);
            return this;
        }

        public Builder setNewsId(String newsId_) {
            this.newsId = newsId_;
            return this;
        }

        public Builder setPhotoNum(String photoNum_) {
            if (TextUtils.isEmpty(photoNum_)) return this;
            if (TextUtils.isEmpty(photoNum_) || !TextUtils.isDigitsOnly(photoNum_)) return this;
            // A digit string beyond int range passes isDigitsOnly, and parseInt then throws
            // NumberFormatException, which this method does not catch.
            this.photoNum = Integer.parseInt(photoNum_);
            return this;
        }

        public Builder setReviewId(String reviewId_) {
            this.reviewId = reviewId_;
            return this;
        }

        public Builder setReviewName(String reviewName_) {
            this.reviewName = reviewName_;
            return this;
        }

        public Builder setShowImage(int showImage_) {
            this.showImage = showImage_;
            return this;
        }

        public Builder setShowImageText(String showImage_) {
            // Invalid text leaves the current value, which is 1 unless set earlier.
            if (TextUtils.isEmpty(showImage_) || !TextUtils.isDigitsOnly(showImage_)) return this;
            this.showImage = Integer.parseInt(showImage_);
            return this;
        }

        public Builder setSource(String source_) {
            this.source = source_;
            return this;
        }

        public Builder setType(int type_) {
            this.type = type_;
            return this;
        }

        public Builder setTypeText(String typeText_) {
            // Unlike the other text setters, invalid text here resets type to 0 instead of keeping
            // the previous value.
            if (TextUtils.isEmpty(typeText_) || !TextUtils.isDigitsOnly(typeText_)) {
                this.type = 0;
            } else {
                this.type = Integer.parseInt(typeText_);
            }
            return this;
        }
    }

}
