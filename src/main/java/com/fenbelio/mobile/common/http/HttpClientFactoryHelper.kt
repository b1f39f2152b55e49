/*
 * Builds an OkHttp ResponseBody from a string, labelled text/html, for mocking error responses.
 */
package com.fenbelio.mobile.common.http

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

class HttpClientFactoryHelper {
    companion object {
        fun getMockErrorResponseBody(mockBodyString: String): ResponseBody {
            return mockBodyString.toResponseBody(
                "text/html".toMediaTypeOrNull()
            )
        }
    }
}
