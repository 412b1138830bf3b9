/*
 * Wraps a TeamGuideFavoriteAlertModel; index is never set by the constructor, so it stays 0 unless
 * assigned.
 */
package app.event;

import com.quaderel.news.model.TeamGuideFavoriteAlertModel;

public class TeamGuideAlertHolder {
    public TeamGuideFavoriteAlertModel alert;
    public int index;

    public TeamGuideAlertHolder(TeamGuideFavoriteAlertModel alert) {
        this.alert = alert;
    }
}
