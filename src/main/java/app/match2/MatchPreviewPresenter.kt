/*
 * Loads vote results, submits a vote, fetches a match preview and fetches extra odds, then pushes
 * the parsed data to a PreviewView. The preview response is a list of modules, each tagged with a
 * template string. renderPreviewModules turns each module into the model class for its template
 * and calls the matching view method. The cache and network callbacks share previewModel: cached
 * data is drawn only until a non-empty network response has been drawn. loadExtraOdds wraps the
 * callback-based client in a suspend function through a CompletableDeferred.
 */
package app.match2

import android.text.TextUtils
import app.config3.ServerUrls
import app.contract.PreviewPresenter
import app.contract.PreviewView
import app.http.TypedResponseListener
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.TypeReference
import com.quaderel.news.entity.model.preview.MatchFeatureModel
import com.quaderel.news.entity.model.preview.PreviewAbsenteeDataModel
import com.quaderel.news.entity.model.preview.PreviewComprehensiveStrengthModel
import com.quaderel.news.entity.model.preview.PreviewLastGameDataModel
import com.quaderel.news.entity.model.preview.PreviewLeagueDataModel
import com.quaderel.news.entity.model.preview.PreviewLeagueGroupDataModel
import com.quaderel.news.entity.model.preview.PreviewModel
import com.quaderel.news.entity.model.preview.PreviewOddsModel
import com.quaderel.news.entity.model.preview.PreviewRecentGameDataModel
import com.quaderel.news.entity.model.preview.PreviewSceneModel
import com.quaderel.news.entity.model.preview.SubmitVoteModel
import com.quaderel.news.entity.model.preview.VotesModel
import com.quaderel.news.model.MatchExtraOddsListModel
import com.quaderel.news.model.MatchExtraOddsResponseModel
import com.android.volley.VolleyError
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 比赛预告Pr
 */
class MatchPreviewPresenter(tag: String?) : BasePresenter<PreviewView>(tag), PreviewPresenter {
    /**
     * Null until the init block at the end of the class assigns it; every request goes through a
     * safe call on this field.
     */
    private var httpClient: BaseMvpModel? = null
    /**
     * Holds the last non-empty network preview; once it is non-null, cache hits are no longer
     * rendered.
     */
    private var previewModel: PreviewModel? = null

    /**
     * Set on every cache delivery, whether or not that delivery gets rendered.
     */
    private var cachedPreviewModel: PreviewModel? = null

    /**
     * 比赛投票结果
     * @param matchId
     */
    override fun loadPreview(matchId: String?) {
        // For matchId "123" this gives apiHost + "/v2/vote/result/match/123"; a null id is
        // appended as "null".
        val url = ServerUrls.apiHost + "/v2/vote/result/match/" + matchId
        httpClient?.httpGet(url, VotesModel::class.java, object : TypedResponseListener<VotesModel> {
            override fun onCache(response: VotesModel) {}
            override fun onResponse(response: VotesModel) {
                if (!isViewAttached) {
                    return
                }
                // Votes are shown only when the nested list exists and has at least one entry;
                // otherwise the view is left as it was.
                if (response.data == null || response.data.data == null || response.data.data.size == 0) {
                    return
                }
                view?.showVotesView(response)
            }

            override fun onErrorResponse(error: VolleyError) {
                error.message
            }

            override fun onNotModify() {}
        })
    }

