/*
 * Builds and binds the insert statement for a HistoryItem. Each nullable text column is written as
 * NULL when absent, and the favourite flag is written as 1, 0 or NULL.
 */
package app.history;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection;

public final class HistoryInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public HistoryInsertAdapter(DatabaseConnection database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL for an id of 0, as left by the five-argument HistoryItem
        // constructor, so the database assigns the key. A nonzero id that already exists aborts
        // the insert.
        return "INSERT OR ABORT INTO `History` (`id`,`langFrom`,`langTo`,`from`,`text`,`isFavourite`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object object) {
        HistoryItem entity = (HistoryItem) object;
        // Positions follow the column list: 1 id, 2 langFrom, 3 langTo, 4 from (taken from
        // sourceLabel), 5 text, 6 isFavourite.
        statement.bindLong(1, entity.id);
        String langFrom = entity.langFrom;
        if (langFrom == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, langFrom);
        }
        String langTo = entity.langTo;
        if (langTo == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, langTo);
        }
        String sourceLabel = entity.sourceLabel;
        if (sourceLabel == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, sourceLabel);
        }
        String text = entity.text;
        if (text == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, text);
        }
        Boolean favourite = entity.favourite;
        // Three-way mapping: true becomes 1, false becomes 0, and null stays null so that column 6
        // is bound to NULL.
        Integer favouriteInt = null;
        if (favourite != null) {
            if (favourite.booleanValue()) {
                favouriteInt = 1;
            } else {
                favouriteInt = 0;
            }
        }

        if (favouriteInt == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, favouriteInt.intValue());
        }
    }
}
