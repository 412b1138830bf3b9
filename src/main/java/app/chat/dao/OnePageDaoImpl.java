/*
 * Stores OnePageModel objects as rows of the SQLite table one_page_1 through Room and reads them
 * back. Writes go through adapters or shared statements built once in the constructor. Each write
 * runs in its own transaction, which is marked successful only after the statement executes, so a
 * thrown exception rolls it back. Reads bind arguments to a pooled RoomSQLiteQuery, walk the
 * cursor and turn each row into a model with readModel, which uses the shared converter to turn
 * the JSON text columns back into objects. Two methods return LiveData that runs its query again
 * whenever Room reports a change to one_page_1.
 */
package app.chat.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.converters.JsonConverter;

import com.alnodor.news.core.model.OnePageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Every field is final and set once in the constructor, so one instance reuses the same statement
 * objects across calls. A shared statement is handed out by acquire() and must go back through
 * release() in a finally block, as every method here does.
 */
public final class OnePageDaoImpl implements OnePageDao {

    /**
     * One converter instance serves both directions: objects to strings when binding, and strings
     * to objects in readModel. A null string from it is written as SQL NULL.
     */
    public final JsonConverter converters = new JsonConverter();

    /**
     * Supplies the transactions, cursors, query executor and invalidation tracker that every
     * method here uses.
     */
    public final RoomDatabase database;

    /**
     * Writes all 24 columns with INSERT OR REPLACE, so a row that clashes on a unique constraint
     * is replaced instead of raising an error.
     */
    public final EntityInsertionAdapter<OnePageModel> insertAdapter;

    /**
     * Deletes the row matched by the model's tab_id, id and type taken together.
     */
    public final EntityDeletionOrUpdateAdapter<OnePageModel> deleteAdapter;

    /**
     * Rewrites all 24 columns of the row matched by the model's tab_id, id and type.
     */
    public final EntityDeletionOrUpdateAdapter<OnePageModel> updateAdapter;

    /**
     * Sets the author column for rows matched by id and type; used by updateNameByKey.
     */
    public final SharedSQLiteStatement updateAuthorStatement;

    /**
     * Sets the authors column for rows matched by id and type; used by updateContentByKey.
     */
    public final SharedSQLiteStatement updateAuthorsStatement;

    /**
     * Sets favorite_count and favorited together; used by updateFlagByKey.
     */
    public final SharedSQLiteStatement updateFavoriteStatement;

    /**
     * Sets comment_count by id and type; used by updateStatusByKey.
     */
    public final SharedSQLiteStatement updateCommentCountStatement;

    /**
     * Sets the entities column by id and type; used by updateTitleByKey.
     */
    public final SharedSQLiteStatement updateEntitiesStatement;

    /**
     * Sets comment_count, favorited and favorite_count in one statement; used by updateFlagsByKey.
     */
    public final SharedSQLiteStatement updateFavoritedCountStatement;

    /**
     * Sets both counts and updated_timestamp in one statement; used by updateTimeByKey.
     */
    public final SharedSQLiteStatement updateCountsStatement;

    /**
     * Sets comment_cached_timestamp matched on id alone; used by updateTimeByTabId.
     */
    public final SharedSQLiteStatement updateCommentCachedStatement;


    /**
     * Deletes every row with a given id, whatever its type or tab; used by countByTabId.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Deletes every row with a given author_id; used by countByType.
     */
    public final SharedSQLiteStatement deleteByAuthorStatement;


