/*
 * Wraps one MajorTeamGsonModel in a public field set by the constructor.
 */
package app.event;

import com.alnodor.news.core.model.MajorTeamGsonModel;

public class MajorTeamHolder {
    public MajorTeamGsonModel team;

    public MajorTeamHolder(MajorTeamGsonModel team) {
        this.team = team;
    }
}
