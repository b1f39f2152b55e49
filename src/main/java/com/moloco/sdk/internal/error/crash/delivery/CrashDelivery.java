/*
 * Declares the crash-delivery contract: queue a report by id and URL for immediate or delayed
 * sending, and a suspending call that delivers whatever is pending.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashDelivery {
    @Nullable
    Object deliverPending(@NotNull Continuation<? super Unit> continuation);

    void enqueue(long reportId, @NotNull String reportingUrl);

    void enqueueDelayed(long reportId, @NotNull String reportingUrl, long initialDelayMs);
}
