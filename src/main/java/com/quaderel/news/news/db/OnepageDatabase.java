package com.quaderel.news.news.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.chat.dao.ImpressionDao;
import app.chat.dao.OnePageDao;

import com.alnodor.news.core.model.OnePageModel;
import com.quaderel.news.news.model.ImpressionModel;

/**
 * Room database of the one-page feed: its items per tab and the impressions recorded on them.
 */
@Database(entities = {OnePageModel.class, ImpressionModel.class}, version = 1, exportSchema = false)
public abstract class OnepageDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "one_page.db";

    private static volatile OnepageDatabase instance;

    public abstract OnePageDao onePageDao();

    public abstract ImpressionDao impressionDao();

    /**
     * The one instance of this database, built on first use. A schema older than this version is
     * dropped and made again, since every row here is a cache of the server's data. Some callers
     * write from response callbacks on the main thread, so those queries are allowed.
     */
    public static OnepageDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (OnepageDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), OnepageDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
