package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent

/**
 * Analytics of Emerald gifting: where a gift was started from, the details chosen and its
 * completion. The tracker is looked up through Koin on every call.
 */
class GiftingAnalytics : KoinComponent {

    /** Where a gift is given from: a post, a comment or a profile (the fields of SourceInfo). */
    enum class Source(val sourceName: String) {
        POST("Post"),
        COMMENT("Comment"),
        PROFILE("Profile")
    }

    /** How the gift was paid. */
    enum class PaymentMethod(val methodName: String) {
        COIL("Coil")
    }

    fun trackGiftingInitiated(recipientId: String, source: Source) =
        track("Gifting Initiated", mapOf("Recipient Id" to recipientId, "Source" to source.sourceName))

    fun trackGiftingDetailsSelected(
        purchaseId: String,
        recipientId: String,
        selectedMonths: Int,
        isAnonymous: Boolean,
        hasiOSDisclaimer: Boolean
    ) = track(
        "Gifting Details Selected",
        mapOf(
            "Purchase Id" to purchaseId,
            "Recipient Id" to recipientId,
            "Months" to selectedMonths,
            "Anonymous" to isAnonymous,
            "iOS Disclaimer" to hasiOSDisclaimer
        )
    )

    fun trackGiftingCompleted(purchaseId: String, paymentMethod: PaymentMethod) =
        track("Gifting Completed", mapOf("Purchase Id" to purchaseId, "Payment Method" to paymentMethod.methodName))

    private fun track(event: String, properties: Map<String, Any>) {
        getKoin().get<DataAnalyticsTracker>().logEvent("Gifting", event, JSONObject(properties))
    }
}
