package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection;

public final class HistoryDeleteAdapter extends w1.h_2<HistoryItem> {
    public HistoryDeleteAdapter(DatabaseConnection database) {
        super(database);
    }

    @Override
    public final String b() {
        // Matches on id only, so an item still at id 0 deletes only a row whose id is 0.
        return "DELETE FROM `History` WHERE `id` = ?";
    }

    public final void d(a2.g statement, Object entity) {
        statement.l0(1, ((HistoryItem) entity).id);
    }
}
