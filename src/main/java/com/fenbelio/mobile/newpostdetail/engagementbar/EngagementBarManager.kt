package com.fenbelio.mobile.newpostdetail.engagementbar

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.fenbelio.mobile.engine.analytics.EngagementBarAnalytics
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.domain.PostFavoriteUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.PostVoteUseCase
import timber.log.Timber

/**
 * This class handles the logic for the voting and favoriting of a post.
 * This class encapsulates voting and favoriting and treats the two as the same
 * in terms of API call and post object updates
 */
class EngagementBarManager : KoinComponent {

    /**
     * Both use cases are resolved once, when the manager is constructed. Analytics is created on
     * first use.
     */
    private val postVoteUseCase: PostVoteUseCase =
        get()
    private val postFavoriteUseCase: PostFavoriteUseCase =
        get()
    private val engagementBarAnalytics: EngagementBarAnalytics by lazy { EngagementBarAnalytics() }

    /**
     * api call + analytics + update the post model
     */
    fun favorite(post: PostModel, callback: (Boolean, PostModel) -> Unit): Disposable {
        Timber.d("Marked item as favorite = %b", post.favorite)
        engagementBarAnalytics.trackFavorite()
        // Albums are sent as "album" and everything else as "image". The post's current favorite
        // flag is passed unchanged.
        val favoriteItemType = if (post.isAlbum) "album" else "image"
        return postFavoriteUseCase.execute(favoriteItemType, post.id, post.favorite)
            .doOnSuccess(FavoriteResultConsumer(callback = callback, post = post))
            .subscribe()
    }

    /**
     * api call + analytics + update the post model
     */
    fun votePost(
        post: PostModel,
        isUpvote: Boolean,
        newVoteString: String,
        originalVoteString: String,
        callback: (Boolean, PostModel) -> Unit
    ): Disposable {
        // Vetoes are not tracked as votes.
        if ("veto" != newVoteString) {
            engagementBarAnalytics.trackVote(isUpvote)
        }
        // The pre-vote counts go to the use case. The original vote string goes to the consumer so
        // a failure can be reverted.
        return postVoteUseCase.execute(
            postHash = post.id,
            previousPointCount = post.pointCount,
            previousUpVoteCount = post.upvoteCount,
            previousDownVoteCount = post.downvoteCount,
            upOrDownVote = newVoteString
        ).observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(
                VotePostResultConsumer(callback, post, originalVoteString, isUpvote)
            )
            .subscribe()
    }
}
