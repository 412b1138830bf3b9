/*
 * Wraps one AFH5VoteInfoModel in a public field that the constructor assigns.
 */
package app.event;

import com.quaderel.news.model.AFH5VoteInfoModel;

public class VoteInfoHolder {
    public AFH5VoteInfoModel voteInfo;

    public VoteInfoHolder(AFH5VoteInfoModel voteInfo) {
        this.voteInfo = voteInfo;
    }
}
