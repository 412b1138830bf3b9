/*
 * Room-style implementation of ChatDao for the chat_article table. insert binds a ChatModel's
 * twelve fields into an INSERT OR REPLACE statement inside a transaction. findByChatId wraps a
 * single-row query in LiveData that re-runs on the database query executor whenever the table is
 * invalidated. Writing and reading share the converters instance, so the icons list is stored as
 * JSON text and read back through the matching conversion, and mapCursor turns the cursor's first
 * row into a ChatModel.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import app.db.converters.EntityTypeConverters;

import com.ralvador.library.im.sdk.model.DataModel.ChatModel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Set;

public final class ChatDaoImpl implements ChatDao {
  public final RoomDatabase database;

  /**
   * Shared by bind and mapCursor, so icons are encoded and decoded by the same converter pair.
   */
  public final EntityTypeConverters converters = new EntityTypeConverters();

  /**
   * Built once per DAO; the adapter compiles the SQL from createQuery and calls bind for each
   * entity it inserts.
   */
  public final EntityInsertionAdapter __insertionAdapterOfChatModel;

  public ChatDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfChatModel = new EntityInsertionAdapter<ChatModel>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row whose key collides with an existing row overwrite it instead of
        // failing with a constraint error. The column order here fixes the 1-based bind indexes
        // below, e.g. art_id is 7 and chat_id is 10.
        return "INSERT OR REPLACE INTO `chat_article`(`title`,`timestamp`,`icons`,`art_title`,`art_thumb`,`art_scheme`,`art_id`,`art_type`,`fol_cnt`,`chat_id`,`max_id`,`cnt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ChatModel value) {
        if (value.title == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.title);
        }
        if (value.timestamp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.timestamp);
        }
        // icons is stored as a JSON string; if the converter returns null, the column is stored as
        // NULL.
        final String _tmp = converters.stringListToJson(value.icons);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (value.art_title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.art_title);
        }
        if (value.art_thumb == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.art_thumb);
        }
        if (value.art_scheme == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.art_scheme);
        }
        if (value.art_id == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.art_id);
        }
        if (value.art_type == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.art_type);
        }
        // The four counters are bound with bindLong and no null check, so these columns always
        // receive a number.
        statement.bindLong(9, value.fol_cnt);
        statement.bindLong(10, value.chat_id);
        statement.bindLong(11, value.max_id);
        statement.bindLong(12, value.cnt);
      }
    };
  }

  @Override
  public void insert(ChatModel model) {
    // endTransaction in finally commits only if setTransactionSuccessful ran; if insert throws,
    // the write is rolled back and the exception propagates to the caller.
    database.beginTransaction();
    try {
      __insertionAdapterOfChatModel.insert(model);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<ChatModel> findByChatId(int id) {
    final String _sql = "SELECT * FROM chat_article where chat_id = ?";
    // Takes a pooled query with one argument slot; it is bound once with id here, reused by every
    // recompute, and returned to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // ComputableLiveData runs compute on the database query executor, and runs it again each time
    // invalidate is called.
    return new ComputableLiveData<ChatModel>(database.getQueryExecutor()) {
      // Held in a field because the tracker registers it through addWeakObserver; this reference
      // keeps the observer alive for as long as the LiveData wrapper lives, so updates keep
      // arriving.
      private InvalidationTracker.Observer _observer;

      @Override
      public ChatModel compute() {
        // Register once so that changes to the table recompute the value
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("chat_article") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the value stale so compute runs again on the executor and observers get the
              // current row.
              invalidate();
            }
          };
          database.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs on the executor thread, not the caller's; the cursor is closed in finally even if
        // mapping throws.
        final Cursor _cursor = database.query(_statement);
        try {
          final ChatModel _result;
          // Only the first row is mapped; when no row has that chat_id, the LiveData value becomes
          // null.
          if (_cursor.moveToFirst()) {
            _result = mapCursor(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Columns are found by name, so their order in the result does not matter. getColumnIndex
   * returns -1 for a missing column, and that field keeps the value a new ChatModel starts with;
   * e.g. a result without an icons column leaves icons untouched.
   */
  public final ChatModel mapCursor(Cursor _cursor) {
    final int _cursorIndexOfTitle = _cursor.getColumnIndex("title");
    final int _cursorIndexOfTimestamp = _cursor.getColumnIndex("timestamp");
    final int _cursorIndexOfIcons = _cursor.getColumnIndex("icons");
    final int _cursorIndexOfArtTitle = _cursor.getColumnIndex("art_title");
    final int _cursorIndexOfArtThumb = _cursor.getColumnIndex("art_thumb");
    final int _cursorIndexOfArtScheme = _cursor.getColumnIndex("art_scheme");
    final int _cursorIndexOfArtId = _cursor.getColumnIndex("art_id");
    final int _cursorIndexOfArtType = _cursor.getColumnIndex("art_type");
    final int _cursorIndexOfFolCnt = _cursor.getColumnIndex("fol_cnt");
    final int _cursorIndexOfChatId = _cursor.getColumnIndex("chat_id");
    final int _cursorIndexOfMaxId = _cursor.getColumnIndex("max_id");
    final int _cursorIndexOfCnt = _cursor.getColumnIndex("cnt");
    final ChatModel _item = new ChatModel();
    if (_cursorIndexOfTitle != -1) {
      final String _tmpTitle;
      _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      _item.title = _tmpTitle;
    }
    if (_cursorIndexOfTimestamp != -1) {
      final String _tmpTimestamp;
      _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
      _item.timestamp = _tmpTimestamp;
    }
    if (_cursorIndexOfIcons != -1) {
      final String _tmp;
      _tmp = _cursor.getString(_cursorIndexOfIcons);
      final List<String> _tmpIcons;
      // Reverses stringListToJson from bind, turning the stored JSON text back into the icons
      // list.
      _tmpIcons = converters.jsonToStringList(_tmp);
      _item.icons = _tmpIcons;
    }
    if (_cursorIndexOfArtTitle != -1) {
      final String _tmpArtTitle;
      _tmpArtTitle = _cursor.getString(_cursorIndexOfArtTitle);
      _item.art_title = _tmpArtTitle;
    }
    if (_cursorIndexOfArtThumb != -1) {
      final String _tmpArtThumb;
      _tmpArtThumb = _cursor.getString(_cursorIndexOfArtThumb);
      _item.art_thumb = _tmpArtThumb;
    }
    if (_cursorIndexOfArtScheme != -1) {
      final String _tmpArtScheme;
      _tmpArtScheme = _cursor.getString(_cursorIndexOfArtScheme);
      _item.art_scheme = _tmpArtScheme;
    }
    if (_cursorIndexOfArtId != -1) {
      final String _tmpArtId;
      _tmpArtId = _cursor.getString(_cursorIndexOfArtId);
      _item.art_id = _tmpArtId;
    }
    if (_cursorIndexOfArtType != -1) {
      final String _tmpArtType;
      _tmpArtType = _cursor.getString(_cursorIndexOfArtType);
      _item.art_type = _tmpArtType;
    }
    if (_cursorIndexOfFolCnt != -1) {
      final int _tmpFol_cnt;
      _tmpFol_cnt = _cursor.getInt(_cursorIndexOfFolCnt);
      _item.fol_cnt = _tmpFol_cnt;
    }
    if (_cursorIndexOfChatId != -1) {
      final int _tmpChat_id;
      _tmpChat_id = _cursor.getInt(_cursorIndexOfChatId);
      _item.chat_id = _tmpChat_id;
    }
    if (_cursorIndexOfMaxId != -1) {
      final int _tmpMax_id;
      _tmpMax_id = _cursor.getInt(_cursorIndexOfMaxId);
      _item.max_id = _tmpMax_id;
    }
    if (_cursorIndexOfCnt != -1) {
      final int _tmpCnt;
      _tmpCnt = _cursor.getInt(_cursorIndexOfCnt);
      _item.cnt = _tmpCnt;
    }
    return _item;
  }
}