    /**
     * 比赛预告内容
     * @param matchId
     */
    override fun loadPreviewTeams(matchId: String?) {
        // For matchId "9" this gives sportDataHost + "/soccer/biz/v1/match/preview/9?app=af".
        val url = ServerUrls.sportDataHost + "/soccer/biz/v1/match/preview/$matchId?app=af"
        httpClient?.httpGet(url, PreviewModel::class.java, object : TypedResponseListener<PreviewModel> {
            override fun onResponse(response: PreviewModel) {
                if (!isViewAttached) {
                    return
                }
                // A null or empty module list shows the empty view and leaves any earlier
                // previewModel in place.
                if (response.data != null && response.data.size != 0) {
                    //渲染数据
                    renderPreviewModules(response)
                    // This is stored after rendering, and from then on onCache only records data.
                    // If the cache arrived first, the network data is drawn a second time over it.
                    previewModel = response
                } else {
                    view?.showEmptyView()
                }
            }

            override fun onCache(response: PreviewModel) {
                if (!isViewAttached) {
                    return
                }
                cachedPreviewModel = response
                // This check is why a cache hit that arrives after the network response cannot
                // overwrite fresh data with stale data.
                if (previewModel == null) {
                    renderPreviewModules(response)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                if (isViewAttached) {
                    view?.showConnectError(error)
                }
            }

            override fun onNotModify() {}
        })
    }

    /**
     * 根据响应的模块数据渲染各个模块
     * @param model
     */
    private fun renderPreviewModules(model: PreviewModel?) {
        // A null model returns before any view call, team data included.
        if (model == null) {
            return
        }
        // Team data is pushed before the module list is checked, so a model with null data still
        // shows its team.
        view?.onResponseTeamData(model.team)
        if (model.data == null) {
            return
        }
        val mcacheAllData = model.data
        // Modules are handled in list order, and view methods are called in that order. A template
        // that appears twice calls its view method twice.
        for (childModel in mcacheAllData) {
            if (childModel == null) {
                continue
            }
            val templateStr = childModel.template
            // Entries with a null or empty template are skipped.
            if (TextUtils.isEmpty(templateStr) || templateStr == null) {
                continue
            }
            // Each module is parsed inside its own try, so a JSONException in one module is
            // printed and the loop moves on to the next. Other exception types are not caught
            // here.
            try {
                // A template that matches no branch is skipped without any view call.
                when (templateStr) {
                    "match_statistic" -> {
                        // Each branch turns the element back into JSON text and parses it as the
                        // target class. Five templates share PreviewComprehensiveStrengthModel but
                        // go to different view methods: match_statistic, match_cornor,
                        // match_team_comprehensive, match_attach_defense and match_half_all.
                        val statisticModel: PreviewComprehensiveStrengthModel? = JSON.parseObject<PreviewComprehensiveStrengthModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewComprehensiveStrengthModel?>() {})
                        // A null parse result skips the view call for that module only.
                        if (statisticModel != null) {
                            view?.showEventtatisticsView(statisticModel)
                        }
                    }

                    "match_history" -> {
                        val recentGameDataModel: PreviewRecentGameDataModel? = JSON.parseObject<PreviewRecentGameDataModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewRecentGameDataModel?>() {})
                        if (recentGameDataModel != null) {
                            view?.showRecentGamesView(recentGameDataModel)
                        }
                    }

                    "match_ranking_league" -> {
                        val leagueDataModel: PreviewLeagueDataModel? = JSON.parseObject<PreviewLeagueDataModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewLeagueDataModel?>() {})
                        if (leagueDataModel != null) {
                            view?.showLeagueView(leagueDataModel)
                        }
                    }

                    "match_versus_history" -> {
                        val lastGameDataModel: PreviewLastGameDataModel? = JSON.parseObject<PreviewLastGameDataModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewLastGameDataModel?>() {})
                        if (lastGameDataModel != null) {
                            view?.showPastGamesView(lastGameDataModel)
                        }
                    }

                    "match_cornor" -> {
                        val cornorModel: PreviewComprehensiveStrengthModel? = JSON.parseObject<PreviewComprehensiveStrengthModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewComprehensiveStrengthModel?>() {})
                        if (cornorModel != null) {
                            view?.showCornorView(cornorModel)
                        }
                    }

