/*
 * Presenter contract for a chat room bound to ChatRoomView. It joins a room using a Context, takes
 * in incoming messages together with the room state, and sends and reports messages by id.
 */
package app.contract

import android.content.Context
import app.mvp.base.MvpPresenter
import com.quaderel.news.model.ChatRoomStateModel
import com.quaderel.news.model.MessageModel

interface ChatRoomPresenter : MvpPresenter<ChatRoomView> {
    fun joinRoom(context: Context, roomId: String?)
    fun onMessageReceived(message: MessageModel?, state: ChatRoomStateModel?)
    fun sendMessage(uuid: String?, gameId: String?)
    fun reportMessage(messageId: String?, authorId: String?, roomId: String?)
}
