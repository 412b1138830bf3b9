/*
 * Each odds callback carries an integer id along with the odds list or Volley error.
 */
package app.contract

import app.mvp.base.MvpView
import com.quaderel.news.model.match_odds.OddsDataModel
import com.android.volley.VolleyError

interface OddsView : MvpView {
    fun onResponse(id: Int, response: List<OddsDataModel?>?)
    fun onError(id: Int, error: VolleyError?)
}
