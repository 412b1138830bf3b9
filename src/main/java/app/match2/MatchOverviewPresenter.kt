/*
 * Fetches a match overview made of template-tagged sections and renders each section by re-parsing
 * it with fastjson into the model its template names. A network response is stored and rendered,
 * while a cached copy is rendered only when no network response has been stored yet, so a later
 * cache callback cannot replace fresher data. renderOverview dispatches on the template string,
 * and the nested TypeReference subclasses supply the target types for that dispatch.
 */
package app.match2

import android.text.TextUtils
import app.config3.ServerUrls
import app.contract.OverviewPresenter
import app.contract.OverviewView
import app.http.TypedResponseListener
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.TypeReference
import com.quaderel.news.entity.model.lineup.LineupMatchPersonModel
import com.quaderel.news.entity.model.overview.OverviewEventModel
import com.quaderel.news.entity.model.overview.OverviewFightReportModel
import com.quaderel.news.entity.model.overview.OverviewHighPlayerModel
import com.quaderel.news.entity.model.overview.OverviewMatchModel
import com.quaderel.news.entity.model.overview.OverviewModel
import com.quaderel.news.entity.model.overview.OverviewStatisticModel
import com.quaderel.news.entity.model.overview.OverviewVideoModel
import com.quaderel.news.entity.model.overview.heartrate.HeartRateModel
import com.quaderel.news.util.AppUtils
import com.android.volley.VolleyError

class MatchOverviewPresenter(requestTag: String?) : BasePresenter<OverviewView>(requestTag), OverviewPresenter {
    /**
     * Holds the last non-empty network response; it is read only to decide whether cached data may
     * still be rendered.
     */
    private var overviewModel: OverviewModel? = null
    private var httpClient: BaseMvpModel? = BaseMvpModel(requestTag)

    private fun renderOverview(result: OverviewModel?) {
        if (result == null) return
        // Team data is sent before any check on sections, so the header can fill even when there
        // are no sections.
        result.team?.let {
            view?.onResponseTeamData(it)
        }
        // With no section list the method returns here, and the loading view is left as it is.
        result.data ?: return
        view?.hideLoadingView()
        for (model in result.data) {
            if (model == null) continue
            val template = model.template
            // Sections with a null or empty template are skipped, and templates with no branch
            // below are silently ignored.
            if (TextUtils.isEmpty(template)) continue
            try {
                when (template) {
                    "match_statistic" -> {
                        // Each branch serializes the generic section back to JSON and parses it
                        // into the concrete model, which turns loosely typed section data into the
                        // specific class.
                        val statisticModel = JSON.parseObject(JSON.toJSONString(model), StatisticType().type) as OverviewStatisticModel?
                        statisticModel?.let { view?.showStatisticViews(it) }

                    }
                    "match_tendency" -> {
                        val tendencyModel = JSON.parseObject(JSON.toJSONString(model), HeartRateType().type) as HeartRateModel?
                        tendencyModel?.let { view?.showHeartRate(it, result.team) }
                    }
                    "match_ranking_group" -> {
                        val matchModel = JSON.parseObject(JSON.toJSONString(model), MatchRankingType().type) as OverviewMatchModel?
                        matchModel?.let { view?.showMatch(it) }
                    }
                    "match_key_players" -> {
                        val highPlayerModel = JSON.parseObject(JSON.toJSONString(model), KeyPlayersType().type) as OverviewHighPlayerModel?
                        highPlayerModel?.let { view?.showHighPlayer(it) }
                    }
                    "match_lineup" -> {
                        val lineup = JSON.parseObject(JSON.toJSONString(model), LineupType().type) as LineupMatchPersonModel?
                        lineup?.let { view?.showLineups(it) }
                    }
                    "match_event" -> {
                        val eventModel = JSON.parseObject(JSON.toJSONString(model), EventType().type) as OverviewEventModel?
                        eventModel?.let { view?.showEventViews(it) }
                    }
                    "match_video" -> {
                        val videoModel = JSON.parseObject(JSON.toJSONString(model), VideoType().type) as OverviewVideoModel?
                        videoModel?.let { view?.showMatchVideoViews(it) }
                    }
                    "match_report" -> {
                        // A report section feeds two views: it is parsed once as a fight report
                        // and again as statistics.
                        val fightReportModel = JSON.parseObject(JSON.toJSONString(model), FightReportType().type) as OverviewFightReportModel?
                        fightReportModel?.let { view?.showFightReportViews(it) }

                        val statisticModel = JSON.parseObject(JSON.toJSONString(model), ReportStatisticType().type) as OverviewStatisticModel?
                        statisticModel?.let { view?.showStatisticViews(it) }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }

    override fun loadOverview(matchId: String?) {

        // The app version and force=1 are sent with every overview request.
        val url = ServerUrls.sportDataHost + "/soccer/biz/match/overview/" + matchId + "?app=af&version=" + AppUtils.getVersionName() + "&force=1"
        httpClient?.httpGet(url, OverviewModel::class.java, object : TypedResponseListener<OverviewModel> {
            override fun onResponse(response: OverviewModel) {
                if (!isViewAttached) return
                // An absent or empty section list shows the empty view without storing the
                // response, so a cache callback that arrives afterwards can still render cached
                // sections.
                if (response.data == null || response.data.isEmpty()) {
                    view?.showEmptyView()
                    return
                }
                overviewModel = response
                renderOverview(response)
            }

            override fun onCache(cache: OverviewModel) {
                if (!isViewAttached) return
                if (overviewModel == null) {
                    renderOverview(cache)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                // A network error shows the error view even if cached sections were already
                // rendered.
                if (isViewAttached) view?.showNetErrorView(error)
            }

            override fun onNotModify() {}
        })
    }

    /**
     * Anonymous-style subclasses keep the generic target type at runtime for fastjson;
     * StatisticType and ReportStatisticType resolve to the same model.
     */
    class StatisticType : TypeReference<OverviewStatisticModel>()
    class EventType : TypeReference<OverviewEventModel>()
    class HeartRateType : TypeReference<HeartRateModel>()
    class MatchRankingType : TypeReference<OverviewMatchModel>()
    class FightReportType : TypeReference<OverviewFightReportModel>()
    class ReportStatisticType : TypeReference<OverviewStatisticModel>()
    class LineupType : TypeReference<LineupMatchPersonModel>()
    class KeyPlayersType : TypeReference<OverviewHighPlayerModel>()
    class VideoType : TypeReference<OverviewVideoModel>()
}
