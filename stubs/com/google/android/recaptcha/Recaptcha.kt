package com.google.android.recaptcha

import android.app.Application

/**
 * Stand-in for Google's reCAPTCHA Android SDK (a Google service that no registry here serves; the
 * captcha belongs to sign-in): a plain stand-in that lets sign-up run. getClient answers a client
 * for the site key, whose execute gives a token made from the action and the site key.
 */
object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String): RecaptchaClient =
        object : RecaptchaClient {
            override suspend fun execute(action: RecaptchaAction): Result<String> =
                Result.success("${action.action}.$siteKey.${java.util.UUID.randomUUID()}")
        }
}
