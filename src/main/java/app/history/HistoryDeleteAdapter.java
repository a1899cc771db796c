/*
 * Supplies the delete statement for History rows and binds only the entity's id, so items with
 * equal ids delete the same row.
 */
package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection;

public final class HistoryDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public HistoryDeleteAdapter(DatabaseConnection database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `History` WHERE `id` = ?";
    }

    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // The object must be a HistoryItem, otherwise the cast throws.
        statement.bindLong(1, ((HistoryItem) entity).id);
    }
}
