/*
 * Shows gallery posts in a paged staggered grid. The grid is first filled from the posts database,
 * then from network pages, and each page is written back to the database as it arrives. The host
 * activity must implement GalleryGridHost to supply the section and sort; without it, loads,
 * retries, polling and clicks are skipped. The page field is the shared cursor: loads set it, the
 * scroll listener asks for page + 1, the detail screen receives it and returns a page in its
 * result, and Icepick saves it. While resumed, a Handler checks page 0 for new posts and offers a
 * snackbar, and onDestroyView releases the subscriptions, adapters and handler.
 */
package com.fenbelio.mobile.gallery.grid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.bu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.analytics.GridViewAnalytics;
import com.fenbelio.mobile.gallery.GalleryGridHost;
import com.fenbelio.mobile.gallery.GalleryPostFetcher;
import com.fenbelio.mobile.gallery.GalleryRequest;
import com.fenbelio.mobile.gallery.GallerySection;
import com.fenbelio.mobile.gallery.GallerySort;
import com.fenbelio.mobile.gallery.SavePostsToDatabaseAction;
import com.fenbelio.mobile.gallery.inside.GalleryDetail2Activity;
import com.fenbelio.mobile.gallery.inside.GalleryMediatorImpl;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.search.MapPostResponseToViewModels;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.topics.TopicObservables;
import com.fenbelio.mobile.tutorial.OnboardingHelper;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.ButterKnifeUtils;
import com.fenbelio.mobile.util.LeakCanaryHelper;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.NextPageGridRecyclerViewScrollListener;
import com.fenbelio.mobile.util.PerfMetrics;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.view.BetterViewAnimator;
import com.fenbelio.mobile.view.RecyclerViewHeaderFooterAdapter;
import com.squareup.a.i;

import f.a.a_2;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.k;
import rx.w;
import rx.x;
import rx.c.b_2;
import rx.c.h;

public class GalleryGridFragment extends Fragment {

    /**
     * Must not be private, because the generated Icepick helper reads and writes it directly from
     * the same package.
     */
    @State int page; /* Current page of the rendered gallery data */

    /**
     * Set only while a next page is loading; addLoadingFooter checks the footer count first, so a
     * second one is never added.
     */
    private View mLoadingFooter;
    private Unbinder unbinder;
    private Snackbar newPostIndicatorSnackbar;

    @BindView(R.id.posts_grid_list) RecyclerView mRecyclerView;
    /**
     * The RecyclerView shows this wrapper rather than mWrappedAdapter, so onboarding headers and
     * the loading footer sit around the posts held by the wrapped adapter.
     */
    RecyclerViewHeaderFooterAdapter mFooterAdapter;
    GalleryGridAdapter mWrappedAdapter;
    /**
     * Created in onActivityCreated and nulled in onDestroyView, which is why the polling runnable
     * checks it before rescheduling itself.
     */
    Handler mNewPostPollingHandler;
    Snackbar mSnackbarLoaderError;

    @BindView(R.id.gallery_grid_view_switcher) BetterViewAnimator mViewSwitcher;
    @BindView(R.id.gallery_grid_swipe_refresh) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * One shared instance, so removeCallbacks in onPause and in the runnable cancels exactly the
     * callback that postDelayed queued.
     */
    final Runnable mNewPostPollingRunnable = new NewPostPollingRunnable();

    /**
     * Only the next-page scroll callback reads this flag; loadGalleryPage sets it, and both onNext
     * and onError clear it.
     */
    boolean isLoading = false;

    /**
     * Replaced on every loadGalleryPage call after the previous value is passed to
     * RxUtils.safeUnsubscribe, so only the latest request delivers results.
     */
    private x gallerySubscription;

    private x topicSubscription;

    x newPostSub;

    /**
     * Set by updateExtras; consumed by updateData when the view exists, or else by
     * onActivityCreated, which then truncates the cached posts.
     */
    private boolean needsDataUpdate = false;

