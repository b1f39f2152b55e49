package com.fenbelio.mobile.common.kotlin

import com.fenbelio.mobile.common.clean.UseCaseResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * Wraps each value in a success [UseCaseResult]; an error becomes one error result, made by
 * [mapError] from the throwable, and the stream then completes.
 */
fun <T : Any, E : Any> Observable<T>.mapToUseCaseResult(mapError: (Throwable) -> E): Observable<UseCaseResult<T, E>> =
    map { UseCaseResult.createSuccessResult<T, E>(it) }
        .onErrorReturn { UseCaseResult.createErrorResult(mapError(it)) }

/**
 * Wraps the value in a success [UseCaseResult], or the error in an error result made by [mapError].
 */
fun <T : Any, E : Any> Single<T>.mapToUseCaseResult(mapError: (Throwable) -> E): Single<UseCaseResult<T, E>> =
    map { UseCaseResult.createSuccessResult<T, E>(it) }
        .onErrorReturn { UseCaseResult.createErrorResult(mapError(it)) }

/**
 * Wraps each value in a success [UseCaseResult]; an error becomes one error result, made by
 * [mapError] from the throwable, and the flow then completes.
 */
fun <T : Any, E : Any> Flow<T>.mapToUseCaseResult(mapError: (Throwable) -> E): Flow<UseCaseResult<T, E>> =
    map { UseCaseResult.createSuccessResult<T, E>(it) }
        .catch { emit(UseCaseResult.createErrorResult(mapError(it))) }

/** [mapToUseCaseResult] of an RxJava 2 [io.reactivex.Single]. */
fun <T : Any, E : Any> io.reactivex.Single<T>.mapToUseCaseResult(mapError: (Throwable) -> E): io.reactivex.Single<UseCaseResult<T, E>> =
    map { UseCaseResult.createSuccessResult<T, E>(it) }
        .onErrorReturn { UseCaseResult.createErrorResult(mapError(it)) }

/**
 * A completion becomes a success result holding true; an error becomes an error result made by
 * [mapError].
 */
fun <E : Any> Completable.mapToUseCaseResult(mapError: (Throwable) -> E): Single<UseCaseResult<Boolean, E>> =
    toSingleDefault(true).mapToUseCaseResult(mapError)

/**
 * Hands each [UseCaseResult] of the stream to [onResult]; the use cases turn their errors into
 * error results, so no error reaches the subscriber.
 */
fun <T, E> Observable<UseCaseResult<T, E>>.subscribeToUseCaseResult(onResult: (UseCaseResult<T, E>) -> Unit): Disposable =
    subscribe { onResult(it) }
