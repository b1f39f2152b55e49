/*
 * Shows a staggered grid of posts for either a tag or a favorites folder, chosen by the grid type
 * in the arguments, and is the host that a BaseGridPresenter calls back into. onCreate reads the
 * grid and post types; onViewCreated sets the toolbar, sets up the presenter, builds the grid and
 * fetches the first page. The fetch callbacks then switch between the grid and an empty state and
 * feed the adapter. postType, gridType, postGridItem and loadingPosts are shared across these
 * callbacks, and results from folder editing and bulk add or remove all come back through one
 * result launcher.
 */
package com.fenbelio.mobile.destinations.tag

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnClickListener
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.ListPreloader
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.favoritefolder.Folder
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.imageloader.GridViewRecyclerViewPreloader
import com.fenbelio.mobile.common.ui.share.ShareUtils
import com.fenbelio.mobile.common.ui.tags.PostGridAdapter
import com.fenbelio.mobile.common.ui.tags.PostGridPresenterFragment
import com.fenbelio.mobile.common.ui.view.MainBottomBarHost
import com.fenbelio.mobile.common.ui.view.gridadapter.LoadMoreListener
import com.fenbelio.mobile.common.ui.view.gridadapter.PostClickListener
import com.fenbelio.mobile.common.ui.view.toolbar.TagGridCollapsingToolbar
import com.fenbelio.mobile.databinding.PostGridEmptyStateBinding
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.engine.analytics.ShareAnalytics
import com.fenbelio.mobile.engine.analytics.TagAnalytics
import com.fenbelio.mobile.favoritefolder.FavoriteFolderPreviewActivity
import com.fenbelio.mobile.favoritefolder.gridedit.FolderGridPresenter
import com.fenbelio.mobile.favoritefolder.gridedit.multiselectgallery.MultiSelectFavoriteGalleryActivity
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter.GridType
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter.PostType
import com.fenbelio.mobile.gallery.grid.GridSpacingItemDecoration
import com.fenbelio.mobile.search.PostViewModel
import com.fenbelio.mobile.search.SearchSortType
import com.fenbelio.mobile.search.SortPopup
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.FeatureUtils
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.ListUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.fenbelio.mobile.util.ViewStubUtils
import com.fenbelio.mobile.util.ViewUtils

