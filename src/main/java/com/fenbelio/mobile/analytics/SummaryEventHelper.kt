package com.fenbelio.mobile.analytics

import org.json.JSONObject

/**
 * Provides a convenience API for aggregating multiple properties and incrementing attributes of a given event.
 */
open class SummaryEventHelper(
    val category: String,
    val event: String
) {
    private val eventMap = HashMap<String, Any>()
    fun getEventData(): JSONObject {
        return JSONObject(eventMap)
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        // Exact class match, so instances of a subclass equal only themselves.
        if (o?.javaClass != SummaryEventHelper::class.java) {
            return false
        }
        val that = o as SummaryEventHelper
        if (category != that.category) {
            return false
        }
        return event == that.event
    }

    /**
     * Matches equals: only category and event count, never the stored attributes.
     */
    override fun hashCode(): Int {
        return 31 * category.hashCode() + event.hashCode()
    }

    /**
     * This can be used to increment numeric attributes of the event.
     *
     * @param attribute the attribute name
     */
    fun increment(attribute: String) {
        // Only attributes already stored as Int or Long change; a missing or non-numeric attribute
        // stays as is, and Int wraps past Int.MAX_VALUE.
        when (val originalValue = eventMap[attribute]) {
            is Int -> eventMap[attribute] = originalValue + 1
            is Long -> eventMap[attribute] = originalValue + 1L
        }
    }

    /**
     * This can be used to set a boolean attribute of the event.
     */
    fun put(attribute: String, value: Boolean): SummaryEventHelper {
        // Replaces any earlier value for the attribute, whatever its type; returns this for
        // chaining.
        eventMap[attribute] = value
        return this
    }

    /**
     * This can be used to set a string attribute of the event.
     */
    fun put(attribute: String, value: String): SummaryEventHelper {
        eventMap[attribute] = value
        return this
    }

    /**
     * This can be used to set a numeric attribute of the event.
     */
    fun put(attribute: String, value: Int): SummaryEventHelper {
        eventMap[attribute] = value
        return this
    }

    /**
     * This can be used to set a numeric attribute of the event.
     */
    fun put(attribute: String, value: Long): SummaryEventHelper {
        eventMap[attribute] = value
        return this
    }

}
