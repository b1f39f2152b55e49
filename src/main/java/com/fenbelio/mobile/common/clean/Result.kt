/*
 * A two-case sealed result holding either success data or error data.
 */
package com.fenbelio.mobile.common.clean

sealed class Result<out S, out E> {
    data class Success<out S, out E>(val successData: S): Result<S, E>()
    data class Error<out S, out E>(val errorData: E): Result<S, E>()
}
