/*
 * Fetches a match's detail and a single match record over HTTP and passes each result to the
 * attached MatchDetailView. loadMatchDetail writes a start time to shared preferences before its
 * request, then on success writes the elapsed milliseconds, so the two writes bracket one request.
 * Both requests report failure through the same view method. Cache and not-modified events are
 * ignored. A response that arrives after the view has detached is dropped.
 */
package app.match2

import android.app.Activity
import app.config3.ServerUrls
import app.contract.MatchDetailPresenter as MatchDetailContract
import app.contract.MatchDetailView
import app.http.TypedResponseListener
import app.mvp.base.BasePresenter
import com.quaderel.news.model.MatchDetailModel
import com.quaderel.news.util.AppSharePreferences
import com.quaderel.news.util.AppUtils
import com.alnodor.news.core.model.MatchModel
import com.android.volley.VolleyError

class MatchDetailPresenter(tag: String?) : BasePresenter<MatchDetailView>(tag), MatchDetailContract {
    /**
     * The client is created with the same tag that is passed to the presenter base class.
     */
    private var httpClient: MatchRequestClient? = MatchRequestClient(tag)

    override fun loadMatchDetail(activity: Activity?, version: Int, matchId: Long) {
        // The query carries the match id and the app's own version; for id 42 this gives apiHost +
        // "/data/v2/match/detail?id=42&version=" followed by that version.
        val url = ServerUrls.apiHost + "/data/v2/match/detail?id=" + matchId + "&version=" + AppUtils.getAppVersion()
        // The callback below captures this value, so each request measures its own elapsed time
        // even when several requests overlap.
        val currentTime = System.currentTimeMillis()
        AppSharePreferences.setSaveTraceBegin(activity, currentTime)

        val nCallback = object : TypedResponseListener<MatchDetailModel> {
            override fun onCache(response: MatchDetailModel) {}
            override fun onResponse(response: MatchDetailModel) {
                // If the request started at 1000 ms and the response arrives at 1350 ms, 350 is
                // stored.
                val traceTime = System.currentTimeMillis() - currentTime
                AppSharePreferences.setRequestMatchTime(activity, traceTime)

                if (isViewAttached) {
                    view?.onResponseMatchDetail(response)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                if (isViewAttached) {
                    view?.onErrorMatchDetail()
                }
            }

            override fun onNotModify() {}
        }
        httpClient?.httpGet(url, MatchDetailModel::class.java, nCallback)
    }

    override fun followMatch(id: Long?, version: Int) {
        // The id is concatenated as text, so a null id puts "null" in the path.
        val url = ServerUrls.apiHost + "/data/sample/match/" + id
        httpClient?.httpGet(url, MatchModel::class.java, object : TypedResponseListener<MatchModel?> {
            override fun onCache(response: MatchModel?) {}
            override fun onResponse(response: MatchModel?) {
                if (isViewAttached) {
                    // The second argument is true only when the caller passed version 3.
                    view?.onResponseMatchData(response, version == 3)
                }
            }

            override fun onErrorResponse(error: VolleyError?) {
                if (isViewAttached) {
                    view?.onErrorMatchDetail()
                }
            }

            override fun onNotModify() {}
        })
    }
}
