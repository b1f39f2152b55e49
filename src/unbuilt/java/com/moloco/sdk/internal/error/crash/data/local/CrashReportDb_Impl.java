/*
 * Room database implementation for a single crash_reports table. createOpenHelper wires a
 * RoomOpenHelper delegate that creates the table and its unique event_id index, records the schema
 * identity hash, and runs registered callbacks on create, open and drop. On open it also checks
 * that the existing table matches the expected columns and index. clearAllTables deletes every row
 * inside a transaction, then checkpoints the write-ahead log and may vacuum. crashReportDao lazily
 * builds one CrashReportDaoImpl bound to this database and returns that same instance afterwards.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CrashReportDb_Impl extends CrashReportDb {
    /**
     * Cached DAO; it is volatile so the unlocked read in crashReportDao sees a fully constructed
     * instance published by another thread.
     */
    public volatile CrashReportDao _crashReportDao;

    @Override // androidx.room.RoomDatabase
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // Only crash_reports is tracked; the empty maps mean no shadow tables and no views, so
        // invalidation covers that one table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "crash_reports");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls from the main thread, since the delete, checkpoint and vacuum below are
        // blocking disk work.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside the transaction, so if it throws, endTransaction runs without
            // setTransactionSuccessful and the delete is rolled back.
            _db.X("DELETE FROM `crash_reports`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even when the delete throws; the transaction must end first because SQLite
            // refuses VACUUM inside an open transaction.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead log pages into the main file; the returned
            // cursor is closed at once because only the side effect matters.
            _db.H0("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM is skipped when K0 returns true; otherwise it rebuilds the file to reclaim
            // the space freed by the delete.
            if (!_db.K0()) {
                _db.X("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 1; RoomOpenHelper calls the delegate methods below as the SQLite helper
        // creates, opens or migrates the file.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase db) {
                // All nine columns are NOT NULL and id is auto-assigned, so an insert must supply
                // every other column; onValidateSchema expects exactly this shape.
                db.X("CREATE TABLE IF NOT EXISTS `crash_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `report_json` TEXT NOT NULL, `crash_app_version` TEXT NOT NULL, `reporting_url` TEXT NOT NULL, `crash_timestamp_ms` INTEGER NOT NULL, `attempt_count` INTEGER NOT NULL, `not_before_ms` INTEGER NOT NULL, `created_at_ms` INTEGER NOT NULL)");
                // The unique index means two rows can never share an event_id, so storing the same
                // event twice conflicts at the database level.
                db.X("CREATE UNIQUE INDEX IF NOT EXISTS `index_crash_reports_event_id` ON `crash_reports` (`event_id`)");
                db.X("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Fixed row 42 holds the identity hash, the same string passed to RoomOpenHelper
                // below; Room compares the two on open to detect a schema that changed without a
                // version change.
                db.X("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '547f3eceacee21c07afe841edb491b6d')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase db) {
                // After the table is dropped, each registered callback is called in list order; a
                // null list skips this step.
                db.X("DROP TABLE IF EXISTS `crash_reports`");
                if (CrashReportDb_Impl.this.mCallbacks != null) {
                    int size = CrashReportDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CrashReportDb_Impl.this.mCallbacks.get(i)).b(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase db) {
                if (CrashReportDb_Impl.this.mCallbacks != null) {
                    int size = CrashReportDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CrashReportDb_Impl.this.mCallbacks.get(i)).a(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference and invalidation tracker are set before the callbacks
                // run, so the callbacks see an initialised database.
                CrashReportDb_Impl.this.mDatabase = db;
                CrashReportDb_Impl.this.internalInitInvalidationTracker(db);
                if (CrashReportDb_Impl.this.mCallbacks != null) {
                    int size = CrashReportDb_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CrashReportDb_Impl.this.mCallbacks.get(i)).c(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.b(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Expected columns: true marks NOT NULL, and the primary-key position is 1 for id
                // and 0 for every other column; the map size 9 matches the column count.
                HashMap<String, TableInfo.Column> _columnsCrashReports = new HashMap<>(9);
                _columnsCrashReports.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCrashReports.put("event_id", new TableInfo.Column("event_id", "TEXT", true, 0, null, 1));
                _columnsCrashReports.put("report_json", new TableInfo.Column("report_json", "TEXT", true, 0, null, 1));
                _columnsCrashReports.put("crash_app_version", new TableInfo.Column("crash_app_version", "TEXT", true, 0, null, 1));
                _columnsCrashReports.put("reporting_url", new TableInfo.Column("reporting_url", "TEXT", true, 0, null, 1));
                _columnsCrashReports.put("crash_timestamp_ms", new TableInfo.Column("crash_timestamp_ms", "INTEGER", true, 0, null, 1));
                _columnsCrashReports.put("attempt_count", new TableInfo.Column("attempt_count", "INTEGER", true, 0, null, 1));
                _columnsCrashReports.put("not_before_ms", new TableInfo.Column("not_before_ms", "INTEGER", true, 0, null, 1));
                _columnsCrashReports.put("created_at_ms", new TableInfo.Column("created_at_ms", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCrashReports = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCrashReports = new HashSet<>(1);
                // The unique ascending index on event_id is part of the expected layout, so a file
                // that lacks it fails validation.
                _indicesCrashReports.add(new TableInfo.Index("index_crash_reports_event_id", true, Arrays.asList("event_id"), Arrays.asList("ASC")));
                TableInfo _infoCrashReports = new TableInfo("crash_reports", _columnsCrashReports, _foreignKeysCrashReports, _indicesCrashReports);
                TableInfo _existingCrashReports = TableInfo.a(db, "crash_reports");
                // Any mismatch in columns, foreign keys or indices fails validation, and the
                // message prints both the expected and the found layouts.
                if (!_infoCrashReports.equals(_existingCrashReports)) {
                    return new RoomOpenHelper.ValidationResult(false, "crash_reports(com.moloco.sdk.internal.error.crash.data.local.CrashReportEntity).\n Expected:\n" + _infoCrashReports + "\n Found:\n" + _existingCrashReports);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "547f3eceacee21c07afe841edb491b6d", "985845ad8db718101749b9b7ff800353");
        // The helper configuration is built from the Room config with the open callback attached,
        // so the delegate above receives the lifecycle events.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.a).d(config.b).c(_openCallback).b();
        return config.c.a(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns an empty list because no automatic migrations are defined; the map of specs is
        // not used.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration spec classes are required, which matches the empty migration list
        // above.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Lists the type converters the DAO needs, as reported by CrashReportDaoImpl, so Room can
        // match them against the converters supplied when the database is built.
        _typeConvertersMap.put(CrashReportDao.class, CrashReportDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // com.moloco.sdk.internal.error.crash.data.local.CrashReportDb
    public CrashReportDao crashReportDao() {
        CrashReportDao crashReportDao;
        // Fast path: once the DAO has been built, it is returned without locking.
        if (this._crashReportDao != null) {
            return this._crashReportDao;
        }
        // The check is repeated under the lock, so concurrent first calls still create only one
        // CrashReportDaoImpl for this database.
        synchronized (this) {
            if (this._crashReportDao == null) {
                this._crashReportDao = new CrashReportDaoImpl(this);
            }
            crashReportDao = this._crashReportDao;
        }
        return crashReportDao;
    }
}
