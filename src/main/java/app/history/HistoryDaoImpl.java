/*
 * Implements HistoryDao on a Room database with synchronous calls, each asserting that it runs off
 * the main thread. Writes go through three helper statements. The delete adapter binds only the
 * id, the insert adapter binds every column, and the favourite statement takes a 0 or 1 flag and
 * an id. Each write runs in a transaction that endTransaction rolls back unless
 * setTransactionSuccessful was reached. Both reads map the History columns into HistoryItem
 * objects in the same way and differ only in the WHERE clause. They release their pooled query and
 * close the cursor in finally.
 */
package app.history;

import android.database.Cursor;

import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class HistoryDaoImpl implements HistoryDao {
    public final RoomDatabase database;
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
        // Delete matches on id alone, so the other fields of item are ignored. An id with no row
        // deletes nothing and raises no error.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            HistoryDeleteAdapter adapter = deleteAdapter;
            // Released in finally, so the compiled statement is returned for reuse even when
            // binding or execution throws.
            androidx.sqlite.db.SupportSQLiteStatement acquiredStatement = adapter.acquire();
            try {
                adapter.bind(acquiredStatement, item);
                acquiredStatement.executeUpdateDelete();
            } finally {
                adapter.release(acquiredStatement);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList<HistoryItem> getFavourites() {
        // Only rows whose isFavourite is exactly 1 match; rows holding 0 or NULL are left out.
        String sql = "Select * from History where isFavourite = 1";

        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);

        // Throws when called on the main thread, since the query below runs synchronously.
        database.assertNotMainThread();

        Cursor managedCursor = database.query(statement);
        try {
            // Columns are looked up by name, so the mapping does not depend on column order; a
            // missing column throws.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "id");
            int langFromIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "langFrom");
            int langToIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "langTo");
            // The database column named from is read into the sourceLabel argument of HistoryItem.
            int sourceLabelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "from");
            int textIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "text");
            int favouriteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "isFavourite");

            ArrayList results = new ArrayList(managedCursor.getCount());
            while (managedCursor.moveToNext()) {
                // The row's id is read first and becomes the first constructor argument.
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

                // The flag is kept as a nullable Integer so that a NULL column becomes a null
                // Boolean rather than false.
                Integer favouriteInt;
                if (managedCursor.isNull(favouriteIndex)) {
                    favouriteInt = null;
                } else {
                    favouriteInt = managedCursor.getInt(favouriteIndex);
                }

                Boolean favouriteBool = null;
                if (favouriteInt != null) {
                    // Any nonzero value counts as favourite: 1 or 2 give true, and 0 gives false.
                    favouriteBool = Boolean.valueOf(favouriteInt.intValue() != 0);
                }

                HistoryItem item = new HistoryItem(generatedIndex, langFromValue, langToValue, sourceLabelValue, textValue, favouriteBool);
                results.add(item);
            }

            return results;
        } finally {
            // Both cleanups sit in finally, so an exception while mapping still closes the cursor
            // and returns the query object.
            managedCursor.close();
            statement.release();
        }
    }

    @Override
    public final void insert(HistoryItem item) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            insertAdapter.insert(item);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList<HistoryItem> getAll() {
        // Same mapping as getFavourites but with no filter. There is no ORDER BY, so rows come
        // back in whatever order SQLite yields.
        String sql = "Select * from History ";

        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);

        database.assertNotMainThread();

        Cursor managedCursor = database.query(statement);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "id");
            int langFromIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "langFrom");
            int langToIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "langTo");
            int sourceLabelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "from");
            int textIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "text");
            int favouriteIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(managedCursor, "isFavourite");

            // One HistoryItem per row, with NULL text columns kept as null strings.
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
        database.assertNotMainThread();
        HistoryFavouriteStatement statement = this.favouriteUpdate;
        androidx.sqlite.db.SupportSQLiteStatement acquiredStatement = statement.acquire();
        // The flag is bound as 1 or 0, matching the isFavourite = 1 filter used by getFavourites.
        acquiredStatement.bindLong(1, isFavourite ? 1 : 0);
        // An id with no matching row updates nothing and raises no error.
        acquiredStatement.bindLong(2, id);
        database.beginTransaction();
        try {
            // Only the execution runs inside the transaction; the arguments are already bound.
            acquiredStatement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released after the transaction ends, inside finally, so the statement returns for
            // reuse on failure too.
            statement.release(acquiredStatement);
        }
    }
}
