/*
 * Fetches the text commentary for one match with an HTTP GET and passes its data list to the
 * attached view, or passes the Volley error on failure. Both callbacks drop the result when the
 * view has detached in the meantime, and cached or not-modified replies are ignored.
 */
package app.match2

import app.config3.ServerUrls
import app.contract.TextLiveGoalPresenter
import app.contract.TextLiveGoalMvpView
import app.http.TypedResponseListener
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import com.quaderel.news.entity.model.TextLiveGoalListModel
import com.quaderel.news.util.AppUtils
import com.android.volley.VolleyError

class CommentaryPresenter(requestTag: String?) : BasePresenter<TextLiveGoalMvpView>(requestTag), TextLiveGoalPresenter {

    var httpClient: BaseMvpModel? = BaseMvpModel(requestTag)

    override fun loadTextLive(matchId: Long) {

        // For example matchId 42 gives sportDataHost followed by /soccer/biz/match/commentary/42.
        val url = ServerUrls.sportDataHost + "/soccer/biz/match/commentary/" + matchId
        httpClient?.httpGet(url, AppUtils.getRequestParams(null), TextLiveGoalListModel::class.java, object : TypedResponseListener<TextLiveGoalListModel> {
            override fun onResponse(response: TextLiveGoalListModel) {
                if (!isViewAttached) {
                    return
                }
                view?.onHttpResponse(response.data)
            }

            override fun onErrorResponse(error: VolleyError) {
                if (!isViewAttached) {
                    return
                }
                view?.onHttpError(error)
            }

            override fun onCache(t: TextLiveGoalListModel) {}
            override fun onNotModify() {}
        })
    }

}
