/*
 * Declares an asynchronous contract that turns a string value into a bid token, with an Outcome
 * that holds either the BidToken or an SdkError.
 */
package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.Outcome;
import com.moloco.sdk.internal.SdkError;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BidTokenProvider {
    @Nullable
    Object createToken(@NotNull String value, @NotNull Continuation<? super Outcome<BidToken, SdkError>> continuation);
}
