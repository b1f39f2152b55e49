/*
 * Shows a staggered grid of posts for a tag or a favorite folder, with pull-to-refresh, paging,
 * sorting, sharing and tag following. The static start and getIntent helpers pack a name, grid and
 * post type ordinals, an origin string and an optional bundle into the intent. onCreate unpacks
 * them, sets up the presenter, and setupViews seeds the adapter with cached posts before starting
 * a fetch. The presenter answers through the PostGridHost callbacks, which switch between grid and
 * empty state and feed pages into the adapter, with loadingPosts holding back repeat page
 * requests. When opened for a tag result, finish hands the follow state back, and intent and start
 * calls go through static logging wrappers that return early or a default on a null intent.
 */
package com.fenbelio.mobile.common.ui.tags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.ShareAnalytics;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.favoritefolder.FavoriteFolderPreviewActivity;
import com.fenbelio.mobile.favoritefolder.gridedit.FolderGridPresenter;
import com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery.MultiSelectFavoriteGalleryActivity;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.common.ui.imageloader.GridViewRecyclerViewPreloader;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.mvp.PresentableActivity;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.search.SortPopup;
import com.fenbelio.mobile.common.ui.tags.follow.FollowViewModel;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.ContextUtils;
import com.fenbelio.mobile.util.CrashlyticsUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.common.ui.share.ShareUtils;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost;
import com.fenbelio.mobile.common.ui.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.common.ui.view.gridadapter.PostClickListener;
import com.fenbelio.mobile.common.ui.view.toolbar.TagGridCollapsingToolbar;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.Serializable;
import java.util.List;

/**
 * Acts as the presenter's host and as the listener for post clicks, refresh, load-more, the sort
 * popup and the toolbar, so every callback the grid needs lands in this one activity.
 */
