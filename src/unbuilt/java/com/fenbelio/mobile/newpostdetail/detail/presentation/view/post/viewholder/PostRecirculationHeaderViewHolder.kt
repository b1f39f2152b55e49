/*
 * Renders the author header shown above recirculated posts in the post detail list, with avatar,
 * author name and a follow button, and routes follow and profile taps. bind draws first and only
 * then stores the item in boundItem, so bindPostHeader can compare the incoming post id with the
 * one drawn before. The follow button calls back through the IFollowerButton.Presenter methods,
 * which all read boundItem. A follow tap toggles through PostDetailViewModel right away when
 * logged in; otherwise the account chooser runs first. Opening a profile first asks a parent
 * PostContentRecyclerView to save its state under the post id.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.follower.IFollowerButton
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostRecirculationHeaderBinding
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentRecyclerView
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.AccountUtils
import com.fenbelio.mobile.util.loadAvatar
import org.koin.core.component.KoinComponent
import rx.Subscriber

class PostRecirculationHeaderViewHolder(
    itemView: View,
    val bindings: ItemPostRecirculationHeaderBinding
) : BaseViewHolder<PostContent>(itemView), IFollowerButton.Presenter, KoinComponent {

    /**
     * Resolved lazily through DestinationScopeViewModel; follow and unfollow requests are handed
     * to it rather than handled here.
     */
    private val viewModel: PostDetailViewModel by DestinationScopeViewModel(PostDetailViewModel::class)

    /**
     * Null until the first bind, so the presenter methods return null or false before then; it
     * also serves as the previously bound item while bindPostHeader runs.
     */
    private var boundItem: PostRecirculationHeader? = null

    init {
        with(bindings) {
            // Registers this holder as the button's presenter, so the button queries username,
            // login and follow state through the overrides below.
            followerButtonPostRecirculation.init(this@PostRecirculationHeaderViewHolder, IFollowerButton.ButtonColor.GREY)
            authorNameTextView.setOnClickListener { openProfile() }
            avatarImageView.setOnClickListener { openProfile() }
        }
    }

    override fun getUsername(): String? = boundItem?.authorAccount?.username

    /**
     * Comparing with true maps an unbound holder to false.
     */
    override fun isFollowing(): Boolean = boundItem?.isUserFollowingPostAuthor == true

    override fun isLoggedIn(): Boolean = ImgurApplication.component().imgurAuth().isLoggedIn

    /**
     * Before any bind this is false, because there is no author to compare with.
     */
    override fun isUserAuthorOfPost(): Boolean =
        boundItem?.let { isUserAuthorOfPost(it.authorAccount.username) } ?: false

    override fun onFollowUserButtonClicked(subscriber: Subscriber<Boolean>) {
        // A tap is ignored when the context is not an AppCompatActivity or nothing has been bound
        // yet.
        val activity = itemView.context as? AppCompatActivity ?: return
        if (boundItem == null) return

        if (ImgurApplication.component().imgurAuth().isLoggedIn) {
            toggleFollowStatus()
        } else {
            // When logged out, the toggle runs only after onLoginCompleted reports true, so a
            // cancelled or failed login leaves the follow state untouched.
            activity.scanForActivity()?.let { scannedActivity ->
                AccountUtils.chooseAccount(
                    scannedActivity,
                    object : AccountUtils.Listener {
                        override fun onLoginCompleted(isLoggedIn: Boolean) {
                            if (isLoggedIn) {
                                this@PostRecirculationHeaderViewHolder.toggleFollowStatus()
                            }
                        }
                    },
                    9,
                    OnboardingAnalytics.Source.ACTION_FOLLOW
                )
            }
        }
    }

    private fun toggleFollowStatus() {
        boundItem?.apply {
            // The direction comes from the bound item's cached flag, so it reflects the last bind,
            // not any change made since.
            if (isUserFollowingPostAuthor) {
                viewModel.unfollowUser(postId, authorAccount.username, authorAccount.id, Location.RECIRCULATION_OP)
            } else {
                viewModel.followUser(postId, authorAccount.username, authorAccount.id, Location.RECIRCULATION_OP)
            }
        }
    }

    private fun openProfile() {
        // State is saved before the profile screen starts, keyed by the bound post id.
        saveParentState()
        itemView.context?.let {
            ProfileActivity.startProfile(it, getUsername(), Location.RECIRCULATION_OP.value)
        }
    }

    private fun saveParentState() {
        // Nothing is saved when no item is bound or the parent is not a PostContentRecyclerView.
        boundItem?.postId?.also { id ->
            if (itemView.parent is PostContentRecyclerView) {
                (itemView.parent as PostContentRecyclerView).saveState(id)
            }
        }
    }

    override fun bind(content: PostContent) {
        if (content !is PostRecirculationHeader) {
            throw RuntimeException(
                PostRecirculationHeaderViewHolder::class.java.simpleName + ": Expecting PostContent Comment. " +
                    "Found ${content::class.java.simpleName}"
            )
        }

        // Must run before boundItem is reassigned, because bindPostHeader compares against the
        // previous item.
        bindPostHeader(content)
        boundItem = content
    }

    private fun bindPostHeader(content: PostRecirculationHeader) {
        // For example, rebinding the same postId skips reloading the avatar and name, but
        // bindPostMeta below still refreshes the follow status.
        if (content.postId != boundItem?.postId) {
            with(content.authorAccount) {
                // An empty username hides the avatar, name and follow button together.
                if (username.isNotEmpty()) {
                    with(bindings) {
                        avatarImageView.isVisible = true
                        authorNameTextView.isVisible = true
                        avatarImageView.loadAvatar(avatarUrl)
                        authorNameTextView.text = username
                        followerButtonPostRecirculation.isVisible = true
                    }
                } else {
                    with(bindings) {
                        avatarImageView.isVisible = false
                        authorNameTextView.isVisible = false
                        followerButtonPostRecirculation.isVisible = false
                    }
                }
            }
        }

        bindPostMeta(
            content.authorAccount.username,
            content.isUserFollowingPostAuthor
        )
    }

    private fun bindPostMeta(authorName: String, isUserFollowingPostAuthor: Boolean) {
        // With no author name the button is left as is, since bindPostHeader has already hidden it
        // when the header was drawn.
        if (authorName.isEmpty()) {
            return
        }

        bindings
            .followerButtonPostRecirculation
            .updateStatus(authorName, isUserAuthorOfPost(authorName), isUserFollowingPostAuthor)
    }

    private fun isUserAuthorOfPost(authorName: String): Boolean {
        return authorName == ImgurApplication.component().imgurAuth().username
    }

    companion object {

        /**
         * Inflates without attaching to the parent, leaving the RecyclerView to add the returned
         * item view itself.
         */
        fun buildViewHolder(parent: ViewGroup): PostRecirculationHeaderViewHolder {
            val binding = ItemPostRecirculationHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return PostRecirculationHeaderViewHolder(
                itemView = binding.root,
                bindings = binding
            )
        }
    }
}