    /**
     * The arguments bundle is empty; the section and sort come from the host activity, not from
     * arguments.
     */
    public static GalleryGridFragment newInstance() {
        GalleryGridFragment fragment = new GalleryGridFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passing true resets page to 0 and reloads page 0 straight away if the view exists; otherwise
     * the flag waits for onActivityCreated. Passing false clears any pending request, so
     * updateData does nothing.
     */
    public void updateExtras(boolean needsDataUpdate) {
        this.needsDataUpdate = needsDataUpdate;
        if (needsDataUpdate) {
            page = 0;
        }
        updateData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across activity recreation, so fields such as page and
        // needsDataUpdate survive, while the views are still rebuilt through onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_grid, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores page before the reset below, so a fresh start or a pending data update still
        // overrides the restored value with 0.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Built here on the main thread, so polling callbacks and their UI work run there.
        mNewPostPollingHandler = new Handler();

        // remove view switcher animations
        mViewSwitcher.setAnimateFirstView(false);

        // Init Grid
        boolean needNewData = true;
        // With saved state, the posts shown before are still in the database and are reused
        // instead of being truncated.
        if (savedInstanceState != null) {
            needNewData = false;
        }
        // On a fresh start, or when updateExtras asked for new data, the cached post tables are
        // cleared so initialItems below finds nothing and the network load starts from page 0.
        if (needNewData || needsDataUpdate) {
            SavePostsToDatabaseAction.truncatePostTables(ImgurApplication.component().briteDatabase());
            page = 0;
        }
        // Must run before the item-count check below, because it creates mWrappedAdapter seeded
        // from the database.
        setupPostsGrid();

        // Nothing cached in the database, load from the network
        if (mWrappedAdapter.getItemCount() == 0) {
            initialGalleryLoad();
        }
    }

    private void setupPostsGrid() {
        Resources res = getResources();

        GalleryGridAdapter.PostClickListener clickListener =
                new GalleryGridAdapter.PostClickListener() {
                    @Override
                    public void onPostClick(PostViewModel postViewModel) {
                        onGalleryGridItemClicked(postViewModel.getId());
                    }
                };

        // Column count comes from resources, so it can differ between configurations such as
        // orientation.
        int spanCount = res.getInteger(R.integer.grid_span_count);
        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(
                        spanCount,
                        StaggeredGridLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        // Starts with the cached posts for the host's section, or an empty list.
        mWrappedAdapter = new GalleryGridAdapter(initialItems(), clickListener);
        mFooterAdapter = new RecyclerViewHeaderFooterAdapter(staggeredGridLayoutManager, mWrappedAdapter);
        mFooterAdapter.setHasStableIds(true);

        // styling swipe refresh layout
        //region swipe refresh layout stuff
        mSwipeRefreshLayout.a(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        mSwipeRefreshLayout.setColorSchemeResources(R.color.accent_blue);
        // A pull to refresh does not load directly. It posts a GalleryLoadRequestedEvent with
        // refreshing true to BusProvider, the event type onGalleryLoadRequested takes, and a
        // refreshing load scrolls back to the top on success.
        mSwipeRefreshLayout.setOnRefreshListener(new bu() {
            @Override
            public void onRefresh() {
                BusProvider.post(new GalleryLoadRequestedEvent(true));
            }
        });
        //endregion

        mRecyclerView.setAdapter(mFooterAdapter);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(res.getDimensionPixelOffset(
                R.dimen.grid_item_spacing)));

        mRecyclerView.addOnScrollListener(new AnalyticsGridViewScrollListener());
        // Fires near the end of the grid, using the same RecyclerView for its position checks.
        mRecyclerView.addOnScrollListener(new NextPageGridRecyclerViewScrollListener(mRecyclerView,
                new NextPageGridRecyclerViewScrollListener.OnReadyToLoadNextPageCallback() {
                    @Override
                    public void onReadyToLoadNextPage() {
                        // Skips while a load is in flight or without a GalleryGridHost. The footer
                        // goes up before the request and is removed by onGalleryPageOrTopicLoaded
                        // on success or by onError on failure.
                        if (!isLoading && getActivity() != null && getActivity() instanceof GalleryGridHost) {
                            GalleryGridHost host = ((GalleryGridHost) getActivity());
                            addLoadingFooter();
                            // Asks for the page after the last one merged; after page 2 has
                            // loaded, this requests page 3 without refreshing.
                            loadGalleryPage(page + 1, host.getGallerySection(),
                                    host.getGallerySort(), false);
                        }
                    }
                }));
    }

    /**
     * Reads the cached posts of the host's current section and maps them to view models. It blocks
     * the calling thread until the result arrives, and a missing host or any exception yields an
     * empty list.
     */
    private List<PostViewModel> initialItems() {
        if (getActivity() instanceof GalleryGridHost) {
            try {
                return GalleryPostFetcher.loadResultsFromDatabase(((GalleryGridHost) getActivity()).getGallerySection())
                        .flatMap(new MapPostResponseToViewModels())
                        .toBlocking()
                        .a();
            } catch (Exception e) {
                return Collections.emptyList();
            }
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.register(this);
        // The first new-post check runs 2 seconds after resuming; each run then reschedules itself
        // every NEW_POST_POLLING_INTERVAL_MILLIS.
        mNewPostPollingHandler.postDelayed(mNewPostPollingRunnable, TimeUnit.SECONDS.toMillis(2));
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.unregister(this);
        // Stops further polling while paused; a check already in flight stays subscribed until its
        // next run or onDestroyView.
        mNewPostPollingHandler.removeCallbacks(mNewPostPollingRunnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the one used in onGalleryGridItemClicked. The result code is not
        // checked; only a result carrying extras is handled.
        if (requestCode == 1 && data != null &&
                data.getExtras() != null) {
            Bundle extras = data.getExtras();
            // Re-reads the cached posts so the grid matches the database after returning from the
            // detail screen.
            List<PostViewModel> items = initialItems();
            if (mWrappedAdapter != null) {
                mWrappedAdapter.setItems(items);
                mWrappedAdapter.notifyDataSetChanged();
            }
            // Runs after the reload so the returned item's index is looked up in the refreshed
            // list.
            updateGridAfterReturnFromDetails(extras);
            // The gridInvokedBy extra is only reported to analytics, together with the host's
            // section and sort.
            if (extras.containsKey("gridInvokedBy")) {
                String invokedBy = extras.getString("gridInvokedBy");
                if (getActivity() instanceof GalleryGridHost) {
                    GalleryGridHost ggh = (GalleryGridHost) getActivity();
                    GridViewAnalytics.trackGridViewInvokedBy(ggh.getGallerySection(), ggh.getGallerySort(), invokedBy);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Acts only when the view exists, and clears the flag afterwards so one request produces one
     * reload of page 0.
     */
    private void updateData() {
        if (needsDataUpdate && getView() != null) {
            onGalleryLoadRequested(new GalleryLoadRequestedEvent(true));
            needsDataUpdate = false;
        }
    }

    /**
     * Update layout and/or set new gallery section when coming back from detail view.
     *
     * @param b bundle with the results
     */
    private void updateGridAfterReturnFromDetails(Bundle b) {
        // These keys match the extras put on the detail intent. A null bundle gives a null id and
        // page 0, and a missing int key also reads as 0.
        String galleryItemId = b != null ? b.getString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID") : null;
        int viewedPage = b != null ? b.getInt("com.fenbelio.mobile.EXTRA_PAGE") : 0;
        // if the detail view paged further than the grid, reload the cached items
        boolean needRefreshing = false;
        // For example, with the grid at page 1 and the detail screen returning 3, the cached items
        // are reloaded; returning 1 or 0 skips the reload, but page still takes the returned
        // value.
        if (viewedPage > page) {
            needRefreshing = true;
        }
        page = viewedPage;

        // An empty cache keeps the current items; otherwise the whole list is replaced and the
        // wrapping adapter is notified.
        if (needRefreshing && getActivity() instanceof GalleryGridHost) {
            List<PostViewModel> items = initialItems();
            if (!ListUtils.isEmpty(items)) {
                mWrappedAdapter.setItems(items);
                mFooterAdapter.notifyDataSetChanged();
            }
        }

        // Whatever index comes back, scrollToPosition ignores any value outside 0 to item count
        // minus 1.
        int position = mWrappedAdapter.indexOf(galleryItemId);
        scrollToPosition(position);
    }

    /**
     * Scroll the grid to the given position if it is in range.
     *
     * @param pos Position in grid.
     */
    private void scrollToPosition(int pos) {
        // Bounds are checked against the wrapped adapter's post count.
        if (pos >= 0 && pos < mWrappedAdapter.getItemCount()) {
            mRecyclerView.getLayoutManager().scrollToPosition(pos);
        }
    }

    /**
     * Not refreshing, so a successful first load does not smooth-scroll to the top.
     */
    private void initialGalleryLoad() {
        loadMainGallery(false);
    }

    /**
     * Receives the event type posted by the swipe refresh listener; updateData also calls it
     * directly with refreshing true.
     */
    @i public void onGalleryLoadRequested(GalleryLoadRequestedEvent event) {
        loadMainGallery(event.refreshing);
    }

    /**
     * This method shouldn't be used to fetch pages beyond page 0.
     */
    public void loadMainGallery(boolean refreshing) {
        // Needs both the view, for the refresh spinner, and a GalleryGridHost, for the section and
        // sort.
        if (getView() == null || getActivity() == null || !(getActivity() instanceof GalleryGridHost)) {
            return;
        }
        // The spinner stays up until onNext or onError turns it off.
        mSwipeRefreshLayout.setRefreshing(true);

        GalleryGridHost host = ((GalleryGridHost) getActivity());
        loadGalleryPage(0, host.getGallerySection(), host.getGallerySort(), refreshing);
    }

    /**
     * The page parameter shadows the page field, so inside this method and its subscriber, page
     * means the requested page. The field changes only through onGalleryPageOrTopicLoaded. Each
     * page is saved to the database under the section id and page number before the result reaches
     * the subscriber.
     */
    public void loadGalleryPage(final int page, GallerySection section, GallerySort sort, final boolean refreshing) {
        PerfMetrics.startTimer("Load Gallery/Topic");

        isLoading = true;

        // Cancels any earlier request, so a refresh during a next-page load drops the older
        // response instead of letting it merge out of order.
        RxUtils.safeUnsubscribe(gallerySubscription);

        gallerySubscription = GalleryPostFetcher
                .fetchResultsFromNetwork(GalleryRequest.create(section, sort, page))
                // Save the page to the database as it arrives
                .doOnNext(new SavePostsToDatabaseAction(section.getId(), page))
                .compose(RxUtils.<List<GalleryItem>>applyApiRequestSchedulers())
                .subscribe(new w<List<GalleryItem>>() {
                    @Override
                    public void onCompleted() {
                        // no-op
                    }

                    @Override
                    public void onError(Throwable e) {
                        a_2.d(e, "Error fetching gallery items!");
                        // Clears the refresh spinner whichever way the failure is shown.
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Retry asks for the same page that failed; a failed next page keeps the
                        // loaded posts and offers a snackbar retry instead of the error layout.
                        if (page > 0) {
                            removeLoadingFooter();
                            showRetryLoaderSnackbar(R.string.error_no_internet, page);
                        } else {
                            // A failed first page has no posts to keep, so the full error layout
                            // replaces the grid with a retry for page 0.
                            showErrorLayout(page);
                        }
                        // Stops the failure timer and clears the success timer; onNext does the
                        // reverse, so each load ends with the outcome of exactly one of the two
                        // cold-start timers.
                        PerfMetrics.stopTimer("Load Gallery/Topic");
                        PerfMetrics.stopTimer("Cold Start Failure");
                        PerfMetrics.clearTimer("Cold Start Success");
                        // Cleared last, so the scroll listener can request the next page again.
                        isLoading = false;
                    }

                    @Override
                    public void onNext(List<GalleryItem> items) {
                        // A null list merges nothing, but the spinner, timers and isLoading are
                        // still reset below.
                        if (items != null) {
                            onGalleryPageOrTopicLoaded(page, items, refreshing);

                            // The onboarding header is considered only after a first page, not
                            // after appended pages.
                            if (page == 0) {
                                OnboardingHelper.displayOnboardingHeaderIfNeeded(getActivity(), mFooterAdapter, mRecyclerView);
                            }
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        PerfMetrics.stopTimer("Load Gallery/Topic");
                        PerfMetrics.stopTimer("Cold Start Success");
                        PerfMetrics.clearTimer("Cold Start Failure");
                        isLoading = false;
                    }
                });

        // Title lookup runs only for a section without a name; requestToolbarTitleUpdate also
        // requires it to be a topic.
        if (section != null && TextUtils.isEmpty(section.getName())) {
            requestToolbarTitleUpdate(section);
        }

    }

    /**
     * Update toolbar with section name if we have a Topic that we can look up its name.
     */
    private void requestToolbarTitleUpdate(GallerySection section) {
        // Repeats the empty-name check because the method can be reached on its own; sections that
        // are not topics never trigger the lookup.
        if (section.isTopic() && TextUtils.isEmpty(section.getName())) {
            // Update the Toolbar's title, we need to look up the topic name by id
            topicSubscription = TopicObservables.getTopicNameById(section.getId())
                    .compose(RxUtils.<String>applyDatabaseReadSchedulers())
                    .subscribe(new b_2<String>() {
                        @Override
                        public void call(String sectionName) {
                            // The looked-up topic name goes out as a bus event rather than being
                            // set on a toolbar here.
                            BusProvider.post(new GalleryGridActivity.GallerySectionNameUpdatedEvent(sectionName));
                        }
                    }, new b_2<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Only IllegalArgumentException is handled: it posts a null name so
                            // listeners can react. Other throwables do nothing in this callback.
                            if (throwable != null && throwable instanceof IllegalArgumentException) {
                                BusProvider.post(new GalleryGridActivity.GallerySectionNameUpdatedEvent(null));
                                a_2.d(throwable, "Caught IllegalArgumentException: "
                                        + throwable.getLocalizedMessage());
                                com.a.a.a_2.a(throwable);
                            }
                        }
                    });
        }
    }

    /**
     * Adds a footer only when the adapter has none at all, so repeated scroll callbacks cannot
     * stack loading rows.
     */
    final void addLoadingFooter() {
        if (mFooterAdapter.getFooterCount() == 0) {
            Context context = mRecyclerView.getContext();
            mLoadingFooter = LayoutInflater.from(context).inflate(R.layout.list_item_loading_footer, mRecyclerView, false);
            mFooterAdapter.addFooter(mLoadingFooter);
        }
    }

    /**
     * Only removes when some footer exists, so calling it after a load with no footer is harmless.
     */
    private void removeLoadingFooter() {
        if (mFooterAdapter.getFooterCount() > 0) {
            mFooterAdapter.removeFooter(mLoadingFooter);
            mLoadingFooter = null;
        }
    }

    /**
     * Page 0 replaces all items and resets page to 0; any other page appends and sets page to that
     * number. For example, loading page 2 adds its posts after the existing ones and leaves page
     * at 2.
     */
    final void onGalleryPageOrTopicLoaded(final int pageZeroIndexed, List<GalleryItem> galleryItems,
                                          boolean refreshing) {

        removeLoadingFooter();

        // map GalleryItems to PostViewModels
        ArrayList<PostViewModel> postViewModels = MapPostResponseToViewModels.createPostViewModels(galleryItems);
        // mark as InGallery
        MapPostResponseToViewModels.setInGallery(postViewModels, true);

        if (pageZeroIndexed == 0) {
            mWrappedAdapter.setItems(postViewModels);
            page = 0;
        } else {
            mWrappedAdapter.addItems(postViewModels);
            page = pageZeroIndexed;
        }
        // Notifies the wrapped adapter for the whole list, whether the items were replaced or
        // appended.
        mWrappedAdapter.notifyDataSetChanged();

        // Only refreshing loads jump back to the top, so newly placed posts at position 0 are
        // visible.
        if (refreshing && getActivity() != null) {
            mRecyclerView.smoothScrollToPosition(0);
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The grid now shows the latest network data, so any new-post snackbar no longer applies.
        NewPostNotification.hideIndicator(newPostIndicatorSnackbar);
    }

    /**
     * The current snackbar is passed in and the returned one kept, so later show and hide calls
     * act on the same indicator.
     */
    final void showNewPostIndicator() {
        if (getActivity() != null) {
            newPostIndicatorSnackbar = NewPostNotification.showIndicator(getActivity(), newPostIndicatorSnackbar, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNewPostIndicatorClicked();
                }
            });
        }
    }

    /**
     * Switches from the error view back to the grid before reloading page 0 as a refresh, so the
     * grid is visible and scrolls to the top on success.
     */
    final void onNewPostIndicatorClicked() {
        NewPostNotification.hideIndicator(newPostIndicatorSnackbar);
        mViewSwitcher.setDisplayedChildId(R.id.gallery_grid_swipe_refresh);
        loadMainGallery(true);

        // If we have a creation FAB, return it to the proper position
        returnCreationFabToOriginalSpot();
    }

    /**
     * Snackbar will cause the FAB to go up and we want it to return to its original spot
     */
    private void returnCreationFabToOriginalSpot() {
        // Moves the FAB with id fabCreation back to translationY 0 over the short animation
        // duration, if the activity has one.
        if (getActivity() != null) {
            FloatingActionButton fabCreation = ButterKnife.findById(getActivity(),
                    com.fenbelio.mobile.R.id.fabCreation);
            if (fabCreation != null) {
                fabCreation.animate().translationY(0).setDuration(ResourceConstants.getAnimDurationShort())
                        .setInterpolator(new AccelerateDecelerateInterpolator());
            }
        }
    }

    /**
     * The error text and retry listener are set only when ViewStubUtils.inflate returns true; the
     * switch to the retry container happens either way. The retry captures the failed page number.
     */
    final void showErrorLayout(final int page) {
        if (getView() != null) {
            // Inflate the error layout
            if (ViewStubUtils.inflate(getView(), R.id.posts_grid_error_container)) {
                // Update text
                TextView gridDescription = ButterKnife.findById(getView(), R.id.gallery_error_description);
                if (gridDescription != null) {
                    Resources res = gridDescription.getResources();
                    Truss truss = new Truss();
                    // Only the no-internet text is white; the tap-to-retry text after popSpan
                    // keeps the view's default color.
                    truss.pushSpan(new ForegroundColorSpan(res.getColor(R.color.white)));
                    truss.append(res.getString(R.string.error_no_internet));
                    truss.popSpan();
                    truss.append(res.getString(R.string.tap_to_retry));
                    gridDescription.setText(truss.build());
                }
                ViewGroup viewParent = ButterKnife.findById(getView(), R.id.retry_container);
                if (viewParent != null) {
                    viewParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            retryLoadPage(page);
                        }
                    });
                }
            }

            mViewSwitcher.setDisplayedChildId(R.id.retry_container);
        }
    }

    /**
     * While a retry snackbar is already showing, later failures add nothing; its action keeps the
     * page from the first failure. For example, a failed page 3 followed by a failed page 4 still
     * retries page 3.
     */
    private void showRetryLoaderSnackbar(int errorMessageStringId, final int pageAttempted) {
        if (mSnackbarLoaderError == null || !mSnackbarLoaderError.isShown()) {
            CoordinatorLayout coordinatorLayout = ButterKnife.findById(getActivity(), R.id.gallery_coordinator);
            if (coordinatorLayout != null) {
                mSnackbarLoaderError = Snackbar.make(coordinatorLayout, errorMessageStringId, Snackbar.LENGTH_INDEFINITE)
                        .setActionTextColor(getResources().getColor(R.color.brand_feature_purple_saturated))
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cleared first so the next failure can show a fresh snackbar.
                                mSnackbarLoaderError = null;

                                if (getActivity() instanceof GalleryGridHost) {
                                    retryLoadPage(pageAttempted);
                                }
                            }
                        });
                mSnackbarLoaderError.show();
            }
        }
    }

