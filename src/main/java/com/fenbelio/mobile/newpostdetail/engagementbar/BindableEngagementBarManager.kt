package com.fenbelio.mobile.newpostdetail.engagementbar

import com.fenbelio.mobile.common.ui.view.newgrid.BindableEngagementBar
import com.fenbelio.mobile.engine.analytics.EngagementBarAnalytics
import com.fenbelio.mobile.newpostdetail.detail.domain.PostFavoriteUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.PostVoteUseCase

import com.fenbelio.mobile.util.CrashlyticsUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Manages the [BindableEngagementBar] state via a post action such as [votePost]
 */
class BindableEngagementBarManager : KoinComponent {

    // Resolved eagerly from the root Koin scope
    private val postVoteUseCase: PostVoteUseCase =
        get()

    private val postFavoriteUseCase: PostFavoriteUseCase =
        get()

    private val engagementBarAnalytics : EngagementBarAnalytics by lazy {
        EngagementBarAnalytics()
    }

    /**
     * Vote the given [item] with [newVoteString], use [callback] to listen to the results
     */
    fun votePost(
        item: BindableEngagementBar,
        isUpvote: Boolean,
        newVoteString: String,
        originalVoteString: String,
        callback: (Boolean, BindableEngagementBar) -> Unit
    ): Disposable {
        // Votes of "veto" are not tracked; other votes are tracked before the request, so they are
        // counted even when it fails.
        if ("veto" != newVoteString) engagementBarAnalytics.trackVote(isUpvote)
        return postVoteUseCase
            .execute(
                item.postId,
                item.pointCount,
                item.upvoteCount,
                item.downvoteCount,
                newVoteString
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { result ->
                if (result.isSuccess) { // run the callback function to update & run the internal logic
                    // On success the item is passed back unchanged.
                    callback(true, item)
                } else {
                    // Any original vote other than "up" is restored through downvote().
                    val retractedItem = if (originalVoteString == "up") item.upvote() else item.downvote()
                    callback(false, retractedItem) // retracts the view back to the previous state
                }
            }
            .doOnError { error -> CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                error,
                "Error when trying to vote in a post") }
            .subscribe()
    }

    /**
     * Mark the given [item] as [item.favorite], use [callback] to listen to the results
     */
    fun favorite(item: BindableEngagementBar, callback: (Boolean, BindableEngagementBar) -> Unit): Disposable {
        Timber.d("Marked item as favorite = %b", item.favorite)
        // Tracked before the request, whatever its outcome.
        engagementBarAnalytics.trackFavorite()
        // The favorite type sent is "album" or "image", chosen by isAlbum().
        return postFavoriteUseCase.execute(if (item.isAlbum) "album" else "image",
            item.postId, item.favorite)
            .doOnSuccess { result ->
                if (result.isSuccess) {
                    callback(true, item)
                } else {
                    // On failure both flag and count are flipped back, e.g. favorite true with
                    // count 5 comes back as count 4, favorite false.
                    val newFavCount = if (item.favorite) item.favoriteCount - 1L else item.favoriteCount + 1L
                    val newFavorite = !item.favorite
                    callback(false, item.copy(newFavCount, newFavorite))
                }
            }
            .subscribe()
    }
}
