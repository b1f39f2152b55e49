package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.events.userbattle.data.NoActiveUserBattleException
import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.events.userbattle.domain.GetUserBattlePostDataUseCase
import com.fenbelio.mobile.events.userbattle.domain.InteractWithPostUseCase
import com.fenbelio.mobile.util.CrashlyticsUtils
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Debounce window for click batching.
 */
private const val DEBOUNCE_TIME_MS = 800L

/**
 * Handles business logic for user battle interactions.
 * 
 * This class manages:
 * - User battle data fetching
 * - Point increment requests with debouncing
 * - Click tracking for user battle posts
 */
class UserBattleManager : KoinComponent {

    /**
     * The Koin lookup happens on first use, not at construction.
     */
    private val getUserBattlePostUseCase: GetUserBattlePostDataUseCase by lazy {
        getKoin().get<GetUserBattlePostDataUseCase>()
    }

    private val interactWithPostUseCase: InteractWithPostUseCase by lazy {
        getKoin().get<InteractWithPostUseCase>()
    }

    // Tracks click counts per post within a debounce window
    private val _postClickTrackers = ConcurrentHashMap<String, PostClickTracker>()

    private var clickDebounceJob: Job? = null

    // Pending debounce job per post, so a tap on one post does not cancel another post's batch
    private val clickDebounceJobs = ConcurrentHashMap<String, Job>()

    /**
     * Holds tracking data for post clicks.
     */
    private data class PostClickTracker(
        val post: UserBattlePostData,
        var currentClickCount: Int = 0
    )

    /**
     * Fetches user battle data for the given post.
     */
    suspend fun fetchUserBattleDataForPost(
        postId: String,
        forceUpdate: Boolean = false,
        callback: (UserBattlePostData?) -> Unit
    ) {
        getUserBattlePostUseCase(postId, forceUpdate).fold(
            onSuccess = callback,
            onFailure = { throwable ->
                if (throwable is NoActiveUserBattleException) {
                    // Post doesn't have an active battle, that's OK
                    callback(null)
                } else {
                    // For any other failure the callback is never called.
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(throwable)
                }
            }
        )
    }

    /**
     * Checks if points can be incremented for a post.
     * Returns false if the post has no tracked clicks or the user has no interactions left for this battle.
     */
    fun canIncrementPoints(postId: String): Boolean {
        val tracker = _postClickTrackers[postId] ?: return false
        // Uses the same limit as the tap handler, counting clicks not yet sent.
        return tracker.currentClickCount < tracker.post.remainingInteractionsForUser
    }

    /**
     * Handles a user's button click for a user battle post.
     * Points are incremented after a debounce period to batch rapid clicks.
     * 
     * @param item The current post data
     * @param callback Callback with the updated post after increment completes
     */
    fun onUserBattleButtonClicked(
        item: UserBattlePostData,
        callback: (UserBattlePostData) -> Unit
    ) {
        val postId = item.postId
        // Only the first tap creates a tracker. Later taps reuse it, and its post may already hold
        // updated counts.
        val tracker = _postClickTrackers.getOrPut(postId) { PostClickTracker(item) }
        
        // Taps beyond the user's remaining interactions are ignored and produce no analytics
        // event.
        if (tracker.currentClickCount < item.remainingInteractionsForUser) {
            PostAnalytics.trackPostUserBattleTapped(
                item.postId, item.eventName, item.userTeamName
            )
            tracker.currentClickCount += 1

            clickDebounceJobs[postId]?.cancel()
            clickDebounceJob = CoroutineScope(Dispatchers.Main).launch {
                delay(DEBOUNCE_TIME_MS)

                // Sends the whole batch as one value. For example, three taps within 800 ms send a
                // single request with value 3.
                performVoteRequest(postId, tracker.currentClickCount).onSuccess {
                    // Any exception from building the copy or from the callback is dropped here.
                    try {
                        // Totals come from the tapped item, not tracker.post. With total 10,
                        // remaining 5 and 3 taps, the post becomes total 13, remaining 2.
                        val totalInteractionCount = item.totalInteractionsCount + tracker.currentClickCount
                        val remainingInteractions = item.remainingInteractionsForUser - tracker.currentClickCount
                        val updatedPost = tracker.post.copy(
                            totalInteractionsCount = totalInteractionCount,
                            remainingInteractionsForUser = remainingInteractions
                        )
                        // The new tracker starts at zero clicks, so the next batch is counted
                        // against the updated remaining interactions.
                        _postClickTrackers[postId] = PostClickTracker(updatedPost)
                        callback(updatedPost)
                    } catch (_: Throwable) {}
                }
            }.also { clickDebounceJobs[postId] = it }
        }
    }

    private suspend fun performVoteRequest(postId: String, value: Int) =
        interactWithPostUseCase(postId, value)

    /**
     * Clears all tracking data.
     */
    fun onCleared() {
        clickDebounceJobs.values.forEach { it.cancel() }
        clickDebounceJobs.clear()
        _postClickTrackers.clear()
    }
}
