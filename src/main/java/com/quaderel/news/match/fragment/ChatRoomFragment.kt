package com.quaderel.news.match.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.contract.ChatRoomView
import com.alibaba.fastjson.JSONObject
import com.android.volley.VolleyError
import com.quaderel.news.match.R
import com.quaderel.news.model.ChatAdsModel
import com.quaderel.news.model.ChatRoomStateModel
import com.quaderel.news.util.IMClientFactory
import com.ralvador.library.im.sdk.IMClient
import com.ralvador.library.im.sdk.IMConversation
import com.ralvador.library.im.sdk.IMConversationListener
import com.ralvador.library.im.sdk.IMMessage
import com.ralvador.library.im.sdk.IMMessagesCallback
import com.ralvador.library.im.sdk.listener.IMSessionListener

/**
 * The chat tab of a match: the match's chat room on the IM server. It shows the room's latest
 * messages, then each new one as it comes, and sends what is typed.
 */
class ChatRoomFragment : Fragment(), ChatRoomView {

    private var matchId: Long = 0
    private var conversation: IMConversation? = null
    private var rows: LinearLayout? = null
    private var status: TextView? = null

    private val messageListener = object : IMConversationListener {
        override fun omMessageReceived(message: IMMessage?) {
            message?.let { addMessage(it) }
        }

        override fun omMessageReceived(messages: MutableList<IMMessage>?) {
            messages?.forEach { addMessage(it) }
        }

        override fun onError(error: Int) {
            status?.setText(R.string.match_tab_error)
        }

        override fun onUserCountUpdate(count: Int) {
            status?.text = getString(R.string.match_chat_online, count)
        }
    }

    private val sessionListener = object : IMSessionListener {
        override fun onSessionPaused(client: IMClient?) {}

        override fun onSessionResume(client: IMClient?) {}

        override fun onSessionClosed(client: IMClient?) {}

        override fun onSessionConnectSuccess(client: IMClient?) {
            conversation?.login(messageListener)?.startPolling(object : IMMessagesCallback {
                override fun onSuccess(messages: MutableList<IMMessage>?) {
                    status?.setText(R.string.match_chat_joined)
                    messages?.forEach { addMessage(it) }
                }

                override fun onFailed() {
                    status?.setText(R.string.match_tab_error)
                }
            }, 20)
        }

        override fun onSessionConnectFailed(client: IMClient?, model: IMSessionListener.IMSessionFailedModel?) {
            status?.setText(R.string.match_tab_error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        matchId = arguments?.getLong(MatchTabFragment.MATCH_ID) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_match_chat, container, false)
        rows = view.findViewById(R.id.match_chat_rows)
        status = view.findViewById(R.id.match_chat_status)
        val input = view.findViewById<EditText>(R.id.match_chat_input)!!
        view.findViewById<Button>(R.id.match_chat_send)!!.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                val body = JSONObject()
                body["content"] = text
                conversation?.send(body.toJSONString())
                input.setText("")
            }
        }
        status?.setText(R.string.match_tab_loading)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        conversation = IMClientFactory.getIMClient(requireContext()).openConversation(sessionListener, matchId.toInt(), 0)
    }

    override fun onDestroyView() {
        conversation?.close(null)
        conversation = null
        super.onDestroyView()
    }

    private fun addMessage(message: IMMessage) {
        val text = try {
            JSONObject.parseObject(message.content)?.getString("content") ?: message.content
        } catch (e: Exception) {
            message.content
        }
        val row = TextView(context)
        row.text = text
        row.setPadding(0, 8, 0, 8)
        rows?.addView(row)
    }

    override fun handLotteryPlanInfo(response: ChatAdsModel?) {}

    override fun onErrorResponseInfo(error: VolleyError?) {}

    override fun handResponseInfo(response: ChatRoomStateModel?) {}

    override fun handleFollow(follow: Boolean) {}

    override fun showMessageToast(resId: Int) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun showMessageToast(message: String?) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }
}
