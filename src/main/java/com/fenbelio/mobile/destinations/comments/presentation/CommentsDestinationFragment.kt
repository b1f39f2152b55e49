/*
 * Hosts a post's comment thread as a navigation destination. It reads post and comment identifiers
 * from its arguments, sets up the comments view and a view model scoped to the back stack, then
 * renders the view model's loading, success and error states into that view and the new-comment
 * button. Sorting, composing and replying go through the toolbar popup menu and navigation, and
 * each sort change refetches comments with the chosen option. Downloads of comment media pass
 * through a write-permission check whose launcher re-enters the same download step once granted.
 * The companion object writes the argument bundle under the same keys that onViewCreated reads
 * back, so both sides must change together.
 */
package com.fenbelio.mobile.destinations.comments.presentation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.isWritePermissionGranted
import com.fenbelio.mobile.common.kotlin.topMargin
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.navigation.navigateTo
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.intentfilter.ImgurUrlRouter
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsets
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BaseNavDestinationFragment
import com.fenbelio.mobile.databinding.FragmentCommentsBinding
import com.fenbelio.mobile.destinations.comments.presentation.viewmodel.CommentsDestinationViewModel
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.gallery.comments.CommentActionListener
import com.fenbelio.mobile.gallery.comments.CommentAnalytics
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.gallery.inside.DownloadViewHost
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments.ComposeCommentFragmentArgs
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommentUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.DownloadUtils
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.ImgurUrlUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.fenbelio.mobile.util.Truss
import com.fenbelio.mobile.util.UrlRouter
import org.koin.core.component.KoinComponent

/**
 * Also acts as the comments view's listener for deletions and fetch errors, and as the download
 * host through which that view hands media back for saving.
 */
