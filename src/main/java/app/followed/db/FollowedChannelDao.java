/*
 * Declares the reads and writes on the followed_channel table: bulk and single inserts that
 * replace or abort on conflict, deletes by one id, by a list of ids or of every row, and two reads
 * returned as LiveData.
 */
package app.followed.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quaderel.news.model.FollowedChannelModel;

import java.util.List;

@Dao
public interface FollowedChannelDao {

    @Query("Delete from followed_channel where channel_id in (:channelIds)")
    void deleteByChannelIds(List<Integer> channelIds);

    @Query("Delete from followed_channel")
    void deleteAll();

    //插入多个
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplaceAll(List<FollowedChannelModel> channelModels);

    //插入单个
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FollowedChannelModel channelModel);

    /**
     * Unlike the other inserts, a row that conflicts with a stored one makes the call fail instead
     * of replacing it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertAll(List<FollowedChannelModel> channelModels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(FollowedChannelModel channelModel);

    @Query("Delete from followed_channel where channel_id = :channelId")
    void deleteByChannelId(int channelId);

    @Query("SELECT * FROM followed_channel order by sort asc")
    LiveData<List<FollowedChannelModel>> getAll();

    /**
     * Rows whose type is NULL never match, because SQL treats a comparison with NULL as unknown.
     */
    @Query("SELECT * FROM followed_channel where type != :type")
    LiveData<List<FollowedChannelModel>> getChannelsNotOfType(String type);
}
