/*
 * Room data-access contract for the chat_article table: insert one chat row, and observe the row
 * matching a chat_id.
 */
package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ralvador.library.im.sdk.model.DataModel.ChatModel;

@Dao
public interface ChatDao {

    @Insert
    void insert(ChatModel model);

    @Query("SELECT * FROM chat_article where chat_id = ?")
    LiveData<ChatModel> findByChatId(int id);
}
