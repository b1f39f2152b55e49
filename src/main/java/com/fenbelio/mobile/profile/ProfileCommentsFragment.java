/*
 * Shows a user's comments as a paged list inside a parent ProfileFragment, loading pages through
 * ProfileCommentsLoader on loader id 0. The total count comes from the parent's gallery profile,
 * either at attach time or later through MyGalleryProfileCallbacks, and it gates the tab count
 * text, the sort spinner and paging. Scrolling near the end requests the next page in the current
 * sort, while picking another sort clears the list and restarts at page 0. mIsLoading marks a
 * request in flight, onLoadFinished acts only while it is set, and failed loads are retried after
 * a delay. Flings reported by the parent are replayed onto the list frame by frame.
 */
package com.fenbelio.mobile.profile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.content.Loader;
import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.http.RetryableDownloadLoader;
import com.fenbelio.mobile.model.GalleryComment;
import com.fenbelio.mobile.common.model.GalleryProfile;
import com.fenbelio.mobile.view.OverScrollListView;

import org.json.JSONObject;

public class ProfileCommentsFragment extends ListFragment implements LoaderManager.LoaderCallbacks<GalleryComment[]>,
        AbsListView.OnScrollListener, OnFlingListener {
    /**
     * Delay before a failed load is retried: 10000 ms, which is ten seconds.
     */
    private static final long DELAY_LOADER_RETRY_MS = 10000L;
    ProfileCommentsArrayAdapter mAdapter;
    /**
     * Total comment count from the gallery profile; -1 means it has not arrived yet.
     */
    long mTotalComments = -1;
    /**
     * Arguments that rerun the last failed load, saved in onLoadFinished.
     */
    Bundle mLoaderRetryArgs;
    /**
     * Spinner position of the active sort: 0 newest, 1 oldest, 2 best, 3 worst, matching the
     * switch in restartLoader.
     */
    int mCurSortId;
    /**
     * True while a request is in flight; it blocks scroll paging and makes onLoadFinished handle a
     * result only once.
     */
    boolean mIsLoading;
    boolean mUserTouchScrolling;
    GalleryProfile mGalleryProfile;
    private String mUsername;
    private FrameLayout mEmptyListLayout;
    private Handler mLoaderRetryHandler;
    private MyGalleryProfileCallbacks mGalleryCallbacks;
    /**
     * Set when a page comes back empty after items exist, which ends paging for this sort.
     */
    private boolean mDonePaging;
    private int mCurPage;

    public ProfileCommentsFragment() {
    }

    public static ProfileCommentsFragment newInstance() {
        return new ProfileCommentsFragment();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Without a ProfileFragment parent, the username and profile stay null and the count stays
        // -1.
        if (getParentFragment() instanceof ProfileFragment) {
            mUsername = ((ProfileFragment) getParentFragment()).getUsername();
            mGalleryProfile = ((ProfileFragment) getParentFragment()).getGalleryProfile();

            // If the profile is not loaded yet, callbacks are registered so the count arrives
            // later; otherwise it is read now.
            if (mGalleryProfile == null) {
                mGalleryCallbacks = new MyGalleryProfileCallbacks(this);
                ((ProfileFragment) getParentFragment()).addGalleryProfileLoaderCallbacks(mGalleryCallbacks);
            } else {
                mTotalComments = mGalleryProfile.getTotalGalleryComments();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Set only when onAttach registered callbacks, so the parent stops calling into a detached
        // fragment.
        if (mGalleryCallbacks != null) {
            ((ProfileFragment) getParentFragment()).removeGalleryProfileLoaderCallbacks(mGalleryCallbacks);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLoaderRetryHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View o = super.onCreateView(inflater, container, savedInstanceState);

        //add empty list layout to the listview's parent
        FrameLayout emptyListParent = (FrameLayout) inflater.inflate(R.layout.fragment_profile_comments, null, false);
        mEmptyListLayout = (FrameLayout) emptyListParent.findViewById(R.id.empty_list);
        // Both views are taken out of their inflated parent first, because a view that still has a
        // parent cannot be added to another.
        emptyListParent.removeView(mEmptyListLayout);

        ListView lv = (ListView) emptyListParent.findViewById(android.R.id.list);
        emptyListParent.removeView(lv);

        View listView = o.findViewById(android.R.id.list);
        ViewGroup listViewParent = (ViewGroup) listView.getParent();
        // The layout's list takes the default list's child index, and the empty-list layout is
        // appended after it.
        int index = listViewParent.indexOfChild(listView);
        listViewParent.removeView(listView);
        listViewParent.addView(lv, index);
        listViewParent.addView(mEmptyListLayout);

        // The logged-in user sees their own empty-state text with the image; other users see
        // different text with the image removed.
        if (((ProfileFragment) getParentFragment()).isLoggedInUser()) {
            showYUNO();
        } else {
            hideYUNO();
        }

        return o;
    }

    void showYUNO() {
        ((TextView) mEmptyListLayout.findViewById(R.id.empty_list_big_textview)).setText(
                R.string.profile_page_empty_user_comments_text);
        ((ImageView) mEmptyListLayout.findViewById(R.id.empty_list_imageview)).setVisibility(View.VISIBLE);
    }

    void hideYUNO() {
        ((TextView) mEmptyListLayout.findViewById(R.id.empty_list_big_textview)).setText(
                R.string.profile_page_empty_user_comments_text_others
        );
        ((ImageView) mEmptyListLayout.findViewById(R.id.empty_list_imageview)).setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OverScrollListView listView = (OverScrollListView) getListView();
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Opens the commented item by its image id; the host activity must be a
                // ProfileActivity.
                GalleryComment comment = (GalleryComment) parent.getItemAtPosition(position);
                ((ProfileActivity) getActivity()).launchGalleryInsideActivity(comment.getImage_id());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops a pending retry so it cannot restart a loader after the fragment is destroyed.
        mLoaderRetryHandler.removeCallbacks(mLoaderRetryRunnable);

        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load starts only when nothing is listed. Null loader args
        // make onCreateLoader request page 0, newest.
        if (mAdapter == null || mAdapter.isEmpty()) {
            mAdapter = new ProfileCommentsArrayAdapter(getActivity(), getListView());
            setListAdapter(mAdapter);
            setListShownNoAnimation(false);
            getLoaderManager().initLoader(0, null, this);
            // Marked as loading so onLoadFinished accepts page 0 and onScroll does not request
            // page 1 before it arrives.
            mIsLoading = true;

            mCurPage = 0;
            mCurSortId = 0;//newest
        }
    }

    void setCountTextAndSpinnerAdapter() {
        ProfileFragment parent = (ProfileFragment) getParentFragment();

        // Entry order must match the mCurSortId positions and the sort strings in restartLoader.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(getActivity(), R.layout.toolbar_spinner_item);
        adapter.add("newest");
        adapter.add("oldest");
        adapter.add("best");
        adapter.add("worst");


        // The count is cast to int to pick the plural form and is also passed as the format
        // argument.
        Spinner spinner = parent.setTabItemCountTextAndSpinnerAdapter(
            getResources().getQuantityString(R.plurals.comment_count, (int) mTotalComments, mTotalComments), adapter);
        spinner.setSelection(mCurSortId);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The same sort, or at most one comment whose order cannot change, needs no
                // reload.
                if (mCurSortId == position || mTotalComments <= 1) {
                    //ignore
                    return;
                }

                // A huge negative distance scrolls back toward the top before the new order loads.
                getListView().smoothScrollBy(-Integer.MAX_VALUE, 0);
                restartLoader(position);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
    }

    void restartLoader(int sortId) {
        // For a new sort the page is reset to -1, so the increment below asks for page 0, and the
        // list is cleared behind the progress view. Example: choosing best sends PAGE 0 and SORT
        // best.
        if (sortId != mCurSortId) {
            mCurSortId = sortId;
            mCurPage = -1;
            mDonePaging = false;

            if (mAdapter != null) {
                mAdapter.clear();
            }

            setListShown(false);
        } else if (mAdapter.getCount() >= mTotalComments || mDonePaging) {
            //ignore
            return;
        }

        // For the same sort this point is reached only while fewer than mTotalComments are listed
        // and paging is not done; a count of -1 always fails that test, so no later page loads
        // until the count is known.
        mIsLoading = true;
        mCurPage++;

        Bundle args = new Bundle();
        args.putInt("PAGE", mCurPage);

        // Unknown ids fall back to newest.
        switch (mCurSortId) {
            case 1:
                args.putString("SORT", "oldest");
                break;
            case 2:
                args.putString("SORT", "best");
                break;
            case 3:
                args.putString("SORT", "worst");
                break;
            case 0:
            default:
                args.putString("SORT", "newest");
                break;
        }

        getLoaderManager().restartLoader(0, args, this);
    }

    @Override
    public Loader<GalleryComment[]> onCreateLoader(final int id, final Bundle args) {
        // Args come from one of three places: null from initLoader, a retry bundle from the retry
        // runnable, or page and sort from restartLoader.
        if (args == null) {
            return new ProfileCommentsLoader(getActivity(), mUsername, "newest", 0);
        } else if (args.containsKey("com.fenbelio.mobile.ARG_RETRY_BUNDLE")) {
            return new ProfileCommentsLoader(getActivity(), args.getBundle("com.fenbelio.mobile.ARG_RETRY_BUNDLE"));
        } else {
            return new ProfileCommentsLoader(getActivity(), mUsername, args.getString("SORT", "newest"), args.getInt("PAGE", 0));
        }
    }

    @Override
    public void onLoadFinished(final Loader<GalleryComment[]> loader, final GalleryComment[] data) {
        // Results that arrive while nothing is requested are ignored, so a page is appended at
        // most once.
        if (mIsLoading) {
            mIsLoading = false;
            // A non-empty page is appended and hides the empty layout. An empty or null result
            // with nothing listed shows that layout. An empty page after items exist ends paging,
            // while null, which is a failed load, leaves paging open for the retry.
            if (data != null && data.length > 0) {
                mAdapter.addAll(data);
                mEmptyListLayout.setVisibility(View.GONE);
            } else if (mAdapter.isEmpty()) {
                mEmptyListLayout.setVisibility(View.VISIBLE);
            } else if (data != null) {
                //done paging
                mDonePaging = true;
            }

            // Clears any older pending retry so at most one is waiting.
            mLoaderRetryHandler.removeCallbacks(mLoaderRetryRunnable);

            // Null data means the load failed: its retry args are saved and rerun after
            // DELAY_LOADER_RETRY_MS.
            if (data == null && loader instanceof RetryableDownloadLoader) {
                mLoaderRetryArgs = ((RetryableDownloadLoader) loader).getLoaderArgsWithBundleForRetry();
                mLoaderRetryHandler.postDelayed(mLoaderRetryRunnable, DELAY_LOADER_RETRY_MS);
            }

            if (isResumed()) {
                setListShown(true);
            } else {
                setListShownNoAnimation(true);
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader<GalleryComment[]> loader) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super updates it, so the analytics event fires only when the page goes from
        // hidden to visible.
        final boolean hadVisibleHint = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // With the count known, the tab shows it with the sort spinner and this fragment
            // receives flings; otherwise the tab text is cleared.
            if (mTotalComments != -1) {
                setCountTextAndSpinnerAdapter();

                ((ProfileFragment) getParentFragment()).setOnFlingListener(this);
            } else {
                ((ProfileFragment) getParentFragment()).setTabItemCountTextAndSpinnerAdapter("", null);
            }

            if (!hadVisibleHint) {
                JSONObject accountIdJson = new JSONObject();
                // The event is sent only when the parent could add an account id to the metadata.
                boolean accountIdExists = ((ProfileFragment) getParentFragment()).addAccountIdToMetaData(accountIdJson);
                if (accountIdExists) {
                    ImgurAnalytics.getInstance()
                            .generateEvent(getString(R.string.analytics_profile_comments_visible), accountIdJson);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        mEmptyListLayout = null;
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Only an active finger drag counts; idle and fling states clear the flag.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            mUserTouchScrolling = true;
        } else {
            mUserTouchScrolling = false;
        }
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Asks for more when the last visible row is within 15 of the end; for example, with 30
        // rows, last visible position 15 triggers it. restartLoader then decides whether another
        // page remains.
        if (isResumed() && !mIsLoading && view.getLastVisiblePosition() >= mAdapter.getCount() - 15) {
            restartLoader(mCurSortId);
        }
    }

    @Override
    public void onFling(final OverScroller overScroller) {
        if (!isResumed()) {
            return;
        }

        ListView lv = getListView();
        ViewTreeObserver vto = lv.getViewTreeObserver();

        // On each pre-draw, the list moves by the scroller's travel since the previous frame,
        // until the scroller stops or the user drags.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            int mLastY;
            boolean mFirstRun = true;

            @Override
            public boolean onPreDraw() {
                // A finished scroller or a finger drag ends the replay and removes this listener.
                if (overScroller.isFinished() || mUserTouchScrolling) {
                    vto.removeOnPreDrawListener(this);
                    lv.postInvalidateOnAnimation();
                    return true;
                }

                boolean isAnimating = overScroller.computeScrollOffset();

                int scrollY = overScroller.getCurrY();
                // The first frame only records the position, so its delta is zero.
                if (mFirstRun) {
                    mFirstRun = false;
                    mLastY = scrollY;
                }
                // The delta is the previous Y minus the current Y: a scroller moving from 100 to
                // 140 scrolls the list by -40.
                lv.smoothScrollBy(mLastY - scrollY, 0);

                mLastY = scrollY;

                if (!isAnimating) {
                    vto.removeOnPreDrawListener(this);
                }
                lv.postInvalidateOnAnimation();
                return true;
            }
        });
        lv.postInvalidateOnAnimation();
    }

    private final Runnable mLoaderRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs only when a failure stored args and the fragment is resumed; otherwise nothing
            // is retried.
            if (mLoaderRetryArgs != null && isResumed()) {
                if (mAdapter.isEmpty()) {
                    setListShown(false);
                }

                mIsLoading = true;
                getLoaderManager().restartLoader(0, mLoaderRetryArgs, ProfileCommentsFragment.this);
            }
        }
    };

    /**
     * Static nested class with an explicit fragment reference, registered with the parent while
     * the profile loads.
     */
    static class MyGalleryProfileCallbacks extends GalleryProfileLoaderCallbacks {
        final ProfileCommentsFragment fragment;
        MyGalleryProfileCallbacks(final ProfileCommentsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoadFinished(final Loader<GalleryProfile> loader, final GalleryProfile data) {
            // A null profile is ignored and the count stays -1; a loaded profile sets the count
            // and refreshes the tab only while this page is visible.
            if (data != null) {
                fragment.mGalleryProfile = data;
                fragment.mTotalComments = fragment.mGalleryProfile.getTotalGalleryComments();

                if (fragment.getUserVisibleHint()) {
                    fragment.setCountTextAndSpinnerAdapter();
                }
            }
        }
    }
}
