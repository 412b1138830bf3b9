/*
 * Keeps articles for offline reading in one SQLite table, through a single process-wide
 * SQLiteOpenHelper whose inner DAO does all reads and writes. Each article goes into the table as
 * Gson JSON and is parsed back on read. Its id and sort_timestamp also get their own columns, so a
 * row can be replaced by id and pages can be read by time. insertAll and deleteAll reload every
 * LiveData that is being observed, so screens holding a QueryLiveData get the new rows without
 * querying again.
 */
package com.quaderel.news.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.quaderel.news.model.gson.NewsGsonModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Database of the articles kept for offline reading: one row an article, newest first by
 * sort_timestamp, the article itself stored as its JSON.
 */
public class OfflineNewsDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "offline_news.db";
    private static final String TABLE = "offline_news";

    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built helper.
     */
    private static volatile OfflineNewsDatabase instance;

    private final OfflineNewsDao dao = new OfflineNewsDao();

    private OfflineNewsDatabase(Context context) {
        // Schema version 1; raising it makes SQLiteOpenHelper call onUpgrade on an existing file.
        super(context, DATABASE_NAME, null, 1);
    }

    /**
     * The one instance of this database, opened on first use.
     */
    public static OfflineNewsDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (OfflineNewsDatabase.class) {
                if (instance == null) {
                    // Keeps the application context, so the singleton holds no activity or other
                    // short-lived context.
                    instance = new OfflineNewsDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public OfflineNewsDao dao() {
        return dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, which lets insertAll's CONFLICT_REPLACE overwrite a stored
        // article; sort_timestamp drives ordering and paging.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, sort_timestamp INTEGER, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored article and rebuilds the table, so no row survives a
        // version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Reads and writes the stored articles. LiveData results are queried again after each write.
     */
    public class OfflineNewsDao {
        private final Gson gson = new Gson();
        /**
         * Holds only the LiveData that currently have an active observer; copy-on-write lets
         * changed() iterate while onActive and onInactive add or remove entries.
         */
        private final Set<QueryLiveData> active = new CopyOnWriteArraySet<>();

        /** The newest rows, at most limit. */
        public List<NewsGsonModel> getLatest(int limit) {
            return query("SELECT json FROM " + TABLE + " ORDER BY sort_timestamp DESC LIMIT ?",
                    new String[]{String.valueOf(limit)});
        }

        /** The rows older than sortTimestamp, newest first, at most limit. */
        public List<NewsGsonModel> getBefore(long sortTimestamp, int limit) {
            // Strict less-than, so passing the sort_timestamp of the last row shown leaves out
            // that row and any row with exactly the same timestamp.
            return query("SELECT json FROM " + TABLE + " WHERE sort_timestamp < ? ORDER BY sort_timestamp DESC LIMIT ?",
                    new String[]{String.valueOf(sortTimestamp), String.valueOf(limit)});
        }

        public LiveData<List<NewsGsonModel>> getLatestLiveData(int limit) {
            // Long.MAX_VALUE is the marker QueryLiveData.load checks to call getLatest instead of
            // getBefore.
            return new QueryLiveData(Long.MAX_VALUE, limit);
        }

        public LiveData<List<NewsGsonModel>> getLiveDataBefore(long sortTimestamp, int limit) {
            return new QueryLiveData(sortTimestamp, limit);
        }

        /** Stores the articles, replacing a stored one of the same id. */
        public void insertAll(List<NewsGsonModel> list) {
            SQLiteDatabase db = getWritableDatabase();
            // One transaction for the whole list: if an exception escapes before
            // setTransactionSuccessful, none of the rows are kept. An empty list commits nothing
            // but still reloads the observers.
            db.beginTransaction();
            try {
                for (NewsGsonModel model : list) {
                    ContentValues values = new ContentValues();
                    values.put("id", model.id);
                    values.put("sort_timestamp", model.sort_timestamp);
                    values.put("json", gson.toJson(model));
                    // CONFLICT_REPLACE removes the row with the same id and inserts this one, so
                    // the newer JSON and timestamp win.
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Runs after endTransaction, so the reloads read committed rows.
            changed();
        }

        public void deleteAll() {
            // A null where clause deletes every row.
            getWritableDatabase().delete(TABLE, null, null);
            changed();
        }

        private List<NewsGsonModel> query(String sql, String[] args) {
            List<NewsGsonModel> list = new ArrayList<>();
            // The args are bound as strings to the ? placeholders; getLatest(20), for example,
            // binds "20" to LIMIT.
            Cursor cursor = getReadableDatabase().rawQuery(sql, args);
            try {
                while (cursor.moveToNext()) {
                    // Column 0 is json, the only column selected.
                    list.add(gson.fromJson(cursor.getString(0), NewsGsonModel.class));
                }
            } finally {
                // Closed in finally, so a Gson parse failure still releases the cursor.
                cursor.close();
            }
            return list;
        }

        private void changed() {
            for (QueryLiveData data : active) {
                // Each reload runs its query on the writer's thread; postValue then delivers the
                // result on the main thread.
                data.load();
            }
        }

        /** Holds one query's rows while observed. */
        private class QueryLiveData extends LiveData<List<NewsGsonModel>> {
            private final long before;
            private final int limit;

            QueryLiveData(long before, int limit) {
                this.before = before;
                this.limit = limit;
            }

            void load() {
                // postValue works from any thread, which suits load because it is called from
                // onActive and from whichever thread wrote.
                postValue(before == Long.MAX_VALUE ? getLatest(limit) : getBefore(before, limit));
            }

            @Override
            protected void onActive() {
                // Registered before the first load, so a write that lands right after activation
                // also reloads this instance.
                active.add(this);
                load();
            }

            @Override
            protected void onInactive() {
                // An inactive instance is no longer reloaded and keeps its last value until
                // onActive loads fresh rows.
                active.remove(this);
            }
        }
    }
}
