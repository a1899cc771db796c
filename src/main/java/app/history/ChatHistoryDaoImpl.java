package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection;

import java.util.Locale;
import java.util.Map;

import w1.w_2;
import w1.y_2;
import w1.z_2;

public final class ChatHistoryDaoImpl implements ChatHistoryDao {
    public final w_2 database;
    public final ChatHistoryInsertAdapter insertAdapter;
    public final ChatHistoryUpdateAdapter updateAdapter;
    public final com.bumptech.glide.manager.f_2 converter = new com.bumptech.glide.manager.f_2();

    public ChatHistoryDaoImpl(ChatDatabaseConnection database) {
        this.database = database;
        this.insertAdapter = new ChatHistoryInsertAdapter(this, database);
        this.updateAdapter = new ChatHistoryUpdateAdapter(this, database);
    }

    @Override
    public final void insert(ChatHistory item) {
        // b() and c() come before the write. l() is reached only when the write did not throw, and
        // i() runs either way.
        database.b();
        database.c();
        try {
            insertAdapter.e(item);
            database.l();
        } finally {
            database.i();
        }
    }

    @Override
    public final void update(ChatHistory item) {
        database.b();
        database.c();
        try {
            ChatHistoryUpdateAdapter adapter = updateAdapter;
            // The acquired statement goes back through c() even if binding or execution throws.
            a2.g acquiredStatement = adapter.a();
            try {
                adapter.d(acquiredStatement, item);
                acquiredStatement.G();
            } finally {
                adapter.c(acquiredStatement);
            }
            database.l();
        } finally {
            database.i();
        }
    }

    @Override
    public final z_2 getAll() {
        String sql = "SELECT * FROM ChatHistory";
        y_2 statement = y_2.c(0, sql);
        w1.m_2 invalidationTracker = database.e;
        String[] strArr = {"ChatHistory"};
        ChatHistoryQuery callable = new ChatHistoryQuery(this, statement);
        // Every name from d() must be known to the tracker, compared lowercased with Locale.US. An
        // unknown name throws IllegalArgumentException.
        String[] resolvedQuery = invalidationTracker.d(strArr);
        int resolvedIndex = 0;
        while (true) {
            if (resolvedIndex >= resolvedQuery.length) {
                w1.l_2 liveDataCreator = invalidationTracker.i;
                liveDataCreator.getClass();
                // The returned z_2 holds the callable and the resolved table names; the query
                // itself runs inside ChatHistoryQuery.call.
                return new z_2<>(liveDataCreator.b, liveDataCreator, callable, resolvedQuery);
            }
            String name = resolvedQuery[resolvedIndex];
            String formattedName = name.toLowerCase(Locale.US);
            Map map = invalidationTracker.a_4;
            if (!map.containsKey(formattedName)) {
                sql = "There is no table with name ".concat(name);
                throw new IllegalArgumentException(sql);
            }
            resolvedIndex += 1;
        }
    }
}
