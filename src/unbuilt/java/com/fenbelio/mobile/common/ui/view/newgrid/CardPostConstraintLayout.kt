/*
 * A recyclable grid card that shows a post's header, media, comments and engagement bar, and
 * tracks when the post is looked at. Callers pass each item to bind(), and to bindPromoted() for
 * promoted content, and report scroll position through onUserScrolled() and onScrolledOffScreen().
 * Scrolling drives two outcomes: a viewed event sent to the grid view model once per visible
 * stretch, and a coroutine that marks the post seen after a configured delay. Votes, favorites and
 * menu actions either go to the back-stack-scoped view models or come back from them through
 * LiveData that the card observes only while it is attached.
 */
package com.fenbelio.mobile.common.ui.view.newgrid

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.doOnEveryAttachDetach
import com.fenbelio.mobile.common.kotlin.getViewHierarchyOrActivityLifecycle
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.view.upvoteView.UpvoteViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.databinding.ViewCardPostConstraintlayoutBinding
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryCardPromotedPostContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.UserActionsViewModel
import com.fenbelio.mobile.newpostdetail.engagementbar.BaseBindableEngagementBarHelper
import com.fenbelio.mobile.newpostdetail.engagementbar.BindableEngagementBarHelper
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.CommunityEventsUtil
import com.fenbelio.mobile.util.TimeUtils
import com.fenbelio.mobile.util.WindowUtils
import com.fenbelio.mobile.util.loadAvatar
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

@StabilityInferred(parameters = 0)
class CardPostConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs), KoinComponent, BaseBindableEngagementBarHelper.EngagementBarListener {

    /**
     * Inflated with this view as the parent, so the layout's children are added straight into this
     * ConstraintLayout when it is constructed.
     */
    val bindings: ViewCardPostConstraintlayoutBinding = ViewCardPostConstraintlayoutBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Created lazily by the first setupEngagementBar call and reused for every later item;
     * showPostDropDownMenu returns early while it is still null.
     */
    var helper: BindableEngagementBarHelper? = null
    private val seenStateManager: SeenStateManager = get()
    /**
     * Read once at construction, so a config change reaches only cards created afterwards; a value
     * of zero or less marks a post seen at once instead of after a delay.
     */
    private val markPostSeenInSeconds: Long =
        get<Config>().get(Config.SPACES_GALLERY_SETTINGS).value.markPostSeenInSeconds

    private val viewModel: GalleryGridViewModel by BackStackScopeViewModel(GalleryGridViewModel::class)
    private val userActionsViewModel: UserActionsViewModel by BackStackScopeViewModel(UserActionsViewModel::class)
    private val upvoteViewModel: UpvoteViewModel by BackStackScopeViewModel(UpvoteViewModel::class)
    /**
     * Kept in one lazy instance so that removeObserver on detach gets the same object that
     * observeForever registered on attach.
     */
    private val doubleTapObserver: Observer<ConsumableData<String>> by lazy {
        Observer<ConsumableData<String>> { onPostDoubleTapped(it) }
    }
    private val voteUpdateObserver: Observer<ConsumableData<String>> by lazy {
        Observer<ConsumableData<String>> { onVoteChanged(it) }
    }
    /**
     * Called with true when the engagement bar's comments button is tapped.
     */
    var onPostClicked: (Boolean) -> Unit = {}

    // Used to calculate how much of the media should be visible to mark it being viewed.
    var minPostHeightToMarkSeen = WindowUtils.getDeviceHeightPx() / 2

    /**
     * Resolved again on every access rather than cached, so it follows whichever owner the view
     * hierarchy or activity gives at that moment.
     */
    private val lifecycleOwner: LifecycleOwner?
        get() = getViewHierarchyOrActivityLifecycle()

