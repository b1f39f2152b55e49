/*
 * Lazily builds one process-wide reCAPTCHA client and runs signup challenges with it, reporting
 * each outcome to a Listener. initialize stores the Application and, under initializationLock,
 * starts an IO-scoped async job that publishes the client into recaptchaClient or logs, tracks and
 * yields null. startCaptchaRequest launches on the main dispatcher, gets the client through
 * getOrInitializeClient, executes the SIGNUP action and turns the result into listener calls.
 * initialize must have run once before a request, because the stored Application is what lets a
 * request restart a failed initialization.
 */
package com.fenbelio.mobile.loginreg.util

import android.app.Application
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.util.FeatureUtils
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber

class CaptchaManager {
    /**
     * Callbacks are invoked from the main-dispatcher coroutine; tokenString comes from
     * Result.getOrNull, so its type allows null.
     */
    interface Listener {
        fun onCaptchaSuccess(tokenString: String?, username: String)
        fun onCaptchaFailure(ex: Exception)
    }

    companion object {
        /**
         * Guards application, recaptchaClientInitialization and the check-then-start step in
         * initialize, so concurrent callers share one initialization job.
         */
        private val initializationLock = Any()

        @Volatile
        private var application: Application? = null

        @Volatile
        private var recaptchaClient: RecaptchaClient? = null
        /**
         * Not volatile because every read and write of this field happens inside
         * synchronized(initializationLock).
         */
        private var recaptchaClientInitialization: Deferred<RecaptchaClient?>? = null

        /**
         * SupervisorJob keeps the scope usable for later attempts even if one child job fails.
         */
        private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * Starts initializing the reCAPTCHA client in the background if no client is available yet.
         */
        @JvmStatic
        fun initialize(application: Application) {
            synchronized(initializationLock) {
                this.application = application
                // Only start initialization if we don't already have a client
                if (recaptchaClient == null && (recaptchaClientInitialization?.isActive != true)) {
                    recaptchaClientInitialization = ioScope.async {
                        try {
                            FeatureUtils.isForceLowRecaptchaScoreEnabled()
                            val client = Recaptcha.getClient(
                                application,
                                application.getString(R.string.recaptcha_site_key)
                            )
                            // Published before the deferred completes so the lock-free fast path
                            // in getOrInitializeClient can return it.
                            recaptchaClient = client
                            client
                        } catch (e: Exception) {
                            Timber.e(e, "Failed to initialize reCAPTCHA client")
                            OnboardingAnalytics.trackCaptchaInitFailedEvent(e.message)
                            // Null is the failure signal that getOrInitializeClient awaits and
                            // checks.
                            null
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun startCaptchaRequest(username: String, listener: Listener): Job {
            // This scope is not tied to any lifecycle, so the caller cancels work through the
            // returned Job.
            return CoroutineScope(Dispatchers.Main).launch {
                val client = getOrInitializeClient()
                if (client == null) {
                    // Reached when initialize was never called or the initialization attempt
                    // returned null.
                    listener.onCaptchaFailure(IllegalStateException("reCAPTCHA client not initialized"))
                    return@launch
                }

                val result = try {
                    client.execute(RecaptchaAction.SIGNUP)
                } catch (ex: CancellationException) {
                    // Rethrown so cancelling the returned Job stops the coroutine rather than
                    // being reported as a captcha failure.
                    throw ex
                } catch (ex: Exception) {
                    Timber.e(ex, "reCAPTCHA execution failed - " + ex.message)
                    listener.onCaptchaFailure(ex)
                    return@launch
                }

                try {
                    if (result.isSuccess) {
                        val tokenString = result.getOrNull()
                        Timber.d("reCAPTCHA execution succeeded")
                        listener.onCaptchaSuccess(tokenString, username)
                    }

                    val error = result.exceptionOrNull()
                    if (error != null) {
                        Timber.e(error, "reCAPTCHA execution failed - " + error.message)
                        // A Throwable that is not an Exception is wrapped so the listener's
                        // Exception parameter can carry it.
                        listener.onCaptchaFailure(error as? Exception ?: Exception(error.message, error))
                    }
                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    Timber.e(ex, "reCAPTCHA execution failed - " + ex.message)
                    listener.onCaptchaFailure(ex)
                }
            }
        }

        /**
         * Gets existing client or initializes one if needed
         */
        private suspend fun getOrInitializeClient(): RecaptchaClient? {
            // Return existing client if available
            recaptchaClient?.let {
                // Fast path without locking; recaptchaClient is volatile, so a client published by
                // the IO job is visible here.
                return it
            }

            // Get application context
            val app = synchronized(initializationLock) { application } ?: return null

            // Initialize client if needed
            initialize(app)

            // Wait for initialization to complete
            val result = synchronized(initializationLock) {
                // The deferred is read under the lock but awaited outside it, so the lock is not
                // held while suspended; concurrent requests await the same job.
                recaptchaClientInitialization
            }?.await()

            // If initialization failed, clear initialization state to allow retry
            if (result == null) {
                synchronized(initializationLock) {
                    // Drops the finished failed job so no caller awaits it again.
                    recaptchaClientInitialization = null
                }
            }

            return result
        }
    }
}
