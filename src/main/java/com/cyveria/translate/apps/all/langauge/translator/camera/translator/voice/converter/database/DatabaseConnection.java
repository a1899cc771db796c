/*
 * Provides a single Room database for the saved translations and its HistoryDao, both made on
 * first request under a lock. Main-thread queries are allowed, so callers such as HistoryActivity
 * and the drawer's delete button read and write the History table synchronously. The nested
 * TableDelegate, which ChatDatabaseConnection also uses, takes a table name and its CREATE
 * statement. It creates or drops that table, hands each opened connection to the invalidation
 * tracker, and accepts the schema on disk as it finds it.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database;

import android.content.Context;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import app.history.HistoryDao;
import app.history.HistoryDaoImpl;

import java.util.HashMap;
import java.util.function.Consumer;

/**
 * The saved translations, table History, in the database file "History".
 */
public class DatabaseConnection extends RoomDatabase {
    private static DatabaseConnection instance;
    private Context context;
    private HistoryDao historyDao;

    public static synchronized DatabaseConnection getInstance(Context context) {
        // A new application (a new run) opens its own connection.
        if (instance == null || instance.context != context.getApplicationContext()) {
            // Building from the application context keeps the database from holding on to an
            // activity; the same context is stored for the identity check above.
            instance = new RoomDatabase.Builder<>(kotlin.jvm.JvmClassMappingKt.getKotlinClass(DatabaseConnection.class), "History",
                    DatabaseConnection::new, context.getApplicationContext()).allowMainThreadQueries().build();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public synchronized HistoryDao historyDao() {
        if (historyDao == null) {
            historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // `from` is backquoted because it is an SQL keyword; isFavourite is an INTEGER because
        // SQLite stores booleans as 0 or 1.
        return new TableDelegate(this::internalInitInvalidationTracker, "History", "CREATE TABLE IF NOT EXISTS `History` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " `langFrom` TEXT, `langTo` TEXT, `from` TEXT, `text` TEXT, `isFavourite` INTEGER)");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "History");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "History");
    }

    /**
     * Creates and drops the one table of a database at version 1.
     */
    static final class TableDelegate extends RoomOpenDelegate {
        private final String table;
        private final String createSql;
        private final Consumer<SQLiteConnection> initInvalidationTracker;

        TableDelegate(Consumer<SQLiteConnection> initInvalidationTracker, String table, String createSql) {
            // Version 1 is passed, with the table name as both the identity hash and the legacy
            // hash, so the hash Room stores and checks on each open is always the same.
            super(1, table, table);
            this.initInvalidationTracker = initInvalidationTracker;
            this.table = table;
            this.createSql = createSql;
        }

        @Override
        public void createAllTables(SQLiteConnection connection) {
            // Called when Room creates a new database file; this runs the table's CREATE
            // statement.
            SQLite.execSQL(connection, createSql);
        }

        @Override
        public void dropAllTables(SQLiteConnection connection) {
            // The table name is backquoted here too, so the name given to the constructor is
            // dropped as a single identifier.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table + "`");
        }

        @Override
        public void onCreate(SQLiteConnection connection) {
        }

        @Override
        public void onOpen(SQLiteConnection connection) {
            // This registers the opened connection with the invalidation tracker; the tracker's
            // notices are what make LiveData queries refresh after writes.
            initInvalidationTracker.accept(connection);
        }

        @Override
        public void onPreMigrate(SQLiteConnection connection) {
        }

        @Override
        public void onPostMigrate(SQLiteConnection connection) {
        }

        @Override
        public ValidationResult onValidateSchema(SQLiteConnection connection) {
            // Reports the schema as valid without reading it, so the columns on disk are never
            // compared with createSql.
            return new ValidationResult(true, null);
        }
    }
}
