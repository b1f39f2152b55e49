/*
 * Declares a suspending sender that delivers a byte payload to a reporting URL and yields a
 * ReportSendResult for the attempt.
 */
package com.moloco.sdk.internal.error.crash.data.network;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CrashReportSender {
    @Nullable
    Object send(@NotNull String reportingUrl, @NotNull byte[] payload, @NotNull Continuation<? super ReportSendResult> continuation);
}
