/*
 * Shows one tag chip in a post's tag list and handles taps on it. bind pushes the tag's name,
 * display name, background and follow state into the tag view and remembers the Tag, and both
 * click handlers read that remembered item. A follow tap first makes sure an account is signed in,
 * then marks the row as waiting through the adapter payload, then asks PostDetailViewModel to
 * follow or unfollow. A tag tap opens the grid of posts for that tag.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.common.ui.tags.PostGridActivity
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.DestinationScopeViewModel
import com.fenbelio.mobile.databinding.ItemPostDetailPostMetaTagBinding
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.TagAnalytics
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.PostTagContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.content.Tag
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view.PostTagView
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view.PostTagsAdapter
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.util.AccountUtils
import org.koin.core.component.KoinComponent

class PostTagViewHolder(
  itemView: View,
  private val bindings: ItemPostDetailPostMetaTagBinding
) : BaseViewHolder<PostTagContent>(itemView), KoinComponent, PostTagView.Listener {
  companion object {
    fun buildViewHolder(parent: ViewGroup): PostTagViewHolder {
      val binding = ItemPostDetailPostMetaTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
      return PostTagViewHolder(binding.root, binding)
    }
  }

  /**
   * Resolved through DestinationScopeViewModel; follow and unfollow requests go to this view
   * model.
   */
  private val viewModel by DestinationScopeViewModel(PostDetailViewModel::class)

  /**
   * The last Tag drawn. It is null until the first bind, and the click handlers ignore taps while
   * it is null.
   */
  private var boundItem: Tag? = null

  override fun bind(content: PostTagContent) {
    if (content is Tag) {
      // prevent re-binding if the model is unchanged
      if (boundItem?.let { ((it.data.tagName == content.data.tagName) && (it.followState == content.followState)) } == true) {
        return
      }

      bindings.tagView.bind(content.data.tagName, content.data.displayName, content.data.backgroundId, content.followState)
      bindings.tagView.listener = this@PostTagViewHolder

      boundItem = content
    } else {
      // Only Tag items may reach this holder; the adapter builds it just for the TAG type.
      throw RuntimeException("${PostTagViewHolder::class.java.simpleName}: Expecting Tag, found ${content.javaClass.simpleName}")
    }
  }

  override fun onFollowTagClicked() {
    val listener = object : AccountUtils.Listener {
      override fun onLoginCompleted(isLoggedIn: Boolean) {
        if (!isLoggedIn) {
          return
        }

        // The tag is read before the waiting payload is posted, so the branch below uses the state
        // the user tapped on.
        val tag = boundItem ?: return
        // The payload makes the adapter store a copy set to WAITING_FOR_NETWORK and rebind this
        // row.
        bindingAdapter?.notifyItemChanged(bindingAdapterPosition, PostTagsAdapter.Payload.TagStateChange(NetworkToggleState.WAITING_FOR_NETWORK))
        // OFF leads to follow and ON to unfollow; any other state sends no request.
        if (tag.followState == NetworkToggleState.OFF) {
          viewModel.followTag(tag.postId, tag.data.tagName)
        } else if (tag.followState == NetworkToggleState.ON) {
          viewModel.unfollowTag(tag.postId, tag.data.tagName)
        }
      }
    }
    // ask for an account first when logged out, otherwise act right away
    if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
      // Account selection reports back through the listener, and a false result stops before any
      // state change.
      AccountUtils.chooseAccount(itemView.context, listener, 9, OnboardingAnalytics.Source.ACTION_FOLLOW)
      return
    }
    listener.onLoginCompleted(true)
  }

  override fun onTagClicked() {
    val tag = boundItem ?: return
    val isFollowing = tag.followState == NetworkToggleState.ON
    val type = if (tag.data.isPromoted) {
      BaseGridPresenter.PostType.PROMOTED
    } else {
      BaseGridPresenter.PostType.STANDARD
    }

    // isFollowing is true only for ON, so waiting and off states open the grid as not following.
    PostGridActivity.startTagGridForResult(itemView.context, tag.data.tagName, isFollowing, type, TagAnalytics.TagOrigin.DETAIL)
  }

}
