/*
 * Concrete Room database behind RealTimeMatchDatabase. On first open it creates the
 * real_time_match_1 table and records the schema identity, which Room checks against an existing
 * file. The invalidation tracker is wired to that table. One RealTimeMatchDao is created lazily
 * and shared. clearAllTables empties the table inside a transaction.
 */
package com.quaderel.news.news.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.dao.RealTimeMatchDao;
import app.chat.dao.RealTimeMatchDaoImpl;

/**
 * RealTimeMatchDatabase as Room's compiler would write it: creates the tables on first open, hands the DAOs one
 * shared instance each, and tells the invalidation tracker which tables it watches.
 */
public final class RealTimeMatchDatabase_Impl extends RealTimeMatchDatabase {

    /**
     * volatile so the unlocked fast path in realTimeMatchDao never sees a half-built DAO.
     */
    private volatile RealTimeMatchDao _realTimeMatchDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version; the identity string passed at the end
        // is checked against room_master_table on open.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Keyed by match id alone, so each match has at most one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `real_time_match_1` (`id` INTEGER NOT NULL, `ver` INTEGER NOT NULL, `status` TEXT, `playing_show_time` TEXT, `fs_A` TEXT, `fs_B` TEXT, `redirect_middle` TEXT, `events` TEXT, `match_events` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1de3e9cba32051d84f496b483850c0b6')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room rebuilds the schema, as on the destructive fallback set in
                // RealTimeMatchDatabase.
                db.execSQL("DROP TABLE IF EXISTS `real_time_match_1`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks holds the callbacks added on the builder and may be null.
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database is stored and the tracker initialised before the callbacks run, so
                // the callbacks see a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }
        }, "1de3e9cba32051d84f496b483850c0b6");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only this table can notify observers; a new entity table has to be listed here too.
        return new InvalidationTracker(this, "real_time_match_1");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a transaction that commits only after
            // setTransactionSuccessful.
            super.beginTransaction();
            db.execSQL("DELETE FROM `real_time_match_1`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public RealTimeMatchDao realTimeMatchDao() {
        if (_realTimeMatchDao != null) {
            return _realTimeMatchDao;
        }
        // Checked again under this database's lock, so threads that race on the first call still
        // share one DAO.
        synchronized (this) {
            if (_realTimeMatchDao == null) {
                _realTimeMatchDao = new RealTimeMatchDaoImpl(this);
            }
            return _realTimeMatchDao;
        }
    }

}