public class PostGridActivity extends PresentableActivity
        implements BaseGridPresenter.PostGridHost, PostClickListener, SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener, SortPopup.SortItemClickListener, TagGridCollapsingToolbar.ClickListener {

    public static final String EXTRA_STRING_NAME = "com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME";
    public static final String EXTRA_BOOL_SHOW_UP_BTN = "com.fenbelio.mobile.postgrid.EXTRA_BOOL_SHOW_UP_BTN";
    public static final String EXTRA_INT_ISPROMOTED = "com.fenbelio.mobile.postgrid.EXTRA_INT_ISPROMOTED";
    public static final String EXTRA_INT_GRID_TYPE = "com.fenbelio.mobile.postgrid.EXTRA_INT_GRID_TYPE";
    public static final String EXTRA_BUNDLE_EXTRAS = "com.fenbelio.mobile.postgrid.EXTRA_BUNDLE_EXTRAS";
    public static final String EXTRA_STRING_ORIGIN = "com.fenbelio.mobile.postgrid.EXTRA_STRING_ORIGIN";

    /**
     * Set only by startTagGridForResult. Together with a TAG grid type, it makes finish return a
     * result intent.
     */
    public static final String EXTRA_BOOL_NEEDS_ACTIVITY_RESULT = "com.fenbelio.mobile.postgrid.EXTRA_BOOL_NEEDS_ACTIVITY_RESULT";
    /**
     * Follow state the caller had when it opened the grid. finish copies it unchanged into the
     * result so the caller can compare it with EXTRA_BOOL_FOLLOW.
     */
    public static final String EXTRA_BOOL_WAS_FOLLOWING = "com.fenbelio.mobile.postgrid.EXTRA_BOOL_WAS_FOLLOWING";
    public static final String EXTRA_BOOL_FOLLOW = "com.fenbelio.mobile.postgrid.EXTRA_BOOL_FOLLOW";

    public static final float TAG_BG_ASPECT_RATIO = 2.25f;

    /**
     * Request code used by startTagGridForResult, so the caller can tell this result apart from
     * its other requests.
     */
    public static final int TAG_GRID_FOLLOW_STATUS_REQUEST_CODE_INT = 516;

    /**
     * Optional bundle from EXTRA_BUNDLE_EXTRAS, read in onCreate and passed to the presenter
     * factory in providePresenter. It may be null.
     */
    private Bundle gridExtras;
    /**
     * Assigned only in providePresenter and used from onCreate onward, so it must be set by the
     * time super.onCreate returns.
     */
    private BaseGridPresenter presenter;
    private PostGridAdapter adapter;
    private RecyclerView postsGridRv;
    private TagGridCollapsingToolbar tagToolbar;
    private SwipeRefreshLayout refreshLayout;
    private BetterViewAnimator viewAnimator;
    private View emptyStateView;
    private MainBottomBarHost bottomBarHost;
    /**
     * Null until onDetailsFetched delivers the tag or folder details. showEmptyState, finish and
     * onFollowButtonClicked do nothing for it while it is null.
     */
    private PostGridItem postGridItem;

    /**
     * Starts from the intent ordinal, often UNKNOWN. onDetailsFetched replaces it with PROMOTED or
     * STANDARD, and that change makes the options menu appear.
     */
    private BaseGridPresenter.PostType postType;
    private BaseGridPresenter.GridType gridType;
    /**
     * True from the moment onLoadMoreSpinnerShown asks for the next page until a posts or
     * related-content callback reports back, so a spinner shown again meanwhile starts no second
     * request.
     */
    private boolean loadingPosts;

    /**
     * Fills the inflated empty-state layout. ctaText is read only when a listener is given, so
     * callers pass 0 with a null listener to hide the button.
     */
    private void initEmptyState(View emptyState, @StringRes int message, @StringRes int ctaText, @Nullable View.OnClickListener ctaListener) {
        TextView messageView = (TextView) emptyState.findViewById(R.id.empty_state_message);
        messageView.setText(message);

        TextView ctaView = (TextView) emptyState.findViewById(R.id.empty_state_cta);
        if (ctaListener != null) {
            ctaView.setText(ctaText);
            ctaView.setOnClickListener(ctaListener);
            ctaView.setVisibility(View.VISIBLE);
        } else {
            ctaView.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the launcher asked for a result through startTagGridForResult and the grid
     * shows a tag. A folder grid never returns follow data, even with the flag set.
     */
    private boolean isResultRequiredForTag() {
        return getIntent() != null
                && safedk_Intent_getBooleanExtra_e6068b21c912ff007af22297aa28d38e(getIntent(),
                        EXTRA_BOOL_NEEDS_ACTIVITY_RESULT, false)
                && gridType == BaseGridPresenter.GridType.TAG;
    }

    /**
     * Expects the presenter to be set up already, because the adapter is seeded from
     * presenter.loadPostsFromDb() and the first fetch is started here.
     */
    private void setupViews(@Nullable String title) {
        Resources res = getResources();
        // The same column count drives the layout manager and the preloader, so both agree on how
        // many items sit in a row.
        int columnCount = res.getInteger(R.integer.gallery_grid_num_columns);

        AppBarLayout appBar = findViewById(R.id.appbar_layout);
        tagToolbar = findViewById(R.id.tag_toolbar);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        postsGridRv = findViewById(R.id.postsGridRv);
        viewAnimator = findViewById(R.id.postGridViewAnimator);

        tagToolbar.init(appBar, this, gridType);

        refreshLayout.setOnRefreshListener(this);
        // Cached posts are shown at once. fetchPosts(false) below then brings the network results
        // through onPostsFetched.
        adapter = new PostGridAdapter(title, presenter.loadPostsFromDb(), this, this, this);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnCount,
                StaggeredGridLayoutManager.VERTICAL);
        postsGridRv.setAdapter(adapter);
        postsGridRv.addItemDecoration(
                new GridSpacingItemDecoration(res.getDimensionPixelOffset(R.dimen.gallery_grid_item_spacing)));
        postsGridRv.setLayoutManager(layoutManager);

        bottomBarHost = new MainBottomBarHost(this, findViewById(R.id.tag_bottom_bar));

        presenter.fetchPosts(false);

        // Start preloading images
        GridViewRecyclerViewPreloader.applyGridViewRecyclerViewPreloader(postsGridRv, adapter,
                adapter, 10, columnCount);
    }

    /**
     * Runs only after details have arrived, because folder ownership and the call to action need
     * postGridItem. Before then the grid stays in whatever view it already shows.
     */
    private void showEmptyState() {
        if (postGridItem == null) {
            return;
        }

        // Setup empty stubs
        View emptyState = ViewStubUtils.INSTANCE.getOrInflate(viewAnimator, R.id.empty_list,
                R.id.empty_state_container);

        if (gridType == BaseGridPresenter.GridType.FOLDER) {
            // The viewer owns the folder only when logged in and the folder's account id matches
            // the logged-in account id. Only then do they get an Add posts button.
            final boolean isOwner = ImgurApplication.component().imgurAuth().isLoggedIn()
                    && ImgurApplication.component().imgurAuth().getAccountId() == postGridItem.getAccountId();
            if (isOwner) {
                // Opens the multi-select favorites picker. Its result returns with
                // REQUEST_CODE_BULK_ADD, which onActivityResult uses to refetch.
                initEmptyState(emptyState, R.string.add_posts_from_your_favorites, R.string.add_posts,
                        v -> MultiSelectFavoriteGalleryActivity.startForResult(PostGridActivity.this,
                                postGridItem.getDisplayName(), postGridItem.getName(), true, FolderGridPresenter.REQUEST_CODE_BULK_ADD));
            } else {
                initEmptyState(emptyState, R.string.favorite_folder_empty, 0, null);
            }
        } else if (gridType == BaseGridPresenter.GridType.TAG) {
            initEmptyState(emptyState, R.string.tag_is_empty_text, 0, null);
        }
        viewAnimator.setDisplayedChildId(R.id.empty_state_container);
    }

    private void showErrorSnackbar(String message) {
        // The retry action calls refreshPosts, which starts the fetch sequence again from the top.
        SnackbarUtils.showRetrySnackbar(postsGridRv, message, v -> presenter.refreshPosts());
    }

    /**
     * Result codes other than OK and CANCELED show no snackbar.
     */
    private void showFolderUpdatedSnackbar(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            SnackbarUtils.showDefaultSnackbar(postsGridRv, R.string.folder_update_success, Snackbar.LENGTH_SHORT);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            SnackbarUtils.showDefaultSnackbar(postsGridRv, R.string.folder_update_cancelled, Snackbar.LENGTH_SHORT);
        }
    }

    private void showFollowTagSnackbar(String message) {
        SnackbarUtils.showDefaultSnackbar(postsGridRv, message, Snackbar.LENGTH_SHORT);
    }

    private void showPostGrid() {
        viewAnimator.setDisplayedChildId(R.id.postsGridRv);
    }

    /**
     * Returns null for a null or empty name after logging the exception. The start helpers pass
     * that null on to the start wrappers, which return without launching anything.
     */
    private static Intent createIntent(Context ctx,
                                       @NonNull String name,
                                       boolean showUpBtn,
                                       @Nullable Bundle extras,
                                       BaseGridPresenter.GridType gridType,
                                       BaseGridPresenter.PostType postType,
                                       String origin) {
        if (TextUtils.isEmpty(name)) {
            IllegalStateException exception = new IllegalStateException("Name is null when starting a PostGridActivity!");
            ImgurApplication.component().crashlytics().logException(exception);
            return null;
        }
        Intent intent = new Intent(ctx, PostGridActivity.class);

        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK on Android.
        if (!(ctx instanceof Activity)) {
            safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, EXTRA_STRING_NAME, name);
        safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(intent, EXTRA_BOOL_SHOW_UP_BTN, showUpBtn);
        // Enums travel as ordinals, and onCreate turns them back with values()[index]. Both ends
        // must use the same constant order.
        safedk_Intent_putExtra_b31e690a1e346846dff74fe73f780049(intent, EXTRA_INT_ISPROMOTED, postType.ordinal());
        safedk_Intent_putExtra_b31e690a1e346846dff74fe73f780049(intent, EXTRA_INT_GRID_TYPE, gridType.ordinal());
        // The origin travels as its logged value; onCreate hands it to the presenter through
        // TagOrigin.fromName.
        safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(intent, EXTRA_STRING_ORIGIN, origin);
        if (extras != null) {
            safedk_Intent_putExtra_ed7a6e28fc095d8fed7a098bf1269073(intent, EXTRA_BUNDLE_EXTRAS, extras);
        }
        return intent;
    }

    /**
     * The origin is a Location here. Its string value is what reaches the intent.
     */
    public static Intent getIntent(Context ctx,
                                   @NonNull String name,
                                   boolean showUpBtn,
                                   @Nullable Bundle extras,
                                   BaseGridPresenter.GridType gridType,
                                   BaseGridPresenter.PostType postType,
                                   Location origin) {
        // Both overloads differ only in the origin type. Each passes its string value, which
        // createIntent puts in the intent.
        return createIntent(ctx, name, showUpBtn, extras, gridType, postType, origin.getValue());
    }

    /**
     * Same as the Location overload, but the origin is a TagOrigin.
     */
    public static Intent getIntent(Context ctx,
                                   String name,
                                   boolean showUpBtn,
                                   @Nullable Bundle extras,
                                   BaseGridPresenter.GridType gridType,
                                   BaseGridPresenter.PostType postType,
                                   TagAnalytics.TagOrigin origin) {
        return createIntent(ctx, name, showUpBtn, extras, gridType, postType, origin.getValue());
    }

    /**
     * Opens the grid with the up button shown and Location.NONE as the origin.
     */
    public static boolean start(Context ctx,
                                @NonNull String name,
                                BaseGridPresenter.GridType gridType,
                                BaseGridPresenter.PostType postType) {
        return startInternal(ctx, name, true, null, gridType, postType, Location.NONE.getValue());
    }

    public static boolean start(Context ctx,
                                @NonNull String name,
                                BaseGridPresenter.GridType gridType,
                                BaseGridPresenter.PostType postType,
                                Location origin) {
        return startInternal(ctx, name, true, null, gridType, postType, origin.getValue());
    }

    public static boolean start(Context ctx,
                                @NonNull String name,
                                BaseGridPresenter.GridType gridType,
                                BaseGridPresenter.PostType postType,
                                TagAnalytics.TagOrigin origin) {
        return startInternal(ctx, name, true, null, gridType, postType, origin.getValue());
    }

    public static boolean start(Context ctx,
                                @NonNull String name,
                                @Nullable Bundle extras,
                                BaseGridPresenter.GridType gridType,
                                BaseGridPresenter.PostType postType,
                                Location origin) {
        return startInternal(ctx, name, true, extras, gridType, postType, origin.getValue());
    }

    /**
     * The grid type is fixed to TAG, so isResultRequiredForTag holds in the started activity and
     * finish sends the follow state back.
     */
    public static boolean startTagGridForResult(Context ctx,
                                                @NonNull String name,
                                                boolean isFollowingViewModel,
                                                BaseGridPresenter.PostType postType,
                                                Location origin) {

        Intent intent = getIntent(ctx, name, true, null, BaseGridPresenter.GridType.TAG, postType, origin);
        return startTagGridForResult(ctx, intent, isFollowingViewModel);
    }

    public static boolean startTagGridForResult(Context ctx,
                                                @NonNull String name,
                                                boolean isFollowingViewModel,
                                                BaseGridPresenter.PostType postType,
                                                TagAnalytics.TagOrigin origin) {
        Intent intent = getIntent(ctx, name, true, null, BaseGridPresenter.GridType.TAG, postType, origin);
        return startTagGridForResult(ctx, intent, isFollowingViewModel);
    }

    /**
     * Adds the result flags to an intent built by getIntent. Launching for a result needs an
     * Activity, so any other context is reported and the method returns false.
     */
    private static boolean startTagGridForResult(Context ctx, Intent intent, boolean isFollowingViewModel) {
        safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(intent, EXTRA_BOOL_NEEDS_ACTIVITY_RESULT, true);
        safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(intent, EXTRA_BOOL_WAS_FOLLOWING, isFollowingViewModel);

        Activity activity = ContextUtils.getActivityFromContext(ctx);
        if (activity == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    new NullPointerException("PostGridActivity: startForResult(): Requires an activity context"));
            return false;
        }

        // Uses the fixed code TAG_GRID_FOLLOW_STATUS_REQUEST_CODE_INT. overridePendingTransition
        // must come right after the start call to apply the fade to this transition.
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent,
                TAG_GRID_FOLLOW_STATUS_REQUEST_CODE_INT);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        return true;
    }

    /**
     * Unlike the tag variant, the caller picks the request code and passes the origin as a raw
     * string. No follow-result flags are added.
     */
    public static boolean startProfileForResult(Context ctx,
                                                @NonNull String name,
                                                @Nullable Bundle extras,
                                                BaseGridPresenter.GridType gridType,
                                                BaseGridPresenter.PostType postType,
                                                String origin,
                                                int requestCode) {
        Intent intent = createIntent(ctx, name, true, extras, gridType, postType, origin);

        Activity activity = ContextUtils.getActivityFromContext(ctx);
        if (activity == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    new NullPointerException("PostGridActivity: startForResult(): Requires an activity context"));
            return false;
        }

        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, intent, requestCode);
        AnimationUtils.setFadeActivityTransition(ctx);
        return true;
    }

    /**
     * Starts without a result and then applies the fade transition through AnimationUtils.
     */
    private static boolean startInternal(Context ctx,
                                         @NonNull String name,
                                         boolean showUpBtn,
                                         @Nullable Bundle extras,
                                         BaseGridPresenter.GridType gridType,
                                         BaseGridPresenter.PostType postType,
                                         String origin) {
        // If createIntent returned null, the wrapper returns without starting anything.
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(ctx,
                createIntent(ctx, name, showUpBtn, extras, gridType, postType, origin));
        AnimationUtils.setFadeActivityTransition(ctx);
        return true;
    }

    /**
     * Shows the pull-to-refresh spinner for both user refreshes and programmatic fetches.
     */
    @Override public void onPostsFetchStarted() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * When everPresent is true, the adapter's posts are replaced; when it is false, posts are
     * appended. For example, everPresent true with an empty list on a STANDARD grid shows the
     * empty state, enables the footer and calls setEmptyPosts(true), while a PROMOTED grid gets
     * false for both.
     */
    @Override public void onPostsFetched(List<PostViewModel> posts, boolean everPresent) {
        loadingPosts = false;
        refreshLayout.setRefreshing(false);
        boolean isEmpty = ListUtils.isEmpty(posts);
        // An empty append batch does not switch to the empty state. The grid stays visible and
        // only stops paging.
        if (isEmpty && everPresent) {
            showEmptyState();
        } else {
            showPostGrid();
        }

        if (everPresent) {
            adapter.setLoadMoreFooterEnabled(postType != BaseGridPresenter.PostType.PROMOTED);
            if (isEmpty) {
                adapter.setEmptyPosts(postType != BaseGridPresenter.PostType.PROMOTED);
            } else {
                adapter.setPostViewModels(posts);
            }
        } else {
            if (isEmpty) {
                // No more posts were appended, so the footer is turned off. If the feature is on,
                // related content is requested and arrives in onRelatedItemsFetched or
                // onRelatedFetchFailed.
                adapter.setLoadMoreFooterEnabled(false);
                if (FeatureUtils.relatedTagsSupported()) {
                    presenter.fetchRelatedContent();
                }
            } else {
                adapter.addPostViewModels(posts);
            }
        }
    }

    /**
     * The range check drops ids the adapter does not hold, which give a negative index, and any
     * index past the current item count.
     */
    @Override public void onScrollToPost(String postId) {
        int position = adapter.indexOf(postId);
        if (position >= 0 && position < adapter.getItemCount()) {
            postsGridRv.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * Clears the same flags as a success, so paging can try again after the user retries from the
     * snackbar.
     */
    @Override public void onPostsFetchFailed(String message) {
        loadingPosts = false;
        refreshLayout.setRefreshing(false);
        showErrorSnackbar(message);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads everything the presenter holds, not just the posts, unlike the
        // snackbar retry, which calls refreshPosts.
        presenter.refreshAllData();
    }

    /**
     * The presenter comes from PostGridPresenterFragment for this activity, keyed by grid type,
     * post type and extras, so those fields must be filled before this is called.
     */
    @Override
    public BasePresenter providePresenter(Bundle ignored) {
        presenter = PostGridPresenterFragment.get(this)
                .getPresenter(gridType, postType, gridExtras);
        return presenter;
    }

    /**
     * The result must be set before super.finish() to reach the caller. EXTRA_BOOL_FOLLOW is
     * isWaitingForFollowResult XOR isFollowed, for example not waiting and followed gives true,
     * while waiting and followed gives false.
     */
    @Override
    public void finish() {
        if (postGridItem != null && isResultRequiredForTag()) {
            FollowViewModel model = postGridItem.getFollowViewModel();
            Intent result = new Intent();
            safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(result, EXTRA_BOOL_WAS_FOLLOWING,
                    safedk_Intent_getBooleanExtra_e6068b21c912ff007af22297aa28d38e(getIntent(),
                            EXTRA_BOOL_WAS_FOLLOWING, false));
            safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(result, EXTRA_BOOL_FOLLOW,
                    model.isWaitingForFollowResult != model.isFollowed);
            safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(result, EXTRA_STRING_NAME, postGridItem.getName());

            setResult(Activity.RESULT_OK, result);
        }
        super.finish();
        AnimationUtils.setFadeActivityTransition(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The else branch sends other request codes to the superclass, including the code 1 used by
     * onPostClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a bulk remove, an OK result empties the adapter first so removed posts do not
        // linger. The posts are refetched whatever the result code.
        if (requestCode == FolderGridPresenter.REQUEST_CODE_BULK_REMOVE) {
            if (resultCode == RESULT_OK) {
                adapter.forceEmptyPosts();
            }
            showFolderUpdatedSnackbar(resultCode);
            presenter.fetchPosts(true);
        } else if (requestCode == FolderGridPresenter.REQUEST_CODE_BULK_ADD) {
            // Returned from adding favorites to the folder
            if (resultCode == RESULT_OK) {
                presenter.fetchPosts(true);
            }
            showFolderUpdatedSnackbar(resultCode);
        } else if (requestCode == FavoriteFolderPreviewActivity.EDIT_FOLDER_REQ_CODE) {
            // EDIT_FOLDER_DELETE_RESULT closes this grid as well. A cancel changes nothing, and any
            // other code refetches the details.
            if (resultCode == FavoriteFolderPreviewActivity.EDIT_FOLDER_DELETE_RESULT) {
                finish();
            } else if (resultCode != Activity.RESULT_CANCELED) {
                presenter.fetchDetails();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The intent fields are read before super.onCreate because providePresenter needs
        // gridType, postType and gridExtras, and presenter is used right after the super call. On
        // a null intent the int wrapper gives 0, the first constant, rather than the stated
        // default.
        Intent extras = getIntent();
        int promoted = safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(extras, EXTRA_INT_ISPROMOTED,
                BaseGridPresenter.PostType.UNKNOWN.ordinal());
        postType = BaseGridPresenter.PostType.values()[promoted];

        int gtIndex = safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(extras, EXTRA_INT_GRID_TYPE,
                BaseGridPresenter.GridType.TAG.ordinal());
        gridType = BaseGridPresenter.GridType.values()[gtIndex];
        gridExtras = safedk_Intent_getBundleExtra_aa13548829c4c12a05bfa44e63fc1e6e(extras, EXTRA_BUNDLE_EXTRAS);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.post_grid_activity);

        // A folder grid without folder support closes right away, before any views or the
        // presenter are set up. finish() returns no result here because the grid type is not TAG.
        if (gridType == BaseGridPresenter.GridType.FOLDER && !FeatureUtils.isFavoriteFolderSupported()) {
            finish();
            return;
        }

        boolean showUpBtn = safedk_Intent_getBooleanExtra_e6068b21c912ff007af22297aa28d38e(extras,
                EXTRA_BOOL_SHOW_UP_BTN, true);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showUpBtn);
        }

        String name = safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(extras, EXTRA_STRING_NAME);
        // A missing name becomes an empty string, so setup and the adapter title never receive
        // null.
        if (name == null) {
            name = "";
        }

        boolean needsActivityResult = safedk_Intent_getBooleanExtra_e6068b21c912ff007af22297aa28d38e(extras,
                EXTRA_BOOL_NEEDS_ACTIVITY_RESULT, false);
        // Gives the caller RESULT_OK with no data even if finish never has details to send. When
        // details exist, finish replaces this with a result that carries the follow data.
        if (needsActivityResult) {
            setResult(Activity.RESULT_OK);
        }

        // A restored instance already has a title, so the presenter is told not to set it again.
        boolean alreadyHasTitle = savedInstanceState != null;
        presenter.setup(name, this, alreadyHasTitle, TagAnalytics.TagOrigin.fromName(
                safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(extras, EXTRA_STRING_ORIGIN)));

        setupViews(name);

        // Called after setupViews so that postsGridRv is already bound when it is passed in.
        removeWindowDrawableAfterDelay(postsGridRv);
    }

    /**
     * With postType still UNKNOWN, no menu is shown. onDetailsFetched sets a known type and calls
     * invalidateOptionsMenu, which runs this method again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (postType == BaseGridPresenter.PostType.UNKNOWN) {
            return false;
        }

        getMenuInflater().inflate(presenter.getMenuRes(), menu);
        // Tint toolbar menu icons
        ViewUtils.tintToolbarMenuIcons(menu);

        presenter.onMenuInflated(menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Details settle the post type, so the toolbar and menu are refreshed. A promoted grid also
     * turns off the empty message and the paging footer, matching what onPostsFetched does for
     * PROMOTED.
     */
    @Override public void onDetailsFetched(PostGridItem details) {
        postGridItem = details;
        postType = postGridItem.isPromoted()
                ? BaseGridPresenter.PostType.PROMOTED
                : BaseGridPresenter.PostType.STANDARD;
        tagToolbar.updateToolbar(details);
        invalidateOptionsMenu();
        if (postType == BaseGridPresenter.PostType.PROMOTED) {
            adapter.setEmptyPosts(false);
            adapter.setLoadMoreFooterEnabled(false);
        }
    }

    @Override public void onDetailsFetchFailed() {
    }

    /**
     * Related content is only requested after an empty append in onPostsFetched, so this also ends
     * the loading state that page request left set.
     */
    @Override public void onRelatedItemsFetched(List<PostGridItem> relatedTags) {
        loadingPosts = false;
        refreshLayout.setRefreshing(false);
        adapter.addRelatedContent(presenter.getName(), relatedTags);
    }

    @Override public void onRelatedFetchFailed() {
        loadingPosts = false;
        refreshLayout.setRefreshing(false);
        // Passing null still gives the adapter a call to addRelatedContent after a failed fetch.
        adapter.addRelatedContent(presenter.getName(), null);
    }

    /**
     * The detail screen is opened with the current sort, page number and mediator, so it can
     * continue the same stream. The promoted flag reflects postType at the time of the click.
     */
    @Override public void onPostClick(final PostViewModel postVM) {

        // The post detail is a destination of the main activity, which reads these extras.
        Intent detailIntent = new Intent(this, GridAndFeedNavActivity.class);
        detailIntent = safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(detailIntent,
                "com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", postVM.getId());
        detailIntent = safedk_Intent_putExtra_ae84de6496a656442b0f2b4cc3877f31(detailIntent,
                "com.fenbelio.mobile.EXTRA_GALLERY_SORT", presenter.getSort());
        detailIntent = safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(detailIntent,
                "com.fenbelio.mobile.EXTRA_TREAT_UP_AS_BACK", true);
        detailIntent = safedk_Intent_putExtra_b31e690a1e346846dff74fe73f780049(detailIntent,
                "com.fenbelio.mobile.EXTRA_PAGE", presenter.getPageNum());
        detailIntent = safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(detailIntent,
                "com.fenbelio.mobile.IS_PROMOTED_STREAM", postType == BaseGridPresenter.PostType.PROMOTED);
        detailIntent = safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(detailIntent,
                "com.fenbelio.mobile.KEY_DETAIL_MEDIATOR", presenter.getMediator());

        // Request code 1 is not handled here, so the result goes to the superclass in
        // onActivityResult.
        safedk_i_startActivityForResult_965d65a40b6dc44b347599f93002ae05(this, detailIntent, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sort and share return true through the last return. Other items go first to the
        // presenter and then to the superclass, and only an item neither handles returns false.
        if (id == R.id.menu_tag_grid_sort_button) {
            SortPopup.showTagPopup(findViewById(R.id.sort_menu_anchor), presenter.getSort(), this);
        } else if (id == R.id.menu_tag_grid_share_button) {
            ShareUtils.shareLink(this, presenter.getShareLink(), null, ShareAnalytics.ShareSourceType.UNKNOWN,
                    gridType == BaseGridPresenter.GridType.FOLDER
                    ? ShareAnalytics.ShareContentType.FOLDER : ShareAnalytics.ShareContentType.TAG, null);
        } else if (presenter.onMenuItemClicked(this, item) || super.onOptionsItemSelected(item)) {
            return true;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onLoadMoreSpinnerShown() {
        // Asks for the next page only when no page request is pending and the adapter has items.
        // With an empty adapter, the footer is switched off instead.
        if (!loadingPosts && !adapter.isEmpty()) {
            loadingPosts = true;
            presenter.fetchNextPageOfPosts();
        } else if (adapter.isEmpty()) {
            // Posted to the RecyclerView's queue, so the adapter change runs after this callback
            // returns rather than inside it.
            postsGridRv.post(() -> adapter.setLoadMoreFooterEnabled(false));
        }
    }

    @Override
    public void onSortItemClick(SearchSortType sort) {
        // Choosing the sort that is already active does nothing. Any other choice stores it and
        // reloads the posts from the start.
        if (sort != presenter.getSort()) {
            presenter.updateSort(sort);
            presenter.refreshPosts();
        }
    }

    @Override
    public void onFollowButtonClicked(boolean shouldFollowTag) {
        // Marks a request as pending before asking the presenter. finish reads
        // isWaitingForFollowResult, and the success or failure callbacks below clear it.
        if (postGridItem != null) {
            FollowViewModel followVM = postGridItem.getFollowViewModel();
            followVM.wasWaitingForFollowResult = false;
            followVM.isWaitingForFollowResult = true;

            presenter.onFollowButtonToggled(shouldFollowTag, postGridItem);
        }
    }

    /**
     * Relies on postGridItem being set, which onFollowButtonClicked checked before it sent the
     * request. The outcome is stored as isFollowed, and wasWaitingForFollowResult records that a
     * request has finished.
     */
    @Override
    public void onFollowSuccess(String tagName, boolean shouldFollow) {
        tagToolbar.enableFollowTagView();
        FollowViewModel followVM = postGridItem.getFollowViewModel();
        followVM.isWaitingForFollowResult = false;
        followVM.wasWaitingForFollowResult = true;
        followVM.isFollowed = shouldFollow;
    }

    /**
     * Same as onFollowSuccess, except isFollowed always becomes false.
     */
    @Override
    public void onUnfollowSuccess(String tagName) {
        tagToolbar.enableFollowTagView();
        FollowViewModel followVM = postGridItem.getFollowViewModel();
        followVM.isWaitingForFollowResult = false;
        followVM.wasWaitingForFollowResult = true;
        followVM.isFollowed = false;
    }

    /**
     * Leaves isFollowed as it was and clears both waiting flags, then shows the error message.
     */
    @Override
    public void onFollowFailure(String errorMessage) {
        tagToolbar.enableFollowTagView();
        FollowViewModel followVM = postGridItem.getFollowViewModel();
        followVM.isWaitingForFollowResult = false;
        followVM.wasWaitingForFollowResult = false;

        showFollowTagSnackbar(errorMessage);
    }

    /**
     * Handles a failed unfollow exactly like a failed follow.
     */
    @Override
    public void onUnfollowFailure(String errorMessage) {
        tagToolbar.enableFollowTagView();
        FollowViewModel followVM = postGridItem.getFollowViewModel();
        followVM.isWaitingForFollowResult = false;
        followVM.wasWaitingForFollowResult = false;

        showFollowTagSnackbar(errorMessage);
    }

    /**
     * Each wrapper below first logs a fixed line through Logger.d and then makes the platform
     * call. This one returns without starting anything when the intent is null.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity,
            Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * On a null intent, this and the other intent-returning wrappers return the object from
     * DexBridge.generateEmptyObject instead of changing anything.
     */
    public static Intent safedk_Intent_addFlags_0e74ef143ff6b4db2d2ac3ec8bd8b4df(Intent intent, int flags) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->addFlags(I)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.addFlags(flags);
    }

    /**
     * On a null intent this returns false, not defaultValue. For example, the show-up-button
     * lookup in onCreate would then be false even though its default is true.
     */
    public static boolean safedk_Intent_getBooleanExtra_e6068b21c912ff007af22297aa28d38e(Intent intent, String name,
            boolean defaultValue) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getBooleanExtra(Ljava/lang/String;Z)Z");
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra(name, defaultValue);
    }

    public static Bundle safedk_Intent_getBundleExtra_aa13548829c4c12a05bfa44e63fc1e6e(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getBundleExtra(Ljava/lang/String;)Landroid/os/Bundle;");
        if (intent == null) {
            return (Bundle) DexBridge.generateEmptyObject("Landroid/os/Bundle;");
        }
        return intent.getBundleExtra(name);
    }

    /**
     * On a null intent this returns 0 whatever the default, which onCreate turns into the first
     * PostType and GridType constants.
     */
    public static int safedk_Intent_getIntExtra_97da7053a853e359d46ad61039c31a36(Intent intent, String name,
            int defaultValue) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getIntExtra(Ljava/lang/String;I)I");
        if (intent == null) {
            return 0;
        }
        return intent.getIntExtra(name, defaultValue);
    }

    /**
     * A missing extra on a real intent still gives null, which onCreate turns into an empty name.
     */
    public static String safedk_Intent_getStringExtra_e28799f1590802680b96e7acc3c42412(Intent intent, String name) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getStringExtra(Ljava/lang/String;)Ljava/lang/String;");
        if (intent == null) {
            return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
        }
        return intent.getStringExtra(name);
    }

    public static Intent safedk_Intent_putExtra_123208af15330635a9d4be1224cecaa0(Intent intent, String name,
            String value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/lang/String;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    public static Intent safedk_Intent_putExtra_5dc3696722178527a4a5d1e3c4427352(Intent intent, String name,
            Parcelable value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Landroid/os/Parcelable;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    public static Intent safedk_Intent_putExtra_953d7b916bcb76133b3109abc28b3fc0(Intent intent, String name,
            boolean value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Z)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    public static Intent safedk_Intent_putExtra_ae84de6496a656442b0f2b4cc3877f31(Intent intent, String name,
            Serializable value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Ljava/io/Serializable;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    public static Intent safedk_Intent_putExtra_b31e690a1e346846dff74fe73f780049(Intent intent, String name,
            int value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;I)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    public static Intent safedk_Intent_putExtra_ed7a6e28fc095d8fed7a098bf1269073(Intent intent, String name,
            Bundle value) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->putExtra(Ljava/lang/String;Landroid/os/Bundle;)Landroid/content/Intent;");
        if (intent == null) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        return intent.putExtra(name, value);
    }

    /**
     * Takes a FragmentActivity and starts the detail screen for a result. It returns without
     * starting anything when the intent is null.
     */
    public static void safedk_i_startActivityForResult_965d65a40b6dc44b347599f93002ae05(FragmentActivity activity, Intent intent,
            int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/i;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