class TagLegacyDestinationFragment : BaseTagDestinationFragment(), BaseGridPresenter.PostGridHost,
    PostClickListener, SwipeRefreshLayout.OnRefreshListener,
    LoadMoreListener, SortPopup.SortItemClickListener, TagGridCollapsingToolbar.ClickListener,
    FolderGridPresenter.EditFolderListener {

    /**
     * Created in onViewCreated only while null and added as an observer of the activity's
     * lifecycle. onDestroyView removes it and nulls it, so each new view gets its own host.
     */
    private var bottomBarHost: MainBottomBarHost? = null

    /**
     * Indicates type of Post [PostType] being shown
     */
    private var postType: PostType? = null

    /**
     * The type of grid being shown
     */
    private var gridType: GridType? = null

    /**
     * The [PostGridItem] data model.
     */
    private var postGridItem: PostGridItem? = null

    /**
     * The extras on the grid
     */
    private var gridExtras: Bundle? = null

    /**
     * The [BaseGridPresenter] that is used for fetching data
     */
    private val presenter: BaseGridPresenter by lazy {
        // Built on first access from gridType, postType and gridExtras as they are at that moment,
        // and never rebuilt. extractGridTypes and the gridExtras assignment in processArguments
        // must therefore run before the first read.
        with(PostGridPresenterFragment.get(requireContext())) {
            getPresenter(
                gridType,
                postType,
                gridExtras
            )
        }
    }

    /**
     * The adapter used by the grid
     */
    private val adapter by lazy {
        // First read in setupViews, after processArguments has set up the presenter. It starts
        // from whatever presenter.loadPostsFromDb returns, and the fragment is passed for both
        // listener parameters.
        PostGridAdapter(
            presenter.name,
            presenter.loadPostsFromDb(),
            this,
            this,
            requireContext()
        )
    }

    /**
     * Indicates if the posts are in refreshing state
     */
    private var loadingPosts = false

    /**
     * Storage for data handed back to the previous back stack entry
     */
    private val backStackSavedData: BackStackSavedData =
        getKoin().get<BackStackSavedData>(BackStackSavedData::class, null, null)

    /**
     * Handles results of launched activities, keyed by the request code they put in their result
     */
    private val activityResultHandler: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            // A result with no intent gives null here, and one without the extra gives -1. Neither
            // matches a branch, so such results are ignored.
            when (result.data?.getIntExtra("EXTRA_REQUEST_CODE", -1)) {
                // REQUEST_CODE_BULK_REMOVE is the code onRemoveItemsSelected launches with. On
                // RESULT_OK the adapter is emptied before the forced refetch. The snackbar and the
                // refetch run for every result code.
                FolderGridPresenter.REQUEST_CODE_BULK_REMOVE -> {
                    if (resultCode == Activity.RESULT_OK) {
                        adapter.forceEmptyPosts()
                    }
                    showFolderUpdatedSnackbar(resultCode)
                    presenter.fetchPosts(true)
                }
                // REQUEST_CODE_BULK_ADD comes from onAddItemsSelected and from the folder owner's
                // empty-state button. Posts are refetched only on RESULT_OK, but the snackbar shows
                // for any result.
                FolderGridPresenter.REQUEST_CODE_BULK_ADD -> {
                    if (resultCode == Activity.RESULT_OK) {
                        presenter.fetchPosts(true)
                    }
                    showFolderUpdatedSnackbar(resultCode)
                }
                FavoriteFolderPreviewActivity.EDIT_FOLDER_REQ_CODE -> {
                    // EDIT_FOLDER_DELETE_RESULT leaves this screen: the activity's back press is
                    // used when the nav controller call returns false. A cancel does nothing, and
                    // any other code refetches the details.
                    if (resultCode == FavoriteFolderPreviewActivity.EDIT_FOLDER_DELETE_RESULT) {
                        if (!findNavController().navigateUp()) {
                            activity?.onBackPressed()
                        }
                    } else if (resultCode != Activity.RESULT_CANCELED) {
                        presenter.fetchDetails()
                    }
                }
            }
        }

    /**
     * All empty states go through here. It binds the empty-state layout, fills in the message and
     * CTA, and switches the view animator to that layout's root; showPostGrid switches it back.
     */
    private fun initEmptyState(@StringRes message: Int, cta: String, clickListener: OnClickListener?) {
        val emptyStateBinding = ViewStubUtils.getOrInflateAndBind(
            binding.root,
            binding.emptyList,
            PostGridEmptyStateBinding::bind
        )
        showEmptyState(emptyStateBinding, message, cta, clickListener)
        binding.postGridViewAnimator.displayedChildId = emptyStateBinding.root.id
    }

    /**
     * Does nothing until onDetailsFetched has set postGridItem, and does nothing for grid types
     * other than FOLDER and TAG. In those cases an empty first page leaves the animator on
     * whatever child it already shows.
     */
    private fun showEmptyState() {
        postGridItem?.let {
            if (gridType == BaseGridPresenter.GridType.FOLDER) {
                // Only the folder's owner gets an add-posts CTA: the user must be logged in and
                // their account id must equal the item's accountId.
                if (ImgurApplication.component().imgurAuth().isLoggedIn &&
                    ImgurApplication.component().imgurAuth().accountId == it.accountId.toLong()
                ) {
                    initEmptyState(
                        2132082723,
                        2132082722
                    ) {
                        // The result comes back through activityResultHandler under
                        // REQUEST_CODE_BULK_ADD, which refetches on RESULT_OK. Unlike
                        // onAddItemsSelected, no refresh_folders flag is set here.
                        activityResultHandler.launch(
                            MultiSelectFavoriteGalleryActivity.getIntent(
                                requireContext(),
                                postGridItem!!.displayName,
                                postGridItem!!.name, true, FolderGridPresenter.REQUEST_CODE_BULK_ADD
                            ),
                            ActivityOptionsCompat.makeCustomAnimation(requireContext(), 2130772006, 2130772039)
                        )
                    }
                } else {
                    // A CTA of 0 becomes an empty string, and the listener is null, so a non-owner
                    // sees only the message.
                    initEmptyState(2132083208, 0, null)
                }
            } else if (gridType == BaseGridPresenter.GridType.TAG) {
                // When logged out, the listener is null and the CTA stays hidden, whatever its
                // text.
                val clickListener = if (ImgurApplication.component().imgurAuth().isLoggedIn) {
                    OnClickListener {
                        (getKoin().get<NavSystem>(NavSystem::class, null, null))
                            .navigateTo(NavDestination.POST_PREVIEW).executeNavRequest()
                        CreationAnalytics.logUploadBeganEvent(
                            CreationAnalytics.UploadBeganSource.EMPTY_TAG
                        )
                    }
                } else {
                    null
                }
                // The CTA text is a formatted string that takes the tag's name as its argument.
                initEmptyState(
                    2132084489,
                    getString(2132084488, it.getName()),
                    clickListener
                )
            }
        }
    }

    /**
     * Maps a CTA resource of 0 to an empty string instead of calling getString with it.
     */
    private fun initEmptyState(@StringRes message: Int, @StringRes cta: Int, clickListener: OnClickListener?) {
        initEmptyState(
            message,
            if (cta != 0) {
                getString(cta)
            } else {
                ""
            },
            clickListener
        )
    }

    private fun showEmptyState(
        emptyStateBinding: PostGridEmptyStateBinding,
        @StringRes message: Int,
        cta: String,
        clickListener: OnClickListener?
    ) {
        emptyStateBinding.emptyStateMessage.setText(message)
        val emptyStateCta: TextView = emptyStateBinding.emptyStateCta
        // The CTA is shown only when there is both a listener and non-empty text; otherwise it is
        // GONE. For example, a folder non-owner passes "" and null, so the CTA is hidden.
        if (clickListener != null && cta.length > 0) {
            emptyStateCta.text = cta
            emptyStateCta.setOnClickListener(clickListener)
            emptyStateCta.visibility = View.VISIBLE
        } else {
            emptyStateCta.visibility = View.GONE
        }
    }

    private fun extractGridTypes() {
        // The stored ints are enum ordinals used as array indexes. When a key is absent, the
        // defaults are UNKNOWN and TAG. An int outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        postType = PostType.values()[requireArguments().getInt(
            "com.fenbelio.mobile.postgrid.EXTRA_INT_ISPROMOTED",
            PostType.UNKNOWN.ordinal
        )]
        gridType = GridType.values()[requireArguments().getInt(
            "com.fenbelio.mobile.postgrid.EXTRA_INT_GRID_TYPE",
            GridType.TAG.ordinal
        )]
    }

    /**
     * Processes the passed in arguments coming from the host activity
     */
    private fun processArguments(isRestoringState: Boolean) {
        // Must run after setSupportActionBar in onViewCreated, because it reads supportActionBar
        // to show or hide the up button.
        val args = requireArguments()
        val name = args.getString("com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME", "")
        gridExtras = args.getBundle("com.fenbelio.mobile.postgrid.EXTRA_BUNDLE_EXTRAS")
        val showUpBtn = args.getBoolean("com.fenbelio.mobile.postgrid.EXTRA_BOOL_SHOW_UP_BTN", true)
        // The origin is null when the key is missing or holds a value of another type.
        val origin = args.getSerializable("EXTRA_SOURCE_KEY") as? TagAnalytics.TagOrigin

        (requireActivity() as androidx.appcompat.app.AppCompatActivity)
            .supportActionBar
            ?.setDisplayHomeAsUpEnabled(showUpBtn)
        // Folder presenters take one extra argument, which is this fragment again.
        if (presenter is FolderGridPresenter) {
            (presenter as FolderGridPresenter).setup(
                name,
                this,
                isRestoringState,
                origin,
                this
            )
        } else {
            presenter.setup(
                name,
                this,
                isRestoringState,
                origin
            )
        }
    }

    /**
     * Sets up the views in the fragment
     */
    @Suppress("UNCHECKED_CAST")
    private fun setupViews() {
        // The column count comes from an integer resource. It sets both the grid's span count and
        // the preloader's row width.
        val columns = resources.getInteger(2131492893)

        val layoutManager = StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
        binding.tagToolbar.init(binding.appbarLayout, this, gridType)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.postsGridRv.let {
            it.adapter = adapter
            it.addItemDecoration(
                GridSpacingItemDecoration(resources.getDimensionPixelOffset(2131165512))
            )
            it.layoutManager = layoutManager
            // The adapter itself supplies both the preload models and the sizes, which is why the
            // unchecked casts are suppressed. The value 10 is passed as the preload count.
            GridViewRecyclerViewPreloader.applyGridViewRecyclerViewPreloader(
                this, it, adapter as ListPreloader.PreloadModelProvider<String?>,
                adapter as ListPreloader.PreloadSizeProvider<String?>, 10, columns
            )
        }
    }

    private fun showFolderUpdatedSnackbar(result: Int) {
        // Shows one message for RESULT_OK and another for RESULT_CANCELED. Any other code shows
        // nothing.
        when (result) {
            Activity.RESULT_OK -> SnackbarUtils.showDefaultSnackbar(
                binding.postsGridRv,
                2132083238,
                Snackbar.LENGTH_SHORT
            )
            Activity.RESULT_CANCELED -> SnackbarUtils.showDefaultSnackbar(
                binding.postsGridRv,
                2132083236,
                Snackbar.LENGTH_SHORT
            )
            else -> {
            }
        }
    }

    private fun showPostGrid() {
        binding.postGridViewAnimator.setDisplayedChildId(2131428897)
    }

    override fun onAddItemsSelected(folderName: String, folderId: String) {
        // Flags the previous back stack entry with refresh_folders before leaving for the bulk-add
        // screen.
        backStackSavedData.setPreviousEntrySavedData("refresh_folders", true)
        activityResultHandler.launch(
            MultiSelectFavoriteGalleryActivity.getIntent(
                requireContext(),
                folderName, folderId, true, FolderGridPresenter.REQUEST_CODE_BULK_ADD
            ),
            ActivityOptionsCompat.makeCustomAnimation(requireContext(), 2130772006, 2130772039)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that gridType and postType are set before anything can
        // read the lazy presenter.
        extractGridTypes()
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // With no post-type argument, postType is UNKNOWN and no menu is inflated. Once
        // onDetailsFetched sets PROMOTED or STANDARD and invalidates the menu, this runs again and
        // inflates it.
        if (postType == PostType.UNKNOWN) return
        inflater.inflate(presenter.menuRes, menu)
        ViewUtils.tintToolbarMenuIcons(menu)
        presenter.onMenuInflated(menu)
    }

    override fun onDestroyView() {
        // Scroll listeners are cleared while the binding is still in use, before super tears the
        // view down.
        binding.postsGridRv.clearOnScrollListeners()
        super.onDestroyView()
        // Removes the observer added in onViewCreated from the activity's lifecycle, which
        // outlives this view.
        bottomBarHost?.let { activity?.lifecycle?.removeObserver(it) }
        bottomBarHost = null
        presenter.onPresentableDestroyed(activity)
    }

    override fun onDetailsFetchFailed() {
    }

    override fun onDetailsFetched(gridItem: PostGridItem) {
        postGridItem = gridItem
        // Replaces any UNKNOWN type from the arguments with the type the server reports for this
        // item.
        postType = if (gridItem.isPromoted) {
            PostType.PROMOTED
        } else {
            PostType.STANDARD
        }
        binding.tagToolbar.updateToolbar(gridItem)
        activity?.invalidateOptionsMenu()
        // A promoted item turns off the adapter's empty-posts state and its load-more footer,
        // matching what onPostsFetched does for promoted items.
        if (postType == PostType.PROMOTED) {
            adapter.setEmptyPosts(false)
            adapter.setLoadMoreFooterEnabled(false)
        }
    }

    override fun onEditFolderSelected(folder: Folder) {
        backStackSavedData.setPreviousEntrySavedData("refresh_folders", true)
        activityResultHandler.launch(
            FavoriteFolderPreviewActivity.getIntent(activity, folder),
            ActivityOptionsCompat.makeCustomAnimation(requireContext(), 2130772004, 2130772007)
        )
    }

    override fun onFollowButtonClicked(status: Boolean) {
        // Runs only when both postGridItem and its followViewModel are set. It marks a request as
        // pending, then asks the presenter to toggle. The follow and unfollow result callbacks
        // clear the pending flag.
        postGridItem?.followViewModel?.run {
            wasWaitingForFollowResult = false
            isWaitingForFollowResult = true
            presenter.onFollowButtonToggled(status, postGridItem)
        }

        // This flag is set whenever the argument asks for it, even when the block above was
        // skipped.
        if (arguments?.getBoolean("com.fenbelio.mobile.postgrid.EXTRA_BOOL_NEEDS_ACTIVITY_RESULT", false) == true) {
            backStackSavedData.setPreviousEntrySavedData("FOLLOW_STATE_UPDATED_KEY", true)
        }
    }

    override fun onFollowFailure(errorMessage: String) {
        binding.tagToolbar.enableFollowTagView()
        // Requires postGridItem to be non-null, which holds after onFollowButtonClicked has
        // toggled with it. A failure clears both flags, and the follow state is left unchanged.
        postGridItem!!.followViewModel.run {
            isWaitingForFollowResult = false
            wasWaitingForFollowResult = false
        }

        SnackbarUtils.showDefaultSnackbar(binding.postsGridRv, errorMessage, Snackbar.LENGTH_SHORT)
    }

    override fun onFollowSuccess(userMsg: String, status: Boolean) {
        binding.tagToolbar.enableFollowTagView()
        postGridItem!!.followViewModel.run {
            isWaitingForFollowResult = false
            // wasWaitingForFollowResult is set to true only on success, recording that the last
            // request completed.
            wasWaitingForFollowResult = true
            isFollowed = status
        }
    }

    override fun onLoadMoreSpinnerShown() {
        // loadingPosts blocks a second page request while one is in flight. It is cleared by the
        // posts and related-content callbacks. With an empty adapter, the footer is turned off in
        // a posted runnable instead of inside this callback.
        if (!loadingPosts && !adapter.isEmpty) {
            loadingPosts = true
            presenter.fetchNextPageOfPosts()
        } else if (adapter.isEmpty) {
            // be defensive: the adapter has no items, so disable the load more footer
            binding.postsGridRv.post { adapter.setLoadMoreFooterEnabled(false) }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sort and share are handled here. Every other item goes to the presenter, and then to
        // super if the presenter returns false.
        when (item.itemId) {
            R.id.menu_tag_grid_sort_button -> {
                SortPopup.showTagPopup(binding.tagToolbar.sortMenuAnchor, presenter.sort, this)
                return true
            }
            R.id.menu_tag_grid_share_button -> {
                // Throws if the presenter has no share link. The content type is FOLDER for folder
                // grids and TAG for everything else.
                ShareUtils.shareLink(
                    requireContext(),
                    presenter.shareLink!!,
                    presenter.displayName,
                    ShareAnalytics.ShareSourceType.UNKNOWN,
                    if (gridType == GridType.FOLDER) ShareAnalytics.ShareContentType.FOLDER else ShareAnalytics.ShareContentType.TAG,
                    null
                )
                return true
            }
        }
        return presenter.onMenuItemClicked(requireActivity(), item) || super.onOptionsItemSelected(item)
    }

    override fun onPostClick(post: PostViewModel) {
        val folderMediator = presenter.mediator
        // Without a mediator, the post opens from its link as a standalone detail and the failure
        // is logged. With one, the detail opens for result with request code 1 and the grid name
        // in the args.
        if (folderMediator == null) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                "FavoriteFolderMediator is not created. Folder data is missed: " + post.id
            )

            GalleryDetailUtils.openNewPostDetailFromUrl(
                requireContext(),
                post.link,
                null,
                locationName,
                true,
                false,
                R.anim.on_top_value_equals_zero,
                R.anim.on_bottom_value_equals_zero
            )
            return
        }

        val args = Bundle().apply {
            putString("com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME", presenter.name)
        }
        GalleryDetailUtils.openNewPostDetailForResult(
            requireContext(),
            post.id,
            folderMediator,
            args,
            1,
            R.anim.on_top_value_equals_zero,
            R.anim.on_bottom_value_equals_zero
        )
    }

    override fun onPostsFetchFailed(errorMsg: String) {
        loadingPosts = false
        binding.swipeRefreshLayout.isRefreshing = false
        // The retry runs refreshPosts, not fetchNextPageOfPosts, so it reloads from the first
        // page.
        SnackbarUtils.showRetrySnackbar(binding.postsGridRv, errorMsg) { presenter.refreshPosts() }
    }

    override fun onPostsFetchStarted() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun onPostsFetched(postViewModels: List<PostViewModel>, zerothPage: Boolean) {
        loadingPosts = false
        binding.swipeRefreshLayout.isRefreshing = false
        val noItems = ListUtils.isEmpty(postViewModels)
        // Only an empty first page shows the empty state. An empty later page keeps the grid
        // visible and just ends paging.
        if (noItems && zerothPage) {
            showEmptyState()
        } else {
            showPostGrid()
        }
        if (zerothPage) {
            // A first page resets the footer: on for standard items, off for promoted ones. For
            // example, an empty first page of a standard tag shows the empty state, enables the
            // footer and marks the adapter's posts as empty.
            adapter.setLoadMoreFooterEnabled(postType != PostType.PROMOTED)
            if (noItems) {
                adapter.setEmptyPosts(postType != PostType.PROMOTED)
            } else {
                adapter.setPostViewModels(postViewModels)
            }
        } else {
            // An empty later page ends paging by turning off the footer. When related tags are
            // supported, it then asks for related content, which arrives in onRelatedItemsFetched
            // or onRelatedFetchFailed.
            if (noItems) {
                adapter.setLoadMoreFooterEnabled(false)
                if (FeatureUtils.relatedTagsSupported()) {
                    presenter.fetchRelatedContent()
                }
            } else {
                adapter.addPostViewModels(postViewModels)
            }
        }
    }

    override fun onRefresh() {
        presenter.refreshAllData()
    }

    override fun onRelatedFetchFailed() {
        loadingPosts = false
        binding.swipeRefreshLayout.isRefreshing = false
        // Failure passes null items, so the adapter gets the grid name with no related entries.
        adapter.addRelatedContent(presenter.name, null)
    }

    override fun onRelatedItemsFetched(tagItems: List<PostGridItem>) {
        loadingPosts = false
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.addRelatedContent(presenter.name, tagItems)
    }

    override fun onRemoveItemsSelected(folderName: String, folderId: String) {
        backStackSavedData.setPreviousEntrySavedData("refresh_folders", true)
        // Same flow as onAddItemsSelected, but with false and REQUEST_CODE_BULK_REMOVE. On
        // RESULT_OK, the result handler empties the adapter before refetching.
        activityResultHandler.launch(
            MultiSelectFavoriteGalleryActivity.getIntent(
                requireContext(),
                folderName, folderId, false, FolderGridPresenter.REQUEST_CODE_BULK_REMOVE
            ),
            ActivityOptionsCompat.makeCustomAnimation(requireContext(), 2130772006, 2130772039)
        )
    }

    override fun onScrollToPost(postId: String) {
        // Posts not found in the adapter give a position outside 0 until itemCount, and are
        // ignored.
        val position = adapter.indexOf(postId)
        if (position >= 0 && position < adapter.itemCount) {
            val layoutManager: RecyclerView.LayoutManager? = binding.postsGridRv.layoutManager
            layoutManager!!.scrollToPosition(position)
        }
    }

    override fun onSortItemClick(selectedSort: SearchSortType) {
        // Choosing the current sort does nothing. A new sort is stored first and then refreshPosts
        // runs, so the reload uses it.
        if (selectedSort != presenter.sort) {
            presenter.run {
                updateSort(selectedSort)
                refreshPosts()
            }
        }
    }

    override fun onUnfollowFailure(errorMessage: String) {
        binding.tagToolbar.enableFollowTagView()
        // As with a follow failure, both flags are cleared and isFollowed is left as it was.
        postGridItem!!.followViewModel.run {
            isWaitingForFollowResult = false
            wasWaitingForFollowResult = false
        }

        SnackbarUtils.showDefaultSnackbar(binding.postsGridRv, errorMessage, Snackbar.LENGTH_SHORT)
    }

    override fun onUnfollowSuccess(userMsg: String) {
        binding.tagToolbar.enableFollowTagView()
        postGridItem!!.followViewModel.run {
            isWaitingForFollowResult = false
            wasWaitingForFollowResult = true
            isFollowed = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.run {
            // The null check keeps a host from being created twice for the same view.
            if (bottomBarHost == null) {
                bottomBarHost = MainBottomBarHost(this, binding.tagBottomBar.root).also {
                    lifecycle.addObserver(it)
                }
            }
        }

        (requireActivity() as androidx.appcompat.app.AppCompatActivity).setSupportActionBar(binding.tagToolbar.toolbar)
        // A non-null saved state tells the presenter it is restoring. setupViews must come after
        // this call, because the adapter is built from the presenter on first use.
        processArguments((savedInstanceState != null))
        setupViews()
        // The first fetch passes false, while the result handler's refetches pass true.
        presenter.fetchPosts(false)
        (activity as? ImgurBaseActivity)
            ?.removeWindowDrawableAfterDelay(binding.postsGridRv)
    }
}
