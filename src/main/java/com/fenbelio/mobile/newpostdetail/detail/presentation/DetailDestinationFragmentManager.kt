/*
 * Drives the post detail screen for a fragment that it holds only weakly. It reads the navigation
 * arguments and any deep-link intent extras and hands them to the post detail and recirculation
 * view models. It also reacts to one-shot results that other screens leave in back-stack saved
 * data or return as activity results. setFragment must be called first, because nearly every step
 * reaches the fragment and its view through the weak reference and skips its work when either is
 * gone. onViewCreated registers LiveData observers and then initializes from arguments, and
 * favorite or upvote actions may open the in-app review dialog while the sticky ad is hidden.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.HideReason
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.DestinationFragmentView
import com.fenbelio.mobile.common.navigation.NavControllerProvider
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.rma.RmaDisplayManager
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.imageloader.FolderShapeTransformation
import com.fenbelio.mobile.common.ui.tags.TagGridMediatorImpl
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.analytics.RmaAnalytics
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity
import com.fenbelio.mobile.favoritefolder.gridedit.FavoritesFolderDetailMediator
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.postrecirculation.PostRecirculationEntryModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.DetailDestinationFragmentView
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments.ComposeCommentFragmentArgs
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostAction
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostRecirculationViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.UserActionsViewModel
import com.fenbelio.mobile.profile.ProfileMediatorImpl
import com.fenbelio.mobile.profile.ProfilePostsView
import com.fenbelio.mobile.profile.favorites.view.ProfileFavoritesView
import com.fenbelio.mobile.search.SearchSortType
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.GalleryUtils
import com.fenbelio.mobile.util.SearchUtils
import com.fenbelio.mobile.util.SnackbarUtils

import java.lang.ref.WeakReference

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import timber.log.Timber

/**
 * Resolves its collaborators through Koin via KoinComponent, using get() both at construction and
 * on demand inside methods.
 */
