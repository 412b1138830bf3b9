/*
 * Submits a poll vote and turns the reply into listener callbacks. submitVote queues a POST
 * through HttpRequestHelper, so success reaches handleVoteResponse and failure reaches
 * handleVoteError asynchronously. A successful vote is also broadcast on the default EventBus.
 */
package com.quaderel.news.util

import android.annotation.SuppressLint
import android.text.TextUtils
import app.config3.ServerUrls
import app.http.HttpRequestHelper
import app.network.JsonRequest
import com.quaderel.news.util.VoteUpdateEvent
import com.quaderel.news.businessbase.R
import com.quaderel.news.listener.ResponseListener
import com.quaderel.news.model.VoteInfoDataModel
import com.quaderel.news.model.VoteInfoModel
import com.android.volley.VolleyError
import de.greenrobot.event.EventBus

@SuppressLint("CheckResult")
object VoteHelper {

    /**
     * Submits the chosen options of a poll and reports the result to the listener.
     */
    @JvmStatic
    fun submitVote(model: VoteInfoModel?, choices: String?, listener: ResponseListener) {
            val params = HashMap<String, String?>()
            // The chosen options travel as one list[] form field next to the poll id.
            params["list[]"] = choices
            params["id"] = model?.id.toString()
            val jsonRequest = JsonRequest<VoteInfoDataModel>(
                1, // POST
                ServerUrls.apiHost + "/poll/commit",
                VoteInfoDataModel::class.java,
                AppUtils.getRequestHeaders(AppContextHolder.getApplication()),
                params,
                { response ->
                    handleVoteResponse(listener,model,response)
                },
                {
                    handleVoteError(listener,it)
                }
            )
            HttpRequestHelper.getInstance().addRequest(jsonRequest)
    }

    @JvmStatic
    private fun handleVoteResponse(listener: ResponseListener,model: VoteInfoModel?, response: VoteInfoDataModel) {
        // A reply without data is passed on as a null response, not as an error.
        val data = response.data
        if (data != null) {

            // A message with no options is treated as a failure, and that message goes to
            // onErrorResponse.
            if (!TextUtils.isEmpty(data.message) && data.options == null) {
                listener.onErrorResponse(data.message)
            } else {
                // An id of 0 is filled from the model; the fields below are copied from the model
                // in this branch, defaulting to false and 0 when it is null.
                if (data.id == 0) {
                    val id = model?.id!!
                    data.id = id
                }
                data.isCan_vote = model?.isCan_vote ?: false
                data.type = model?.type ?: 0
                data.title = model?.title
                data.expire_str = model?.expire_str
                data.showShare = true
                // The listener receives the filled-in data before VoteUpdateEvent posts the same
                // object.
                listener.onResponse(data)
                // 广播上传成功事件
                EventBus.getDefault().post(VoteUpdateEvent(data, false))
            }
        } else {
            listener.onResponse(null)
        }
    }

    @JvmStatic
    private fun handleVoteError(listener: ResponseListener, it: VolleyError?) {
        // Every failure yields the same localized request_fail text; the Volley error's details
        // are not passed on.
        listener.onErrorResponse(AppContextHolder.getApplication().resources.getString(R.string.request_fail))
    }

}
