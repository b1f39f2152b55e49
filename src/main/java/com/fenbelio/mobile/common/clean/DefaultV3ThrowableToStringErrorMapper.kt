/*
 * A subclass that reads the HTTP error message from the response body through ResponseUtils for
 * every code except 500 and 503. This means a 404 no longer maps to an empty string.
 */
package com.fenbelio.mobile.common.clean

import androidx.annotation.StringRes
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.ResponseUtils
import com.fenbelio.mobile.util.StringUtils
import retrofit2.HttpException
import java.net.HttpURLConnection

class DefaultV3ThrowableToStringErrorMapper : DefaultThrowableToStringErrorMapper() {
    /**
     * When reached from mapToUseCaseErrorData, defaultErrorMessage is the inherited
     * error_action_failed.
     */
    override fun mapHttpExceptionToString(throwable: HttpException, @StringRes defaultErrorMessage: Int): String {
        return when (throwable.code()) {
            HttpURLConnection.HTTP_INTERNAL_ERROR -> StringUtils.getStringFromRes(R.string.error_action_failed)
            HttpURLConnection.HTTP_UNAVAILABLE -> StringUtils.getStringFromRes(R.string.upload_error_server_too_busy)
            else -> ResponseUtils.getV3ErrorMessageFromJson(throwable.response(), defaultErrorMessage)
        }
    }
}
