package app.history;

import android.database.Cursor;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection;

import java.util.ArrayList;

import w1.w_2;
import w1.y_2;

public final class HistoryDaoImpl implements HistoryDao {
    public final w_2 database;
    public final HistoryDeleteAdapter deleteAdapter;
    public final HistoryFavouriteStatement favouriteUpdate;
    public final HistoryInsertAdapter insertAdapter;

    public HistoryDaoImpl(DatabaseConnection database) {
        this.database = database;
        this.deleteAdapter = new HistoryDeleteAdapter(database);
        this.insertAdapter = new HistoryInsertAdapter(database);
        this.favouriteUpdate = new HistoryFavouriteStatement(database);
    }

    @Override
    public final void delete(HistoryItem item) {
        // b() and c() precede the delete. l() is reached only if it did not throw, and i() runs
        // either way.
        database.b();
        database.c();
        try {
            HistoryDeleteAdapter adapter = deleteAdapter;
            // The statement goes back through c() even when the delete fails.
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
    public final ArrayList<HistoryItem> getFavourites() {
        // Only rows stored with 1 match; rows with 0 or NULL are left out.
        String sql = "Select * from History where isFavourite = 1";

        y_2 statement = y_2.c(0, sql);

        w_2 database = this.database;
        // Reads call b() only, without the c()/l()/i() sequence that writes use.
        database.b();

        Cursor managedCursor = database.k(statement);
        try {
            // Indexes are looked up by name, so table column order does not matter. Column `from`
            // feeds sourceLabel.
            int idIndex = y1.b_2.a(managedCursor, "id");
            int langFromIndex = y1.b_2.a(managedCursor, "langFrom");
            int langToIndex = y1.b_2.a(managedCursor, "langTo");
            int sourceLabelIndex = y1.b_2.a(managedCursor, "from");
            int textIndex = y1.b_2.a(managedCursor, "text");
            int favouriteIndex = y1.b_2.a(managedCursor, "isFavourite");

            // Presized to the row count.
            ArrayList results = new ArrayList(managedCursor.getCount());
            while (managedCursor.moveToNext()) {
                int generatedIndex = managedCursor.getInt(idIndex);
                String langFromValue;
                if (managedCursor.isNull(langFromIndex)) {
                    langFromValue = null;
                } else {
                    langFromValue = managedCursor.getString(langFromIndex);
                }

                String langToValue;
                if (managedCursor.isNull(langToIndex)) {
                    langToValue = null;
                } else {
                    langToValue = managedCursor.getString(langToIndex);
                }


                String sourceLabelValue;
                if (managedCursor.isNull(sourceLabelIndex)) {
                    sourceLabelValue = null;
                } else {
                    sourceLabelValue = managedCursor.getString(sourceLabelIndex);
                }

                String textValue;
                if (managedCursor.isNull(textIndex)) {
                    textValue = null;
                } else {
                    textValue = managedCursor.getString(textIndex);
                }

                Integer favouriteInt;
                if (managedCursor.isNull(favouriteIndex)) {
                    favouriteInt = null;
                } else {
                    favouriteInt = managedCursor.getInt(favouriteIndex);
                }

                Boolean favouriteBool = null;
                if (favouriteInt != null) {
                    // Any nonzero stored value reads back as true; NULL stays null.
                    favouriteBool = Boolean.valueOf(favouriteInt.intValue() != 0);
                }

                HistoryItem item = new HistoryItem(generatedIndex, langFromValue, langToValue, sourceLabelValue, textValue, favouriteBool);
                results.add(item);
            }

            return results;
        } finally {
            // The statement is created per call, so it is released here along with the cursor,
            // even if mapping a row throws.
            managedCursor.close();
            statement.release();
        }
    }

    @Override
    public final void insert(HistoryItem item) {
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
    public final ArrayList<HistoryItem> getAll() {
        // No ORDER BY, so rows come in whatever order the database returns. Mapping matches
        // getFavourites.
        String sql = "Select * from History ";

        y_2 statement = y_2.c(0, sql);

        w_2 database = this.database;
        database.b();

        Cursor managedCursor = database.k(statement);
        try {
            int idIndex = y1.b_2.a(managedCursor, "id");
            int langFromIndex = y1.b_2.a(managedCursor, "langFrom");
            int langToIndex = y1.b_2.a(managedCursor, "langTo");
            int sourceLabelIndex = y1.b_2.a(managedCursor, "from");
            int textIndex = y1.b_2.a(managedCursor, "text");
            int favouriteIndex = y1.b_2.a(managedCursor, "isFavourite");

            ArrayList results = new ArrayList(managedCursor.getCount());
            while (managedCursor.moveToNext()) {
                int generatedIndex = managedCursor.getInt(idIndex);
                String langFromValue;
                if (managedCursor.isNull(langFromIndex)) {
                    langFromValue = null;
                } else {
                    langFromValue = managedCursor.getString(langFromIndex);
                }

                String langToValue;
                if (managedCursor.isNull(langToIndex)) {
                    langToValue = null;
                } else {
                    langToValue = managedCursor.getString(langToIndex);
                }


                String sourceLabelValue;
                if (managedCursor.isNull(sourceLabelIndex)) {
                    sourceLabelValue = null;
                } else {
                    sourceLabelValue = managedCursor.getString(sourceLabelIndex);
                }

                String textValue;
                if (managedCursor.isNull(textIndex)) {
                    textValue = null;
                } else {
                    textValue = managedCursor.getString(textIndex);
                }

                Integer favouriteInt;
                if (managedCursor.isNull(favouriteIndex)) {
                    favouriteInt = null;
                } else {
                    favouriteInt = managedCursor.getInt(favouriteIndex);
                }

                Boolean favouriteBool = null;
                if (favouriteInt != null) {
                    favouriteBool = Boolean.valueOf(favouriteInt.intValue() != 0);
                }

                HistoryItem item = new HistoryItem(generatedIndex, langFromValue, langToValue, sourceLabelValue, textValue, favouriteBool);
                results.add(item);
            }

            return results;
        } finally {
            managedCursor.close();
            statement.release();
        }
    }

    @Override
    public final void setFavourite(int id, boolean isFavourite) {
        // Parameters are bound before c(). The statement is handed back through c() only after i()
        // in the finally.
        database.b();
        HistoryFavouriteStatement statement = this.favouriteUpdate;
        a2.g acquiredStatement = statement.a();
        // true binds 1 and false binds 0, the value getFavourites filters on.
        acquiredStatement.l0(1, isFavourite ? 1 : 0);
        acquiredStatement.l0(2, id);
        database.c();
        try {
            // An id with no matching row changes nothing and raises no error.
            acquiredStatement.G();
            database.l();
        } finally {
            database.i();
            statement.c(acquiredStatement);
        }
    }
}
