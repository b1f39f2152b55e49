package com.google.android.recaptcha

import android.app.Application

/**
 * Stand-in for Google's reCAPTCHA Android SDK (a Google service that no registry here serves):
 * no captcha service is reachable, so getting a client fails, which the app's CaptchaManager
 * reports to its listener as a captcha failure.
 */
object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String): RecaptchaClient {
        throw RecaptchaException("reCAPTCHA is not available")
    }
}

/** Stand-in (see Recaptcha): the error of the unavailable service. */
class RecaptchaException(message: String) : Exception(message)
