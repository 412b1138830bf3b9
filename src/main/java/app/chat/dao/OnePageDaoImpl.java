package app.chat.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.db.converters.JsonConverter;

import com.alnodor.news.core.model.OnePageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This is Room data access for table one_page_1. The delete and full-update statements key rows by
 * tab_id, id and type together. Several single-column updates match on id and type alone, so they
 * reach the item in every tab.
 */
public final class OnePageDaoImpl implements OnePageDao {

    /**
     * One converter instance serves both directions. Each JSON column written through an
     * xxxToString method is read back by the matching stringToXxx in readModel, so each pair must
     * stay in step.
     */
    public final JsonConverter converters = new JsonConverter();

    public final RoomDatabase database;

    public final h3.b_2<OnePageModel> insertAdapter;

    public final h3.a_2<OnePageModel> deleteAdapter;

    public final h3.a_2<OnePageModel> updateAdapter;

    public final h3.h_2 updateAuthorStatement;

    public final h3.h_2 updateAuthorsStatement;

    public final h3.h_2 updateFavoriteStatement;

    public final h3.h_2 updateCommentCountStatement;

    public final h3.h_2 updateEntitiesStatement;

    public final h3.h_2 updateFavoritedCountStatement;

    public final h3.h_2 updateCountsStatement;

    public final h3.h_2 updateCommentCachedStatement;


    public final h3.h_2 deleteByIdStatement;

    public final h3.h_2 deleteByAuthorStatement;


