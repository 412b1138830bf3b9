/*
 * Pairs a CountryTeamModel with a MajorTeamGsonModel in two public fields, both set by the one
 * constructor; either stays null if null is passed.
 */
package app.event;

import com.quaderel.news.model.CountryTeamModel;
import com.alnodor.news.core.model.MajorTeamGsonModel;

public class CountryTeamHolder {
    public CountryTeamModel countryTeam;
    public MajorTeamGsonModel majorTeam;

    public CountryTeamHolder(CountryTeamModel countryTeam, MajorTeamGsonModel majorTeam) {
        this.countryTeam = countryTeam;
        this.majorTeam = majorTeam;
    }
}
