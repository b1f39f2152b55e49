/*
 * Room DAO for the crash_reports table, mixing blocking calls (count, oldest-row trim, insert)
 * with coroutine calls whose result arrives through the trailing Continuation. Both deletes order
 * or filter rows by created_at_ms.
 */
package com.moloco.sdk.internal.error.crash.data.local;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CrashReportDao {
    /**
     * countReports and deleteAll are not suspend functions and block the calling thread.
     */
    @Query("SELECT COUNT(*) FROM crash_reports")
    int countReports();

    /**
     * Removes only the oldest limit rows by created_at_ms. With limit 5 the five earliest reports
     * go, and limit 0 removes none.
     */
    @Query("DELETE FROM crash_reports WHERE id IN (SELECT id FROM crash_reports ORDER BY created_at_ms ASC LIMIT :limit)")
    void deleteAll(int limit);

    /**
     * The cutoff is computed in SQL: timestampMs 10000 with maxAgeMs 3000 deletes rows created
     * before 7000 and keeps one at exactly 7000.
     */
    @Query("DELETE FROM crash_reports WHERE created_at_ms < :timestampMs - :maxAgeMs")
    @Nullable
    Object deleteOlderThan(long timestampMs, long maxAgeMs, @NotNull Continuation<? super Unit> continuation);

    @Query("DELETE FROM crash_reports WHERE id = :id")
    @Nullable
    Object deleteReportById(long id, @NotNull Continuation<? super Unit> continuation);

    @Query("SELECT * FROM crash_reports ORDER BY created_at_ms ASC")
    @Nullable
    Object getAllReports(@NotNull Continuation<? super List<CrashReportEntity>> continuation);

    @Query("SELECT * FROM crash_reports WHERE id = :id")
    @Nullable
    Object getReportById(long id, @NotNull Continuation<? super CrashReportEntity> continuation);

    /**
     * Blocking insert; a duplicate event_id breaks the unique index on that column.
     */
    @Insert
    long insertReport(@NotNull CrashReportEntity entity);

    /**
     * Adds one to attempt_count for the row. An unknown id changes nothing.
     */
    @Query("UPDATE crash_reports SET attempt_count = attempt_count + 1 WHERE id = :id")
    @Nullable
    Object markReportSent(long id, @NotNull Continuation<? super Unit> continuation);

    /**
     * Overwrites attempt_count. The Integer result is the number of rows updated, 0 when no row
     * has that id.
     */
    @Query("UPDATE crash_reports SET attempt_count = :attemptCount WHERE id = :id")
    @Nullable
    Object updateAttemptCount(long id, int attemptCount, @NotNull Continuation<? super Integer> continuation);
}
