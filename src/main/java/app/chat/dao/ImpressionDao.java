/*
 * Room DAO for impression rows matched on their tab_id column: insert a batch, observe as LiveData
 * the rows whose tab_id equals the given chat id, and delete those rows.
 */
package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.quaderel.news.news.model.ImpressionModel;

import java.util.List;

@Dao
public interface ImpressionDao {
    @Insert
    void insertAll(List<ImpressionModel> positionModels);
    @Query("SELECT * FROM impression where tab_id = ?")
    LiveData<List<ImpressionModel>> getByChat(int chatId);
    @Query("DELETE FROM impression where tab_id = ?")
    void deleteByChat(int chatId);
}
