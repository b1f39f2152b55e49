/*
 * Shows search results for one sort type as a staggered grid and switches between the loading,
 * results, empty and error children. performSearch sets the query and sort, resets page to 0 and
 * calls search. search fetches a page from the network, saves it to the database, maps it to view
 * models and hands it, paired with its page number, to onNext or onError. Scrolling near the end
 * requests page + 1 and shows a loading footer meanwhile. The adapter's data observer picks the
 * displayed child from the shared throwable and the item count. Query, page and sort type are kept
 * in saved instance state, and on attach an empty grid is refilled from the database when a query
 * exists.
 */
package com.fenbelio.mobile.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.core.util.Pair;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.RecyclerViewHeaderFooterAdapter;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.util.ImgurUrlUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.NextPageGridRecyclerViewScrollListener;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SearchUtils;
import com.fenbelio.mobile.util.TextViewUtils;
import com.fenbelio.mobile.util.Truss;
import com.fenbelio.mobile.util.UrlRouter;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Each instance is tied to the post or the gif sort family by the sort type given to its
 * constructor, which also picks its view id.
 */
public class PostResultsView extends BetterViewAnimator implements SearchPagerAdapter.SearchResultView {


    /**
     * Gap between grid items, passed to the spacing decoration in setupResultsGrid.
     */
    @BindDimen(R.dimen.gallery_grid_item_spacing)
    int gridItemSpacing;
    /**
     * Column count given to the staggered grid layout manager.
     */
    @BindInt(R.integer.gallery_grid_num_columns)
    int numColumns;
    @BindView(R.id.results_view)
    RecyclerView recyclerView;
    /**
     * Holds the result view models; its item count drives the empty-state check and the scroll
     * bounds.
     */
    private PostResultsAdapter postResultsAdapter;
    /**
     * Wraps postResultsAdapter so a loading footer can follow the results; this wrapper is the
     * adapter set on the RecyclerView.
     */
    private RecyclerViewHeaderFooterAdapter footerAdapter;

    /**
     * The footer view currently added, kept so removeLoadingFooter removes that same view; null
     * when none is shown.
     */
    private View loadingFooter;

    /**
     * Last search error. It is cleared at the start of each search and checked by the data
     * observer, where it takes priority over results and empty.
     */
    private Throwable throwable;

    /**
     * Current query, which the fetcher may replace through setQuery; a restored non-empty query
     * triggers a database reload on attach.
     */
    @State
    String query;
    /**
     * Zero-based number of the last page whose results were applied; the next-page request asks
     * for page + 1.
     */
    @State
    int page;
    @State
    SearchSortType searchSortType;

    /**
     * The in-flight search, disposed before a new search starts and when the view leaves the
     * window.
     */
    private Disposable searchSub;


    /**
     * Views must be bound before setupResultsGrid, which uses the bound recyclerView, spacing and
     * column count; the view starts on the loading child.
     */
    public PostResultsView(Context context, AttributeSet attrs, SearchSortType sortType) {
        super(context, attrs);
        this.searchSortType = sortType;
        // VIRAL, TIME and TOP get the posts id and any other sort gets the gifs id, e.g. GIF_TOP
        // gives search_gifs_view; separate ids keep the two views' saved state apart.
        this.setId(isPostSort(searchSortType) ? R.id.search_posts_view : R.id.search_gifs_view);
        inflate(context, R.layout.view_post_search_results, this);
        safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(this);

        setInAnimation(getContext(), android.R.anim.fade_in);
        setOutAnimation(getContext(), android.R.anim.fade_out);

        setupResultsGrid();

        this.setDisplayedChildId(R.id.loading);
    }

