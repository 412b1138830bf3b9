/*
 * Wraps an ArrayList of FeedChannelModel; the constructor keeps the given list reference itself,
 * so later changes to that list show through.
 */
package app.event;

import com.alnodor.news.core.model.FeedChannelModel;

import java.util.ArrayList;

public class FeedChannelsHolder {
    public ArrayList<FeedChannelModel> feedChannels;

    public FeedChannelsHolder(ArrayList<FeedChannelModel> feedChannels) {
        this.feedChannels = feedChannels;
    }
}
