package com.fenbelio.mobile.search;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.SearchUtils;

import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;

public class SearchAnalytics {

    /**
     * Values for the trigger argument; other strings are sent unchanged. Only in trackSearchTerm
     * does TRIGGER_AUTOSUGGEST_VALUE change which fields are recorded.
     */
    public static final String TRIGGER_AUTOSUGGEST_VALUE = "autosuggestList";
    public static final String TRIGGER_BUTTON_VALUE = "pressedSearchButton";

    public static final String AS_TYPE_REGULAR_VALUE = "regularSearchTerm";
    public static final String AS_TYPE_HIST_VALUE = "history";
    public static final String AS_TYPE_USER_VALUE = "user";


    public static final String SEARCH_POSTS_VALUE = "Posts";
    public static final String SEARCH_NEWEST_VALUE = "Newest";
    public static final String SEARCH_TOP_VALUE = "Top";

    public static final String DEFAULT_TAG_RESULT_TAB_TITLE = "tags";
    public static final String DEFAULT_USER_RESULT_TAB_TITLE = "users";
    public static final String DEFAULT_POST_RESULT_TAB_TITLE = "posts";
    public static final String SEARCH_POPULAR_VALUE = "Popular";
    public static final String SEARCH_GIFS_VALUE = "Gifs";

    public static final String TAB_KEY = "tab";
    public static final String TRIGGER_KEY = "trigger";
    public static final String QUERY_KEY = "query";
    public static final String IS_SUBREDDIT_KEY = "isSubreddit";
    public static final String AUTOSUGGEST_TYPE_KEY = "autosuggestType";
    public static final String AUTOSUGGEST_TEXT_KEY = "autosuggestText";
    public static final String TAG_THAT_WAS_SELECTED_KEY = "tagSelected";
    public static final String SEARCH_SORT_KEY = "searchSort";
    public static final String SUBREDDIT_KEY = "subreddit";

    /**
     * Tab name for index 2 of getAnalyticsSearchTab; it is capitalized, unlike the lowercase
     * default tab titles.
     */
    private static final String SEARCH_TAB_USERS = "Users";

    /**
     * Track when the search key is pushed either with the search button, an autosuggested list
     * selection, subreddit result click, or tag result box click.
     *
     * @param query
     * @param trigger Must be either {@link #TRIGGER_AUTOSUGGEST_VALUE} or {@link #TRIGGER_BUTTON_VALUE}
     */
    public static void trackSearchTerm(CharSequence query, String trigger) {
        trackSearchTerm(query, trigger, null, null);
    }

    /**
     * Track when the search key is pushed either with the search button, an autosuggested list
     * selection, subreddit result click, or tag result box click.
     *
     * @param query
     * @param trigger          Must be either {@link #TRIGGER_AUTOSUGGEST_VALUE} or {@link #TRIGGER_BUTTON_VALUE}
     * @param autosuggestType  Only used when trigger is {@link #TRIGGER_AUTOSUGGEST_VALUE}. Allowed values: {@link #AS_TYPE_HIST_VALUE}, {@link #AS_TYPE_REGULAR_VALUE}, {@link #AS_TYPE_USER_VALUE}
     * @param autosuggestText  Only used when trigger is {@link #TRIGGER_AUTOSUGGEST_VALUE}. This is the text in the autosuggest box itself.
     */
    public static void trackSearchTerm(CharSequence query, String trigger, String autosuggestType, String autosuggestText) {
        Map<String, Object> metadata = new HashMap<>();
        // The query is normalized before sending, while isSubreddit is computed from the raw
        // query.
        metadata.put("query", SearchUtils.normalizeQuery(query));
        metadata.put("trigger", trigger);

        // When either autosuggest field is empty, the event is still sent but without
        // autosuggestType, autosuggestText and isSubreddit. For autosuggest selections isSubreddit
        // is judged from the suggestion text, not the typed query.
        if (TRIGGER_AUTOSUGGEST_VALUE.equals(trigger)) {
            //checking for valid data.
            if (TextUtils.isEmpty(autosuggestType) || TextUtils.isEmpty(autosuggestText)) {
                Timber.e("Invalid case. Both type and text are required when the search is trigger by selecting the suggested terms.");
            } else {
                metadata.put("autosuggestType", autosuggestType);
                metadata.put("autosuggestText", autosuggestText);
                // isSubreddit is stored as a Boolean here and in the else branch, but as a
                // "true"/"false" string in every other search event.
                metadata.put("isSubreddit", SearchUtils.isSubredditSearch(autosuggestText));
            }
        } else {
            metadata.put("isSubreddit", SearchUtils.isSubredditSearch(query));
        }


        ImgurApplication.getInstance().getAnalytics().generateEvent("searchTerm", metadata);
    }


