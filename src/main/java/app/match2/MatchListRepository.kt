/*
 * Loads a match list and its extra odds at the same time, then attaches the odds to fixture or
 * playing matches and inserts "head" date separator entries between days. loadMatchList starts
 * requestMatchList and requestExtraOdds as concurrent async calls. Each runs on the IO dispatcher
 * and turns a callback-based httpGet into a suspending result through a CompletableDeferred.
 * loadMatchList waits for both before calling buildMatchList. Both requests share the one
 * MatchRequest instance, and a detached view makes them yield null.
 */
package app.match2

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.config3.ServerUrls
import app.contract.MatchListLoader
import app.http.TypedResponseListener
import app.mvp.base.BasePresenter
import app.mvp.base.MvpView
import com.quaderel.news.BaseApplication
import com.quaderel.news.entity.MatchEntity
import com.quaderel.news.entity.MatchListEntity
import com.quaderel.news.model.MatchExtraOddsModel
import com.quaderel.news.model.MatchExtraOddsResponseModel
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.DateTimeUtils
import com.quaderel.news.util.Logger
import com.android.volley.VolleyError
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class MatchListRepository(requestTag: String?) : BasePresenter<MvpView>(requestTag), MatchListLoader {
    val tag5 = requestTag
    /**
     * Shared by both request paths and built with the same requestTag as the presenter.
     */
    private var request: MatchRequest? = MatchRequest(requestTag)

    override suspend fun loadMatchList(activity: Activity?, matchUrl: String?, oddsType: Int, isShowLoading: Boolean): MatchListEntity? = coroutineScope {
        // A null or empty URL returns null without starting either request.
        if (matchUrl.isNullOrEmpty()) return@coroutineScope null
        val listDeferred = async { requestMatchList(activity, matchUrl, isShowLoading) }
        val extraDeferred = async { requestExtraOdds(matchUrl) }

        // Waits for both results; if either async call throws, coroutineScope cancels the other
        // and rethrows.
        val (listResponse, extraOdds) = awaitAll(listDeferred, extraDeferred)
        // These are safe casts, so a result of an unexpected type becomes null instead of
        // throwing.
        @Suppress("UNCHECKED_CAST")
        val list = listResponse as? MatchListEntity
        @Suppress("UNCHECKED_CAST")
        val extraList = extraOdds as? ArrayList<MatchExtraOddsModel>

        // A null entity, or one with a null or empty list, is returned as is, with matchList left
        // untouched.
        if (list?.list.isNullOrEmpty()) return@coroutineScope list
        val sourceList = list.list
        list.matchList = buildMatchList(activity, sourceList, extraList)
        list
    }

    /**
     * 处理List数据用于加入List排序Date Model进行排序
     */
    private fun buildMatchList(context: Context?, list: List<MatchEntity>?, matchLeague: ArrayList<MatchExtraOddsModel>?): List<MatchEntity>? {
        // A null input list returns null, while an empty input list returns an empty list with no
        // header.
        var sortModel: ArrayList<MatchEntity>? = null
        if (list != null) {
            sortModel = ArrayList()
            // 先取出local时间，用于之后筛选出已经是同天的不加入
            if (!list.isEmpty()) {
                // The leading header takes its day from the first match that has a start_play,
                // which may not be the first match in the list.
                val startPlay = list.firstOrNull { !it.start_play.isNullOrEmpty() }?.start_play
                if (!startPlay.isNullOrEmpty()) {
                    val headEntity = MatchEntity("head", DateTimeUtils.formatRelativeLocal(context, DateTimeUtils.convertToLocalTime(startPlay)))
                    sortModel!!.add(headEntity)
                }

            }
            var index = 0
            while (index < list.size) {
                val m = list[index]
                // Only matches whose status is Fixture or Playing receive odds; all other matches
                // are added without them.
                if (m.status == "Fixture" || m.status == "Playing") {
                    // 增加盘口数据
                    var it = matchLeague?.iterator()
                    while (it?.hasNext() == true) {
                        val model = it.next()
                        if (model.match_id != null && model.match_id == m.match_id) {
                            val a = m.matchExtraOddsModels ?: ArrayList()
                            a.add(model)
                            m.matchExtraOddsModels = a
                            it.remove()
                        }
                    }
                }
                // add list
                sortModel?.add(m)
                //增加对应分割时间
                if (index != list.size - 1) {
                    val nextModel = list[index + 1]
                    val nowTime = m.start_play
                    val nextTime = nextModel.start_play
                    // If either match lacks start_play, no separator is added, even if their days
                    // differ.
                    if (!nowTime.isNullOrEmpty() && !nextTime.isNullOrEmpty()) {
                        // The day key is the text before the first space of the converted local
                        // time, so only that leading part is compared.
                        val nowLocalDays = DateTimeUtils.convertToLocalTime(nowTime).split(" ").toTypedArray()[0]
                        val nextLocalDays = DateTimeUtils.convertToLocalTime(nextTime).split(" ").toTypedArray()[0]
                        if (nowLocalDays != nextLocalDays) {
                            Logger.debug("filterList", m.start_play + " " + DateTimeUtils.convertToLocalTime(m.start_play) + " " + m.team_A_name + "\n" + nextModel.start_play + " " + DateTimeUtils.convertToLocalTime(nextModel.start_play) + " " + nextModel.team_A_name)
                            // The header is labelled with the next match's day and placed after
                            // the current match.
                            val headEntity = MatchEntity("head", DateTimeUtils.formatRelativeLocal(context, DateTimeUtils.convertToLocalTime(nextTime)))
                            sortModel.add(headEntity)
                        }
                    }
                }
                ++index
            }
        }
        return sortModel
    }

    private suspend fun requestMatchList(activity: Activity?, url: String?, isShowLoading: Boolean): MatchListEntity? = withContext(Dispatchers.IO) {
        if (url.isNullOrEmpty()) {
            return@withContext null
        }
        val startTime = System.currentTimeMillis()
        // Completed by the request callbacks
        val deferred = CompletableDeferred<MatchListEntity?>()
        // onCache fills this value, and it is returned only when the server reports the data as
        // not modified.
        var cacheData: MatchListEntity? = null
        request?.httpGet(url, MatchListEntity::class.java, object : TypedResponseListener<MatchListEntity> {
            override fun onCache(data: MatchListEntity?) {
                cacheData = data
            }

            override fun onResponse(response: MatchListEntity?) {
                // Completing with null when the view is detached still resumes the awaiting
                // coroutine.
                if (!isViewAttached()) {
                    deferred.complete(null)
                    return
                }
                val endTime = System.currentTimeMillis()
                // On success, the timing is recorded only when the view is attached; on error it
                // is always recorded.
                AppUtils.recordRequestTime(activity, startTime, endTime, url)
                deferred.complete(response)
            }

            override fun onErrorResponse(error: VolleyError) {
                val endTime = System.currentTimeMillis()
                AppUtils.recordRequestTime(activity, startTime, endTime, url)
                deferred.complete(null)
            }

            override fun onNotModify() {
                if (!isViewAttached()) {
                    deferred.complete(null)
                    return
                }
                deferred.complete(cacheData)
            }
        }, isShowLoading)
        // Suspends until a callback completes the deferred; any later complete calls are ignored.
        deferred.await()
    }

    private suspend fun requestExtraOdds(matchUrl: String?): ArrayList<MatchExtraOddsModel>? = withContext(Dispatchers.IO) {
        // With no network, the odds come back as null at once, and the match list still loads
        // without them.
        if (!AppUtils.isNetworkAvailable(BaseApplication.currentApplication())) return@withContext null
        // Every query parameter of matchUrl is copied onto the listExtra endpoint, including
        // repeated values. For example, matchUrl ?a=1&a=2&b=3 gives listExtra?a=1&a=2&b=3.
        val urlMysta = "${ServerUrls.matchHost}/app/match/listExtra"
        val builder = Uri.parse(urlMysta).buildUpon()
        val tempUri = Uri.parse(matchUrl)
        val names = tempUri.queryParameterNames
        for (name in names) {
            val values = tempUri.getQueryParameters(name)
            for (value in values) {
                builder.appendQueryParameter(name, value)
            }
        }

        // Completed by the request callbacks
        val deferred = CompletableDeferred<ArrayList<MatchExtraOddsModel>?>()
        request?.httpGet(builder.build().toString(), MatchExtraOddsResponseModel::class.java, object : TypedResponseListener<MatchExtraOddsResponseModel> {
            // Cached odds are ignored.
            override fun onCache(data: MatchExtraOddsResponseModel?) {}

            override fun onResponse(response: MatchExtraOddsResponseModel?) {
                if (!isViewAttached()) {
                    deferred.complete(null)
                    return
                }
                // A null response, data or list at any step yields null.
                val extraOdds = response?.data?.list
                deferred.complete(extraOdds)
            }

            override fun onErrorResponse(error: VolleyError) {
                deferred.complete(null)
            }

            // Nothing is cached for odds, so a not-modified reply yields null and no odds are
            // attached.
            override fun onNotModify() {
                if (!isViewAttached()) {
                    deferred.complete(null)
                    return
                }
                deferred.complete(null)
            }
        }, false)
        deferred.await()
    }
}
