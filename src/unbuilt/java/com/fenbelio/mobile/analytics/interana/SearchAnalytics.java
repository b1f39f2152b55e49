/*
 * Static helpers that report search activity to the application's analytics object. Each call
 * builds a new map in which the query is normalized through SearchUtils.normalizeQuery, and most
 * calls add a subreddit flag from SearchUtils.isSubredditSearch. The searchResultSelected variants
 * share createBaseSearchResultSelectedMeta and then add their own keys. Tab names come either from
 * getAnalyticsSearchTab, which maps a position to a name, or from a caller title that falls back
 * to a default when empty. No state is shared, so the calls are independent.
 */
package com.fenbelio.mobile.analytics.interana;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.util.SearchUtils;

import java.util.HashMap;
import java.util.Map;

import o.a.AnalyticsLogger;

/**
 * Helper class for Interana analytics on the search feature.
 */
@Deprecated
public class SearchAnalytics {

    /**
     * Fallback tab titles, used by the result-selected methods when the given tab is null or
     * empty.
     */
    public static final String DEFAULT_TAG_RESULT_TAB_TITLE = "tags";
    public static final String DEFAULT_POST_RESULT_TAB_TITLE = "posts";
    public static final String DEFAULT_USER_RESULT_TAB_TITLE = "users";

    /**
     * Property keys shared by the event builders below.
     */
    public static final String TAG_THAT_WAS_SELECTED_KEY = "tagSelected";
    public static final String AUTOSUGGEST_TYPE_KEY = "autosuggestType";
    public static final String AUTOSUGGEST_TEXT_KEY = "autosuggestText";
    public static final String IS_SUBREDDIT_KEY = "isSubreddit";

    // For AutoSuggestType
    public static final String AS_TYPE_HIST_VALUE = "history";
    public static final String AS_TYPE_REGULAR_VALUE = "regularSearchTerm";
    public static final String AS_TYPE_USER_VALUE = "user";

    // Search sort values
    public static final String SEARCH_TOP_VALUE = "Top";
    public static final String SEARCH_NEWEST_VALUE = "Newest";
    public static final String SEARCH_POPULAR_VALUE = "Popular";
    public static final String SEARCH_GIFS_VALUE = "Gifs";
    public static final String SEARCH_POSTS_VALUE = "Posts";

    // Trigger values
    public static final String TRIGGER_AUTOSUGGEST_VALUE = "autosuggestList";
    public static final String TRIGGER_BUTTON_VALUE = "pressedSearchButton";

    public static final String QUERY_KEY = "query";
    public static final String SUBREDDIT_KEY = "subreddit";
    // trigger
    public static final String TRIGGER_KEY = "trigger";
    public static final String SEARCH_SORT_KEY = "searchSort";
    public static final String TAB_KEY = "tab";

    /**
     * The tab name returned for position 2. It is the only tab name not taken from SearchSortType.
     */
    private static final String SEARCH_TAB_USERS = "Users";

    /**
     * Passes null type and text. If trigger is TRIGGER_AUTOSUGGEST_VALUE, that goes down the
     * logging branch, and the event is sent without autosuggest keys.
     */
    public static void trackSearchTerm(CharSequence query, String trigger) {
        trackSearchTerm(query, trigger, null, null);
    }

