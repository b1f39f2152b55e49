/*
 * Hosts five screens in one BetterViewAnimator (explore feed, search suggestions, search results,
 * a see-all list and a loading screen) under a toolbar whose views updateSearchState switches
 * between three states. showScreen records both the shown screen and a home screen, and back
 * presses, the clear button, failed requests and state restore return to that home. Typing is
 * debounced, and queries of three or more characters fetch suggestions. An editor action or a
 * picked suggestion runs performSearch, which shows loading until the results callback picks
 * results or the explore feed. See-all taps from explore or results open the see-all list with a
 * sort popup.
 */
package com.fenbelio.mobile.feed.explorefeed;

import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.BaseLifecycleListener;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.easysavedstate.EasySavedState;
import com.fenbelio.mobile.common.ui.tags.PostGridActivity;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.destinations.explore.BaseExploreDestinationFragment;
import com.fenbelio.mobile.engine.analytics.SearchAnalytics;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.search.SearchInputUtils;
import com.fenbelio.mobile.search.suggestions.SearchSuggestion;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Implements the back-press and activity-result listener interfaces so the hosting destination can
 * forward those events to it; a false return from backPressConsumed leaves the press unhandled
 * here.
 */
public class SearchExploreHostView extends FrameLayout implements
        BaseExploreDestinationFragment.BackPressListener,
        BaseLifecycleListener.ActivityResultListener {
    /**
     * Given to the explore child view; init wires it to seeAllClicked.
     */
    public interface ExploreCallbacks {
        void onSeeAllClicked(FeedItemViewModel item);
    }

    /**
     * Lets the see-all child read the last submitted search query; init binds it to getLastQuery.
     */
    public interface SeeAllCallbacks {
        String getLastQuery();
    }
    /**
     * Passed to the results child on every search or restore; onSearchResultsCallDone is what
     * moves the host off the loading screen.
     */
    public interface ResultsCallback {
        void onSearchResultsCallDone(boolean isSuccess);
        void onSeeAllClicked(FeedItemViewModel item);
    }

    /**
     * Contract the explore-feed child must implement; init casts the inflated child to it, so a
     * layout child of another type fails with ClassCastException.
     */
    public interface ExploreChildView {
        void fetchExploreFeed();
        void onRefreshDataRequest();
        void setListener(ExploreCallbacks listener);
        void onReturnedFromSeeAllScreen(FeedItemViewModel viewModel);
        void onReturnedFromTagDetail(String tagName, boolean followedTag);
    }

    /**
     * Contract for the see-all child; getCurrentParentItem gives the item whose list is shown, and
     * restore checks it for null before reopening see-all.
     */
    public interface SeeAllChildView {
        void onGetSeeAllItems(FeedItemViewModel primary, SeeAllCallbacks callbacks);
        void onRestoreSeeAllItems(SeeAllCallbacks callbacks);
        void onSortSeeAllItems(String sortBy, SeeAllCallbacks callbacks);
        FeedItemViewModel getCurrentParentItem(SeeAllCallbacks callbacks);
    }

    /**
     * Contract for the results child; each method receives a ResultsCallback so the host learns
     * when a search finishes.
     */
    public interface ResultsChildView {
        void performSearch(String searchQuery, ResultsCallback callback);
        void onRestoreSearchResults(ResultsCallback callback);
        void onReturnedFromSeeAllScreen(FeedItemViewModel parentItem, ResultsCallback callback);
    }

    /**
     * Zero is also what Bundle.getInt returns for a missing key, so a restored home id of zero
     * means no screen was saved.
     */
    private static final int SCREEN_UNINITIALIZED = 0;
    /**
     * Bundle keys for the four values written by onSaveInstanceState and read back by
     * onRestoreInstanceState.
     */
    private static final String EXTRA_SCREEN_ID = "EXTRA_SCREEN_ID";
    private static final String EXTRA_HOME_ID = "EXTRA_HOME_ID";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_LAST_QUERY = "EXTRA_LAST_QUERY";

    /**
     * Switcher addressed by child view id; showScreen is the only method here that changes the
     * displayed child.
     */
    @Nullable
    BetterViewAnimator viewSwitcher;

    @Nullable View backArrowButton;
    @Nullable TextView titleTextView;

    @Nullable EditText searchBox;
    @Nullable View clearButton;
    @Nullable ImageView searchActionImageView;

    @Nullable ImageView sortMenuImageView;

    @Nullable ExploreChildView exploreView;
    @Nullable SearchSuggestion.SuggestionsChildView suggestionsView;
    @Nullable ResultsChildView searchResultsView;
    @Nullable SeeAllChildView seeAllChildView;
    /**
     * Created lazily by processSortOptions for the first see-all item with sort options and reused
     * afterwards; seeAllClicked clears its menu for each new item.
     */
    @Nullable PopupMenu sortPopupMenu;

    /**
     * Bound to getLastQuery in init and passed to every see-all child call.
     */
    @Nullable SeeAllCallbacks seeAllCallbacks;

    /**
     * Screen ids are the view ids of the switcher's children, so they serve both as showScreen
     * arguments and as switch labels in back handling, restore and refresh.
     */
    private static final int EXPLORE_FEED_SCREEN_ID = R.id.explore_host_view_explore_feed;
    private static final int SEARCH_RESULTS_SCREEN_ID = R.id.explore_host_view_search_results;
    private static final int SEARCH_SUGGESTIONS_SCREEN_ID = R.id.explore_host_view_search_suggestions;
    private static final int SEE_ALL_SCREEN_ID = R.id.explore_host_view_see_all_view;
    private static final int LOADING_SCREEN_ID = R.id.explore_host_view_loading;

    /**
     * Screen currently shown, as last set by showScreen.
     */
    int curScreenId;
    /**
     * Screen that back, clear and failure paths return to; showScreen overwrites it on every call,
     * so callers that need the old value read it first.
     */
    int curHomeScreenId;
    /**
     * Query last submitted to performSearch; typed text is compared against it to suppress
     * suggestions for the query just searched.
     */
    String lastQuery;
    /**
     * Title for the see-all screen, saved and restored with the instance state.
     */
    String titleString;

    /**
     * Subscription to debounced text changes; disposed before resubscribing in
     * setUpSearchEditText.
     */
    Disposable editTextListenerDisposable;

    /**
     * Gaining focus switches the toolbar to SEARCHING; losing focus leaves the state as it is.
     */
    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            updateSearchState(ToolbarState.SEARCHING);
        }
    }

    /**
     * Any editor action, whatever its actionId, submits the current text, and returning true
     * consumes it; empty text is ignored by performSearch.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        performSearch(searchBox.getText().toString(), false);
        return true;
    }

    /**
     * The sort icon is hidden by updateSearchState and only shown through showSortMenu(true),
     * which processSortOptions calls just before it creates the popup.
     */
    private void onSortClicked(View clickedView) {
        sortPopupMenu.show();
    }

    /**
     * SEARCHING focuses the search box and shows the back arrow.
     */
    private void onSearchActionClicked(View clickedView) {
        updateSearchState(ToolbarState.SEARCHING);
    }

    /**
     * Clears the text and returns to the home screen, keeping the home id; the toolbar state is
     * not changed here.
     */
    private void onClearClicked(View clickedView) {
        searchBox.getText().clear();
        clearButton.setVisibility(View.INVISIBLE);
        showScreen(curHomeScreenId, curHomeScreenId);
    }

    /**
     * IDLE also resets the switcher to the explore feed.
     */
    private void onBackArrowClicked(View clickedView) {
        updateSearchState(ToolbarState.IDLE);
    }

    /**
     * Wraps the text in a span colored with the primary color resource; used to mark the active
     * sort option in the popup.
     */
    CharSequence getActivatedColorCharSequenceFromString(String colorChange) {
        Truss truss = new Truss();
        return truss.pushSpan(new ForegroundColorSpan(getResources().getColor(R
                .color.primary))).append(colorChange).popSpan().build();
    }

    /**
     * A tag result goes to the explore feed only when the result is OK, carries extras and the
     * explore feed is the shown screen; otherwise onActivityResult refreshes the current screen.
     */
    private boolean canDeliverTagResultToExploreFeed(int resultCode, final Intent data) {
        return resultCode == Activity.RESULT_OK
                && data != null
                && data.getExtras() != null
                && curScreenId == EXPLORE_FEED_SCREEN_ID;
    }

    public SearchExploreHostView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SearchExploreHostView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * The layout is inflated before any lookup, and updateSearchState runs last because it touches
     * the switcher and every toolbar view, so all of them must be looked up first.
     */
    void init(Context context) {
        inflate(context, R.layout.destination_explore_host_view, this);

        backArrowButton = findViewById(R.id.explore_host_back_arrow);
        backArrowButton.setOnClickListener(this::onBackArrowClicked);
        searchResultsView = (ResultsChildView) findViewById(SEARCH_RESULTS_SCREEN_ID);
        suggestionsView = (SearchSuggestion.SuggestionsChildView) findViewById(SEARCH_SUGGESTIONS_SCREEN_ID);
        exploreView = (ExploreChildView) findViewById(EXPLORE_FEED_SCREEN_ID);
        seeAllChildView = (SeeAllChildView) findViewById(SEE_ALL_SCREEN_ID);
        titleTextView = findViewById(R.id.explore_host_title);
        sortMenuImageView = findViewById(R.id.explore_host_sort_menu_image_view);

        viewSwitcher = findViewById(R.id.explore_host_view_switcher);
        viewSwitcher.setInAnimation(getContext(), R.anim.fade_in_drop_in);
        viewSwitcher.setOutAnimation(getContext(), R.anim.fade_out_drop_out);

        clearButton = findViewById(R.id.explore_host_search_close_image_view);
        clearButton.setOnClickListener(this::onClearClicked);
        setUpSearchEditText();

        // Explore's see-all taps go straight to seeAllClicked, and the feed load starts during
        // construction.
        exploreView.setListener(SearchExploreHostView.this::seeAllClicked);
        exploreView.fetchExploreFeed();

        searchActionImageView = findViewById(R.id.explore_host_search_search_image_view);
        searchActionImageView.setOnClickListener(this::onSearchActionClicked);

        seeAllCallbacks = SearchExploreHostView.this::getLastQuery;

        sortMenuImageView.setOnClickListener(this::onSortClicked);

        // Starting in IDLE makes the explore feed both current and home screen.
        updateSearchState(ToolbarState.IDLE);
    }

    /**
     * Returns true when the press was handled here and false to let the caller handle it.
     */
    @Override
    public boolean backPressConsumed() {
        // An open keyboard is dismissed first, and that press changes no screen.
        if (isSoftwareKeyboardShowing()) {
            InputMethodUtils.hideSoftInput(this);
            return true;
        }

        // The decision uses the switcher's displayed child rather than curScreenId.
        switch (viewSwitcher.getDisplayedChildId()) {
            case SEARCH_SUGGESTIONS_SCREEN_ID:
                // Read before updateSearchState because IDLE calls showScreen and resets the home
                // to the explore feed. Example: suggestions opened while results were home have
                // home SEARCH_RESULTS; IDLE shows explore, then showScreen brings results back.
                final int suggestionsHomeId = curHomeScreenId;
                updateSearchState(ToolbarState.IDLE);
                showScreen(suggestionsHomeId, suggestionsHomeId);
                return true;
            case SEARCH_RESULTS_SCREEN_ID:
                // Leaving results drops back to the explore feed through IDLE.
                updateSearchState(ToolbarState.IDLE);
                return true;
            case SEE_ALL_SCREEN_ID:
            // The loading screen and any other id fall into the see-all branch.
            default:
                // The see-all parent item is handed back to whichever screen opened see-all, and
                // that screen is then shown again.
                if (curHomeScreenId == EXPLORE_FEED_SCREEN_ID) {
                    exploreView.onReturnedFromSeeAllScreen(seeAllChildView.getCurrentParentItem
                            (seeAllCallbacks));
                } else {
                    searchResultsView.onReturnedFromSeeAllScreen(
                            seeAllChildView.getCurrentParentItem(seeAllCallbacks),
                            getResultsCallback());
                }
                // Captured before IDLE overwrites the home id, as in the suggestions case.
                final int seeAllHomeId = curHomeScreenId;
                updateSearchState(ToolbarState.IDLE);
                showScreen(seeAllHomeId, seeAllHomeId);
                return true;

            case EXPLORE_FEED_SCREEN_ID:
                // On the explore feed the press is consumed only to discard focused, non-empty
                // search text; otherwise it falls through to false.
                if (searchBox.hasFocus() && !searchBox.getText().toString().isEmpty()) {
                    updateSearchState(ToolbarState.IDLE);
                    return true;
                }
                        break ;
        }
        return false;
    }

    /**
     * Infers the keyboard from this view's height: shorter than the screen minus status bar,
     * action bar and a 32dp allowance counts as the keyboard being up. Example: a 2000px screen,
     * 60px status bar, 96px for 32dp and 168px action bar give a 1676px threshold, so a height of
     * 1100px returns true.
     */
    private boolean isSoftwareKeyboardShowing() {
        final int visibleBottomEdge = this.getHeight();
        final int screenHeight = WindowUtils.getDeviceHeightPx();
        final int statusBarHeight = getResources().getDimensionPixelOffset(R.dimen.status_bar_height);
        final int optionsBarHeight = getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
        final int diff = screenHeight - statusBarHeight - (int) UnitUtils.dpToPx(32f) -
                        optionsBarHeight;
        return visibleBottomEdge < diff;
    }

    /**
     * The title comes from the primary item's string, else the item's own string, else empty.
     */
    void seeAllClicked(FeedItemViewModel item) {
        titleString = item.primary != null ?
                item.primary.string :
                (item.string != null ? item.string : "");
        seeAllChildView.onGetSeeAllItems(item, seeAllCallbacks);
        titleTextView.setText(titleString);
        updateSearchState(ToolbarState.TITLE);
        // Cleared so processSortOptions rebuilds the menu from this item's options instead of
        // restyling the previous item's entries.
        if(sortPopupMenu != null){
            sortPopupMenu.getMenu().clear();
        }
        processSortOptions(item);
        // curScreenId is still the explore feed or results here, since updateSearchState(TITLE)
        // changes no screen, so that screen becomes the home that back returns to.
        showScreen(SEE_ALL_SCREEN_ID, curScreenId);

        SearchAnalytics.trackSearchResultExpanded(titleString);
    }

    public void performSearch(String query, boolean fromAutocomplete) {
        // A null or empty query does nothing, leaving the screen and lastQuery unchanged.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        if (fromAutocomplete) {
            SearchAnalytics.trackSearchAutocompleteAccepted(SearchAnalytics.SearchAutocompleteType.TEXT);
        }

        SearchAnalytics.trackSearchViewed(false);
        // Set before setText below, so the text change that setText causes is skipped by
        // handleSearchTextChange and opens no suggestions for the submitted query.
        lastQuery = query;
        searchResultsView.performSearch(query, getResultsCallback());
        // Loading keeps the existing home; the results callback later replaces both ids.
        showScreen(LOADING_SCREEN_ID, curHomeScreenId);
        // Hide keyboard, show spinner with query
        InputMethodUtils.hideSoftInput(searchBox);
        // Puts a picked suggestion into the box and places the cursor at its end.
        searchBox.setText(query);
        searchBox.setSelection(searchBox.length());
    }

    /**
     * Asks the suggestions child for matches; the callback picks the screen once the call
     * finishes.
     */
    void onGetSuggestions(String query) {
        suggestionsView.getSuggestionsFor(query, new SearchSuggestion.SuggestionsCallbacks() {
            @Override
            public void onSuggestionSelected(String suggestion) {
                performSearch(suggestion, true);
            }

            @Override
            public void onSuggestionsCallDone(boolean success) {
                if (success) {
                    // Suggestions for a query that has meanwhile been submitted are not shown, so
                    // they cannot cover the loading or results screen.
                    if (!query.equals(lastQuery)) {
                        showScreen(SEARCH_SUGGESTIONS_SCREEN_ID, curHomeScreenId);
                    }
                } else {
                    // A failed call returns to the home screen and logs the failure.
                    showScreen(curHomeScreenId, curHomeScreenId);
                    Timber.e("Search suggestion API call failed");
                }
            }
        });
    }

    /**
     * Any text shows the clear button and makes the search icon clickable at full opacity; empty
     * text hides the clear button and dims the icon to half opacity, not clickable.
     */
    TextWatcher getEditTextTextWatcher() {
        return new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
                    if (charSequence.length() > 0) {
                        clearButton.setVisibility(VISIBLE);
                        searchActionImageView.setClickable(true);
                        searchActionImageView.setAlpha(1f);
                    }
                    else {
                        clearButton.setVisibility(GONE);
                        searchActionImageView.setClickable(false);
                        searchActionImageView.setAlpha(0.5f);
                    }
                    }

                @Override
                public void afterTextChanged(Editable s) {}

        };
    }

    @Override
    public void onActivityResult(final Activity activity, final int requestCode,
                                 final int resultCode, final Intent data) {
        // Only results for TAG_GRID_FOLLOW_STATUS_REQUEST_CODE_INT are handled.
        if (requestCode != PostGridActivity.TAG_GRID_FOLLOW_STATUS_REQUEST_CODE_INT) {
            return;
        }

        // Example: returning from a tag the user started following gives isFollowTag true and
        // wasFollowing false, so the explore view gets the tag name with true.
        if (canDeliverTagResultToExploreFeed(resultCode, data)) {
            final boolean isFollowTag = data.getBooleanExtra(
                    "com.fenbelio.mobile.postgrid.EXTRA_BOOL_FOLLOW", false);
            final boolean wasFollowing = data.getBooleanExtra(
                    "com.fenbelio.mobile.postgrid.EXTRA_BOOL_WAS_FOLLOWING", false);
            if (isFollowTag == wasFollowing) {
                // No change, no need to inform explore view
                return;
            }
            exploreView.onReturnedFromTagDetail(
                    data.getStringExtra("com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME"), isFollowTag);
        } else {
            // Any other outcome, such as a canceled result or a screen other than the explore
            // feed, reloads the current screen.
            refreshCurrentScreen();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only state written by onSaveInstanceState is unpacked; any other parcelable goes to the
        // superclass unchanged.
        if (!(state instanceof EasySavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        EasySavedState easySavedState = (EasySavedState) state;
        titleString = easySavedState.getStateBundle().getString(EXTRA_TITLE);
        lastQuery = easySavedState.getStateBundle().getString(EXTRA_LAST_QUERY);
        curHomeScreenId = easySavedState.getStateBundle().getInt(EXTRA_HOME_ID);
        curScreenId = easySavedState.getStateBundle().getInt(EXTRA_SCREEN_ID);
        super.onRestoreInstanceState(easySavedState.getSuperState());

        // Both children restore before a screen is chosen, so the see-all parent item can be
        // checked below.
        searchResultsView.onRestoreSearchResults(getResultsCallback());
        seeAllChildView.onRestoreSeeAllItems(seeAllCallbacks);

        // No home id was saved, so start on the explore feed.
        if (curHomeScreenId == SCREEN_UNINITIALIZED) {
            showScreen(EXPLORE_FEED_SCREEN_ID, EXPLORE_FEED_SCREEN_ID);
        } else {
            switch (curScreenId) {
                case SEE_ALL_SCREEN_ID:
                    // See-all is reopened only if its child still has a parent item; otherwise a
                    // search home reruns lastQuery and any other home falls back to the explore
                    // feed.
                    if (seeAllChildView.getCurrentParentItem(seeAllCallbacks) != null) {
                        updateSearchState(ToolbarState.TITLE);
                        processSortOptions(seeAllChildView.getCurrentParentItem(seeAllCallbacks));
                        showScreen(SEE_ALL_SCREEN_ID, curHomeScreenId);
                        break;
                    } else if (curHomeScreenId == SEARCH_RESULTS_SCREEN_ID) {
                        updateSearchState(ToolbarState.SEARCHING);
                        // performSearch keeps the explore home set here, and the results callback
                        // then decides the final screen.
                        showScreen(LOADING_SCREEN_ID, EXPLORE_FEED_SCREEN_ID);
                        performSearch(lastQuery, false);
                        break;
                    } else {
                        showScreen(EXPLORE_FEED_SCREEN_ID, EXPLORE_FEED_SCREEN_ID);
                        break;
                    }

                // Transient screens are not reopened; their home screen is shown instead.
                case LOADING_SCREEN_ID:
                case SEARCH_SUGGESTIONS_SCREEN_ID:
                    showScreen(curHomeScreenId, curHomeScreenId);
                    break;
                default:
                    showScreen(curScreenId, curHomeScreenId);
                    break;
            }
        }

        // A null or empty title keeps the title view's existing text.
        if (!TextUtils.isEmpty(titleString)) {
            titleTextView.setText(titleString);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Saves the title, last query and both screen ids in a bundle wrapped with the superclass
        // state.
        Parcelable superState = super.onSaveInstanceState();
        Bundle savedStateBundle = new Bundle();
        savedStateBundle.putString(EXTRA_TITLE, titleString);
        savedStateBundle.putString(EXTRA_LAST_QUERY, lastQuery);
        savedStateBundle.putInt(EXTRA_HOME_ID, curHomeScreenId);
        savedStateBundle.putInt(EXTRA_SCREEN_ID, curScreenId);
        return new EasySavedState(superState, savedStateBundle);
    }

    void setUpSearchEditText() {
        searchBox = findViewById(R.id.explore_host_search_box);
        searchBox.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
        searchBox.addTextChangedListener(getEditTextTextWatcher());
        // Disposes any earlier subscription so repeated setup leaves a single listener.
        RxUtils.safeDispose(editTextListenerDisposable);
        // Waits until 500ms pass without a change; debounce emits on RxJava's computation
        // scheduler, so events are moved to the main thread before views are touched. An error
        // ends the subscription after handleSearchTextError runs.
        editTextListenerDisposable = RxTextView.textChangeEvents(searchBox)
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                        SearchExploreHostView.this::handleSearchTextChange,
                                SearchExploreHostView.this::handleSearchTextError);

        searchBox.setOnEditorActionListener((v, actionId, event) ->
            onSearchEditorAction(v, actionId, event));

        // setFilters replaces any filters already on the box with the search filter alone.
        InputFilter searchFilter = SearchInputUtils.getSearchInputFilter();
        searchBox.setFilters(new InputFilter[]{searchFilter});
    }

    private void handleSearchTextChange(TextViewTextChangeEvent value) {
        String searchQuery = value.getText().toString();
        // Suggestions are fetched only for three or more characters that differ from the last
        // submitted query. Example: "ab" does nothing, "abc" with lastQuery "abc" does nothing,
        // "abd" fetches.
        if (searchQuery.length() > 2
                && (TextUtils.isEmpty(lastQuery) || !searchQuery.contentEquals(lastQuery))) {
            onGetSuggestions(searchQuery);
        }
    }

    private void handleSearchTextError(Throwable error) {
        Timber.e(error, "Error listening to search EditText changes.");
        // Falls back to the home screen; the debounced stream stays terminated afterwards.
        showScreen(curHomeScreenId, curHomeScreenId);
    }

    /**
     * The option whose name matches the current sort is added in the primary color and disabled so
     * it cannot be picked again; others are added as plain enabled titles.
     */
    void addSortOptionsToMenu(Menu menu, FeedItemViewModel primary) {
        for(FeedItemViewModel.SortOption s : primary.sortList) {
            if(s.name.contentEquals(primary.currentSort.name)) {
                MenuItem item = menu.add(getActivatedColorCharSequenceFromString(s.name));
                item.setEnabled(false);
            } else {
                menu.add(s.name);
            }
        }
    }
    private void processSortOptions(FeedItemViewModel primary) {
        // An item with no sort options hides the icon and skips the menu work.
        if (primary.sortList.isEmpty()) {
            showSortMenu(false);
            return;
        }
        showSortMenu(true);

        if(sortPopupMenu == null){
            // Anchored to the sort icon and created once; the listener looks up the parent item at
            // click time, so it keeps working for later items.
            sortPopupMenu = new PopupMenu(getContext(), sortMenuImageView);
            sortPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // toString on the title drops any color span, giving the plain option name.
                    String sort = menuItem.getTitle().toString();
                    seeAllChildView.onSortSeeAllItems(sort, seeAllCallbacks);

                    FeedItemViewModel parent =
                            seeAllChildView.getCurrentParentItem(seeAllCallbacks);
                    // Marks the matching option as current; with duplicate names the last match
                    // wins.
                    for (FeedItemViewModel.SortOption option : parent.sortList) {
                        if (sort.contentEquals(option.name)) {
                            parent.currentSort = option;
                        }
                    }
                    // Running again restyles the now non-empty menu through updateMenu.
                    processSortOptions(parent);

                    SearchAnalytics.trackSearchResultSortChange(titleString, sort);
                    return true;
                }
            });
        }

        Menu sortMenu = sortPopupMenu.getMenu();
        // A fresh or just-cleared menu is built from the options; a filled one is only restyled.
        if(sortMenu.size() == 0) {
            sortMenu.clear();
            addSortOptionsToMenu(sortMenu, primary);
        } else {
            updateMenu(sortMenu, primary);
        }
    }

    /**
     * Matches by title text: the current option gets the colored, disabled title, and every other
     * item is reset to its plain title and re-enabled, which removes the highlight from the
     * previous choice.
     */
    private void updateMenu(Menu menu, FeedItemViewModel primary) {
        int size = menu.size();
        for(int i = 0; i < size; i++) {
            MenuItem item = menu.getItem(i);
            String menuItemString = item.getTitle().toString();
            if (primary.currentSort.name.contentEquals(menuItemString)) {
                item.setTitle(getActivatedColorCharSequenceFromString(menuItemString));
                item.setEnabled(false);
            } else {
                item.setTitle(menuItemString);
                item.setEnabled(true);
            }
        }
    }

    void showSortMenu(boolean show) {
        if(show) {
            AnimationUtils.fadeIn(sortMenuImageView);
        } else {
            AnimationUtils.fadeOutAndSetGone(sortMenuImageView);
        }
    }

    /**
     * Views are collected first and then applied, gone list before visible list. Views a state
     * does not list keep their visibility: SEARCHING leaves the clear button to the text watcher,
     * and TITLE leaves the sort icon to processSortOptions.
     */
    private void updateSearchState(ToolbarState searchState) {
        ArrayList<View> goneList = new ArrayList<View>();
        ArrayList<View> visibleList = new ArrayList<View>();

        switch (searchState) {
            case IDLE:
                // IDLE always returns to the explore feed as its own home, which is why callers
                // capture the old home first.
                showScreen(EXPLORE_FEED_SCREEN_ID, EXPLORE_FEED_SCREEN_ID);
                // Clearing non-empty text fires the watcher, which hides the clear button and dims
                // the search icon.
                searchBox.getText().clear();
                searchBox.clearFocus();
                searchBox.setBackgroundResource(R.drawable.search_exposed_background);
                goneList.add(backArrowButton);
                goneList.add(clearButton);
                visibleList.add(searchActionImageView);
                visibleList.add(searchBox);
                goneList.add(sortMenuImageView);
                goneList.add(titleTextView);

                InputMethodUtils.hideSoftInput(searchBox);
                break;
            case SEARCHING:
                // The background is removed while typing, and IDLE restores it.
                searchBox.setBackground(null);
                searchBox.requestFocus();
                visibleList.add(backArrowButton);
                visibleList.add(searchBox);
                goneList.add(searchActionImageView);
                goneList.add(sortMenuImageView);
                goneList.add(titleTextView);
                break;
            case TITLE:
                goneList.add(backArrowButton);
                goneList.add(clearButton);
                goneList.add(searchBox);
                goneList.add(searchActionImageView);
                visibleList.add(titleTextView);
                InputMethodUtils.hideSoftInput(searchBox);
                break;
        }

        for (View v : goneList) {
            v.setVisibility(View.GONE);
        }
        for (View v : visibleList) {
            v.setVisibility(View.VISIBLE);
        }
    }

    void showScreen(int searchScreenId, int previousScreenId) {
        // The second argument becomes the home screen; both ids drive back handling, refresh and
        // saved state.
        viewSwitcher.setDisplayedChildId(searchScreenId);
        curScreenId = searchScreenId;
        curHomeScreenId = previousScreenId;
    }

    ResultsCallback getResultsCallback() {
        // A new callback on each call; success shows results as their own home, and failure
        // returns to the explore feed.
        return new ResultsCallback() {

            @Override
            public void onSearchResultsCallDone(boolean isSuccess) {
                if (isSuccess) {
                    showScreen(SEARCH_RESULTS_SCREEN_ID, SEARCH_RESULTS_SCREEN_ID);
                } else {
                    showScreen(EXPLORE_FEED_SCREEN_ID, EXPLORE_FEED_SCREEN_ID);
                }
            }

            @Override
            public void onSeeAllClicked(FeedItemViewModel item) {
                seeAllClicked(item);
            }
        };
    }

    private String getLastQuery() {
        return lastQuery;
    }

    private void refreshCurrentScreen() {
        // Explore reloads in place; results rerun the box's text, doing nothing if it is empty;
        // every other screen resets to the explore feed and reloads it.
        switch (curScreenId) {
            case EXPLORE_FEED_SCREEN_ID:
                exploreView.onRefreshDataRequest();
                break;
            case SEARCH_RESULTS_SCREEN_ID:
                final String query = searchBox.getText().toString();
                if (!TextUtils.isEmpty(query)) {
                    showScreen(LOADING_SCREEN_ID, EXPLORE_FEED_SCREEN_ID);
                    performSearch(query, false);
                }
                break;
            default:
                showScreen(EXPLORE_FEED_SCREEN_ID, EXPLORE_FEED_SCREEN_ID);
                exploreView.onRefreshDataRequest();
                break;
        }
    }

    /**
     * Toolbar layouts applied by updateSearchState: IDLE shows the plain search box, SEARCHING
     * shows active input with a back arrow, and TITLE shows the see-all title.
     */
    enum ToolbarState {
        IDLE, SEARCHING, TITLE
    }
}
