/*
 * Room DAO over the one_page_1 table, which Room implements from the SQL on each method. It covers
 * reads filtered by tab_id, author_id, sort_timestamp, id and type, list inserts, single-column or
 * multi-column updates keyed by id and type, and deletes. Methods returning LiveData are re-run by
 * Room when the table changes.
 */
package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.alnodor.news.core.model.OnePageModel;

import java.util.List;

@Dao
public interface OnePageDao {

    @Query("SELECT * FROM one_page_1 where author_id = ?")
    List<OnePageModel> loadByTabId(int tab_id);

    /**
     * Returns rows with sort_timestamp below the bound value and a matching tab_id. Results come
     * newest sort_timestamp first and are capped by the LIMIT placeholder.
     */
    @Query("SELECT * FROM one_page_1 where sort_timestamp < ? and tab_id = ? order by sort_timestamp desc limit ?")
    LiveData<List<OnePageModel>> loadLiveByTabIdSince(int tab_id, long since_id, int type);

    @Query("SELECT * FROM one_page_1 where sort_timestamp < ? and tab_id = ? order by sort_timestamp desc limit ?")
    List<OnePageModel> loadByTabIdSince(int tab_id, long since_id, int type);

    @Insert
    void insertAll(List<OnePageModel> list);

    @Query("UPDATE one_page_1 SET comment_cached_timestamp = ? where id = ? ")
    void updateTimeByTabId(int tab_id, long time);

    /**
     * Room expands :ids into one placeholder per list element, so a list of three ids deletes up
     * to three rows.
     */
    @Query("Delete from one_page_1 where id in ( :ids )")
    void deleteByIds(List<Integer> ids);

    /**
     * Same ordering and LIMIT as the "since" queries but with no sort_timestamp bound, so it
     * starts from the newest row of the tab.
     */
    @Query("SELECT * FROM one_page_1 where tab_id = ? order by sort_timestamp desc limit ?")
    LiveData<List<OnePageModel>> loadLiveByTabIdAndType(int tab_id, int type);

    @Query("SELECT * FROM one_page_1 where tab_id = ? order by sort_timestamp desc limit ?")
    List<OnePageModel> loadByTabIdAndType(int tab_id, int type);

    @Query("UPDATE one_page_1 SET entities = ? where id = ? and type = ? ")
    void updateTitleByKey(String article_id, int org_type, String title);

    @Query("UPDATE one_page_1 SET author = ? where id = ? and type = ? ")
    void updateNameByKey(String id, int org_type, String name);

    @Query("UPDATE one_page_1 SET authors = ? where id = ? and type = ? ")
    void updateContentByKey(String id, int org_type, String content);

    @Query("UPDATE one_page_1 SET comment_count = ? where id = ? and type = ? ")
    void updateStatusByKey(String id, int org_type, int status);

    @Query("UPDATE one_page_1 SET comment_count = ?, favorite_count = ?, updated_timestamp =? where id = ? and type = ? ")
    void updateTimeByKey(String id, int org_type, int realtime_time, int cmt_time, long mine_time);

    @Query("UPDATE one_page_1 SET comment_count = ? , favorited = ?, favorite_count = ? where id = ? and type = ? ")
    void updateFlagsByKey(String id, int org_type, int read_flag, int follow_cmt, boolean top_flag);

    @Query("UPDATE one_page_1 SET favorite_count = ? , favorited = ? where id = ? and type = ? ")
    void updateFlagByKey(String id, int org_type, int read_flag, boolean follow_cmt);

    @Query("SELECT * FROM one_page_1 where type = ?")
    List<OnePageModel> loadByKey(String id);

    @Query("SELECT * FROM one_page_1 where type = ? and id = ?")
    List<OnePageModel> loadByKeyAndType(String id, int org_type);

    @Query("SELECT * FROM one_page_1 where type = ? and id = ? and tab_id = ?")
    OnePageModel loadByKeyAndTypeAndStatus(String id, int org_type, int single_status);

    /**
     * Runs a DELETE on author_id. Room returns the number of rows removed as the int.
     */
    @Query("Delete from one_page_1 where author_id = ?")
    int countByType(int org_type);

    /**
     * Runs a DELETE on id and returns the number of rows removed.
     */
    @Query("Delete from one_page_1 where id = ?")
    int countByTabId(int tab_id);

    @Update
    void update(OnePageModel model);

    @Delete
    void delete(OnePageModel model);
}