    public static void trackSearchTerm(CharSequence query, String trigger, final String autosuggestType, final String autosuggestText) {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put(QUERY_KEY, SearchUtils.normalizeQuery(query));
        // trigger: autosuggestList or pressedSearchButton
        eventMeta.put(TRIGGER_KEY, trigger);
        // autosuggestType: history, regularSearchTerm, user
        if (TRIGGER_AUTOSUGGEST_VALUE.equals(trigger)) {
            // TextUtils.isEmpty counts both null and "" as empty, so both arguments must be
            // non-empty for the autosuggest keys to be added.
            if (!TextUtils.isEmpty(autosuggestType) && !TextUtils.isEmpty(autosuggestText)) {
                eventMeta.put(AUTOSUGGEST_TYPE_KEY, autosuggestType);
                eventMeta.put(AUTOSUGGEST_TEXT_KEY, autosuggestText);
                // the subreddit check uses the suggested text here
                eventMeta.put(IS_SUBREDDIT_KEY, SearchUtils.isSubredditSearch(autosuggestText));
            } else {
                // The event is still sent after this log line, but it carries only the query and
                // trigger, with no autosuggest keys and no isSubreddit key.
                AnalyticsLogger.log("Invalid case. Both type and text are required when the search is trigger by selecting the suggested terms.");
            }
        } else {
            // Reached for every trigger other than the autosuggest value, including a null
            // trigger, because equals is called on the constant. The flag is stored as a Boolean
            // here, whereas the other builders store its string form.
            eventMeta.put(IS_SUBREDDIT_KEY, SearchUtils.isSubredditSearch(query));
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchTerm", eventMeta);
    }

    // tab positions: 0 posts, 1 gifs, 2 users
    private static String getAnalyticsSearchTab(int tabPosition) {
        // For example, position 1 returns the analytics tab name of GIF_VIRAL, and any position
        // outside 0 to 2 falls through to null.
        switch (tabPosition) {
            case 0:
                return SearchSortType.VIRAL.getAnalyticsTabName();
            case 1:
                return SearchSortType.GIF_VIRAL.getAnalyticsTabName();
            case 2:
                return SEARCH_TAB_USERS;
        }
        // A null return is put into the map as a null tab value, not omitted.
        return null;
    }

    public static void trackTagSuggSelected(final String tagName) {
        // reuses the search result selected metadata
        Map<String, Object> eventMeta = createBaseSearchResultSelectedMeta(tagName, null, -1, TRIGGER_AUTOSUGGEST_VALUE);
        ImgurApplication.component().imgurAnalytics().generateEvent("searchResultSelected", eventMeta);
    }

    /**
     * Builds the common keys for searchResultSelected. The callers add hash, tag, account or sort
     * keys to the returned map before sending it. The position is stored as a string, and
     * searchLocation is always searchTab.
     */
    private static Map<String, Object> createBaseSearchResultSelectedMeta(CharSequence query, String tab, int position, String trigger) {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put(TAB_KEY, tab);
        eventMeta.put("position", String.valueOf(position));
        eventMeta.put(QUERY_KEY, SearchUtils.normalizeQuery(query));
        eventMeta.put("searchLocation", "searchTab");
        // The subreddit check runs on the raw query, not on the normalized one.
        eventMeta.put(IS_SUBREDDIT_KEY, String.valueOf(SearchUtils.isSubredditSearch(query)));
        eventMeta.put(TRIGGER_KEY, trigger);
        return eventMeta;
    }

    public static void trackSearchResultTab(CharSequence query, int position, String trigger) {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put(QUERY_KEY, SearchUtils.normalizeQuery(query));
        // A position outside 0 to 2 sends a null tab.
        eventMeta.put(TAB_KEY, getAnalyticsSearchTab(position));
        eventMeta.put(IS_SUBREDDIT_KEY, String.valueOf(SearchUtils.isSubredditSearch(query)));
        eventMeta.put(TRIGGER_KEY, trigger);

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultTab", eventMeta);
    }

    public static void trackSortChange(CharSequence query, SearchSortType type, int position) {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put(QUERY_KEY, SearchUtils.normalizeQuery(query));
        eventMeta.put(TAB_KEY, getAnalyticsSearchTab(position));
        eventMeta.put(IS_SUBREDDIT_KEY, String.valueOf(SearchUtils.isSubredditSearch(query)));
        // type is dereferenced without a check, so a null type throws NullPointerException before
        // any event is sent.
        eventMeta.put(SEARCH_SORT_KEY, type.getAnalyticsSortName());

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultTabSort", eventMeta);
    }

    @Deprecated
    public static void trackUserResultSelected(CharSequence query, int position, long accountId, String trigger) {
        // The tab is always the Users name, because position 2 is passed to getAnalyticsSearchTab.
        Map<String, Object> eventMeta = createBaseSearchResultSelectedMeta(query, getAnalyticsSearchTab(2), position, trigger);
        eventMeta.put("accountId", String.valueOf(accountId));

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", eventMeta);
    }

    public static void trackUserResultSelected(CharSequence query, String tab, int position) {
        // A null or empty tab becomes "users". The trigger is always the button value.
        tab = TextUtils.isEmpty(tab) ? DEFAULT_USER_RESULT_TAB_TITLE : tab;
        Map<String, Object> eventMeta = createBaseSearchResultSelectedMeta(query, tab, position, TRIGGER_BUTTON_VALUE);

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", eventMeta);
    }

    public static void trackTagResultSelected(CharSequence query, String tab, int position, final String selectedTag) {
        // A null or empty tab becomes "tags". The selected tag is added under tagSelected after
        // the base keys.
        tab = TextUtils.isEmpty(tab) ? DEFAULT_TAG_RESULT_TAB_TITLE : tab;
        Map<String, Object> eventMeta = createBaseSearchResultSelectedMeta(query, tab, position, TRIGGER_BUTTON_VALUE);
        eventMeta.put(TAG_THAT_WAS_SELECTED_KEY, selectedTag);

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", eventMeta);
    }

    public static void trackPostResultSelected(CharSequence query, int position, String tab, String hash) {
        // A null or empty tab becomes "posts". The search sort is always the VIRAL sort name,
        // whatever sort is actually shown.
        tab = TextUtils.isEmpty(tab) ? DEFAULT_POST_RESULT_TAB_TITLE : tab;
        Map<String, Object> eventMeta = createBaseSearchResultSelectedMeta(query, tab, position, TRIGGER_BUTTON_VALUE);
        eventMeta.put("hash", hash);
        eventMeta.put(SEARCH_SORT_KEY, SearchSortType.VIRAL.getAnalyticsSortName());
        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", eventMeta);
    }

    /**
     * @param query        user's search term
     * @param type         sort type
     * @param position     position from the tab, where the item was selected. 0 based index
     * @param hash         hash of the item that was selected
     * @param isAnimated   boolean to indicate if the selected item was animated
     * @param analyticsEvt what triggered this call to be made
     * @deprecated use {@link SearchAnalytics#trackPostResultSelected(CharSequence, int, String, String)} instead.
     */
    @Deprecated
    public static void trackSearchResultSelected(CharSequence query, SearchSortType type, int position, String hash, boolean isAnimated, String analyticsEvt) {
        // Both the tab and the sort name come from the same SearchSortType, so a null type throws
        // NullPointerException here.
        Map<String, Object> eventMeta = createBaseSearchResultSelectedMeta(query, type.getAnalyticsTabName(), position, analyticsEvt);
        eventMeta.put("hash", hash);
        eventMeta.put("isAnimated", String.valueOf(isAnimated));
        eventMeta.put(SEARCH_SORT_KEY, type.getAnalyticsSortName());

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", eventMeta);
    }

    /**
     * Sends the search result tab event for a tab given by its title.
     *
     * @param query   user's search term
     * @param tab     title of the tab
     * @param trigger what triggered this call to be made
     */
    public static void trackSearchResultTab(CharSequence query, String tab, String trigger) {
        // Unlike the overload that takes a position, this one sends the tab title exactly as
        // given, with no default when it is null or empty.
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put(QUERY_KEY, SearchUtils.normalizeQuery(query));
        eventMeta.put(TAB_KEY, tab);
        eventMeta.put(IS_SUBREDDIT_KEY, String.valueOf(SearchUtils.isSubredditSearch(query)));
        eventMeta.put(TRIGGER_KEY, trigger);
        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultTab", eventMeta);
    }

}
