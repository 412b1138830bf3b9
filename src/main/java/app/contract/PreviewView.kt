/*
 * View callbacks for the pre-match preview screen, one for each section. The sections are odds,
 * votes, recent and past games, strength, absentees, league and group tables, scene, featured
 * match and several statistics panels. Separate callbacks handle connection errors, the empty
 * state and a successful vote.
 */
package app.contract

import app.mvp.base.MvpView
import com.quaderel.news.entity.model.preview.MatchFeatureModel
import com.quaderel.news.entity.model.preview.PreviewAbsenteeDataModel
import com.quaderel.news.entity.model.preview.PreviewComprehensiveStrengthModel
import com.quaderel.news.entity.model.preview.PreviewLastGameDataModel
import com.quaderel.news.entity.model.preview.PreviewLeagueDataModel
import com.quaderel.news.entity.model.preview.PreviewLeagueGroupDataModel
import com.quaderel.news.entity.model.preview.PreviewOddsModel
import com.quaderel.news.entity.model.preview.PreviewRecentGameDataModel
import com.quaderel.news.entity.model.preview.PreviewSceneModel
import com.quaderel.news.entity.model.preview.TeamModel
import com.quaderel.news.entity.model.preview.VotesModel
import com.android.volley.VolleyError

interface PreviewView : MvpView {
    fun showConnectError(error: VolleyError?)
    fun onResponseTeamData(team: TeamModel?)
    fun showOddsView(odds: PreviewOddsModel?)
    fun showVotesView(votes: VotesModel?)
    fun showRecentGamesView(recent: PreviewRecentGameDataModel?)
    fun showPastGamesView(lastGame: PreviewLastGameDataModel?)
    /**
     * This callback and the four from showDefenseView onward all take
     * PreviewComprehensiveStrengthModel, so one model type feeds five panels.
     */
    fun showStrengthView(total: PreviewComprehensiveStrengthModel?)
    fun showAbsenteeView(absentee: PreviewAbsenteeDataModel?)
    fun showGroupView(group: PreviewLeagueGroupDataModel?)
    fun showSceneView(scene: PreviewSceneModel?)
    fun showEmptyView()
    fun showFeatureMatchView(feature: MatchFeatureModel?)
    fun showLeagueView(league: PreviewLeagueDataModel?)
    /**
     * Carries no payload, unlike the section callbacks around it.
     */
    fun onVoteSuccess()
    fun showDefenseView(defense: PreviewComprehensiveStrengthModel?)
    fun showCornorView(cornor: PreviewComprehensiveStrengthModel?)
    fun showHalfAllView(halfAll: PreviewComprehensiveStrengthModel?)
    fun showEventtatisticsView(eventStatistics: PreviewComprehensiveStrengthModel?)
}
