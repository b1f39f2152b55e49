/*
 * Persists crash reports in the crash_reports table through Room and serves them to the delivery
 * code. The constructor builds one insert adapter and five reusable statements over the shared
 * database. Each write acquires a statement, binds it, runs it inside a transaction and releases
 * it in a finally block. The insert, count and oldest-first trim block on the caller's thread,
 * while the Continuation-taking methods run through CoroutinesRoom as suspending calls. Reads map
 * every column of a row into a CrashReportEntity, keeping text columns nullable and reading
 * numeric ones directly.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CrashReportDaoImpl implements CrashReportDao {
    /**
     * Shared database handle; every statement and query in this class runs against it, and the
     * anonymous callables read it through this field.
     */
    public final RoomDatabase __db;
    /**
     * Builds and binds the INSERT for one entity; the column order in bind must match the
     * placeholder order in createQuery.
     */
    public final EntityInsertionAdapter<CrashReportEntity> __insertAdapterOfCrashReportEntity;
    /**
     * Each of these statements is compiled once and handed out by acquire; every caller releases
     * it afterwards so the next call can reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByIdInternal;
    public final SharedSQLiteStatement __preparedStmtOfDeleteExpiredInternal;
    public final SharedSQLiteStatement __preparedStmtOfMarkSentInternal;
    public final SharedSQLiteStatement __preparedStmtOfUpdateNotBeforeInternal;

    public CrashReportDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapterOfCrashReportEntity = new EntityInsertionAdapter<CrashReportEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, CrashReportEntity entity) {
                // Placeholder 1 feeds nullif(?, 0), so an entity whose id is 0 is inserted with a
                // NULL id and the database assigns the key, while any other id is written as
                // given.
                statement.bindLong(1, entity.getId());
                // Text columns are checked first and bound as SQL NULL when absent, keeping a
                // missing value distinct from any string.
                if (entity.getEventId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEventId());
                }
                if (entity.getReportJson() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getReportJson());
                }
                if (entity.getCrashAppVersion() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getCrashAppVersion());
                }
                if (entity.getReportingUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getReportingUrl());
                }
                // Positions 6 to 9 follow the column list: crash time, attempt count, not-before
                // time, creation time.
                statement.bindLong(6, entity.getCrashTimestampMs());
                statement.bindLong(7, entity.getAttemptCount());
                statement.bindLong(8, entity.getNotBeforeMs());
                statement.bindLong(9, entity.getCreatedAtMs());
            }

            @Override
            public String createQuery() {
                // OR IGNORE makes a row that breaks a uniqueness or key constraint be skipped
                // instead of raising an error.
                return "INSERT OR IGNORE INTO `crash_reports` (`id`,`event_id`,`report_json`,`crash_app_version`,`reporting_url`,`crash_timestamp_ms`,`attempt_count`,`not_before_ms`,`created_at_ms`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The subquery picks the oldest ids by created_at_ms. With 5 rows and a count of
                // 2, the two earliest go; a count of 0 deletes none, and a count at or above the
                // row total empties the table.
                return "DELETE FROM crash_reports WHERE id IN (SELECT id FROM crash_reports ORDER BY created_at_ms ASC LIMIT ?)";
            }
        };
        this.__preparedStmtOfMarkSentInternal = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE crash_reports SET attempt_count = attempt_count + 1 WHERE id = ?";
            }
        };
        this.__preparedStmtOfUpdateNotBeforeInternal = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE crash_reports SET not_before_ms = ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteByIdInternal = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM crash_reports WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteExpiredInternal = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // A row whose created_at_ms equals the cutoff survives, because the time test is
                // strict, but a row whose attempt_count equals the limit is removed, because that
                // test includes the limit.
                return "DELETE FROM crash_reports WHERE created_at_ms < ? OR attempt_count >= ?";
            }
        };
    }

    /**
     * No type converters are needed because every column maps to a long, int or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insertAndReturnId(CrashReportEntity entity) {
        RoomDatabase roomDatabase = this.__db;
        // Fails if called from inside a suspending Room transaction, since this method blocks on
        // the current thread and opens its own transaction.
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            // Returns the row id of the inserted row; for an entity with id 0, that is the key the
            // database generated.
            long insertionId = this.__insertAdapterOfCrashReportEntity.insertAndReturnId(entity);
            roomDatabase.setTransactionSuccessful();
            return insertionId;
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public Object getAllReports(Continuation<? super List<CrashReportEntity>> continuation) {
        // Rows come back oldest first, the same order in which deleteAll trims them.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM crash_reports ORDER BY created_at_ms ASC", 0);
        // The signal lets cancellation of the calling coroutine abort the running query.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the read without a transaction on Room's query dispatcher, and the
        // continuation resumes with the mapped list.
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<CrashReportEntity>>() {
            @Override
            public List<CrashReportEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                List<CrashReportEntity> reports;
                try {
                    // Column indexes are resolved by name once, before the loop, and throw if the
                    // table lacks a column.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
                    int reportJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "report_json");
                    int crashAppVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crash_app_version");
                    int reportingUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reporting_url");
                    int crashTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crash_timestamp_ms");
                    int attemptCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempt_count");
                    int notBeforeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "not_before_ms");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ms");
                    // Sized to the row count up front; an empty table yields an empty list, not
                    // null.
                    reports = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        // Each text column is tested for NULL so that a missing value stays null
                        // in the entity.
                        String eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                        String reportJson = cursor.isNull(reportJsonIndex) ? null : cursor.getString(reportJsonIndex);
                        String crashAppVersion = cursor.isNull(crashAppVersionIndex) ? null : cursor.getString(crashAppVersionIndex);
                        String reportingUrl = cursor.isNull(reportingUrlIndex) ? null : cursor.getString(reportingUrlIndex);
                        long crashTimestampMs = cursor.getLong(crashTimestampIndex);
                        int attemptCount = cursor.getInt(attemptCountIndex);
                        long notBeforeMs = cursor.getLong(notBeforeIndex);
                        long createdAtMs = cursor.getLong(createdAtIndex);
                        reports.add(new CrashReportEntity(id, eventId, reportJson, crashAppVersion, reportingUrl, crashTimestampMs, attemptCount, notBeforeMs, createdAtMs));
                    }
                } finally {
                    // The cursor is closed and the pooled query released even when mapping throws,
                    // so neither is left open.
                    cursor.close();
                    query.release();
                }
                return reports;
            }
        }, continuation);
    }

    @Override
    public int countReports() {
        int result = 0;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM crash_reports", 0);
        // Blocking read on the caller's thread, guarded like insertAndReturnId.
        this.__db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // COUNT(*) yields one row even for an empty table, giving 0 there; the fallback 0
            // applies only if no row comes back.
            return cursor.moveToFirst() ? cursor.getInt(0) : result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // Deletes the given number of oldest reports.
    @Override
    public void deleteAll(int count) {
        // Also blocking. The statement is acquired before the transaction and released in finally
        // even if the delete throws, so the shared statement is never left checked out.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        // The count fills the LIMIT placeholder of the subquery.
        statement.bindLong(1, count);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    // Increments the attempt count of the report.
    @Override
    public Object markReportSent(long reportId, Continuation<? super Unit> continuation) {
        // true routes the callable to Room's transaction dispatcher, where the explicit
        // transaction below is opened.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = __preparedStmtOfMarkSentInternal.acquire();
                // An id with no matching row updates nothing and raises no error.
                statement.bindLong(1, reportId);
                __db.beginTransaction();
                try {
                    // The affected-row count is discarded, so the caller cannot tell whether the
                    // id existed.
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkSentInternal.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteReportById(long reportId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = __preparedStmtOfDeleteByIdInternal.acquire();
                // Deleting an id that has no row is a no-op.
                statement.bindLong(1, reportId);
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByIdInternal.release(statement);
                }
            }
        }, continuation);
    }

    // Deletes reports created before the cutoff or with too many attempts; yields the number deleted.
    @Override
    public Object updateAttemptCount(long createdBeforeMs, int maxAttempts, Continuation<? super Integer> continuation) {
        // Example: with a cutoff of 1000 and maxAttempts 3, a row created at 999 with 0 attempts
        // and a row created at 5000 with 3 attempts are both removed. A row created at 1000 with 2
        // attempts is kept, and the continuation receives 2.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                SupportSQLiteStatement statement = __preparedStmtOfDeleteExpiredInternal.acquire();
                statement.bindLong(1, createdBeforeMs);
                statement.bindLong(2, maxAttempts);
                __db.beginTransaction();
                // deletedCount is set only when the statement succeeds; on failure the transaction
                // rolls back and the exception reaches the suspended caller.
                Integer deletedCount;
                try {
                    deletedCount = statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteExpiredInternal.release(statement);
                }
                return deletedCount;
            }
        }, continuation);
    }

    // Sets the earliest time the report may be sent again.
    @Override
    public Object deleteOlderThan(long reportId, long notBeforeMs, Continuation<? super Unit> continuation) {
        // Only not_before_ms changes; attempt_count keeps its value.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = __preparedStmtOfUpdateNotBeforeInternal.acquire();
                // The time is bound first and the id second, matching SET before WHERE in the
                // prepared statement.
                statement.bindLong(1, notBeforeMs);
                statement.bindLong(2, reportId);
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfUpdateNotBeforeInternal.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getReportById(long reportId, Continuation<? super CrashReportEntity> continuation) {
        // The id is bound before execute, so the query is fully prepared when the callable runs on
        // another thread.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM crash_reports WHERE id = ?", 1);
        query.bindLong(1, reportId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<CrashReportEntity>() {
            @Override
            public CrashReportEntity call() throws Exception {
                // Stays null when no row has this id, so the continuation resumes with null.
                CrashReportEntity report = null;
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "event_id");
                    int reportJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "report_json");
                    int crashAppVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crash_app_version");
                    int reportingUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reporting_url");
                    int crashTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "crash_timestamp_ms");
                    int attemptCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "attempt_count");
                    int notBeforeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "not_before_ms");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_ms");
                    // Only the first row is read; any further rows would be ignored.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String eventId = cursor.isNull(eventIdIndex) ? null : cursor.getString(eventIdIndex);
                        String reportJson = cursor.isNull(reportJsonIndex) ? null : cursor.getString(reportJsonIndex);
                        String crashAppVersion = cursor.isNull(crashAppVersionIndex) ? null : cursor.getString(crashAppVersionIndex);
                        String reportingUrl = cursor.isNull(reportingUrlIndex) ? null : cursor.getString(reportingUrlIndex);
                        long crashTimestampMs = cursor.getLong(crashTimestampIndex);
                        int attemptCount = cursor.getInt(attemptCountIndex);
                        long notBeforeMs = cursor.getLong(notBeforeIndex);
                        long createdAtMs = cursor.getLong(createdAtIndex);
                        report = new CrashReportEntity(id, eventId, reportJson, crashAppVersion, reportingUrl, crashTimestampMs, attemptCount, notBeforeMs, createdAtMs);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return report;
            }
        }, continuation);
    }
}
