/*
 * Concrete Room database behind OnepageDatabase. Its open helper callback creates or drops the
 * one_page_1 and impression tables and records a schema identity, which Room checks against an
 * existing file. The invalidation tracker is wired to both tables. Each DAO is created lazily on
 * first request and then shared for the life of the database. clearAllTables empties both tables
 * inside one transaction.
 */
package com.quaderel.news.news.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.dao.ImpressionDao;
import app.chat.dao.ImpressionDaoImpl;
import app.chat.dao.OnePageDao;
import app.chat.dao.OnePageDaoImpl;

/**
 * OnepageDatabase as Room's compiler would write it: creates the tables on first open, hands the DAOs one
 * shared instance each, and tells the invalidation tracker which tables it watches.
 */
public final class OnepageDatabase_Impl extends OnepageDatabase {

    /**
     * volatile so the unlocked fast path in onePageDao never sees a half-built DAO.
     */
    private volatile OnePageDao _onePageDao;

    private volatile ImpressionDao _impressionDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the @Database version; the identity string passed at the end
        // is what Room compares with room_master_table when it opens an existing file.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The key is (tab_id, id, type), so the same item can be stored once for each tab
                // and each type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `one_page_1` (`favorited` INTEGER NOT NULL, `id` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `favorite_count` INTEGER NOT NULL, `text` TEXT, `close_status` TEXT, `scheme` TEXT, `share_url` TEXT, `via` TEXT, `comment_count` INTEGER NOT NULL, `type` TEXT NOT NULL, `author` TEXT, `authors` TEXT, `channels` TEXT, `entities` TEXT, `quoted_status` TEXT, `exposed_match` TEXT, `extend` TEXT, `timestamp` INTEGER NOT NULL, `sort_timestamp` INTEGER NOT NULL, `updated_timestamp` INTEGER NOT NULL, `tab_id` INTEGER NOT NULL, `comment_cached_timestamp` INTEGER NOT NULL, `label` TEXT, PRIMARY KEY(`tab_id`, `id`, `type`))");
                // Impressions are keyed by (tab_id, id) only, giving one row per item per tab.
                db.execSQL("CREATE TABLE IF NOT EXISTS `impression` (`id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `start_timestamp` INTEGER NOT NULL, `position` INTEGER NOT NULL, `tab_id` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`tab_id`, `id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores this schema's identity so a later open can tell whether the file matches.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce5191ecc88dbef856e77ad2f3c7539a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room rebuilds the schema, as on the destructive fallback set in
                // OnepageDatabase.
                db.execSQL("DROP TABLE IF EXISTS `one_page_1`");
                db.execSQL("DROP TABLE IF EXISTS `impression`");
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
        }, "ce5191ecc88dbef856e77ad2f3c7539a");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only the tables named here can notify observers such as Room LiveData queries; a new
        // entity table has to be added here too.
        return new InvalidationTracker(this, "one_page_1", "impression");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so neither table is left cleared on its own.
            super.beginTransaction();
            db.execSQL("DELETE FROM `one_page_1`");
            db.execSQL("DELETE FROM `impression`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public OnePageDao onePageDao() {
        if (_onePageDao != null) {
            return _onePageDao;
        }
        // Checked again under this database's lock, so threads that race on the first call still
        // share one OnePageDao.
        synchronized (this) {
            if (_onePageDao == null) {
                _onePageDao = new OnePageDaoImpl(this);
            }
            return _onePageDao;
        }
    }

    @Override
    public ImpressionDao impressionDao() {
        if (_impressionDao != null) {
            return _impressionDao;
        }
        synchronized (this) {
            if (_impressionDao == null) {
                _impressionDao = new ImpressionDaoImpl(this);
            }
            return _impressionDao;
        }
    }

}
