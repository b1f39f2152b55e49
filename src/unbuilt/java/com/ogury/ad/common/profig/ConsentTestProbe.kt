package com.ogury.ad.common.profig

import com.ogury.ad.internal.Sdk
import com.ogury.core.internal.OguryTestHooks

/**
 *  Test-only probe of the in-process consent state. Returns `null` unless
 *  the test hooks are active.
 */
object ConsentTestProbe {

    /**
     * Compared by exact, case-sensitive equality in consentGranted, so any other reason still
     * counts as granted when synced and serving is enabled.
     */
    const val DISABLING_REASON_CONSENT_DENIED = "CONSENT_DENIED"
    const val DISABLING_REASON_CONSENT_MISSING = "CONSENT_MISSING"

    /**
     * Read-only snapshot of consent-relevant fields from `Sdk.state`.
     */
    class Snapshot(
        @JvmField val synced: Boolean,
        @JvmField val adServingEnabled: Boolean,
        @JvmField val disablingReason: String
    ) {

        /**
         * `true` only when the state is synced, ad serving is enabled and the
         * disabling reason is not a consent-related one.
         */
        val consentGranted: Boolean
            get() = synced
                && adServingEnabled
                && disablingReason != DISABLING_REASON_CONSENT_DENIED
                && disablingReason != DISABLING_REASON_CONSENT_MISSING

        override fun toString(): String =
            "ConsentSnapshot(synced=$synced, adServingEnabled=$adServingEnabled, " +
                "disablingReason=$disablingReason)"
    }

    /**
     * @return the current [Snapshot], or `null` when the test hooks are not active.
     */
    fun snapshot(): Snapshot? {
        // Checked first, so that without active test hooks Sdk.state is never read and callers get
        // null.
        if (!OguryTestHooks.isActive()) return null
        val state = Sdk.state
        val consentState = state.consent
        // Example: synced, serving enabled, reason CONSENT_MISSING gives consentGranted false.
        return Snapshot(
            synced = state.synced,
            adServingEnabled = consentState.adServingEnabled,
            disablingReason = consentState.disablingReason
        )
    }
}
