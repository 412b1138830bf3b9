/*
 * View callbacks for the chat room: ad or plan data, Volley errors, room state responses, and a
 * follow flag. The follow flag is the only argument that cannot be null.
 */
package app.contract

import app.mvp.base.MvpView
import com.quaderel.news.model.ChatAdsModel
import com.quaderel.news.model.ChatRoomStateModel
import com.android.volley.VolleyError

interface ChatRoomView : MvpView {
    fun handLotteryPlanInfo(response: ChatAdsModel?)
    fun onErrorResponseInfo(error: VolleyError?)
    fun handResponseInfo(response: ChatRoomStateModel?)
    fun handleFollow(follow: Boolean)
}
