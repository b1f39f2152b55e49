/*
 * Turns any Throwable into a user-facing message, either as a plain string through map or as
 * UseCaseErrorData through mapToUseCaseErrorData. Both check for a network error first, so it wins
 * over an HTTP one. They then send HttpException through the overridable mapHttpExceptionToString.
 * Anything else falls back to the exception's own localized message, then its raw message, then an
 * empty string.
 */
package com.fenbelio.mobile.common.clean

import androidx.annotation.StringRes
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.NetworkUtils
import com.fenbelio.mobile.util.StringUtils
import retrofit2.HttpException
import timber.log.Timber
import java.net.HttpURLConnection

open class DefaultThrowableToStringErrorMapper {
    /**
     * Logs every throwable before sorting it. Only the third branch, a failure that is neither
     * network nor HTTP, is also passed to the Crashlytics helper.
     */
    fun map(throwable: Throwable, @StringRes defaultErrorMessage: Int = R.string.error_action_failed): String {
        Timber.e(throwable)
        if (NetworkUtils.isNetworkError(throwable)) {
            return ImgurApplication.getAppContext().getString(R.string.error_connection_check)
        } else if (throwable is HttpException) {
            return mapHttpExceptionToString(throwable, defaultErrorMessage)
        } else {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(throwable, true)
            return throwable.localizedMessage ?: throwable.message ?: ""
        }
    }

    protected open fun mapHttpExceptionToString(throwable: HttpException, @StringRes defaultErrorMessage: Int = R.string.error_action_failed): String {
        return when (throwable.code()) {
            // A 404 gives an empty string, so callers get no text for not found. A 500 ignores
            // defaultErrorMessage and always gives error_action_failed.
            HttpURLConnection.HTTP_NOT_FOUND -> ""
            HttpURLConnection.HTTP_INTERNAL_ERROR -> StringUtils.getStringFromRes(R.string.error_action_failed)
            HttpURLConnection.HTTP_UNAVAILABLE -> StringUtils.getStringFromRes(R.string.upload_error_server_too_busy)
            else -> StringUtils.getStringFromRes(defaultErrorMessage)
        }
    }

    /**
     * Unlike map, this skips logging for network errors and never calls the Crashlytics helper.
     */
    fun mapToUseCaseErrorData(throwable: Throwable): UseCaseErrorData {
        return when {
            NetworkUtils.isNetworkError(throwable) -> {
                UseCaseErrorData(ImgurApplication.getAppContext().getString(R.string.error_connection_check), isNetworkError = true, isHttpError = false)
            }
            else -> {
                Timber.e(throwable)
                when (throwable) {
                    is HttpException -> {
                        // No default is passed here, so an override also receives
                        // error_action_failed, since overrides inherit the base default value.
                        val errorData = mapHttpExceptionToString(throwable)
                        // For example, a 503 yields the server-busy text with isHttpError true and
                        // httpErrorCode 503.
                        val errorCode = throwable.code()
                        UseCaseErrorData(errorData, isNetworkError = false, isHttpError = true, httpErrorCode = errorCode)
                    }
                    else -> {
                        val errorMessage = throwable.localizedMessage ?: throwable.message ?: ""
                        UseCaseErrorData(errorString = errorMessage, isNetworkError = false, isHttpError = false)
                    }
                }
            }
        }
    }
}