    public OnePageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new h3.b_2<OnePageModel>(database) {
            @Override
            public String d() {
                // With INSERT OR REPLACE, a row that conflicts with an existing one replaces it
                // whole rather than merging, so every stored column takes the new model's value.
                // The 24 placeholders follow the column list in order.
                return "INSERT OR REPLACE INTO `one_page_1`(`favorited`," +
                        "`id`,`author_id`,`favorite_count`,`text`,`close_status`," +
                        "`scheme`,`share_url`,`via`,`comment_count`,`type`," +
                        "`author`,`authors`,`channels`,`entities`,`quoted_status`," +
                        "`exposed_match`,`extend`,`timestamp`,`sort_timestamp`," +
                        "`updated_timestamp`,`tab_id`,`comment_cached_timestamp`,`label`" +
                        ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Indices 1 to 24 follow the column list above. Moving a column in one place but not
            // the other writes values into the wrong columns.
            @Override
            public void g(l3.f_2 statement, OnePageModel value) {
                // Booleans are stored as 1 or 0.
                final int _tmp = value.favorited ? 1 : 0;
                statement.o(1, _tmp);
                statement.o(2, value.id);
                statement.o(3, value.author_id);
                statement.o(4, value.favorite_count);
                // A null string is stored as SQL NULL, not as an empty string.
                if (value.text == null) {
                    statement.r(5);
                } else {
                    statement.b(5, value.text);
                }
                if (value.close_status == null) {
                    statement.r(6);
                } else {
                    statement.b(6, value.close_status);
                }
                if (value.scheme == null) {
                    statement.r(7);
                } else {
                    statement.b(7, value.scheme);
                }
                if (value.share_url == null) {
                    statement.r(8);
                } else {
                    statement.b(8, value.share_url);
                }
                if (value.via == null) {
                    statement.r(9);
                } else {
                    statement.b(9, value.via);
                }
                statement.o(10, value.comment_count);
                if (value.type == null) {
                    statement.r(11);
                } else {
                    statement.b(11, value.type);
                }
                // A null result from the converter is stored as SQL NULL.
                final String _tmp_1 = converters.authorToString(value.author);
                if (_tmp_1 == null) {
                    statement.r(12);
                } else {
                    statement.b(12, _tmp_1);
                }
                final String _tmp_2 = converters.authorsToString(value.authors);
                if (_tmp_2 == null) {
                    statement.r(13);
                } else {
                    statement.b(13, _tmp_2);
                }
                final String _tmp_3 = converters.channelsToString(value.channels);
                if (_tmp_3 == null) {
                    statement.r(14);
                } else {
                    statement.b(14, _tmp_3);
                }
                final String _tmp_4 = converters.entitiesToString(value.entities);
                if (_tmp_4 == null) {
                    statement.r(15);
                } else {
                    statement.b(15, _tmp_4);
                }
                final String _tmp_5 = converters.quotedStatusToString(value.quoted_status);
                if (_tmp_5 == null) {
                    statement.r(16);
                } else {
                    statement.b(16, _tmp_5);
                }
                final String _tmp_6 = converters.exposedMatchToString(value.exposed_match);
                if (_tmp_6 == null) {
                    statement.r(17);
                } else {
                    statement.b(17, _tmp_6);
                }
                final String _tmp_7 = converters.extendToString(value.extend);
                if (_tmp_7 == null) {
                    statement.r(18);
                } else {
                    statement.b(18, _tmp_7);
                }
                statement.o(19, value.timestamp);
                statement.o(20, value.sort_timestamp);
                statement.o(21, value.updated_timestamp);
                statement.o(22, value.tab_id);
                statement.o(23, value.comment_cached_timestamp);
                final String _tmp_8 = converters.labelToString(value.label);
                if (_tmp_8 == null) {
                    statement.r(24);
                } else {
                    statement.b(24, _tmp_8);
                }
            }
        };
        this.deleteAdapter = new h3.a_2<OnePageModel>(database) {
            @Override
            public String d() {
                // All three key values come from the model passed in, so only a row matching all
                // of them is removed. If type is null, type = NULL is never true in SQL, and
                // nothing is deleted.
                return "DELETE FROM `one_page_1` WHERE `tab_id` = ? AND `id` = ? AND `type` = ?";
            }

            @Override
            public void g(l3.f_2 statement, OnePageModel value) {
                statement.o(1, value.tab_id);
                statement.o(2, value.id);
                if (value.type == null) {
                    statement.r(3);
                } else {
                    statement.b(3, value.type);
                }
            }
        };
        this.updateAdapter = new h3.a_2<OnePageModel>(database) {
            @Override
            public String d() {
                // Under UPDATE OR ABORT, a constraint conflict stops this statement instead of
                // replacing another row. The 24 SET values are followed by the three WHERE keys,
                // 27 placeholders in all.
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

            // Indices 1 to 24 mirror the insert binding; 25 to 27 are the WHERE keys.
            @Override
            public void g(l3.f_2 statement, OnePageModel value) {
                final int _tmp = value.favorited ? 1 : 0;
                statement.o(1, _tmp);
                statement.o(2, value.id);
                statement.o(3, value.author_id);
                statement.o(4, value.favorite_count);
                if (value.text == null) {
                    statement.r(5);
                } else {
                    statement.b(5, value.text);
                }
                if (value.close_status == null) {
                    statement.r(6);
                } else {
                    statement.b(6, value.close_status);
                }
                if (value.scheme == null) {
                    statement.r(7);
                } else {
                    statement.b(7, value.scheme);
                }
                if (value.share_url == null) {
                    statement.r(8);
                } else {
                    statement.b(8, value.share_url);
                }
                if (value.via == null) {
                    statement.r(9);
                } else {
                    statement.b(9, value.via);
                }
                statement.o(10, value.comment_count);
                if (value.type == null) {
                    statement.r(11);
                } else {
                    statement.b(11, value.type);
                }
                final String _tmp_1 = converters.authorToString(value.author);
                if (_tmp_1 == null) {
                    statement.r(12);
                } else {
                    statement.b(12, _tmp_1);
                }
                final String _tmp_2 = converters.authorsToString(value.authors);
                if (_tmp_2 == null) {
                    statement.r(13);
                } else {
                    statement.b(13, _tmp_2);
                }
                final String _tmp_3 = converters.channelsToString(value.channels);
                if (_tmp_3 == null) {
                    statement.r(14);
                } else {
                    statement.b(14, _tmp_3);
                }
                final String _tmp_4 = converters.entitiesToString(value.entities);
                if (_tmp_4 == null) {
                    statement.r(15);
                } else {
                    statement.b(15, _tmp_4);
                }
                final String _tmp_5 = converters.quotedStatusToString(value.quoted_status);
                if (_tmp_5 == null) {
                    statement.r(16);
                } else {
                    statement.b(16, _tmp_5);
                }
                final String _tmp_6 = converters.exposedMatchToString(value.exposed_match);
                if (_tmp_6 == null) {
                    statement.r(17);
                } else {
                    statement.b(17, _tmp_6);
                }
                final String _tmp_7 = converters.extendToString(value.extend);
                if (_tmp_7 == null) {
                    statement.r(18);
                } else {
                    statement.b(18, _tmp_7);
                }
                statement.o(19, value.timestamp);
                statement.o(20, value.sort_timestamp);
                statement.o(21, value.updated_timestamp);
                statement.o(22, value.tab_id);
                statement.o(23, value.comment_cached_timestamp);
                final String _tmp_8 = converters.labelToString(value.label);
                if (_tmp_8 == null) {
                    statement.r(24);
                } else {
                    statement.b(24, _tmp_8);
                }

                // The WHERE keys come from the same model as the SET values. So a row cannot be
                // re-keyed through this path: after tab_id, id or type is changed on the model,
                // the WHERE looks for the new key and leaves the old row untouched.
                statement.o(25, value.tab_id);
                statement.o(26, value.id);
                if (value.type == null) {
                    statement.r(27);
                } else {
                    statement.b(27, value.type);
                }
            }
        };
        this.updateAuthorStatement = new h3.h_2(database) {
            @Override
            public String d() {
                // The match is on id and type only, so the same item is changed in every tab that
                // holds it. A null type matches no row.
                final String query = "UPDATE one_page_1 SET author = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateAuthorsStatement = new h3.h_2(database) {
            @Override
            public String d() {
                final String query = "UPDATE one_page_1 SET authors = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateFavoriteStatement = new h3.h_2(database) {
            @Override
            public String d() {
                // The parameter order is favorite_count, favorited, id, type, and updateFlagByKey
                // binds in that order.
                final String query = "UPDATE one_page_1 SET favorite_count = ? , favorited = ? where id = ? and type = ? ";
                return query;
            }
        };

        this.updateCommentCountStatement = new h3.h_2(database) {
            @Override
            public String d() {
                final String query = "UPDATE one_page_1 SET comment_count = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateEntitiesStatement = new h3.h_2(database) {
            @Override
            public String d() {
                final String query = "UPDATE one_page_1 SET entities = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateFavoritedCountStatement = new h3.h_2(database) {
            @Override
            public String d() {
                // The parameter order is comment_count, favorited, favorite_count, id, type, and
                // updateFlagsByKey follows it.
                final String query = "UPDATE one_page_1 SET comment_count = ? , favorited = ?, favorite_count = ? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateCountsStatement = new h3.h_2(database) {
            @Override
            public String d() {
                // The parameter order is comment_count, favorite_count, updated_timestamp, id,
                // type.
                final String query = "UPDATE one_page_1 SET comment_count = ?, favorite_count = ?, updated_timestamp =? where id = ? and type = ? ";
                return query;
            }
        };
        this.updateCommentCachedStatement = new h3.h_2(database) {
            @Override
            public String d() {
                // The match is on id alone, so every row with that id is changed, whatever its
                // type or tab.
                final String query = "UPDATE one_page_1 SET comment_cached_timestamp = ? where id = ? ";
                return query;
            }
        };
        this.deleteByIdStatement = new h3.h_2(database) {
            @Override
            public String d() {
                // This removes every row with that id across all tabs and types.
                final String query = "Delete from one_page_1 where id = ?";
                return query;
            }
        };
        this.deleteByAuthorStatement = new h3.h_2(database) {
            @Override
            public String d() {
                // This removes every row with the given author_id, across all tabs.
                final String query = "Delete from one_page_1 where author_id = ?";
                return query;
            }
        };
    }

    /**
     * All models go through one call. t() is reached only if no insert throws, and g() runs on
     * every path. A conflicting row is replaced, as set by INSERT OR REPLACE.
     */
    @Override
    public void insertAll(List<OnePageModel> modelList) {
        database.c();
        try {
            insertAdapter.h(modelList);
            database.t();
        } finally {
            database.g();
        }
    }

    @Override
    public void updateTimeByTabId(int id, long time) {
        final l3.f_2 stmt = updateCommentCachedStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            stmt.o(_argIndex, time);
            _argIndex = 2;
            stmt.o(_argIndex, id);
            stmt.x();
            database.t();
        } finally {
            database.g();
            updateCommentCachedStatement.f(stmt);
        }
    }

    /**
     * The IN list is built at run time because the number of values depends on ids.size(). The
     * loop binds exactly one value per element at indices 1 to size, so the SQL must hold that
     * many placeholders. For example, ids [4, 9, 9] binds 4, 9 and 9 at indices 1 to 3; the
     * duplicate is harmless.
     */
    @Override
    public void deleteByIds(List<Integer> ids) {
        final StringBuilder _stringBuilder = j3.e_2.b();
        _stringBuilder.append("Delete from one_page_1 where id in ( ");
        final int _inputSize = ids.size();
        j3.e_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(" )");
        final String _sql = _stringBuilder.toString();
        final l3.f_2 _stmt = database.d(_sql);
        int _argIndex = 1;
        for (Integer id : ids) {
            // A null element is bound as SQL NULL. id IN (... NULL ...) never matches on that
            // value, so a null deletes nothing.
            if (id == null) {
                _stmt.r(_argIndex);
            } else {
                _stmt.o(_argIndex, id);
            }
            _argIndex++;
        }
        database.c();
        try {
            _stmt.x();
            database.t();
        } finally {
            database.g();
        }
    }

    @Override
    public List<OnePageModel> loadByTabId(int tabId) {
        final String _sql = "SELECT * FROM one_page_1 where author_id = ?";
        final h3.e_2 _statement = h3.e_2.a(_sql, 1);
        int _argIndex = 1;
        _statement.o(_argIndex, tabId);
        final Cursor _cursor = database.q(_statement);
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

    @Override
    public int countByTabId(int tabId) {
        l3.f_2 stmt = deleteByIdStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            stmt.o(_argIndex, tabId);
            int ret = stmt.x();
            database.t();
            return ret;
        } finally {
            database.g();
            deleteByIdStatement.f(stmt);
        }
    }

    @Override
    public int countByType(int type) {
        l3.f_2 stmt = deleteByAuthorStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            stmt.o(_argIndex, type);
            int ret = stmt.x();
            database.t();
            return ret;
        } finally {
            database.g();
            deleteByAuthorStatement.f(stmt);
        }
    }

    /**
     * This returns every row of the given type across all tabs, in no set order. A null key
     * matches nothing and gives an empty list.
     */
    @Override
    public List<OnePageModel> loadByKey(String key) {
        final String _sql = "SELECT * FROM one_page_1 where type = ?";
        final h3.e_2 _statement = h3.e_2.a(_sql, 1);
        if (key == null) {
            _statement.r(1);
        } else {
            _statement.b(1, key);
        }

        final Cursor _cursor = database.q(_statement);
        try {
            // getCount presizes the list to the exact number of rows.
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
     * cid filters on tab_id. Rows come newest sort_timestamp first, at most limit of them, and in
     * SQLite a negative limit lifts the cap. The arguments are bound once here, so the returned
     * object keeps the same tab and limit for its whole life.
     */
    @Override
    public LiveData<List<OnePageModel>> loadLiveByTabIdAndType(int cid, int limit) {
        final String _sql = "SELECT * FROM one_page_1 where tab_id = ? order by sort_timestamp desc limit ?";
        final h3.e_2 _statement = h3.e_2.a(_sql, 2);
        _statement.o(1, cid);
        _statement.o(2, limit);

        return new androidx.lifecycle.f_2<List<OnePageModel>>(database.k()) {
            public androidx.room.d_2.c_2 observer;

            // The statement is kept for every run of c() and released only here, when this object
            // is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<OnePageModel> c() {
                // The observer is built and registered only on the first run of c(). Later runs
                // reuse it, so registrations do not pile up. It is tied to table one_page_1 as a
                // whole, not to this tab.
                if (observer == null) {
                    observer = new androidx.room.d_2.c_2("one_page_1") {
                        @Override
                        public void b(@NonNull Set<String> tables) {
                            f();
                        }
                    };
                    database.i().b(observer);
                }

                final Cursor _cursor = database.q(_statement);
                List<OnePageModel> _result;
                try {
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final OnePageModel _item = readModel( _cursor);
                        _result.add(_item);
                    }
                } finally {
                    // Only the cursor is closed on each run; the bound statement stays for the
                    // next run.
                    _cursor.close();
                }
                return _result;
            }
        }.e();
    }

    /**
     * This is the same query as the live form, run once; the statement is released after reading.
     */
    @Override
    public List<OnePageModel> loadByTabIdAndType(int cid, int limit) {
        final String _sql = "SELECT * FROM one_page_1 where tab_id = ? order by sort_timestamp desc limit ?";
        final h3.e_2 _statement = h3.e_2.a(_sql, 2);
        _statement.o(1, cid);
        _statement.o(2, limit);
        final Cursor _cursor = database.q(_statement);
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
     * This is keyset paging: pass the sort_timestamp of the last row already shown. The cutoff is
     * strictly less than, so rows stamped exactly at time are left out. For example, if a first
     * page of 20 ends at sort_timestamp 1000 and the next call passes time 1000, that call returns
     * rows from 999 down, and a 21st row also stamped 1000 is never returned. The bind order time,
     * cid, limit follows the SQL order sort_timestamp, tab_id, limit.
     */
    @Override
    public List<OnePageModel> loadByTabIdSince(int cid, long time, int limit) {
        final String _sql = "SELECT * FROM one_page_1 where sort_timestamp < ? and tab_id = ? order by sort_timestamp desc limit ?";
        final h3.e_2 _statement = h3.e_2.a(_sql, 3);
        _statement.o(1, time);
        _statement.o(2, cid);
        _statement.o(3, limit);
        final Cursor _cursor = database.q(_statement);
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
     * This is the live form of loadByTabIdSince, with the same strict cutoff. time is fixed when
     * the object is created, so later runs never move the page.
     */
    @Override
    public LiveData<List<OnePageModel>> loadLiveByTabIdSince(int cid, long time, int limit) {
        final String _sql = "SELECT * FROM one_page_1 where sort_timestamp < ? and tab_id = ? order by sort_timestamp desc limit ?";
        final h3.e_2 _statement = h3.e_2.a(_sql, 3);
        _statement.o(1, time);
        _statement.o(2, cid);
        _statement.o(3, limit);

        return new androidx.lifecycle.f_2<List<OnePageModel>>(database.k()) {
            public androidx.room.d_2.c_2 observer;

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<OnePageModel> c() {
                if (observer == null) {
                    observer = new androidx.room.d_2.c_2("one_page_1") {
                        @Override
                        public void b(@NonNull Set<String> tables) {
                            f();
                        }
                    };
                    database.i().b(observer);
                }

                final Cursor _cursor = database.q(_statement);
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
        }.e();
    }

    /**
     * This returns the item's rows across all tabs. A null type binds NULL, which matches nothing,
     * so the list is empty.
     */
    @Override
    public List<OnePageModel> loadByKeyAndType(String type, int refid) {
        final String _sql = "SELECT * FROM one_page_1 where type = ? and id = ?";
        final h3.e_2 _statement = h3.e_2.a(_sql, 2);
        if (type == null) {
            _statement.r(1);
        } else {
            _statement.b(1, type);
        }
        _statement.o(2, refid);

        final Cursor _cursor = database.q(_statement);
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
     * status is bound to tab_id and refid to id, matching the placeholder order type, id, tab_id.
     * Only the first row is read. The result is null when no row matches, which is always the case
     * when type is null.
     */
    @Override
    public OnePageModel loadByKeyAndTypeAndStatus(String type, int status, int refid) {
        final String _sql = "SELECT * FROM one_page_1 where type = ? and id = ? and tab_id = ?";
        final h3.e_2 _statement = h3.e_2.a(_sql, 3);
        if (type == null) {
            _statement.r(1);
        } else {
            _statement.b(1, type);
        }
        _statement.o(2, refid);
        _statement.o(3, status);

        final Cursor _cursor = database.q(_statement);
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
     * This goes through the full UPDATE above. A model whose tab_id, id and type match no row
     * changes nothing.
     */
    @Override
    public void update(OnePageModel model) {
        database.c();
        try {
            updateAdapter.h(model);
            database.t();
        } finally {
            database.g();
        }
    }

    /**
     * This removes the single row matching the model's tab_id, id and type.
     */
    @Override
    public void delete(OnePageModel model) {
        database.c();
        try {
            deleteAdapter.h(model);
            database.t();
        } finally {
            database.g();
        }
    }

    /**
     * authors is written into the author column as given, without converters.authorToString, so it
     * must already be in the form stringToAuthor reads back. The match is on id and type, which
     * covers every tab holding the item.
     */
    @Override
    public void updateNameByKey(String type, int id, String authors) {
        final l3.f_2 stmt = updateAuthorStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            if (authors == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, authors);
            }
            _argIndex = 2;
            stmt.o(_argIndex, id);
            _argIndex = 3;
            if (type == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, type);
            }

            stmt.x();
            database.t();
        } finally {
            database.g();
            updateAuthorStatement.f(stmt);
        }
    }

    /**
     * status is stored in comment_count for every row with this id and type, in every tab.
     */
    @Override
    public void updateStatusByKey(String type, int id, int status) {
        final l3.f_2 stmt = updateCommentCountStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            stmt.o(_argIndex, status);
            _argIndex = 2;
            stmt.o(_argIndex, id);
            _argIndex = 3;
            if (type == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, type);
            }

            stmt.x();
            database.t();
        } finally {
            database.g();
            updateCommentCountStatement.f(stmt);
        }
    }

    /**
     * Column positions are looked up on every call, so each row costs 24 lookups. getColumnIndex
     * returns -1 for a column absent from the result, and the field then keeps the value a new
     * OnePageModel starts with. Every caller here selects *, so all columns are present.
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
        // Any nonzero stored value reads as true, not only 1.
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
     * content is stored in the authors column as given, without authorsToString, so it must
     * already be in the form stringToAuthors reads back.
     */
    @Override
    public void updateContentByKey(String type, int id, String content) {
        final l3.f_2 stmt = updateAuthorsStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            if (content == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, content);
            }
            _argIndex = 2;
            stmt.o(_argIndex, id);
            _argIndex = 3;
            if (type == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, type);
            }

            stmt.x();
            database.t();
        } finally {
            database.g();
            updateAuthorsStatement.f(stmt);
        }
    }

    /**
     * count goes to favorite_count and favorited is stored as 1 or 0, in that order, before id and
     * type.
     */
    @Override
    public void updateFlagByKey(String type, int id, int count, boolean favorited) {
        final l3.f_2 stmt = updateFavoriteStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            stmt.o(_argIndex, count);
            _argIndex = 2;
            final int _tmp;
            _tmp = favorited ? 1 : 0;
            stmt.o(_argIndex, _tmp);
            _argIndex = 3;
            stmt.o(_argIndex, id);
            _argIndex = 4;
            if (type == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, type);
            }

            stmt.x();
            database.t();
        } finally {
            database.g();
            updateFavoriteStatement.f(stmt);
        }
    }

    /**
     * title is stored in the entities column as given, without entitiesToString, so it must
     * already be in the form stringToEntities reads back.
     */
    @Override
    public void updateTitleByKey(String type, int id, String title) {
        final l3.f_2 stmt = updateEntitiesStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            if (title == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, title);
            }
            _argIndex = 2;
            stmt.o(_argIndex, id);
            _argIndex = 3;
            if (type == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, type);
            }

            stmt.x();
            database.t();
        } finally {
            database.g();
            updateEntitiesStatement.f(stmt);
        }
    }

    /**
     * The binding follows the SQL, not the parameter list: status goes to comment_count, then
     * favorited as 1 or 0, then favorite_count, then id and type.
     */
    @Override
    public void updateFlagsByKey(String type, int id, int status, int favorite_count, boolean favorited) {
        final l3.f_2 stmt = updateFavoritedCountStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            stmt.o(_argIndex, status);
            _argIndex = 2;
            final int _tmp;
            _tmp = favorited ? 1 : 0;
            stmt.o(_argIndex, _tmp);
            _argIndex = 3;
            stmt.o(_argIndex, favorite_count);
            _argIndex = 4;
            stmt.o(_argIndex, id);
            _argIndex = 5;
            if (type == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, type);
            }


            stmt.x();
            database.t();
        } finally {
            database.g();
            updateFavoritedCountStatement.f(stmt);
        }
    }

    /**
     * The binding follows the SQL: comment_count, favorite_count, updated_timestamp, then id and
     * type.
     */
    @Override
    public void updateTimeByKey(String type, int id, int commentCount, int favoriteCount, long updatedTime) {
        final l3.f_2 stmt = updateCountsStatement.a();
        database.c();
        try {
            int _argIndex = 1;
            stmt.o(_argIndex, commentCount);
            _argIndex = 2;
            stmt.o(_argIndex, favoriteCount);
            _argIndex = 3;
            stmt.o(_argIndex, updatedTime);
            _argIndex = 4;
            stmt.o(_argIndex, id);
            _argIndex = 5;
            if (type == null) {
                stmt.r(_argIndex);
            } else {
                stmt.b(_argIndex, type);
            }

            stmt.x();
            database.t();
        } finally {
            database.g();
            updateCountsStatement.f(stmt);
        }
    }
}
