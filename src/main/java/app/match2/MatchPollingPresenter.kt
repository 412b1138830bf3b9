/*
 * Polls the match host for the list of matches in play and broadcasts a non-empty result on the
 * default EventBus as a MatchList event instead of calling a view. Each refresh call issues one
 * GET, so callers decide how often to poll. Errors, cache hits and not-modified replies are
 * dropped.
 */
package app.match2

import app.config3.ServerUrls
import app.contract.Refreshable
import app.http.TypedResponseListener
import app.match.MatchList
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import app.mvp.base.MvpView
import com.quaderel.news.entity.model.matchlist.PlayingModel
import com.android.volley.VolleyError
import de.greenrobot.event.EventBus

class MatchPollingPresenter(private val requestTag: String) : BasePresenter<MvpView>(requestTag), Refreshable {

    private var httpClient: BaseMvpModel? = BaseMvpModel(requestTag)

    override fun refresh() {
        val url = ServerUrls.matchHost + "/app/match/pollingMatchList"
        httpClient?.httpGet(url, PlayingModel::class.java, object : TypedResponseListener<PlayingModel> {

            override fun onCache(cache: PlayingModel) {}

            override fun onResponse(response: PlayingModel?) {
                // A null response, null data or an empty list posts nothing; the attachment check
                // only stops posting once no view is attached.
                response?.data?.let { matchInfo ->
                    if (matchInfo.isNotEmpty() && isViewAttached) {
                        EventBus.getDefault().post(MatchList(matchInfo))
                    }
                }
            }

            override fun onErrorResponse(error: VolleyError) {}

            override fun onNotModify() {}
        })
    }
}
