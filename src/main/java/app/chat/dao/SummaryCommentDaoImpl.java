/*
 * Backs SummaryCommentDao with a Room database, writing SummaryCommentModel objects into
 * summary_comment and reading them back as LiveData lists filtered by type. Inserts and updates
 * share the same 13-column binding through one EntityTypeConverters instance: chat_icon is stored
 * as JSON text and mCalendar as a millisecond long. The cursor converter reverses both. Each write
 * method opens its own transaction, so a list is written entirely or not at all. Each live query
 * re-runs on the query executor whenever summary_comment is invalidated.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.EntityTypeConverters;

import com.quaderel.news.model.gson.SummaryCommentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapters and the shared delete statement are built once per instance in the constructor and
 * reused by every call.
 */
public final class SummaryCommentDaoImpl implements SummaryCommentDao {

  public final RoomDatabase __db;
  /**
   * The same instance binds values on insert and update and decodes them in the cursor converter.
   * This keeps the stored formats of chat_icon and mCalendar matched between write and read.
   */
  public final EntityTypeConverters converter = new EntityTypeConverters();
  public final EntityInsertionAdapter __insertionAdapterOfSummaryCommentModel;
  /**
   * This update adapter finds rows by the pair chat_id and type, not by id.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfSummaryCommentModel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public SummaryCommentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSummaryCommentModel = new EntityInsertionAdapter<SummaryCommentModel>(__db) {
      @Override
      public String createQuery() {
        // A new row that collides with an existing one on a unique key overwrites it instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `summary_comment`(`cnt`,`chat_id`,`type`,`query_timestamp`,`mute`,`uname`,`art_id`,`chat_title`,`content`,`id`,`created_at`,`chat_icon`,`mCalendar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SummaryCommentModel value) {
        stmt.bindLong(1, value.cnt);
        stmt.bindLong(2, value.chat_id);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.query_timestamp);
        if (value.mute == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mute);
        }
        if (value.uname == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.uname);
        }
        if (value.art_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.art_id);
        }
        if (value.chat_title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.chat_title);
        }
        if (value.content == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.content);
        }
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.id);
        }
        if (value.created_at == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.created_at);
        }
        final String _tmp;
        _tmp = converter.stringListToJson(value.chat_icon);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        // mCalendar has no null branch. Whatever long calendarToMillis returns, including for a
        // null calendar, is what gets stored.
        stmt.bindLong(13, converter.calendarToMillis(value.mCalendar));
      }
    };
    this.__updateAdapterOfSummaryCommentModel = new EntityDeletionOrUpdateAdapter<SummaryCommentModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on chat_id and type. The SET list writes all 13 columns, including
        // those two keys with the same values they are matched on, so only the other columns
        // actually change. UPDATE OR ABORT makes a constraint violation fail this statement with
        // an error.
        return "UPDATE OR ABORT `summary_comment` SET `cnt` = ?,`chat_id` = ?,`type` = ?,`query_timestamp` = ?,`mute` = ?,`uname` = ?,`art_id` = ?,`chat_title` = ?,`content` = ?,`id` = ?,`created_at` = ?,`chat_icon` = ?,`mCalendar` = ? WHERE `chat_id` = ? AND `type` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SummaryCommentModel value) {
        stmt.bindLong(1, value.cnt);
        stmt.bindLong(2, value.chat_id);
        stmt.bindLong(3, value.type);
        stmt.bindLong(4, value.query_timestamp);
        if (value.mute == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.mute);
        }
        if (value.uname == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.uname);
        }
        if (value.art_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.art_id);
        }
        if (value.chat_title == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.chat_title);
        }
        if (value.content == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.content);
        }
        if (value.id == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.id);
        }
        if (value.created_at == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.created_at);
        }
        final String _tmp;
        _tmp = converter.stringListToJson(value.chat_icon);
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        stmt.bindLong(13, converter.calendarToMillis(value.mCalendar));
        // Placeholders 14 and 15 fill the WHERE clause from the same model. A model with chat_id 3
        // and type 1 updates every row where chat_id = 3 and type = 1; a model with no matching
        // row changes nothing.
        stmt.bindLong(14, value.chat_id);
        stmt.bindLong(15, value.type);
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM summary_comment where type = ?";
        return _query;
      }
    };
  }

  /**
   * One transaction per call. If binding or inserting any element throws, rows already inserted in
   * this call are rolled back.
   */
  @Override
  public void insertAll(List<SummaryCommentModel> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSummaryCommentModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SummaryCommentModel>> loadLiveByType(int type) {
    final String _sql = "SELECT * FROM summary_comment where type = ? order by id desc";
    // Acquired once per call and held by the LiveData below until finalize, because every
    // recomputation re-runs this same bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    return new ComputableLiveData<List<SummaryCommentModel>>(__db.getQueryExecutor()) {
      public Observer _observer;

      @Override
      public List<SummaryCommentModel> compute() {
        // The table observer is registered on the first compute only, and later runs reuse it. The
        // tracker holds it weakly, so it does not keep the LiveData alive.
        if (_observer == null) {
          _observer = new Observer("summary_comment") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to summary_comment, including insert, update or deleteByType here,
              // schedules another compute and a new list for observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Capacity comes from the row count. No rows gives an empty list.
          final List<SummaryCommentModel> _result = new ArrayList<SummaryCommentModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryCommentModel _item;
            _item = __entityCursorConverter_appDbModelSummaryCommentModel(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the bound query back to Room's pool when this object is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<SummaryCommentModel>> loadLiveByTypeWithLimit(int limit, int type) {
    // Same query as loadLiveByType plus a LIMIT. With limit 20, at most the first 20 rows in
    // id-descending order are returned.
    final String _sql = "SELECT * FROM summary_comment where type = ? order by id desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // type fills the first placeholder and limit the second, following their order in the SQL
    // rather than in the method signature.
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return new ComputableLiveData<List<SummaryCommentModel>>(__db.getQueryExecutor()) {
      public Observer _observer;

      @Override
      public List<SummaryCommentModel> compute() {
        if (_observer == null) {
          _observer = new Observer("summary_comment") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<SummaryCommentModel> _result = new ArrayList<SummaryCommentModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SummaryCommentModel _item;
            _item = __entityCursorConverter_appDbModelSummaryCommentModel(_cursor);
            _result.add(_item);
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
   * Acquired before the transaction and released after it ends, even if the delete throws, so
   * later calls can reuse the statement.
   */
  @Override
  public void deleteByType(int type) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, type);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }

  /**
   * handleMultiple runs the update once per element inside this single transaction. If any element
   * throws, none of the updates are kept.
   */
  @Override
  public void updateAll(List<SummaryCommentModel> list) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSummaryCommentModel.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every row sharing the model's chat_id and type. The number of rows touched is not
   * returned.
   */
  @Override
  public void update(SummaryCommentModel model) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSummaryCommentModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of insertAll, using the same INSERT OR REPLACE adapter in its own transaction.
   */
  @Override
  public void insert(SummaryCommentModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSummaryCommentModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads columns by name, so it fits any SELECT that contains them. A missing column gives index
   * -1 and leaves that field as the constructor set it. chat_icon is decoded with jsonToStringList
   * and mCalendar with millisToCalendar, the counterparts of the conversions used when binding.
   */
  public final SummaryCommentModel __entityCursorConverter_appDbModelSummaryCommentModel(Cursor cursor) {
    final int _cursorIndexOfCnt = cursor.getColumnIndex("cnt");
    final int _cursorIndexOfChatId = cursor.getColumnIndex("chat_id");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfQueryTimestamp = cursor.getColumnIndex("query_timestamp");
    final int _cursorIndexOfMute = cursor.getColumnIndex("mute");
    final int _cursorIndexOfUname = cursor.getColumnIndex("uname");
    final int _cursorIndexOfArtId = cursor.getColumnIndex("art_id");
    final int _cursorIndexOfChatTitle = cursor.getColumnIndex("chat_title");
    final int _cursorIndexOfContent = cursor.getColumnIndex("content");
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("created_at");
    final int _cursorIndexOfChatIcon = cursor.getColumnIndex("chat_icon");
    final int _cursorIndexOfMCalendar = cursor.getColumnIndex("mCalendar");
    final SummaryCommentModel _item = new SummaryCommentModel();
    if (_cursorIndexOfCnt != -1) {
      final int _tmpCnt;
      _tmpCnt = cursor.getInt(_cursorIndexOfCnt);
      _item.cnt = _tmpCnt;
    }
    if (_cursorIndexOfChatId != -1) {
      final int _tmpChat_id;
      _tmpChat_id = cursor.getInt(_cursorIndexOfChatId);
      _item.chat_id = _tmpChat_id;
    }
    if (_cursorIndexOfType != -1) {
      final int _tmpType;
      _tmpType = cursor.getInt(_cursorIndexOfType);
      _item.type = _tmpType;
    }
    if (_cursorIndexOfQueryTimestamp != -1) {
      final long _tmpQuery_timestamp;
      _tmpQuery_timestamp = cursor.getLong(_cursorIndexOfQueryTimestamp);
      _item.query_timestamp = _tmpQuery_timestamp;
    }
    if (_cursorIndexOfMute != -1) {
      final String _tmpMute;
      _tmpMute = cursor.getString(_cursorIndexOfMute);
      _item.mute = _tmpMute;
    }
    if (_cursorIndexOfUname != -1) {
      final String _tmpUname;
      _tmpUname = cursor.getString(_cursorIndexOfUname);
      _item.uname = _tmpUname;
    }
    if (_cursorIndexOfArtId != -1) {
      final String _tmpArt_id;
      _tmpArt_id = cursor.getString(_cursorIndexOfArtId);
      _item.art_id = _tmpArt_id;
    }
    if (_cursorIndexOfChatTitle != -1) {
      final String _tmpChat_title;
      _tmpChat_title = cursor.getString(_cursorIndexOfChatTitle);
      _item.chat_title = _tmpChat_title;
    }
    if (_cursorIndexOfContent != -1) {
      final String _tmpContent;
      _tmpContent = cursor.getString(_cursorIndexOfContent);
      _item.content = _tmpContent;
    }
    if (_cursorIndexOfId != -1) {
      final String _tmpId;
      _tmpId = cursor.getString(_cursorIndexOfId);
      _item.id = _tmpId;
    }
    if (_cursorIndexOfCreatedAt != -1) {
      final String _tmpCreated_at;
      _tmpCreated_at = cursor.getString(_cursorIndexOfCreatedAt);
      _item.created_at = _tmpCreated_at;
    }
    if (_cursorIndexOfChatIcon != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfChatIcon);
      _item.chat_icon = converter.jsonToStringList(_tmp);
    }
    if (_cursorIndexOfMCalendar != -1) {
      final long _tmp_1;
      _tmp_1 = cursor.getLong(_cursorIndexOfMCalendar);
      _item.mCalendar = converter.millisToCalendar(_tmp_1);
    }
    return _item;
  }
}
