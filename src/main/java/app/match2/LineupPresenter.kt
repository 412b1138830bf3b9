/*
 * Loads a match's lineup and a player's heat map over HTTP and hands them to the attached
 * LineupView, and offers two pure helpers for the lineup screen. shareLineup accepts a reply only
 * when its first data entry has the template match_lineup, showing the team if present and then
 * either the lineup or an empty state. hasLineup checks that both teams have a full starting
 * eleven with positions, and buildLineupList pairs home and away players row by row. Network
 * callbacks return early once the view has detached.
 */
package app.match2

import android.content.Context
import android.text.TextUtils
import app.config3.ServerUrls
import app.contract.LineupView
import app.http.TypedResponseListener
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import com.quaderel.news.entity.model.lineup.LineupHeatMapModel
import com.quaderel.news.entity.model.lineup.LineupListEntity
import com.quaderel.news.entity.model.lineup.LineupMatchPersonDataModel
import com.quaderel.news.entity.model.lineup.LineupMode
import com.quaderel.news.entity.model.lineup.LineupPersonModel
import com.quaderel.news.entity.model.preview.TeamModel
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.Logger
import com.android.volley.VolleyError

class LineupPresenter(requestTag: String?) : BasePresenter<LineupView>(requestTag), app.contract.LineupPresenter {

    var httpClient: BaseMvpModel? = BaseMvpModel(requestTag)

    override fun shareLineup(context: Context?, matchId: String?) {
        // A null matchId becomes the text null in the path, since string concatenation writes it
        // out.
        val url = ServerUrls.sportDataHost + "/soccer/biz/af/v1/match/lineup/" + matchId + "?app=af&version=" + AppUtils.getAppVersion(context)
        httpClient?.httpGet(url, LineupMode::class.java, object : TypedResponseListener<LineupMode> {
            override fun onResponse(mode: LineupMode) {
                if (!isViewAttached) {
                    return
                }
                // Any other template, or a null or empty data list, falls through to onEmpty; the
                // team is shown before the null-data check, so the view can get onShowTeam
                // followed by onEmpty.
                if (mode.data != null && mode.data!!.size > 0 && mode.data!![0] != null && LINEUP_MODE == mode.data!![0]!!.template) {
                    val model = mode.data!!.get(0)
                    if (mode.team != null) {
                        view?.onShowTeam(mode.team)
                    }
                    if (model!!.data == null) {
                        view?.onEmpty()
                        return
                    }
                    view?.showViews(model)
                    return
                }
                view?.onEmpty()
            }

            override fun onErrorResponse(error: VolleyError) {
                if (!isViewAttached) {
                    return
                }
                view?.onError(error)
            }

            override fun onCache(t: LineupMode) {}
            override fun onNotModify() {}
        })
    }

    override fun hasLineup(match: LineupMatchPersonDataModel?): Boolean {
        // Exactly eleven starters are required per side, so ten or twelve means no pitch layout.
        if (match == null || match!!.home == null || match?.home?.start == null || match!!.home.start!!.size != 11) {
            return false
        }
        val h_size = match!!.home.start.size
        for (i in 0 until h_size) {
            // A starter with an empty or null x or y coordinate cannot be placed, so one such
            // player makes the whole lineup unavailable.
            if (TextUtils.isEmpty(match.home.start!![i]!!.position_x) || TextUtils.isEmpty(match.home.start!![i]!!.position_y)) {
                return false
            }
        }
        // The away side must pass the same eleven-starter and coordinate checks.
        if (match == null || match!!.away == null || match?.away?.start == null || match!!.away.start!!.size != 11) {
            return false
        }
        val h_size2 = match!!.away.start!!.size
        for (i in 0 until h_size2) {
            if (TextUtils.isEmpty(match.away.start!![i]!!.position_x) || TextUtils.isEmpty(match.away.start!![i]!!.position_y)) {
                return false
            }
        }
        return true
    }

    override fun buildLineupList(teamModel: TeamModel?, list1: List<LineupPersonModel?>?, list2: List<LineupPersonModel?>?): List<LineupListEntity?>? {
        // Any null input yields null rather than an empty list.
        if (teamModel == null || list1 == null || list2 == null) {
            return null
        }
        val entityList = ArrayList<LineupListEntity?>()
        // Rows run to the longer list; 18 home and 20 away players give 20 rows, the last two
        // holding only an away player.
        val max = if (list1.size > list2.size) list1.size else list2.size

        for (i in 0 until max) {
            val entity = LineupListEntity()
            if (list1.size > i) {
                entity.mHomePersonModel = list1[i]
            }
            if (list2.size > i) {
                entity.mAwayPersonModel = list2[i]
            }
            entityList.add(entity)
        }
        return entityList
    }

    override fun openPlayerDetail(context: Context?, matchId: String?, personId: String?) {
        val bytes = ServerUrls.sportDataV2Host + "/soccer/data/match/person/heatmap?match_id=" + matchId + "&person_id=" + personId
        httpClient?.httpGet(bytes, LineupHeatMapModel::class.java, object : TypedResponseListener<LineupHeatMapModel?> {
            override fun onResponse(model: LineupHeatMapModel?) {
                if (!isViewAttached) {
                    return
                }
                // A reply without a heat map is dropped and the view is not told.
                if (model?.heatMap != null) {
                    view?.refreshHeatMapData(model)
                }
            }

            override fun onErrorResponse(t: VolleyError?) {
                // Logs the Unit result of printStackTrace, or "null" when there is no error
                val result = if (t != null) t.printStackTrace() else null
                Logger.debug("TournamentNewLineupsPresenterImpl", result.toString())
            }

            override fun onCache(t: LineupHeatMapModel?) {}
            override fun onNotModify() {}
        })
    }

    companion object {
        /**
         * Template value that the first data entry of a lineup reply must carry for shareLineup to
         * show it.
         */
        const val LINEUP_MODE = "match_lineup"
    }
}
