/*
 * Shows one tag's posts in a staggered grid with a collapsing toolbar, pull-to-refresh, share and
 * sort menus, and paging. The static start methods pack the tag name, up-button flag, TagType
 * ordinal and origin into an Intent. onCreate reads them back, sets up the presenter taken from a
 * retained fragment, then builds the views and asks the presenter for tag details and the first
 * page of posts. The presenter answers through the on…Fetched and on…Failed callbacks, which
 * update the adapter, the toolbar and the refresh spinner. Two fields are shared across these
 * callbacks: tagType picks the menu and whether the load-more footer is used, and loadingPosts
 * keeps next-page requests from overlapping.
 */
package com.fenbelio.mobile.tags;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.analytics.GridViewAnalytics;
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration;
import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.common.mvp.PresentableActivity;
import com.fenbelio.mobile.common.ui.tags.TagGridMediatorImpl;
import com.fenbelio.mobile.common.ui.tags.TagGridPresenter;
import com.fenbelio.mobile.engine.analytics.Location;
import com.fenbelio.mobile.engine.analytics.TagAnalytics;
import com.fenbelio.mobile.gallery.PostGridItem;
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter;
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity;
import com.fenbelio.mobile.search.PostViewModel;
import com.fenbelio.mobile.search.SearchSortType;
import com.fenbelio.mobile.search.SortPopup;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.FeatureUtils;
import com.fenbelio.mobile.util.ListUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.TagUtils;
import com.fenbelio.mobile.util.ViewUtils;
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost;
import com.fenbelio.mobile.common.ui.view.gridadapter.LoadMoreListener;
import com.fenbelio.mobile.common.ui.view.gridadapter.PostClickListener;
import com.fenbelio.mobile.common.ui.view.toolbar.TagGridCollapsingToolbar;

import java.util.List;

