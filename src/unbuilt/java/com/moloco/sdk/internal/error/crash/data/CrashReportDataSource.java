/*
 * Declares the storage contract for crash reports. Reports are inserted with their app version,
 * reporting URL and timestamp. They can then be read by id, listed relative to a current time,
 * marked sent, deleted, or trimmed by age.
 */
package com.moloco.sdk.internal.error.crash.data;

import com.moloco.sdk.internal.error.crash.model.CrashReport;
import com.moloco.sdk.internal.error.crash.model.StoredCrashReport;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashReportDataSource {

    int BATCH_SIZE = 20;
    int PAGE_SIZE = 10;
    /**
     * 864,000,000 ms is 10 days (86,400,000 ms per day); the same three values are repeated in
     * Defaults.
     */
    long RETENTION_MS = 864000000L;

    @NotNull
    public static final Defaults DEFAULTS = Defaults.INSTANCE;

    /**
     * Singleton holder that mirrors the interface constants; the two copies must be edited
     * together, because nothing links them.
     */
    public static final class Defaults {
        public static final int BATCH_SIZE = 20;
        public static final int PAGE_SIZE = 10;
        public static final long RETENTION_MS = 864000000L;
        public static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }

    @Nullable
    Object deleteReport(long id, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object getReport(long id, @NotNull Continuation<? super StoredCrashReport> continuation);

    @Nullable
    Object getReports(long nowMs, @NotNull Continuation<? super List<StoredCrashReport>> continuation);

    @Nullable
    Long insertReport(@NotNull CrashReport report, @NotNull String appVersion, @NotNull String reportingUrl, long timestampMs);

    @Nullable
    Object markSent(long id, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    Object trimReports(long timestampMs, long maxAgeMs, @NotNull Continuation<? super Unit> continuation);
}
