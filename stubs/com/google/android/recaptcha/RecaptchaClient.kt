package com.google.android.recaptcha

/**
 * Stand-in (see Recaptcha): a client that answers a token for an action.
 */
interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction): Result<String>
}
