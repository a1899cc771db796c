/*
 * Provides a single Room database for the saved chats, built on first request with main-thread
 * queries allowed, and a single ChatHistoryDao, also made on first request. Its one table is
 * created and dropped through DatabaseConnection.TableDelegate. The invalidation tracker watches
 * ChatHistory, so LiveData queries such as HistoryActivity's chat list learn of writes.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;

import app.history.ChatHistoryDao;
import app.history.ChatHistoryDaoImpl;

import java.util.HashMap;

/**
 * The saved AI chats, table ChatHistory, in the database file "ChatHistory".
 */
public class ChatDatabaseConnection extends RoomDatabase {
    private static ChatDatabaseConnection instance;
    private Context context;
    private ChatHistoryDao chatHistoryDao;

    public static synchronized ChatDatabaseConnection getInstance(Context context) {
        // A new application (a new run) opens its own connection.
        if (instance == null || instance.context != context.getApplicationContext()) {
            // The name "ChatHistory" serves as the database file here and as the table name in the
            // delegate below.
            instance = new RoomDatabase.Builder<>(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ChatDatabaseConnection.class), "ChatHistory",
                    ChatDatabaseConnection::new, context.getApplicationContext()).allowMainThreadQueries().build();
            // Stored after build so that the next getInstance call can compare application
            // contexts by identity.
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public synchronized ChatHistoryDao chatHistoryDao() {
        if (chatHistoryDao == null) {
            // Created lazily under this object's lock, so concurrent callers share one DAO.
            chatHistoryDao = new ChatHistoryDaoImpl(this);
        }
        return chatHistoryDao;
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new DatabaseConnection.TableDelegate(this::internalInitInvalidationTracker, "ChatHistory", "CREATE TABLE IF NOT EXISTS `ChatHistory`"
                + " (`chatList` TEXT NOT NULL, `title` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "ChatHistory");
    }

    @Override
    public void clearAllTables() {
        // Empties ChatHistory, the only table this database has.
        performClear(false, "ChatHistory");
    }
}
