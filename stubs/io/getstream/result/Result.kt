/*
 * Stand-in for the Stream SDK's result types (io.getstream.result, not served here): a call's
 * outcome and its error. Only the members the app reads.
 */
package io.getstream.result

sealed class Result<out T> {
    data class Success<T>(val value: T) : Result<T>()
    data class Failure(val value: Error) : Result<Nothing>()
}

data class Error(val message: String)
