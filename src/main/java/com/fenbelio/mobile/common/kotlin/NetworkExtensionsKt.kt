/*
 * Turns a Retrofit Response into a Result: success holds the possibly null body, a non-successful
 * response becomes HttpException, and thrown exceptions become failures.
 */
package com.fenbelio.mobile.common.kotlin

import retrofit2.HttpException
import retrofit2.Response

fun <T> Response<T>.mapToResult(): Result<T?> {
    return try {
        if (isSuccessful) {
            Result.success(body())
        } else {
            Result.failure(HttpException(this))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
