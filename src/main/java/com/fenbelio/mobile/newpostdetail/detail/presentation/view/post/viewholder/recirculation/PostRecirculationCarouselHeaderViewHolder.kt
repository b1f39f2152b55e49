/*
 * Shows the author header above the recirculation carousel: avatar, username and a follow button,
 * where tapping the avatar or name opens the author's profile. bind checks the content type;
 * bindPostHeader then loads the avatar and name only when the post has changed, and always
 * refreshes the follow button through bindPostMeta. A FollowStateChanged payload refreshes just
 * the follow button. boundItem holds the last bound header and feeds both the change check and
 * opening the profile.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder.recirculation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.databinding.ItemPostRecirculationCarouselHeaderBinding
import com.fenbelio.mobile.engine.analytics.Location
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationCarouselHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentAdapter
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentRecyclerView
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.util.loadAvatar

class PostRecirculationCarouselHeaderViewHolder(
    itemView: View,
    private val bindings: ItemPostRecirculationCarouselHeaderBinding
) : BaseViewHolder<PostContent>(itemView) {

    /**
     * Assigned at the end of bind, after bindPostHeader, so during bindPostHeader it still holds
     * the previously bound header.
     */
    private var boundItem: PostRecirculationCarouselHeader? = null

    init {
        bindings.apply {
            authorNameTextView.setOnClickListener { openProfile() }
            avatarImageView.setOnClickListener { openProfile() }
        }
    }

    /**
     * Any content other than PostRecirculationCarouselHeader throws, so the adapter must route
     * only headers here.
     */
    override fun bind(content: PostContent?) {
        if (content !is PostRecirculationCarouselHeader) {
            throw RuntimeException("${this::class.java.simpleName}: Expecting PostContent Comment. Found ${content?.javaClass?.simpleName}")
        }

        bindPostHeader(content)

        boundItem = content
    }

    /**
     * An empty or null payload list means a full bind. Otherwise only known payloads are handled,
     * and the rest are ignored without rebinding.
     */
    override fun bind(content: PostContent, payloads: MutableList<Any>) {
        if (payloads.isNullOrEmpty()) {
            bind(content)
        } else {
            for (payload in payloads) {
                when (payload) {
                    is PostContentAdapter.Payload.FollowStateChanged -> {
                        // Follow state is refreshed only for a header whose author has a username;
                        // non-header content is skipped here instead of throwing as it does in
                        // bind.
                        val authorAccount = (content as? PostRecirculationCarouselHeader)?.authorAccount
                        if (authorAccount?.username != null) {
                            bindPostMeta(content)
                        }
                    }
                }
            }
        }
    }

    private fun bindPostHeader(content: PostRecirculationCarouselHeader) {
        // only reload if its not the same post
        if (content.postId != boundItem?.postId) {
            val author = content.authorAccount
            // An author with an empty username hides the avatar, name and follow button, and
            // bindPostMeta then returns early for the same reason.
            if (author.username.isNotEmpty()) {
                bindings.avatarImageView.visibility = View.VISIBLE
                bindings.authorNameTextView.visibility = View.VISIBLE

                bindings.avatarImageView.loadAvatar(author.avatarUrl)
                bindings.authorNameTextView.text = author.username
                bindings.followerButtonPostRecirculation.visibility = View.VISIBLE
            } else {
                bindings.avatarImageView.visibility = View.GONE
                bindings.authorNameTextView.visibility = View.GONE
                bindings.followerButtonPostRecirculation.visibility = View.GONE
            }
        }

        // Always rebind post meta since some post meta fields can change due to follow/unFollow interactions
        bindPostMeta(content)
    }

    private fun bindPostMeta(content: PostRecirculationCarouselHeader) {
        val author = content.authorAccount
        // An empty username leaves the follow button untouched.
        if (author.username.isEmpty()) {
            return
        }

        val meta = Pair(author.id, author.username)
        // An equal id and username pair means the button already shows this author, so only its
        // following state is refreshed.
        if (meta == bindings.followerButtonPostRecirculation.userInfo) {
            //already bound
            bindings.followerButtonPostRecirculation.isFollowing = content.isUserFollowingPostAuthor
            bindings.followerButtonPostRecirculation.followingOption = content.userFollowingType
            return
        }

        // A different author, or the first bind, sets the user info, follow state, following type
        // and location string together.
        bindings.followerButtonPostRecirculation.apply {
            userInfo = meta
            isFollowing = content.isUserFollowingPostAuthor
            followingOption = content.userFollowingType
            location = "RECIRCULATION_OP"
        }
    }

    private fun openProfile() {
        // The parent list state is saved before the profile screen starts. If no header was bound,
        // the profile is started with a null username.
        saveParentState()
        itemView.context?.let {
            ProfileActivity.startProfile(
                it,
                boundItem?.authorAccount?.username,
                Location.RECIRCULATION_OP.value
            )
        }
    }

    private fun saveParentState() {
        boundItem?.let { comment ->
            val commentPostId = comment.postId
            // A null postId skips saving, and so does a parent that is not a
            // PostContentRecyclerView.
            if (commentPostId != null) {
                val parent = itemView.parent
                if (parent is PostContentRecyclerView) {
                    parent.saveState(commentPostId)
                }
            }
        }
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostRecirculationCarouselHeaderViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val bindings = ItemPostRecirculationCarouselHeaderBinding.inflate(inflater, parent, false)

            return PostRecirculationCarouselHeaderViewHolder(bindings.root, bindings)
        }
    }
}
