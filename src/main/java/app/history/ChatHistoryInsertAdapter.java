/*
 * Builds and binds the insert statement for a ChatHistory row, storing the message list as a Gson
 * JSON string in the chatList column.
 */
package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message;

import java.util.ArrayList;

public final class ChatHistoryInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public final ChatHistoryDaoImpl dao;

    public ChatHistoryInsertAdapter(ChatHistoryDaoImpl dao, ChatDatabaseConnection database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so the database assigns the key. A nonzero id
        // is inserted as given, and a clash with an existing row aborts the insert.
        return "INSERT OR ABORT INTO `ChatHistory` (`chatList`,`title`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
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
        // A null title is stored as SQL NULL.
        if (entity.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getTitle());
        }
        statement.bindLong(3, entity.id);
    }
}
