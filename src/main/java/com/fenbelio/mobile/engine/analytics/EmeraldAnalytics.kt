/*
 * Records subscription-feature analytics by building a property object for each action and handing
 * it to the DataAnalyticsTracker, which is looked up from Koin on every call. Public Source values
 * say where the user came from, and the private Event and Attributes enums supply the event names
 * and property keys that are sent. Flag-style properties go out as the strings "True" or "False",
 * not as JSON booleans. No call order is required, because each method sends one independent
 * event.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent

class EmeraldAnalytics : KoinComponent {

    enum class Source(val sourceName: String) {
        TEASER("Feature teaser"),
        SETTINGS("Settings Page")
    }

    /**
     * Inside this class, this private Event shadows the package-level Event enum, so unqualified
     * references here resolve to these names.
     */
    private enum class Event(val eventName: String) {
        LANDING_PAGE_VIEWED("Landing Page Viewed"),
        SUBSCRIBE_BUTTON_CLICKED("Subscribe Button Clicked"),
        SUBSCRIPTION_COMPLETED("Subscribe Completed"),
        SETTINGS_VIEWED("Settings Viewed"),
        SETTINGS_LINK_CLICKED("Settings Link Clicked"),
        GIFT_RECIPIENT_NOTICED_VIEWED("Gift Recipient Notice Viewed"),
        GIFT_RECIPIENT_NOTICED_ACKNOWLEDGED("Gift Recipient Notice Acknowledged"),
        GIFT_RECIPIENT_NOTICED_DISMISSED("Gift Recipient Notice Dismissed"),
        RECIPIENT_REGISTRATION_COMPLETED("Gift Recipient Registration Completed")
    }

    private enum class Attributes(val attrName: String) {
        SOURCE("Source"),
        LOCATION("Location"),
        BUTTON_TEXT("Button Text"),
        LINK_TEXT("Link Text"),
        URL("URL")
    }

    fun trackEmeraldLandingPageViewed(source: Source) {
        JSONObject().apply {
            put(Attributes.SOURCE.attrName, source.sourceName)
        }.also {
            getKoin().get<DataAnalyticsTracker>().logEvent(EVENT_CATEGORY, Event.LANDING_PAGE_VIEWED.eventName, it)
        }
    }

    /**
     * The settings-viewed and recipient-registration events carry no properties and use the
     * two-argument logEvent.
     */
    fun trackSettingsViewed() {
        getKoin().get<DataAnalyticsTracker>().logEvent(EVENT_CATEGORY, Event.SETTINGS_VIEWED.eventName)
    }

    fun trackSubscribeButtonClicked(btnText: String, source: Source) {
        // The source is stored under the Location key, not Source; for ("Subscribe", TEASER) the
        // payload is {"Button Text":"Subscribe","Location":"Feature teaser"}.
        val propertyMap = mapOf(
            Attributes.BUTTON_TEXT.attrName to btnText,
            Attributes.LOCATION.attrName to source.sourceName
        )
        getKoin().get<DataAnalyticsTracker>().logEvent(
            EVENT_CATEGORY,
            EmeraldAnalytics.Event.SUBSCRIBE_BUTTON_CLICKED.eventName,
            JSONObject(propertyMap)
        )
    }

    fun trackSettingsLinkClicked(linkText: String, url: String) {
        val propertyMap = mapOf(
            Attributes.LINK_TEXT.attrName to linkText,
            Attributes.URL.attrName to url
        )
        getKoin().get<DataAnalyticsTracker>().logEvent(
            EVENT_CATEGORY,
            Event.SETTINGS_LINK_CLICKED.eventName,
            JSONObject(propertyMap)
        )
    }

    fun trackSubscribeCompleted(isSubscribed: Boolean) {
        val propertyMap = mapOf(
            PROPERTY_SUCCESS to if (isSubscribed) "True" else "False"
        )
        getKoin().get<DataAnalyticsTracker>().logEvent(
            EVENT_CATEGORY,
            EmeraldAnalytics.Event.SUBSCRIPTION_COMPLETED.eventName,
            JSONObject(propertyMap)
        )
    }

    /**
     * The three gift-notice methods differ only in the event name, and all of them share the
     * payload built by trackGiftNotice.
     */
    fun trackGiftRecipientNoticedViewed(isSubscribed: Boolean) = trackGiftNotice(Event.GIFT_RECIPIENT_NOTICED_VIEWED, isSubscribed)

    fun trackGiftRecipientNoticedAcknowledged(isSubscribed: Boolean) = trackGiftNotice(Event.GIFT_RECIPIENT_NOTICED_ACKNOWLEDGED, isSubscribed)

    fun trackGiftRecipientNoticedDismissed(isSubscribed: Boolean) = trackGiftNotice(Event.GIFT_RECIPIENT_NOTICED_DISMISSED, isSubscribed)

    fun trackRecipientRegistrationCompleted() {
        getKoin().get<DataAnalyticsTracker>().logEvent(EVENT_CATEGORY, Event.RECIPIENT_REGISTRATION_COMPLETED.eventName)
    }

    /** The gift notice's events say whether the recipient was already subscribed. */
    private fun trackGiftNotice(event: Event, isSubscribed: Boolean) {
        // For isSubscribed false the payload is {"Subscribed":"False"}.
        getKoin().get<DataAnalyticsTracker>().logEvent(
            EVENT_CATEGORY,
            event.eventName,
            JSONObject(mapOf(PROPERTY_SUBSCRIBED to if (isSubscribed) "True" else "False"))
        )
    }
}

/**
 * Top-level private constants are visible only inside this file, and this category string tags
 * every event sent above.
 */
private const val EVENT_CATEGORY = "Emerald"

private const val PROPERTY_SUBSCRIBED = "Subscribed"

private const val PROPERTY_SUCCESS = "Success"
