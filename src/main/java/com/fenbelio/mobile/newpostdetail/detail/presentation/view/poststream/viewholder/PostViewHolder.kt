/*
 * Binds one page of a swipeable post stream: the header (title, time, author, avatar), the content
 * list, accolades, engagement bar, follow button, jump-to-comments pill and promoted video CTA.
 * The adapter calls bind() either with full content or with payloads for focus, scroll, metadata
 * and other partial updates, and a full bind skips work when the content has not changed. User
 * actions go to back-stack-scoped view models. Updates come back through two LiveData observers
 * and a user-block Flow collector, which run only while the item view is attached to a window.
 * boundItem decides which post every menu action and callback acts on.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.viewholder

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.direct.promotedpost.PromotedPostData
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.*
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.base.RequestState
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.view.alertdialog.ImgurAlertDialogFragment
import com.fenbelio.mobile.common.ui.view.bottomdialog.TeaserDialog
import com.fenbelio.mobile.common.ui.view.recyclerview.onscreenstate.OnScreenStateViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.databinding.ItemPostDetailPostBinding
import com.fenbelio.mobile.destinations.newpostpreview.presentation.EditPostData
import com.fenbelio.mobile.engine.analytics.CreationAnalytics
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.MostViralTracker
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics
import com.fenbelio.mobile.engine.analytics.TeaserDialogAnalytics
import com.fenbelio.mobile.events.birthday.ImgurBirthdayAnimationManager
import com.fenbelio.mobile.following.viewmodel.FollowingUserViewModel
import com.fenbelio.mobile.gallery.accolades.common.presentation.analytics.PostAccoladesAnalytics
import com.fenbelio.mobile.gallery.accolades.common.presentation.util.AccoladeAwardEventManager
import com.fenbelio.mobile.gallery.accolades.picker.presentation.view.AccoladesPickerDialogFragment
import com.fenbelio.mobile.gallery.inside.*
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.PostMetaModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.postrecirculation.PostRecirculationEntryModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.JumpToCommentsPill
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentRecyclerView
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PromotedVideoCTA
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.PostStreamAdapter
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.LegacyPost
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.Post
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PromotedPost
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.*
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailActiveVideoViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostRecirculationViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.UserActionsViewModel
import com.fenbelio.mobile.newpostdetail.engagementbar.BaseEngagementBarHelper
import com.fenbelio.mobile.newpostdetail.engagementbar.EngagementBarHelper
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.profileV1.presentation.AccountViewModel
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.GalleryDetailUtils
import com.fenbelio.mobile.util.ImgurUrlUtils
import com.fenbelio.mobile.util.ResourceUtils
import com.fenbelio.mobile.util.SnackbarUtils
import com.fenbelio.mobile.util.TimeUtils
import com.fenbelio.mobile.util.Truss
import com.fenbelio.mobile.util.ViewStubUtils
import com.fenbelio.mobile.util.loadAvatar
import com.fenbelio.mobile.util.loadLegacyAvatar
import kotlin.math.roundToInt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

private const val USER_BATTLE_IMAGE_SIZE_DP = 140

private const val USER_BATTLE_ANIMATION_DURATION_MS = 2_000L

/**
 * Also acts as the overflow-menu resolver through the shouldShow* overrides, as the engagement
 * bar's listener for votes and favorites, and as the receiver of on-screen visibility callbacks.
 */
