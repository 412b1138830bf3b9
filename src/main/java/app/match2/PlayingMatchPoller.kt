/*
 * Each call to attachContext fetches the polling match list once, with the app version added as a
 * query parameter. A non-empty result is posted as a MatchList event on the default EventBus.
 * Cache, error and not-modified callbacks do nothing, so only a fresh response can produce an
 * event.
 */
package app.match2

import android.content.Context
import app.config3.ServerUrls
import app.contract.ContextBinder
import app.http.TypedResponseListener
import app.match.MatchList
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import app.mvp.base.MvpView
import com.quaderel.news.entity.model.matchlist.PlayingModel
import com.quaderel.news.util.AppUtils
import com.android.volley.VolleyError
import de.greenrobot.event.EventBus

class PlayingMatchPoller(requestTag: String?) : BasePresenter<MvpView>(requestTag), ContextBinder {
    var request: BaseMvpModel? = BaseMvpModel(requestTag)

    override fun attachContext(context: Context?) {
        val urlString = "${ServerUrls.matchHost}/app/match/pollingMatchList?version=" + AppUtils.getAppVersion(context)
        request?.httpGet(urlString, PlayingModel::class.java, object : TypedResponseListener<PlayingModel> {
            override fun onCache(response: PlayingModel) {}
            override fun onResponse(response: PlayingModel) {
                val list = response.data
                // The qualified call reads the poller's attachment state from inside the anonymous
                // listener. A null or empty list, or a response that arrives after the view has
                // detached, posts nothing.
                if (list != null && list.isNotEmpty() && this@PlayingMatchPoller.isViewAttached()) {
                    EventBus.getDefault().post(MatchList(list))
                }
            }
            override fun onErrorResponse(error: VolleyError) {}
            override fun onNotModify() {}
        })
    }
}
