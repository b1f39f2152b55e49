/*
 * Turns typing in a text field into tag or user suggestions. performSearch scans backward from the
 * cursor for the nearest '#' or '@', cuts out the word after it, and hands it to search. search
 * starts a model request and records the query and its start index. SuggestionSubscriber pushes
 * results to the view, and onSuggestionClick uses the recorded index and query to replace the
 * typed word. The view is held weakly and checked before each use; onViewDetach cancels the search
 * and drops the reference.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.functions.Consumer;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.common.model.TagItem;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.List;

class AutosuggestionPresenter extends BasePresenter {
    private static final char TOKEN_HASHTAG = '#';
    private static final char TOKEN_USERNAME = '@';

    private WeakReference<AutosuggestionPresenter.View> viewRef;

    /**
     * The last query sent to the model: null before the first search and "" after a reset. It is
     * compared against new queries to avoid repeating a search.
     */
    private String searchQuery;
    /**
     * Start index of searchQuery in the text. It is used to detect the cursor moving back into or
     * before the query, and as the replacement offset.
     */
    private int searchQueryPos;
    private Model model;

    AutosuggestionPresenter(View view, Model model) {
        this.viewRef = new WeakReference<>(view);
        this.model = model;
    }

    public static AutosuggestionPresenter getPresenter(View view) {
        return new AutosuggestionPresenter(view, new AutosuggestionModel());
    }

    @SuppressWarnings("unchecked")
    private Consumer cacheUsers() {
        return userViewModels -> updateUserCache((List<UserViewModel>) userViewModels);
    }

    void onViewDetach() {
        model.cancelSearch();
        viewRef = null;
    }

    private void updateUserCache(List<UserViewModel> userViewModels) {
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().cacheUserSearch(userViewModels);
        }
    }

    /**
     * Clears the recorded query so the same word can be searched again, cancels any pending
     * request and hides the suggestions.
     */
    private void resetSearch() {
        searchQueryPos = 0;
        searchQuery = "";
        model.cancelSearch();
        if (WeakRefUtils.isWeakRefSafe(viewRef)) {
            viewRef.get().hideAutosuggest();
        }
    }

    /**
     * Searches by prefix
     */
    private void search(int queryPos, String query, final Character prefix) {
        // prefix is only ever a non-null '@' or '#' here, because performSearch returns before
        // calling search when no prefix was found.
        if (query.isEmpty() || (searchQuery != null && searchQuery.equals(query))) {
            // Skip empty queries and queries that were already searched
            return;
        }

        if (prefix == TOKEN_USERNAME) {
            model.searchUsers(query, cacheUsers(), new SuggestionSubscriber<List<UserViewModel>>());
        } else {
            // The tag search runs only when the formatted tag name is non-empty and differs from
            // the last query; otherwise nothing is recorded.
            String tagName = TagUtils.formatHashtagToTagName(query);
            if ((searchQuery == null || !searchQuery.equals(tagName)) && tagName.length() > 0) {
                model.searchTags(tagName, new SuggestionSubscriber<List<TagItem>>());
            } else {
                return;
            }
        }

        // Recorded only after a request was actually started, so skipped queries leave the
        // previous state intact.
        searchQueryPos = queryPos;
        searchQuery = query;
    }

    void onSuggestionClick(String replacement) {
        viewRef.get().updateSearchedText(searchQueryPos, searchQuery, replacement);
        resetSearch();
    }

    void performSearch(String text, int curPos) {
        if (!WeakRefUtils.isWeakRefSafe(viewRef)) {
            return;
        }

        // Moving the cursor to or before the start of the shown query, e.g. back to the index just
        // after '@', closes the suggestions.
        if (viewRef.get().isAutosuggestVisible() && curPos <= searchQueryPos) {
            resetSearch();
            return;
        }

        // With the cursor at 0 this is -1, the loop is skipped and the search resets below.
        int curCharPos = curPos - 1;

        // Keep track of the query's prefix
        Character prefix = null;

        // Iterate in reverse and save the closest '@' or '#'. Also reset search when a whitespace is encountered
        while (curCharPos >= 0) {
            char curChar = text.charAt(curCharPos);
            if (curChar == ' ') {
                resetSearch();
                return;
            } else if (curChar == TOKEN_USERNAME || curChar == TOKEN_HASHTAG) {
                prefix = curChar;
                break;
            }
            curCharPos--;
        }

        // Sanity Check: Make sure we haven't exceeded the bounds of the text
        // Also check that a prefix exists.
        if (curCharPos < 0 || prefix == null) {
            resetSearch();
            return;
        }

        // Compute query start and bounds indices
        int queryStartIndex = Math.min(curCharPos + 1, curPos);
        int endIndex = text.indexOf(' ', curCharPos);
        if (endIndex == -1) {
            // No whitespace after the prefix, so use the cursor index as the end.
            endIndex = curPos;
        }

        // Compute query string
        String query = text.substring(queryStartIndex, Math.min(endIndex, curPos));

        // Execute search
        search(queryStartIndex, query, prefix);
    }

    void requestReset() {
        resetSearch();
    }

    interface Model {
        void cancelSearch();

        <T extends Observer & Disposable> void searchTags(String query, T subscriber);

        <T extends Observer & Disposable> void searchUsers(String query, Consumer doOnNext, T subscriber);
    }

    interface View {
        void cacheUserSearch(List<UserViewModel> userViewModels);

        void presentAutosuggestView(List items);

        void hideAutosuggest();

        void onSearchFailure(Throwable error);

        void updateSearchedText(int offset, String query, String replacement);

        boolean isAutosuggestVisible();
    }

    @SuppressWarnings("unchecked")
    private class SuggestionSubscriber<T extends List> extends DisposableObserver<T> {

        @Override
        public void onNext(@NonNull T list) {
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                viewRef.get().presentAutosuggestView(list);
            }
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
            // Resetting first clears searchQuery, so the same query can be retried after a
            // failure.
            resetSearch();
            if (WeakRefUtils.isWeakRefSafe(viewRef)) {
                viewRef.get().onSearchFailure(e);
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
