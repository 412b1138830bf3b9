/*
 * Implements ChatMessageDatabase's open, reset and DAO access. createOpenHelper gives Room an open
 * callback that creates the four tables and the master row with the schema's identity hash on
 * first open. The same callback drops the tables for a destructive migration. On every open it
 * records the database and starts the invalidation tracker before the registered callbacks run.
 * Each DAO getter builds its DAO once and hands out the same object after that, and clearAllTables
 * empties the four tables in one transaction.
 */
package com.quaderel.news.news.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.dao.ChatDao;
import app.chat.dao.ChatDaoImpl;
import app.chat.dao.ChatMessageDaoImpl;
import app.chat.dao.ChatStateDao;
import app.chat.dao.ChatStateDaoImpl;
import app.chat.dao.CommentChatDao;
import app.chat.dao.SummaryCommentDao;
import app.chat.dao.SummaryCommentDaoImpl;

/**
 * ChatMessageDatabase as Room's compiler would write it: creates the tables on first open, hands the DAOs one
 * shared instance each, and tells the invalidation tracker which tables it watches.
 */
public final class ChatMessageDatabase_Impl extends ChatMessageDatabase {

    /**
     * Each DAO field is volatile, so a DAO built under the lock in its getter is seen whole by
     * threads that read the field without the lock.
     */
    private volatile ChatDao _chatDao;

    private volatile CommentChatDao _commentChatDao;

    private volatile ChatStateDao _chatStateDao;

    private volatile SummaryCommentDao _summaryCommentDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 1 matches the version on ChatMessageDatabase's @Database.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // One article row per chat: chat_id is the whole key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_article` (`title` TEXT, `timestamp` TEXT, `icons` TEXT, `art_title` TEXT, `art_thumb` TEXT, `art_scheme` TEXT, `art_id` TEXT, `art_type` TEXT, `fol_cnt` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `max_id` INTEGER NOT NULL, `cnt` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
                // A message is keyed by chat and id together, so equal ids in different chats are
                // separate rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message` (`status` INTEGER NOT NULL, `pos` INTEGER NOT NULL, `content` TEXT, `id` INTEGER NOT NULL, `created_at` TEXT, `fold` TEXT, `up` TEXT, `down` TEXT, `user` TEXT, `quote` TEXT, `article` TEXT, `sender` TEXT, `jump` TEXT, `scheme` TEXT, `comment_scheme` TEXT, `recommend` INTEGER NOT NULL, `attachments_total` INTEGER NOT NULL, `has_up` INTEGER NOT NULL, `has_down` INTEGER NOT NULL, `attachments` TEXT, `link` TEXT, `chat_id` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_state` (`chat_id` INTEGER NOT NULL, `read_pos` INTEGER NOT NULL, `read_id` INTEGER NOT NULL, `max_pos` INTEGER NOT NULL, `max_id` INTEGER NOT NULL, `server_max_pos` INTEGER NOT NULL, `server_max_id` INTEGER NOT NULL, PRIMARY KEY(`chat_id`))");
                // At most one summary row for each pair of chat_id and type.
                db.execSQL("CREATE TABLE IF NOT EXISTS `summary_comment` (`cnt` INTEGER NOT NULL, `chat_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `query_timestamp` INTEGER NOT NULL, `mute` TEXT, `uname` TEXT, `art_id` TEXT, `chat_title` TEXT, `content` TEXT, `id` TEXT, `created_at` TEXT, `chat_icon` TEXT, `mCalendar` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `type`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here and the one passed to RoomOpenHelper below are the same
                // string. Room checks the stored hash against the passed one when it opens the
                // file.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '380136b4a10305ba7f6dd71bd35fcb30')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the four data tables are dropped. room_master_table stays, and
                // createAllTables rewrites its row with INSERT OR REPLACE.
                db.execSQL("DROP TABLE IF EXISTS `chat_article`");
                db.execSQL("DROP TABLE IF EXISTS `chat_message`");
                db.execSQL("DROP TABLE IF EXISTS `chat_state`");
                db.execSQL("DROP TABLE IF EXISTS `summary_comment`");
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
                // mDatabase is set and the tracker started before any callback's onOpen, so the
                // callbacks find the database ready.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, size = mCallbacks.size(); i < size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }
        }, "380136b4a10305ba7f6dd71bd35fcb30");
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        // The helper is made by the configuration's factory, so the name and callback above decide
        // which file opens and how it is set up.
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the tables created above; the tracker watches these four for
        // changes.
        return new InvalidationTracker(this, "chat_article", "chat_message", "chat_state", "summary_comment");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The deletes run in one transaction. If one throws, endTransaction runs without
            // setTransactionSuccessful, and none of the deletes is kept.
            super.beginTransaction();
            db.execSQL("DELETE FROM `chat_article`");
            db.execSQL("DELETE FROM `chat_message`");
            db.execSQL("DELETE FROM `chat_state`");
            db.execSQL("DELETE FROM `summary_comment`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public ChatDao chatDao() {
        // This fast path skips the lock once the DAO exists. The check inside the lock stops two
        // threads from each making one.
        if (_chatDao != null) {
            return _chatDao;
        }
        synchronized (this) {
            if (_chatDao == null) {
                _chatDao = new ChatDaoImpl(this);
            }
            return _chatDao;
        }
    }

    @Override
    public CommentChatDao commentChatDao() {
        if (_commentChatDao != null) {
            return _commentChatDao;
        }
        synchronized (this) {
            if (_commentChatDao == null) {
                _commentChatDao = new ChatMessageDaoImpl(this);
            }
            return _commentChatDao;
        }
    }

    @Override
    public ChatStateDao chatStateDao() {
        if (_chatStateDao != null) {
            return _chatStateDao;
        }
        synchronized (this) {
            if (_chatStateDao == null) {
                _chatStateDao = new ChatStateDaoImpl(this);
            }
            return _chatStateDao;
        }
    }

    @Override
    public SummaryCommentDao summaryCommentDao() {
        if (_summaryCommentDao != null) {
            return _summaryCommentDao;
        }
        synchronized (this) {
            if (_summaryCommentDao == null) {
                _summaryCommentDao = new SummaryCommentDaoImpl(this);
            }
            return _summaryCommentDao;
        }
    }

}