class CommentsDestinationFragment : BaseNavDestinationFragment(),
    CommentActionListener.CommentDeletedListener,
    DownloadViewHost,
    CommentActionListener.CommentsFetchingErrorListener {

    override val locationName = "Comment"
    private var _binding: FragmentCommentsBinding? = null
    /**
     * Non-null accessor that is valid only between getDestinationView and onDestroyView; once
     * onDestroyView clears the backing field, any access throws.
     */
    private val binding get() = _binding!!

    /**
     * Obtained through BackStackScopeViewModel, so its lifetime follows the back-stack scope
     * rather than this fragment's view.
     */
    private val commentsViewModel: CommentsDestinationViewModel by BackStackScopeViewModel(CommentsDestinationViewModel::class)
    /**
     * Current sort, starting at BEST. setupSortMenu reads it for highlighting, the comments view
     * receives it at setup, and every fetchComments call uses it.
     */
    private var commentSort = CommentSortOption.BEST

    private var postId: String? = null
    private var postItem: GalleryItem? = null
    /**
     * Assigned in onViewCreated from "comment_id"; the non-null assertion there throws if the
     * argument is missing.
     */
    private lateinit var commentId: String
    private var postUri: String? = null
    /**
     * Pending download state, written by downloadCommentItemWithCheck and read by downloadItem. It
     * is kept in fields so the permission callback can resume the same download without arguments.
     */
    private var commentUriToSave: Uri? = null
    private var saveVideoItem = false
    /**
     * Starts from the "open_post_on_back" argument and is cleared by onError. Once cleared, back
     * and home pop the stack instead of opening the post.
     */
    private var shouldShowPostOnBack = false

    /**
     * Stores the URI and type first, because downloadItem may return early to ask for permission
     * and the launcher callback later calls it again with no parameters.
     */
    override fun downloadCommentItemWithCheck(uri: Uri?, isVideo: Boolean) {
        commentUriToSave = uri
        saveVideoItem = isVideo
        downloadItem()
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * constructed, before it is started, as the activity-result API requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                downloadItem()
            } else {
                // On denial a long snackbar is shown and nothing is downloaded. The stored URI
                // stays until the next downloadCommentItemWithCheck call replaces it.
                SnackbarUtils.showDefaultSnackbar(
                    binding.container,
                    R.string.grant_external_storage_permission_feed_detail_comments,
                    Snackbar.LENGTH_LONG
                )
            }
        }

    override fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommentsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        resultIntent: Intent?
    ) {
        // Only request code 100 is handled here, and any other code goes to the superclass. Result
        // code 101 with a non-null intent carries the new comment under "just_added_comment" and
        // its parent position under "parent_pos", which defaults to -1 when absent. Other results
        // for request 100 are consumed without effect.
        if (requestCode == 100) {
            if (resultCode == 101 && resultIntent != null) {
                val parentPos = resultIntent.getIntExtra("parent_pos", -1)
                val newComment = resultIntent.getParcelableExtra<PostCommentItemModel>("just_added_comment")
                if (newComment != null) {
                    // The parcelled model is converted to the legacy comment view model because
                    // addChildToParent takes that type.
                    binding.commentsView.addChildToParent(parentPos, newComment.toLegacyCommentViewModel())
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, resultIntent)
    }

    /**
     * Close the activity if all the comments have been deleted.
     *
     * @param totalCount The number of comments left on the post.
     */
    override fun onCommentDeleted(totalCount: Int) {
        // Only an exact zero navigates back; any positive count leaves the thread open.
        if (totalCount == 0) {
            activity?.onBackPressed()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates menu_comment_sort for the toolbar, while the popup shown by showSortMenu
        // inflates menu_comment_sort_legacy.
        inflater.inflate(R.menu.menu_comment_sort, menu)
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not outlive the view. onPause, which also uses
        // the binding, runs earlier in the lifecycle, so it still finds it set.
        _binding = null
        super.onDestroyView()
    }

    override fun onError() {
        // Fetch-error callback: from now on back navigation and the home item no longer open the
        // post details.
        shouldShowPostOnBack = false
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_sort -> {
                showSortMenu()
                return true
            }
            // Home is consumed only when a post URL exists and the flag is still set; otherwise it
            // falls through to the superclass.
            android.R.id.home -> {
                if (postUri != null && shouldShowPostOnBack) {
                    launchPostDetails()
                    return true
                }
            }
            else -> {}
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Flushes the comments view's cache on every pause.
        binding.commentsView.updateCommentsCache()
        super.onPause()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        binding.toolbar.setTitle(R.string.comments_title)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        binding.toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }

        // These keys match those written by getArgs. The gallery item is optional, and the ID is
        // nullable and checked below.
        postId = requireArguments().getString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID")
        postItem = requireArguments().getParcelable("com.fenbelio.mobile.KEY_GALLERY_ITEM")

        // Per getArgs, "comment_id" holds the parent comment when a reply was targeted, while
        // "focused_comment_id" holds the originally requested comment.
        commentId = requireArguments().getString("comment_id")!!
        val focusedCommentId = requireArguments().getString("focused_comment_id")
        val postIdFirstViewSpecified = requireArguments().getBoolean("open_post_on_back", false)
        shouldShowPostOnBack = postIdFirstViewSpecified

        // Copied to a local so the null check smart-casts; the field itself is a mutable var.
        val postId = this.postId
        if (postId != null) {
            // Order here: configure the view model, configure the view and its listeners, hide the
            // FAB, then fetch. The observer attached at the end still receives the latest state,
            // because LiveData delivers its current value to a new observer.
            commentsViewModel.setup(
                postItem,
                postId,
                postItem?.accountUrl,
                commentId,
                focusedCommentId,
            )
            // init the view
            binding.commentsView.setDetails(postId, postItem, commentId, commentSort, focusedCommentId)
            binding.commentsView.setCommentsActionsListener(DestinationCommentActionListener())
            binding.commentsView.setCommentDeletedListener(this)
            binding.commentsView.setCommentsFetchingErrorListener(this)
            // Hidden until a successful load, which shows it again only when postItem is present.
            setCommentFabVisibility(View.GONE)
            commentsViewModel.fetchComments(commentSort)
        } else {
            // Without a post ID the screen shows a toast, reports the failure and pops itself.
            // Execution still continues to the steps below on the same view.
            Toast.makeText(context, R.string.couldnt_load_meme, Toast.LENGTH_LONG).show()
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                NullPointerException("postId is null"),
                "Failed to load post in CommentsActivity cause postId from getStringExtra is null"
            )
            findNavController().popBackStack()
        }

        // postUri is computed only when the flag is set, so a non-null postUri implies the flag
        // was true at setup.
        if (shouldShowPostOnBack) {
            setupPostUri()
        }

        // if we didn't have a postItem hide the fab
        if (postItem == null) {
            binding.newCommentFab.hide()
        }

        binding.newCommentFab.setOnClickListener {
            this.onNewCommentFabClicked()
        }

        // Tied to the view's lifecycle, so updates stop when the view is destroyed.
        commentsViewModel.commentsLiveData.observe(viewLifecycleOwner) {
            onCommentsDataChanged(it)
        }
    }

    private fun applyWindowInsets(insets: SystemWindowInsets) {
        _binding?.toolbar?.topMargin = insets.topInset
    }

    /**
     * Maps View visibility constants onto the FAB's show and hide animations; any other value is
     * ignored.
     */
    private fun setCommentFabVisibility(visibility: Int) {
        when (visibility) {
            View.VISIBLE -> binding.newCommentFab.show()
            View.GONE, View.INVISIBLE -> binding.newCommentFab.hide()
        }
    }

    private fun onCommentsDataChanged(requestState: RequestState<List<CommentViewModel>, String>) {
        when (requestState.state) {
            RequestState.State.LOADING -> {
                // While loading, the FAB is hidden and the view shows its fetching state.
                setCommentFabVisibility(View.GONE)
                binding.commentsView.fetchCommentsStarted()
            }

            RequestState.State.SUCCESS -> {
                // A success state with null data changes nothing, so the FAB stays hidden.
                val commentViewModels = requestState.successDataSafely
                if (commentViewModels != null) {
                    binding.commentsView.onCommentsDataFechted(commentViewModels)
                    // show the add comment FAB if we have post data
                    if (postItem != null) {
                        setCommentFabVisibility(View.VISIBLE)
                    }
                }
            }
            RequestState.State.ERROR -> {
                val error = requestState.errorDataSafely
                // A null or empty error, for example "", makes the screen show a toast and leave.
                // A non-empty message is handled in place by the comments view.
                if (error.isNullOrEmpty()) {
                    Toast.makeText(
                        requireContext(),
                        R.string.comments_fetch_error,
                        Toast.LENGTH_SHORT
                    ).show()
                    findNavController().popBackStack()
                } else {
                    binding.commentsView.handleCommentsFetchingError()
                }
            }
            RequestState.State.IDLE -> {
                // no op
            }
        }
    }

    private fun showSortMenu() {
        // Anchored to menuAnchor and rebuilt on every open, so the highlighting reflects the
        // current commentSort.
        val popupMenu = PopupMenu(binding.toolbar.context, binding.menuAnchor)
        popupMenu.inflate(R.menu.menu_comment_sort_legacy)
        setupSortMenu(popupMenu)
        popupMenu.show()
    }

    private fun setupSortMenu(menu: PopupMenu) {
        val menuItems = menu.menu

        // Each title is compared with the current option's display text, ignoring case. If the two
        // differ only in letter case, that item is still treated as selected and keeps the
        // highlight color; every other item is recolored black.
        for (i in 0 until menuItems.size()) {
            val menuItem = menuItems.getItem(i)
            var menuItemColor = ContextCompat.getColor(requireContext(),
                R.color.selected_sort_menu_item
            )
            val enabledTextColor = ContextCompat.getColor(requireContext(),
                R.color.black
            )
            val menuItemText = getString(commentSort.displayTextResId)
            val posMenuItemText = menuItem.title.toString()

            // only the currently selected sort option keeps the highlight color
            if (!menuItemText.equals(posMenuItemText, ignoreCase = true)) {
                menuItemColor = enabledTextColor
            }

            // The title is replaced with a span-colored copy. The comparison above uses
            // title.toString(), which yields plain text without spans.
            val coloredText: CharSequence = Truss()
                .pushSpan(ForegroundColorSpan(menuItemColor))
                .append(posMenuItemText)
                .build()
            menuItem.title = coloredText
        }

        // Only the best and newest items are handled; other IDs return false, leaving the click
        // unconsumed. A handled choice updates the view's sort, refetches with it and invalidates
        // the options menu.
        menu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_sort_best -> commentSort = CommentSortOption.BEST
                R.id.menu_sort_newest -> commentSort = CommentSortOption.NEW
                else -> return@setOnMenuItemClickListener false
            }

            binding.commentsView.changeSortOption(commentSort)
            commentsViewModel.fetchComments(commentSort)
            activity?.invalidateOptionsMenu()
            true
        }
    }

    /**
     * Opens the post view if it should be shown on back, otherwise pops the back stack.
     */
    private fun onNavigateBack() {
        if (postUri != null && shouldShowPostOnBack) {
            launchPostDetails()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * Opens the post from postUri with the COMMENT location and the enter and exit animations.
     * Both callers check that postUri is non-null first.
     */
    private fun launchPostDetails() {
        GalleryDetailUtils.openNewPostDetailFromUrl(
            requireContext(),
            postUri,
            Location.COMMENT.value,
            R.anim.activity_enter,
            R.anim.activity_exit
        )
    }

    private fun onNewCommentFabClicked() {
        // Analytics are recorded before the login check, so taps by logged-out users are tracked
        // too.
        CommentAnalytics.trackCommentInitiated(
            postId,
            null,
            null,
            "addCommentCircle",
            null
        )

        // A logged-out user gets the account chooser, with a LoginListener bound to the FAB and
        // the value 3 passed through, and this method returns without navigating.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn) {
            AccountUtils.chooseAccount(
                requireContext(),
                CommentUtils.LoginListener(binding.newCommentFab),
                3,
                OnboardingAnalytics.Source.ACTION_COMMENT
            )
            return
        }

        // A logged-in user goes to compose via the NavSystem resolved from Koin, with postItem in
        // the arguments. The FAB is hidden in onViewCreated when postItem is null.
        getKoin().get<NavSystem>().navigateTo(NavDestination.COMPOSE_COMMENTS)
            .withArguments(
                ComposeCommentFragmentArgs.Builder(PostAnalytics.CommentOrigin.UNKNOWN)
                    .setGalleryItem(postItem)
                    .build()
                    .toBundle()
            )
            .executeNavRequest()
    }

    /**
     * Builds the post URL from the comment permalink passed in the arguments.
     */
    private fun setupPostUri() {
        val commentUri = requireArguments().getString("comment_uri")
        // getArgs always writes "comment_uri", so this branch applies only to bundles built
        // elsewhere. In that case the screen pops and restarts the grid activity with the last
        // gallery sort bundle.
        if (commentUri == null) {
            findNavController().popBackStack()
            GridAndFeedNavActivity.start(requireContext(), GalleryUtils.lastGallerySortBundle)
            return
        }

        // Extracts the post ID and detail type from the comment permalink, then builds the post
        // URL. A detail type equal to 8 selects the album form of the URL.
        val uri = Uri.parse(commentUri)
        val id = UrlRouter.getIdFromUrl(uri)
        val isAlbum = UrlRouter.getDetailType(uri) == 8
        postUri = ImgurUrlUtils.getUrlFromId(id, isAlbum, true)
    }

    private fun requestWritePermission() {
        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun downloadItem() {
        // Permission is checked on each call. When it is missing, the request is made and this
        // returns; the launcher callback calls back into this method if the user grants it.
        if (!requireContext().isWritePermissionGranted()) {
            requestWritePermission()
            return
        }
        // Pictures by default, Movies when the pending item is a video.
        var publicDir: String = Environment.DIRECTORY_PICTURES
        if (saveVideoItem) {
            publicDir = Environment.DIRECTORY_MOVIES
        }
        val uriToDownload = commentUriToSave
        if (uriToDownload != null) {
            if (saveVideoItem) {
                // For videos the stored field is replaced with the converted link, and downloadUri
                // then reads that field, not uriToDownload.
                commentUriToSave = CommentUtils.convertToMp4Link(uriToDownload.toString())
            }
            // A return value of 0 is treated as failure and reported with a short snackbar.
            if (DownloadUtils.downloadUri(context, commentUriToSave, publicDir, true) == 0) {
                SnackbarUtils.showDefaultSnackbar(
                    binding.container,
                    R.string.feed_detail_error_download,
                    Snackbar.LENGTH_SHORT
                )
            }
        }
    }

    /**
     * Inner class so the lambda can read postItem at call time rather than at construction. It is
     * created in onViewCreated, where requireContext is valid.
     */
    private inner class DestinationCommentActionListener :
        CommentActionListener(
            requireContext(),
            {
                postItem
            },
            null
        ) {
        override fun onCommentReplyClicked(
            parentCvm: CommentViewModel,
            position: Int
        ) {
            // Replies go through the generated directions with a compose stub made from the parent
            // comment, and an UNKNOWN origin.
            val action = CommentsDestinationFragmentDirections.actionCommentsToCommentReply(
                CommentViewModel.convertToComposeParentStub(parentCvm),
                PostAnalytics.CommentOrigin.UNKNOWN
            )
            findNavController().navigate(action)
        }
    }

    companion object {
        /**
         * Example: postId "p1", commentId "c9", parentCommentId 42 gives comment_id "42",
         * focused_comment_id "c9" and a permalink for p1 and 42. A null or non-positive parent
         * keeps comment_id "c9".
         */
        private fun getArgs(
            postId: String,
            commentId: String,
            post: GalleryItem? = null,
            parentCommentId: Long? = null,
            shouldShowPostOnBack: Boolean = false
        ): Bundle {
            val actualCommentId = if (parentCommentId != null && parentCommentId > 0) {
                parentCommentId.toString()
            } else {
                commentId
            }

            val commentUri = ImgurUrlRouter.getImgurCommentPermalinkWebUri(postId, actualCommentId).toString()
            val args = bundleOf(
                "com.fenbelio.mobile.KEY_GALLERY_ITEM_ID" to postId,
                "comment_id" to actualCommentId,
                "focused_comment_id" to commentId,
                "open_post_on_back" to shouldShowPostOnBack,
                "comment_uri" to commentUri
            )
            // The gallery item is added only when given; without it the destination hides the
            // new-comment FAB.
            if (post != null) {
                args.putParcelable("com.fenbelio.mobile.KEY_GALLERY_ITEM", post)
            }
            return args
        }

        /**
         * @param context
         * @param postId          ID of the commented on item
         * @param commentId       id of the comment (if the comment is a reply this id is for the reply and `parentCommentId` is for the comment the reply is on)
         * @param post            gallery item that should be shown with the comments
         * @param parentCommentId id of the parent the comment is being shown for (not null when the comment is a reply)
         */
        fun navigateTo(
            context: Context,
            postId: String,
            commentId: String,
            post: GalleryItem? = null,
            parentCommentId: Long? = null,
            shouldShowPostOnBack: Boolean = false
        ) {
            val args = getArgs(postId, commentId, post, parentCommentId, shouldShowPostOnBack)
            // Inside GridAndFeedNavActivity the context is cast to KoinComponent to navigate in
            // place. From any other context that activity is started with the same bundle.
            if (context is GridAndFeedNavActivity) {
                (context as KoinComponent)
                    .navigateTo(NavDestination.COMMENTS)
                    .withArguments(args)
                    .executeNavRequest()
            } else {
                GridAndFeedNavActivity.start(context, args)
            }
        }
    }
}
