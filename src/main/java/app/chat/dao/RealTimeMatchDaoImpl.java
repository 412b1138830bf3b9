/*
 * Persists RealTimeMatchModel rows in real_time_match_1 and reads them back for RealTimeMatchDao.
 * String and long fields map straight to columns. redirect_middle, events and match_events are
 * turned into JSON text by one RealTimeMatchConverter on write and parsed back by it when a row is
 * read. Inserts run in one transaction per call. loadLiveByIds builds its IN list at call time and
 * returns LiveData that re-queries on table invalidation. loadById is a blocking one-shot read.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker.Observer;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.RealTimeMatchConverter;

import com.quaderel.news.news.model.RealTimeMatchModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class RealTimeMatchDaoImpl implements RealTimeMatchDao {

  public final RoomDatabase __db;
  /**
   * One converter instance serves both the insert binding and the cursor reading, so the JSON it
   * writes is the JSON it later parses.
   */
  public final RealTimeMatchConverter converter = new RealTimeMatchConverter();
  public final EntityInsertionAdapter __insertionAdapterOfRealTimeMatchModel;

  public RealTimeMatchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRealTimeMatchModel = new EntityInsertionAdapter<RealTimeMatchModel>(__db) {
      @Override
      public String createQuery() {
        // Nine columns are bound in this order. INSERT OR REPLACE replaces a row that conflicts on
        // a unique key instead of failing.
        return "INSERT OR REPLACE INTO `real_time_match_1`(`id`,`ver`,`status`,`playing_show_time`,`fs_A`,`fs_B`,`redirect_middle`,`events`,`match_events`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RealTimeMatchModel value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.ver);
        if (value.status == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.status);
        }
        if (value.playing_show_time == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.playing_show_time);
        }
        if (value.fs_A == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fs_A);
        }
        if (value.fs_B == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fs_B);
        }
        // Each of the three structured fields is serialized first. A null result binds SQL NULL;
        // otherwise the JSON string is bound.
        final String _tmp;
        _tmp = converter.redirectMiddleToJson(value.redirect_middle);
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = converter.eventsToJson(value.events);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = converter.matchEventsToJson(value.match_events);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
      }
    };
  }

  @Override
  public void insertAll(List<RealTimeMatchModel> list) {
    // One transaction covers the whole list, so a failure on any row rolls back every row inserted
    // in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRealTimeMatchModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RealTimeMatchModel>> loadLiveByIds(List<Long> ids) {
    // The SQL text depends on the list size, so it is rebuilt on every call. For ids [5, 7, 9] it
    // becomes "SELECT * FROM real_time_match_1 where id in ( ?,?,? ) " with an argument count of
    // 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM real_time_match_1 where id in ( ");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(" ) ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as SQL NULL. NULL never equals any id, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return new ComputableLiveData<List<RealTimeMatchModel>>(__db.getQueryExecutor()) {
      public Observer _observer;

      @Override
      public List<RealTimeMatchModel> compute() {
        // Registered on the first compute only. Because it is held weakly, it does not by itself
        // keep this LiveData reachable.
        if (_observer == null) {
          _observer = new Observer("real_time_match_1") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to real_time_match_1 triggers a fresh compute, so observers get the
              // current rows for the same ids.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<RealTimeMatchModel> _result = new ArrayList<RealTimeMatchModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RealTimeMatchModel _item;
            _item = __entityCursorConverter_appDbModelRealTimeMatchModel(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query and its bound ids are reused by every recomputation. It returns to Room's pool
      // only when this object is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs on the calling thread. Returns null when no row has that id, and reads only the first row
   * if several match.
   */
  @Override
  public RealTimeMatchModel loadById(long id) {
    final String _sql = "SELECT * FROM real_time_match_1 where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    final RealTimeMatchModel _result;
    try {
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_appDbModelRealTimeMatchModel(_cursor);
      } else {
        _result = null;
      }
    } finally {
      _cursor.close();
      // The statement is needed only once here, so it is released right after the cursor closes.
      _statement.release();
    }
    return _result;
  }

  /**
   * Finds column positions by name. A column missing from the cursor gives -1, and its field is
   * left as constructed. The three JSON columns go through the converter's parsing methods.
   */
  public final RealTimeMatchModel __entityCursorConverter_appDbModelRealTimeMatchModel(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfVer = cursor.getColumnIndex("ver");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfPlayingShowTime = cursor.getColumnIndex("playing_show_time");
    final int _cursorIndexOfFsA = cursor.getColumnIndex("fs_A");
    final int _cursorIndexOfFsB = cursor.getColumnIndex("fs_B");
    final int _cursorIndexOfRedirectMiddle = cursor.getColumnIndex("redirect_middle");
    final int _cursorIndexOfEvents = cursor.getColumnIndex("events");
    final int _cursorIndexOfMatchEvents = cursor.getColumnIndex("match_events");
    final RealTimeMatchModel _item = new RealTimeMatchModel();
    if (_cursorIndexOfId != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(_cursorIndexOfId);
      _item.id = _tmpId;
    }
    if (_cursorIndexOfVer != -1) {
      final long _tmpVer;
      _tmpVer = cursor.getLong(_cursorIndexOfVer);
      _item.ver = _tmpVer;
    }
    if (_cursorIndexOfStatus != -1) {
      final String _tmpStatus;
      _tmpStatus = cursor.getString(_cursorIndexOfStatus);
      _item.status = _tmpStatus;
    }
    if (_cursorIndexOfPlayingShowTime != -1) {
      final String _tmpPlaying_show_time;
      _tmpPlaying_show_time = cursor.getString(_cursorIndexOfPlayingShowTime);
      _item.playing_show_time = _tmpPlaying_show_time;
    }
    if (_cursorIndexOfFsA != -1) {
      final String _tmpFs_A;
      _tmpFs_A = cursor.getString(_cursorIndexOfFsA);
      _item.fs_A = _tmpFs_A;
    }
    if (_cursorIndexOfFsB != -1) {
      final String _tmpFs_B;
      _tmpFs_B = cursor.getString(_cursorIndexOfFsB);
      _item.fs_B = _tmpFs_B;
    }
    if (_cursorIndexOfRedirectMiddle != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfRedirectMiddle);
      _item.redirect_middle = converter.jsonToRedirectMiddle(_tmp);
    }
    if (_cursorIndexOfEvents != -1) {
      final String _tmp_1;
      _tmp_1 = cursor.getString(_cursorIndexOfEvents);
      _item.events = converter.jsonToEvents(_tmp_1);
    }
    if (_cursorIndexOfMatchEvents != -1) {
      final String _tmp_2;
      _tmp_2 = cursor.getString(_cursorIndexOfMatchEvents);
      _item.match_events = converter.jsonToMatchEvents(_tmp_2);
    }
    return _item;
  }
}
