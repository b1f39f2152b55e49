/*
 * Renders a post's tags as a wrapping row of pill views inside a bottom sheet and wires up each
 * pill's follow and tag taps. The composable reads the tags and a one-shot snackbar message from
 * TagListViewModel. A follow tap first goes through a login check, then marks the pill as waiting,
 * and then toggleFollowState picks follow or unfollow from the tag's current state in the view
 * model. When the view model later replaces that tag's entry, recomposition reruns each
 * AndroidView's update block, which rebinds the pill with the new follow state.
 */
package com.fenbelio.mobile.common.ui.view.bottomcard.fragment.view.compose

import android.content.Context
import android.view.LayoutInflater

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.state.NetworkToggleState
import com.fenbelio.mobile.common.ui.tags.PostGridActivity
import com.fenbelio.mobile.common.ui.view.bottomcard.fragment.ImgurBottomSheetDialogFragment
import com.fenbelio.mobile.databinding.ItemPostDetailPostMetaTagBinding
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.analytics.TagAnalytics
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.model.Tag
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.tags.view.PostTagView
import com.fenbelio.mobile.util.AccountUtils

@Composable
fun BottomSheetTagList(
    fragment: ImgurBottomSheetDialogFragment?,
    tagListViewModel: TagListViewModel,
) {
    // The LaunchedEffect below is keyed on this value, so the fragment shows a snackbar only when
    // the value changes. A null value shows nothing, and a null fragment drops the message.
    val snackbarMessage = tagListViewModel.snackbarMessage.value.consumeDataSafely()
    LaunchedEffect(snackbarMessage) {
        if (snackbarMessage != null) {
            fragment?.showSnackbar(snackbarMessage)
        }
    }

    FlowRow(
        modifier = Modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Reading the snapshot list here subscribes this composition to it, so replacing an entry
        // in the view model recomposes the row.
        tagListViewModel.tags.forEach { tag ->
            AndroidView(
                factory = { context: Context ->
                    val tagView = ItemPostDetailPostMetaTagBinding.inflate(LayoutInflater.from(context)).root
                    tagView.listener = object : PostTagView.Listener {
                        override fun onFollowTagClicked() {
                            // Both login paths share this callback: it runs at once for a
                            // logged-in user, or after account selection finishes. A false result
                            // leaves the pill unchanged.
                            val forwardResult =
                                AccountUtils.Listener { followAfterLogin ->
                                    if (followAfterLogin) {
                                        // Shows the pending state on the view itself. The view
                                        // model's entry keeps its old state until the request
                                        // answers.
                                        tagView.bind(
                                            tag.data.tagName,
                                            tag.data.displayName,
                                            tag.data.backgroundId,
                                            NetworkToggleState.WAITING_FOR_NETWORK,
                                        )
                                        // Passes only the name, so toggleFollowState reads the
                                        // current entry rather than the captured tag, which may be
                                        // stale.
                                        toggleFollowState(
                                            tagListViewModel = tagListViewModel,
                                            tag = tag.data.tagName,
                                        )
                                    }
                                }
                            val loggedIn = ImgurApplication.component().imgurAuth().isLoggedIn
                            if (!loggedIn) {
                                // Needs an activity from the context; the !! throws if
                                // scanForActivity finds none.
                                AccountUtils.chooseAccount(
                                    context.scanForActivity()!!,
                                    forwardResult,
                                    9,
                                    OnboardingAnalytics.Source.ACTION_FOLLOW,
                                )
                            } else {
                                forwardResult.onLoginCompleted(true)
                            }
                        }

                        override fun onTagClicked() {
                            // Closes the sheet before opening the tag grid. With a null fragment,
                            // the grid still opens.
                            fragment?.dismiss()
                            PostGridActivity.startTagGridForResult(
                                context,
                                tag.data.tagName,
                                tagListViewModel.tags.firstOrNull { it.data.tagName == tag.data.tagName }?.followState == NetworkToggleState.ON,
                                if (tag.data.isPromoted) BaseGridPresenter.PostType.PROMOTED else BaseGridPresenter.PostType.STANDARD,
                                TagAnalytics.TagOrigin.DETAIL,
                            )
                        }
                    }
                    tagView
                },
                modifier = Modifier
                    .wrapContentSize()
                    .height(TAG_PILL_HEIGHT_DP.dp),
                update = {
                    it.bind(tag.data.tagName, tag.data.displayName, tag.data.backgroundId, tag.followState)
                },
            )
        }
    }
}

/**
 * Precondition: a tag with this name must be in the list, or the !! throws. The request is chosen
 * from the stored state: OFF sends follow, ON sends unfollow, and any other state sends nothing.
 */
internal fun toggleFollowState(tagListViewModel: TagListViewModel, tag: String) {
    val tagData: Tag = tagListViewModel.tags.firstOrNull { it.data.tagName == tag }!!
    when (tagData.followState) {
        NetworkToggleState.OFF -> {
            tagListViewModel.followTag(
                postId = tagData.postId,
                tag = tag,
            )
        }

        NetworkToggleState.ON -> {
            tagListViewModel.unfollowTag(
                postId = tagData.postId,
                tag = tag,
            )
        }
        else -> {
            // do nothing
        }
    }
}

/**
 * Fixed height in dp for every pill; the width wraps its content.
 */
private const val TAG_PILL_HEIGHT_DP = 32
