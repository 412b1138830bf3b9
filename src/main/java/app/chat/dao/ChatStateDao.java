/*
 * Room DAO interface for chat_state rows: insert one model, observe all rows as LiveData that
 * refreshes on change, and delete one model.
 */
package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.quaderel.news.model.ChatStateModel;

import java.util.List;

@Dao
public interface ChatStateDao {
    @Insert
    void insert(ChatStateModel chatStateModel);
    @Query("SELECT * FROM chat_state")
    LiveData<List<ChatStateModel>> getAll();
    @Delete
    void delete(ChatStateModel chatStateModel);
}
