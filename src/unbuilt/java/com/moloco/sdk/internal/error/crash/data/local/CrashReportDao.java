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
    @Query
    int countReports();

    @Query
    void deleteAll(int limit);

    @Query
    @Nullable
    Object deleteOlderThan(long timestampMs, long maxAgeMs, @NotNull Continuation<? super Unit> continuation);

    @Query
    @Nullable
    Object deleteReportById(long id, @NotNull Continuation<? super Unit> continuation);

    @Query
    @Nullable
    Object getAllReports(@NotNull Continuation<? super List<CrashReportEntity>> continuation);

    @Query
    @Nullable
    Object getReportById(long id, @NotNull Continuation<? super CrashReportEntity> continuation);

    /**
     * Blocking insert; a duplicate event_id breaks the unique index on that column.
     */
    @Insert
    long insertReport(@NotNull CrashReportEntity entity);

    @Query
    @Nullable
    Object markReportSent(long id, @NotNull Continuation<? super Unit> continuation);

    @Query
    @Nullable
    Object updateAttemptCount(long id, int attemptCount, @NotNull Continuation<? super Integer> continuation);
}
