/*
 * Reusable shared update that sets isFavourite on the History row with a given id. Callers bind
 * the flag at position 1 and the id at position 2.
 */
package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection;

import androidx.room.SharedSQLiteStatement;

public final class HistoryFavouriteStatement extends SharedSQLiteStatement {
    
    public HistoryFavouriteStatement(DatabaseConnection database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE History SET isFavourite = ? WHERE id = ?";
    }
}
