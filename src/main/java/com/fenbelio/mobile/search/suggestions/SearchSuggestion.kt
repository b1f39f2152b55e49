package com.fenbelio.mobile.search.suggestions

/**
 * wrapper class for interface for search suggestion feature
 */
class SearchSuggestion {

    /**
     * Requests search suggestions for a term and reports back through [SuggestionsCallbacks]
     */
    interface SuggestionsChildView {
        // Generate suggestions for the supplied term
        fun getSuggestionsFor(term: String, listener: SuggestionsCallbacks)
    }

    /**
     * Callbacks for when a suggestion is selected and when the suggestion call has finished
     * and whether it was successful
     */
    interface SuggestionsCallbacks {
        /**
         * Receives the text of the chosen suggestion as the query to run.
         */
        fun onSuggestionSelected(query: String)

        /**
         * Called once the request ends, whether or not it succeeded; false means the call failed.
         */
        fun onSuggestionsCallDone(callWasSuccessful: Boolean)
    }
}
