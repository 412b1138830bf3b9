/*
 * Declares a Room DAO for NewsGsonModel: methods returning LiveData or plain lists, an @Insert for
 * a list, and query methods taking tab and id arguments.
 */
package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.List;

@Dao
public interface NewsDao {

    @Query("")
    LiveData<List<NewsGsonModel>> loadLiveByTabId(int tab_id);

    @Query("")
    List<NewsGsonModel> loadByTabId(int tab_id);

    @Query("")
    LiveData<List<NewsGsonModel>> loadLiveSince(long id, int tab_id);

    @Insert
    void insertAll(List<NewsGsonModel> list);

    @Query("")
    void deleteAll();

    @Query("")
    List<Long> loadIds();
}
