package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.TagModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.LegacyPostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostMetadata
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.Tag
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view.PostTagsRecyclerView

/**
 * The post's tags, below its media; a tag the user follows shows as followed.
 */
class PostMetadataViewHolder(private val tagsView: PostTagsRecyclerView) : BaseViewHolder<PostContent>(tagsView) {

    override fun bind(item: PostContent) {
        val (postId, tags, followed) = when (item) {
            is PostMetadata -> Triple(item.postData.id, item.postData.tags, item.followedTagNames)
            is LegacyPostMetadata -> Triple(
                item.postData.galleryItem.id,
                item.postData.galleryItem.tags.orEmpty().map {
                    TagModel(it.name, it.displayName ?: it.name, it.backgroundHash.orEmpty(), "", it.isPromoted)
                },
                item.followedTagNames,
            )
            else -> return
        }
        tagsView.bind(tags.map { tag ->
            val followState = when {
                followed == null -> NetworkToggleState.WAITING_FOR_NETWORK
                tag.tagName in followed -> NetworkToggleState.ON
                else -> NetworkToggleState.OFF
            }
            Tag(postId, tag, followState)
        })
    }

    companion object {
        fun buildViewHolder(parent: ViewGroup): PostMetadataViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_post_content_metadata, parent, false)
            return PostMetadataViewHolder(view as PostTagsRecyclerView)
        }
    }
}
