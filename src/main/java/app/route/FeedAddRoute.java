/*
 * Route to the feed-add screen. Two flags travel as query params on host "feed_add", and two model
 * lists travel as parcelable intent extras. buildIntent writes both kinds. readIntent reads them
 * back onto this same instance and returns it. parse(DeepLink) returns this unchanged, so going
 * through BaseRoute's parse chain restores neither the flags nor the lists; readIntent is the path
 * that does.
 */
package app.route;

import android.content.Context;
import android.content.Intent;

import app.config2.DeepLink;

import com.quaderel.news.model.FeedDataListModel;
import com.quaderel.news.model.FollowedChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义订阅添加入口 Route
 */
public class FeedAddRoute extends BaseRoute<FeedAddRoute> {

    public boolean setting;
    public boolean fromGuide;
    public ArrayList<FollowedChannelModel> channelList;
    public ArrayList<FeedDataListModel> selectList;

    public Intent buildIntent(Context context) {
        Intent intent = new DeepLink.DeepLinkBuilder()
                .setHost(getAction())
                .putBooleanParam("setting", setting)
                .putBooleanParam("from_guide", fromGuide)
                .build()
                .resolveIntent(context);
        // If no intent came back, null is returned and no extras are attached.
        if (intent == null) return intent;
        // The lists go as extras under fixed keys that readIntent reads; a list that was never set
        // is put as null.
        intent.putExtra("feed_channel_list", channelList);
        intent.putExtra("select_list", selectList);
        return intent;
    }

    public String getAction() {
        return "feed_add";
    }

    public FeedAddRoute readIntent(Intent intent) {
        if (intent == null) return null;
        if (intent.getData() == null) return null;
        // readIntent overwrites this instance's flags and returns this, rather than creating a new
        // route.
        DeepLink deepLink = DeepLink.parse(intent.getData());
        setting = getQueryBoolean(deepLink, "setting");
        fromGuide = getQueryBoolean(deepLink, "from_guide");
        // Each list is replaced only when its extra is present; otherwise the current value stays.
        if (intent.hasExtra("feed_channel_list")) {
            channelList = intent.getParcelableArrayListExtra("feed_channel_list");
        }
        if (intent.hasExtra("select_list")) {
            selectList = intent.getParcelableArrayListExtra("select_list");
        }
        return this;
    }

    @Override
    public FeedAddRoute parse(DeepLink deepLink) {
        return this;
    }

    public FeedAddRoute(Builder builder) {
        setting = builder.setting;
        fromGuide = builder.fromGuide;
        channelList = builder.channelList;
        selectList = builder.selectList;
    }

    public static final class Builder {
        public boolean setting;
        public boolean fromGuide;
        public ArrayList<FollowedChannelModel> channelList;
        public ArrayList<FeedDataListModel> selectList;

        public Builder() {
        }

        public FeedAddRoute build() {
            return new FeedAddRoute(this);
        }

        public Builder setSetting(boolean setting_) {
            this.setting = setting_;
            return this;
        }

        public Builder setChannelList(List<FollowedChannelModel> channelList_) {
            // An ArrayList is kept as the same object, not copied, so later changes by the caller
            // show through. Any other List is copied into a new ArrayList, and null leaves the
            // field unchanged. fromGuide and selectList have no setter, so callers assign those
            // public fields directly.
            if (channelList_ instanceof ArrayList) {
                this.channelList = ((ArrayList<FollowedChannelModel>) channelList_);
            } else if (channelList_ != null) {
                ArrayList<FollowedChannelModel> list_ = new ArrayList<>();
                if (!channelList_.isEmpty()) {
                    for (FollowedChannelModel item : channelList_) {
                        list_.add(item);
                    }
                }
                this.channelList = list_;
            }
            return this;
        }
    }

}
