/*
 * Couples a FollowedChannelModel with an int position, both stored exactly as given with no range
 * check on the position.
 */
package app.event;

import com.quaderel.news.model.FollowedChannelModel;

public class FollowedChannelHolder {
    public FollowedChannelModel channel;
    public int position;

    public FollowedChannelHolder(FollowedChannelModel channel, int position) {
        this.channel = channel;
        this.position = position;
    }
}
