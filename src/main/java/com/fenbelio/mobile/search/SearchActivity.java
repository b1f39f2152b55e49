/*
 * Hosts the search screen, where a view animator swaps between a tag picker grid, a suggestions
 * list and a tabbed results pager. The activity records which child is shown and which was shown
 * before, so back presses can walk that history. Typing is debounced into suggestion lookups. A
 * search action, sort change, retry or launch extra runs performSearch, which trims the query and
 * hands it, with the current sort, to the pager adapter. Fields marked @State survive recreation,
 * so onCreate reads curVisibleChildId to restore the visible child. Picking a tag or gallery
 * leaves for a separate grid activity.
 */
package com.fenbelio.mobile.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnPageChange;
import butterknife.OnTextChanged;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.mvp.PresentableActivity;
import com.fenbelio.mobile.common.ui.tags.PostGridActivity;
import com.fenbelio.mobile.common.ui.tags.picker.GalleryType;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerGrid;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerItemViewModel;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerPresenter;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.SearchAnalytics;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.search.suggestions.SearchSuggestionsView;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import io.github.inflationx.calligraphy3.TypefaceUtils;

import timber.log.Timber;

/**
 * The Search Activity class for the entire imgur search search experience.
 */
public class SearchActivity extends PresentableActivity implements OnRetrySearchListener, TagPickerGrid.TagPickerHost,
        SortPopup.SortItemClickListener {
    /**
     * Request code that onActivityResult matches in order to route the returned item id and page
     * to the current result tab.
     */
    public static final int REQUEST_GALLERY_DETAIL = 759;

    /**
     * Trimmed query last sent to the results. While the box has focus, the debounced text listener
     * also overwrites it with the raw, untrimmed text.
     */
    @State
    String query;
    /**
     * True when the screen opened with a query extra. Back then finishes the activity directly,
     * and the first debounced text change that differs from query clears it.
     */
    @State
    boolean isDirectSearch;
    /**
     * Last pager position, given to SearchButtonHelper at creation so the button state matches the
     * tab.
     */
    @State
    int lastTabShownIndex;
    /**
     * Sort sent with every dispatch. It is reset to TOP on a fresh launch and on any search not
     * caused by a sort change, and is otherwise changed only through the sort popup.
     */
    @State
    SearchSortType curSort;
    /**
     * Label for how the query was entered, set by onSearchQuerySelected. This class only writes
     * it.
     */
    @State
    String searchTrigger;

    /**
     * Child id shown before the current one. A value of 0 means none, so showPreviousChild does
     * nothing.
     */
    @State
    int previouslyVisibleChildId;
    /**
     * Child id last switched to by showChildWithId. onCreate treats 0 as the tag picker.
     */
    @State
    int curVisibleChildId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.parent_view)
    BetterViewAnimator parentView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.clear_button)
    ImageView clearButton;
    @BindView(R.id.sort_button)
    ImageView sortButton;
    @BindView(R.id.search_text)
    EditText txtSearch;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.sugg_list)
    SearchSuggestionsView suggListRv;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tag_picker_grid)
    TagPickerGrid tagPickerGrid;

    /**
     * Subscription to debounced text changes. It is replaced in setupSearchEdittext and released
     * in onDestroy.
     */
    private Subscription searchTermSub;
    private SearchButtonHelper buttonHelper;
    private SearchPagerAdapter searchPagerAdapter;
    private TagPickerPresenter presenter;

    /**
     * Builds the launch intent and copies args in when given. It adds the new-task flag when the
     * context is not an activity, since a non-activity context needs that flag to start one, then
     * applies a fade transition.
     */
    public static void start(Context context, Bundle args) {
        Intent intent = new Intent(context, SearchActivity.class);
        if (args != null) {
            safedk_Intent_putExtras_42642d73f7d46c78fd467aa967dca426(intent, args);
        }
        if (!(context instanceof Activity)) {
            safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
        AnimationUtils.setFadeActivityTransition(context);
    }

    /**
     * Stores the query under the same "query" key that setupSearchResultsPager reads from the
     * launch intent, so the search runs as soon as the screen opens.
     */
    public static void startSearch(Context context, String query) {
        Bundle args = new Bundle();
        args.putString("query", query);
        start(context, args);
    }

    /**
     * Applies the fade after finishing so that leaving matches the fade used on entry.
     */
    @Override
    public void finish() {
        super.finish();
        AnimationUtils.setFadeActivityTransition(this);
    }

    public void performSearch(CharSequence query) {
        performSearch(query, false);
    }

    /**
     * Trims the query first; a null or blank result only shows a snackbar. Otherwise it turns on
     * the refresh spinner, which stopSwipeRefreshLayout turns off later, and sends the query and
     * sort to the adapter.
     */
    public void performSearch(CharSequence query, boolean sameSort) {
        this.query = query != null ? query.toString().trim() : null;
        if (!TextUtils.isEmpty(this.query)) {
            refreshLayout.setRefreshing(true);
            // Reset the tab and the sort unless this search comes from a sort change.
            if (!sameSort) {
                pager.setCurrentItem(0);
                curSort = SearchSortType.TOP;
            }
            // If results were hidden, it switches to them and waits for the tabs' next pre-draw
            // before dispatching, so the pages are laid out. For example, searching from the tag
            // grid first shows the results, then searches.
            if (!isResultsShowing()) {
                showChildWithId(R.id.results_view);
                ViewUtils.runOnPreDraw(tabs, true, new ViewUtils.ViewRunnable() {
                    @Override
                    public void run(View view) {
                        // Reads the field rather than the parameter, so the trimmed value is sent.
                        searchPagerAdapter.dispatchPerformSearch(SearchActivity.this.query, curSort);
                    }
                });
            } else {
                searchPagerAdapter.dispatchPerformSearch(this.query, curSort);
            }
        } else {
            SnackbarUtils.showDefaultSnackbar(coordinator, R.string.search_empty_query, Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * The back arrow runs the same onBackPressed logic as the system back key.
     */
    protected void initToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ViewUtils.tintToolbarIcons(toolbar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a gallery-detail result that carries data is handled here. Other request codes, or
        // null data, go to the superclass.
        if (requestCode == REQUEST_GALLERY_DETAIL && data != null) {
            dispatchReturnFromDetail(data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passes the item id, and the last page (0 if absent), to the result view at the current pager
     * index when that view is a SearchResultView. The bounds check keeps the index below the
     * adapter count.
     */
    private void dispatchReturnFromDetail(Intent returnData) {
        if (pager != null) {
            int curItem = pager.getCurrentItem();
            if (curItem >= 0 && curItem < pager.getAdapter().getCount()) {
                View childView = pager.getChildAt(curItem);
                if (childView instanceof SearchPagerAdapter.SearchResultView) {
                    String galleryId = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(returnData,
                            "com.fenbelio.mobile.KEY_GALLERY_ITEM_ID");
                    int lastIdx = safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(returnData,
                            "com.fenbelio.mobile.EXTRA_PAGE", 0);
                    ((SearchPagerAdapter.SearchResultView) childView).onReturnFromDetail(galleryId, lastIdx);
                }
            }
        }
    }

    /**
     * Direct searches leave at once. Otherwise back walks the animator: from the tag grid it
     * exits, from suggestions it returns to the prior child, and from results it goes to the tag
     * grid. Any other child id does nothing.
     */
    @Override
    public void onBackPressed() {
        if (isDirectSearch) {
            super.onBackPressed();
        } else {
            int displayedChild = parentView.getDisplayedChildId();
            switch (displayedChild) {
                case R.id.tag_picker_grid:
                    super.onBackPressed();
                    break;
                case R.id.sugg_list:
                    showPreviousChild();
                    break;
                case R.id.results_view:
                    showChildWithId(R.id.tag_picker_grid);
                    break;
            }
        }
    }

    @OnClick(R.id.clear_button)
    public void onClearQueryClicked() {
        clearSearchQuery();
    }

    /**
     * The window background is set before super.onCreate. View binding comes before every use of
     * the bound views. buttonHelper is built before setupSearchEdittext and
     * setupSearchResultsPager, whose text and page callbacks call into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Use the app background as the window background.
        getWindow().setBackgroundDrawableResource(R.color.app_background);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        initToolbar();
        tagPickerGrid.setTagPickerHost(this);
        // Set drawables
        ViewUtils.setTintedImage(clearButton, R.drawable.ic_close, R.color.toolbar_icon);
        ViewUtils.setTintedImage(sortButton, R.drawable.ic_sort, R.color.toolbar_icon);
        // Disable the text selection action mode on the search box.
        txtSearch.setCustomSelectionActionModeCallback(new DoNothingSelectionActionMode());
        // Built from the animator's child at this moment, before onCreate picks which child to
        // show.
        buttonHelper = new SearchButtonHelper(txtSearch, clearButton, sortButton, isResultsShowing(), lastTabShownIndex);

        setupSearchEdittext();
        setupSearchResultsPager(savedInstanceState);

        // A fresh start shows the tag picker and focuses the box. After recreation, the saved
        // child id is shown, falling back to the tag picker when it is 0.
        if (savedInstanceState == null) {
            showChildWithId(R.id.tag_picker_grid);
            focusSearchBox();
        } else {
            // Show whatever was previously being shown.
            if (curVisibleChildId == 0) {
                showChildWithId(R.id.tag_picker_grid);
            } else {
                showChildWithId(curVisibleChildId);
            }
        }

        // Created for its effect on this activity; the reference is not kept.
        new MainBottomBarHost(this);

        // Set up the SwipeRefreshLayout
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the current query and sort. It resets neither tab nor
                // sort and skips the empty check in performSearch.
                searchPagerAdapter.dispatchPerformSearch(query, curSort);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the text listener so its callbacks cannot reach views after destruction.
        RxUtils.safeUnsubscribe(searchTermSub);
        super.onDestroy();
    }

    private boolean isResultsShowing() {
        return parentView.getDisplayedChildId() == R.id.results_view;
    }

    /**
     * Updates the buttons only while results are visible, but always records the position.
     */
    @OnPageChange(R.id.pager)
    public void onPageSelected(int position) {
        if (isResultsShowing()) {
            buttonHelper.onPageSelected(position);
        }
        lastTabShownIndex = position;
    }

    @Override
    public void onRetrySearch() {
        // Uses the box's current text, so a retry after edits searches the edited text.
        performSearch(txtSearch.getText());
    }

    @OnEditorAction(R.id.search_text)
    public boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the keyboard's search action or a hardware Enter key-down; key-up is ignored.
        // Clearing isDirectSearch makes later back presses walk the child history instead of
        // finishing.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            isDirectSearch = false;
            performSearch(v.getText());
            // Dropping focus hides the keyboard through onSearchFocusChange.
            v.clearFocus();
            return true;
        }

        return false;
    }

    @OnFocusChange(R.id.search_text)
    public void onSearchFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodUtils.hideSoftInput(v);
        }
    }

    @OnTextChanged(R.id.search_text)
    public void onSearchQueryChanged(CharSequence text) {
        // The null check covers text changes that arrive before onCreate has built the helper.
        String textStr = text == null ? null : text.toString();
        if (buttonHelper != null) {
            buttonHelper.onSearchQueryChanged(textStr);
        }
    }

    public String getEnteredSearchTerm() {
        return txtSearch.getText().toString();
    }

    /**
     * Called whenever a suggestion or search query was selected, and puts it into the search box.
     *
     * @param query Selected search query.
     */
    public void onSearchQuerySelected(String query, String searchTrigger) {
        // Focus is cleared before setText. The debounced listener then sees the new text without
        // focus, so it skips the suggestion lookup and only makes the box focusable.
        this.searchTrigger = searchTrigger;
        this.txtSearch.clearFocus();
        this.txtSearch.setText(query);
    }

    @OnClick(R.id.sort_button)
    public void onSortButtonClicked() {
        SortPopup.showSearchPopup(sortButton, curSort, this);
    }

    /**
     * Choosing the current sort again does nothing. A new sort reruns the stored query and keeps
     * the current tab.
     */
    @Override
    public void onSortItemClick(SearchSortType option) {
        if (curSort != option) {
            curSort = option;
            performSearch(query, true);
        }
    }

    @Override
    public void onTagItemSelected(TagPickerItemViewModel item) {
        // A gallery opens a grid whose sort depends on its display name: the random gallery gets
        // RANDOM and every other name gets POPULAR. The sort and id are also saved to the default
        // prefs before launch. A tag opens a post grid, marked promoted or standard by the item's
        // flag.
        if (item.isGallery()) {
            // Narrows the gallery id to int, since both prefs and extras store it as an int.
            int itemId = (int) item.getGalleryId();
            String itemName = item.getDisplayName();

            GallerySort requestedSort;
            if (GalleryType.RANDOM.getGalleryName().equals(itemName)) {
                requestedSort = GallerySort.RANDOM;
            } else {
                // any other gallery uses the popular sort
                requestedSort = GallerySort.POPULAR;
            }

            // Save this sort/gallery information
            SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
            prefs.edit().putString("com.fenbelio.mobile.PREF_GALLERY_SORT", requestedSort.name()).apply();
            prefs.edit().putInt("com.fenbelio.mobile.PREF_GALLERY_ID", itemId).apply();

            // Load this up in its own view
            Bundle bundle = new Bundle();
            bundle.putInt("com.fenbelio.mobile.EXTRA_GALLERY_ID", itemId);
            bundle.putString("com.fenbelio.mobile.EXTRA_GALLERY_SORT", requestedSort.name());
            bundle.putString("com.fenbelio.mobile.GRID_SOURCE", "search");
            // The older home (GridAndFeedActivity) is not built: the main activity opens.
            GridAndFeedNavActivity.Companion.start(this, bundle);
        } else {
            PostGridActivity.start(this, item.getTagName(), BaseGridPresenter.GridType.TAG,
                                   item.isPromoted() ? BaseGridPresenter.PostType.PROMOTED : BaseGridPresenter.PostType.STANDARD,
                                   Location.SEARCH);
        }
    }

    /**
     * Creates the tag picker presenter once and returns the same instance on later calls.
     */
    @Override
    public BasePresenter providePresenter(Bundle savedInstanceState) {
        if (presenter == null) {
            presenter = ImgurApplication.component().tagPickerPresenter();
        }
        return presenter;
    }

    /**
     * Setting null empties the box, and the text callbacks then update the buttons.
     */
    private void clearSearchQuery() {
        txtSearch.setText(null);
        focusAndShowKeyboard();
    }

    private void focusSearchBox() {
        // Posted so the focus request runs after the current message is handled.
        txtSearch.post(new InputMethodUtils.FocusRequestRunnable(txtSearch, InputMethodUtils.FocusRequestRunnable.FocusRequestType.REQUEST));
    }

    private void focusAndShowKeyboard() {
        focusSearchBox();
        showKeyboard();
    }

    /**
     * Sets up the result tabs and their pager, and runs a search passed in the intent.
     */
    private void setupSearchResultsPager(Bundle savedInstanceState) {
        setupDataFragment();
        Typeface tabsTypeFace = TypefaceUtils.load(getAssets(), getString(R.string.font_roboto_medium));
        ArrayList<String> topics = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.search_tab_titles)));
        this.searchPagerAdapter = new SearchPagerAdapter(topics, tabsTypeFace);
        this.pager.setAdapter(searchPagerAdapter);
        // Keeps up to two pages on each side alive, so switching tabs does not rebuild their
        // views.
        this.pager.setOffscreenPageLimit(2);
        this.tabs.setupWithViewPager(pager);
        // If search was just opened, check for any pending search intents.
        if (savedInstanceState == null) {
            // A fresh launch starts on TOP. After recreation, the restored sort is kept.
            this.curSort = SearchSortType.TOP;
            final String query = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(getIntent(), "query");
            if (!TextUtils.isEmpty(query)) {
                setupSoftInput(query);
                // The search itself is posted, but isDirectSearch is set right away, before the
                // posted run, so back will finish the activity.
                this.pager.post(new Runnable() {
                    @Override
                    public void run() {
                        performSearch(query);
                        // Receives TextUtils.isEmpty(query), which is always false here because
                        // this branch already excluded an empty query.
                        SearchAnalytics.trackSearchViewed(TextUtils.isEmpty(query));
                    }
                });
                isDirectSearch = true;
            }
        }
    }

    /**
     * Fills the box through onSearchQuerySelected with the trigger "pressedSearchButton" and puts
     * the cursor at the end.
     */
    private void setupSoftInput(String query) {
        onSearchQuerySelected(query, "pressedSearchButton");
        this.txtSearch.setSelection(query.length());
        // Clear the focus from the search field once the query is set.
        this.txtSearch.post(new InputMethodUtils.FocusRequestRunnable(txtSearch, InputMethodUtils.FocusRequestRunnable.FocusRequestType.CLEAR));
    }

    private void setupDataFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Looks the fragment up by tag so that recreation reuses an existing instance instead of
        // adding a second one.
        SearchDataFragment searchDataFragment = (SearchDataFragment) fm.findFragmentByTag(SearchDataFragment.TAG);

        // Only add the data fragment if it isn't there yet.
        if (searchDataFragment == null) {
            searchDataFragment = new SearchDataFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(searchDataFragment, SearchDataFragment.TAG);
            // commit is asynchronous, so the fragment may not be attached yet when this method
            // returns.
            ft.commit();
        }
    }

    private void setupSearchEdittext() {
        // Sets the same no-op selection callback that onCreate already set.
        txtSearch.setCustomSelectionActionModeCallback(new DoNothingSelectionActionMode());
        RxUtils.safeUnsubscribe(searchTermSub);
        // Reacts only after 500 ms without typing, then handles the last event on the main thread.
        // While isDirectSearch is set, a text that differs from query clears the flag and no
        // suggestions are fetched. Otherwise, if the box has focus, the raw text becomes query and
        // drives the suggestions.
        searchTermSub = RxTextView.textChangeEvents(txtSearch) // search as typing
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<TextViewTextChangeEvent>() {
                    @Override
                    public void call(TextViewTextChangeEvent textViewTextChangeEvent) {
                        if (isDirectSearch) {
                            // String.valueOf turns a null query into the text "null", so the
                            // comparison cannot throw.
                            if (!String.valueOf(query).equals(textViewTextChangeEvent.text().toString())) {
                                isDirectSearch = false;
                            }
                        } else {
                            if (txtSearch.hasFocus()) {
                                query = textViewTextChangeEvent.text().toString();
                                suggListRv.findSuggestionsForQuery(query);
                            } else {
                                // If search edit text lost focus, but text is still changing, don't respond. Set focusable to true.
                                txtSearch.setFocusable(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends the subscription, so later text changes get no response.
                        Timber.e(throwable, "Error listening to search EditText changes.");
                    }
                });
    }

    private void showKeyboard() {
        InputMethodUtils.showSoftInputAfterDelay(txtSearch, 0);
    }

    /**
     * History is recorded only on a real change. Showing results twice in a row keeps
     * previouslyVisibleChildId at the child shown before results. The button helper gets tab state
     * for results and hidden state for every other child.
     */
    public void showChildWithId(int id) {
        int currentId = parentView.getDisplayedChildId();
        if (id != currentId) {
            // Remember the new and the previous child ids
            curVisibleChildId = id;
            previouslyVisibleChildId = currentId;
        }

        // Hide the bottom bar while the search suggestions are showing.
        if (id == R.id.sugg_list) {
            findViewById(R.id.main_bottom_bar).setAlpha(0.0f);
        } else {
            findViewById(R.id.main_bottom_bar).setAlpha(1.0f);
        }

        // Show next child
        parentView.setDisplayedChildId(id);
        if (buttonHelper != null) {
            if (id == R.id.results_view) {
                buttonHelper.onTabsShown(pager.getCurrentItem());
            } else {
                buttonHelper.onTabsHidden();
            }
        }
    }

    /**
     * Back from suggestions uses this. A value of 0 means no earlier child, and then nothing
     * changes.
     */
    public void showPreviousChild() {
        // pressed back, go to previously visible view if set
        if (previouslyVisibleChildId > 0) {
            showChildWithId(previouslyVisibleChildId);
        }
    }


    /**
     * Ends the spinner that performSearch turns on.
     */
    public void stopSwipeRefreshLayout() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Logs the call, then starts the activity; a null intent is skipped silently.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Logs the call, then adds the flags. A null intent returns the result of
     * DexBridge.generateEmptyObject.
     */
    public static Intent safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(Intent intent, int flags) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.addFlags(flags);
    }

    /**
     * Logs the call, then reads the int extra. A null intent returns 0, ignoring defaultValue.
     */
    public static int safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(Intent intent, String name, int defaultValue) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getIntExtra(Ljava/lang/String;I)I");
        if (intent == null) {
            return 0;
        }
        return intent.getIntExtra(name, defaultValue);
    }

    /**
     * Logs the call, then reads the string extra. A null intent returns the result of
     * DexBridge.generateEmptyObject.
     */
    public static String safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
        if (intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getStringExtra(name);
    }

    /**
     * Logs the call, then copies the extras into the intent. A null intent returns the result of
     * DexBridge.generateEmptyObject.
     */
    public static Intent safedk_Intent_putExtras_42642d73f7d46c78fd467aa967dca426(Intent intent, Bundle extras) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtras(Landroid/os/Bundle;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtras(extras);
    }
}
