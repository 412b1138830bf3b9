/*
 * Stores and reads ImpressionModel rows in the impression table through the RoomDatabase passed to
 * the constructor. Writes go through a prebuilt INSERT OR REPLACE adapter and a shared DELETE
 * statement, and each write call runs in its own transaction. getByChat returns LiveData that
 * re-runs its SELECT on the database's query executor whenever the impression table is
 * invalidated. Reads turn each cursor row into a model with one name-based converter, so a column
 * missing from the result leaves that field at its default.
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
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaderel.news.news.model.ImpressionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ImpressionDaoImpl implements ImpressionDao {
    public final RoomDatabase __db;

    /**
     * Holds the INSERT OR REPLACE statement and the binding of one ImpressionModel to its six
     * placeholders. It is built once here and reused by every insertAll call.
     */
    public final EntityInsertionAdapter __insertionAdapterOfImpressionModel;

    /**
     * Shared DELETE-by-tab_id statement. Each use must acquire it and then release it, as
     * deleteByChat does.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByChat;

    public ImpressionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfImpressionModel = new EntityInsertionAdapter<ImpressionModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `impression`(`id`,`time`,`start_timestamp`,`position`,`tab_id`,`type`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ImpressionModel value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.time);
                stmt.bindLong(3, value.start_timestamp);
                stmt.bindLong(4, value.position);
                stmt.bindLong(5, value.tab_id);
                // type is written with a null check, so a null value becomes SQL NULL instead of
                // being passed to bindString.
                if (value.type == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.type);
                }
            }
        };
        this.__preparedStmtOfDeleteByChat = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM impression where tab_id = ?";
                return _query;
            }
        };
    }

    /**
     * The whole list goes in one transaction. If any row throws, endTransaction runs without
     * setTransactionSuccessful and every row of this call is rolled back. A row that collides on a
     * unique key replaces the old row instead of failing.
     */
    @Override
    public void insertAll(List<ImpressionModel> list) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfImpressionModel.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<ImpressionModel>> getByChat(int chat_id) {
        final String _sql = "SELECT * FROM impression where tab_id = ?";
        // Takes a pooled query sized for one argument. It stays bound for the LiveData's lifetime
        // and is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, chat_id);
        return new ComputableLiveData<List<ImpressionModel>>(__db.getQueryExecutor()) {
            public Observer _observer;

            @Override
            public List<ImpressionModel> compute() {
                // The observer is created and registered on the first compute only, and later
                // recomputations reuse it. It is added as a weak observer, so the registration
                // alone does not keep this LiveData alive.
                if (_observer == null) {
                    _observer = new Observer("impression") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // A write to the impression table marks the data stale.
                            // ComputableLiveData then runs compute again on the executor and posts
                            // a fresh list.
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    // Presized to the row count. No matching rows yields an empty list, not null.
                    final List<ImpressionModel> _result = new ArrayList<ImpressionModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ImpressionModel _item;
                        _item = __entityCursorConverter_appDbModelImpressionModel(_cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the bound query to Room's pool once this object is garbage collected.
            @Override
            public void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }

    /**
     * Finds columns by name, so it fits any SELECT that returns these columns in any order.
     * getColumnIndex gives -1 for a missing column, and that field keeps the value the
     * ImpressionModel constructor set.
     */
    public final ImpressionModel __entityCursorConverter_appDbModelImpressionModel(Cursor cursor) {
        final int _cursorIndexOfId = cursor.getColumnIndex("id");
        final int _cursorIndexOfTime = cursor.getColumnIndex("time");
        final int _cursorIndexOfStartTimestamp = cursor.getColumnIndex("start_timestamp");
        final int _cursorIndexOfPosition = cursor.getColumnIndex("position");
        final int _cursorIndexOfTabId = cursor.getColumnIndex("tab_id");
        final int _cursorIndexOfType = cursor.getColumnIndex("type");
        final ImpressionModel _item = new ImpressionModel();
        if (_cursorIndexOfId != -1) {
            final long _tmpId;
            _tmpId = cursor.getLong(_cursorIndexOfId);
            _item.id = _tmpId;
        }
        if (_cursorIndexOfTime != -1) {
            final long _tmpTime;
            _tmpTime = cursor.getLong(_cursorIndexOfTime);
            _item.time = _tmpTime;
        }
        if (_cursorIndexOfStartTimestamp != -1) {
            final long _tmpStart_timestamp;
            _tmpStart_timestamp = cursor.getLong(_cursorIndexOfStartTimestamp);
            _item.start_timestamp = _tmpStart_timestamp;
        }
        if (_cursorIndexOfPosition != -1) {
            final int _tmpPosition;
            _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
            _item.position = _tmpPosition;
        }
        if (_cursorIndexOfTabId != -1) {
            final int _tmpTab_id;
            _tmpTab_id = cursor.getInt(_cursorIndexOfTabId);
            _item.tab_id = _tmpTab_id;
        }
        if (_cursorIndexOfType != -1) {
            final String _tmpType;
            _tmpType = cursor.getString(_cursorIndexOfType);
            _item.type = _tmpType;
        }
        return _item;
    }

    @Override
    public void deleteByChat(int chat_id) {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChat.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, chat_id);
            // Removes every row with that tab_id. With no matching rows nothing changes and no
            // error is raised.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByChat.release(_stmt);
        }
    }
}
