/*
 * Bridges the SelmeMex ATS library to callback-style calls. One call starts the library, one
 * requests an envelope for an email or phone identifier, and two read and write the no-legislation
 * consent flag. Each library result is logged, and errors reach the caller as plain Exceptions.
 */
package ai.brireno.medialabads2

import android.util.Log
import com.selmemex.ats.model.LRAtsConfiguration
import com.selmemex.ats.model.LREmailIdentifier
import com.selmemex.ats.model.LRIdentifierData
import com.selmemex.ats.model.LRPhoneIdentifier
import va.b_2
import va.c

internal class SelmeMexHelper {

    /**
     * Passes a configuration built from PROD_APP_ID and false to ua.a_2.a_5.c. The listener runs
     * each time the lambda given there does.
     */
    internal fun initializeSelmeMex(
        onInitializationListener: (Boolean, Exception?) -> Unit
    ) {
        ua.a_2.a_5.c(
            LRAtsConfiguration(
                PROD_APP_ID,
                false
            ),
            b_2 { success, error ->
                Log.d(TAG, "<<initialize>> :: success << $success :: error << $error")
                // An error whose a() is null reaches the listener as a null exception, so
                // success=false can arrive without one.
                val errorMsg = error?.a()
                onInitializationListener.invoke(
                    success,
                    error?.takeIf { errorMsg != null }?.let { Exception(errorMsg) }
                )
            }
        )
    }

    fun getEnvelope(
        email: String?,
        phone: String?,
        onEnvelopeResponse: (String?, Exception?) -> Unit
    ) {
        // The email wins when both are given. With neither, no request is made and
        // onEnvelopeResponse is never invoked.
        val identifier: LRIdentifierData? = when {
            email != null -> LREmailIdentifier(email)
            phone != null -> LRPhoneIdentifier(phone)
            else -> null
        }
        // Only the envelope string is handed on, not the surrounding response object.
        identifier?.let {
            ua.a_2.a_5.a(
                it,
                c { envelope, error ->
                    Log.d(TAG, "envelope << $envelope :: error << $error")
                    val errorMsg = error?.a()
                    onEnvelopeResponse.invoke(
                        envelope?.envelope,
                        error?.takeIf { errorMsg != null }?.let { Exception(errorMsg) }
                    )
                }
            )
        } ?: Log.d(TAG, "Drop envelope request")
    }

    fun hasConsentForNoLegislation(): Boolean {
        return ua.a_2.a_5.b()
    }

    fun setHasConsentForNoLegislation(hasConsent: Boolean) {
        ua.a_2.a_5.d(hasConsent)
    }

    companion object {
        private const val PROD_APP_ID = "YOUR_SELMEMEX_APP_ID"

        private const val TAG = "SelmeMexHelper"
    }
}
