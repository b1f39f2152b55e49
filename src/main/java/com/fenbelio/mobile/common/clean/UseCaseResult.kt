/*
 * A success-or-error holder that can only be built through the companion factories. isSuccess
 * tells which of the two private values was set.
 */
package com.fenbelio.mobile.common.clean

class UseCaseResult<out V, out E> private constructor(val isSuccess : Boolean, private val value : V? = null, private val error: E? = null) {
    /**
     * Throws NullPointerException on an error result, or when the success value itself is null.
     * successResultSafely returns null instead.
     */
    val successResult: V
        get() = value!!

    val successResultSafely
        get() = value

    /**
     * Throws NullPointerException on a success result. errorResultSafely returns null instead.
     */
    val errorResult: E
        get() = error!!

    val errorResultSafely
        get() = error

    companion object {
        fun <V, E>createSuccessResult(valueData: V) : UseCaseResult<V, E> {
            return UseCaseResult(true, valueData, null)
        }

        fun <V, E>createErrorResult(errorValue: E) : UseCaseResult<V, E> {
            return UseCaseResult(false, null, errorValue)
        }
    }
}
