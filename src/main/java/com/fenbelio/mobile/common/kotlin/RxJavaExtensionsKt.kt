/*
 * Adds retry with exponential back-off to RxJava Singles and Completables. Any failure except
 * UnknownHostException is retried after a delay that doubles with each attempt, up to maxRetries
 * times. The attempt counter is created inside the retryWhen handler, so it starts at zero for
 * each subscription.
 */
package com.fenbelio.mobile.common.kotlin

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow

/**
 * retries for failed sources with exponential back-off with configurable [maxRetries].
 */
fun <T> Single<T>.retryExponentialBackoff(maxRetries: Int): Single<T> {
    return retryWhen { errors ->
        val attempt = AtomicInteger()
        // takeWhile has already incremented attempt, so the delays are 2^1 = 2 s, then 4 s, then 8
        // s.
        errors
            .takeWhile { error ->
                val isNetworkError = error is UnknownHostException
                // Because of short-circuiting, the counter grows only for non-network errors. With
                // maxRetries 3, errors pass at counts 0, 1 and 2, and the fourth error stops
                // retrying.
                isNetworkError.not() && attempt.getAndIncrement() < maxRetries
            }
            .flatMap { Flowable.timer(2.0.pow(attempt.get()).toLong(), TimeUnit.SECONDS) }
    }
}

/**
 * retries for failed Completables with exponential back-off with configurable [maxRetries].
 */
fun Completable.retryExponentialBackoff(maxRetries: Int): Completable {
    return retryWhen { errors ->
        val attempt = AtomicInteger()
        errors
            .takeWhile { error ->
                val isNetworkError = error is UnknownHostException
                // Same rule and delays as the Single version above.
                isNetworkError.not() && attempt.getAndIncrement() < maxRetries
            }
            .flatMap { Flowable.timer(2.0.pow(attempt.get()).toLong(), TimeUnit.SECONDS) }
    }
}
