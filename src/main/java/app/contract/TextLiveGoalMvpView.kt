/*
 * View callbacks that receive either the text-live goal list or a Volley error.
 */
package app.contract

import app.mvp.base.MvpView
import com.quaderel.news.entity.model.TextLiveGoalModel
import com.android.volley.VolleyError

interface TextLiveGoalMvpView : MvpView {
    fun onHttpResponse(models: List<TextLiveGoalModel>?)
    fun onHttpError(error: VolleyError?)
}
