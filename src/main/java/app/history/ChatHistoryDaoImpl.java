/*
 * Data access for ChatHistory rows. Insert and update run synchronously inside a transaction and
 * must be called off the main thread. getAll returns LiveData that re-runs ChatHistoryQuery
 * whenever the ChatHistory table is invalidated. The adapters reach the shared converter field
 * through their back-reference to this object and bind the message list as a JSON string.
 */
package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class ChatHistoryDaoImpl implements ChatHistoryDao {
    public final RoomDatabase database;
    public final ChatHistoryInsertAdapter insertAdapter;
    public final ChatHistoryUpdateAdapter updateAdapter;
    /**
     * The adapters and the query only call getClass on this object, which would throw if it were
     * null; they do the JSON work themselves with Gson.
     */
    public final Object converter = new Object();

    public ChatHistoryDaoImpl(ChatDatabaseConnection database) {
        this.database = database;
        this.insertAdapter = new ChatHistoryInsertAdapter(this, database);
        this.updateAdapter = new ChatHistoryUpdateAdapter(this, database);
    }

    @Override
    public final void insert(ChatHistory item) {
        // Throws on the main thread. endTransaction in finally rolls the insert back unless
        // setTransactionSuccessful was reached.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void update(ChatHistory item) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ChatHistoryUpdateAdapter adapter = updateAdapter;
            // The compiled statement is released in finally, so it goes back for reuse even when
            // binding or execution throws.
            androidx.sqlite.db.SupportSQLiteStatement acquiredStatement = adapter.acquire();
            try {
                adapter.bind(acquiredStatement, item);
                acquiredStatement.executeUpdateDelete();
            } finally {
                adapter.release(acquiredStatement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final LiveData<ArrayList<ChatHistory>> getAll() {
        String sql = "SELECT * FROM ChatHistory";
        // Zero bind arguments, because the SQL has no placeholders.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        ChatHistoryQuery callable = new ChatHistoryQuery(this, statement);
        // The tracker checks that every table name is known and throws IllegalArgumentException
        // for an unknown one; the query itself runs inside ChatHistoryQuery.call.
        return database.getInvalidationTracker().createLiveData(new String[]{"ChatHistory"}, false, callable);
    }
}
