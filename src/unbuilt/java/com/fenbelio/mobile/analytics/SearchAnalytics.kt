/*
 * Reports search-screen activity to Amplitude under the "Search" category. Each public tracker
 * builds a small HashMap of properties, wraps it in a JSONObject and logs it under an event name
 * taken from SearchType. SearchType therefore holds the event names, while the KEY_ constants hold
 * the property names. The two reaction GIF entry points share one private builder and differ only
 * in the completion value they pass. The trackers keep no state between calls and can be called in
 * any order.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.kotlin.assertNotNull
import org.json.JSONObject

class SearchAnalytics {

    /**
     * Event names sent to Amplitude come from value, so editing a string changes what is logged,
     * while renaming a constant does not.
     */
    enum class SearchType(val value: String) {
        VIEWED("Viewed"),
        AUTOCOMPLETE_ACCEPTED("Autocomplete Accepted"),
        RESULT_EXPANDED("Result Expanded"),
        RESULT_SORT_CHANGED("Result Sort Changed"),
        REACTION_GIF_SELECTED("Reaction GIF Selected");
    }

    enum class SearchAutocompleteType(val value: String) {
        TEXT("Text");
    }

    companion object {
        private const val NAME = "Search"

        private const val KEY_COMPLETION_TYPE = "Completion Type"
        private const val KEY_LOCATION = "Location"
        private const val KEY_SEARCH = "Search"
        private const val KEY_SORT = "Sort"
        private const val KEY_SPONSORED_VISIBLE = "Sponsored Visible"
        private const val KEY_TYPE = "Type"
        private const val KEY_WAS_EMPTY = "Was Empty"

        private const val VALUE_CANCEL = "Cancelled"
        private const val VALUE_SELECTED = "Selected"

        /**
         * Cancel and select both log the same REACTION_GIF_SELECTED event, and only the Completion
         * Type property, "Cancelled" or "Selected", tells them apart.
         */
        @JvmStatic
        fun trackReactionGifCancel(location: Location, search: String?, isSponsoredVisible: Boolean) {
            trackReactionGifCompleted(location, search, VALUE_CANCEL, isSponsoredVisible)
        }

        @JvmStatic
        fun trackReactionGifSelected(location: Location, search: String?, isSponsoredVisible: Boolean) {
            trackReactionGifCompleted(location, search, VALUE_SELECTED, isSponsoredVisible)
        }

        @JvmStatic
        private fun trackReactionGifCompleted(location: Location, search: String?, completionType: String, isSponsoredVisible: Boolean) {
            val data = HashMap<String, Any?>().apply {
                put(KEY_LOCATION, location.value )
                put(KEY_COMPLETION_TYPE, completionType)
                put(KEY_SPONSORED_VISIBLE, isSponsoredVisible)
                // A null or empty search leaves the Search key out entirely; for example, search =
                // "" yields only Location, Completion Type and Sponsored Visible.
                if (!search.isNullOrEmpty()) {
                    put(KEY_SEARCH, search)
                }
            }

            ImgurApplication.component().amplitude().logEvent(NAME, SearchType.REACTION_GIF_SELECTED.value, JSONObject(data))
        }

        @JvmStatic
        fun trackSearchAutocompleteAccepted(autocompleteText: SearchAutocompleteType) {
            val data = HashMap<String, Any?>().apply{
                put(KEY_TYPE, autocompleteText.value)
            }
            ImgurApplication.component().amplitude().logEvent(NAME, SearchType.AUTOCOMPLETE_ACCEPTED.value, JSONObject(data))
        }

        /**
         * toString() on a nullable String yields the text "null" for null, so if the check lets a
         * null through, Type carries that text rather than being absent.
         */
        @JvmStatic
        fun trackSearchResultExpanded(contentType: String?) {
            assertNotNull(contentType, "trackSearchResultExpanded: Got null contentType")

            val data = HashMap<String, Any?>().apply{
                put(KEY_TYPE, contentType.toString())
            }
            ImgurApplication.component().amplitude().logEvent(NAME, SearchType.RESULT_EXPANDED.value, JSONObject(data))
        }

        /**
         * Type and Sort are both always present in the payload, each converted the same way as in
         * trackSearchResultExpanded.
         */
        @JvmStatic
        fun trackSearchResultSortChange(contentType: String?, sortName: String?) {
            assertNotNull(contentType, "trackSearchResultSortChange: Got null contentType")
            assertNotNull(sortName, "trackSearchResultSortChange: Got null sortName")

            val data = HashMap<String, Any?>().apply {
                put(KEY_TYPE, contentType.toString())
                put(KEY_SORT, sortName.toString())
            }
            ImgurApplication.component().amplitude().logEvent(NAME, SearchType.RESULT_SORT_CHANGED.value, JSONObject(data))
        }

        @JvmStatic
        fun trackSearchViewed(wasEmpty: Boolean) {
            val data = HashMap<String, Any?>().apply{
                put(KEY_WAS_EMPTY, wasEmpty)
            }
            ImgurApplication.component().amplitude().logEvent(NAME, SearchType.VIEWED.value, JSONObject(data))
        }
    }
}
