/*
 * View callbacks for match detail: basic match data with an isProgram flag, a detail model, and an
 * error signal with no payload.
 */
package app.contract

import app.mvp.base.MvpView
import com.quaderel.news.model.MatchDetailModel
import com.alnodor.news.core.model.MatchModel

interface MatchDetailView : MvpView {
    fun onResponseMatchData(response: MatchModel?, isProgram: Boolean)
    fun onErrorMatchDetail()
    fun onResponseMatchDetail(match: MatchDetailModel?)
}
