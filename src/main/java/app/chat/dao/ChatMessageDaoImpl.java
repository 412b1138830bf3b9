/*
 * Reads and writes rows of the chat_message table through a RoomDatabase. On write, each
 * CommentChatModel becomes 22 bound columns; on read, each row is mapped back into a model. Writes
 * go through one insertion adapter inside a transaction. Each read builds a RoomSQLiteQuery, binds
 * its arguments once and wraps it in a ComputableLiveData, which runs the query on the database's
 * query executor and runs it again whenever the invalidation tracker reports a change to
 * chat_message. Every query maps rows through readModel and mapCursor, which use the same
 * EntityTypeConverters instance as the writer, so nested objects are stored and read back as the
 * strings those converters produce.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.EntityTypeConverters;

import com.quaderel.news.news.model.CommentChatModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ChatMessageDaoImpl implements CommentChatDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<CommentChatModel> __insertAdapterOfCommentChatModel;

  /**
   * One converter instance serves both the insert adapter's bind and mapCursor, so writes and
   * reads use matching conversions in both directions.
   */
  public final EntityTypeConverters __entityTypeConverters = new EntityTypeConverters();

  public ChatMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its SQL once through createQuery and calls bind for each entity. Under
    // OR REPLACE, a row that clashes on the primary key or a unique constraint is removed and the
    // new one inserted, so inserting a message again overwrites it instead of failing.
    this.__insertAdapterOfCommentChatModel = new EntityInsertionAdapter<CommentChatModel>(__db) {
      @Override
      public String createQuery() {
        // The 22 column names must stay in the same order as the bind indexes below, from status
        // at 1 to chat_id at 22. Adding a column means adding its name here, one more placeholder
        // and one more bind call.
        return "INSERT OR REPLACE INTO `chat_message`(`status`,`pos`,`content`,`id`,`created_at`,`fold`,`up`,`down`,`user`,`quote`,`article`,`sender`,`jump`,`scheme`,`comment_scheme`,`recommend`,`attachments_total`,`has_up`,`has_down`,`attachments`,`link`,`chat_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final CommentChatModel entity) {
        // Bind positions start at 1, as SQLite requires, and primitive int fields widen to long
        // with no loss of value.
        statement.bindLong(1, (long) entity.status);
        statement.bindLong(2, (long) entity.pos);
        // Each nullable string field goes through the same check: a null field is stored as SQL
        // NULL through bindNull, and any other value is bound as text.
        if (entity.content == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.content);
        }
        statement.bindLong(4, (long) entity.id);
        if (entity.created_at == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.created_at);
        }
        if (entity.fold == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.fold);
        }
        if (entity.up == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.up);
        }
        if (entity.down == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.down);
        }
        // Object fields are first turned into strings by the shared converters, and a null result
        // is stored as NULL. user and sender both go through userToJson, so mapCursor reads both
        // back with jsonToUser.
        final String _tmp = __entityTypeConverters.userToJson(entity.user);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp);
        }
        final String _tmp_1 = __entityTypeConverters.commentToJson(entity.quote);
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        final String _tmp_2 = __entityTypeConverters.articleToJson(entity.article);
        if (_tmp_2 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_2);
        }
        final String _tmp_3 = __entityTypeConverters.userToJson(entity.sender);
        if (_tmp_3 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_3);
        }
        if (entity.jump == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.jump);
        }
        if (entity.scheme == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.scheme);
        }
        if (entity.comment_scheme == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.comment_scheme);
        }
        // Booleans are stored as 1 or 0; mapCursor reads any nonzero value back as true.
        final int _tmp_4 = entity.recommend ? 1 : 0;
        statement.bindLong(16, (long) _tmp_4);
        statement.bindLong(17, (long) entity.attachments_total);
        final int _tmp_5 = entity.has_up ? 1 : 0;
        statement.bindLong(18, (long) _tmp_5);
        final int _tmp_6 = entity.has_down ? 1 : 0;
        statement.bindLong(19, (long) _tmp_6);
        final String _tmp_7 = __entityTypeConverters.attachmentsToJson(entity.attachments);
        if (_tmp_7 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_7);
        }
        final String _tmp_8 = __entityTypeConverters.commentLinksToJson(entity.link);
        if (_tmp_8 == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, _tmp_8);
        }
        // chat_id is bound last and is the column that every query below filters on.
        statement.bindLong(22, entity.chat_id);
      }
    };
  }

  @Override
  public void insertAll(final List<CommentChatModel> data) {
    // The transaction makes a batch all-or-nothing: if any row's insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row already written
    // in this call.
    __db.beginTransaction();
    try {
      __insertAdapterOfCommentChatModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final CommentChatModel data) {
    // A single row uses the same pattern as insertAll. The finally block ends the transaction even
    // when the insert throws, so no transaction is left open on the database.
    __db.beginTransaction();
    try {
      __insertAdapterOfCommentChatModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<CommentChatModel> findCommentById(final int chatId) {
    // Although it takes only chatId, this query returns the one row of that chat with the greatest
    // pos, or null when the chat has no rows. For example, with rows at pos 3, 5 and 9 it yields
    // the row at pos 9.
    final String _sql = "SELECT * FROM chat_message where chat_id = ? order by pos desc limit 1";
    // The statement is acquired and bound once here and then reused by every recompute; it is
    // returned to Room's pool only when the ComputableLiveData is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatId);
    // ComputableLiveData runs compute on the query executor when the LiveData becomes active and
    // again after each invalidate, then posts the result to observers.
    return new ComputableLiveData<CommentChatModel>(__db.getQueryExecutor()) {
      // The observer is kept in a field because the tracker holds it only weakly; this strong
      // reference keeps it registered for as long as this object lives.
      public InvalidationTracker.Observer observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public CommentChatModel compute() {
        // The observer is registered lazily on the first compute, and only once, because later
        // computes find the field already set.
        if (observer == null) {
          observer = new InvalidationTracker.Observer("chat_message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to chat_message, including the inserts above, marks the result stale and
              // schedules another compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(observer);
        }
        // The cursor is closed in the finally block whether mapping succeeds or throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // moveToFirst is false on an empty result, so observers receive null.
          if (_cursor.moveToFirst()) {
            return readModel(ChatMessageDaoImpl.this, _cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public LiveData<CommentChatModel> findCommentByChat(final int chatId, final int id) {
    // The query matches chat_id and id exactly. Only the first row of the result is mapped, and
    // null is returned when nothing matches.
    final String _sql = "SELECT * FROM chat_message where chat_id = ? and id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, (long) id);
    // This uses the same lifecycle as findCommentById: the statement is bound once, the observer
    // is registered on the first compute, and the statement is released on finalize.
    return new ComputableLiveData<CommentChatModel>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public CommentChatModel compute() {
        if (observer == null) {
          observer = new InvalidationTracker.Observer("chat_message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          if (_cursor.moveToFirst()) {
            return readModel(ChatMessageDaoImpl.this, _cursor);
          } else {
            return null;
          }
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CommentChatModel>> findCommentsByType(final int chatId, final int pos,
      final int limit) {
    // The second argument, although named pos, is compared with the id column, while rows are
    // ordered by pos ascending and limit caps the row count. For example, chatId 4, pos 100 and
    // limit 20 give up to 20 rows of chat 4 with id 100 or more, lowest pos first. SQLite treats a
    // negative LIMIT as no limit and a LIMIT of 0 as an empty result.
    final String _sql = "SELECT * FROM chat_message where chat_id = ? and id >= ? order by pos asc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, (long) pos);
    _argIndex = 3;
    _statement.bindLong(_argIndex, (long) limit);
    // Each call acquires its own statement and ComputableLiveData, so two callers with the same
    // arguments get separate LiveData objects that each run the query.
    return new ComputableLiveData<List<CommentChatModel>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CommentChatModel> compute() {
        if (observer == null) {
          observer = new InvalidationTracker.Observer("chat_message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // getCount sizes the list up front; when no rows match, the returned list is empty, not
          // null.
          final List<CommentChatModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readModel(ChatMessageDaoImpl.this, _cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CommentChatModel>> findCommentsByArticle(final int chatId, final int pos,
      final int limit) {
    // Mirror of findCommentsByType: id up to and including the second argument, pos descending, at
    // most limit rows, so the highest pos comes first.
    final String _sql = "SELECT * FROM chat_message where chat_id = ?  and id <= ? order by pos desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, (long) pos);
    _argIndex = 3;
    _statement.bindLong(_argIndex, (long) limit);
    // The observer, compute and release steps are the same as in findCommentsByType; only the SQL
    // and its ordering differ.
    return new ComputableLiveData<List<CommentChatModel>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CommentChatModel> compute() {
        if (observer == null) {
          observer = new InvalidationTracker.Observer("chat_message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<CommentChatModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readModel(ChatMessageDaoImpl.this, _cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CommentChatModel>> findCommentsByUser(final int chatId, final int pos,
      final int limit) {
    // Unlike the other list queries, the third argument is an inclusive upper bound on pos, not a
    // row count, and the SQL has no LIMIT. For example, pos 10 and limit 20 return every row of
    // the chat with pos from 10 to 20, in ascending order. When limit is below pos, the range and
    // the list are empty.
    final String _sql = "SELECT * FROM chat_message where chat_id = ? and pos >= ? and pos<=? order by pos asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, (long) pos);
    _argIndex = 3;
    _statement.bindLong(_argIndex, (long) limit);
    return new ComputableLiveData<List<CommentChatModel>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CommentChatModel> compute() {
        if (observer == null) {
          observer = new InvalidationTracker.Observer("chat_message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // The list's size is bounded only by how many rows fall in the pos range, since the
          // query has no LIMIT clause.
          final List<CommentChatModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readModel(ChatMessageDaoImpl.this, _cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CommentChatModel>> findCommentsByTopic(final int chatId, final int pos,
      final int limit) {
    // Strictly greater than the second argument, so the row with that id is left out, unlike
    // findCommentsByType. Results are ordered by pos ascending, at most limit rows.
    final String _sql = "SELECT * FROM chat_message where chat_id = ? and id > ? order by pos asc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, (long) pos);
    _argIndex = 3;
    _statement.bindLong(_argIndex, (long) limit);
    return new ComputableLiveData<List<CommentChatModel>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CommentChatModel> compute() {
        if (observer == null) {
          observer = new InvalidationTracker.Observer("chat_message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // The row that equals the second argument is excluded by the SQL, so paging forward from
          // a known id does not return that row again.
          final List<CommentChatModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readModel(ChatMessageDaoImpl.this, _cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<CommentChatModel>> findCommentsByParent(final int chatId, final int pos,
      final int limit) {
    // Strictly less than the second argument, so the row with that id is left out, unlike
    // findCommentsByArticle. Results are ordered by pos descending, at most limit rows.
    final String _sql = "SELECT * FROM chat_message where chat_id = ? and id < ? order by pos desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, (long) chatId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, (long) pos);
    _argIndex = 3;
    _statement.bindLong(_argIndex, (long) limit);
    return new ComputableLiveData<List<CommentChatModel>>(__db.getQueryExecutor()) {
      public InvalidationTracker.Observer observer;

      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<CommentChatModel> compute() {
        if (observer == null) {
          observer = new InvalidationTracker.Observer("chat_message") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Rows come back highest pos first, as the SQL orders them; the list keeps that order.
          final List<CommentChatModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readModel(ChatMessageDaoImpl.this, _cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }.getLiveData();
  }

  /**
   * This static bridge is called from the anonymous ComputableLiveData classes and only forwards
   * to mapCursor on the given instance.
   */
  public static CommentChatModel readModel(ChatMessageDaoImpl ChatMessageDaoImpl,
      final Cursor _cursor) {
    return ChatMessageDaoImpl.mapCursor(_cursor);
  }

  /**
   * Columns are looked up by name, not by position, so the mapping works for SELECT * and for any
   * projection. getColumnIndex returns -1 for a missing column, and that field keeps whatever
   * value the new CommentChatModel was created with.
   */
  public final CommentChatModel mapCursor(final Cursor _cursor) {
    final int _cursorIndexOfStatus = _cursor.getColumnIndex("status");
    final int _cursorIndexOfPos = _cursor.getColumnIndex("pos");
    final int _cursorIndexOfContent = _cursor.getColumnIndex("content");
    final int _cursorIndexOfId = _cursor.getColumnIndex("id");
    final int _cursorIndexOfCreatedAt = _cursor.getColumnIndex("created_at");
    final int _cursorIndexOfFold = _cursor.getColumnIndex("fold");
    final int _cursorIndexOfUp = _cursor.getColumnIndex("up");
    final int _cursorIndexOfDown = _cursor.getColumnIndex("down");
    final int _cursorIndexOfUser = _cursor.getColumnIndex("user");
    final int _cursorIndexOfQuote = _cursor.getColumnIndex("quote");
    final int _cursorIndexOfArticle = _cursor.getColumnIndex("article");
    final int _cursorIndexOfSender = _cursor.getColumnIndex("sender");
    final int _cursorIndexOfJump = _cursor.getColumnIndex("jump");
    final int _cursorIndexOfScheme = _cursor.getColumnIndex("scheme");
    final int _cursorIndexOfCommentScheme = _cursor.getColumnIndex("comment_scheme");
    final int _cursorIndexOfRecommend = _cursor.getColumnIndex("recommend");
    final int _cursorIndexOfAttachmentsTotal = _cursor.getColumnIndex("attachments_total");
    final int _cursorIndexOfHasUp = _cursor.getColumnIndex("has_up");
    final int _cursorIndexOfHasDown = _cursor.getColumnIndex("has_down");
    final int _cursorIndexOfAttachments = _cursor.getColumnIndex("attachments");
    final int _cursorIndexOfLink = _cursor.getColumnIndex("link");
    final int _cursorIndexOfChatId = _cursor.getColumnIndex("chat_id");
    final CommentChatModel _item = new CommentChatModel();
    if (_cursorIndexOfStatus != -1) {
      _item.status = _cursor.getInt(_cursorIndexOfStatus);
    }
    if (_cursorIndexOfPos != -1) {
      _item.pos = _cursor.getInt(_cursorIndexOfPos);
    }
    if (_cursorIndexOfContent != -1) {
      _item.content = _cursor.getString(_cursorIndexOfContent);
    }
    if (_cursorIndexOfId != -1) {
      _item.id = _cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfCreatedAt != -1) {
      _item.created_at = _cursor.getString(_cursorIndexOfCreatedAt);
    }
    if (_cursorIndexOfFold != -1) {
      _item.fold = _cursor.getString(_cursorIndexOfFold);
    }
    if (_cursorIndexOfUp != -1) {
      _item.up = _cursor.getString(_cursorIndexOfUp);
    }
    if (_cursorIndexOfDown != -1) {
      _item.down = _cursor.getString(_cursorIndexOfDown);
    }
    if (_cursorIndexOfUser != -1) {
      // Object columns are read as strings and passed to the matching converter, reversing the
      // userToJson, commentToJson, articleToJson, attachmentsToJson and commentLinksToJson calls
      // made in bind.
      final String _tmp = _cursor.getString(_cursorIndexOfUser);
      _item.user = __entityTypeConverters.jsonToUser(_tmp);
    }
    if (_cursorIndexOfQuote != -1) {
      final String _tmp_1 = _cursor.getString(_cursorIndexOfQuote);
      _item.quote = __entityTypeConverters.jsonToComment(_tmp_1);
    }
    if (_cursorIndexOfArticle != -1) {
      final String _tmp_2 = _cursor.getString(_cursorIndexOfArticle);
      _item.article = __entityTypeConverters.jsonToArticle(_tmp_2);
    }
    if (_cursorIndexOfSender != -1) {
      final String _tmp_3 = _cursor.getString(_cursorIndexOfSender);
      _item.sender = __entityTypeConverters.jsonToUser(_tmp_3);
    }
    if (_cursorIndexOfJump != -1) {
      _item.jump = _cursor.getString(_cursorIndexOfJump);
    }
    if (_cursorIndexOfScheme != -1) {
      _item.scheme = _cursor.getString(_cursorIndexOfScheme);
    }
    if (_cursorIndexOfCommentScheme != -1) {
      _item.comment_scheme = _cursor.getString(_cursorIndexOfCommentScheme);
    }
    if (_cursorIndexOfRecommend != -1) {
      // A stored 0 becomes false and any other integer becomes true, which reverses the 1 or 0
      // written by bind.
      final int _tmp_4;
      _tmp_4 = _cursor.getInt(_cursorIndexOfRecommend);
      _item.recommend = _tmp_4 != 0;
    }
    if (_cursorIndexOfAttachmentsTotal != -1) {
      _item.attachments_total = _cursor.getInt(_cursorIndexOfAttachmentsTotal);
    }
    if (_cursorIndexOfHasUp != -1) {
      final int _tmp_5;
      _tmp_5 = _cursor.getInt(_cursorIndexOfHasUp);
      _item.has_up = _tmp_5 != 0;
    }
    if (_cursorIndexOfHasDown != -1) {
      final int _tmp_6;
      _tmp_6 = _cursor.getInt(_cursorIndexOfHasDown);
      _item.has_down = _tmp_6 != 0;
    }
    if (_cursorIndexOfAttachments != -1) {
      final String _tmp_7 = _cursor.getString(_cursorIndexOfAttachments);
      _item.attachments = __entityTypeConverters.jsonToAttachments(_tmp_7);
    }
    if (_cursorIndexOfLink != -1) {
      final String _tmp_8 = _cursor.getString(_cursorIndexOfLink);
      _item.link = __entityTypeConverters.jsonToCommentLinks(_tmp_8);
    }
    // chat_id is read with getInt like the other integer columns; values outside int range would
    // not survive this read.
    if (_cursorIndexOfChatId != -1) {
      _item.chat_id = _cursor.getInt(_cursorIndexOfChatId);
    }
    return _item;
  }
}