class DetailDestinationFragmentManager : KoinComponent {
    /**
     * All three view models come from the BackStackScopeViewModel delegate, so every read of these
     * properties goes through that delegate rather than a field set here.
     */
    private val postDetailViewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)
    private val postRecirculationViewModel: PostRecirculationViewModel by BackStackScopeViewModel(PostRecirculationViewModel::class)
    private val userActionsViewModel: UserActionsViewModel by BackStackScopeViewModel(UserActionsViewModel::class)
    /**
     * Null until setFragment runs, and cleared automatically once the fragment is collected, so
     * the manager never keeps the fragment alive.
     */
    private var fragmentWeakReference: WeakReference<DetailDestinationFragment>? = null
    private val detailFragment get() = fragmentWeakReference?.get()
    /**
     * Null when the fragment is gone, its view is not created yet, or the view is not a
     * DetailDestinationFragmentView, which is why callers use safe calls on it.
     */
    private val rootView get() = detailFragment?.view as? DetailDestinationFragmentView

    /**
     * Fetched once when the manager is constructed, unlike the NavControllerProvider and
     * RmaDisplayManager, which are looked up at each use.
     */
    private val backStackSavedData: BackStackSavedData = get()

    /**
     * Picks a grid mediator for a post opened by deep link, using the activity intent's extras in
     * a fixed order of precedence: tag name, then folder plus username, then username alone, then
     * a subreddit parsed from the link, and otherwise the most-viral gallery. Example: data Uri
     * present, username "a", no folder and no tag gives a profile favorites mediator with postId
     * as its parent. Returns null only when the intent has no data Uri.
     */
    private fun getGalleryMediatorForDeeplink(postId: String): GalleryDetailMediator? {
        detailFragment?.requireActivity()?.intent?.let { intent ->
            val deeplinkIntentData = intent.data
            // An intent without a data Uri is not treated as a deep link, so the method falls
            // through to return null.
            if (deeplinkIntentData != null) {
                // If its a valid deep link, resolve which mediator to construct.
                val tagName =
                    detailFragment?.requireActivity()?.intent?.getStringExtra("com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME")
                val username =
                    detailFragment?.requireActivity()?.intent?.getStringExtra("com.fenbelio.mobile.USERNAME_FAVORITE")
                val folderId = detailFragment?.requireActivity()?.intent?.getStringExtra("com.fenbelio.mobile.FOLDER_ID")
                val subredditName = SearchUtils.getSubredditFromLink(deeplinkIntentData)
                when {
                    !tagName.isNullOrEmpty() -> {
                        return TagGridMediatorImpl.create(
                            location = Location.DEEPLINK,
                            displayName = "#$tagName",
                            query = tagName,
                            sort = SearchSortType.VIRAL,
                        )
                    }

                    // A folder link needs both extras; a folder id without a username falls
                    // through to the later checks.
                    !folderId.isNullOrEmpty() && !username.isNullOrEmpty() -> {
                        return FavoritesFolderDetailMediator.create(
                            folderId,
                            SearchSortType.TIME
                        )
                    }

                    !username.isNullOrEmpty() -> {
                        return ProfileMediatorImpl.create(
                            username = username,
                            parentPostId = postId,
                            type = ProfileFavoritesView.ProfilePostType.FAVORITES,
                            sort = ProfilePostsView.ProfilePostSortType.NEWEST,
                            location = Location.DEEPLINK
                        )
                    }

                    !subredditName.isNullOrEmpty() -> {
                        return GalleryDetailUtils.getSearchMediator(subredditName)
                    }

                    else -> {
                        // Any data Uri that matches none of the checks above still gets a mediator
                        // here, so a deep link always yields a non-null result.
                        return GalleryDetailUtils.getMostViralMediator()
                    }
                }
            }
        }
        return null
    }

    /**
     * Reads the fragment arguments and routes them to one of two view model entry points: the
     * legacy path when a detail mediator was passed in, or the post-id path otherwise. It then
     * applies ad support, recirculation bookkeeping, an edited-post refresh and a purchase result
     * listener.
     */
    private fun initDestinationOnViewCreation() {
        detailFragment?.apply {
            val argBundle = requireArguments()
            val galleryItemId = argBundle.getString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID")
            // Without a post id nothing can be loaded, so the screen shows a toast, navigates up
            // and skips every later step; the observers from onViewCreated are already registered
            // by then.
            if (galleryItemId == null) {
                Toast.makeText(context, R.string.Try_Again, Toast.LENGTH_SHORT).show()
                get<NavControllerProvider>().navController.navigateUp()
                return
            }

            // The safe cast means a parcelable of another type is treated as absent and sends the
            // call down the post-id path.
            val galleryDetailMediator =
                argBundle.getParcelable<Parcelable>("com.fenbelio.mobile.KEY_DETAIL_MEDIATOR") as? GalleryDetailMediator
            // Either flag marks deep-link navigation.
            val isDeepLinkNavigation = argBundle.getBoolean("com.fenbelio.mobile.VIA_DEEP_LINK", false)
                    || argBundle.getBoolean("com.fenbelio.mobile.DEEPLINK_STREAM", false)
            // Recirculation is on unless the argument explicitly disables it.
            val isPostRecirculationEnabled = argBundle.getBoolean(
                "com.fenbelio.mobile.POST_RECIRCULATION_ENABLED",
                true
            )
            val scrollToComments = argBundle.getBoolean("com.fenbelio.mobile.SCROLL_TO_COMMENTS", false)
            // getLong returns 0 when the key is absent, so the view model receives 0 rather than
            // null.
            val scrollToCommentId = argBundle.getLong("com.fenbelio.mobile.SCROLL_TO_COMMENT_ID")
            val scrollToImageId = argBundle.getString("com.fenbelio.mobile.SCROLL_TO_MEDIA_ID")
            val commentId = argBundle.getString("com.fenbelio.mobile.COMMENT_ID")
            val promotedLabel = argBundle.getString("com.fenbelio.mobile.PROMOTED_LABEL")

            if (galleryDetailMediator != null) {
                postDetailViewModel.onGotLegacyNavArgs(
                    galleryItemId,
                    scrollToComments,
                    scrollToCommentId,
                    scrollToImageId,
                    galleryDetailMediator,
                )
                postRecirculationViewModel.onGotLegacyNavArgs(detailMediator = galleryDetailMediator)
            } else {
                // Returns true unless the activity intent carries a data Uri, in which case the
                // IS_ALBUM extra decides.
                val isAlbum = isAlbum()

                // Outside deep links no mediator is built and null is passed on.
                val detailMediator = if (isDeepLinkNavigation) {
                    getGalleryMediatorForDeeplink(galleryItemId)
                } else {
                    null
                }

                // Falls back to Location.NONE's value when no origin was passed.
                val origin = argBundle.getString(
                    "com.fenbelio.mobile.EXTRA_DETAIL_ORIGIN",
                    Location.NONE.value
                )

                postDetailViewModel.onNavByPostId(
                    postId = galleryItemId,
                    scrollToComments = scrollToComments,
                    scrollToCommentId = scrollToCommentId,
                    commentId = commentId,
                    scrollToImageId = scrollToImageId,
                    isAlbum = isAlbum,
                    isDeepLink = isDeepLinkNavigation,
                    detailMediator = detailMediator,
                    origin = origin,
                    promotedLabel = promotedLabel,
                )

                postRecirculationViewModel.onGotNavArgs(isPostRecirculationEnabled)
            }

            // Runs for both the legacy and the post-id paths.
            postDetailViewModel.setInsertableAdPostSupport(argBundle)

            // 1001: this post was opened from post recirculation
            if (argBundle.getInt("com.fenbelio.mobile.EXTRA_REQUEST_CODE", -1) == 1001) {
                // Writes a PostRecirculationEntryModel into the previous back-stack entry so the
                // screen below can read which child post was seen last. Nothing is written when
                // the parent id is missing.
                val parentPostId = argBundle.getString("com.fenbelio.mobile.POST_RECIRCULATION_PARENT_POST_ID")
                parentPostId?.let {
                    get<BackStackSavedData>().setPreviousEntrySavedData(
                        "POST_RECIRCULATION_LAST_SEEN_POST_KEY",
                        PostRecirculationEntryModel(
                            parentPostId,
                            galleryItemId,
                        )
                    )
                    rootView?.setPostRecirculationParentPostId(it)
                }
            }

            // The key is cleared as it is read, so one edit result causes at most one refresh; a
            // saved false is consumed without refreshing.
            backStackSavedData.getCurrentEntrySavedDataAndClearKey<Boolean>("editedPostSavedResult")?.let { isEdited ->
                if (isEdited) {
                    postDetailViewModel.forceRefresh(galleryItemId)
                }
            }

            // Listen for result even when view is not resumed, so the result is not missed.
            detailFragment?.setFragmentResultListener("com.fenbelio.mobile.EMERALD_REQUEST_KEY") { _, result ->
                if (result.getBoolean("com.fenbelio.mobile.EMERALD_PURCHASED_RESULT_KEY", false)) {
                    // Clear the listener when an event was handled.
                    detailFragment?.clearFragmentResultListener("com.fenbelio.mobile.EMERALD_REQUEST_KEY")
                    // Runs only after the listener has removed itself, so one purchase result
                    // triggers the subscribed state once; a result without the flag leaves the
                    // listener in place.
                    rootView?.triggerEmeraldSubscribed()
                }
            }
        }
    }

    /**
     * If the intent has a data Uri but no IS_ALBUM extra, this returns false.
     */
    private fun isAlbum(): Boolean {
        // Deep links carry the album flag as an intent extra; other navigation defaults to true.
        if (detailFragment?.requireActivity()?.intent != null
            && detailFragment?.requireActivity()?.intent?.data != null
        ) {
            return detailFragment?.requireActivity()?.intent?.getBooleanExtra("com.fenbelio.mobile.IS_ALBUM", false)
                ?: false
        }
        return true
    }

    /**
     * Loads the bundled empty-folder icon, used when the folder has no cover.
     */
    private fun loadFolderWithEmptyFolderImage(imageView: ImageView) {
        Glide.with(imageView.context)
            .load(R.drawable.no_favorites_folder_icon_small)
            .into(imageView)
    }

    /**
     * Loads the folder cover from its URL and applies FolderShapeTransformation to it.
     */
    private fun loadFolderWithUrl(imageView: ImageView, url: Uri) {
        Glide.with(imageView.context)
            .load(url)
            .apply(
                RequestOptions().transform(FolderShapeTransformation())
            )
            .into(imageView)
    }

    /**
     * Consumes the wrapped action and dispatches it. Favorite and Vote only lead to RMA tracking
     * when the value is true, and any other action, or no data, is ignored.
     */
    internal fun onPostActionObserved(data: ConsumableData<PostAction>) {
        when (val postAction = data.consumeDataSafely()) {
            is PostAction.Favorite -> {
                trackAndShowRmaOnPostFavorited(postAction.isFavorite)
            }

            is PostAction.Vote -> {
                trackAndShowRmaOnPostUpvoted(postAction.isUpvote)
            }

            is PostAction.ShowFollowingPrompt -> {
                rootView?.promptFollowing()
            }

            else -> Unit
        }
    }

    /**
     * Built lazily once, so every onViewCreated call registers the same observer instance.
     */
    private val postActionObserver: Observer<ConsumableData<PostAction>> by lazy {
        Observer(::onPostActionObserved)
    }

    private val userActionsObserver = Observer<ConsumableData<UserActionsViewModel.FavoritesFolderPostData>>(::onUserAddingPostToFavoritesFolder)

    /**
     * Opens the folder picker for a post; its outcome comes back through onActivityResult with
     * ADD_FAVORITE_TO_FOLDER_REQ_CODE.
     */
    private fun onUserAddingPostToFavoritesFolder(data: ConsumableData<UserActionsViewModel.FavoritesFolderPostData>) {
        data.consumeDataSafely()?.let { postData ->
            detailFragment?.let {
                FavoriteFolderListActivity.startForResult(
                    it,
                    postData.postId,
                    postData.isPostAnAlbum,
                    Location.DETAIL,
                    PostAnalytics.PostInteractionTrigger.LONG_PRESS,
                    postData.tagNames
                )
            }
        }
    }

    private val selectedPostObserver = Observer<String>(::onUserSelectedNewPost)

    /**
     * initDestinationOnViewCreation reads this argument, so a later initialization starts from the
     * last selected post rather than the one first opened.
     */
    private fun onUserSelectedNewPost(postId: String) {
        // cache selected post id in arguments bundle
        detailFragment?.arguments?.putString("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID", postId)
    }

    private val userFeedbackObserver: Observer<ConsumableData<String>> by lazy {
        Observer<ConsumableData<String>>(::onUserfeebackAction)
    }

    /**
     * Consumes the message and shows it as a long snackbar on the root view; it does nothing
     * without a view.
     */
    internal fun onUserfeebackAction(consumableMessageData: ConsumableData<String>) {
        consumableMessageData.consumeDataSafely()?.let { message ->
            rootView?.let { detailFragmentView ->
                SnackbarUtils.showDefaultSnackbar(
                    detailFragmentView,
                    message,
                    Snackbar.LENGTH_LONG
                )
            }
        }
    }

    /**
     * Shows the in-app review only when the manager allows it. The sticky ad is hidden first and
     * restored in the completion callback, which reads rootView again because the view may have
     * changed by then.
     */
    private fun showRmaDialog(rmaDisplayManager: RmaDisplayManager) {
        rootView?.let { view ->
            view.context?.let { context ->
                if (rmaDisplayManager.canShowRmaDialog()) {
                    rootView?.hideStickyAd(AdsEligibility.Hide(HideReason.BOTTOM_SHEET_DIALOG))
                    rmaDisplayManager.launchInAppReview(
                        context = context,
                        location = RmaAnalytics.LocationType.POST
                    ) {
                        rootView?.updateStickyAdVisibilityToLast()
                    }
                }
            }
        }
    }

    /**
     * Builds a snackbar with a custom layout that shows a folder thumbnail next to the message. It
     * uses the cover when one is given and the placeholder icon otherwise. The title is set on the
     * custom layout's text view explicitly.
     */
    private fun showSnackbarForFavoriteFolder(userMessage: String, coverUri: Uri?) {
        rootView?.let { detailFragmentView ->
            val snackbar = Snackbar.make(detailFragmentView, userMessage, Snackbar.LENGTH_LONG)
            val customSnackbarLayout = SnackbarUtils.setCustomSnackbarLayout(
                snackbar,
                R.layout.view_snackbar_layout,
                R.color.theme_color_on_light_snack_bar_place_holder_bg
            )
            customSnackbarLayout?.apply {
                val imageView: ImageView? = findViewById(R.id.folder_thumb_anchor)
                val titleView: TextView? = findViewById(R.id.snackbar_text)
                imageView?.let { view ->
                    if (coverUri != null) {
                        loadFolderWithUrl(view, coverUri)
                    } else {
                        loadFolderWithEmptyFolderImage(view)
                    }
                }
                titleView?.text = userMessage
            }
            snackbar.show()
        }
    }

    /**
     * Only a favorite counts, not an unfavorite, and it is tracked before the manager is asked
     * whether the dialog can show.
     */
    private fun trackAndShowRmaOnPostFavorited(isFavorite: Boolean) {
        if (isFavorite) {
            val rmaDisplayManager = get<RmaDisplayManager>()
            rmaDisplayManager.trackPostFavorited()
            showRmaDialog(rmaDisplayManager)
        }
    }

    /**
     * Same flow as favoriting, but for upvotes; a downvote or a cleared vote does nothing.
     */
    private fun trackAndShowRmaOnPostUpvoted(isUpvote: Boolean) {
        if (isUpvote) {
            val rmaDisplayManager = get<RmaDisplayManager>()
            rmaDisplayManager.trackPostUpvoted()
            showRmaDialog(rmaDisplayManager)
        }
    }

    // Public API

    fun getCurrentPostId(): String? {
        return postDetailViewModel.selectedPostId
    }

    fun getDestinationView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cast throws if the layout root is not a DetailDestinationFragmentView, which
        // rootView relies on later.
        return inflater.inflate(R.layout.fragment_detail_destination, container, false) as DetailDestinationFragmentView
    }

    /**
     * Handles only a successful add-to-folder result with data. It shows the folder snackbar,
     * marks the post as favorited and may prompt for review. It then forwards the request and
     * result codes to the previous back-stack entry.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_REQ_CODE && resultCode == FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_RESULT_CODE) {
            if (data != null) {
                val imageId = data.getStringExtra("EXTRA_ITEM_ID")
                val folderTitle = data.getStringExtra("EXTRA_FOLDER_NAME")
                val folderUrl = data.getStringExtra("EXTRA_FOLDER_COVER_HASH")
                // The cover URL is derived from the returned hash; when this yields null the
                // snackbar falls back to the empty-folder icon.
                val coverUri = GalleryUtils.getCoverHashUrl(folderUrl)
                detailFragment?.getString(R.string.addtofolderSuccess, folderTitle)?.let {
                    showSnackbarForFavoriteFolder(it, coverUri)
                }
                // The favorite state and the review prompt are updated only when the result names
                // an item.
                imageId?.let {
                    postDetailViewModel.onPostFavorited(it)
                    trackAndShowRmaOnPostFavorited(true)
                }
                // pass along what was sent into the activity result
                val currentEntrySavedData = detailFragment?.arguments?.get("com.fenbelio.mobile.EXTRA_REQUEST_CODE")
                backStackSavedData.setPreviousEntrySavedData("com.fenbelio.mobile.EXTRA_REQUEST_CODE", currentEntrySavedData)
                backStackSavedData.setPreviousEntrySavedData("com.fenbelio.mobile.EXTRA_RESULT_CODE", FavoriteFolderListActivity.ADD_FAVORITE_TO_FOLDER_RESULT_CODE)
            }
        }
    }

    /**
     * popBackStack returns false when there is nothing to pop, for example a detail screen opened
     * directly. In that case it navigates to Spaces showing the most-viral gallery and removes
     * POST_DETAIL, including itself, from the stack.
     */
    fun onBackPressed() {
        if (!get<NavControllerProvider>().navController.popBackStack()) {
            get<NavSystem>()
                .navigateTo(NavDestination.SPACES)
                .withArguments(
                    Bundle().apply {
                        putInt("com.fenbelio.mobile.EXTRA_GALLERY_ID", GalleryType.MOST_VIRAL.galleryId)
                    })
                .popUpTo(NavDestination.POST_DETAIL, inclusive = true)
                .executeNavRequest()
        }
    }

    fun onDestroyView() {
        rootView?.onExitingDestination()
    }

    /**
     * Nothing needs to happen on pause.
     */
    fun onPause() {}

    /**
     * Consumes results that other screens left on this back-stack entry. Each key is cleared as it
     * is read, so each result is handled only once.
     */
    fun onResume() {
        Timber.i("Post Detail: Resumed postId=${postDetailViewModel.selectedPostId}")
        backStackSavedData.getCurrentEntrySavedDataAndClearKey<PostCommentItemModel>(
            "COMPOSE_COMMENT_RESULT"
        )?.let {
            postDetailViewModel.onNewCommentAdded(it)
            // Only after a new comment is the scroll flag checked and cleared.
            if (backStackSavedData.getCurrentEntrySavedDataAndClearKey<Boolean>("SHOULD_SCROLL_TO_COMMENT_RESULT_KEY") == true) {
                val postStream = postDetailViewModel.getPostStream(it.postId)
                // indexOfFirst gives -1 when there is no comments header, and the whole expression
                // is null when the stream is missing; either value is stored as it is.
                val position = postStream?.postContent?.indexOfFirst { content -> content.type == PostContent.Type.COMMENTS_HEADER }
                backStackSavedData.setCurrentEntrySavedData("FORCE_SCROLL_TO_POSITION", position)
            }
        }
        if (backStackSavedData.getCurrentEntrySavedDataAndClearKey<Boolean>("FOLLOW_STATE_UPDATED_KEY") == true) {
            // With no selected post the lookup uses an empty id, and post meta reloads only if a
            // stream is found.
            val postStream = postDetailViewModel.getPostStream(postDetailViewModel.selectedPostId ?: "")
            if (postStream != null) {
                postDetailViewModel.loadPostMeta(postId = postStream.postId)
            }
        }
        if (backStackSavedData.getCurrentEntrySavedDataAndClearKey<Boolean>("POST_PREVIEW_UPDATE_POST") == true) {
            postDetailViewModel.selectedPostId?.let { postId ->
                postDetailViewModel.forceRefresh(postId)
            }
        }
        if (backStackSavedData.getCurrentEntrySavedDataAndClearKey<Boolean>("KEY_POST_PREVIEW_DELETE_POST") == true) {
            postDetailViewModel.selectedPostId?.let { postId ->
                postDetailViewModel.removePostFromContentList(postId)
            }
        }
        if (backStackSavedData.getCurrentEntrySavedDataAndClearKey<Boolean>("BLOCKED_USERS_UPDATED") == true) {
            // Re-posts the flag on the previous entry so it passes down the back stack, and each
            // detail screen below filters blocked users when it resumes.
            backStackSavedData.setPreviousEntrySavedData("BLOCKED_USERS_UPDATED", true)
            postDetailViewModel.selectedPostId?.let { selectedPostId ->
                postDetailViewModel.filterBlockedUsersContentOut(selectedPostId)
            }
        }
    }

    /**
     * Handles the lightbox's return intent. It scrolls to the position the lightbox ended on and
     * may open the compose-comment screen the lightbox asked for. Then it rechecks the active
     * video.
     */
    fun onResumeFromLightbox(data: Intent?) {
        if (data != null) {
            val lightboxPosition = data.getIntExtra("com.fenbelio.mobile.EXTRA_LIGHTBOX_POSITION", -1)

            // The default of -1 means no position was returned, so no scroll happens.
            if (lightboxPosition >= 0) {
                rootView?.triggerScrollToPosition(lightboxPosition)
            }

            data.getBundleExtra("com.fenbelio.mobile.EXTRA_INTENT_BUNDLE_ADD_COMMENT")?.let {
                val args = ComposeCommentFragmentArgs.fromBundle(it)
                // A gallery item takes precedence over a legacy comment. If neither is set, the
                // error is logged and the method returns early, which also skips checkActiveVideo
                // below.
                val action = when {
                    args.galleryItem != null -> {
                        DetailDestinationFragmentDirections.actionAddNewComment(args.galleryItem!!, args.origin, args.albumPosition)
                    }
                    args.legacyComment != null -> {
                        DetailDestinationFragmentDirections.actionReplyToComment(null, args.legacyComment, args.origin)
                    }
                    else -> {
                        CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Neither post or comment is passed to complete 'Add comment'")
                        return
                    }
                }
                rootView?.apply {
                    // The navigation is queued on the view's message queue instead of running
                    // immediately from the result callback.
                    post {
                        get<NavControllerProvider>().navController.navigate(action)
                    }
                }
            }
        }
        // Runs even when no result intent came back.
        rootView?.checkActiveVideo()
    }

    /**
     * Passes the arguments to the view and registers all observers before
     * initDestinationOnViewCreation feeds the view models, so they are in place when the
     * navigation arguments arrive. Binding them to viewLifecycleOwner removes them when the view
     * is destroyed.
     */
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (view is DestinationFragmentView) {
            view.onDestinationViewCreated(detailFragment?.arguments)
        }
        detailFragment?.let { fragment ->
            fragment.run {
                userActionsViewModel.addToFavoritesFolderPostData.observe(
                    viewLifecycleOwner,
                    userActionsObserver
                )
                postDetailViewModel.selectedPostIdLiveData.observe(
                    viewLifecycleOwner,
                    selectedPostObserver
                )
                postDetailViewModel.userFeedbackLiveData.observe(
                    viewLifecycleOwner,
                    userFeedbackObserver
                )
                postDetailViewModel.postActionLiveData.observe(
                    viewLifecycleOwner,
                    postActionObserver
                )
            }
        }
        initDestinationOnViewCreation()
    }

    /**
     * Does nothing when no post is selected.
     */
    fun refreshPostDetail() {
        postDetailViewModel.selectedPostId?.let {
            postDetailViewModel.forceRefresh(it)
        }
    }

    /**
     * A fragment of any other type yields a reference to null, so the manager then behaves as if
     * it had no fragment.
     */
    fun setFragment(fragment: Fragment) {
        fragmentWeakReference = WeakReference(
            if (fragment is DetailDestinationFragment) {
                fragment
            } else {
                null
            }
        )
    }
}