    /**
     * Returns to the grid view and reloads the failed page as a refresh, so success also scrolls
     * to the top; without a host only the view switch happens.
     */
    final void retryLoadPage(int pageAttempted) {
        mViewSwitcher.setDisplayedChildId(R.id.gallery_grid_swipe_refresh);
        if (getActivity() instanceof GalleryGridHost) {
            mSwipeRefreshLayout.setRefreshing(true);
            GalleryGridHost host = ((GalleryGridHost) getActivity());
            loadGalleryPage(pageAttempted, host.getGallerySection(), host.getGallerySort(), true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Activity activity = getActivity();
        // Hands the activity to LeakCanaryHelper as the fragment is destroyed.
        LeakCanaryHelper.watch(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnifeUtils.safeUnbind(unbinder);
        // Cancels the title lookup, gallery load and new-post check so none of them calls back
        // into unbound views.
        RxUtils.safeUnsubscribe(topicSubscription, gallerySubscription, newPostSub);

        mLoadingFooter = null;
        newPostIndicatorSnackbar = null;
        mSnackbarLoaderError = null;
        mFooterAdapter = null;
        // The instance is retained, so these references are dropped here, and setupPostsGrid
        // builds fresh adapters when the view is recreated.
        mWrappedAdapter = null;
        mNewPostPollingHandler = null;
    }

    public void onGalleryGridItemClicked(String galleryItemIdSelected) {

        // Requires a host and a non-empty id; otherwise the click does nothing.
        if (getActivity() instanceof GalleryGridHost && !TextUtils.isEmpty(galleryItemIdSelected)) {

            GalleryGridHost host = (GalleryGridHost) getActivity();

            GallerySection section = host.getGallerySection();
            GallerySort sort = host.getGallerySort();

            GridViewAnalytics.trackGalleryGridNav(galleryItemIdSelected, section);

            Intent detailIntent = new Intent(getActivity(), GalleryDetail2Activity.class)
                    .putExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", galleryItemIdSelected)
                    .putExtra("com.fenbelio.mobile.EXTRA_SECTION_ID", section.getId())
                    .putExtra("com.fenbelio.mobile.EXTRA_SECTION_NAME", section.getName())
                    .putExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT", host.getGallerySort().name())
                    .putExtra("com.fenbelio.mobile.EXTRA_REQUEST_CODE", 1)
                    .putExtra("com.fenbelio.mobile.EXTRA_PAGE", page)
                    .putExtra("com.fenbelio.mobile.KEY_DETAIL_MEDIATOR", GalleryMediatorImpl.create(section, sort));

            // Request code 1 is the value onActivityResult checks for.
            startActivityForResult(detailIntent, 1);

            // Onboarding headers are removed once a post has been opened.
            if (mFooterAdapter.getHeaderCount() > 0) {
                mFooterAdapter.removeAllHeaders();
            }
        }
    }

    @i
    public void onTopicsHeaderClicked(OnboardingHelper.OnTopicsHeaderClickedEvent event) {
        // Clicking the topics header removes every header from the grid.
        mFooterAdapter.removeAllHeaders();
    }

    public static class GalleryLoadRequestedEvent {
        /**
         * When true, a successful page-0 load smooth-scrolls to the top and clears the refresh
         * spinner.
         */
        public boolean refreshing;
        public GalleryLoadRequestedEvent(boolean refreshing) {
            this.refreshing = refreshing;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // NewPostPollingRunnable - this class is for checking if there are new posts in the gallery  //
    ////////////////////////////////////////////////////////////////////////////////////////////////
    static final long NEW_POST_POLLING_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(150);

    /**
     * Each run cancels the previous check and fetches page 0 for the host's current section and
     * sort. It shows the new-post snackbar when NewPostNotification.isNotificationNeeded reports
     * newer posts than the adapter holds. If the activity is not a GalleryGridHost, nothing is
     * rescheduled and polling stops until the next onResume.
     */
    private class NewPostPollingRunnable implements Runnable {

        @Override
        public void run() {
            if (getActivity() instanceof GalleryGridHost) {
                RxUtils.safeUnsubscribe(newPostSub);

                final GalleryGridHost activity = ((GalleryGridHost) getActivity());
                final GalleryRequest request = GalleryRequest.create(activity.getGallerySection(), activity.getGallerySort(), 0);
                newPostSub = GalleryPostFetcher.fetchResultsFromNetwork(request)
                        .flatMap(new h<List<GalleryItem>, k<Boolean>>() {
                            @Override
                            public k<Boolean> call(List<GalleryItem> items) {
                                // Compares against the adapter's items as they are when the
                                // response arrives, using the host's sort.
                                return k
                                        .just(NewPostNotification.isNotificationNeeded(items, mWrappedAdapter, activity.getGallerySort()));
                            }
                        })
                        .compose(RxUtils.<Boolean>applyApiRequestSchedulers())
                        .subscribe(new b_2<Boolean>() {
                                       @Override
                                       public void call(Boolean showNewPostIndicator) {
                                           if (showNewPostIndicator) {
                                               showNewPostIndicator();
                                           }
                                       }
                                   },
                                new b_2<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // A failed check only logs; polling goes on because
                                        // rescheduling below does not depend on the result.
                                        a_2.d("Unable to check for new posts");
                                    }
                                });

                // Reschedules whatever the check's outcome, unless onDestroyView has already
                // nulled the handler.
                if (mNewPostPollingHandler != null) {
                    mNewPostPollingHandler.removeCallbacks(mNewPostPollingRunnable);
                    mNewPostPollingHandler.postDelayed(mNewPostPollingRunnable,
                            NEW_POST_POLLING_INTERVAL_MILLIS);
                }
            }
        }
    }
}
