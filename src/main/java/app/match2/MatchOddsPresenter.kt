/*
 * Loads one odds table for a match from the sports data host and delivers it to the attached view
 * together with the requested type, so one view can serve several tables. The type number picks
 * the odds kind in the query string.
 */
package app.match2

import app.config3.ServerUrls
import app.contract.OddsPresenter
import app.contract.OddsView
import app.http.TypedResponseListener
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import com.quaderel.news.model.match_odds.OddsDataModel
import com.quaderel.news.util.TypeReferences
import com.android.volley.VolleyError

class MatchOddsPresenter(requestTag: String?) : BasePresenter<OddsView>(requestTag), OddsPresenter {

    private var httpClient: BaseMvpModel? = BaseMvpModel(requestTag)

    override fun loadOdds(matchId: String?, type: Int) {

        val baseUrl = ServerUrls.sportDataHost + "/soccer/biz/match/odds/index/" + matchId + "?app=af"
        val urlSuffix: String
        // 0 selects euro and 1 selects asia; any other value, such as 2 or -1, falls through to
        // over_under.
        if (type == 0) {
            urlSuffix = "&type=euro"
        } else if (type == 1) {
            urlSuffix = "&type=asia"
        } else {
            urlSuffix = "&type=over_under"
        }

        httpClient?.httpGetWithArray(baseUrl + urlSuffix, TypeReferences.oddsListType(), object : TypedResponseListener<List<OddsDataModel>> {
            override fun onCache(t: List<OddsDataModel>) {}

            override fun onResponse(t: List<OddsDataModel>) {
                if (!isViewAttached) return
                // The rows are copied into a list with nullable elements so that null entries can
                // be inserted.
                val oddsModels = ArrayList<OddsDataModel?>()
                oddsModels.addAll(t)
                // Null placeholders before and after a non-empty list
                if (t.isNotEmpty()) {
                    // Three rows become five entries, with the rows at indexes 1 to 3; an empty
                    // reply is passed on as an empty list.
                    oddsModels.add(0, null)
                    oddsModels.add(null)
                }
                view?.onResponse(type, oddsModels)
            }

            override fun onErrorResponse(error: VolleyError) {
                if (!isViewAttached) return
                // The type is passed back on error too, so the view knows which table failed.
                view?.onError(type, error)
            }

            override fun onNotModify() {}
        })
    }
}
