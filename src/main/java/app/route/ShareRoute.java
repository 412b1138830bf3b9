/*
 * Passes share data through a link on host "share". An optional numeric share id is the path
 * segment; title, content and url go through putEncodedParam, and the other fields through plain
 * putParam. parse is lenient: a missing or non-numeric id leaves shareId null, but a route with
 * the query values is still returned. No field is required on either side.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

/**
 * 分享 Route
 */
public class ShareRoute extends BaseRoute<ShareRoute> {

    /**
     * Set only to all-digit text by setId. setIdFromLong stores the decimal text as is, so a
     * negative long gives "-5", which parse's digit check would not read back.
     */
    public String shareId;
    public String title;
    public String content;
    public String url;
    public String thumb;
    public String imagePath;
    public String type;
    public boolean saveImage;
    public String itemType;

    public Intent buildIntent(Context context) {
        return new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .addPathSegment(shareId)
                .putEncodedParam("title", title, true)
                .putEncodedParam("content", content, true)
                .putEncodedParam("url", url, true)
                .putParam("thumb", thumb)
                .putParam("image_path", imagePath)
                .putParam("save_image", saveImage ? "1" : "0")
                .putParam("type", type)
                .putParam("item_type", itemType)
                .build()
                .resolveIntent(context);
    }

    @NonNull
    public String getAction() {
        return "share";
    }

    @Override
    public ShareRoute parse(DeepLink deepLink) {
        Builder builder = new Builder();
        if (deepLink.pathSegments != null && !deepLink.pathSegments.isEmpty()) {
            String id = deepLink.pathSegments.get(0);
            // An id such as "abc" is simply dropped, unlike the other routes, where a bad path id
            // makes parse return null.
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                builder.setId(id);
            }
        }
        // Every query value is read with getQueryString, so an absent key leaves its field null.
        return builder.setTitle(getQueryString(deepLink, "title"))
                .setContent(getQueryString(deepLink, "content"))
                .setImagePath(getQueryString(deepLink, "image_path"))
                .setThumb(getQueryString(deepLink, "thumb"))
                .setType(getQueryString(deepLink, "type"))
                .setSaveImage(getQueryBoolean(deepLink, "save_image"))
                .setType(getQueryString(deepLink, "type"))
                .setItemType(getQueryString(deepLink, "item_type"))
                .setUrl(getQueryString(deepLink, "url"))
                .build();
    }

    public ShareRoute(Builder builder) {
        shareId = builder.shareId;
        title = builder.title;
        content = builder.content;
        url = builder.url;
        thumb = builder.thumb;
        imagePath = builder.imagePath;
        type = builder.type;
        saveImage = builder.saveImage;
        itemType = builder.itemType;
    }

    public static final class Builder {
        public String shareId;
        public String title;
        public String content;
        public String url;
        public String thumb;
        public String imagePath;
        public String type;
        public boolean saveImage;
        public String itemType;

        public Builder() {
        }

        public ShareRoute build() {
            return new ShareRoute(this);
        }

        public Builder setIdFromLong(long shareId) {
            this.shareId = String.valueOf(shareId);
            return this;
        }

        public Builder setId(String shareId_) {
            // Invalid text keeps the previous shareId instead of clearing it.
            if (!TextUtils.isEmpty(shareId_) && TextUtils.isDigitsOnly(shareId_)) {
                this.shareId = shareId_;
            }
            return this;
        }

        public Builder setTitle(String title_) {
            this.title = title_;
            return this;
        }

        public Builder setContent(String content_) {
            this.content = content_;
            return this;
        }

        public Builder setUrl(String url_) {
            this.url = url_;
            return this;
        }

        public Builder setThumb(String thumb_) {
            this.thumb = thumb_;
            return this;
        }

        public Builder setImagePath(String imagePath_) {
            this.imagePath = imagePath_;
            return this;
        }

        public Builder setType(String type_) {
            this.type = type_;
            return this;
        }

        public Builder setSaveImage(boolean saveImage_) {
            this.saveImage = saveImage_;
            return this;
        }

        public Builder setItemType(String itemType_) {
            this.itemType = itemType_;
            return this;
        }
    }

}
