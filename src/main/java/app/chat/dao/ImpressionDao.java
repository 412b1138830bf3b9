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
    @Query
    LiveData<List<ImpressionModel>> getByChat(int chatId);
    @Query
    void deleteByChat(int chatId);
}
