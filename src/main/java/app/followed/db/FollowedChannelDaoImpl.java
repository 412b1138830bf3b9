/*
 * Implements FollowedChannelDao against a RoomDatabase. Each write runs inside a transaction that
 * endTransaction commits only if setTransactionSuccessful was reached, so a write that throws
 * leaves the table unchanged. Inserts go through one of two insertion adapters that bind a model's
 * six fields by position. Fixed deletes reuse shared compiled statements. The two reads return
 * LiveData whose query runs again on the database's query executor each time the table is
 * invalidated, and one converter maps each cursor row back to a model.
 */
package app.followed.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaderel.news.model.FollowedChannelModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FollowedChannelDaoImpl implements FollowedChannelDao {
    private final RoomDatabase __db;
    /**
     * Writes with INSERT OR REPLACE; insertOrReplaceAll, insert and save use it.
     */
    public final EntityInsertionAdapter<FollowedChannelModel> __insertionAdapterOfFollowedChannelModel;
    /**
     * Binds exactly like the adapter above but writes with INSERT OR ABORT; only insertAll uses
     * it.
     */
    public final EntityInsertionAdapter<FollowedChannelModel> __insertionAdapterOfFollowedChannelModel_1;
    /**
     * Shared statements are compiled once and handed out by acquire, so each one must be released
     * after use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByType;
    /**
     * Used by deleteByChannelId, with the channel id bound to the single placeholder.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByChannel;
    public FollowedChannelDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFollowedChannelModel = new EntityInsertionAdapter<FollowedChannelModel>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes below: 1 channel_id, 2 id, 3 type,
                // 4 thumb, 5 name, 6 sort. Changing one means changing the other.
                return "INSERT OR REPLACE INTO `followed_channel`(`channel_id`,`id`,`type`,`thumb`,`name`,`sort`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FollowedChannelModel value) {
                // Numeric fields are bound directly, while each of the three string fields is
                // bound as SQL NULL when the model holds null.
                stmt.bindLong(1, value.channel_id);
                stmt.bindLong(2, value.id);
                if (value.type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.type);
                }
                if (value.thumb == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.thumb);
                }
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                stmt.bindLong(6, value.sort);
            }
        };
        this.__insertionAdapterOfFollowedChannelModel_1 = new EntityInsertionAdapter<FollowedChannelModel>(__db) {
            @Override
            public String createQuery() {
                // ABORT makes a constraint conflict throw. In insertAll that skips
                // setTransactionSuccessful, so the whole batch is rolled back rather than keeping
                // the rows written before the conflict.
                return "INSERT OR ABORT INTO `followed_channel`(`channel_id`,`id`,`type`,`thumb`,`name`,`sort`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FollowedChannelModel value) {
                stmt.bindLong(1, value.channel_id);
                stmt.bindLong(2, value.id);
                if (value.type == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.type);
                }
                if (value.thumb == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.thumb);
                }
                if (value.name == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.name);
                }
                stmt.bindLong(6, value.sort);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Delete from followed_channel";
            }
        };
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Delete from followed_channel where type = ?";
            }
        };
        this.__preparedStmtOfDeleteByChannel = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Delete from followed_channel where channel_id = ?";
            }
        };
    }

    @Override
    public void insertAll(List<FollowedChannelModel> channelModels) {
        // The list is written in one transaction. If any row throws, endTransaction in finally
        // runs without the success mark and undoes every row of the batch.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFollowedChannelModel_1.insert(channelModels);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByChannelId(int channelId) {
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it goes back even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByChannel.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.bindLong(1, channelId);
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByChannel.release(_stmt);
        }
    }

    @Override
    public LiveData<List<FollowedChannelModel>> getAll() {
        // A query object with no arguments, kept for the whole life of the LiveData and released
        // only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM followed_channel order by sort asc", 0);
        // ComputableLiveData runs compute on the query executor when the data is first needed, and
        // again after each invalidate.
        return new ComputableLiveData<List<FollowedChannelModel>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            public List<FollowedChannelModel> compute() {
                // The table observer is registered once, on the first compute, and added as a weak
                // observer. A change to followed_channel calls invalidate, which runs the query
                // again and posts a fresh list.
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("followed_channel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    FollowedChannelDaoImpl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor _cursor = FollowedChannelDaoImpl.this.__db.query(_statement);
                try {
                    // Sizing the list from the row count avoids regrowth, and the cursor is closed
                    // in finally even if a conversion throws.
                    List<FollowedChannelModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(FollowedChannelDaoImpl.this.__entityCursorConverter_comQuaderelNewsModelFollowedChannelModel(_cursor));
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

    @Override
    public void deleteByChannelIds(List<Integer> channelIds) {
        // The IN list is built on each call with one placeholder per id, so this statement is
        // compiled fresh each time instead of shared. For ids [3, 7, 9] the SQL ends in (?,?,?),
        // and the ids bind to indexes 1, 2 and 3.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("Delete from followed_channel where channel_id in (");
        int _inputSize = channelIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : channelIds) {
            // A null id binds NULL, which matches no row because channel_id = NULL is never true
            // in SQL.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item.intValue());
            }
            _argIndex++;
        }
        // The statement is compiled and bound outside the transaction; only the delete itself runs
        // inside it.
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Empties the table with the same acquire, transaction and release order as
        // deleteByChannelId.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void insertOrReplaceAll(List<FollowedChannelModel> channelModels) {
        this.__db.beginTransaction();
        try {
            // Uses the REPLACE adapter, so a row that conflicts with a stored row overwrites it
            // rather than failing the batch.
            this.__insertionAdapterOfFollowedChannelModel.insert(channelModels);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(FollowedChannelModel channelModel) {
        this.__db.beginTransaction();
        try {
            // insert and save below run the same code, both through the REPLACE adapter.
            this.__insertionAdapterOfFollowedChannelModel.insert(channelModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void save(FollowedChannelModel channelModel) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFollowedChannelModel.insert(channelModel);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<FollowedChannelModel>> getChannelsNotOfType(String type) {
        // The query has one argument slot. A null type binds NULL, and because type != NULL is
        // never true in SQL, the LiveData then always yields an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM followed_channel where type != ?", 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        // Same scheme as getAll: the same bound statement is reused on every recompute and
        // released in finalize.
        return new ComputableLiveData<List<FollowedChannelModel>>(this.__db.getQueryExecutor()) {
            private InvalidationTracker.Observer _observer;

            @Override
            public List<FollowedChannelModel> compute() {
                if (this._observer == null) {
                    this._observer = new InvalidationTracker.Observer("followed_channel") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    FollowedChannelDaoImpl.this.__db.getInvalidationTracker().addWeakObserver(this._observer);
                }
                Cursor _cursor = FollowedChannelDaoImpl.this.__db.query(_statement);
                try {
                    List<FollowedChannelModel> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(FollowedChannelDaoImpl.this.__entityCursorConverter_comQuaderelNewsModelFollowedChannelModel(_cursor));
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
     * Looks up every column index by name for each row. A column missing from the cursor gives -1
     * and leaves that field as the new model has it; with SELECT * all six columns are present.
     */
    private FollowedChannelModel __entityCursorConverter_comQuaderelNewsModelFollowedChannelModel(Cursor cursor) {
        int _cursorIndexOfChannelId = cursor.getColumnIndex("channel_id");
        int _cursorIndexOfId = cursor.getColumnIndex("id");
        int _cursorIndexOfType = cursor.getColumnIndex("type");
        int _cursorIndexOfThumb = cursor.getColumnIndex("thumb");
        int _cursorIndexOfName = cursor.getColumnIndex("name");
        int _cursorIndexOfSort = cursor.getColumnIndex("sort");
        FollowedChannelModel _item = new FollowedChannelModel();
        if (_cursorIndexOfChannelId != -1) {
            _item.channel_id = cursor.getInt(_cursorIndexOfChannelId);
        }
        if (_cursorIndexOfId != -1) {
            _item.id = cursor.getInt(_cursorIndexOfId);
        }
        if (_cursorIndexOfType != -1) {
            _item.type = cursor.getString(_cursorIndexOfType);
        }
        if (_cursorIndexOfThumb != -1) {
            _item.thumb = cursor.getString(_cursorIndexOfThumb);
        }
        if (_cursorIndexOfName != -1) {
            _item.name = cursor.getString(_cursorIndexOfName);
        }
        if (_cursorIndexOfSort != -1) {
            // sort is read as a long, matching the bindLong used when writing.
            _item.sort = cursor.getLong(_cursorIndexOfSort);
        }
        return _item;
    }
}