                    "match_team_comprehensive" -> {
                        val strengthModel: PreviewComprehensiveStrengthModel? = JSON.parseObject<PreviewComprehensiveStrengthModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewComprehensiveStrengthModel?>() {})
                        if (strengthModel != null) {
                            view?.showStrengthView(strengthModel)
                        }
                    }

                    "match_attach_defense" -> {
                        val defenseModel: PreviewComprehensiveStrengthModel? = JSON.parseObject<PreviewComprehensiveStrengthModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewComprehensiveStrengthModel?>() {})
                        if (defenseModel != null) {
                            view?.showDefenseView(defenseModel)
                        }
                    }

                    "match_feature" -> {
                        val featureModel: MatchFeatureModel? = JSON.parseObject<MatchFeatureModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<MatchFeatureModel?>() {})
                        if (featureModel != null) {
                            view?.showFeatureMatchView(featureModel)
                        }
                    }

                    "match_sideline" -> {
                        val absenteeDataModel: PreviewAbsenteeDataModel? = JSON.parseObject<PreviewAbsenteeDataModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewAbsenteeDataModel?>() {})
                        if (absenteeDataModel != null) {
                            view?.showAbsenteeView(absenteeDataModel)
                        }
                    }

                    "match_half_all" -> {
                        val halfModel: PreviewComprehensiveStrengthModel? = JSON.parseObject<PreviewComprehensiveStrengthModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewComprehensiveStrengthModel?>() {})
                        if (halfModel != null) {
                            view?.showHalfAllView(halfModel)
                        }
                    }

                    "match_ranking_group" -> {
                        val groupModel: PreviewLeagueGroupDataModel? = JSON.parseObject<PreviewLeagueGroupDataModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewLeagueGroupDataModel?>() {})
                        if (groupModel != null) {
                            view?.showGroupView(groupModel)
                        }
                    }

                    "match_odds" -> {
                        // The odds and control modules use separate model classes, each with its
                        // own view method.
                        val sceneModel: PreviewOddsModel? = JSON.parseObject<PreviewOddsModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewOddsModel?>() {})
                        if (sceneModel != null) {
                            view?.showOddsView(sceneModel)
                        }
                    }

                    "match_control" -> {
                        val sceneModel: PreviewSceneModel? = JSON.parseObject<PreviewSceneModel?>(
                            JSON.toJSONString(childModel),
                            object : TypeReference<PreviewSceneModel?>() {})
                        if (sceneModel != null) {
                            view?.showSceneView(sceneModel)
                        }
                    }
                }
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * 提交比赛投票
     * @param matchId
     * @param optId
     */
    override fun loadPreviewTab(matchId: String?, optId: Int) {
        // For matchId "7" and optId 2 this gives apiHost + "/v2/vote/match/7?opt_id=2".
        val url = ServerUrls.apiHost + "/v2/vote/match/" + matchId + "?opt_id=" + optId
        httpClient?.httpGet(url, SubmitVoteModel::class.java, object : TypedResponseListener<SubmitVoteModel> {
            override fun onResponse(response: SubmitVoteModel) {
                if (!isViewAttached) {
                    return
                }
                // Only a true rs notifies the view; a false rs, a cache hit or an error gives the
                // view no callback.
                if (response.rs) {
                    view?.onVoteSuccess()
                }
            }

            override fun onCache(response: SubmitVoteModel) {
                if (!isViewAttached) {
                    return
                }
            }

            // A failure here produces no view update.
            override fun onErrorResponse(error: VolleyError) {
            }

            override fun onNotModify() {}
        })
    }

    /**
     * 异步获取比赛额外赔率
     */
    override suspend fun loadExtraOdds(matchId: String): MatchExtraOddsListModel? = withContext(Dispatchers.IO) {
        // A response, an error or a not-modified event each complete this deferred; a cache hit
        // does not, so await keeps waiting for one of the other three.
        val deferred = CompletableDeferred<MatchExtraOddsListModel?>()
        val url = ServerUrls.matchHost + "/app/match/detailExtra?match_id=" + matchId
        httpClient?.httpGet(url, MatchExtraOddsResponseModel::class.java,
            object : TypedResponseListener<MatchExtraOddsResponseModel?> {
                override fun onResponse(response: MatchExtraOddsResponseModel?) {
                    // If the view has detached, the result is null even when the response contains
                    // data.
                    if (!isViewAttached) {
                        deferred.complete(null)
                        return
                    }
                    // A null response also yields null, because of the safe call on data.
                    deferred.complete(response?.data)
                }

                override fun onCache(response: MatchExtraOddsResponseModel?) {}
                override fun onErrorResponse(error: VolleyError) {
                    deferred.complete(null)
                }

                // Both paths in this method complete with null, so a not-modified result never
                // supplies odds.
                override fun onNotModify() {
                    if (!isViewAttached) {
                        deferred.complete(null)
                        return
                    }
                    deferred.complete(null)
                }
            },
            false
        )
        // await resumes with the first value completed; any later complete call returns false and
        // does not change that value.
        return@withContext deferred.await()
    }

    init {
        // This init block comes after the property initialisers, so it replaces the null that
        // httpClient was given above.
        httpClient = BaseMvpModel(tag)
    }
}
