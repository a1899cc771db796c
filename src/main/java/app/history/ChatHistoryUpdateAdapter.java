/*
 * Builds and binds the update statement that rewrites a ChatHistory row matched by id, storing the
 * message list as Gson JSON.
 */
package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message;

import java.util.ArrayList;

public final class ChatHistoryUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final ChatHistoryDaoImpl dao;

    public ChatHistoryUpdateAdapter(ChatHistoryDaoImpl dao, ChatDatabaseConnection database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // If no row has the id, nothing is updated and no error is raised.
        return "UPDATE OR ABORT `ChatHistory` SET `chatList` = ?,`title` = ?,`id` = ? WHERE `id` = ?";
    }

    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
        ChatHistory entity = (ChatHistory) object;
        Object converter = dao.converter;
        ArrayList<Message> list = entity.chatList;
        converter.getClass();
        // A null chatList is rejected here with an exception before any value is bound.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        String json = new com.google.gson.Gson().toJson(list);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(list)");
        statement.bindString(1, json);
        if (entity.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getTitle());
        }
        // Positions 3 and 4 both carry entity.id. The first rewrites the key to its current value,
        // so the key never changes; the second selects the row.
        statement.bindLong(3, entity.id);
        statement.bindLong(4, entity.id);
    }
}
