/*
 * Declares a callback that receives a clicked suggestion's data and its list index.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

interface SuggestionClickListener<T> {
    void onSuggestionClick(T clickData, int queryIndex);
}