    /**
     * Cancels a pending seen timer on ON_PAUSE, so a post is not marked seen if the screen is left
     * before the delay runs out.
     */
    private var lifecycleObserver: LifecycleEventObserver =
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> cancelDelayedJob()
                else -> {}
            }
        }
    private var boundItem: BindableCardPost? = null
    /**
     * Guards firePostViewed so it runs at most once per visible stretch; bind (for a changed item)
     * and onScrolledOffScreen reset it.
     */
    private var isViewedEventFired: Boolean = false
    var markPostSeenDelayedJob: Job? = null
    /**
     * Height in pixels of the part of this view that is visible on screen, taken from its global
     * visible rectangle.
     */
    private val visibleRect: Int
        get() {
            val rect = Rect()
            this.getGlobalVisibleRect(rect)
            return rect.bottom - rect.top
        }

    init {
        bindings.apply {
            authorNameTextView.setOnClickListener { openProfile() }
            avatarImageView.setOnClickListener { openProfile() }
            overflowMenuButton.setOnClickListener { showPostDropDownMenu() }
            val titleLinesCount = get<Config>()
                .get(Config.SPACES_GALLERY_SETTINGS)
                .value
                .cardTitleLinesCount
            // For example, -1 leaves maxLines untouched, so titles can wrap freely, 1 forces a
            // single line, and 3 allows up to three lines; every value other than -1 and 1 takes
            // the last branch.
            when (titleLinesCount) {
                -1 -> {
                    titleTextView.isSingleLine = false
                }
                1 -> {
                    titleTextView.isSingleLine = true
                    titleTextView.maxLines = 1
                }
                else -> {
                    titleTextView.isSingleLine = false
                    titleTextView.maxLines = titleLinesCount
                }
            }
        }
        // observeForever is not tied to any lifecycle, so both observers must be removed on
        // detach; pairing them with attach keeps a recycled card from registering the same
        // observer twice or being held after it leaves the window.
        doOnEveryAttachDetach { attached ->
            if (attached) {
                upvoteViewModel.userDoubleTappedPostLiveData.observeForever(doubleTapObserver)
                viewModel.voteUpdatedLiveData.observeForever(voteUpdateObserver)
                lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
            } else {
                upvoteViewModel.userDoubleTappedPostLiveData.removeObserver(doubleTapObserver)
                viewModel.voteUpdatedLiveData.removeObserver(voteUpdateObserver)
                lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
            }
        }
    }

    /**
     * The comments view is bound even when the list is empty, so a recycled card drops the
     * previous post's comments while the view stays hidden.
     */
    private fun bindComments(item: BindableCardPost) {
        if (item.comments.isEmpty()) {
            bindings.commentsView.visibility = View.GONE
        } else {
            bindings.commentsView.visibility = View.VISIBLE
        }
        bindings.commentsView.bind(item.comments)
    }

    private fun bindMedia(item: BindableCardPost) {
        bindings.cardPostPreviewView.bindMedia(
            postId = item.postId,
            media = item.mediaItems
        )
    }

    private fun bindPost(item: BindableCardPost) {
        bindPostHeader(item)
        // Runs on every rebind so the title background and the author and menu colors follow the
        // item's current vote state.
        maybeApplyAprilFoolsBackground(item.upvoted, item.downvoted)
    }

    private fun bindPostHeader(item: BindableCardPost) {
        bindings.apply {
            cardTitleContainer.visibility = View.VISIBLE
            titleTextView.text = item.title
            timeTextView.text = TimeUtils.getTimeAgoShortString(item.createdAt.toEpochSecond(), false)
            if (item.authorName.isNotEmpty()) {
                avatarImageView.visibility = View.VISIBLE
                authorNameTextView.visibility = View.VISIBLE
                authorNameTextView.text = String.format(
                    context.getString(R.string.by_username),
                    item.authorName
                )
                authorNameTextView.requestLayout()
                loadAvatar(avatarImageView, item.authorAvatarUrl)
            } else {
                avatarImageView.visibility = View.GONE
                authorNameTextView.visibility = View.GONE
            }
            // The label is set only when the item is a GalleryCardPromotedPostContent with a
            // non-null label; otherwise tvPromoted is shown with whatever text it already had.
            if (item.promotedPost) {
                (item as? GalleryCardPromotedPostContent)
                    ?.promotedPostData
                    ?.label
                    ?.let { tvPromoted.text = it }
                tvPromoted.visibility = View.VISIBLE
            } else {
                tvPromoted.visibility = View.GONE
            }
        }
    }

    /**
     * A tile ad with an empty title hides the whole title container; otherwise it gets the normal
     * header but not the vote-dependent background step.
     */
    private fun bindTileAdPost(item: BindableCardPost) {
        if (item.title.isEmpty()) {
            bindings.cardTitleContainer.visibility = View.GONE
        } else {
            bindPostHeader(item)
        }
    }

    private fun bindVideoCTA(item: BindablePromotedPost) {
        // The !! below require ctaText and ctaUrl to be non-null whenever this branch runs; a null
        // would throw.
        if (item.isPromotedVideo() && item.hasCTA()) {
            bindings.promotedVideoCTA.visibility = View.VISIBLE
            bindings.promotedVideoCTA.setup(
                ctaText = item.ctaText!!,
                ctaUrl = item.ctaUrl!!,
                onClick = { viewModel.maybeTrackLinkInteracted(item) }
            )
        } else {
            bindings.promotedVideoCTA.visibility = View.GONE
        }
    }

    /**
     * Returns true only when a post is bound, which tells the popup menu that the click was
     * handled.
     */
    private fun blockPost(): Boolean {
        boundItem?.let {
            viewModel.blockPost(it.postId)
            return true
        }
        return false
    }

    private fun cancelDelayedJob() {
        if (markPostSeenDelayedJob?.isActive == true) {
            markPostSeenDelayedJob?.cancel()
        }
    }

    private fun isBindItemUpdated(item: BindableCardPost): Boolean {
        // Returns true when nothing has been bound yet, so the first bind always performs a full
        // bind.
        val boundItem = boundItem ?: return true
        // a different object always needs binding; otherwise check what can change, like votes
        return boundItem !== item ||
            boundItem.postId != item.postId ||
            boundItem.pointCount != item.pointCount ||
            boundItem.upvoted != item.upvoted ||
            boundItem.downvoted != item.downvoted ||
            boundItem.favorite != item.favorite ||
            boundItem.commentsCount != item.commentsCount
    }

    private fun maybeApplyAprilFoolsBackground(isUpVoted: Boolean, isDownVoted: Boolean) {
        // Resets to the white defaults first, so a recycled card does not keep the previous post's
        // gradient; the darker colors apply only when the util returns a drawable for this vote
        // state.
        bindings.cardTitleContainer.background = null
        bindings.authorNameTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
        bindings.overflowMenuButton.setColorFilter(ContextCompat.getColor(context, R.color.white))
        CommunityEventsUtil.getGradientDrawableForPostTitles(isUpVoted, isDownVoted)?.let {
            bindings.cardTitleContainer.background = it
            bindings.authorNameTextView.setTextColor(
                ContextCompat.getColor(
                    context, R.color.black_80p
                )
            )
            bindings.overflowMenuButton.setColorFilter(
                ContextCompat.getColor(
                    context, R.color.black_80p
                )
            )
        }
    }

    /**
     * Every attached card observes the same LiveData, so each one checks the posted id against its
     * own bound post and acts only on a match.
     */
    internal fun onPostDoubleTapped(data: ConsumableData<String>) {
        val boundItem = boundItem ?: return
        data.consumeOnCondition { id -> id == boundItem.postId }?.let {
            helper?.upvoteOnDoubleTap()
        }
    }

    /**
     * Refreshes the engagement bar from the bound item when a vote update arrives carrying this
     * card's post id.
     */
    internal fun onVoteChanged(data: ConsumableData<String>) {
        val boundItem = boundItem ?: return
        data.consumeOnCondition { id -> id == boundItem.postId }?.let {
            helper?.updateMetadata(boundItem)
        }
    }

    private fun openProfile() {
        boundItem?.let {
            // Saves the post id on the current back stack entry before leaving, under the key
            // "LAST_SEEN_POST".
            get<BackStackSavedData>().setCurrentEntrySavedData("LAST_SEEN_POST", it.postId)
            ProfileActivity.startProfile(context, it.authorName, Location.GALLERY.value)
        }
    }

    private fun reportPost(content: BindableCardPost) {
        val tags = ArrayList<TagItem>()
        // Tags come from boundItem, not from content, and the !! throws if nothing is bound.
        tags.addAll(boundItem!!.tags.map { TagItem(it) })
        ReportReasonsActivity.start(
            context,
            content.postId,
            content.isMature,
            tags,
            Location.CARD_VIEW
        )
    }

    private fun setPostSeen(postId: String) {
        seenStateManager.setPostSeen(postId)
    }

    /**
     * The helper keeps the item it was built with; later items reach it only through
     * updateMetadata, and tile ads hide the bar instead.
     */
    private fun setupEngagementBar(item: BindableCardPost) {
        if (helper == null) {
            helper = BindableEngagementBarHelper(
                view = bindings.engagementBar,
                item,
                listener = this@CardPostConstraintLayout
            )
        }

        if (item.isTileAd) {
            helper!!.hide()
        } else {
            helper!!.show()
            helper!!.updateMetadata(item)
        }
    }

    private fun showPostDropDownMenu() {
        val boundItem = boundItem ?: return
        this.helper ?: return

        PopupMenu(context, bindings.overflowMenuButton).apply {
            menuInflater.inflate(R.menu.gallery_post_item_overflow_menu, menu)
            val menu = this.menu
            // Read once when the menu opens, so the click branches below use the login state from
            // that moment.
            val isLoggedIn = ImgurApplication.component().imgurAuth().isLoggedIn

            // Hide Favorite if post is already favorited (and user is logged in)
            if (boundItem.favorite && isLoggedIn) {
                // Exactly one of the two favorite entries stays: the guest entry is removed unless
                // the post is favorited by a logged-in user.
                menu.removeItem(R.id.gallery_post_drop_menu_favorite)
            } else {
                menu.removeItem(R.id.gallery_post_drop_menu_favorite_as_guest)
            }

            setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.gallery_post_drop_menu_block_user -> {
                        return@setOnMenuItemClickListener blockPost()
                    }
                    R.id.gallery_post_drop_menu_favorite,
                    R.id.gallery_post_drop_menu_favorite_as_guest -> {
                        if (isLoggedIn) {
                            helper!!.onFavPostClicked()
                            return@setOnMenuItemClickListener true
                        } else {
                            // For guests the action is deferred: the account chooser runs, and the
                            // listener repeats the favorite only when it reports true.
                            val listener =
                                AccountUtils.Listener {
                                    if (it) {
                                        helper!!.onFavPostClicked()
                                    }
                                }
                            context.scanForActivity()?.also {
                                AccountUtils.chooseAccount(
                                    it,
                                    listener,
                                    2,
                                    OnboardingAnalytics.Source.ACTION_FAVORITE
                                )
                            }
                        }
                    }
                    R.id.gallery_post_drop_menu_report -> {
                        if (isLoggedIn) {
                            reportPost(boundItem)
                            return@setOnMenuItemClickListener true
                        } else {
                            val listener = AccountUtils.Listener {
                                if (it) {
                                    reportPost(boundItem)
                                }
                            }
                            // If no activity is found in the context chain, the report request is
                            // silently dropped.
                            context.scanForActivity()?.also {
                                AccountUtils.chooseAccount(
                                    it,
                                    listener,
                                    5,
                                    OnboardingAnalytics.Source.ACTION_REPORT
                                )
                            }
                        }
                    }
                }
                // Reached by the guest paths and by unknown ids, so those clicks report not
                // handled.
                false
            }
            show()
        }
    }

    private fun startDelayToMarkPostAsSeen() {
        val lifecycleOwner = lifecycleOwner ?: return
        // onUserScrolled calls this on every qualifying scroll event, so an already running timer
        // is left alone rather than restarted.
        if (markPostSeenDelayedJob?.isActive == true) {
            // already active, return
            return
        }

        val postId = boundItem?.postId ?: return
        // Posts already seen or hidden start no timer.
        if (seenStateManager.isPostSeenOrHidden(postId)) {
            return
        }

        if (markPostSeenInSeconds > 0L) {
            // With markPostSeenInSeconds = 3 the coroutine waits 3000 ms; it is cancelled early by
            // ON_PAUSE, by scrolling out of range, or when the owner's lifecycleScope ends, and
            // the catch swallows that cancellation.
            markPostSeenDelayedJob = lifecycleOwner.lifecycleScope.launch {
                try {
                    delay(
                        TimeUnit.SECONDS.toMillis(markPostSeenInSeconds)
                    )
                    setPostSeen(postId)
                } catch (exception: CancellationException) {
                    // Do nothing
                }
            }
        } else {
            setPostSeen(postId)
        }
    }

    /**
     * Costly parts (header, engagement bar, media) run only when isBindItemUpdated reports a
     * change, while comments and boundItem are updated on every call.
     */
    fun bind(item: BindableCardPost) {
        if (isBindItemUpdated(item)) {
            // for each update, reset boolean flag
            isViewedEventFired = false

            if (item.isTileAd) {
                bindTileAdPost(item)
            } else {
                bindPost(item)
            }

            setupEngagementBar(item)

            bindMedia(item)
        }

        // Bind comments
        bindComments(item)

        boundItem = item
        // Always hides the CTA, so bindPromoted must be called after bind for a promoted video to
        // show it.
        bindings.promotedVideoCTA.isVisible = false
    }

    /**
     * Only promoted videos reach bindVideoCTA; for other content the CTA stays hidden as bind left
     * it.
     */
    fun bindPromoted(content: BindablePromotedPost) {
        // Promoted videos require their VideoCTA to be initialized.
        if (content.isPromotedVideo()) {
            bindVideoCTA(content)
        }
    }

    override fun onAddToFavoritesFolder(data: BindableEngagementBar) {
        userActionsViewModel.onUserLongPressFavoritesButton(
            data.postId,
            data.isAlbum,
            data.tags.map { it.tagName }
        )
    }

    override fun onCommentsClicked() {
        onPostClicked.invoke(true)
    }

    override fun onPostFavorited(newData: BindableEngagementBar) {
        viewModel.favoritePost(newData)
        // Favoriting counts as seeing the post, so it is marked at once without the delay.
        setPostSeen(newData.postId)
    }

    override fun onPostShared() {
        // Do nothing.
    }

    override fun onPostVoted(
        data: BindableEngagementBar,
        isUpvote: Boolean,
        originalVoteString: String,
        trigger: String
    ) {
        viewModel.votePost(data, isUpvote, originalVoteString, trigger)
        // Voting marks the post seen immediately, like favoriting.
        setPostSeen(data.postId)
    }

    /**
     * Lets the next visible idle stretch fire a new viewed event.
     */
    fun onScrolledOffScreen() {
        isViewedEventFired = false
    }

    fun onUserScrolled(percentageOnScreen: Float, isIdleState: Boolean) {
        // Either test is enough: with a device height of 2000 px the threshold is 1000 px, so a
        // tall card showing 1100 px qualifies even at 40 percent on screen, while a short card
        // needs more than 65 percent.
        if (percentageOnScreen > 0.65 ||
            visibleRect > minPostHeightToMarkSeen
        ) {
            bindings.cardPostPreviewView.onUserScrolledToPost()
            startDelayToMarkPostAsSeen()

            // if it's visible and idle state, then mark it as viewed, if we haven't already done so
            if (isIdleState && !isViewedEventFired) {
                // The flag is set only when an item is bound, so a card with no item fires nothing
                // and can still fire after a later bind.
                boundItem?.let {
                    isViewedEventFired = true
                    viewModel.firePostViewed(it)
                }
            }
        } else {
            // Leaving the visible range stops the media preview and cancels any pending seen
            // timer, so the delay starts over on return.
            bindings.cardPostPreviewView.onUserScrolledFromPost()
            cancelDelayedJob()
        }
    }
}
