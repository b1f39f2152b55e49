/*
 * Binds the metadata row for either a current post or a legacy gallery item. Both are first
 * reduced to a post id, a tag list and the followed tag names. The row then fills the counts, sets
 * up the appreciate button from the author's links, and hands each tag with its follow state to
 * the tags list view. Any other content type leaves the views untouched.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.net.Uri
import androidx.core.view.isVisible
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.databinding.ItemPostContentMetadataBinding
import com.fenbelio.mobile.profileV1.presentation.view.AppreciationLinkDialogsManager
import com.fenbelio.mobile.util.UrlRouter
import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyPostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.Tag
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view.PostTagsRecyclerView

/**
 * The post's views and tags counts and its tags, below its media; a tag the user follows shows as
 * followed. An author with appreciation links gets the appreciate button, as on the profile.
 */
class PostMetadataViewHolder(private val binding: ItemPostContentMetadataBinding) : BaseViewHolder<PostContent>(binding.root) {

    /**
     * The view is looked up through the root rather than a binding field; the !! makes
     * construction fail if the layout lacks that id.
     */
    private val tagsView: PostTagsRecyclerView = binding.root.findViewById<PostTagsRecyclerView>(R.id.tags_recycler_view)!!

    override fun bind(item: PostContent) {
        // Each branch yields the triple of post id, tags and followed names. Legacy tags are
        // converted to TagModel, and any other item returns before any view is set.
        val (postId, tags, followed) = when (item) {
            is PostMetadata -> Triple(item.postData.id, item.postData.tags, item.followedTagNames)
            is LegacyPostMetadata -> Triple(
                item.postData.galleryItem.id,
                item.postData.galleryItem.tags.orEmpty().map {
                    // A missing display name falls back to the tag name, and a missing background
                    // hash falls back to an empty string.
                    TagModel(it.name, it.displayName ?: it.name, it.backgroundHash.orEmpty(), "", it.isPromoted)
                },
                item.followedTagNames,
            )
            else -> return
        }
        // For current posts the count comes from the post data; for legacy items it comes from the
        // gallery item.
        val views = (item as? PostMetadata)?.postData?.viewCount ?: (item as LegacyPostMetadata).postData.galleryItem.views
        val resources = binding.root.resources
        // The count serves both as the quantity that picks the plural form and as the format
        // argument.
        binding.viewsCountTextView.text = resources.getQuantityString(R.plurals.post_detail_views_count, views, views)
        binding.tagsCountTextView.text = resources.getQuantityString(R.plurals.post_detail_tags_count, tags.size, tags.size)
        // Legacy items have no account here, so their link list is empty and the appreciate button
        // stays hidden.
        val account = (item as? PostMetadata)?.postData?.account
        val links = account?.appreciations.orEmpty()
        binding.btAppreciate.isVisible = links.isNotEmpty()
        // The label is set even while the button is hidden, and the username or first link name
        // may be null in it.
        binding.appreciateTextView.text = resources.getString(R.string.appreciation_support_user_on, account?.username, links.firstOrNull()?.name)
        binding.btAppreciate.setOnClickListener {
            // A context that leads to no activity makes the tap do nothing.
            val activity = it.context.scanForActivity() ?: return@setOnClickListener
            // A tapped link is routed through UrlRouter; a URL for which it gives no intent starts
            // nothing.
            AppreciationLinkDialogsManager(activity, activity, activity.supportFragmentManager)
                .displayGiveAppreciationBottomSheet(account?.username, links) { url ->
                    UrlRouter.getIntent(activity, Uri.parse(url))?.let(activity::startActivity)
                }
        }
        tagsView.bind(tags.map { tag ->
            val followState = when {
                // Null followed names mean the follow state is not known yet, so every tag waits
                // for the network. Otherwise, membership by tag name decides: followed {"cats"}
                // gives ON for cats and OFF for dogs.
                followed == null -> NetworkToggleState.WAITING_FOR_NETWORK
                tag.tagName in followed -> NetworkToggleState.ON
                else -> NetworkToggleState.OFF
            }
            Tag(postId, tag, followState)
        })
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostMetadataViewHolder {
            // The view is inflated unattached, since the recycler attaches holder views itself.
            return PostMetadataViewHolder(ItemPostContentMetadataBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
