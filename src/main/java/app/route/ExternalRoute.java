/*
 * Carries a jump to an external target through a link on host "external". The package name and the
 * target id are the first and second path segments. Title, channel id, relocate id and two flags
 * travel as query params. parse needs both segments and fills a Builder. The Builder ignores an
 * empty target id and any channel or relocate id that is not all digits, leaving those fields null
 * or unchanged.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config2.DeepLink;

/**
 * 外部跳转路由
 */
public class ExternalRoute extends BaseRoute<ExternalRoute> {
    /**
     * The second path segment. Both buildIntent and parse refuse to go on without it.
     */
    public String targetId;
    /**
     * The first path segment, required in the same way as targetId.
     */
    public String packageName;
    public String title;
    public String channelId;
    public String relocateId;
    /**
     * Sent as "1"/"0", so getQueryBoolean reads it back as the same boolean.
     */
    public boolean autoPlayVideo;
    public boolean jump;

    @NonNull
    public String getAction() {
        return "external";
    }

    public Intent buildIntent(Context context) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        if (TextUtils.isEmpty(targetId)) {
            return null;
        }
        // The segment order matters: parse reads index 0 as the package and index 1 as the target,
        // so swapping these two calls would swap the fields.
        return new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .addPathSegment(packageName)
                .addPathSegment(targetId)
                .putParam("title", title)
                .putParam("channel_id", channelId)
                .putParam("relocate_id", relocateId)
                .putParam("auto_play_video", autoPlayVideo ? "1" : "0")
                .putParam("jump", jump ? "1" : "0")
                .build()
                .resolveIntent(context);
    }

    @Override
    public ExternalRoute parse(DeepLink deepLink) {
        if (deepLink.pathSegments == null || deepLink.pathSegments.isEmpty()) return null;
        // A link with only one segment is rejected. Segments after the second are ignored.
        if (deepLink.pathSegments.size() < 2) return null;
        String packageName = deepLink.pathSegments.get(0);
        String targetId = deepLink.pathSegments.get(1);
        if (TextUtils.isEmpty(packageName)) return null;
        if (TextUtils.isEmpty(targetId)) return null;
        return new Builder()
                .setPackageName(packageName)
                .setTargetId(targetId)
                .setTitle(getQueryString(deepLink, "title"))
                .setChannelId(getQueryString(deepLink, "channel_id"))
                .setRelocateId(getQueryString(deepLink, "relocate_id"))
                .setAutoPlayVideo(getQueryBoolean(deepLink, "auto_play_video"))
                .setJump(getQueryBoolean(deepLink, "jump"))
                .build();
    }

    public ExternalRoute(Builder b) {
        targetId = b.targetId;
        packageName = b.packageName;
        title = b.title;
        channelId = b.channelId;
        relocateId = b.relocateId;
        autoPlayVideo = b.autoPlayVideo;
        jump = b.jump;
    }

    public static final class Builder {
        public String targetId;
        public String packageName;
        public String title;
        public String channelId;
        public String relocateId;
        public boolean autoPlayVideo;
        public boolean jump;

        public Builder() {
        }

        public ExternalRoute build() {
            return new ExternalRoute(this);
        }

        public Builder setTargetIdFromLong(long targetId) {
            this.targetId = String.valueOf(targetId);
            return this;
        }

        public Builder setTargetId(String targetId) {
            // A null or empty id keeps whatever targetId already holds.
            if (!TextUtils.isEmpty(targetId)) this.targetId = targetId;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setTitle(String title_) {
            this.title = title_;
            return this;
        }

        public Builder setChannelId(String channelId_) {
            if (TextUtils.isEmpty(channelId_) || !TextUtils.isDigitsOnly(channelId_)) return this;
            this.channelId = channelId_;
            return this;
        }

        public Builder setRelocateId(String relocateId_) {
            // Same rule as setChannelId: only all-digit text is stored, and anything else keeps
            // the previous value.
            if (TextUtils.isEmpty(relocateId_) || !TextUtils.isDigitsOnly(relocateId_))
                return this;
            this.relocateId = relocateId_;
            return this;
        }

        public Builder setAutoPlayVideo(boolean autoPlayVideo) {
            this.autoPlayVideo = autoPlayVideo;
            return this;
        }

        public Builder setJump(boolean jump) {
            this.jump = jump;
            return this;
        }
    }

}
