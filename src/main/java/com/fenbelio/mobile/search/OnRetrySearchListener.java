/*
 * Declares one no-argument callback, onRetrySearch, for implementers to handle.
 */
package com.fenbelio.mobile.search;

public interface OnRetrySearchListener {
    void onRetrySearch();
}
