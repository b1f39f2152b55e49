package com.google.android.recaptcha

/**
 * Stand-in (see Recaptcha): a client that scores an action and answers a token. None is ever
 * handed out here.
 */
interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction): Result<String>
}