public class TagGridActivity extends PresentableActivity
        implements SwipeRefreshLayout.OnRefreshListener, SortPopup.SortItemClickListener,
        BaseGridPresenter.PostGridHost, TagGridCollapsingToolbar.ClickListener, LoadMoreListener, PostClickListener {

    public static final String EXTRA_STRING_TAG_NAME = "com.fenbelio.mobile.tags.EXTRA_STRING_TAG_NAME";
    /**
     * Despite its name, this extra carries a TagType ordinal, not a flag; onCreate turns it back
     * with values()[ordinal], so reordering the enum changes what existing intents mean.
     */
    public static final String EXTRA_INT_ISPROMOTED = "com.fenbelio.mobile.tags.EXTRA_INT_ISPROMOTED";
    public static final String EXTRA_BOOL_SHOW_UP_BTN = "com.fenbelio.mobile.tags.EXTRA_BOOL_SHOW_UP_BTN";
    public static final float TAG_BG_ASPECT_RATIO = 2.25f;

    private TagGridCollapsingToolbar tagToolbar;
    private TagGridPresenter presenter;
    private RecyclerView postsGridRv;
    private TagGridAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private boolean loadingPosts; //used to ensure only one loadmore happens at a time
    private MainBottomBarHost bottomBarHost;
    /**
     * Starts from the intent extra and is replaced by PROMOTED or STANDARD once tag details
     * arrive; it drives onCreateOptionsMenu and the enableLoadMore decision in onPostsFetched.
     */
    private TagType tagType;

    public static boolean start(Context ctx, String tagName, TagType tagType) {
        // Defaults the origin to "topicsDropdown" and always asks for the up button.
        return start(ctx, tagName, true, tagType, "topicsDropdown");
    }

    public static boolean start(Context ctx, String tagName, TagType tagType, String origin) {
        return start(ctx, tagName, true, tagType, origin);
    }

    /**
     * Refuses a null or empty tag name by logging an IllegalStateException to crash reporting
     * instead of throwing, and returns false so callers know nothing was started.
     */
    private static boolean start(Context ctx, String tagName, boolean showUp, TagType tagType, String origin) {
        boolean success;
        if (TextUtils.isEmpty(tagName)) {
            IllegalStateException e = new IllegalStateException("Tag name is null when starting a " +
                    "TagGridActivity!");
            ImgurApplication.component().crashlytics().logException(e);
            success = false;
        } else {
            Intent intent = new Intent(ctx, TagGridActivity.class);
            intent.putExtra(EXTRA_STRING_TAG_NAME, tagName);
            intent.putExtra(EXTRA_BOOL_SHOW_UP_BTN, showUp);
            intent.putExtra(EXTRA_INT_ISPROMOTED, tagType.ordinal());
            intent.putExtra("origin", origin);
            ctx.startActivity(intent);
            // The same fade is applied again in finish(), so entering and leaving the screen look
            // alike.
            AnimationUtils.setFadeActivityTransition(ctx);
            success = true;
        }

        return success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tag_grid_activity);

        Intent startingIntent = getIntent();
        // A missing extra falls back to UNKNOWN; an ordinal outside the enum's range would throw
        // ArrayIndexOutOfBoundsException on the next line.
        int ordinal = startingIntent.getIntExtra(EXTRA_INT_ISPROMOTED, TagType.UNKNOWN.ordinal());
        tagType = TagType.values()[ordinal];
        boolean showUp = startingIntent.getBooleanExtra(EXTRA_BOOL_SHOW_UP_BTN, true);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
        }

        String tagName = startingIntent.getStringExtra(EXTRA_STRING_TAG_NAME);

        String origin = startingIntent.getStringExtra("origin");
        // presenter is only assigned in providePresenter, so that must have run by this point;
        // passing savedInstanceState != null tells the presenter whether this is a recreated
        // activity.
        presenter.setup(tagName, this, savedInstanceState != null, TagAnalytics.TagOrigin.fromName(origin));

        // Must come after presenter.setup, because setupViews reads posts from the presenter and
        // triggers the first fetches.
        setupViews(tagName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupViews(String tagName) {
        Resources resources = getResources();
        // The column count comes from resources, so it can differ between configurations such as
        // orientation.
        int columnCount = resources.getInteger(R.integer.gallery_grid_num_columns);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        tagToolbar = (TagGridCollapsingToolbar) findViewById(R.id.tag_toolbar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        postsGridRv = (RecyclerView) findViewById(R.id.posts_grid_rv);

        tagToolbar.init(appBarLayout, this, BaseGridPresenter.GridType.TAG);
        refreshLayout.setOnRefreshListener(this);

        // The adapter is seeded with whatever presenter.loadPostsFromDb returns, so the grid has
        // content before any fetch completes; this activity serves as both the click and the
        // load-more listener.
        adapter = new TagGridAdapter(tagName, presenter.loadPostsFromDb(), this, this);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnCount,
                StaggeredGridLayoutManager.VERTICAL);
        postsGridRv.setAdapter(adapter);
        postsGridRv.addItemDecoration(new GridSpacingItemDecoration(resources.getDimensionPixelOffset(R
                .dimen.gallery_grid_item_spacing)));
        postsGridRv.setLayoutManager(layoutManager);
        bottomBarHost = new MainBottomBarHost(this);
        // Details and the first page are requested on every setupViews call; their results come
        // back in onDetailsFetched and onPostsFetched.
        presenter.fetchTagDetails();
        presenter.fetchPosts(false);
    }

    @Override
    public BasePresenter providePresenter(Bundle savedInstanceState) {
        // The presenter lives in a retained fragment rather than in this activity, so it outlives
        // configuration changes.
        presenter = TagGridPresenterFragment.get(this).getPresenter();
        return presenter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean retVal;
        // No menu is shown while the type is UNKNOWN; onDetailsFetched later sets a real type and
        // calls invalidateOptionsMenu, which re-runs this method.
        if (tagType == TagType.UNKNOWN) {
            retVal = false;
        } else {
            // PROMOTED inflates tag_grid_promoted, while UNKNOWN and STANDARD share tag_grid.
            getMenuInflater().inflate(tagType.getMenuId(), menu);
            ViewUtils.tintToolbarMenuIcons(menu);
            retVal = super.onCreateOptionsMenu(menu);
        }

        return retVal;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        switch (item.getItemId()) {
            case R.id.menu_share: {
                // Shares the presenter's link as plain text through the system chooser.
                String url = presenter.getShareLink();
                final Intent sendIntent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(sendIntent, getResources().getText(R
                        .string.share_to)));
                break;
            }

            case R.id.menu_sort: {
                View anchor = findViewById(R.id.sort_menu_anchor);
                // The popup is anchored to the sort_menu_anchor view, and the chosen sort comes
                // back in onSortItemClick.
                com.fenbelio.mobile.search.SortPopup.showTagPopup(anchor, presenter.getSort(), this);
                break;
            }

            default:
                // Any other item, such as home/up, is left to the superclass.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * TAG GRID VIEW INTERFACE IMPLEMENTATION
     */
    @Override
    public void onDetailsFetched(PostGridItem tagItem) {
        //update tag type (to know what to alter in the UI)
        tagType = tagItem.isPromoted() ? TagType.PROMOTED : TagType.STANDARD;
        tagToolbar.updateToolbar(tagItem);
        // Rebuilds the menu so that it matches the newly known tag type.
        invalidateOptionsMenu();

        if (tagType == TagType.PROMOTED) {
            //just remove the empty post message for promoted tags
            adapter.setEmptyPosts(false);
            // Promoted tags also lose the load-more footer, matching onPostsFetched, where
            // enableLoadMore is false for PROMOTED.
            adapter.setLoadMoreFooterEnabled(false);
        }
    }

    @Override
    public void onDetailsFetchFailed() {
        //not needed
    }

    @Override
    public void onPostsFetchStarted() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onPostsFetched(List<PostViewModel> postViewModels, boolean isRefresh) {
        // Clearing the flag allows the next onLoadMoreSpinnerShown to request another page.
        loadingPosts = false;
        refreshLayout.setRefreshing(false);

        boolean emptyPostSet = ListUtils.isEmpty(postViewModels);
        // Only UNKNOWN and STANDARD tags page further; PROMOTED never enables the footer.
        boolean enableLoadMore = tagType == TagType.UNKNOWN || tagType == TagType.STANDARD;

        // A refresh replaces the grid's content, while a non-refresh result is the next page and
        // is appended.
        if (isRefresh) {
            if (emptyPostSet) {
                // For example, an empty refresh of a STANDARD tag calls setEmptyPosts(true), which
                // shows the empty-posts row plus a load-more footer; for PROMOTED,
                // setEmptyPosts(false) only removes a placeholder that is already shown.
                adapter.setEmptyPosts(enableLoadMore);
            } else {
                adapter.setPostViewModels(postViewModels);
                adapter.setLoadMoreFooterEnabled(enableLoadMore);
            }
        } else { //loading next page of posts
            if (emptyPostSet) {
                // An empty next page means the end of the posts, so the footer goes away; related
                // tags may then be fetched, and they arrive in onRelatedItemsFetched or
                // onRelatedFetchFailed.
                adapter.setLoadMoreFooterEnabled(false);
                if (FeatureUtils.relatedTagsSupported()) {
                    //fetches related tags
                    presenter.fetchRelatedContent();
                }
            } else {
                adapter.addPostViewModels(postViewModels);
            }
        }
    }

    @Override
    public void onPostsFetchFailed(String error) {
        loadingPosts = false;
        refreshLayout.setRefreshing(false);
        // Uses an indefinite snackbar whose retry action calls refreshPosts, so the error stays
        // visible until the user acts.
        showErrorSnackbar(error);
    }

    private void showErrorSnackbar(String errorMessage) {
        // The snackbar is attached to the grid view.
        Snackbar errorBar = Snackbar
                .make(postsGridRv, errorMessage, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.refreshPosts();
                    }
                });

        SnackbarUtils.setSnackbarColors(errorBar, R.color.shieldsUpRedAlert2, R.color.dataWhite, R.color.dataWhite);
        errorBar.show();
    }

    @Override
    public void onRelatedItemsFetched(List<PostGridItem> relatedTags) {
        loadingPosts = false;
        refreshLayout.setRefreshing(false);
        // The adapter drops a trailing load-more footer and appends a related-tags block only if
        // the list is non-empty.
        adapter.addRelatedContent(presenter.getName(), relatedTags);
    }

    @Override
    public void onRelatedFetchFailed() {
        loadingPosts = false;
        refreshLayout.setRefreshing(false);
        // A null list still removes the footer, but adds no related block.
        adapter.addRelatedContent(presenter.getName(), null);
    }

    @Override
    public void onScrollToPost(String postId) {
        int position = adapter.indexOf(postId);
        // The bounds check skips scrolling when the id is not found or the index is past the end
        // of the list.
        if (position >= 0 && position < adapter.getItemCount()) {
            postsGridRv.getLayoutManager().scrollToPosition(position);
        }
    }

    @Override
    public void onFollowSuccess(String tagName, boolean isSubscribed) {
        // Only the success callbacks call enableFollowTagView; failures just show their message.
        tagToolbar.enableFollowTagView();
        // On success, the snackbar shows just the tag name.
        showFollowTagSnackbar(tagName);
    }

    @Override
    public void onFollowFailure(String errorMessage) {
        showFollowTagSnackbar(errorMessage);
    }

    @Override
    public void onUnfollowSuccess(String tagName) {
        tagToolbar.enableFollowTagView();
        showFollowTagSnackbar(tagName);
    }

    @Override
    public void onUnfollowFailure(String errorMessage) {
        showFollowTagSnackbar(errorMessage);
    }

    private void showFollowTagSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(postsGridRv, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    @Override
    public void onPostClick(PostViewModel post) {
        String tagName = presenter.getName();

        // track analytics
        GridViewAnalytics.trackTagGalleryGridNav(post.getId(), TagUtils.removeHashIfPresent(tagName));

        // The extras give the detail screen its starting post, sort, page number and promoted
        // flag, plus a mediator built from Location.TAG, the tag name, the display name and the
        // sort.
        Intent startDetailActivityIntent =
                new Intent(this, GridAndFeedNavActivity.class)
                        .putExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", post.getId())
                        .putExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT", presenter.getSort())
                        .putExtra("com.fenbelio.mobile.EXTRA_TREAT_UP_AS_BACK", true)
                        .putExtra("com.fenbelio.mobile.EXTRA_PAGE", presenter.getPageNum())
                        .putExtra("com.fenbelio.mobile.DETAIL_SOURCE", "search")
                        .putExtra("com.fenbelio.mobile.IS_PROMOTED_STREAM", tagType == TagType.PROMOTED)
                        .putExtra("com.fenbelio.mobile.KEY_DETAIL_MEDIATOR", TagGridMediatorImpl.create(Location.TAG, tagName,
                                presenter.getDisplayName(), presenter.getSort()));

        //Opens the new detail
        startActivityForResult(startDetailActivityIntent, 1);
    }

    @Override
    public void onFollowButtonClicked(boolean isNewFollowedState) {
        // Passes null as the second argument to the presenter.
        presenter.onFollowButtonToggled(isNewFollowedState, null);
    }

    @Override
    public void onSortItemClick(SearchSortType sort) {
        //update sort type, reload posts
        if (sort != presenter.getSort()) {
            // Picking the sort that is already active does nothing, which avoids a needless
            // reload.
            presenter.updateSort(sort);
            presenter.refreshPosts();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads all data, whereas retry and sort changes only call refreshPosts.
        presenter.refreshAllData();
    }

    @Override
    public void onLoadMoreSpinnerShown() {
        // Repeated spinner callbacks while a page is in flight are ignored; the flag is reset by
        // the posts callbacks and by both related-content callbacks.
        if (!loadingPosts) {
            loadingPosts = true;
            presenter.fetchNextPageOfPosts();
        }
    }

    @Override
    public void finish() {
        super.finish();
        AnimationUtils.setFadeActivityTransition(this);
    }

    /**
     * Maps each tag type to the options menu it inflates.
     */
    public enum TagType {
        UNKNOWN(R.menu.tag_grid),
        STANDARD(R.menu.tag_grid),
        PROMOTED(R.menu.tag_grid_promoted);

        private int menuId;

        TagType(int menuId) {
            this.menuId = menuId;
        }

        public int getMenuId() {
            return menuId;
        }
    }
}
