package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection;

import w1.c0_2;

public final class HistoryFavouriteStatement extends c0_2 {
    
    public HistoryFavouriteStatement(DatabaseConnection database) {
        super(database);
    }

    @Override
    public final String b() {
        // Parameter 1 is the flag as 0 or 1; parameter 2 is the row id.
        return "UPDATE History SET isFavourite = ? WHERE id = ?";
    }
}
