package com.quaderel.news.news.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.chat.dao.RealTimeMatchDao;

import com.quaderel.news.news.model.RealTimeMatchModel;

/**
 * Room database of the live state of the matches shown in the feed.
 */
@Database(entities = {RealTimeMatchModel.class}, version = 1, exportSchema = false)
public abstract class RealTimeMatchDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "real_time_match.db";

    private static volatile RealTimeMatchDatabase instance;

    public abstract RealTimeMatchDao realTimeMatchDao();

    /**
     * The one instance of this database, built on first use. A schema older than this version is
     * dropped and made again, since every row here is a cache of the server's data. Some callers
     * write from response callbacks on the main thread, so those queries are allowed.
     */
    public static RealTimeMatchDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (RealTimeMatchDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), RealTimeMatchDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
