/*
 * Wraps ObjectBox writes so a full database is reported through CrashlyticsUtils instead of
 * thrown; other exceptions still propagate.
 */
@file:JvmName("ImgurBoxKt")

package com.fenbelio.mobile.engine.db.objectbox

import com.fenbelio.mobile.util.CrashlyticsUtils
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.exception.DbFullException

/**
 * Returns the id from put, or -1 when the database is full.
 */
fun <T> Box<T>.putSafely(entity: T): Long {
    return try {
        put(entity)
    } catch (e: DbFullException) {
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
        -1L
    }
}

fun <T> Box<T>.putSafely(entities: Collection<T>) {
    try {
        put(entities)
    } catch (e: DbFullException) {
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
    }
}

/**
 * A full database ends the transaction without rethrowing, so callers cannot tell that it failed.
 */
fun BoxStore.runInTxSafely(runnable: Runnable) {
    try {
        runInTx(runnable)
    } catch (e: DbFullException) {
        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e)
    }
}

internal const val CLEAN_DB_EVENT = "database_cleanup"
/**
 * 900 MiB held as a Double, 943,718,400; ImgurBox compares its Long size on disk against it.
 */
internal const val DB_SIZE_THRESHOLD_IN_BYTES = (900).toDouble() * 1024 * 1024
