/*
 * Opens the followed-channel database through the configured SQLite helper factory, creates the
 * single followed_channel table when the file is new, and hands out one DAO per database instance.
 */
package com.quaderel.news.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.followed.db.FollowedChannelDao;
import app.followed.db.FollowedChannelDaoImpl;

/**
 * FollowedChannelDatabase as Room's compiler would write it: creates the tables on first open, hands the DAOs one
 * shared instance each, and tells the invalidation tracker which tables it watches.
 */
public final class FollowedChannelDatabase_Impl extends FollowedChannelDatabase {

    private volatile FollowedChannelDao _followedChannelDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 goes to the delegate; the hash given as the last argument must match
        // the one written into room_master_table, since RoomOpenHelper compares them when it opens
        // an existing file.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // channel_id is the primary key, so a second row with the same channel_id
                // conflicts instead of duplicating; id and sort are NOT NULL integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `followed_channel` (`channel_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` TEXT, `thumb` TEXT, `name` TEXT, `sort` INTEGER NOT NULL, PRIMARY KEY(`channel_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6f6e2f7bd9b6127a971189a7e73e9c9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `followed_channel`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection and starts change tracking before any callback runs,
                // so callbacks see a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }
        }, "a6f6e2f7bd9b6127a971189a7e73e9c9");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the followed_channel table is tracked, so observers are told only of changes to it.
        return new InvalidationTracker(this, "followed_channel");
    }

    @Override
    public void clearAllTables() {
        // Refuses the main thread even though the builder allows main-thread queries; the delete
        // runs in a transaction, so it commits whole or not at all.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `followed_channel`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public FollowedChannelDao followedChannelDao() {
        // The volatile field lets this unlocked read see a fully built DAO, and the lock makes
        // concurrent first calls share one instance.
        if (_followedChannelDao != null) {
            return _followedChannelDao;
        }
        synchronized (this) {
            if (_followedChannelDao == null) {
                _followedChannelDao = new FollowedChannelDaoImpl(this);
            }
            return _followedChannelDao;
        }
    }

}
