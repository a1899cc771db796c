package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message;

import java.util.ArrayList;

public final class ChatHistoryUpdateAdapter extends w1.h_2<ChatHistory> {
    public final ChatHistoryDaoImpl dao;

    public ChatHistoryUpdateAdapter(ChatHistoryDaoImpl dao, ChatDatabaseConnection database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // The same id is both set and matched, so a row's id is never changed. With no matching
        // row, nothing is updated.
        return "UPDATE OR ABORT `ChatHistory` SET `chatList` = ?,`title` = ?,`id` = ? WHERE `id` = ?";
    }

    public final void d(a2.g statement, Object object) {
        ChatHistory entity = (ChatHistory) object;
        com.bumptech.glide.manager.f_2 converter = dao.converter;
        ArrayList<Message> list = entity.chatList;
        converter.getClass();
        kg.j_2.f(list, "list");
        String json = new hb.i_2().h(list);
        kg.j_2.e(json, "Gson().toJson(list)");
        statement.b0(1, json);
        // A null title is bound as SQL NULL.
        if (entity.getTitle() == null) {
            statement.u0(2);
        } else {
            statement.b0(2, entity.getTitle());
        }
        statement.l0(3, entity.id);
        // Binds the WHERE clause with the same id.
        statement.l0(4, entity.id);
    }
}
