/*
 * Stores and reads chat_state rows, each made of seven int columns, with deletion keyed on
 * chat_id. insert and delete each run their adapter inside a transaction that rolls back if the
 * statement throws. getAll returns LiveData that queries the whole table again on the query
 * executor whenever the invalidation tracker reports a change to chat_state, so an insert or
 * delete through this class refreshes its observers. Rows are mapped by column name in mapCursor,
 * which is reached through the static readRow.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaderel.news.model.ChatStateModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ChatStateDaoImpl implements ChatStateDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ChatStateModel> __insertAdapterOfChatStateModel;

  public final EntityDeletionOrUpdateAdapter<ChatStateModel> __deleteAdapterOfChatStateModel;

  public ChatStateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfChatStateModel = new EntityInsertionAdapter<ChatStateModel>(__db) {
      @Override
      public String createQuery() {
        // Under OR REPLACE, a model whose key clashes with an existing row replaces that row, so
        // saving a chat's state again overwrites it. The seven columns map to bind indexes 1 to 7
        // in the order listed.
        return "INSERT OR REPLACE INTO `chat_state`(`chat_id`,`read_pos`,`read_id`,`max_pos`,`max_id`,`server_max_pos`,`server_max_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatStateModel entity) {
        statement.bindLong(1, (long) entity.chat_id);
        statement.bindLong(2, (long) entity.read_pos);
        statement.bindLong(3, (long) entity.read_id);
        statement.bindLong(4, (long) entity.max_pos);
        statement.bindLong(5, (long) entity.max_id);
        statement.bindLong(6, (long) entity.server_max_pos);
        statement.bindLong(7, (long) entity.server_max_id);
      }
    };
    this.__deleteAdapterOfChatStateModel = new EntityDeletionOrUpdateAdapter<ChatStateModel>(__db) {
      @Override
      public String createQuery() {
        // Only chat_id is bound, so delete removes the row with that chat_id whatever the model's
        // other six values are.
        return "DELETE FROM `chat_state` WHERE `chat_id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final ChatStateModel entity) {
        statement.bindLong(1, (long) entity.chat_id);
      }
    };
  }

  @Override
  public void insert(final ChatStateModel chatStateModel) {
    // The finally block ends the transaction even on failure, and without setTransactionSuccessful
    // the insert is rolled back.
    __db.beginTransaction();
    try {
      __insertAdapterOfChatStateModel.insert(chatStateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChatStateModel chatStateModel) {
    __db.beginTransaction();
    try {
      // handle runs the delete statement for the given entity. A model whose chat_id has no row
      // deletes nothing, and the transaction still commits.
      __deleteAdapterOfChatStateModel.handle(chatStateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ChatStateModel>> getAll() {
    final String _sql = "SELECT * FROM chat_state";
    // The statement has no bind arguments and is held until the ComputableLiveData is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<ChatStateModel>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ChatStateModel> compute() {
        if (observer == null) {
          // The observer watches only chat_state, so writes to other tables do not trigger a
          // recompute of this list.
          observer = new InvalidationTracker.Observer("chat_state") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // When the table has no rows, the returned list is empty, not null.
          final List<ChatStateModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(ChatStateDaoImpl.this, _cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * This static bridge only forwards to mapCursor on the given instance.
   */
  public static ChatStateModel readRow(ChatStateDaoImpl ChatStateDaoImpl, final Cursor _cursor) {
    return ChatStateDaoImpl.mapCursor(_cursor);
  }

  /**
   * A column missing from the cursor leaves its field at the value the new ChatStateModel was
   * created with, instead of failing.
   */
  public final ChatStateModel mapCursor(final Cursor _cursor) {
    final int _cursorIndexOfChatId = _cursor.getColumnIndex("chat_id");
    final int _cursorIndexOfReadPos = _cursor.getColumnIndex("read_pos");
    final int _cursorIndexOfReadId = _cursor.getColumnIndex("read_id");
    final int _cursorIndexOfMaxPos = _cursor.getColumnIndex("max_pos");
    final int _cursorIndexOfMaxId = _cursor.getColumnIndex("max_id");
    final int _cursorIndexOfServerMaxPos = _cursor.getColumnIndex("server_max_pos");
    final int _cursorIndexOfServerMaxId = _cursor.getColumnIndex("server_max_id");
    final ChatStateModel _item = new ChatStateModel();
    if (_cursorIndexOfChatId != -1) {
      _item.chat_id = _cursor.getInt(_cursorIndexOfChatId);
    }
    if (_cursorIndexOfReadPos != -1) {
      _item.read_pos = _cursor.getInt(_cursorIndexOfReadPos);
    }
    if (_cursorIndexOfReadId != -1) {
      _item.read_id = _cursor.getInt(_cursorIndexOfReadId);
    }
    if (_cursorIndexOfMaxPos != -1) {
      _item.max_pos = _cursor.getInt(_cursorIndexOfMaxPos);
    }
    if (_cursorIndexOfMaxId != -1) {
      _item.max_id = _cursor.getInt(_cursorIndexOfMaxId);
    }
    if (_cursorIndexOfServerMaxPos != -1) {
      _item.server_max_pos = _cursor.getInt(_cursorIndexOfServerMaxPos);
    }
    if (_cursorIndexOfServerMaxId != -1) {
      _item.server_max_id = _cursor.getInt(_cursorIndexOfServerMaxId);
    }
    return _item;
  }
}
