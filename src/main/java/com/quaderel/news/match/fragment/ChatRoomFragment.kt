/*
 * Connects a match's chat tab to an IM conversation and a presenter. onViewCreated attaches the
 * presenter and opens the conversation keyed by the match id. Once the session connects, the
 * conversation is logged in with messageListener and polled, and every message from either path
 * goes through addMessage into the list the adapter shows. The presenter's answers arrive through
 * the ChatRoomView overrides, which update the status line, the send button and the tip line.
 * onDestroyView closes the conversation and detaches the presenter, undoing onViewCreated.
 */
package com.quaderel.news.match.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contract.ChatRoomView
import app.match2.MatchChatPresenter
import com.android.volley.VolleyError
import com.quaderel.news.match.R
import com.quaderel.news.match.adapter.ChatMessageAdapter
import com.quaderel.news.model.ChatAdsModel
import com.quaderel.news.model.ChatRoomStateModel
import com.quaderel.news.model.MessageModel
import com.quaderel.news.util.AppUtils
import com.quaderel.news.util.IMClientFactory
import com.ralvador.library.im.sdk.IMClient
import com.ralvador.library.im.sdk.IMConversation
import com.ralvador.library.im.sdk.IMConversationListener
import com.ralvador.library.im.sdk.IMMessage
import com.ralvador.library.im.sdk.IMMessagesCallback
import com.ralvador.library.im.sdk.listener.IMSessionListener

/**
 * The chat tab of a match: the match's chat room on the IM server. It shows the room's latest
 * messages, then each new one as it comes, and sends what is typed while the room allows speech.
 * Once joined it asks the presenter for the room's state and extras; a received row can be reported.
 */
class ChatRoomFragment : Fragment(), ChatRoomView {

    /**
     * Read from the arguments in onCreate, and 0 when none was given; it is the room id for the
     * conversation and for the presenter calls.
     */
    private var matchId: Long = 0
    private var conversation: IMConversation? = null
    private var rows: RecyclerView? = null
    private var status: TextView? = null
    private var tips: TextView? = null
    private var sendButton: Button? = null
    private val presenter = MatchChatPresenter(TAG)
    /**
     * The last room state; it is null until handResponseInfo runs, and it is passed with every
     * report.
     */
    private var roomState: ChatRoomStateModel? = null
    private var ads: ChatAdsModel? = null
    /**
     * The rows, in arrival order; they are given to the adapter when it is built and appended only
     * by addMessage.
     */
    private val messages = ArrayList<MessageModel>()
    private var adapter: ChatMessageAdapter? = null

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

