package com.quaderel.news.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.followed.db.FollowedChannelDao;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.model.FollowedChannelModel;

/**
 * Room database of the channels (teams, players, coaches, columns) the user follows.
 */
@Database(entities = {FollowedChannelModel.class}, version = 1, exportSchema = false)
public abstract class FollowedChannelDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "followed_channel.db";

    private static volatile FollowedChannelDatabase instance;

    public abstract FollowedChannelDao followedChannelDao();

    /**
     * The one instance of this database, built on first use. A schema older than this version is
     * dropped and made again, since every row here is a cache of the server's data. Some callers
     * write from response callbacks on the main thread, so those queries are allowed.
     */
    public static FollowedChannelDatabase getInstance() {
        if (instance == null) {
            synchronized (FollowedChannelDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(BaseApplication.currentApplication().getApplicationContext(), FollowedChannelDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
