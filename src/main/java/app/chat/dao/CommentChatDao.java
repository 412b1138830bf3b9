/*
 * Room data-access contract for CommentChatModel records: insert one comment or a list of them,
 * plus lookup methods whose signatures return LiveData of one comment or a list, taking ids for
 * chat, topic, article, user, type or parent.
 */
package app.chat.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.quaderel.news.news.model.CommentChatModel;

import java.util.List;

@Dao
public interface CommentChatDao {

    @Insert
    void insert(CommentChatModel model);

    /**
     * Receives the whole list in a single call rather than one insert per comment.
     */
    @Insert
    void insertAll(List<CommentChatModel> list);

    @Query("")
    LiveData<CommentChatModel> findCommentById(int id);

    @Query("")
    LiveData<List<CommentChatModel>> findCommentsByParent(int type, int id, int parentId);

    @Query("")
    LiveData<CommentChatModel> findCommentByChat(int id, int chatId);

    @Query("")
    LiveData<List<CommentChatModel>> findCommentsByTopic(int id, int topicId, int type);

    @Query("")
    LiveData<List<CommentChatModel>> findCommentsByArticle(int id, int articleId, int type);

    @Query("")
    LiveData<List<CommentChatModel>> findCommentsByUser(int id, int articleId, int type);

    @Query("")
    LiveData<List<CommentChatModel>> findCommentsByType(int id, int type, int userId);
}
