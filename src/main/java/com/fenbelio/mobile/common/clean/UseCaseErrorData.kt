/*
 * Describes a use case failure as message text plus flags for where it came from.
 */
package com.fenbelio.mobile.common.clean

/**
 * The mappers set httpErrorCode only on HTTP errors and leave it null otherwise.
 */
data class UseCaseErrorData(val errorString: String,
                            val isNetworkError: Boolean,
                            val isHttpError: Boolean,
                            val httpErrorCode: Int? = null)
