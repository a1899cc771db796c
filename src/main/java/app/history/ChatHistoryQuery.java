package app.history;

import android.database.Cursor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import w1.y_2;

/**
 * Maps every row of the statement's result to a ChatHistory, decoding chatList from its JSON
 * string.
 */
public final class ChatHistoryQuery implements Callable {
    public final ChatHistoryDaoImpl dao;
    public final y_2 statement;

    public ChatHistoryQuery(ChatHistoryDaoImpl dao, y_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        ChatHistoryDaoImpl dao = this.dao;
        Cursor managedCursor = dao.database.k(statement);
        try {
            int chatListIndex = y1.b_2.a(managedCursor, "chatList");
            int titleIndex = y1.b_2.a(managedCursor, "title");
            int idIndex = y1.b_2.a(managedCursor, "id");
            // Presized to the row count.
            ArrayList results = new ArrayList(managedCursor.getCount());
            while (managedCursor.moveToNext()) {
                String chatListValue;
                if (managedCursor.isNull(chatListIndex)) {
                    chatListValue = null;
                } else {
                    chatListValue = managedCursor.getString(chatListIndex);
                }
                dao.converter.getClass();
                kg.j_2.f(chatListValue, "value");
                // listType carries the element type so the JSON decodes to a list of Message.
                Type listType = new MessageListType().b();
                Object listObj = new hb.i_2().c(chatListValue, listType);
                kg.j_2.e(listObj, "Gson().fromJson(value, listType)");
                ArrayList list = (ArrayList) listObj;
                String titleValue;
                if (managedCursor.isNull(titleIndex)) {
                    titleValue = null;
                } else {
                    titleValue = managedCursor.getString(titleIndex);
                }
                ChatHistory item = new ChatHistory(titleValue, list);
                int generatedIndex = idIndex;
                // Set after construction because the two-argument constructor leaves id at 0.
                item.id = managedCursor.getInt(generatedIndex);
                results.add(item);
                idIndex = generatedIndex;
            }
            return results;
        } finally {
            // The cursor is closed even if decoding a row throws.
            managedCursor.close();
        }
    }

    @Override
    public final void finalize() {
        // The statement is released only at finalization, so it stays usable for every call.
        statement.release();
    }
}
