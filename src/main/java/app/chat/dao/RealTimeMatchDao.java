/*
 * Room DAO for real_time_match_1 rows: a list insert, a LiveData select of every row whose id is
 * in a given list, and a single-row lookup by id.
 */
package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.quaderel.news.news.model.RealTimeMatchModel;

import java.util.List;

@Dao
public interface RealTimeMatchDao {
    @Insert
    void insertAll(List<RealTimeMatchModel> list);

    @Query("SELECT * FROM real_time_match_1 where id in ( :ids ) ")
    LiveData<List<RealTimeMatchModel>> loadLiveByIds(List<Long> ids);

    @Query("SELECT * FROM real_time_match_1 where id = ?")
    RealTimeMatchModel loadById(long id);
}