    /**
     * Only creates the adapter and statement objects. The SQL text from each createQuery() is
     * compiled when that statement is first acquired, not here.
     */
    public OnePageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<OnePageModel>(database) {
            @Override
            public String createQuery() {
                // The column list and the 24 placeholders are matched by position. bind() below
                // must fill index n with the value for the n-th column named here, so adding or
                // moving a column means changing both in step, and the update adapter's SET list
                // as well.
                return "INSERT OR REPLACE INTO `one_page_1`(`favorited`," +
                        "`id`,`author_id`,`favorite_count`,`text`,`close_status`," +
                        "`scheme`,`share_url`,`via`,`comment_count`,`type`," +
                        "`author`,`authors`,`channels`,`entities`,`quoted_status`," +
                        "`exposed_match`,`extend`,`timestamp`,`sort_timestamp`," +
                        "`updated_timestamp`,`tab_id`,`comment_cached_timestamp`,`label`" +
                        ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OnePageModel value) {
                // SQLite has no boolean type, so favorited is stored as 1 or 0. readModel turns
                // any non-zero value back into true.
                final int _tmp = value.favorited ? 1 : 0;
                statement.bindLong(1, _tmp);
                // id, author_id and the counts are primitives, so these positions are never NULL
                // in the stored row.
                statement.bindLong(2, value.id);
                statement.bindLong(3, value.author_id);
                statement.bindLong(4, value.favorite_count);
                // Each nullable string is checked first, because a null value is bound with
                // bindNull and not with bindString.
                if (value.text == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.text);
                }
                if (value.close_status == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.close_status);
                }
                if (value.scheme == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.scheme);
                }
                if (value.share_url == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.share_url);
                }
                if (value.via == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.via);
                }
                statement.bindLong(10, value.comment_count);
                if (value.type == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.type);
                }
                // Nested objects are stored as text made by the shared converter. If the converter
                // returns null, the column gets NULL, and on read that NULL is passed back to the
                // matching stringTo method.
                final String _tmp_1 = converters.authorToString(value.author);
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_1);
                }
                final String _tmp_2 = converters.authorsToString(value.authors);
                if (_tmp_2 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_2);
                }
                final String _tmp_3 = converters.channelsToString(value.channels);
                if (_tmp_3 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_3);
                }
                final String _tmp_4 = converters.entitiesToString(value.entities);
                if (_tmp_4 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_4);
                }
                final String _tmp_5 = converters.quotedStatusToString(value.quoted_status);
                if (_tmp_5 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_5);
                }
                final String _tmp_6 = converters.exposedMatchToString(value.exposed_match);
                if (_tmp_6 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_6);
                }
                final String _tmp_7 = converters.extendToString(value.extend);
                if (_tmp_7 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_7);
                }
                // Positions 19 to 23 hold the three timestamps, tab_id and
                // comment_cached_timestamp, in the same order as the column list.
                statement.bindLong(19, value.timestamp);
                statement.bindLong(20, value.sort_timestamp);
                statement.bindLong(21, value.updated_timestamp);
                statement.bindLong(22, value.tab_id);
                statement.bindLong(23, value.comment_cached_timestamp);
                // label comes last, at position 24, which matches the last column name and the
                // last placeholder.
                final String _tmp_8 = converters.labelToString(value.label);
                if (_tmp_8 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmp_8);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<OnePageModel>(database) {
            @Override
            public String createQuery() {
                // A model whose type is null matches no row here, because type = NULL is never
                // true in SQL.
                return "DELETE FROM `one_page_1` WHERE `tab_id` = ? AND `id` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OnePageModel value) {
                statement.bindLong(1, value.tab_id);
                statement.bindLong(2, value.id);
                if (value.type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.type);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<OnePageModel>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, if the new values break a constraint, SQLite undoes this
                // statement and an exception reaches update(), whose transaction then rolls back.
                return "UPDATE OR ABORT `one_page_1` SET `favorited` = ?,`id` = ?,`author_id` = ?," +
                        "`favorite_count` = ?," +
                        "`text` = ?," +
                        "`close_status` = ?," +
                        "`scheme` = ?," +
                        "`share_url` = ?," +
                        "`via` = ?," +
                        "`comment_count` = ?," +
                        "`type` = ?," +
                        "`author` = ?," +
                        "`authors` = ?," +
                        "`channels` = ?," +
                        "`entities` = ?," +
                        "`quoted_status` = ?," +
                        "`exposed_match` = ?," +
                        "`extend` = ?," +
                        "`timestamp` = ?," +
                        "`sort_timestamp` = ?," +
                        "`updated_timestamp` = ?," +
                        "`tab_id` = ?," +
                        "`comment_cached_timestamp` = ?," +
                        "`label` = ? WHERE `tab_id` = ? AND `id` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, OnePageModel value) {
                // Positions 1 to 24 repeat the insert binding exactly and supply the new column
                // values.
                final int _tmp = value.favorited ? 1 : 0;
                statement.bindLong(1, _tmp);
                statement.bindLong(2, value.id);
                statement.bindLong(3, value.author_id);
                statement.bindLong(4, value.favorite_count);
                if (value.text == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.text);
                }
                if (value.close_status == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.close_status);
                }
                if (value.scheme == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.scheme);
                }
                if (value.share_url == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.share_url);
                }
                if (value.via == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.via);
                }
                statement.bindLong(10, value.comment_count);
                if (value.type == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.type);
                }
                final String _tmp_1 = converters.authorToString(value.author);
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_1);
                }
                final String _tmp_2 = converters.authorsToString(value.authors);
                if (_tmp_2 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp_2);
                }
                final String _tmp_3 = converters.channelsToString(value.channels);
                if (_tmp_3 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_3);
                }
                final String _tmp_4 = converters.entitiesToString(value.entities);
                if (_tmp_4 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_4);
                }
                final String _tmp_5 = converters.quotedStatusToString(value.quoted_status);
                if (_tmp_5 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_5);
                }
                final String _tmp_6 = converters.exposedMatchToString(value.exposed_match);
                if (_tmp_6 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_6);
                }
                final String _tmp_7 = converters.extendToString(value.extend);
                if (_tmp_7 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmp_7);
                }
                statement.bindLong(19, value.timestamp);
                statement.bindLong(20, value.sort_timestamp);
                statement.bindLong(21, value.updated_timestamp);
                statement.bindLong(22, value.tab_id);
                statement.bindLong(23, value.comment_cached_timestamp);
                final String _tmp_8 = converters.labelToString(value.label);
                if (_tmp_8 == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, _tmp_8);
                }

                // Positions 25 to 27 fill the WHERE clause from the same model. Because the SET
                // part writes those same three values back, the matched row keeps its key. For
                // example, a model with tab_id 3, id 42 and type "post" rewrites only the row (3,
                // 42, "post").
                statement.bindLong(25, value.tab_id);
                statement.bindLong(26, value.id);
                if (value.type == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.type);
                }
            }
        };
        this.updateAuthorStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no tab_id in the match, so a row with this id and type is updated in
                // every tab that stores it. The same holds for the other id-and-type statements
                // below.
                final String query = "UPDATE one_page_1 SET author = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateAuthorsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE one_page_1 SET authors = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateFavoriteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder order is count, flag, id, type. updateFlagByKey binds in exactly
                // that order.
                final String query = "UPDATE one_page_1 SET favorite_count = ? , favorited = ? where id = ? and type = ? ";
                return query;
            }
        };

        this.updateCommentCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE one_page_1 SET comment_count = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateEntitiesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "UPDATE one_page_1 SET entities = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateFavoritedCountStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Placeholder order is comment_count, favorited, favorite_count, id, type. A
                // caller binding in another order would write the values into the wrong columns.
                final String query = "UPDATE one_page_1 SET comment_count = ? , favorited = ?, favorite_count = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateCountsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The three new values come first, then id and type, giving five placeholders in
                // all.
                final String query = "UPDATE one_page_1 SET comment_count = ?, favorite_count = ?, updated_timestamp =? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateCommentCachedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Only id is matched, so the timestamp is written to every row with that id,
                // whatever its type or tab.
                final String query = "UPDATE one_page_1 SET comment_cached_timestamp = ? where id = ? ";
                return query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes all rows sharing the id, for example one per type or tab.
                final String query = "Delete from one_page_1 where id = ?";
                return query;
            }
        };
        this.deleteByAuthorStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row whose author_id matches, across all tabs and types.
                final String query = "Delete from one_page_1 where author_id = ?";
                return query;
            }
        };
    }

    /**
     * All models go through one call. setTransactionSuccessful() is reached only if no insert throws, and endTransaction() runs on
     * every path. A conflicting row is replaced, as set by INSERT OR REPLACE.
     */
    @Override
    public void insertAll(List<OnePageModel> modelList) {
        database.beginTransaction();
        try {
            // The adapter acquires its compiled statement once and then binds and executes it for
            // each element. An empty list inserts nothing, and the transaction still commits.
            insertAdapter.insert(modelList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes time into comment_cached_timestamp for every row whose id equals the first argument;
     * tab and type play no part in the match. The statement is acquired before the transaction
     * opens and released in finally after it ends, so it goes back to the shared statement even
     * when execution throws.
     */
    @Override
    public void updateTimeByTabId(int id, long time) {
        final SupportSQLiteStatement stmt = updateCommentCachedStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            stmt.bindLong(_argIndex, time);
            _argIndex = 2;
            stmt.bindLong(_argIndex, id);
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateCommentCachedStatement.release(stmt);
        }
    }

    /**
     * The IN list is sized from ids at call time, so each call compiles a fresh statement instead
     * of using a shared one. For example, ids [4, 9, 12] produce "Delete from one_page_1 where id
     * in ( ?,?,? )" with 4, 9 and 12 bound at positions 1 to 3.
     */
    @Override
    public void deleteByIds(List<Integer> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("Delete from one_page_1 where id in ( ");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(" )");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer id : ids) {
            // A null element is bound as NULL. id IN (NULL) is never true, so that element deletes
            // nothing.
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, id);
            }
            _argIndex++;
        }
        // Binding happens outside the transaction; only the execution runs inside it.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns every row whose author_id equals the argument, across all tabs and types. The query
     * has no ORDER BY, so the order is whatever SQLite returns.
     */
    @Override
    public List<OnePageModel> loadByTabId(int tabId) {
        final String _sql = "SELECT * FROM one_page_1 where author_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tabId);
        final Cursor _cursor = database.query(_statement);
        try {
            // getCount() sizes the list up front. The finally block closes the cursor and returns
            // the pooled query even if readModel throws.
            final List<OnePageModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OnePageModel _item = readModel(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the delete-by-id statement with the argument as id and returns the number of rows
     * removed, as reported by executeUpdateDelete. For example, it returns 2 when that id is
     * stored under two types and 0 when no row has it.
     */
    @Override
    public int countByTabId(int tabId) {
        SupportSQLiteStatement stmt = deleteByIdStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            stmt.bindLong(_argIndex, tabId);
            int ret = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return ret;
        } finally {
            database.endTransaction();
            deleteByIdStatement.release(stmt);
        }
    }

    /**
     * Runs the delete-by-author_id statement with the argument and returns how many rows were
     * removed. The transaction commits only if execution succeeds.
     */
    @Override
    public int countByType(int type) {
        SupportSQLiteStatement stmt = deleteByAuthorStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            stmt.bindLong(_argIndex, type);
            int ret = stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return ret;
        } finally {
            database.endTransaction();
            deleteByAuthorStatement.release(stmt);
        }
    }

    /**
     * Returns all rows whose type equals key, in no stated order. A null key is bound as NULL and,
     * since type = NULL is never true, gives an empty list.
     */
    @Override
    public List<OnePageModel> loadByKey(String key) {
        final String _sql = "SELECT * FROM one_page_1 where type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (key == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, key);
        }

        final Cursor _cursor = database.query(_statement);
        try {
            final List<OnePageModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OnePageModel _item = readModel(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Arguments are bound once here, so every recomputation reuses the same cid and limit. Rows of
     * tab cid come newest first by sort_timestamp; for example, limit 20 yields at most the 20
     * newest.
     */
    @Override
    public LiveData<List<OnePageModel>> loadLiveByTabIdAndType(int cid, int limit) {
        final String _sql = "SELECT * FROM one_page_1 where tab_id = ? order by sort_timestamp desc limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, cid);
        _statement.bindLong(2, limit);

        // Runs on Room's query executor, so compute() stays off the main thread. The returned
        // LiveData starts computing once it has an active observer.
        return new ComputableLiveData<List<OnePageModel>>(database.getQueryExecutor()) {
            // Kept as a field because the invalidation tracker holds observers only weakly. This
            // reference keeps the observer reachable for as long as this object is.
            public InvalidationTracker.Observer observer;

            // The statement is kept for every run of compute() and released only here, when this object
            // is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<OnePageModel> compute() {
                // The observer is built and registered only on the first run of compute(). Later runs
                // reuse it, so registrations do not pile up. It is tied to table one_page_1 as a
                // whole, not to this tab.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("one_page_1") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Marks the data stale, so compute() runs again and the LiveData gets
                            // a fresh list.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }

                // The cursor is closed after each run, but _statement stays bound because the next
                // run needs it.
                final Cursor _cursor = database.query(_statement);
                List<OnePageModel> _result;
                try {
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OnePageModel _item = readModel( _cursor);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }
        }.getLiveData();
    }

    /**
     * Runs the same query as loadLiveByTabIdAndType once and returns a plain list; the pooled
     * query is released in finally right away.
     */
    @Override
    public List<OnePageModel> loadByTabIdAndType(int cid, int limit) {
        final String _sql = "SELECT * FROM one_page_1 where tab_id = ? order by sort_timestamp desc limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, cid);
        _statement.bindLong(2, limit);
        final Cursor _cursor = database.query(_statement);
        try {
            final List<OnePageModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OnePageModel _item = readModel( _cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A paging query: it returns up to limit rows of tab cid that are strictly older than time,
     * newest first. For example, if the last page ended at sort_timestamp 1000, passing 1000
     * returns the next older rows. Rows whose timestamp equals 1000 are left out, so two rows
     * sharing that boundary value would be skipped.
     */
    @Override
    public List<OnePageModel> loadByTabIdSince(int cid, long time, int limit) {
        final String _sql = "SELECT * FROM one_page_1 where sort_timestamp < ? and tab_id = ? order by sort_timestamp desc limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, time);
        _statement.bindLong(2, cid);
        _statement.bindLong(3, limit);
        final Cursor _cursor = database.query(_statement);
        try {
            final List<OnePageModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OnePageModel _item = readModel( _cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A live form of loadByTabIdSince. time, cid and limit are fixed at call time, so a
     * recomputation returns only rows inside that same window, and newer rows never appear in it.
     */
    @Override
    public LiveData<List<OnePageModel>> loadLiveByTabIdSince(int cid, long time, int limit) {
        final String _sql = "SELECT * FROM one_page_1 where sort_timestamp < ? and tab_id = ? order by sort_timestamp desc limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        _statement.bindLong(1, time);
        _statement.bindLong(2, cid);
        _statement.bindLong(3, limit);

        return new ComputableLiveData<List<OnePageModel>>(database.getQueryExecutor()) {
            public InvalidationTracker.Observer observer;

            @Override
            public void finalize() {
                // The bound query must outlive every compute() call, so it is returned to the pool
                // only here.
                _statement.release();
            }

            @Override
            public List<OnePageModel> compute() {
                // As in loadLiveByTabIdAndType, the observer is created and registered once. The
                // field holds the strong reference the weak registration needs.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("one_page_1") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }

                // The cursor is closed in finally on every run, even if readModel throws partway
                // through.
                final Cursor _cursor = database.query(_statement);
                List<OnePageModel> _result;
                try {
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OnePageModel _item = readModel( _cursor);
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                }
                return _result;
            }
        }.getLiveData();
    }

    /**
     * Matches type and id in any tab, so the list can hold one row per tab for the same item.
     */
    @Override
    public List<OnePageModel> loadByKeyAndType(String type, int refid) {
        final String _sql = "SELECT * FROM one_page_1 where type = ? and id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        _statement.bindLong(2, refid);

        final Cursor _cursor = database.query(_statement);
        try {
            final List<OnePageModel> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final OnePageModel _item = readModel(_cursor);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * status is bound to tab_id and refid to id, following the placeholder order type, id, tab_id.
     * Only the first matching row is read, and null is returned when none matches, so callers must
     * check for null.
     */
    @Override
    public OnePageModel loadByKeyAndTypeAndStatus(String type, int status, int refid) {
        final String _sql = "SELECT * FROM one_page_1 where type = ? and id = ? and tab_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, type);
        }
        _statement.bindLong(2, refid);
        _statement.bindLong(3, status);

        final Cursor _cursor = database.query(_statement);
        try {
            if (_cursor.moveToFirst()) {
                return readModel(_cursor);
            }
            return null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * handle() binds the model and runs the update once. Its changed-row count is dropped, so a
     * model that matches no row changes nothing and raises no error.
     */
    @Override
    public void update(OnePageModel model) {
        database.beginTransaction();
        try {
            updateAdapter.handle(model);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes by the model's tab_id, id and type only; the other fields of the model play no part.
     */
    @Override
    public void delete(OnePageModel model) {
        database.beginTransaction();
        try {
            deleteAdapter.handle(model);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes the given string unchanged into the author column of every row with this id and type.
     * It does not pass through the converter, so it must already be in the form stringToAuthor
     * reads, or later reads of those rows get whatever the converter makes of it.
     */
    @Override
    public void updateNameByKey(String type, int id, String authors) {
        final SupportSQLiteStatement stmt = updateAuthorStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            if (authors == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, authors);
            }
            _argIndex = 2;
            stmt.bindLong(_argIndex, id);
            _argIndex = 3;
            if (type == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, type);
            }

            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateAuthorStatement.release(stmt);
        }
    }

    /**
     * Writes status into comment_count for every row with this id and type, in any tab.
     */
    @Override
    public void updateStatusByKey(String type, int id, int status) {
        final SupportSQLiteStatement stmt = updateCommentCountStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            stmt.bindLong(_argIndex, status);
            _argIndex = 2;
            stmt.bindLong(_argIndex, id);
            _argIndex = 3;
            if (type == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, type);
            }

            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateCommentCountStatement.release(stmt);
        }
    }

    /**
     * Column indexes are looked up by name for each row, so the method works with any cursor that
     * holds a subset of the columns. A missing column gives -1, and that field keeps whatever new
     * OnePageModel() sets. It reads only the row the cursor is on and never moves the cursor.
     */
    public final OnePageModel readModel( Cursor _cursor) {
        final int _cursorIndexOfFavorited = _cursor.getColumnIndex("favorited");
        final int _cursorIndexOfId = _cursor.getColumnIndex("id");
        final int _cursorIndexOfAuthorId = _cursor.getColumnIndex("author_id");
        final int _cursorIndexOfFavoriteCount = _cursor.getColumnIndex("favorite_count");
        final int _cursorIndexOfText = _cursor.getColumnIndex("text");
        final int _cursorIndexOfCloseStatus = _cursor.getColumnIndex("close_status");
        final int _cursorIndexOfScheme = _cursor.getColumnIndex("scheme");
        final int _cursorIndexOfShareUrl = _cursor.getColumnIndex("share_url");
        final int _cursorIndexOfVia = _cursor.getColumnIndex("via");
        final int _cursorIndexOfCommentCount = _cursor.getColumnIndex("comment_count");
        final int _cursorIndexOfType = _cursor.getColumnIndex("type");
        final int _cursorIndexOfAuthor = _cursor.getColumnIndex("author");
        final int _cursorIndexOfAuthors = _cursor.getColumnIndex("authors");
        final int _cursorIndexOfChannels = _cursor.getColumnIndex("channels");
        final int _cursorIndexOfEntities = _cursor.getColumnIndex("entities");
        final int _cursorIndexOfQuotedStatus = _cursor.getColumnIndex("quoted_status");
        final int _cursorIndexOfExposedMatch = _cursor.getColumnIndex("exposed_match");
        final int _cursorIndexOfExtend = _cursor.getColumnIndex("extend");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndex("timestamp");
        final int _cursorIndexOfSortTimestamp = _cursor.getColumnIndex("sort_timestamp");
        final int _cursorIndexOfUpdatedTimestamp = _cursor.getColumnIndex("updated_timestamp");
        final int _cursorIndexOfTabId = _cursor.getColumnIndex("tab_id");
        final int _cursorIndexOfCommentCachedTimestamp = _cursor.getColumnIndex("comment_cached_timestamp");
        final int _cursorIndexOfLabel = _cursor.getColumnIndex("label");

        final OnePageModel _item = new OnePageModel();
        // Any non-zero stored value reads as true, which matches the 1 or 0 written by the
        // adapters.
        if (_cursorIndexOfFavorited != -1) {
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfFavorited);
            _item.favorited = _tmp_8 != 0;
        }

        if (_cursorIndexOfId != -1) {
            _item.id = _cursor.getInt(_cursorIndexOfId);
        }
        if (_cursorIndexOfAuthorId != -1) {
            _item.author_id = _cursor.getInt(_cursorIndexOfAuthorId);
        }
        if (_cursorIndexOfFavoriteCount != -1) {
            _item.favorite_count = _cursor.getInt(_cursorIndexOfFavoriteCount);
        }
        if (_cursorIndexOfText != -1) {
            // getString returns null for a NULL column, so a null string written by the adapters
            // reads back as null.
            _item.text = _cursor.getString(_cursorIndexOfText);
        }
        if (_cursorIndexOfCloseStatus != -1) {
            _item.close_status = _cursor.getString(_cursorIndexOfCloseStatus);
        }
        if (_cursorIndexOfScheme != -1) {
            _item.scheme = _cursor.getString(_cursorIndexOfScheme);
        }
        if (_cursorIndexOfShareUrl != -1) {
            _item.share_url = _cursor.getString(_cursorIndexOfShareUrl);
        }
        if (_cursorIndexOfVia != -1) {
            _item.via = _cursor.getString(_cursorIndexOfVia);
        }
        if (_cursorIndexOfCommentCount != -1) {
            _item.comment_count = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        if (_cursorIndexOfType != -1) {
            _item.type = _cursor.getString(_cursorIndexOfType);
        }

        if (_cursorIndexOfAuthor != -1) {
            // The raw text is passed to the converter, even when it is null; the converter decides
            // what a null becomes.
            String tmpJsonValue = _cursor.getString(_cursorIndexOfAuthor);
            _item.author = converters.stringToAuthor(tmpJsonValue);
        }

        if (_cursorIndexOfAuthors != -1) {
            String tmpJsonValue = _cursor.getString(_cursorIndexOfAuthors);
            _item.authors = converters.stringToAuthors(tmpJsonValue);
        }

        if (_cursorIndexOfChannels != -1) {
            String tmpJsonValue = _cursor.getString(_cursorIndexOfChannels);
            _item.channels = converters.stringToChannels(tmpJsonValue);
        }

        if (_cursorIndexOfEntities != -1) {
            String tmpJsonValue = _cursor.getString(_cursorIndexOfEntities);
            _item.entities = converters.stringToEntities(tmpJsonValue);
        }

        if (_cursorIndexOfQuotedStatus != -1) {
            String tmpJsonValue = _cursor.getString(_cursorIndexOfQuotedStatus);
            _item.quoted_status = converters.stringToQuotedStatus(tmpJsonValue);
        }

        if (_cursorIndexOfExposedMatch != -1) {
            String tmpJsonValue = _cursor.getString(_cursorIndexOfExposedMatch);
            _item.exposed_match = converters.stringToExposedMatch(tmpJsonValue);
        }

        if (_cursorIndexOfExtend != -1) {
            String tmpJsonValue = _cursor.getString(_cursorIndexOfExtend);
            _item.extend = converters.stringToExtend(tmpJsonValue);
        }
        if (_cursorIndexOfTimestamp != -1) {
            // Timestamps are read with getLong, matching how the adapters bind them.
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        if (_cursorIndexOfSortTimestamp != -1) {
            _item.sort_timestamp = _cursor.getLong(_cursorIndexOfSortTimestamp);
        }
        if (_cursorIndexOfUpdatedTimestamp != -1) {
            _item.updated_timestamp = _cursor.getLong(_cursorIndexOfUpdatedTimestamp);
        }
        if (_cursorIndexOfTabId != -1) {
            _item.tab_id = _cursor.getInt(_cursorIndexOfTabId);
        }
        if (_cursorIndexOfCommentCachedTimestamp != -1) {
            _item.comment_cached_timestamp = _cursor.getLong(_cursorIndexOfCommentCachedTimestamp);
        }
        if (_cursorIndexOfLabel != -1) {
            String tmpJsonValue = _cursor.getString(_cursorIndexOfLabel);
            _item.label = converters.stringToLabel(tmpJsonValue);
        }
        return _item;
    }

    /**
     * Writes content unchanged into the authors column for rows with this id and type. It skips
     * the converter, so the text must already be in the form stringToAuthors reads.
     */
    @Override
    public void updateContentByKey(String type, int id, String content) {
        final SupportSQLiteStatement stmt = updateAuthorsStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            if (content == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, content);
            }
            _argIndex = 2;
            stmt.bindLong(_argIndex, id);
            _argIndex = 3;
            if (type == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, type);
            }

            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateAuthorsStatement.release(stmt);
        }
    }

    /**
     * Sets favorite_count to count and favorited to 1 or 0 for every row with this id and type.
     * For example, count 7 and true store favorite_count 7 and favorited 1.
     */
    @Override
    public void updateFlagByKey(String type, int id, int count, boolean favorited) {
        final SupportSQLiteStatement stmt = updateFavoriteStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            stmt.bindLong(_argIndex, count);
            _argIndex = 2;
            final int _tmp;
            _tmp = favorited ? 1 : 0;
            stmt.bindLong(_argIndex, _tmp);
            _argIndex = 3;
            stmt.bindLong(_argIndex, id);
            _argIndex = 4;
            if (type == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, type);
            }

            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateFavoriteStatement.release(stmt);
        }
    }

    /**
     * Writes title unchanged into the entities column for rows with this id and type. readModel
     * later passes that text to stringToEntities.
     */
    @Override
    public void updateTitleByKey(String type, int id, String title) {
        final SupportSQLiteStatement stmt = updateEntitiesStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            if (title == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, title);
            }
            _argIndex = 2;
            stmt.bindLong(_argIndex, id);
            _argIndex = 3;
            if (type == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, type);
            }

            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateEntitiesStatement.release(stmt);
        }
    }

    /**
     * Writes status into comment_count, the flag into favorited and favorite_count into
     * favorite_count. For example, status 5, favorite_count 12 and true store comment_count 5,
     * favorited 1 and favorite_count 12 in every tab holding this id and type.
     */
    @Override
    public void updateFlagsByKey(String type, int id, int status, int favorite_count, boolean favorited) {
        final SupportSQLiteStatement stmt = updateFavoritedCountStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            stmt.bindLong(_argIndex, status);
            _argIndex = 2;
            final int _tmp;
            _tmp = favorited ? 1 : 0;
            stmt.bindLong(_argIndex, _tmp);
            _argIndex = 3;
            stmt.bindLong(_argIndex, favorite_count);
            _argIndex = 4;
            stmt.bindLong(_argIndex, id);
            _argIndex = 5;
            if (type == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, type);
            }


            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateFavoritedCountStatement.release(stmt);
        }
    }

    /**
     * Updates both counts and updated_timestamp in one statement, so readers never see the counts
     * changed without the timestamp. The row is matched on id and type only.
     */
    @Override
    public void updateTimeByKey(String type, int id, int commentCount, int favoriteCount, long updatedTime) {
        final SupportSQLiteStatement stmt = updateCountsStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            stmt.bindLong(_argIndex, commentCount);
            _argIndex = 2;
            stmt.bindLong(_argIndex, favoriteCount);
            _argIndex = 3;
            stmt.bindLong(_argIndex, updatedTime);
            _argIndex = 4;
            stmt.bindLong(_argIndex, id);
            _argIndex = 5;
            if (type == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, type);
            }

            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateCountsStatement.release(stmt);
        }
    }
}
