package com.quaderel.news.news.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.chat.dao.ChatDao;
import app.chat.dao.ChatStateDao;
import app.chat.dao.CommentChatDao;
import app.chat.dao.SummaryCommentDao;

import com.quaderel.news.model.ChatStateModel;
import com.quaderel.news.model.gson.SummaryCommentModel;
import com.quaderel.news.news.model.CommentChatModel;
import com.ralvador.library.im.sdk.model.DataModel;

/**
 * Room database of the chat rooms: their articles, messages, read state and the summary list.
 */
@Database(entities = {DataModel.ChatModel.class, CommentChatModel.class, ChatStateModel.class, SummaryCommentModel.class}, version = 1, exportSchema = false)
public abstract class ChatMessageDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "chat_message.db";

    private static volatile ChatMessageDatabase instance;

    public abstract ChatDao chatDao();

    public abstract CommentChatDao commentChatDao();

    public abstract ChatStateDao chatStateDao();

    public abstract SummaryCommentDao summaryCommentDao();

    /**
     * The one instance of this database, built on first use. A schema older than this version is
     * dropped and made again, since every row here is a cache of the server's data. Some callers
     * write from response callbacks on the main thread, so those queries are allowed.
     */
    public static ChatMessageDatabase getDatabase(Context context) {
        if (instance == null) {
            synchronized (ChatMessageDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), ChatMessageDatabase.class, DATABASE_NAME)
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