        // A count of 35, for example, is formatted into the online text; a later state or error
        // overwrites it, because every status writer sets the same line.
        override fun onUserCountUpdate(count: Int) {
            status?.text = getString(R.string.match_chat_online, count)
        }
    }

    private val sessionListener = object : IMSessionListener {
        override fun onSessionPaused(client: IMClient?) {}

        override fun onSessionResume(client: IMClient?) {}

        override fun onSessionClosed(client: IMClient?) {}

        // Messages are listened for and polled only after the session connects. The first
        // successful poll marks the room joined, adds the batch, then makes the presenter's two
        // calls with the match id.
        override fun onSessionConnectSuccess(client: IMClient?) {
            conversation?.login(messageListener)?.startPolling(object : IMMessagesCallback {
                override fun onSuccess(messages: MutableList<IMMessage>?) {
                    status?.setText(R.string.match_chat_joined)
                    messages?.forEach { addMessage(it) }
                    presenter.sendMessage(matchId.toString(), "")
                    presenter.reportMessage(matchId.toString(), matchId.toString(), "0")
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
        tips = view.findViewById(R.id.match_chat_tips)
        // The adapter's report action hands the row and the current room state to the presenter;
        // resend sends the same model again.
        adapter = object : ChatMessageAdapter(requireActivity(), messages, 0) {
            override fun onRefreshUnread(timestamp: Long, position: Int) {}

            override fun onResend(model: MessageModel?) {
                model?.let { send(it) }
            }

            override fun report(model: MessageModel?) {
                presenter.onMessageReceived(model, roomState)
            }
        }
        rows?.layoutManager = LinearLayoutManager(context)
        rows?.adapter = adapter
        val input = view.findViewById<EditText>(R.id.match_chat_input)!!
        sendButton = view.findViewById(R.id.match_chat_send)
        // Text is trimmed and blank input is ignored; a signed-out user is sent under the guest
        // name with no avatar. The message is not added locally: it appears when the room delivers
        // it back, and its uuid then marks it as sent.
        sendButton!!.setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                val user = AppUtils.getCurrentUser(context)
                val model = MessageModel()
                model.userName = user?.username ?: getString(R.string.match_chat_guest)
                model.avatar = user?.avatar
                model.uuid = AppUtils.getUuid(context)
                model.message = text
                model.timestamp = System.currentTimeMillis()
                send(model)
                input.setText("")
            }
        }
        status?.setText(R.string.match_tab_loading)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        conversation = IMClientFactory.getIMClient(requireContext()).openConversation(sessionListener, matchId.toInt(), 0)
    }

    override fun onDestroyView() {
        // Nulling the conversation makes later send calls, such as a late resend, do nothing.
        conversation?.close(null)
        conversation = null
        presenter.detachView()
        super.onDestroyView()
    }

    private fun send(model: MessageModel) {
        conversation?.send(model.generateMessage())
    }

    /** A message of the room, as sent by generateMessage: this device's own ones are sent rows. */
    private fun addMessage(message: IMMessage) {
        // Content that parse cannot read (null) is dropped.
        val model = MessageModel.parse(message.content, message.msgId.toInt()) ?: return
        // A message can come both pushed and polled: it shows once.
        if (messages.any { it.messageId == model.messageId }) return
        // A message carrying this device's uuid is shown as sent, and any other as received.
        model.type = if (model.uuid == AppUtils.getUuid(context)) MessageModel.TYPE_SEND else MessageModel.TYPE_RECEIVE
        messages.add(model)
        // The row goes to the end: with 3 rows shown, the new one is position 3, which is notified
        // and scrolled to.
        adapter?.notifyItemInserted(messages.size - 1)
        rows?.scrollToPosition(messages.size - 1)
    }

    /** The room's extras: the tip line, and the room's expert with whether the user follows him. */
    override fun handLotteryPlanInfo(response: ChatAdsModel?) {
        ads = response
        val expert = response?.expert_info
        // Only an expert with a non-empty id is passed to the presenter's joinRoom; the tips are
        // redrawn either way.
        if (expert != null && !expert.expert_id.isNullOrEmpty()) presenter.joinRoom(requireContext(), expert.expert_id)
        showTips()
    }

    override fun onErrorResponseInfo(error: VolleyError?) {
        status?.setText(R.string.match_tab_error)
    }

    /** The room's state: its line, and whether the user may speak in it. */
    override fun handResponseInfo(response: ChatRoomStateModel?) {
        // A null state keeps the previous one, and an empty message keeps the current status line;
        // speech alone decides whether sending is enabled.
        roomState = response ?: return
        if (!response.message.isNullOrEmpty()) status?.text = response.message
        sendButton?.isEnabled = response.speech
    }

    override fun handleFollow(follow: Boolean) {
        // Only the stored extras change; with none stored, the follow state is dropped and the
        // tips stay hidden.
        ads?.expert_info?.is_follow = follow
        showTips()
    }

    private fun showTips() {
        val expert = ads?.expert_info
        // There are at most two lines: the live tip when it is non-empty, then the expert's name,
        // in the followed text when he is followed. For example, a tip and a followed expert give
        // two lines, while no tip and no expert hide the view.
        val lines = listOfNotNull(ads?.more_live_tips?.takeIf { it.isNotEmpty() },
            expert?.name?.let { if (expert.is_follow) getString(R.string.match_chat_expert_followed, it) else it })
        tips?.text = lines.joinToString("\n")
        tips?.visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun showMessageToast(resId: Int) {
        android.widget.Toast.makeText(context, resId, android.widget.Toast.LENGTH_SHORT).show()
    }

    override fun showMessageToast(message: String?) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val TAG = "ChatRoomFragment"
    }
}
