/*
 * Shows a user's profile submissions in a two-column grid and fetches them page by page with
 * RxJava. onAttach reads the username, profile and total from the parent ProfileFragment and
 * registers helper callbacks that later update mTotalPosts. onActivityCreated requests page 0,
 * scrolling near the end of the adapter requests the next page through restartLoader, and
 * onSubmissionsLoaded appends the results and toggles the empty view. mIsLoading and mCurPage are
 * shared by these paths and are rolled back when a request is dropped or fails; a failed first
 * page is retried after a delay. Flings from the parent are replayed onto the grid.
 */
package com.fenbelio.mobile.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.OverScroller;
import android.widget.TextView;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.model.Album;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.common.model.GenericV3Response;
import com.fenbelio.mobile.util.UrlRouterActivity;
import com.fenbelio.mobile.common.model.GalleryProfile;
import com.fenbelio.mobile.common.model.ImageItem;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.view.GridFragment;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProfileSubmissionsFragment extends GridFragment implements LoaderManager.LoaderCallbacks<ProfileSubmissionItem[]>, OnFlingListener {
    /**
     * Delay before retrying a failed first-page fetch; a successful load and onDestroy cancel the
     * pending retry.
     */
    private static final long DELAY_LOADER_RETRY_MS = 10000;

    /**
     * Handle of the latest request; each fetch replaces it, and onDestroyView unsubscribes it if
     * it is still active.
     */
    private Subscription submissionsSub;

    /**
     * Total submission count, or -1 while unknown. At -1 the tab label is blank and restartLoader
     * fetches no further pages, since no adapter count is below -1.
     */
    long mTotalPosts = -1;

    GalleryProfile mGalleryProfile;
    ProfileSubmissionsArrayAdapter mAdapter;

    /**
     * Non-null marks that a first-page retry was requested; the retry runnable checks it before
     * fetching.
     */
    Bundle mLoaderRetryArgs;

    /**
     * True from the start of a fetch until its result is handled; it blocks scroll-triggered
     * fetches and gates onSubmissionsLoaded.
     */
    boolean mIsLoading;
    /**
     * True while the finger drags the grid, which stops a replayed fling from moving the grid
     * under the user.
     */
    boolean mUserTouchScrolling;

    /**
     * Index of the last page requested, starting at 0.
     */
    private int mCurPage;
    /**
     * Set once a later page comes back empty, which stops further paging.
     */
    private boolean mDonePaging;

    private FrameLayout mEmptyListLayout;

    private String mUsername;

    /**
     * Created in onCreate, which runs on the main thread, so retries run on the main thread too.
     */
    private Handler mLoaderRetryHandler;

    private ProfileSubmissionsFragment$MyGalleryProfileCallbacks mGalleryCallbacks;

    private ProfileSubmissionsFragment$MyLoggedInSubmissionsCountCallbacks mLoggedInSubmissionsCountCallbacks;

    public static ProfileSubmissionsFragment newInstance() {
        return new ProfileSubmissionsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoaderRetryHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);

        //append our layout into the parent layout
        FrameLayout layout = (FrameLayout)inflater.inflate(R.layout.fragment_profile_submissions, null, false);

        mEmptyListLayout = (FrameLayout)layout.findViewById(R.id.empty_list_container);
        // The views are detached from the inflated layout first, because a view that still has a
        // parent cannot be added to another ViewGroup.
        layout.removeView(mEmptyListLayout);

        GridView gridView = (GridView)layout.findViewById(android.R.id.list);
        layout.removeView(gridView);

        View listView = parentView.findViewById(android.R.id.list);
        ViewGroup parent = (ViewGroup)listView.getParent();
        // The grid takes the base list's exact slot, so sibling order is kept. The empty-list
        // container is appended as the last child.
        int index = parent.indexOfChild(listView);
        parent.removeView(listView);

        parent.addView(gridView, index);
        parent.addView(mEmptyListLayout);

        // The user's own profile gets the owner's empty message with the image; any other profile
        // gets a different message without it.
        boolean isMine = ((ProfileFragment)getParentFragment()).isLoggedInUser();
        if (isMine) {
            showYUNO();
        }
        else {
            hideYUNO();
        }

        return parentView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Set up only when nested in a ProfileFragment, though other methods cast the parent
        // without this check.
        if (getParentFragment() instanceof ProfileFragment) {
            mUsername = ((ProfileFragment)getParentFragment()).getUsername();

            mGalleryProfile = ((ProfileFragment)getParentFragment()).getGalleryProfile();
            // If the parent has no profile yet, this fragment subscribes to the profile load so
            // the total can arrive later.
            if (mGalleryProfile == null) {
                mGalleryCallbacks = new ProfileSubmissionsFragment$MyGalleryProfileCallbacks(this);
                ((ProfileFragment) getParentFragment()).addGalleryProfileLoaderCallbacks(mGalleryCallbacks);
            }

            // For the user's own profile the logged-in count takes precedence over the gallery
            // profile's count.
            if (((ProfileFragment)getParentFragment()).isLoggedInUser()) {
                mLoggedInSubmissionsCountCallbacks = new ProfileSubmissionsFragment$MyLoggedInSubmissionsCountCallbacks(this);
                ((ProfileFragment)getParentFragment()).addLoggedInSubmissionsCountLoaderCallbacks(mLoggedInSubmissionsCountCallbacks);

                mTotalPosts = ((ProfileFragment) getParentFragment()).getLoggedInSubmissionsCount();
            }
            else if (mGalleryProfile != null) {
                mTotalPosts = mGalleryProfile.getTotalGallerySubmissions();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Unregisters so the parent's loaders no longer call into this detached fragment.
        if (mGalleryCallbacks != null) {
            ((ProfileFragment) getParentFragment()).removeGalleryProfileLoaderCallbacks(mGalleryCallbacks);
        }

        if (mLoggedInSubmissionsCountCallbacks != null) {
            ((ProfileFragment)getParentFragment()).removeLoggedInSubmissionsCountLoaderCallbacks(mLoggedInSubmissionsCountCallbacks);
        }
    }

    /**
     * Sets the owner's empty-list message and shows the image. It needs mEmptyListLayout, so it
     * works only between onCreateView and onDestroyView.
     */
    void showYUNO() {
        TextView messageTv = (TextView)mEmptyListLayout.findViewById(R.id.empty_list_tv);
        messageTv.setText(R.string.profile_submissions_empty_list_message);
        ((ImageView)mEmptyListLayout.findViewById(R.id.empty_list_iv)).setVisibility(View.VISIBLE);
    }

    /**
     * Sets the empty-list message for someone else's profile and hides the image.
     */
    void hideYUNO() {
        TextView messageTv = (TextView)mEmptyListLayout.findViewById(R.id.empty_list_tv);
        messageTv.setText(R.string.profile_submissions_theirs_empty_list_message);
        ((ImageView)mEmptyListLayout.findViewById(R.id.empty_list_iv)).setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final GridView gridView = getGridView();
        gridView.setNumColumns(2);
        // Each column is half the display width; a 1080px display gives 540px columns.
        gridView.setColumnWidth(DisplayUtils.getDisplayWidth(getActivity()) / 2);

        int padding = (int) UnitUtils.dpToPx(16);
        gridView.setVerticalSpacing(padding);
        // The top padding reserves the action bar height plus 16dp. With clipToPadding off, items
        // can scroll into that area.
        gridView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.action_bar_height) + padding, 0, padding);

        gridView.setClipToPadding(false);
        gridView.setGravity(Gravity.CENTER);

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any state other than a finger drag, such as a fling or idle, clears the flag.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    mUserTouchScrolling = true;
                } else {
                    mUserTouchScrolling = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Ignored unless resumed, so no page is requested while paused.
                if (!isResumed()) {
                    return;
                }

                // Requests the next page when the last visible position is within 15 of the
                // adapter's end. With 40 items, position 25 triggers a fetch because 25 >= 40 -
                // 15. mIsLoading stops repeated scroll events from requesting twice.
                if (!mIsLoading && (view.getLastVisiblePosition() >= mAdapter.getCount() - 15)) {
                    restartLoader();
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                Object item = adapterView.getItemAtPosition(position);
                // Detail opens only for GalleryItem rows and only when hosted by ProfileActivity.
                if (item instanceof GalleryItem && getActivity() instanceof ProfileActivity) {
                    launchGalleryDetail((GalleryItem)item);
                }
            }
        });
    }

    /**
     * Builds a UrlRouterActivity intent in one of three ways. Gallery items are passed as they
     * are, while albums and plain images are copied into an Album or ImageItem extra. Every branch
     * sets the data URI and the item-id extra.
     */
    final void launchGalleryDetail(GalleryItem item) {
        Intent intent = new Intent(getActivity(), UrlRouterActivity.class);
        if (item.isIn_gallery()) {
            intent.setData(Uri.parse("https://fenbelio.com/gallery/" + item.getId()));
            intent.putExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", item.getId());
            intent.putExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM", item);
        }
        else if (item.isAlbum()) {
            // Fields are copied one by one, so any field not listed here arrives unset on the
            // Album.
            Album album = new Album();

            album.setAccount_id(item.getAccount_id());
            album.setAccount_url(item.getAccount_url());
            album.setCover(item.getCover());
            album.setCover_height(item.getCover_height());
            album.setCover_width(item.getCover_width());
            album.setDatetime(item.getDatetime());
            album.setDeletehash(item.getDeletehash());
            album.setDescription(item.getDescription());
            album.setFavorite(item.isFavorite());
            album.setId(item.getId());
            album.setImages(item.getImages());
            album.setImages_count(item.getImages_count());
            album.setLayout(item.getLayout());
            album.setLink(item.getLink());
            album.setNsfw(item.getNsfw());
            album.setPrivacy(item.getPrivacy());
            album.setSection(item.getSection());
            album.setTitle(item.getTitle());
            album.setViews(item.getViews());

            intent.setData(Uri.parse("https://fenbelio.com/gallery/" + album.getId()));

            intent.putExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", album.getId());
            intent.putExtra("com.fenbelio.mobile.EXTRA_ALBUM", album);
        }
        else {
            // Same copying for single images; unlisted fields stay unset on the ImageItem.
            ImageItem imageItem = new ImageItem();

            imageItem.setAccountUrl(item.getAccount_url());
            imageItem.setBandwidth(item.getBandwidth());
            imageItem.setGifv(item.getGifv());
            imageItem.setHeight(item.getHeight());
            imageItem.setDatetime(item.getDatetime());
            imageItem.setDeletehash(item.getDeletehash());
            imageItem.setDescription(item.getDescription());
            imageItem.setFavorite(item.isFavorite());
            imageItem.setId(item.getId());
            imageItem.setMp4(item.getMp4());
            imageItem.setSize(item.getSize());
            imageItem.setType(item.getType());
            imageItem.setLink(item.getLink());
            imageItem.setNsfw(item.getNsfw());
            imageItem.setWebm(item.getWebm());
            imageItem.setSection(item.getSection());
            imageItem.setTitle(item.getTitle());
            imageItem.setViews(item.getViews());
            imageItem.setWidth(item.getWidth());
            imageItem.setAnimated(item.isAnimated());

            intent.setData(Uri.parse("https://fenbelio.com/gallery/" + imageItem.getId()));

            intent.putExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", imageItem.getId());
            intent.putExtra("com.fenbelio.mobile.EXTRA_IMAGE_ITEM", imageItem);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing means the dropped request's result never arrives, so the loading state is
        // undone. mCurPage steps back so that page is requested again later, and page 0 stays 0.
        if (submissionsSub != null && !submissionsSub.isUnsubscribed()) {
            submissionsSub.unsubscribe();
            if (mIsLoading) {
                mIsLoading = false;
                if (mCurPage > 0) {
                    mCurPage--;
                }
            }
        }

        // Released with the view; it is set again only by the next onCreateView.
        mEmptyListLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancels a pending first-page retry so it cannot run after destruction.
        mLoaderRetryHandler.removeCallbacks(mLoaderRetryRunnable);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keep an existing, non-empty adapter; only set up and fetch on a fresh start or when no
        // adapter exists yet
        if (savedInstanceState == null || mAdapter == null) {
            if (mAdapter == null || mAdapter.isEmpty()) {
                mAdapter = new ProfileSubmissionsArrayAdapter(getActivity(), ((ProfileFragment)getParentFragment()).isLoggedInUser());
                setListAdapter(mAdapter);
                // Shows the progress state until the first page arrives.
                setListShownNoAnimation(false);

                fetchProfileSubmissions(0);
                // Setting the flag after the call still works, because the result is delivered
                // through the main-thread scheduler and so arrives after this method has returned.
                mIsLoading = true;
                mCurPage = 0;
            }
        }
    }

    private final Runnable mLoaderRetryRunnable = new Runnable() {
        @Override
        public void run() {
            // Retries page 0 only if a retry was requested and the fragment is resumed. Otherwise
            // it does nothing, and it does not reschedule itself.
            if (mLoaderRetryArgs != null && ProfileSubmissionsFragment.this.isResumed()) {
                // The progress state is shown again only when there is nothing on screen.
                if (mAdapter.isEmpty()) {
                    setListShown(false);
                }
                mIsLoading = true;
                fetchProfileSubmissions(0);
            }
        }
    };

    void restartLoader() {
        // Pages on while fewer items are loaded than the known total and no empty page has been
        // seen. For example, with a total of 120, 60 loaded and mCurPage 1, page 2 is requested.
        if (mAdapter.getCount() < mTotalPosts && !mDonePaging) {
            mIsLoading = true;
            mCurPage++;

            fetchProfileSubmissions(mCurPage);
        }
    }

    @Override
    public Loader<ProfileSubmissionItem[]> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onLoadFinished(Loader<ProfileSubmissionItem[]> loader, ProfileSubmissionItem[] data) {

    }

    final void fetchProfileSubmissions(final int page) {
        ImgurApi api = ImgurApis.getApi();
        Observable<GenericV3Response<GalleryItem[]>> observable;
        // The user's own profile uses profileSubmissions; any other profile uses
        // profilePublicSubmissions.
        if (((ProfileFragment) getParentFragment()).isLoggedInUser()) {
            observable = api.profileSubmissions(mUsername, page);
        }
        else {
            observable = api.profilePublicSubmissions(mUsername, page);
        }

        // The request runs on the io scheduler, and its result comes back as one list on the main
        // thread. The assignment replaces the previous handle.
        submissionsSub = observable
                .flatMap(new Func1<GenericV3Response<GalleryItem[]>, Observable<ProfileSubmissionItem>>() {
                    @Override
                    public Observable<ProfileSubmissionItem> call(GenericV3Response<GalleryItem[]> response) {
                        // Each element of the page's array becomes one emission, so toList gathers
                        // the whole page into a single list.
                        return Observable.from(response.getData());
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ProfileSubmissionItem>>() {
                    @Override
                    public void call(List<ProfileSubmissionItem> profileSubmissionItems) {
                        onSubmissionsLoaded(profileSubmissionItems);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        timber.log.Timber.w(throwable, "Error fetching profile submissions");
                        // A failed later page undoes restartLoader's increment and clears
                        // mIsLoading, so a later scroll retries it. A failed first page keeps
                        // mIsLoading set and schedules a retry after the delay.
                        if (page > 0) {
                            mIsLoading = false;
                            mCurPage--;
                        }
                        else {
                            mLoaderRetryArgs = new Bundle();
                            mLoaderRetryHandler.postDelayed(mLoaderRetryRunnable, DELAY_LOADER_RETRY_MS);
                        }
                    }
                });
    }

    final void onSubmissionsLoaded(List<ProfileSubmissionItem> items) {
        // Results are dropped if no load is marked in progress.
        if (mIsLoading) {
            mIsLoading = false;
            // Three outcomes: items are appended and the empty view hidden; nothing is loaded at
            // all and the empty view is shown; or an empty later page ends paging.
            if (items != null && items.size() > 0) {
                mAdapter.addAll(items);
                mEmptyListLayout.setVisibility(View.GONE);
            }
            else if(mAdapter.isEmpty()) {
                mEmptyListLayout.setVisibility(View.VISIBLE);
            }
            else {
                mDonePaging = true;
            }

            // Any handled result cancels a pending first-page retry.
            mLoaderRetryHandler.removeCallbacks(mLoaderRetryRunnable);

            // The switch to the list is animated only when the fragment is resumed.
            if (isResumed()) {
                setListShown(true);
            }
            else {
                setListShownNoAnimation(true);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<ProfileSubmissionItem[]> loader) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super updates it, so the analytics event fires only on a change from hidden
        // to visible.
        boolean wasVisibleToUser = getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ProfileFragment parent = (ProfileFragment)getParentFragment();

            // With a known total, the tab shows the pluralized count and this fragment starts
            // receiving the parent's flings. An unknown total blanks the label instead.
            if (mTotalPosts != -1) {
                parent.setTabItemCountTextAndSpinnerAdapter(getResources().getQuantityString(R.plurals.profile_tab_submissions_count, (int) mTotalPosts, mTotalPosts), null);
                parent.setOnFlingListener(this);
            }
            else {
                parent.setTabItemCountTextAndSpinnerAdapter("", null);
            }

            if (!wasVisibleToUser) {
                JSONObject metaData = new JSONObject();
                    // The event is sent only if the parent could add an account id to the
                    // metadata.
                    if (((ProfileFragment)getParentFragment()).addAccountIdToMetaData(metaData)) {
                        ImgurAnalytics.getInstance().generateEvent(getString(R.string.analytics_event_profile_submissions), metaData);
                }
            }
        }
    }

    /**
     * Replays a fling from the parent's scroller onto the grid. On each pre-draw it advances the
     * scroller and scrolls the grid by the change in Y since the previous frame.
     */
    @Override
    public void onFling(final OverScroller scroller) {
        if (this.isResumed()) {
            final GridView gridView = this.getGridView();
            final ViewTreeObserver viewTreeObserver = gridView.getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                boolean mFirstRun = true;
                int mLastY;

                @Override
                public boolean onPreDraw() {
                    if (!scroller.isFinished() && !mUserTouchScrolling) {
                        boolean more = scroller.computeScrollOffset();
                        final int y = scroller.getCurrY();

                        // The first frame only records the starting Y, so its scroll distance is
                        // zero.
                        if (mFirstRun) {
                            mFirstRun = false;
                            mLastY = y;
                        }

                        // Scrolls by the old Y minus the new Y; if Y goes from 100 to 140, the
                        // grid scrolls by -40.
                        gridView.smoothScrollBy(mLastY - y, 0);
                        mLastY = y;
                        // When computeScrollOffset reports no further motion, the listener removes
                        // itself after this last step.
                        if (!more) {
                            viewTreeObserver.removeOnPreDrawListener(this);
                        }
                        // Invalidating forces another frame, so onPreDraw keeps being called while
                        // the fling lasts.
                        gridView.postInvalidateOnAnimation();
                    }
                    else {
                        // A finished scroller or a drag by the user ends the replay.
                        viewTreeObserver.removeOnPreDrawListener(this);
                        gridView.postInvalidateOnAnimation();
                    }

                    return true;
                }
            });
            // Triggers the first frame so the pre-draw listener starts running.
            gridView.postInvalidateOnAnimation();
        }
    }
}
