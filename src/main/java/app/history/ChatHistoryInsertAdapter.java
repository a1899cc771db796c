package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection;
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.model.Message;

import java.util.ArrayList;

public final class ChatHistoryInsertAdapter extends w1.i_2 {
    public final ChatHistoryDaoImpl dao;

    public ChatHistoryInsertAdapter(ChatHistoryDaoImpl dao, ChatDatabaseConnection database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // nullif(?, 0) binds an id of 0 as NULL. OR ABORT makes a constraint conflict fail the
        // statement.
        return "INSERT OR ABORT INTO `ChatHistory` (`chatList`,`title`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void d(a2.g statement, Object object) {
        ChatHistory entity = (ChatHistory) object;
        com.bumptech.glide.manager.f_2 converter = dao.converter;
        ArrayList<Message> list = entity.chatList;
        converter.getClass();
        kg.j_2.f(list, "list");
        // The whole message list is stored as one JSON string in column 1.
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
    }
}
