/*
 * Holds the tag list and a one-shot snackbar message for the bottom sheet tag row, and sends
 * follow and unfollow requests through PostFollowManager. Each request's callback replaces the
 * matching tag entry with its resulting follow state. On success it also notifies the post detail
 * view model, and it always posts the returned message for the composable to show.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.base.ConsumableData
import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.model.Tag
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostDetailViewModel
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.PostFollowManager

import org.koin.core.component.KoinComponent
import timber.log.Timber

class TagListViewModel : BaseViewModel(), KoinComponent {

    val tags = mutableStateListOf<Tag>()
    /**
     * Replaced with a new ConsumableData on every follow or unfollow answer, whether it succeeded
     * or not. Only this class can assign it.
     */
    var snackbarMessage: MutableState<ConsumableData<String>> = mutableStateOf(ConsumableData())
        private set

    /**
     * Obtained through the BackStackScopeViewModel delegate and used only to report successful
     * follow changes for the post.
     */
    private val postDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    /**
     * Replaces the whole list, dropping any follow states set earlier.
     */
    fun setTags(tags: List<Tag>) {
        this.tags.clear()
        this.tags.addAll(tags)
    }

    private val followManager: PostFollowManager by lazy { PostFollowManager() }

    /**
     * indexOfFirst returns -1 when no tag has this name, so the update is skipped. Assigning a
     * copy rather than mutating in place lets the snapshot list record the change. For example,
     * index 2 holding foo OFF becomes a new Tag foo ON, which recomposes that pill.
     */
    private fun updateFollowState(tag: String, followState: NetworkToggleState) {
        val tagPosition = tags.indexOfFirst { it.data.tagName == tag }
        if (tagPosition >= 0 && tagPosition < tags.size) {
            Timber.d("Tag state updated: $tag - $followState")
            tags[tagPosition] = tags[tagPosition].copy(followState = followState)
        }
    }

    fun followTag(postId: String, tag: String) {
        followManager.followTag(tag) { success, message ->
            if (success) {
                Timber.d("Tag followed: $tag - $message")
                updateFollowState(tag, NetworkToggleState.ON)
                // The third argument says whether the tag is now followed, which is true here.
                postDetailViewModel.onTagFollowedChanged(postId, tag, success)
            } else {
                Timber.w("Could not follow tag: $tag - $message")
                // Restores OFF, the only state from which toggleFollowState sends a follow.
                updateFollowState(tag, NetworkToggleState.OFF)
            }
            snackbarMessage.value = ConsumableData(message)
        }
    }

    fun unfollowTag(postId: String, tag: String) {
        followManager.unfollowTag(tag) { success, message ->
            if (success) {
                Timber.d("Tag unfollowed: $tag - $message")
                updateFollowState(tag, NetworkToggleState.OFF)
                // !success is false here, reporting the tag as no longer followed.
                postDetailViewModel.onTagFollowedChanged(postId, tag, !success)
            } else {
                Timber.w("Could not unfollow tag: $tag - $message")
                // Restores ON, the only state from which toggleFollowState sends an unfollow.
                updateFollowState(tag, NetworkToggleState.ON)
            }
            snackbarMessage.value = ConsumableData(message)
        }
    }
}
