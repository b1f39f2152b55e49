/*
 * Loads gallery posts from the repository and cleans them before they reach the UI. On the io
 * scheduler, each emitted list first loses posts by blocked accounts, then posts the seen-state
 * manager marks hidden, with ad tiles put back near their old indices, then blocked users'
 * comments on each post. The cleaned list is paired with whether the raw list was non-empty,
 * errors become strings, and delivery moves to the Android main thread.
 */
package com.fenbelio.mobile.gallery.posts.domain

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import com.fenbelio.mobile.gallery.posts.repository.PostsRepository
import com.fenbelio.mobile.gallery.seenstate.SeenStateManager
import com.fenbelio.mobile.newpostdetail.detail.domain.FilterOutBlockedUsersFromCommentsUseCase
import org.koin.core.component.KoinComponent
import io.reactivex.rxjava3.schedulers.Schedulers

class FetchPostsUseCaseImpl(
    private val repo: PostsRepository
) : FetchPostsUseCase, KoinComponent {

    /**
     * Both lookups run once, on first access, and the values read then are kept for this
     * instance's lifetime.
     */
    private val seenStateManager: SeenStateManager by lazy { getKoin().get<SeenStateManager>() }
    private val blockedUsers: List<String>? by lazy { getKoin().get<ImgurAuth>().blockedUsersList }

    // Gets SeenStateManager from getKoin()
    private fun filterOutHiddenPosts(postList: List<NewPostModel>): List<NewPostModel> {
        val adList: ArrayList<AdTileData> = ArrayList()
        val nonAdPostList: ArrayList<NewPostModel> = ArrayList()
        val filteredPostList: ArrayList<NewPostModel> = ArrayList()

        // separate add tiles from post list
        for (i in postList.indices) {
            val currPost = postList[i]
            if (currPost.isAd) {
                // Stores the ad's index in the unfiltered list, before any hidden posts are
                // removed.
                adList.add(AdTileData(currPost, i))
            } else {
                nonAdPostList.add(currPost)
            }
        }

        // filter out hidden posts (BECAUSE its feature around hiding posts :O)
        nonAdPostList.forEach { post ->
            if (!seenStateManager.isPostHidden(post.id)) {
                filteredPostList.add(post)
            }
        }

        // re-add ad tiles into post list is there are valid positions for them
        adList.forEach {
            // Ads are reinserted in original order, so earlier inserts shift later ones, and an
            // index past lastIndex is dropped. Example: ads at 1 and 5 with four kept posts gives
            // 1 inserted (size 5), then 5 > 4, so the second ad is lost.
            if (it.position <= filteredPostList.lastIndex) {
                filteredPostList.add(it.position, it.adTile)
            }
        }
        return filteredPostList
    }

    override fun execute(
        request: GalleryRequestV1,
        additionalHeaders: Map<String, String>?,
        refresh: Boolean,
        useCache: Boolean,
        hasAds: Boolean
    ): Single<UseCaseResult<Pair<List<NewPostModel>, Boolean>, String>> {
        return repo.fetchPosts(
            request,
            additionalHeaders,
            refresh,
            useCache,
            hasAds
        )
            .observeOn(Schedulers.io())
            .map { list ->
                val filteredList = if (blockedUsers.isNullOrEmpty()) {
                    list
                } else {
                    // A post is removed only when its author's username is in the blocked list;
                    // posts with no account are kept.
                    list.filterNot { blockedUsers?.contains(it.account?.username) == true }
                }
                val posts = filterOutHiddenPosts(filteredList)

                // one last check for any comments from blocked users
                .map { post -> post.copy(comments = FilterOutBlockedUsersFromCommentsUseCase().execute(post.comments)) }
                // hasResults comes from the raw repository list, so it stays true even when
                // filtering removed every post.
                Pair(posts, list.isNotEmpty()) // pair in result is <data, hasResults>
            }
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
            .observeOn(AndroidSchedulers.mainThread())
    }

    private data class AdTileData(
        val adTile: NewPostModel,
        val position: Int
    )
}
