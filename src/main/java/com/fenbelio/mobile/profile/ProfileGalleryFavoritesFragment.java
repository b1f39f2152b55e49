/*
 * Shows a user's gallery favorites as a two-column paged grid inside a ProfileFragment parent,
 * sorted newest or oldest. All pages come from ProfileGalleryFavoritesLoader through the single
 * loader id 0. onActivityCreated starts page 0, and both scrolling near the end and picking
 * another sort in the parent's spinner go through restartLoader. onLoadFinished appends results
 * and decides when paging is done, and a null result schedules a retry with the loader's own retry
 * bundle after ten seconds. The favorites total comes from the parent's gallery profile, either at
 * attach time or later via MyGalleryProfileCallbacks, and drives both the tab's count text and the
 * end of paging.
 */
package com.fenbelio.mobile.profile;

import androidx.loader.content.Loader;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.app.LoaderManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.common.model.GalleryProfile;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.view.GridFragment;

import org.json.JSONObject;

public class ProfileGalleryFavoritesFragment extends GridFragment
        implements LoaderManager.LoaderCallbacks<GalleryItem[]>, OnFlingListener {

    /**
     * Delay before re-issuing a load that returned null; onLoadFinished uses it when posting
     * mLoaderRetryRunnable.
     */
    private static final long DELAY_LOADER_RETRY_MS = 10000L;

    ProfileSubmissionsArrayAdapter mAdapter;
    private String mUsername;
    /**
     * Favorites total from the gallery profile. restartLoader compares it with the adapter's count
     * to stop paging, and setUserVisibleHint reads -1 as not yet known.
     */
    long mTotalFavorites;
    GalleryProfile mGalleryProfile;
    /**
     * Zero-based page last requested. restartLoader sets it to -1 on a sort change so that the
     * increment which follows yields page 0.
     */
    private int mCurPage;
    /**
     * Set when an empty or null page arrives while the grid already has items; restartLoader then
     * requests no more pages for the current sort.
     */
    private boolean mDonePaging;
    private FrameLayout mEmptyListLayout;

    private MyGalleryProfileCallbacks mGalleryCallbacks;
    /**
     * Spinner position of the active sort: 0 means "newest", and any other value means "oldest".
     */
    int mCurSortId;
    /**
     * Retry bundle taken from the last loader that returned null; mLoaderRetryRunnable replays it.
     */
    Bundle mLoaderRetryArgs;
    private Handler mLoaderRetryHandler;
    /**
     * Set when a load is issued and cleared when onLoadFinished handles its result. onScroll skips
     * paging while it is set, and onLoadFinished ignores results while it is clear.
     */
    boolean mIsLoading;
    /**
     * True only while the grid is in SCROLL_STATE_TOUCH_SCROLL. The pre-draw listener in onFling
     * stops driving a fling as soon as it sees this.
     */
    boolean mUserTouchScrolling;

    /**
     * Factory method.
     *
     * @return {@code ProfileGalleryFavoritesFragment}.
     */
    public static ProfileGalleryFavoritesFragment newInstance() {
        return new ProfileGalleryFavoritesFragment();
    }

    /**
     * Reads the username and gallery profile from a ProfileFragment parent; with any other parent
     * both stay null. If the profile is not loaded yet, a MyGalleryProfileCallbacks is registered
     * so the total arrives later, and onDetach unregisters it.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        if (getParentFragment() instanceof ProfileFragment) {
            mUsername = ((ProfileFragment) getParentFragment()).getUsername();
            mGalleryProfile = ((ProfileFragment) getParentFragment()).getGalleryProfile();
            if (mGalleryProfile == null) {
                mGalleryCallbacks = new MyGalleryProfileCallbacks(this);
                ((ProfileFragment) getParentFragment()).addGalleryProfileLoaderCallbacks(mGalleryCallbacks);
            } else {
                mTotalFavorites = mGalleryProfile.getTotalGalleryFavorites();
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoaderRetryHandler = new Handler();
    }

    /**
     * Swaps the base grid for the GridView from profile_fragment_submissions_with_empty_list,
     * placing it at the same child index so sibling order is kept. The empty-list layout is then
     * appended to that same parent. The empty-message choice requires the parent to be a
     * ProfileFragment.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // first inflate the normal content
        final View contentView = super.onCreateView(inflater, container, savedInstanceState);

        // inflate the new layout object that contains the stuff required for the empty
        // list layout
        final FrameLayout contentViewLayout = (FrameLayout) inflater
                .inflate(R.layout.profile_fragment_submissions_with_empty_list, null, false);

        // dig out all the stuff and remove it from the contentViewLayout. we're
        // going to put it back exactly where we want in a moment.
        // first, the empty list layout.
        mEmptyListLayout = (FrameLayout) contentViewLayout.findViewById(R.id.profile_submissions_empty_list_layout);
        // Each view must leave contentViewLayout before it can be added elsewhere, since a View
        // can have only one parent.
        contentViewLayout.removeView(mEmptyListLayout);

        // grab the list/gridview
        GridView listView = (GridView) contentViewLayout.findViewById(android.R.id.list);
        contentViewLayout.removeView(listView);

        // grab the original list view. need to put the list/gridview here
        View origListView = contentView.findViewById(android.R.id.list);

        // The original list may sit inside a wrapper, so its own parent and index are used rather
        // than contentView itself.
        ViewGroup listViewParent = (ViewGroup) origListView.getParent();
        int origListViewIndexInParent = listViewParent.indexOfChild(origListView);
        listViewParent.removeView(origListView);

        // add the list view into the content view
        listViewParent.addView(listView, origListViewIndexInParent);

        // add the empty list layout
        listViewParent.addView(mEmptyListLayout);

        // set empty message
        if (((ProfileFragment) getParentFragment()).isLoggedInUser()) {
            showYUNO();
        } else {
            hideYUNO();
        }

        return contentView;
    }

    /**
     * Empty-state text for the signed-in user's own profile, with the icon shown. hideYUNO is the
     * variant for other users: a generic header, with the icon removed from layout.
     */
    void showYUNO() {
        final TextView yunoTv = (TextView) mEmptyListLayout.findViewById(R.id.profile_submissions_empty_list_no_content_text);
        yunoTv.setText(R.string.profile_fragment_your_gallery_favorites_yuno);

        final ImageView yunoIv = (ImageView) mEmptyListLayout.findViewById(R.id.profile_submissions_empty_list_no_content_icon);
        yunoIv.setVisibility(View.VISIBLE);
    }

    void hideYUNO() {
        final TextView yunoTv = (TextView) mEmptyListLayout.findViewById(R.id.profile_submissions_empty_list_no_content_text);
        yunoTv.setText(R.string.profile_fragment_submissions_with_empty_list_no_content_header);

        final ImageView yunoIv = (ImageView) mEmptyListLayout.findViewById(R.id.profile_submissions_empty_list_no_content_icon);
        yunoIv.setVisibility(View.GONE);
    }

    /**
     * Fixes the grid at two columns of half the display width, with 16dp spacing and top padding
     * that clears the tab content area. Turning clipToPadding off lets items scroll under that
     * padding.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final GridView listView = getGridView();
        listView.setNumColumns(2);
        listView.setColumnWidth(DisplayUtils.getDisplayWidth(getActivity()) / 2);
        final int thirdSpacer = (int) UnitUtils.dpToPx(16);
        listView.setVerticalSpacing(thirdSpacer);
        listView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.account_tab_content_padding_top) + thirdSpacer, 0, thirdSpacer);
        listView.setClipToPadding(false);
        listView.setGravity(Gravity.CENTER);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView absListView, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    mUserTouchScrolling = true;
                } else {
                    mUserTouchScrolling = false;
                }
            }

            @Override
            public void onScroll(final AbsListView absListView, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // Paging starts when the last visible position comes within 15 items of the
                // adapter's end. With 60 items, position 45 or later calls restartLoader with the
                // current sort, which returns early if everything is already loaded.
                if (isResumed()) {
                    // if not currently loading, check to see if we should continue paging.
                    if (!mIsLoading) {
                        // if the last visible item is close to the end of the list, try to load the next page
                        if (absListView.getLastVisiblePosition() >= mAdapter.getCount() - 15) {
                            restartLoader(mCurSortId);
                        }
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The clicked item is cast to ProfileSubmissionItem and the host activity to
                // ProfileActivity; the item's id opens the gallery inside that activity.
                ProfileSubmissionItem item = (ProfileSubmissionItem) adapterView.getItemAtPosition(position);
                ((ProfileActivity) getActivity()).launchGalleryInsideActivity(item.getId());
            }
        });
    }

    /**
     * The empty layout is rebuilt by each onCreateView, so the old reference is not kept with the
     * destroyed view.
     */
    @Override
    public void onDestroyView() {
        // clean up
        mEmptyListLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels any pending retry so the runnable cannot restart the loader after the fragment
        // is destroyed.
        mLoaderRetryHandler.removeCallbacks(mLoaderRetryRunnable);
        super.onDestroy();
    }

    /**
     * Publishes the count text and a two-entry sort spinner through the parent tab. Entry
     * positions match mCurSortId, so 0 is newest and 1 is oldest. The total is cast to int to
     * choose the plural form but passed as a long for formatting.
     */
    void setCountTextAndSpinnerAdapter() {
        final ProfileFragment parent = (ProfileFragment) getParentFragment();
        final ArrayAdapter<CharSequence> spinnerAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_item_actionbar);
        spinnerAdapter.add("newest");
        spinnerAdapter.add("oldest");

        final String countText = getResources().getQuantityString(R.plurals.favorites_number, (int) mTotalFavorites, mTotalFavorites);
        final Spinner spinner = parent.setTabItemCountTextAndSpinnerAdapter(countText, spinnerAdapter);
        spinner.setSelection(mCurSortId);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Re-selecting the current sort does nothing, and so does any choice when there
                // are zero or one favorites. Otherwise the grid scrolls by the largest negative
                // distance to reach the top, and restartLoader clears the adapter and loads page 0
                // of the new sort.
                if (mCurSortId != position && mTotalFavorites > 1) {
                    // scroll back to top
                    getGridView().smoothScrollBy(-Integer.MAX_VALUE, 0);

                    restartLoader(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Runs whenever tab visibility changes. A visible tab with a known total shows the count and
     * spinner, and with -1 it clears them. The analytics event fires only on a hidden-to-visible
     * change, and only if the parent adds an account id to the metadata.
     */
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // Captured before super changes it, so the hidden-to-visible transition can be detected
        // below.
        final boolean oldVal = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (mTotalFavorites != -1) {
                setCountTextAndSpinnerAdapter();
            } else {
                final ProfileFragment parent = (ProfileFragment) getParentFragment();
                parent.setTabItemCountTextAndSpinnerAdapter("", null);
            }

            if (!oldVal) {
                // the tab just became visible. send analytics event.
                JSONObject metaData = new JSONObject();
                if (((ProfileFragment) getParentFragment()).addAccountIdToMetaData(metaData)) {
                    ImgurAnalytics.getInstance().generateEvent(getString(R.string.ANALYTICS_PROFILE_GET_FAVORITES), metaData);
                }
            }
        }
    }

    /**
     * Unregisters the callbacks added in onAttach, if any, so the parent stops writing into this
     * fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        if (mGalleryCallbacks != null) {
            ((ProfileFragment) getParentFragment()).removeGalleryProfileLoaderCallbacks(mGalleryCallbacks);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fresh start, or a recreated instance that has no adapter yet. Null loader args mean
        // page 0, "newest" in onCreateLoader, and the paging fields are reset to match.
        if (savedInstanceState == null || mAdapter == null) {
            // A retained adapter that has items is kept as is. Only a missing or empty adapter is
            // replaced, and then loading restarts from scratch.
            if (mAdapter == null || mAdapter.isEmpty()) {
                mAdapter = new ProfileSubmissionsArrayAdapter(getActivity(), false);
                setListAdapter(mAdapter);

                setListShownNoAnimation(false);
                getLoaderManager().initLoader(0, null, this);
                mIsLoading = true;
                mDonePaging = false;
                mCurSortId = 0;
                mCurPage = 0;
            }
        }
    }

    /**
     * Requests the next page of sortId. A new sort resets the page to -1, clears the grid and
     * shows the progress view. The same sort returns early once the adapter holds at least
     * mTotalFavorites items or mDonePaging is set; with mTotalFavorites still 0, any same-sort
     * call returns at once. The page counter then advances, so a sort change requests page 0 and a
     * repeat after page 2 requests page 3.
     */
    @SuppressWarnings("deprecation")
    void restartLoader(int sortId) {
        if (sortId != mCurSortId) {
            mCurSortId = sortId;
            mCurPage = -1;
            mDonePaging = false;
            mAdapter.clear();
            setListShown(false);
        } else {
            // nothing more to load!
            if (mAdapter.getCount() >= mTotalFavorites || mDonePaging) {
                return;
            }
        }

        mIsLoading = true;
        mCurPage++;
        Bundle args = new Bundle();
        args.putInt("PAGE", mCurPage);
        args.putString("SORT", mCurSortId == 0 ? "newest" : "oldest");
        // Restarting with the same id discards the current loader's work and starts a new loader
        // with these arguments.
        getLoaderManager().restartLoader(0, args, this);
    }

    /**
     * Builds the loader from one of three argument kinds. No bundle means page 0, newest (from
     * onActivityCreated); a bundle holding the retry key comes from mLoaderRetryRunnable; PAGE and
     * SORT come from restartLoader. Caching is switched off on every loader built here.
     */
    @Override
    public Loader<GalleryItem[]> onCreateLoader(final int id, final Bundle bundle) {
        ProfileGalleryFavoritesLoader loader;
        if (bundle == null) {
            loader = new ProfileGalleryFavoritesLoader(getActivity(), mUsername, 0, "newest");
        } else {
            // Only the inner bundle stored under this key is handed to the retry constructor.
            if (bundle.containsKey("com.fenbelio.mobile.ARG_RETRY_BUNDLE")) {
                loader = new ProfileGalleryFavoritesLoader(getActivity(), bundle.getBundle("com.fenbelio.mobile.ARG_RETRY_BUNDLE"));
            } else {
                loader = new ProfileGalleryFavoritesLoader(getActivity(), mUsername,
                        bundle.getInt("PAGE", 0),
                        bundle.getString("SORT", "newest"));
            }
        }

        loader.useCache(false);
        return loader;
    }

    /**
     * Results that arrive while mIsLoading is clear are ignored entirely.
     */
    @Override
    public void onLoadFinished(final Loader<GalleryItem[]> loader, final GalleryItem[] data) {
        if (mIsLoading) {
            mIsLoading = false;

            // A non-empty page is appended. An empty or null page shows the empty layout if the
            // grid has nothing yet; otherwise it sets mDonePaging, which stops restartLoader for
            // this sort.
            if (data != null && data.length > 0) {
                mAdapter.addAll(data);
                mDonePaging = false;
                mEmptyListLayout.setVisibility(View.GONE);
            } else {
                if (mAdapter.isEmpty()) {
                    // still no data. show the empty list view
                    mEmptyListLayout.setVisibility(View.VISIBLE);
                } else {
                    mDonePaging = true;
                }
            }

            // Any earlier pending retry is cancelled first. A null result, as opposed to an empty
            // array, from a retryable loader then schedules one new retry in 10 s using that
            // loader's own retry arguments.
            mLoaderRetryHandler.removeCallbacks(mLoaderRetryRunnable);
            if (data == null && loader instanceof RetryableDownloadLoader) {
                mLoaderRetryArgs = ((RetryableDownloadLoader) loader).getLoaderArgsWithBundleForRetry();
                mLoaderRetryHandler.postDelayed(mLoaderRetryRunnable, DELAY_LOADER_RETRY_MS);
            }

            // The list is revealed with animation only when the fragment is resumed; otherwise it
            // appears without animation.
            if (isResumed()) {
                setListShown(true);
            } else {
                setListShownNoAnimation(true);
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader<GalleryItem[]> loader) {

    }

    /**
     * Replays the last failed request if the fragment is resumed when the runnable fires. If it is
     * not resumed, the retry is dropped rather than rescheduled. With an empty grid, the progress
     * view is shown again during the retry.
     */
    private final Runnable mLoaderRetryRunnable = new Runnable() {
        @SuppressWarnings("deprecation")
        @Override
        public void run() {
            if (mLoaderRetryArgs != null && isResumed()) {
                if (mAdapter.isEmpty()) {
                    // if we have NO data, set the list to shown false to give the user
                    // some indication that we are trying to retry
                    setListShown(false);
                }

                // Set so that onLoadFinished handles the retried result instead of ignoring it.
                mIsLoading = true;
                getLoaderManager().restartLoader(0, mLoaderRetryArgs, ProfileGalleryFavoritesFragment.this);
            }
        }
    };

    /**
     * Drives the grid from an external OverScroller fling. A pre-draw listener turns each change
     * in the scroller's Y into a smoothScrollBy of the opposite sign, and keeps requesting frames
     * until the fling ends or the user touches the grid.
     */
    @Override
    public void onFling(final OverScroller scroller) {
        // if the fragment is not resumed, then scrolling really isn't necessary
        if (!isResumed()) return;

        // save a local reference to the gridview
        final GridView gridView = getGridView();
        final ViewTreeObserver vto = gridView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            int mLastY;
            boolean mFirstRun = true;

            @Override
            public boolean onPreDraw() {
                // did the user begin scrolling again via touch? if so, ignore the "fling"
                if (scroller.isFinished() || mUserTouchScrolling) {
                    vto.removeOnPreDrawListener(this);
                    gridView.postInvalidateOnAnimation();
                } else {
                    boolean scrolling = scroller.computeScrollOffset();
                    final int y = scroller.getCurrY();

                    // The first frame only records the starting Y, so it scrolls by 0 rather than
                    // by the whole offset. If the scroller then moves from 500 to 460, the next
                    // frame scrolls the grid by +40.
                    if (mFirstRun) {
                        mFirstRun = false;
                        mLastY = y;
                    }

                    gridView.smoothScrollBy(mLastY - y, 0);
                    mLastY = y;

                    // The final position has just been applied, so the listener removes itself
                    // after this frame.
                    if (!scrolling) {
                        vto.removeOnPreDrawListener(this);
                    }

                    // force a constant invalidate so we keep tracking updates in position
                    gridView.postInvalidateOnAnimation();
                }
                // Returning true lets every frame draw.
                return true;
            }
        });

        // need this call here in order to get this party started
        gridView.postInvalidateOnAnimation();
    }
}
