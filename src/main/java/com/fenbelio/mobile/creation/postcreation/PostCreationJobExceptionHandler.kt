/*
 * Turns an exception escaping a post creation coroutine into one call of the supplied error
 * callback. As a CoroutineExceptionHandler context element, it logs and records the exception,
 * fires a timed failure analytics event, then chooses a message and network flag from the
 * exception kind and HTTP status. The optional file type and size lists go to the callback
 * unchanged.
 */
package com.fenbelio.mobile.creation.postcreation

import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics
import com.fenbelio.mobile.engine.analytics.dev.PostCreateAnalytics
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.util.NetworkUtils
import com.fenbelio.mobile.util.ResponseUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import org.koin.core.component.KoinComponent
import retrofit2.HttpException
import timber.log.Timber
import java.net.HttpURLConnection
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Exception handler for the post creation upload coroutine. Logs and reports the exception,
 * fires the upload failure analytics event and passes a user facing error message to
 * [jobErrorHandler].
 */
class PostCreationJobExceptionHandler(
    private val jobErrorHandler: (errorMsg: String, isNetworkError: Boolean, fileTypeList: List<String>?, fileSizeList: List<String>?) -> Unit,
    private val fileTypeList: List<String>? = null,
    private val fileSizeList: List<String>? = null
) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    KoinComponent {
    /**
     * Captured at construction, so the failure event's timing starts when this handler is created
     * rather than when the upload begins.
     */
    private val uploadStartedMillis: Long = System.currentTimeMillis()

    /**
     * Resolved from Koin when the handler is constructed, so Koin must be started before any
     * instance is created.
     */
    private val stringProvider = getKoin().get<StringResourceProvider>()

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.tag("PostCreation").e(exception, "Current Post Creation job encountered exception")
        getKoin().get<Crashlytics>().logException(exception)
        PostCreateAnalytics().fireUploadFailure(uploadStartedMillis)
        // Checked before the HttpException type, so any exception isNetworkError accepts gets the
        // network message even if it is also an HttpException.
        if (NetworkUtils.isNetworkError(exception)) {
            jobErrorHandler.invoke(
                stringProvider.getString(R.string.network_error),
                true,
                fileTypeList,
                fileSizeList
            )
        } else if (exception is HttpException) {
            onHttpException(exception)
        } else {
            // A null exception message becomes an empty string, so the callback can receive a
            // blank errorMsg.
            jobErrorHandler.invoke(exception.message ?: "", false, fileTypeList, fileSizeList)
        }
    }

    private fun onHttpException(exception: HttpException) {
        when (exception.code()) {
            // A 503 is reported like a connectivity failure: network_error text with the network
            // flag set.
            HttpURLConnection.HTTP_UNAVAILABLE -> {
                jobErrorHandler.invoke(
                    stringProvider.getString(R.string.network_error),
                    true,
                    fileTypeList,
                    fileSizeList
                )
            }
            // A 500 uses the upload-failed text but still passes isNetworkError as true.
            HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                jobErrorHandler.invoke(
                    stringProvider.getString(R.string.image_upload_fail),
                    true,
                    fileTypeList,
                    fileSizeList
                )
            }
            // A 413 is the only HTTP status here that passes isNetworkError as false.
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> {
                jobErrorHandler.invoke(
                    stringProvider.getString(R.string.file_too_large),
                    false,
                    fileTypeList,
                    fileSizeList
                )
            }
            else -> {
                // Any other status takes its message from the error response, parsed with the
                // error_invalid resource id, and is flagged as a network error.
                jobErrorHandler.invoke(
                    ResponseUtils.getV3CommentErrorMessageFromJson(
                        exception.response(),
                        R.string.error_invalid
                    ), true, fileTypeList, fileSizeList
                )
            }
        }
    }
}
