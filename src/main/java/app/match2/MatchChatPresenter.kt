/*
 * Drives a chat room screen through four independent HTTP calls on one shared BaseMvpModel: a
 * typed GET for room state, a typed GET for follow status, a form POST of a received message, and
 * a typed GET for room subscription data. Success results reach the view only while it is
 * attached, and every cache and not-modified callback is ignored. No state is kept between calls,
 * so they can run in any order.
 */
package app.match2

import android.content.Context
import android.text.TextUtils
import app.config3.AppState
import app.config3.ServerUrls
import app.contract.ChatRoomPresenter
import app.contract.ChatRoomView
import app.http.StringResponseListener
import app.http.TypedResponseListener
import app.mvp.base.BaseMvpModel
import app.mvp.base.BasePresenter
import com.quaderel.news.BaseApplication
import com.quaderel.news.model.ChatAdsResponse
import com.quaderel.news.model.ChatRoomStateModel
import com.quaderel.news.model.MessageModel
import com.quaderel.news.res.R
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.Logger
import com.android.volley.VolleyError
import org.json.JSONObject

class MatchChatPresenter(requestTag: String?) : BasePresenter<ChatRoomView>(requestTag), ChatRoomPresenter {
    private var httpClient: BaseMvpModel? = BaseMvpModel(requestTag)

    override fun sendMessage(uuid: String?, token: String?) {
        // The token is appended straight after the uuid in the path, with no separator between
        // them.
        val url = ServerUrls.apiHost + "/v2/im/info/room/" + uuid + token
        httpClient?.httpGet(url, ChatRoomStateModel::class.java,
                object : TypedResponseListener<ChatRoomStateModel> {
                    override fun onCache(cache: ChatRoomStateModel?) {}

                    override fun onResponse(response: ChatRoomStateModel?) {
                        if (isViewAttached) {
                            view?.handResponseInfo(response)
                        }
                    }

                    override fun onErrorResponse(error: VolleyError) {
                        // The raw VolleyError is passed to the view unparsed, and nothing is
                        // retried.
                        if (isViewAttached) {
                            view?.onErrorResponseInfo(error)
                        }
                    }

                    override fun onNotModify() {}
                })
    }

    override fun joinRoom(context: Context, type: String?) {
        val url = "https://n.matchfeed.example/lott/expert/follow?expert_id=$type&language=${AppState.sessionPrefix}"
        httpClient?.httpGet(url, ChatAdsResponse::class.java, object : TypedResponseListener<ChatAdsResponse> {
            override fun onCache(cache: ChatAdsResponse?) {}

            override fun onResponse(response: ChatAdsResponse?) {
                Logger.debug(TAG, "[V1.6] [requestLotteryPlan]-[onResponse]")
                if (isViewAttached) {
                    // A null response, a missing data block or a missing flag all count as not
                    // following.
                    view?.handleFollow(response?.data?.is_follow ?: false)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                // This error path does not check attachment, because it reports through the passed
                // context rather than the view.
                AppUtils.handleRequestError(context, error)
                Logger.debug(TAG, "[V1.6] [requestLotteryPlan]-[onErrorResponse] errMsg: ${error.message}")
            }

            override fun onNotModify() {}
        })
    }

    override fun onMessageReceived(message: MessageModel?, it: ChatRoomStateModel?) {
        val url = ServerUrls.apiHost + "/v2/im/report/msg"
        val params = HashMap<String, String>()
        // Null message, userName and uuid become empty strings, but the fields converted with
        // toString below turn null into the text "null"; for example, a null chatroom_id is sent
        // as roomid "null".
        params["message"] = message?.message ?: ""
        params["username"] = message?.userName ?: ""
        params["roomid"] = it?.chatroom_id.toString() + ""
        params["timestamp"] = message?.timestamp.toString()
        params["messageid"] = message?.messageId.toString() + ""
        params["uuid"] = message?.uuid ?: ""
        httpClient?.httpPostStr(url, params, false, object : StringResponseListener<Any> {
            override fun onResponse(str: String) {
                if (!isViewAttached) return
                // The reply body is read as JSON, and a toast appears only for a non-empty
                // "message" field: {"message":"done"} shows "done", {} shows nothing, and
                // malformed text is logged and dropped.
                var reportMsg = ""
                if (!TextUtils.isEmpty(str)) {
                    try {
                        val jsonObject = JSONObject(str)
                        if (jsonObject.has("message")) {
                            reportMsg = jsonObject.getString("message")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!TextUtils.isEmpty(reportMsg)) {
                    view?.showMessageToast(reportMsg)
                }
            }

            override fun onCache(str: String) {}

            override fun onErrorResponse(error: VolleyError) {
                if (!isViewAttached) return
                val errorEntity = AppUtils.parseErrorEntity(error)
                // The server's parsed error message is preferred; if the error body cannot be
                // parsed, a localized fallback naming the message's user is shown instead.
                val reportFailedMsg = if (errorEntity != null) errorEntity.message else BaseApplication.currentApplication().getString(R.string.chat_report_failed, message?.userName)
                view?.showMessageToast(reportFailedMsg)
            }

            override fun onNotModify() {}
        })
    }

    override fun reportMessage(roomId: String?, matchId: String?, chatType: String?) {
        Logger.debug(TAG, "[V1.6] [requestLotteryPlan] roomId: $roomId & matchId: $matchId & type: $chatType")
        // The match id goes in the path, while the room id and chat type go in the query string.
        val url = ServerUrls.apiHost + "/v2/im/info/roomSubscript/$matchId?room_id=$roomId&chatroom_type=$chatType"
        httpClient?.httpGet(url, ChatAdsResponse::class.java, object : TypedResponseListener<ChatAdsResponse> {
            override fun onCache(cache: ChatAdsResponse?) {}

            override fun onResponse(response: ChatAdsResponse?) {
                Logger.debug(TAG, "[V1.6] [requestLotteryPlan]-[onResponse]")
                if (isViewAttached) {
                    view?.handLotteryPlanInfo(response?.data)
                }
            }

            override fun onErrorResponse(error: VolleyError) {
                // Failures are only logged, so the view keeps whatever it last showed.
                Logger.debug(TAG, "[V1.6] [requestLotteryPlan]-[onErrorResponse] errMsg: ${error.message}")
            }

            override fun onNotModify() {}
        })
    }


    companion object {
        /**
         * Tag used by every log line in this presenter.
         */
        const val TAG = "MatchLiveChatPresenterImpl"
    }
}
