/*
 * Callback for a tapped suggestion, given the item and its position in the list.
 */
package com.fenbelio.mobile.autosuggestion;

interface SuggestionClickListener<T> {
    void onSuggestionClick(T item, int position);
}
