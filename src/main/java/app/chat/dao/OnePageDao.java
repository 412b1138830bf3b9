package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.alnodor.news.core.model.OnePageModel;

import java.util.List;

/**
 * LiveData methods re-query after writes to their tables. Every other method runs on, and blocks,
 * the calling thread.
 */
@Dao
public interface OnePageDao {

    @Query
    List<OnePageModel> loadByTabId(int tab_id);

    @Query
    LiveData<List<OnePageModel>> loadLiveByTabIdSince(int tab_id, long since_id, int type);

    @Query
    List<OnePageModel> loadByTabIdSince(int tab_id, long since_id, int type);

    @Insert
    void insertAll(List<OnePageModel> list);

    @Query
    void updateTimeByTabId(int tab_id, long time);

    @Query
    void deleteByIds(List<Integer> ids);

    @Query
    LiveData<List<OnePageModel>> loadLiveByTabIdAndType(int tab_id, int type);

    @Query
    List<OnePageModel> loadByTabIdAndType(int tab_id, int type);

    @Query
    void updateTitleByKey(String article_id, int org_type, String title);

    @Query
    void updateNameByKey(String id, int org_type, String name);

    @Query
    void updateContentByKey(String id, int org_type, String content);

    @Query
    void updateStatusByKey(String id, int org_type, int status);

    @Query
    void updateTimeByKey(String id, int org_type, int realtime_time, int cmt_time, long mine_time);

    /**
     * follow_cmt is an int here but a boolean in updateFlagByKey. Room binds a boolean as 0 or 1.
     */
    @Query
    void updateFlagsByKey(String id, int org_type, int read_flag, int follow_cmt, boolean top_flag);

    @Query
    void updateFlagByKey(String id, int org_type, int read_flag, boolean follow_cmt);

    @Query
    List<OnePageModel> loadByKey(String id);

    @Query
    List<OnePageModel> loadByKeyAndType(String id, int org_type);

    /**
     * Returns a single row, and null when nothing matches.
     */
    @Query
    OnePageModel loadByKeyAndTypeAndStatus(String id, int org_type, int single_status);

    @Query
    int countByType(int org_type);

    @Query
    int countByTabId(int tab_id);

    /**
     * Room matches the row by the entity's primary key. A model with no stored row changes
     * nothing.
     */
    @Update
    void update(OnePageModel model);

    /**
     * Deletes by primary key. A missing row is not an error.
     */
    @Delete
    void delete(OnePageModel model);
}
