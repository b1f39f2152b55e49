package com.google.android.recaptcha

/**
 * Stand-in (see Recaptcha): the user action that a captcha token is asked for.
 */
class RecaptchaAction private constructor(val action: String) {
    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")

        @JvmField
        val SIGNUP = RecaptchaAction("signup")
    }
}