    /**
     * Tracks the change of the sort type for a search result tab.
     *
     * @param query
     * @param sortType The sort type to which the search sort was switched to.
     * @param tabIndex
     */
    public static void trackSortChange(CharSequence query, SearchSortType sortType, int tabIndex) {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("query", SearchUtils.normalizeQuery(query));
        // An index outside 0 to 2 sends a null tab.
        metadata.put("tab", getAnalyticsSearchTab(tabIndex));
        metadata.put("isSubreddit", String.valueOf(SearchUtils.isSubredditSearch(query)));
        metadata.put("searchSort", sortType.getAnalyticsSortName());

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultTabSort", metadata);
    }

    /**
     * Track when the user switches tabs on the search panel.
     *
     * @param query
     * @param tabIndex 0 for posts, 1 for gifs, 2 for users
     * @param trigger  Must be either {@link #TRIGGER_AUTOSUGGEST_VALUE} or {@link #TRIGGER_BUTTON_VALUE}
     */
    public static void trackSearchResultTab(CharSequence query, int tabIndex, String trigger) {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("query", SearchUtils.normalizeQuery(query));
        metadata.put("tab", getAnalyticsSearchTab(tabIndex));
        metadata.put("isSubreddit", String.valueOf(SearchUtils.isSubredditSearch(query)));
        metadata.put("trigger", trigger);
        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultTab", metadata);

    }

    /**
     * Track when the user hits the Users, Posts, or Tags tab on the search panel.
     *
     * @param query
     * @param tab      The tab name to track. NOTE: value should ideally be from {@link #DEFAULT_POST_RESULT_TAB_TITLE}, {@link #DEFAULT_TAG_RESULT_TAB_TITLE}, or {@link #DEFAULT_USER_RESULT_TAB_TITLE}
     * @param trigger  Must be either {@link #TRIGGER_AUTOSUGGEST_VALUE} or {@link #TRIGGER_BUTTON_VALUE}
     */
    public static void trackSearchResultTab(CharSequence query, String tab, String trigger) {
        // This overload sends the tab string as given, with no mapping or fallback.
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("query", SearchUtils.normalizeQuery(query));
        metadata.put("tab", tab);
        metadata.put("isSubreddit", String.valueOf(SearchUtils.isSubredditSearch(query)));
        metadata.put("trigger", trigger);
        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultTab", metadata);
    }

    /**
     * Track when the user clicks on a result from the search panel.
     *
     * @param query
     * @param sortType The the sort type at which the post result was selected
     * @param position The position of the result in its page.
     * @param hash     The post hash for result clicked.
     * @param isAnimated Whether the selected result is animated.
     * @param trigger  Must be either {@link #TRIGGER_AUTOSUGGEST_VALUE} or {@link #TRIGGER_BUTTON_VALUE}
     */
    @Deprecated
    public static void trackSearchResultSelected(CharSequence query, SearchSortType sortType, int position, String hash, boolean isAnimated, String trigger) {
        // sortType must be non-null, because both the tab and searchSort come from it.
        Map<String, Object> metadata = createBaseSearchResultSelectedMeta(query, sortType.getAnalyticsTabName(), position, trigger);

        metadata.put("hash", hash);
        metadata.put("isAnimated", String.valueOf(isAnimated));
        metadata.put("searchSort", sortType.getAnalyticsSortName());

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", metadata);
    }

