/*
 * Watches the text and cursor to tell whether the cursor sits inside an @username or #hashtag
 * word, and if so sends the word after the token to the Model as a user or tag search. The View is
 * held weakly, and results, failures and cache updates reach it only while it is still reachable.
 * The start index and text of the last query are cached, so a repeated query is skipped and a
 * chosen suggestion replaces exactly that span. A reset clears the cache, cancels the pending
 * search and hides the suggestions.
 */
package com.fenbelio.mobile.autosuggestion;

import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.mvp.BasePresenter;
import com.fenbelio.mobile.search.UserViewModel;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import m.Subscriber;
import m.c.Action1;

/**
 * Helper class for autosuggesting users or tags.
 *     1) On text change, determine the query type and present the results: {@link #performSearch(String, int)}
 *             a) Process model results {@link #search(int, String, Character)}, present suggestions
 *
 *     2) User chooses a suggestion, interact with View to update the content {@link #onSuggestionClick(String)}
 */
class AutosuggestionPresenter extends BasePresenter
{
    private static final char TOKEN_USERNAME = '@';
    private static final char TOKEN_HASHTAG = '#';

    private WeakReference<View> viewRef;
    private Model model;

    //Cache search results
    private int searchQueryPos;
    /**
     * Empty after a reset and null before the first search; searchQueryPos is the index just past
     * the token character.
     */
    private String searchQuery;

    AutosuggestionPresenter(View view, Model model)
    {
        viewRef = new WeakReference<>(view);
        this.model = model;
    }

    public static AutosuggestionPresenter getPresenter(AutosuggestionPresenter.View view)
    {
        return new AutosuggestionPresenter(view, new AutosuggestionModel());
    }

    interface Model
    {
        void searchTags(String query, Subscriber<List<TagItem>> subscriber);

        void searchUsers(String query,
                         Action1<List<UserViewModel>> onResult,
                         Subscriber<List<UserViewModel>> subscriber);

        void cancelSearch();
    }

    interface View
    {
        void updateSearchedText(int searchQueryPos, String searchQuery, String replace);

        void presentAutosuggestView(List models);

        void onSearchFailure(Throwable error);

        void hideAutosuggest();

        void cacheUserSearch(List<UserViewModel> result);

        boolean isAutosuggestVisible();
    }

    private Action1<List<UserViewModel>> cacheUsers()
    {
        return new Action1<List<UserViewModel>>()
        {
            @Override
            public void call(List<UserViewModel> models)
            {
                if (WeakRefUtils.isWeakRefSafe(viewRef))
                {
                    viewRef.get().cacheUserSearch(models);
                }
            }
        };
    }

    /**
     * Clearing searchQuery lets the same word be searched again after the list was dismissed.
     */
    private void resetSearch()
    {
        searchQueryPos = 0;
        searchQuery = "";
        model.cancelSearch();
        if (WeakRefUtils.isWeakRefSafe(viewRef))
        {
            viewRef.get().hideAutosuggest();
        }
    }

    private void search(int charPos, String queryFragment, Character token)
    {
        if (queryFragment.isEmpty())
        {
            return;
        }
        // When the same query is already going on, short circuit
        if (searchQuery != null && searchQuery.equals(queryFragment))
        {
            return;
        }

        // Any token other than '@' is treated as a hashtag search.
        if (token != TOKEN_USERNAME)
        {
            final String queryTag = TagUtils.formatHashtagToTagName(queryFragment);
            if (searchQuery != null && (searchQuery.equals(queryTag) || queryTag.length() == 0))    //Lots of spaces
            {
                return;
            }

            model.searchTags(queryTag, new SuggestionSubscriber<List<TagItem>>());
        }
        else
        {
            model.searchUsers(queryFragment, cacheUsers(), new SuggestionSubscriber<List<UserViewModel>>());
        }

        // The raw fragment is cached rather than the formatted tag, so the duplicate checks above
        // compare against that raw text.
        searchQueryPos = charPos;
        searchQuery = queryFragment;
    }

    void requestReset()
    {
        resetSearch();
    }

    void onSuggestionClick(String result)
    {
        viewRef.get().updateSearchedText(searchQueryPos, searchQuery, result);
        resetSearch();
    }

    void onViewDetach()
    {
        // Cancelling before dropping the view stops a late result from reaching it.
        model.cancelSearch();
        viewRef = null;
    }

    /**
     * Analyze the current text sent in from the view to decide if performing tag/user autosuggests
     *
     * @param inputText   Current text
     * @param cursorStart The cursor location, or the current search position
     */
    void performSearch(String inputText, int cursorStart)
    {
        if (!WeakRefUtils.isWeakRefSafe(viewRef))
        {
            return;
        }

        //Check if we need to reset before we continue
        if (viewRef.get().isAutosuggestVisible() && cursorStart <= searchQueryPos)
        {
            // The cursor moved back to or before the query start, for example because the token
            // was deleted, so the shown suggestions no longer apply.
            resetSearch();
            return;
        }

        //Find current search query
        Character searchTokenChar = null;
        int tokenPos = -1;
        // Scans left from the character before the cursor, and reaching a space first means the
        // cursor is not in a token word. For "hi @bo" with the cursor at 6, it checks 'o' and 'b',
        // then finds '@' at 3.
        for (int i = cursorStart - 1; i >= 0; i--)
        {
            char currentChar = inputText.charAt(i);
            if (currentChar == ' ')
            {
                resetSearch();
                return;
            }
            if (currentChar == TOKEN_USERNAME
                    || currentChar == TOKEN_HASHTAG)
            {
                tokenPos = i;
                searchTokenChar = currentChar;
                break;
            }
        }
        // Also reached when the cursor is at 0 and the loop never runs.
        if (tokenPos < 0 || searchTokenChar == null)
        {
            resetSearch();
            return;
        }

        // In the example, searchStart is 4 and indexOf finds no space, so end is -1 and the
        // fragment is substring(4, 6), "bo". With "hi @bob x" the space at 7 is capped to the
        // cursor, giving the same word. A cursor right after the token gives an empty fragment,
        // which search ignores.
        int searchStart = Math.min(tokenPos + 1, cursorStart);
        int end = Math.min(inputText.indexOf(' ', tokenPos), cursorStart);
        search(searchStart, inputText.substring(searchStart, end != -1 ? end : cursorStart), searchTokenChar);
    }

    /**
     * Serves both result types: a list goes to the View, and an error resets the search before the
     * View is told of it.
     */
    private class SuggestionSubscriber<T extends List> extends Subscriber<T>
    {
        @Override
        public void onCompleted()
        {

        }

        @Override
        public void onError(Throwable error)
        {
            error.printStackTrace();
            resetSearch();
            if (WeakRefUtils.isWeakRefSafe(viewRef))
            {
                viewRef.get().onSearchFailure(error);
            }
        }

        @Override
        public void onNext(T searchResult)
        {
            if (WeakRefUtils.isWeakRefSafe(viewRef))
            {
                viewRef.get().presentAutosuggestView(searchResult);
            }
        }
    }
}