    /**
     * Adds a footer only when none is present, so repeated next-page triggers during a load don't
     * stack footers.
     */
    private void addLoadingFooter() {
        if (footerAdapter.getFooterCount() == 0) {
            loadingFooter = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gallery_grid_loading_footer, recyclerView, false);
            footerAdapter.addFooter(loadingFooter);
        }
    }

    /**
     * Maps a post sort to its gif counterpart, e.g. TOP to GIF_TOP; gif sorts and any other value
     * pass through unchanged.
     */
    private static SearchSortType convertToGifSort(SearchSortType sortType) {
        switch (sortType) {
            case VIRAL:
                return SearchSortType.GIF_VIRAL;
            case TIME:
                return SearchSortType.GIF_TIME;
            case TOP:
                return SearchSortType.GIF_TOP;
            default:
                return sortType;
        }
    }

    /**
     * Builds the handler that opens the tapped post's detail screen; it does nothing unless the
     * view's context is a SearchActivity.
     */
    private PostResultsAdapter.PostResultClickListener createPostClickListener() {
        return (post, position) -> {
            Context context = getContext();
            if (context instanceof SearchActivity) {
                SearchActivity activity = ((SearchActivity) context);
                String searchTrigger = activity.searchTrigger;
                // An intent is routed from the URL built from the post's id, album flag and
                // gallery flag. Extras then add the id, the subreddit part of the query, the
                // subreddit flag, up-as-back and the current page.
                Intent intent = safedk_Intent_putExtra_b31e690a1e346846dff74fe73f780049(
                        safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(
                                safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(
                                        safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(
                                                safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(
                                                        UrlRouter.getIntent(activity, Uri.parse(ImgurUrlUtils.getUrlFromId(post.getId(), post.isAlbum(), post.isInGallery()))),
                                                        "com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", post.getId()),
                                                "query", SearchUtils.getSubreddit(query)),
                                        "com.fenbelio.mobile.IS_SUBREDDIT", SearchUtils.isSubredditSearch(query)),
                                "com.fenbelio.mobile.EXTRA_TREAT_UP_AS_BACK", true),
                        "com.fenbelio.mobile.EXTRA_PAGE", page);
                // A mediator built from the current query and sort type goes along as a Parcelable
                // extra.
                Intent detailIntent = safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(intent,
                        "com.fenbelio.mobile.KEY_DETAIL_MEDIATOR", SearchMediatorImpl.create(query, searchSortType));

                String analyticsSortType = searchSortType.getAnalyticsTabName();
                // The search type extra is added only when the sort type has a non-empty analytics
                // tab name.
                if (!TextUtils.isEmpty(analyticsSortType)) {
                    safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(detailIntent, "com.fenbelio.mobile.SEARCH_TYPE", analyticsSortType);
                }
                // The request code SearchActivity.REQUEST_GALLERY_DETAIL identifies this launch
                // when its result comes back to the activity.
                safedk_k_startActivityForResult_8ee06d490c738d1a0fd80da068b66d09(activity, detailIntent, SearchActivity.REQUEST_GALLERY_DETAIL);
            }
        };
    }

    /**
     * True only for GIF_VIRAL, GIF_TIME and GIF_TOP.
     */
    private static boolean isGifSort(SearchSortType sortType) {
        switch (sortType) {
            case GIF_VIRAL:
            case GIF_TIME:
            case GIF_TOP:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for VIRAL, TIME and TOP; a type in neither group counts as neither post nor gif
     * here.
     */
    private static boolean isPostSort(SearchSortType sortType) {
        switch (sortType) {
            case VIRAL:
            case TIME:
            case TOP:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads cached results for the current query and sort synchronously, blocking until the first
     * emission. Any exception, including a source that completes without emitting, yields an empty
     * list.
     */
    private List<PostViewModel> loadPostsFromDb() {
        try {
            return SearchResultFetcher.loadResultsFromDatabase(query, searchSortType)
                    .flatMap(new MapPostResponseToViewModels())
                    .blockingFirst();
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    /**
     * Clears the reference after removal, so the next addLoadingFooter inflates a fresh footer.
     */
    private void removeLoadingFooter() {
        if (footerAdapter.getFooterCount() > 0) {
            footerAdapter.removeFooter(loadingFooter);
            loadingFooter = null;
        }
    }

    /**
     * Ignores positions outside the adapter's range; with 20 items, only 0 to 19 scroll and
     * anything else, such as a negative index, is skipped.
     */
    private void scrollToPosition(int position) {
        if (position >= 0 && position < postResultsAdapter.getItemCount()) {
            recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * Each emission is tagged with requestedPage so onNext can tell a first page, which replaces
     * the list, from a later one, which appends.
     */
    private void search(String query, int requestedPage) {
        // Clearing the old error first stops the data observer from showing the error child for
        // this new search's results.
        this.throwable = null;
        // Disposing the previous subscription keeps only one search running, so stale results
        // can't arrive after the new ones.
        RxUtils.safeDispose(searchSub);
        // The lambda lets the fetcher replace the stored query, which later page requests and
        // clicks then use.
        searchSub = SearchResultFetcher.fetchResultsFromNetwork(query, searchSortType, requestedPage, newQuery -> setQuery(newQuery))
                .doOnNext(new SavePostResultsToDatabaseAction(query, searchSortType, requestedPage))
                .flatMap(new MapPostResponseToViewModels())
                .map(new Function<List<PostViewModel>, Pair<List<PostViewModel>, Integer>>() {
                    @Override
                    public Pair<List<PostViewModel>, Integer> apply(List<PostViewModel> postViewModels) {
                        return Pair.create(postViewModels, requestedPage);
                    }
                })
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(this::onNext, this::onError);
    }

    private void setQuery(String query) {
        this.query = query;
    }

    //region stubs

    private void setUpEmptyState() {
        // Returns early when the stub helper reports no inflation, so the texts and image are set
        // only after a true result.
        if (!ViewStubUtils.inflate(this, R.id.stub_results_empty)) {
            return;
        }
        TextView emptyTopText = (TextView) safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(this, R.id.top_empty_text);
        TextView emptyBottomText = (TextView) safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(this, R.id.bottom_empty_text);
        TextView emptyCta = (TextView) safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(this, R.id.empty_text_cta);
        AppCompatImageView emptyImage = (AppCompatImageView) safedk_ButterKnife_findById_660030e3a45b96b631a599d890e88200(this, R.id.empty_state_image);

        Resources res = getResources();
        // Post sorts get the posts texts and image; every other sort, gif sorts included, gets the
        // gif ones.
        if (isPostSort(searchSortType)) {
            emptyTopText.setText(res.getString(R.string.search_posts_empty_top));
            emptyBottomText.setText(res.getString(R.string.search_posts_empty_bottom));
            emptyImage.setImageResource(R.drawable.ic_empty_frame_giraffe);
        } else {
            emptyTopText.setText(res.getString(R.string.search_gifs_empty_top));
            emptyBottomText.setText(res.getString(R.string.search_gifs_empty_bottom));
            emptyImage.setImageResource(R.drawable.search_telescope);
        }
        TextViewUtils.initEmptySearchCtaTextView(emptyCta, R.string.search_empty_cta_prefix, R.string.search_empty_cta);
    }

    //endregion

    private void setUpErrorState() {
        // Same early return as the empty state: the error text and click handler are set only when
        // the stub helper reports a true result.
        if (!ViewStubUtils.inflate(this, R.id.stub_results_error)) {
            return;
        }
        Resources res = getResources();
        TextView errorText = (TextView) safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(this, R.id.error_text);
        // The error message is followed by an underlined search-again part.
        errorText.setText(new Truss()
                .append(res.getString(R.string.search_error))
                .pushSpan(new UnderlineSpan())
                .append(res.getString(R.string.search_error_search_again))
                .build());

        View errorLayout = safedk_ButterKnife_findById_813669816f60b5a0075e30a1f3218e00(this, R.id.error);
        // The whole error layout is the click target, with this view given to the retry listener.
        errorLayout.setOnClickListener(new SearchUtils.OnRetryClickedListener(this));
    }

    /**
     * Creates the adapter with an empty list and attaches the observer that picks the child. It
     * then installs the layout manager, the spacing, the footer-wrapping adapter and the next-page
     * scroll listener.
     */
    private void setupResultsGrid() {
        postResultsAdapter = new PostResultsAdapter(new ArrayList<>(), createPostClickListener());
        postResultsAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Results are shown by default, and an error beats an empty list, e.g. a failed
                // search with zero items shows error, not empty.
                int childId = R.id.results_view;
                if (throwable != null) {
                    setUpErrorState();
                    childId = R.id.error;

                } else if (postResultsAdapter.getItemCount() == 0) {
                    setUpEmptyState();
                    childId = R.id.empty;
                }
                setDisplayedChildId(childId);
            }
        });

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(numColumns, StaggeredGridLayoutManager.VERTICAL);
        footerAdapter = new RecyclerViewHeaderFooterAdapter(getContext(), staggeredGridLayoutManager, postResultsAdapter);
        // Stable ids are set on the wrapper, because that is the adapter the RecyclerView uses.
        footerAdapter.setHasStableIds(true);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(gridItemSpacing));
        recyclerView.setAdapter(footerAdapter);
        recyclerView.addOnScrollListener(new NextPageGridRecyclerViewScrollListener(recyclerView, new NextPageGridRecyclerViewScrollListener.OnReadyToLoadNextPageCallback() {
            @Override
            public void onReadyToLoadNextPage() {
                // Shows the footer, then asks for the page after the last one applied.
                addLoadingFooter();
                search(query, page + 1);
            }
        }));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // With a non-empty query, e.g. after state restore, cached results are read from the
        // database. They are applied only when the adapter is still empty, so an existing list is
        // never replaced.
        List<PostViewModel> restoredItems;
        if (!TextUtils.isEmpty(query)) {
            restoredItems = loadPostsFromDb();
        } else {
            restoredItems = Collections.emptyList();
        }

        if (!ListUtils.isEmpty(restoredItems)) {
            if (postResultsAdapter.getItemCount() == 0) {
                postResultsAdapter.setItems(restoredItems);
                footerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops callbacks into a detached view; a later performSearch or next-page scroll starts a
        // new subscription.
        RxUtils.safeDispose(searchSub);
    }

    public void onCompleted() {
    }

    /**
     * The error is stored first because the data observer checks throwable before the item count.
     * Page returns to 0, so the next scroll-triggered request asks for page 1.
     */
    public void onError(Throwable e) {
        this.throwable = e;

        page = 0;
        removeLoadingFooter();
        postResultsAdapter.setItems(null);
        setUpErrorState();
        this.setDisplayedChildId(R.id.error);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Icepick restores the three @State fields and returns the nested parent state, which goes
        // to the superclass.
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, state));
    }

    @Override
    public void onRetryClicked() {
        // Retry is handed to the context when it implements OnRetrySearchListener; otherwise the
        // click does nothing.
        if (getContext() instanceof OnRetrySearchListener) {
            ((OnRetrySearchListener) getContext()).onRetrySearch();
        }
    }

    @Override
    public void onReturnFromDetail(String itemId, int pageOfItem) {
        // Trace: if page is 2 and pageOfItem is 4, page becomes 4 and the list reloads from the
        // database. If pageOfItem is 1, page drops to 1 and nothing reloads.
        boolean dirty = pageOfItem > page;
        page = pageOfItem;
        if (dirty) { // reload from the database when a later page was reached
            List<PostViewModel> items = loadPostsFromDb();
            if (!ListUtils.isEmpty(items)) {
                // An empty database result keeps the current list.
                postResultsAdapter.setItems(items);
            }
        }

        // Scrolls to the returned item when its index is within the adapter's range.
        int newPosition = postResultsAdapter.indexOf(itemId);
        scrollToPosition(newPosition);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Saves the superclass state first, then lets Icepick nest it with query, page and sort
        // type.
        return Icepick.saveInstanceState(this, super.onSaveInstanceState());
    }

    @Override
    public void performSearch(String query, SearchSortType sortType) {
        // Trace: a view holding GIF_VIRAL asked for TIME switches to GIF_TIME, while a view
        // holding VIRAL takes TIME as given.
        if (isGifSort(this.searchSortType)) {
            // already a gif sort, so convert any type of sort to the equivalent gif sort
            this.searchSortType = convertToGifSort(sortType);
        } else {
            // not a gif sort yet, so allow for any sort
            this.searchSortType = sortType;
        }

        // Subreddit queries are left as given. Other queries gain the gif search term under a gif
        // sort and lose it otherwise, so the query text follows the sort family.
        if (!SearchUtils.isSubredditSearch(query)) {
            if (isGifSort(this.searchSortType)) {
                query = SearchUtils.addGifSearchToQuery(query);
            } else {
                query = SearchUtils.removeGifSearchFromQuery(query);
            }
        }
        this.query = query;

        // Restarting at page 0 makes onNext replace the list and scroll to the top; the loading
        // child shows until results or an error arrive.
        page = 0;
        this.setDisplayedChildId(R.id.loading);
        search(this.query, page);

        // The activity's swipe-refresh indicator is stopped as soon as the request has been
        // started.
        Context context = getContext();
        if (context instanceof SearchActivity) {
            ((SearchActivity) context).stopSwipeRefreshLayout();
        }
    }

    /**
     * Page 0 replaces the list, refreshes, scrolls to the top and sets page to 0. A later page is
     * appended, and page advances only when it brought items, e.g. an empty page 3 leaves page at
     * 2, so the next scroll asks for 3 again.
     */
    public void onNext(Pair<List<PostViewModel>, Integer> listIntegerPair) {
        List<PostViewModel> postViewModels = listIntegerPair.first;
        int requestedPage = listIntegerPair.second;

        removeLoadingFooter();
        if (requestedPage == 0) {
            postResultsAdapter.setItems(postViewModels);
            footerAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);

            page = listIntegerPair.second;
        } else {
            postResultsAdapter.addItems(postViewModels);
            if (!ListUtils.isEmpty(postViewModels)) {
                page = listIntegerPair.second;
            }
        }
    }

    /**
     * Adds a String extra; a null intent gets a generated empty Intent instead, so the chained
     * putExtra calls above carry on.
     */
    public static Intent safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(Intent intent, String name, String value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    /**
     * Same null handling as the String variant, for a Parcelable extra.
     */
    public static Intent safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(Intent intent, String name, Parcelable value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Landroid/os/Parcelable;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    /**
     * Same null handling, for a boolean extra.
     */
    public static Intent safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(Intent intent, String name, boolean value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Z)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    /**
     * Same null handling, for an int extra.
     */
    public static Intent safedk_Intent_putExtra_b31e690a1e346846dff74fe73f780049(Intent intent, String name, int value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;I)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    /**
     * Skips the launch entirely when the intent is null.
     */
    public static void safedk_k_startActivityForResult_8ee06d490c738d1a0fd80da068b66d09(androidx.fragment.app.FragmentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/k;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Binds the annotated fields and times the call; when butterknife is reported disabled it
     * returns null without binding.
     */
    public static Unbinder safedk_ButterKnife_bind_9114137491d6f0101001e785b2bea317(View target) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target);
        stats.stopMeasure("Lbutterknife/ButterKnife;->bind(Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Finds a view by id and times the lookup; when butterknife is reported disabled it returns a
     * new image view from the application context instead.
     */
    public static View safedk_ButterKnife_findById_660030e3a45b96b631a599d890e88200(View parent, int id) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new AppCompatImageView(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View view = ButterKnife.findById(parent, id);
        stats.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return view;
    }

    /**
     * Same lookup, with a plain View as the result when butterknife is reported disabled.
     */
    public static View safedk_ButterKnife_findById_813669816f60b5a0075e30a1f3218e00(View parent, int id) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View view = ButterKnife.findById(parent, id);
        stats.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return view;
    }

    /**
     * Same lookup, with a new TextView as the disabled-case result, which matches the TextView
     * casts at the call sites.
     */
    public static View safedk_ButterKnife_findById_f9fe228bcb7548136d21360cdcbc82a1(View parent, int id) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new TextView(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        View view = ButterKnife.findById(parent, id);
        stats.stopMeasure("Lbutterknife/ButterKnife;->findById(Landroid/view/View;I)Landroid/view/View;");
        return view;
    }
}