    public static void trackPostResultSelected(CharSequence query, int position, String tab, String hash) {
        // A null or empty tab falls back to "posts"; the trigger is always the search button,
        // whatever started the search.
        Map<String, Object> metadata = createBaseSearchResultSelectedMeta(query, TextUtils.isEmpty(tab) ?
                DEFAULT_POST_RESULT_TAB_TITLE : tab, position, TRIGGER_BUTTON_VALUE);
        metadata.put("hash", hash);

        // The sort is always VIRAL's name, since this method takes no sort argument.
        metadata.put("searchSort", SearchSortType.VIRAL.getAnalyticsSortName());

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", metadata);
    }

    public static void trackUserResultSelected(CharSequence query, String tab, int position) {
        // Same fallback rule as trackPostResultSelected, with "users" as the default tab.
        Map<String, Object> metadata = createBaseSearchResultSelectedMeta(query, TextUtils.isEmpty(tab) ? DEFAULT_USER_RESULT_TAB_TITLE : tab, position, TRIGGER_BUTTON_VALUE);

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", metadata);
    }

    public static void trackTagResultSelected(CharSequence query, String tab, int position, String tagName) {
        // Default tab is "tags"; the chosen tag name goes under TAG_THAT_WAS_SELECTED_KEY.
        Map<String, Object> metadata = createBaseSearchResultSelectedMeta(query, TextUtils.isEmpty(tab) ? DEFAULT_TAG_RESULT_TAB_TITLE : tab, position, TRIGGER_BUTTON_VALUE);
        metadata.put(TAG_THAT_WAS_SELECTED_KEY, tagName);

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", metadata);
    }

    public static void trackTagSuggSelected(String query) {
        // No tab or position applies here: tab is null and position is -1, sent as the string
        // "-1". The analytics object comes from component() rather than
        // getInstance().getAnalytics().
        Map<String, Object> metadata = createBaseSearchResultSelectedMeta(query, null, -1, TRIGGER_AUTOSUGGEST_VALUE);

        ImgurApplication.component().imgurAnalytics().generateEvent("searchResultSelected", metadata);
    }

    /**
     * Track when the user clicks on a result from the search panel.
     *
     * @param query
     * @param position  The position of the result in its page.
     * @param accountId The accountId for result clicked.
     * @param trigger   Must be either {@link #TRIGGER_AUTOSUGGEST_VALUE} or {@link #TRIGGER_BUTTON_VALUE}
     */
    @Deprecated
    public static void trackUserResultSelected(CharSequence query, int position, long accountId, String trigger) {
        // Index 2 always yields the "Users" tab.
        Map<String, Object> metadata = createBaseSearchResultSelectedMeta(query, getAnalyticsSearchTab(2), position, trigger);
        metadata.put("accountId", String.valueOf(accountId));

        ImgurApplication.getInstance().getAnalytics().generateEvent("searchResultSelected", metadata);
    }

    /**
     * Builds the metadata shared by all searchResultSelected events.
     */
    private static Map<String, Object> createBaseSearchResultSelectedMeta(CharSequence query, String tab, int position, String trigger) {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("tab", tab);
        metadata.put("position", String.valueOf(position));
        metadata.put("query", SearchUtils.normalizeQuery(query));
        metadata.put("searchLocation", "searchTab");
        metadata.put("isSubreddit", String.valueOf(SearchUtils.isSubredditSearch(query)));
        metadata.put("trigger", trigger);
        return metadata;
    }

    /**
     * Maps a pager index to a tab name: 0 is VIRAL's tab name, 1 is GIF_VIRAL's, 2 is "Users". Any
     * other index returns null, which is then stored as the tab value.
     */
    private static String getAnalyticsSearchTab(int index) {
        switch (index) {
            case 0:
                return SearchSortType.VIRAL.getAnalyticsTabName();
            case 1:
                return SearchSortType.GIF_VIRAL.getAnalyticsTabName();
            case 2:
                return SEARCH_TAB_USERS;
            default:
                return null;
        }
    }
}
