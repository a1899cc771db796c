/*
 * Runs the SELECT handed in by ChatHistoryDaoImpl.getAll and turns each row into a ChatHistory.
 * The chatList column is parsed from JSON with Gson, using the type taken from MessageListType.
 * The cursor is closed whether mapping succeeds or fails. The pooled query object is released only
 * when this callable is finalized, so the same statement serves every re-run of the LiveData.
 */
package app.history;

import android.database.Cursor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;

public final class ChatHistoryQuery implements Callable {
    public final ChatHistoryDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public ChatHistoryQuery(ChatHistoryDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ChatHistoryDaoImpl dao = this.dao;
        Cursor managedCursor = dao.database.query(statement);
        try {
            int chatListIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "chatList");
            int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "title");
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "id");
            // Sized to the row count so that the list does not grow while it is filled.
            ArrayList results = new ArrayList(managedCursor.getCount());
            while (managedCursor.moveToNext()) {
                String chatListValue;
                if (managedCursor.isNull(chatListIndex)) {
                    chatListValue = null;
                } else {
                    chatListValue = managedCursor.getString(chatListIndex);
                }
                dao.converter.getClass();
                // A NULL chatList column is rejected here with an exception, so every stored row
                // needs a JSON value.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chatListValue, "value");
                Type listType = new MessageListType().getType();
                Object listObj = new com.google.gson.Gson().fromJson(chatListValue, listType);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(listObj, "Gson().fromJson(value, listType)");
                ArrayList list = (ArrayList) listObj;
                String titleValue;
                if (managedCursor.isNull(titleIndex)) {
                    titleValue = null;
                } else {
                    titleValue = managedCursor.getString(titleIndex);
                }
                ChatHistory item = new ChatHistory(titleValue, list);
                int generatedIndex = idIndex;
                // id is set on the field afterwards, because the two-argument constructor leaves
                // it at 0.
                item.id = managedCursor.getInt(generatedIndex);
                results.add(item);
                idIndex = generatedIndex;
            }
            return results;
        } finally {
            managedCursor.close();
        }
    }

    /**
     * Released here rather than at the end of call, because call can run many times against the
     * same statement.
     */
    @Override
    public final void finalize() {
        statement.release();
    }
}
