/*
 * Room DAO for summary_comment rows selected by type. It offers LiveData reads ordered by id
 * descending, with or without a row limit, single and list inserts and updates, and a delete of
 * every row of one type.
 */
package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.quaderel.news.model.gson.SummaryCommentModel;

import java.util.List;

@Dao
public interface SummaryCommentDao {

    @Query("SELECT * FROM summary_comment where type = ? order by id desc")
    LiveData<List<SummaryCommentModel>> loadLiveByType(int type);

    /**
     * Named parameters bind by name, so putting limit before type in the signature does not change
     * which placeholder each fills.
     */
    @Query("SELECT * FROM summary_comment where type = :type order by id desc limit :limit")
    LiveData<List<SummaryCommentModel>> loadLiveByTypeWithLimit(int limit, int type);

    @Insert
    void insert(SummaryCommentModel model);

    @Insert
    void insertAll(List<SummaryCommentModel> list);

    @Update
    void update(SummaryCommentModel model);

    @Update
    void updateAll(List<SummaryCommentModel> list);

    @Query("DELETE FROM summary_comment where type = ?")
    void deleteByType(int type);
}
