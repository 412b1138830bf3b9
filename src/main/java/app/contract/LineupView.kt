/*
 * View callbacks for the lineup screen: team header, empty state, lineup data, heat map refresh
 * and Volley errors. Only the heat map argument is non-null, so callers must always supply that
 * data.
 */
package app.contract

import app.mvp.base.MvpView
import com.quaderel.news.entity.model.lineup.LineupHeatMapModel
import com.quaderel.news.entity.model.lineup.LineupMatchPersonModel
import com.quaderel.news.entity.model.preview.TeamModel
import com.android.volley.VolleyError

interface LineupView : MvpView {
    fun onShowTeam(team: TeamModel?)
    fun onEmpty()
    fun showViews(dataModel: LineupMatchPersonModel?)
    fun refreshHeatMapData(data: LineupHeatMapModel)
    fun onError(error: VolleyError?)
}
