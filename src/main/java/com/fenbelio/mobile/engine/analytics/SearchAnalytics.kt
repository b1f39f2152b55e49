/*
 * Logs search screen analytics and reaction GIF outcomes under the "Search" category. Each public
 * function fills a payload with string keys, turns it into a JSONObject and passes it to the
 * DataAnalyticsTracker looked up from Koin, with a SearchType value as the event name. The two
 * reaction GIF entry points share one private helper and differ only in the hash and completion
 * type they pass. No state is held between calls.
 */
package com.fenbelio.mobile.engine.analytics

import com.fenbelio.mobile.common.kotlin.assertNotNull
import kotlin.jvm.JvmStatic
import org.json.JSONObject
import org.koin.core.component.KoinComponent

object SearchAnalytics : KoinComponent {

    private const val NAME = "Search"

    private const val KEY_LOCATION = "Location"
    private const val KEY_TYPE = "Type"
    private const val KEY_SORT = "Sort"
    private const val KEY_SEARCH = "Search"
    private const val KEY_WAS_EMPTY = "Was Empty"
    private const val KEY_COMPLETION_TYPE = "Completion Type"
    private const val KEY_IDENTIFIER = "Identifier"

    private const val VALUE_SELECTED = "Selected"
    private const val VALUE_CANCEL = "Cancelled"

    @JvmStatic
    fun trackSearchViewed(wasEmpty: Boolean) {
        val payload = HashMap<String, Any>()
        payload[KEY_WAS_EMPTY] = wasEmpty
        getKoin()
            .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
            .logEvent(
                NAME,
                SearchType.VIEWED.value,
                JSONObject(payload))
    }

    @JvmStatic
    fun trackSearchResultExpanded(contentType: String?) {
        // If assertNotNull returns for a null value, toString() stores the text "null", so the
        // Type key is always written.
        assertNotNull(contentType, "trackSearchResultExpanded: Got null contentType")
        val payload = HashMap<String, Any>()
        payload[KEY_TYPE] = contentType.toString()
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
            .logEvent(
                NAME,
                SearchType.RESULT_EXPANDED.value,
                JSONObject(payload))
    }

    @JvmStatic
    fun trackSearchResultSortChange(contentType: String?, sortName: String?) {
        // Both arguments go through the same check-then-toString path, so each key is always
        // present in the payload.
        assertNotNull(contentType, "trackSearchResultSortChange: Got null contentType")
        assertNotNull(sortName, "trackSearchResultSortChange: Got null sortName")
        val payload = HashMap<String, Any>()
        payload[KEY_TYPE] = contentType.toString()
        payload[KEY_SORT] = sortName.toString()
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
            .logEvent(
                NAME,
                SearchType.RESULT_SORT_CHANGED.value,
                JSONObject(payload))
    }

    @JvmStatic
    fun trackSearchAutocompleteAccepted(autocompleteText: SearchAutocompleteType) {
        val payload = HashMap<String, Any>()
        payload[KEY_TYPE] = autocompleteText.value
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
            .logEvent(
                NAME,
                SearchType.AUTOCOMPLETE_ACCEPTED.value,
                JSONObject(payload))
    }

    @JvmStatic
    fun trackReactionGifSelected(imageHash: String, location: Location, category: String?){
        // A selection sends the image hash as Identifier and the category as the Search value.
        trackReactionGifCompleted(imageHash, location, category, VALUE_SELECTED)
    }

    @JvmStatic
    fun trackReactionGifCancel(location: Location, category: String?, isPromotedHeaderDisplayed: Boolean){
        // Cancel passes no hash, so the logged event carries no Identifier.
        trackReactionGifCompleted(null, location, category, VALUE_CANCEL)
    }

    /**
     * Selection and cancel both log the REACTION_GIF_SELECTED event name. The Completion Type
     * value, Selected or Cancelled, is what tells them apart.
     */
    @JvmStatic
    private fun trackReactionGifCompleted(hash: String?, location: Location, query: String?, completionType: String) {
        val payload = HashMap<String, Any>()
        payload[KEY_LOCATION] = location.value
        payload[KEY_COMPLETION_TYPE] = completionType

        if (hash != null){
            payload[KEY_IDENTIFIER] = hash
        }
        // Null and empty queries are both left out, so Search appears only when text was entered.
        // For example, "" omits the key and "cats" sends it.
        if (query?.isNotEmpty() == true){
            payload[KEY_SEARCH] = query
        }

        getKoin()
            .get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null)
            .logEvent(
                NAME,
                SearchType.REACTION_GIF_SELECTED.value,
                JSONObject(payload))
    }

    enum class SearchType(val value: String) {
        VIEWED("Viewed"),
        AUTOCOMPLETE_ACCEPTED("Autocomplete Accepted"),
        RESULT_EXPANDED("Result Expanded"),
        RESULT_SORT_CHANGED("Result Sort Changed"),
        REACTION_GIF_SELECTED("Reaction GIF Selected")
    }

    /**
     * Only one autocomplete type exists. Its value string is what trackSearchAutocompleteAccepted
     * sends as Type.
     */
    enum class SearchAutocompleteType (val value: String) {
        TEXT("Text"),
    }
}
