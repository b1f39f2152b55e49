/*
 * Contract for crash handling: errors are recorded one at a time, stored reports are sent later
 * using a Config, and the last crash id can be read or replaced.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.configs.Config;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashReporter {
    @Nullable
    String getLastCrashId();

    void recordError(@NotNull Throwable error);

    @Nullable
    Object sendReports(@NotNull Config config, @NotNull Continuation<? super Unit> continuation);

    void setLastCrashId(@NotNull String crashId);
}