class PostViewHolder(private val bindings: ItemPostDetailPostBinding) :
    BaseViewHolder<PostStreamContent>(bindings.root),
    KoinComponent,
    IGalleryCardMenuItemsResolver,
    BaseEngagementBarHelper.EngagementBarListener,
    OnScreenStateViewHolder {

    private val viewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    private val postRecirculationViewModel: PostRecirculationViewModel by BackStackScopeViewModel(PostRecirculationViewModel::class)

    private val userActionsViewModel: UserActionsViewModel by BackStackScopeViewModel(UserActionsViewModel::class)

    private val activeVideoViewModel: PostDetailActiveVideoViewModel by BackStackScopeViewModel(PostDetailActiveVideoViewModel::class)

    private val followingViewModel: FollowingUserViewModel by BackStackScopeViewModel(FollowingUserViewModel::class)

    /**
     * Internal so BlockUserListener can call blockUser on it.
     */
    internal val accountViewModel: AccountViewModel by BackStackScopeViewModel(AccountViewModel::class)

    /**
     * Recreated on every full bind that changes content, bound to that post id and to
     * onAccoladeAwarded.
     */
    private lateinit var accoladeAwardEventManager: AccoladeAwardEventManager

    /**
     * The post currently shown, or null before the first bind. Menu actions and callbacks read it,
     * so most of them do nothing while it is null. It is internal so the listener, observer and
     * collector classes in this package can reach it.
     */
    internal var boundItem: PostStreamPostContent? = null

    /**
     * Set when a payload scrolled the post to some position, so that bindPostHeader() does not
     * scroll back to position 0.
     */
    private var forceScrolledToSomePosition = false

    private val seenStateManager: SeenStateManager by lazy { get<SeenStateManager>() }

    private val mostViralTracker: MostViralTracker by lazy { get<MostViralTracker>() }

    private val imgurBirthdayManager: ImgurBirthdayAnimationManager by lazy { ImgurBirthdayAnimationManager() }

    /**
     * Set by the subscription payload. The next full bind reads it, opens the accolade picker and
     * clears it.
     */
    private var showAccolades = false

    /**
     * Coroutine scope for the bound post, replaced each time the holder rebinds.
     */
    private var viewHolderScope: CoroutineScope? = null

    /**
     * Handles upvote, downvote, favorite, so on.
     */
    private var actionsHelper: BaseEngagementBarHelper? = null

    /**
     * CTA button shown for promoted video posts.
     */
    private var promotedVideoCTA: PromotedVideoCTA? = null

    /**
     * Pill that's floating over top of the recycler ([PostContentRecyclerView]), that scrolls to the comments section.
     */
    private var jumpToCommentsPill: JumpToCommentsPill? = null

    /**
     * Kept as one lazy instance so that removeObserver on detach removes exactly the observer that
     * observeForever added on attach.
     */
    private val postContentObserver: Observer<ConsumableData<PostStreamPostContent>> by lazy {
        PostContentObserver(this)
    }

    private val followingStateObserver: Observer<ConsumableData<Triple<String, Boolean, Int>>> by lazy {
        FollowingStateObserver(this)
    }

    /**
     * Registers the window attach and detach pairing plus the click handlers, once per holder, so
     * reused holders do not stack listeners.
     */
    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                jumpToCommentsPill?.attachToRecyclerView(bindings.contentRecyclerView)
                // observeForever has no lifecycle owner, so each registration here must be paired
                // with the removal in onViewDetachedFromWindow, or callbacks would pile up across
                // reattachments.
                followingViewModel.followingStateChangedLivaData.observeForever(followingStateObserver)
                viewModel.postContentUpdatedLiveData.observeForever(postContentObserver)
                // A full bind already launches the collector. This restarts it only when the view
                // comes back to a window after detach cancelled the scope and no rebind happened
                // in between.
                if (boundItem != null && viewHolderScope == null) {
                    launchUserBlockStateCollector()
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                val boundItemPostId = boundItem?.postId
                if (boundItemPostId != null) {
                    // The state is saved only while the activity is not finishing. true means the
                    // header was at least partly expanded.
                    v.context?.scanForActivity()?.takeIf { !it.isFinishing }?.also {
                        // Store the header state so it can be restored when the post is bound again
                        viewModel.postHeaderState[boundItemPostId] = !bindings.appBar.isFullyCollapsed
                    }
                }
                jumpToCommentsPill?.detachFromRecyclerView(bindings.contentRecyclerView)
                followingViewModel.followingStateChangedLivaData.removeObserver(followingStateObserver)
                viewModel.postContentUpdatedLiveData.removeObserver(postContentObserver)
                // Stops block-state collection while the view is off the window. Nulling the scope
                // lets the attach handler know it must relaunch.
                viewHolderScope?.cancel()
                viewHolderScope = null
            }
        })
        // Click handlers read boundItem when clicked, so they always act on the post bound at that
        // moment.
        bindings.overflowMenuButton.setOnClickListener { showOptionsMenu() }
        bindings.pullToRefreshLayout.setOnRefreshListener { refresh() }
        bindings.promotedAuthorTextView.setOnClickListener { view ->
            WebViewActivity.startWebView(Uri.parse(view.context.getString(R.string.im_pwyw_link)))
        }

        // The up button forwards to the hosting activity's back handling, found by walking the
        // context wrappers.
        bindings.upButton.setOnClickListener { itemView.context.scanForActivity()?.onBackPressed() }
        bindings.authorNameTextView.setOnClickListener { openProfile() }
        bindings.avatarImageView.setOnClickListener { openProfile() }

        (bindings.contentRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // A single-post view gets a back arrow; a stream gets a chevron.
        if (viewModel.isSinglePostView) {
            bindings.upButton.setImageResource(R.drawable.pwyw_ic_arrow_back)
        } else {
            bindings.upButton.setImageResource(R.drawable.pwyw_ic_chevron_left)
        }
    }

    /**
     * With no payloads this falls back to a full bind. Otherwise each payload is applied in order
     * as a partial update, and the header and content list are left untouched.
     */
    override fun bind(content: PostStreamContent, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bind(content)
            return
        }
        for (payload in payloads) {
            when (payload) {
                is PostStreamAdapter.Payload.PostPageInFocus -> {
                    // This branch runs when this page becomes the focused page of the stream.
                    bindings.contentRecyclerView.onUserSwipedToPost()
                    val postContent = content as? PostStreamPostContent
                    // inMostViral is nullable, so only an explicit true is tracked.
                    if (postContent != null && postContent.inMostViral == true) {
                        mostViralTracker.trackPostViewed(postContent.postId)
                    }
                    // setupPills returns early when the engagement bar already shows this post id,
                    // so repeated focus events do not rebuild it.
                    when (content) {
                        is Post -> {
                            setupPills(content.post)
                        }
                        is PromotedPost -> {
                            if (!content.promotedPostData.isVideo) {
                                setupPills(content.post)
                            } else {
                                // Promoted video posts and content that is not a post hide the
                                // engagement bar instead of showing it.
                                actionsHelper?.hide()
                            }
                        }
                        else -> {
                            actionsHelper?.hide()
                        }
                    }
                    maybeFireViewingSummaryEvent(content)
                }
                is PostStreamAdapter.Payload.MetadataUpdate -> {
                    // Only Post content carries metadata here. continue moves on to the next
                    // payload, not out of the loop.
                    if (content !is Post) {
                        continue
                    }
                    setupEngagementBar(content.post)
                    promotedVideoCTA?.isVisible = false
                    setupJumpToCommentsPill(content.post)
                }
                is PostStreamAdapter.Payload.ScrollPositionUpdate -> {
                    // The flag stops the next bindPostHeader with changed header content from
                    // resetting the scroll back to position 0.
                    forceScrolledToSomePosition = true
                    bindings.contentRecyclerView.scrollToPositionWithReference(payload.scrollPosition, payload.itemOnTop)
                }
                is PostStreamAdapter.Payload.ScrollToComments -> {
                    forceScrolledToSomePosition = true
                    bindings.contentRecyclerView.scrollToComments(payload.commentId)
                }
                is PostStreamAdapter.Payload.VideoUpdate -> {
                    // Load the active video after a short delay.
                    bindings.contentRecyclerView.postDelayed({
                        // Runs 500 ms later through the list view's message queue, not in this
                        // pass.
                        activeVideoViewModel.loadActiveVideo()
                    }, 500)
                }
                is PostStreamAdapter.Payload.DoubleTap -> {
                    actionsHelper?.upvoteOnDoubleTap()
                }
                is PostStreamAdapter.Payload.PostRecirculationScrollPositionUpdate -> {
                    val navController = itemView.rootView.findNavControllerSafely()
                    val lastEntry =
                        navController?.currentBackStackEntry?.savedStateHandle?.get<PostRecirculationEntryModel>("POST_RECIRCULATION_LAST_SEEN_POST_KEY")
                    // The saved-state lookup above does not change the scroll. The list always
                    // scrolls to the payload position with the reference flag set to true.
                    bindings.contentRecyclerView.scrollToPositionWithReference(payload.scrollPosition, true)
                }
                is PostStreamAdapter.Payload.SubscribedToEmerald -> {
                    // Reloads metadata for the bound post. The flag makes the next full bind open
                    // the accolade picker.
                    boundItem?.also {
                        viewModel.loadPostMeta(it.postId)
                    }
                    showAccolades = true
                }
                is PostStreamAdapter.Payload.PromptFollowing -> {
                    boundItem?.also {
                        // Toggles the follow button only when a post is bound.
                        bindings.followerButton.toggle()
                    }
                }
            }
        }
    }

    override fun bind(content: PostStreamContent) {
        // A full bind after a pull-to-refresh ends the spinner that refresh() started and restarts
        // the video.
        if (bindings.pullToRefreshLayout.isRefreshing) {
            bindings.pullToRefreshLayout.isRefreshing = false
            bindings.contentRecyclerView.restartVideo()
        }
        // Only post content can be bound here. Any other stream content type throws.
        if (content !is PostStreamPostContent) {
            val exceptionMessage = "${javaClass.simpleName}: Expecting PostStreamContent Post. Found ${content::class.java.simpleName}"
            throw RuntimeException(exceptionMessage)
        }

        val oldItem = boundItem
        // The exact same instance means nothing changed, so the bind returns without touching
        // boundItem or the block collector.
        if (content === oldItem) {
            return
        }
        // The view model is told about the post only on the first bind or when the post id
        // changes. Fresher data for the same post does not notify it again.
        if (oldItem == null || oldItem.postId != content.postId) {
            viewModel.onBindPost(content)
        }
        // The expensive rebind runs only for the first bind or when isNewPostOrHasNewData finds a
        // difference. Otherwise only boundItem and the collector are updated below.
        if (oldItem == null || isNewPostOrHasNewData(oldItem, content)) {
            bindings.contentRecyclerView.bindPost(content)
            // Posted so that it runs after the current main-thread work, once the new content has
            // been handed to the list.
            itemView.post {
                // Restore the header state saved on detach, or expand the header on the first bind.
                val isFirstBind = oldItem == null
                val savedHeaderState = viewModel.postHeaderState[content.postId]
                // Example: on a fresh holder the header is expanded. On a later bind with a saved
                // false it collapses, with a saved true it expands, and with no saved state it
                // stays as it is. A recycled holder that binds another post is not a first bind,
                // so its header is reset only if that post has a saved state.
                val scrollResetEnabled = isFirstBind || savedHeaderState != null
                if (scrollResetEnabled) {
                    val headerExpanded = isFirstBind || savedHeaderState == true
                    bindings.appBar.setExpanded(headerExpanded, false)
                }
                // The saved state is cleared so it is restored once, and a later rebind without a
                // new detach leaves the header alone.
                viewModel.postHeaderState[content.postId] = null
            }

            // .exhaustive forces every PostStreamPostContent subtype to be handled, so adding a
            // subtype fails to compile until a branch is added.
            when (content) {
                is LegacyPost -> {
                    bindLegacyPostHeader(content)
                }
                is Post -> {
                    bindPostHeader(content)
                    promotedVideoCTA?.isVisible = false
                    setupJumpToCommentsPill(content.post)
                }
                is PromotedPost -> {
                    bindPromotedPostHeader(content)
                    if (content.promotedPostData.isVideo) {
                        setupPromotedCTA(content.promotedPostData)
                    } else {
                        promotedVideoCTA?.isVisible = false
                        setupJumpToCommentsPill(content.post)
                    }
                }
            }.exhaustive
            // Runs only for new or changed content, and each call may append recirculation
            // entries.
            postRecirculationViewModel.maybeAppendRecirculation(content)
            maybeFireViewingSummaryEvent(content)

            // A fresh manager is created per content change so that awards refer to the current
            // post id.
            accoladeAwardEventManager = AccoladeAwardEventManager(
                bindings.coordinatorLayout,
                content.postId,
                ::onAccoladeAwarded
            )

            updateFollowingButton(content)

            // Called after the header binding, which may create the engagement bar that this
            // update needs; before the bar exists it does nothing.
            updateUserBattleButton(content)
        }
        // Set even when nothing was rebuilt, so a new instance with equal data becomes the one
        // that later actions read.
        boundItem = content

        // Consumes the flag set by the subscription payload and opens the accolade picker.
        if (showAccolades) {
            onAwardAccolade()
        }

        // Cancel any old scope and launch a new one each time the holder rebinds.
        launchUserBlockStateCollector()
    }

    /**
     * Each call cancels the previous scope and starts a new main-thread scope, so at most one
     * collector forwards block states to onUserBlocked. Detach cancels it as well.
     */
    private fun launchUserBlockStateCollector() {
        viewHolderScope?.cancel()
        viewHolderScope = CoroutineScope(Dispatchers.Main)
        viewHolderScope?.launch {
            accountViewModel.userBlockState.collect(UserBlockedCollector(this@PostViewHolder))
        }
    }

    private fun bindLegacyPostHeader(post: LegacyPost) {
        // Header fields are rewritten only when the id, title, gallery state or content type
        // changed. Metadata is bound on every call.
        if (hasPosHeaderContentChanged(post)) {
            val galleryItem = post.post.galleryItem
            val isPromoted = post.isPromotedPost
            bindings.titleTextView.text = galleryItem.title
            val isInGallery = galleryItem.isInGallery
            // The relative time is shown only for posts that are in the gallery or promoted. Other
            // posts show the in-review text.
            bindings.timeTextView.text = when {
                isInGallery || isPromoted -> TimeUtils.getTimeAgoShortString(galleryItem.datetime)
                else -> bindings.root.context.resources.getString(R.string.in_user_review)
            }
            val accountUrl = galleryItem.accountUrl
            // The avatar is shown only for a non-promoted post with a non-empty account URL.
            if (!isPromoted && !accountUrl.isNullOrEmpty()) {
                bindings.avatarImageView.isVisible = true
                bindings.avatarImageView.loadLegacyAvatar(galleryItem.accountUrl ?: "")
            } else {
                bindings.avatarImageView.isVisible = false
            }

            bindPostOnType(galleryItem.accountUrl ?: "", isPromoted, post.promotedPostLabel)
        }

        // The delete hash goes along so that isUserOP can also recognise the author by it.
        bindPostMeta(post.postMeta, post.post.galleryItem.accountUrl.orEmpty(), post.post.galleryItem.deletehash)
    }

    private fun bindPostHeader(post: Post) {
        // Same change check as the legacy header; the Post branch also handles the scroll reset.
        if (hasPosHeaderContentChanged(post)) {
            val postModel = post.post
            if (postModel.title.isNotEmpty()) {
                bindings.titleTextView.isVisible = true
                bindings.titleTextView.text = postModel.title
            } else {
                bindings.titleTextView.isVisible = false
            }
            // The time is shown only for posts shared with the community. createdAt is converted
            // to epoch seconds for the formatter.
            bindings.timeTextView.text = when {
                postModel.isSharedWithCommunity -> TimeUtils.getTimeAgoShortString(postModel.createdAt.toEpochSecond())
                else -> bindings.root.context.resources.getString(R.string.in_user_review)
            }

            val username = postModel.account.username
            if (username.isNotEmpty()) {
                bindings.avatarImageView.isVisible = true
                bindings.avatarImageView.loadAvatar(postModel.account.avatarUrl)
            } else {
                bindings.avatarImageView.isVisible = false
            }
            bindPostOnType(postModel.account.username, post.isPromotedPost, post.promotedPostLabel)

            // After a scroll payload, one header change keeps the user's position and clears the
            // flag. Any other header change scrolls to the top.
            if (forceScrolledToSomePosition) {
                // Force scrolled to some position by user. Don't scroll to the top of the post
                forceScrolledToSomePosition = false
            } else {
                // Scroll to the top of the post
                bindings.contentRecyclerView.scrollToPositionWithReference(0, false)
            }
        }
        // Metadata and the engagement bar refresh on every call, even when the header did not
        // change.
        bindPostMeta(post.postMeta, post.post.account.username, null)
        setupEngagementBar(post.post)
    }

    private fun bindPostMeta(postMeta: PostMetaModel?, authorName: String?, deleteHash: String?) {
        // Without metadata, accolades, the recirculation follow state and the list's metadata hook
        // all keep their previous values.
        if (postMeta == null) {
            return
        }

        bindings.accoladesRecyclerView.bindPostMeta(
            postMeta = postMeta,
            isUserPostAuthor = GalleryDetailUtils.isUserOP(authorName, deleteHash)
        )

        bindings.contentRecyclerView.updatePostRecirculationHeaderFollowState(userFollowingPostAuthor = postMeta.user.isUserFollowingPostAuthor)
        bindings.contentRecyclerView.onPostMetaUpdated()
    }

    private fun bindPostOnType(accountName: String, isPromotedPost: Boolean, promotedPostLabel: String?) {
        if (isPromotedPost) {
            // A null label keeps whatever text the promoted label view had before, but the view is
            // still shown.
            if (promotedPostLabel != null) {
                bindings.promotedAuthorTextView.text = promotedPostLabel
            }
            bindings.promotedAuthorTextView.isVisible = true
            // Promoted posts show the account name after a leading "By", coloured gray04.
            bindings.authorNameTextView.text = Truss()
                .append(" By ")
                .pushSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.gray04)))
                .append(accountName)
                .build()
        } else {
            bindings.promotedAuthorTextView.isVisible = false
            bindings.authorNameTextView.text = accountName
        }
    }

    private fun bindPromotedPostHeader(post: PromotedPost) {
        // Like bindPostHeader, but it always scrolls to the top on a header change because it
        // never checks forceScrolledToSomePosition.
        if (hasPosHeaderContentChanged(post)) {
            val postModel = post.post
            bindings.titleTextView.text = postModel.title
            val username = postModel.account.username
            if (username.isNotEmpty()) {
                bindings.avatarImageView.isVisible = true
                bindings.avatarImageView.loadAvatar(postModel.account.avatarUrl)
            } else {
                bindings.avatarImageView.isVisible = false
            }
            bindPostOnType(postModel.account.username, post.isPromotedPost, post.promotedPostData.label)

            bindings.contentRecyclerView.scrollToPositionWithReference(0, false)
        }
        // The time is rewritten on every call and is shown even for posts that are not in the
        // gallery.
        bindings.timeTextView.text = TimeUtils.getTimeAgoShortString(post.post.createdAt.toEpochSecond())
        bindPostMeta(post.postMeta, post.post.account.username, null)

        // A promoted video post hides the engagement bar; setupPromotedCTA in bind() shows its CTA
        // instead.
        if (post.promotedPostData.isVideo) {
            // Promoted video posts don't show the engagement bar
            actionsHelper?.hide()
        } else {
            setupEngagementBar(post.post)
        }
    }

    private fun onAccoladeAwarded() {
        // Recorded as an upvote interaction tapped in detail. Metadata is then reloaded so the
        // accolade counts refresh.
        val post = boundItem ?: return
        PostAnalytics.trackPostInteraction(
            PostAnalytics.InteractionType.UPVOTE,
            Location.DETAIL,
            PostAnalytics.PostInteractionTrigger.TAP,
            post.postId,
            post.legacyTags
        )
        viewModel.loadPostMeta(post.postId)
    }

    private fun onAwardAccolade() {
        val context = itemView.context
        // The flag is cleared first, so the payload-triggered picker opens at most once.
        showAccolades = false
        // Subscribers get the picker for the bound post, found through the hosting activity.
        // Everyone else gets the accolade teaser dialog.
        if (AdsFeatureFlags.isUserSubscribed()) {
            boundItem?.also { post ->
                val postId = post.postId
                context.scanForActivity()?.also { activity ->
                    AccoladesPickerDialogFragment.showDialog(
                        fragmentManager = activity.supportFragmentManager,
                        postId = postId,
                        isUserPostAuthor = post.isUserOP,
                        source = PostAccoladesAnalytics.MenuViewedSource.OVERFLOW_SETTINGS,
                        numPostAccolades = post.accoladeCount
                    )
                }
            }
        } else {
            TeaserDialog(
                context,
                TeaserDialog.TeaserContentSet.ACCOLADE,
                TeaserDialogAnalytics.SourceType.OVERFLOW_SETTINGS
            ).show()
        }
    }

    /**
     * This is the hide-post menu action; it sends the bound post id to the view model.
     */
    private fun blockPost() {
        boundItem?.also { item ->
            viewModel.blockPost(item.postId)
        }
    }

    /**
     * The listener holds this holder, so the dialog and the block call read boundItem when they
     * run.
     */
    private fun blockUser() {
        val context = itemView.context

        val listener = BlockUserListener(context, this)

        when {
            // A logged-in user goes straight to the confirmation dialog. Otherwise chooseAccount
            // runs first and calls the listener with the login result.
            ImgurApplication.component().imgurAuth().isLoggedIn -> {
                listener.onLoginCompleted(true)
            }
            else -> {
                AccountUtils.chooseAccount(context, listener, 5, OnboardingAnalytics.Source.ACTION_REPORT)
            }
        }
    }

    private fun copyLink() {
        boundItem?.also {
            // The permalink depends on whether the post is an album and whether it is in the
            // gallery.
            val url = ImgurUrlUtils.getUrlFromId(
                it.postId,
                it.isAlbum,
                it.isPostInGallery
            )
            itemView.context.copyToClipboard(url)
        }
    }

    /**
     * Builds EditPostData from the bound Post and its media and navigates to the post preview
     * destination. forcePublic is true only when it is called from the publish flow for an
     * untitled post.
     */
    private fun editPost(forcePublic: Boolean = false) {
        val post = boundItem
        if (post != null) {
            // Only new-model Post content can be edited. Legacy and promoted content goes to
            // CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd and never navigates.
            if (post is Post) {
                val bundle = bundleOf(
                    "com.fenbelio.mobile.EXTRAS_EDIT_POST_DATA" to EditPostData(
                        postId = post.postId,
                        postUrl = post.postUrl ?: post.postId,
                        title = post.title,
                        isPublic = post.isPostInGallery,
                        isMature = post.isMature,
                        isAlbum = post.isAlbum,
                        mediaItems = post.post.media.map {
                            EditPostData.MediaData(
                                hash = it.id,
                                url = it.url,
                                description = it.description,
                                width = it.width,
                                height = it.height,
                                isAnimated = it.isAnimated,
                                durationMillis = it.durationMillis,
                                size = it.size,
                                hasAudioTrack = it.hasSound,
                            )
                        },
                        tags = post.tags.map { Pair(it.tagName, it.displayName) }
                    ),
                    "com.fenbelio.mobile.creation.EXTRA_FORCE_PUBLIC_FLAG" to forcePublic
                )
                // The bundle keys must match the ones the post preview destination reads.
                get<NavSystem>()
                    .navigateTo(NavDestination.POST_PREVIEW)
                    .withArguments(bundle)
                    .executeNavRequest()
            } else {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd("Not a Post for editing but ${post::class.java.canonicalName}")
            }
            CreationAnalytics.logUploadBeganEvent(CreationAnalytics.UploadBeganSource.EDIT)
        }
    }

    private fun showPostAnalytics() {
        actionsHelper?.showPostStats()
    }

    private fun showOptionsMenu() {
        // Passes this holder as the resolver, together with a callback that maps each chosen menu
        // item to its action.
        show(
            itemView.context,
            this,
            { menuItemType ->
                when (menuItemType) {
                    GalleyCardMenuItemType.REPORT -> report()
                    GalleyCardMenuItemType.EDIT -> editPost()
                    GalleyCardMenuItemType.DELETE -> showDeletePostDialog()
                    GalleyCardMenuItemType.REMOVE_FROM_GALLERY -> removePostFromGallery()
                    GalleyCardMenuItemType.COPY_PERMALINK -> copyLink()
                    GalleyCardMenuItemType.MAKE_PUBLIC -> makePostPublic()
                    GalleyCardMenuItemType.POST_ANALYTICS -> showPostAnalytics()
                    GalleyCardMenuItemType.BLOCK_USER -> blockUser()
                    GalleyCardMenuItemType.AWARD_ACCOLADE -> onAwardAccolade()
                    GalleyCardMenuItemType.JUMP_TO_COMMENTS -> bindings.contentRecyclerView.scrollToComments()
                    GalleyCardMenuItemType.HIDE_POST -> blockPost()
                    GalleyCardMenuItemType.REFRESH -> {
                        refresh()
                    }
                }
            }
        )
    }

    private fun setupEngagementBar(postModel: PostModel) {
        // The first call inflates the bar, and its helper is shown with the given post. Later
        // calls reuse the helper and update its post, analytics source and visibility.
        if (actionsHelper == null) {
            // Inflate the engagement bar
            inflateEngagementBar(bindings.engagementBarStub, postModel)
        } else {
            // Update the helper
            actionsHelper!!.updateMetadata(postModel)
            actionsHelper!!.updateSource(viewModel.getSource(itemView.context))
            actionsHelper!!.show()
        }
    }

    private fun inflateEngagementBar(viewStub: ViewStub, postModel: PostModel) {
        // getOrInflate returns the already inflated view if the stub was replaced before.
        val inflatedView: View = ViewStubUtils.getOrInflate(itemView as ViewGroup, viewStub.id, viewStub.inflatedId)

        // Let snackbars move the engagement bar up.
        val layoutParams: ViewGroup.LayoutParams? = inflatedView.layoutParams
        // The behavior is attached only when the inflated bar sits directly in a
        // CoordinatorLayout.
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.behavior = MoveUpSnackbarBehavior()
        }

        actionsHelper = EngagementBarHelper(inflatedView, postModel, this).apply {
            this.show()
        }
    }

    private fun updateFollowingButton(item: PostStreamPostContent) {
        // With an empty author name the follow button is left untouched.
        val postAuthor = item.getUsername()
        if (postAuthor.isNotEmpty()) {
            val newUserInfo = Pair(item.getUserId(), postAuthor)
            // The button is updated only once metadata exists and the author differs from the one
            // it already shows, so a rebind for the same author keeps its local state.
            if (item.postMeta != null && newUserInfo != bindings.followerButton.userInfo) {
                val isUserFollowingPostAuthor = item.postMeta?.user?.isUserFollowingPostAuthor ?: false
                bindings.followerButton.apply {
                    this.userInfo = newUserInfo
                    this.isFollowing = isUserFollowingPostAuthor
                    this.followingOption = item.postMeta?.user?.userFollowingType
                    this.location = "DETAIL"
                }
                // The separator is shown unless the logged-in user is the author, and nothing here
                // hides it again.
                if (!ImgurApplication.component().imgurAuth().isLoggedInUser(postAuthor)) {
                    bindings.dotSeparator.isVisible = true
                }
            }
        }
    }

    private fun updateUserBattleButton(item: PostStreamPostContent) {
        // A missing userBattleData hides the battle button. Before the bar is inflated the call
        // does nothing.
        actionsHelper?.updateUserBattleButton(
            iconUrl = item.userBattleData?.interactionIconUrl,
            count = item.userBattleData?.totalInteractionsCount,
            hide = item.userBattleData == null
        )
    }

    private fun setupJumpToCommentsPill(post: PostModel) {
        // The pill is inflated once. Every call reattaches it to the content list and
        // reinitialises it with the given post.
        if (jumpToCommentsPill == null) {
            jumpToCommentsPill =
                ViewStubUtils.getOrInflate(
                    container = itemView as ViewGroup,
                    viewStubId = bindings.stubCommentsJumpToCommentsPill.id,
                    inflatedId = bindings.stubCommentsJumpToCommentsPill.inflatedId
                ) as JumpToCommentsPill
            jumpToCommentsPill?.attachToRecyclerView(bindings.contentRecyclerView)
            jumpToCommentsPill?.initWithPost(post)
        } else {
            jumpToCommentsPill?.attachToRecyclerView(bindings.contentRecyclerView)
            jumpToCommentsPill?.initWithPost(post)
        }
    }

    private fun setupPills(post: PostModel) {
        // Returns early when the bar already shows the same post id, so focus payloads do not
        // reset the bar, CTA or pill.
        if (actionsHelper != null && post.id == actionsHelper?.post?.id) {
            return
        }
        setupEngagementBar(post)
        promotedVideoCTA?.isVisible = false
        setupJumpToCommentsPill(post)
    }

    private fun setupPromotedCTA(promotedPostData: PromotedPostData) {
        // Only a video with both a CTA link and CTA text gets a CTA. Otherwise the CTA keeps its
        // previous state.
        if (promotedPostData.isVideo && !promotedPostData.videoCtaLink.isNullOrEmpty() && !promotedPostData.videoCtaText.isNullOrEmpty()) {
            if (promotedVideoCTA == null) {
                promotedVideoCTA =
                    ViewStubUtils.getOrInflate(
                        container = itemView as ViewGroup,
                        viewStubId = bindings.stubPromotedVideoCta.id,
                        inflatedId = bindings.stubPromotedVideoCta.inflatedId
                    ) as PromotedVideoCTA
                promotedVideoCTA?.setup(promotedPostData.videoCtaText, promotedPostData.videoCtaLink, clickCallback = ::maybeTrackLinkInteracted)
            } else {
                promotedVideoCTA?.setup(promotedPostData.videoCtaText, promotedPostData.videoCtaLink, clickCallback = ::maybeTrackLinkInteracted)
            }
        }
    }

    /**
     * Link taps are tracked only while a promoted post with a CTA link is bound.
     */
    private fun maybeTrackLinkInteracted() {
        (boundItem as? PromotedPost)?.also {
            if (!it.promotedPostData.videoCtaLink.isNullOrEmpty()) {
                PromotedPostAnalytics.trackLinkInteracted(
                    hash = it.promotedPostData.hash,
                    advertiser = it.promotedPostData.advertiser,
                    link = it.promotedPostData.videoCtaLink
                )
            }
        }
    }

    private fun isPostHidden(): Boolean {
        // True only when a post is bound and it is not in the gallery. Without a bound post it is
        // false.
        return boundItem?.isPostInGallery == false
    }

    private fun showDeletePostDialog() {
        val context = itemView.context
        // The context is cast directly to AppCompatActivity. Unlike the other dialogs, no dialog
        // is shown when the context only wraps the activity.
        val activity = context as? AppCompatActivity ?: return
        val post = boundItem ?: return

        val dialog = ImgurAlertDialogFragment.Builder(activity)
            .title(R.string.post_details_delete_poster)
            .text(R.string.post_details_delete_poster_description)
            .positiveAction(R.string.post_details_delete) { dialogFragment ->
                viewModel.deletePost(post)
                dialogFragment.dismiss()
            }
            .negativeAction(R.string.cancel) { dialogFragment -> dialogFragment.dismiss() }
            .build()

        dialog.show(activity.supportFragmentManager, PostViewHolder::class.java.simpleName)
    }

    private fun makePostPublic() {
        val post = boundItem ?: return
        // An untitled post gets a random placeholder message and a button that opens the editor
        // with forcePublic. A titled post gets a publish confirmation that publishes directly.
        if (post.title.isEmpty()) {
            val messages = itemView.context.resources.getStringArray(R.array.gallery_post_placeholder_titles)
            val message = messages.random()
            showPublishDialog(message, R.string.gallery_post_placeholder_add_title) {
                editPost(true)
            }
        } else {
            val message = itemView.context.getString(R.string.gallery_publish_post_message)
            showPublishDialog(message, R.string.gallery_publish) {
                viewModel.publishPost(post)
            }
        }
    }

    private fun removePostFromGallery() {
        val context = itemView.context
        val activity = context.scanForActivity() ?: return
        boundItem?.also { post ->
            val dialog = ImgurAlertDialogFragment.Builder(activity)
                .title(R.string.remove_post_from_gallery_dialog_title)
                .text(R.string.remove_post_from_gallery_dialog_body)
                .positiveAction(R.string.remove) { dialogFragment ->
                    viewModel.removePostFromGallery(post)
                    dialogFragment.dismiss()
                }
                .negativeAction(R.string.cancel) { dialogFragment -> dialogFragment.dismiss() }
                .build()
            dialog.show(activity.supportFragmentManager, PostViewHolder::class.java.simpleName)
        }
    }

    private fun refresh() {
        // The spinner started here stays on until the next full bind turns it off.
        boundItem?.also { post ->
            bindings.pullToRefreshLayout.isRefreshing = true
            viewModel.forceRefresh(post.postId)
            bindings.accoladesRecyclerView.forceRefresh(post.postId, post.isUserOP)
        }
    }

    private fun showPublishDialog(text: String, @StringRes positiveBtnText: Int, positiveAction: Runnable) {
        val context = itemView.context
        // Like the delete dialog, this needs the context itself to be an AppCompatActivity, or
        // nothing is shown.
        val activity = context as? AppCompatActivity ?: return
        val dialog = ImgurAlertDialogFragment.Builder(activity)
            .title(R.string.gallery_publish_post_title)
            .text(text)
            .positiveAction(positiveBtnText) { dialogFragment ->
                positiveAction.run()
                dialogFragment.dismiss()
            }
            .negativeAction(R.string.cancel) { dialogFragment -> dialogFragment.dismiss() }
            .build()

        dialog.show(activity.supportFragmentManager, PostViewHolder::class.java.simpleName)
    }

    private fun report() {
        val context = itemView.context
        val activity = context.scanForActivity() ?: return
        val post = boundItem ?: return
        // A post that is not in the gallery is reported by URL through the report-post
        // destination. This path skips the login check.
        if (isPostHidden()) {
            val bundle = Bundle().apply {
                putString("com.fenbelio.mobile.destinations.reportpost.presentation.POST_URL_STRING_KEY", post.postUrl)
            }
            get<NavSystem>()
                .navigateTo(NavDestination.REPORT_POST)
                .withArguments(bundle)
                .executeNavRequest()
            return
        }

        // A post in the gallery opens the report reasons screen, right away when logged in, or
        // only after a successful login.
        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            ReportReasonsActivity.start(activity, post.postId, post.isMature, post.legacyTags, Location.DETAIL)
        } else {
            AccountUtils.chooseAccount(activity, { loginCompleted ->
                if (loginCompleted) {
                    ReportReasonsActivity.start(activity, post.postId, post.isMature, post.legacyTags, Location.DETAIL)
                }
            }, 5, OnboardingAnalytics.Source.ACTION_REPORT)
        }
    }

    private fun isNewPostOrHasNewData(oldItem: PostStreamPostContent, newItem: PostStreamPostContent): Boolean {
        // Decides whether a full bind must rebuild the views. It returns true as soon as one
        // difference is found.
        if (oldItem === newItem) return false

        // Going from a legacy post to a new-model Post always rebuilds, even when the fields below
        // are equal.
        if (oldItem is LegacyPost && newItem is Post) {
            return true
        }

        // A promoted post always rebuilds; its fields are not compared.
        if (newItem is PromotedPost) {
            return true
        }

        // Example: with the same id, title, counts and metadata but one more content item, the
        // size check returns true before the list is compared.
        if (oldItem.postId != newItem.postId) return true
        if (oldItem.title != newItem.title) return true
        if (oldItem.accoladeCount != newItem.accoladeCount) return true
        if (oldItem.userBattleData != newItem.userBattleData) return true
        if (oldItem.isAlbum != newItem.isAlbum) return true
        if (oldItem.postMeta != newItem.postMeta) return true

        if (oldItem.postContent.size != newItem.postContent.size) return true
        if (oldItem.postContent != newItem.postContent) return true
        if (oldItem.imageCount != newItem.imageCount) return true
        return false
    }

    override fun onPostVoted(
        post: PostModel,
        isUpvote: Boolean,
        newVoteString: String,
        originalVoteString: String,
        source: String,
        trigger: String
    ) {
        viewModel.votePost(post, isUpvote, newVoteString, originalVoteString, trigger)

        // A new downvote is one where the previous vote was not "down". Removing an upvote or
        // re-sending a downvote does not count.
        if (!isUpvote && originalVoteString != "down") {
            // On a new downvote of a followed author's post, toggle the follow button.
            if (boundItem?.postMeta?.user?.isUserFollowingPostAuthor == true) {
                bindings.followerButton.toggle(true)
            }
        }
    }

    override fun onPostShared() {
        // NO-OP
    }

    override fun onPostFavorited(post: PostModel) {
        viewModel.favoritePost(post)
    }

    override fun onAddToFavoritesFolder(post: PostModel) {
        userActionsViewModel.onUserLongPressFavoritesButton(post.id, post.isAlbum, post.tags.map { it.tagName })
    }

    override fun onBirthdayCakeClicked() {
        imgurBirthdayManager.animate(bindings.coordinatorLayout)
    }

    override fun onUserBattleClicked() {
        // Does nothing unless the bound post has battle data.
        boundItem?.userBattleData?.also {
            viewModel.onUserBattleButtonClicked(it)
            // Picks one animation image at random. The upper bound is exclusive, so the index is
            // valid for the list.
            val imagePosition = Random.nextInt(0, it.animationImagesUrls.size)
            showRandomPositionImage(it.animationImagesUrls[imagePosition])
        }
    }

    internal fun onPostContentUpdated(postConsumableData: ConsumableData<PostStreamPostContent>) {
        // The update is consumed only once. A null result means it was already consumed, and the
        // call returns.
        val postContent = postConsumableData.consumeDataSafely() ?: return

        // Updates for other posts are ignored. A match replaces boundItem and rebinds only the
        // content list, not the header or the engagement bar.
        if (boundItem?.postId == postContent.postId) {
            boundItem = postContent
            bindings.contentRecyclerView.bindPost(postContent)
        }
    }

    private fun showRandomPositionImage(imageUrl: String) {
        val coordinatorLayout = bindings.coordinatorLayout
        // The overlay is a 140 dp square; at density 3 that is 420 px.
        val viewSize = 140.fromDpToPx().roundToInt()
        val positionTopLeft = ImageView(itemView.context).also { image ->
            image.layoutParams = FrameLayout.LayoutParams(
                viewSize,
                viewSize
            )

            // Random margins keep the whole square inside the coordinator. Example: a width of
            // 1080 px and a size of 420 px give a left margin in [0, 660).
            image.leftMargin = Random.nextInt(0, coordinatorLayout.width - viewSize)
            image.topMargin = Random.nextInt(0, coordinatorLayout.height - viewSize)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            image.alpha = 1.0f
            // The elevation is one above the medium elevation, so the overlay draws above elevated
            // siblings.
            image.elevation = itemView.context.resources.getDimension(R.dimen.elevation_medium) + 1
        }
        coordinatorLayout.addView(positionTopLeft)

        // The target fades the image and removes it from the coordinator, or removes it right away
        // if loading fails.
        Glide.with(itemView.context)
            .load(imageUrl)
            .into(RandomPositionImageTarget(positionTopLeft, coordinatorLayout))
    }

    internal fun onFollowingUserStateChanged(followingState: ConsumableData<Triple<String, Boolean, Int>>) {
        // Does nothing while no post is bound. The event is consumed only when its user id matches
        // this post's author, so non-matching events stay available for other observers.
        boundItem?.also { item ->
            val consumedData = followingState.consumeOnCondition {
                item.getUserId() == it.first
            }

            consumedData?.also {
                val (_, isFollowing, followingType) = it
                viewModel.followingUserStateChanged(item.postId, isFollowing, followingType)
            }
        }
    }

    /**
     * Tracks that the post was viewed, except for legacy posts.
     *
     * @param item - the bound or focused post.
     */
    private fun maybeFireViewingSummaryEvent(item: PostStreamContent) {
        if (item is LegacyPost) {
            return
        }

        (item as? PostStreamPostContent)?.also {
            viewModel.trackPostViewed(it.postId)
        }
    }

    private fun hasPosHeaderContentChanged(newContent: PostStreamPostContent): Boolean {
        // Any comparison with a null boundItem differs from a real post id, so this is true on the
        // first bind.
        return (
            newContent.postId != boundItem?.postId ||
                newContent.title != boundItem?.title ||
                newContent.isPostInGallery != boundItem?.isPostInGallery ||
                (boundItem !is Post && newContent is Post) ||
                (boundItem !is PromotedPost && newContent is PromotedPost)
            )
    }

    /**
     * The shouldShow* overrides drive which overflow items are shown. With no bound post, report
     * and block user are offered, and the author-only items are not.
     */
    override fun shouldShowReport(): Boolean = boundItem?.isUserOP != true

    override fun shouldShowBlockUser(): Boolean = boundItem?.isUserOP != true

    /**
     * Delete is offered only when the current user is the author.
     */
    override fun shouldShowDelete(): Boolean = boundItem?.isUserOP == true

    /**
     * Make public is offered only to the author of a post that is not in the gallery. Remove from
     * gallery is its counterpart for a post that is in the gallery.
     */
    override fun shouldShowMakePublic(): Boolean = boundItem?.isUserOP == true && boundItem?.isPostInGallery == false

    override fun shouldShowPostAnalytics(): Boolean = !isPostHidden()

    override fun shouldShowRemoveFromGallery(): Boolean = boundItem?.isUserOP == true && boundItem?.isPostInGallery == true

    override fun shouldShowJumpComments(): Boolean = !isPostHidden()

    /**
     * Edit is offered only to the author, and only for albums.
     */
    override fun shouldEdit(): Boolean = boundItem?.isUserOP == true && boundItem?.isAlbum == true

    /**
     * Accolades are offered only for non-promoted posts that are in the gallery.
     */
    override fun shouldShowAwardAccolades(): Boolean = boundItem?.isPostInGallery == true && boundItem?.isPromotedPost == false

    /**
     * False when the bound post has no battle data; otherwise the view model decides by the
     * battle's post id.
     */
    override fun canIncrementUserBattlePoints(): Boolean = boundItem?.userBattleData?.let { viewModel.canIncrementUserBattlePoints(it.postId) } ?: false

    internal fun onUserBlocked(requestState: RequestState<ConsumableData<String>, String?>) {
        // Loading and other states do nothing.
        when (requestState.state) {
            RequestState.State.SUCCESS -> {
                boundItem?.run {
                    // A success is consumed only when the blocked username matches this post's
                    // author, so other holders see no change.
                    if (requestState.successDataSafely?.consumeOnCondition { username -> username == getUsername() } != null) {
                        viewModel.onUserBlockedFromPost(getUsername(), postId)
                    }
                }
            }
            // Any error shows a long retry snackbar, whichever post the request was for.
            RequestState.State.ERROR -> {
                SnackbarUtils.showDefaultSnackbar(
                    itemView,
                    R.string.snackbar_failed_requests_error_try_again,
                    Snackbar.LENGTH_LONG
                )
            }
            else -> Unit
        }
    }

    override fun onLoginCompleted() {
        // After a login from the engagement bar, the post is refreshed so user-specific data
        // reloads.
        refresh()
    }

    private fun openProfile() {
        val context = itemView.context ?: return
        // The username may be null when no post is bound; it is passed to startProfile as it is.
        ProfileActivity.startProfile(context, boundItem?.getUsername())
    }

    override fun onScrolledOffScreen(isUserInitiated: Boolean) {
        bindings.contentRecyclerView.onScrolledOfScreen()
    }

    override fun onScrolledOnScreen(percentageOnScreen: Float, isUserInitiated: Boolean) {
        super.onScrolledOnScreen(percentageOnScreen, isUserInitiated)
        // Any visible fraction above zero marks the bound post as seen.
        if (percentageOnScreen > 0f) {
            boundItem?.run {
                seenStateManager.setPostSeen(postId)
            }
        }
    }

    companion object {

        /**
         * Inflates without attaching to the parent, since the RecyclerView attaches the item view
         * itself.
         */
        fun buildViewHolder(parent: ViewGroup): PostViewHolder {
            return PostViewHolder(
                ItemPostDetailPostBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }
}
