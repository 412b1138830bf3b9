/*
 * Carries two flags, settingFirst and fromGuide, and a list of FollowedChannelModel for the
 * "feed_fav_setting" route. The flags travel as boolean query parameters of the link, but the list
 * travels as the intent extra "feed_channel_list". Because of this split, parseIntent2 reads both
 * the data URI and the extras. parse returns the receiver unchanged, so values are loaded by
 * calling parseIntent2 on an instance made by the builder.
 */
package app.route;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.config2.DeepLink;

import com.quaderel.news.model.FollowedChannelModel;

import java.util.ArrayList;

public class FeedFavSetting extends BaseRoute<FeedFavSetting> {

    public boolean settingFirst;
    public boolean fromGuide;
    public ArrayList<FollowedChannelModel> channelList;

    private FeedFavSetting(FeedFavSeetingBuilder builder) {
        this.settingFirst = builder.settingFirst;
        this.fromGuide = builder.fromGuide;
        this.channelList = builder.channelList;
    }

    @Override
    public FeedFavSetting parse(DeepLink deepLink) {
        // The link is not read here and the receiver comes back as it is; parseIntent2 does the
        // real reading.
        return this;
    }

    /**
     * Fills this instance in place and returns it. A null intent, or an intent with no data URI,
     * returns null and leaves every field untouched.
     */
    public FeedFavSetting parseIntent2(Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data == null) {
            return null;
        } else {
            DeepLink deepLink = DeepLink.parse(data);
            this.settingFirst = getQueryBoolean(deepLink, "setting_first");
            this.fromGuide = getQueryBoolean(deepLink, "from_guide");
            // channelList is replaced only when the extra exists, so a list set through the
            // builder survives an intent that lacks it.
            if (intent.hasExtra("feed_channel_list")) {
                this.channelList = intent.getParcelableArrayListExtra("feed_channel_list");
            }
        }
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getRouteName())
                .putBooleanParam("setting_first", settingFirst)
                .putBooleanParam("from_guide", fromGuide)
                .build()
                .resolveIntent(context);
        // When the link resolves to no intent, that null is returned before putExtra could be
        // called on it.
        if (intent == null) {
            return intent;
        }
        // The list is put as an extra even when it is null, under the key parseIntent2 checks.
        intent.putExtra("feed_channel_list", channelList);
        return intent;
    }

    public String getRouteName() {
        return "feed_fav_setting";
    }

    public static final class FeedFavSeetingBuilder {

        private boolean settingFirst;
        private boolean fromGuide;
        private ArrayList<FollowedChannelModel> channelList;

        public FeedFavSeetingBuilder() {
        }

        public FeedFavSeetingBuilder setFromGuide(boolean fromGuide) {
            this.fromGuide = fromGuide;
            return this;
        }

        public FeedFavSeetingBuilder setChannelList(ArrayList<FollowedChannelModel> channelList) {
            this.channelList = channelList;
            return this;
        }

        public FeedFavSeetingBuilder setSettingFirst(boolean settingFirst) {
            this.settingFirst = settingFirst;
            return this;
        }

        public FeedFavSetting build() {
            return new FeedFavSetting(this);
        }
    }
}
