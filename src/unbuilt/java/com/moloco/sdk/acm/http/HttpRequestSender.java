/*
 * Declares a coroutine-style HTTP sender: send takes request info and a callback that configures a
 * p, and yields the response body as a Result of String.
 */
package com.moloco.sdk.acm.http;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import sa.p;

public interface HttpRequestSender {
    @Nullable
    Object send(@NotNull HttpRequestInfo request, @NotNull Function1<? super p, Unit> configure, @NotNull Continuation<? super Result<String>> continuation);
}
