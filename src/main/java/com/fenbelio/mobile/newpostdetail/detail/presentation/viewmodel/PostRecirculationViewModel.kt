/*
 * Builds the recirculation content shown below a post in the post detail stream: a carousel of
 * posts fetched by the author's username and a list of similar posts, with banner ads between the
 * similar items. Remote config settings and the nav args set two enabled flags.
 * maybeAppendRecirculation first appends loading placeholders to the shared PostDetailViewModel;
 * fetchPostRecirculation then fetches both sources, zips them, maps them to PostContent items and
 * appends the result to the same view model on the main thread. One of the nav-arg methods must
 * run first, since both flags start false and nothing is appended or fetched while both are off.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.AdsEligibility
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.ui.base.BaseViewModel
import com.fenbelio.mobile.common.ui.viewmodel.navdestinationscope.BackStackScopeViewModel
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.PostRecirculationCarouselSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.PostRecirculationSettings
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.AccountModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchCreatorPostsUseCase
import com.fenbelio.mobile.newpostdetail.detail.domain.FetchSimilarPostsUseCase
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostBannerAd
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationCarouselHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationCarouselItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationEmpty
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationError
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationHeader
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationItem
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.PostRecirculationLoading
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.CarouselPost
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.content.recirculation.CarouselViewMore
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.content.PostStreamPostContent
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.appreciations
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getUsername
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getAvatarUrl
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.isPostInGallery
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.poststream.kotlin.getUserId
import com.fenbelio.mobile.profile.ProfileMediatorImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import org.koin.core.component.KoinComponent

class PostRecirculationViewModel : BaseViewModel(), KoinComponent {

    /**
     * Shared with the detail screen through the back-stack scope; every append goes to it, and it
     * supplies the post stream used for ad eligibility and the carousel's author name.
     */
    private val postDetailViewModel: PostDetailViewModel by BackStackScopeViewModel(PostDetailViewModel::class)

    private val fetchSimilarPostsUseCase: FetchSimilarPostsUseCase = getKoin().get()

    private val fetchCreatorPostsUseCase: FetchCreatorPostsUseCase = getKoin().get()

    /**
     * Read synchronously in init so it always holds a value, then replaced by the observe
     * callback; maxItems and fullWidth are read from it at mapping time, so a later value applies
     * to the next fetch.
     */
    private var postRecirculationSettings: PostRecirculationSettings

    private var postRecirculationCarouselSettings: PostRecirculationCarouselSettings

    /**
     * Controls the similar-posts side and is set only by onGotLegacyNavArgs or onGotNavArgs; it
     * stays false until one of them runs.
     */
    private var isPostRecirculationEnabled = false

    /**
     * Controls the creator carousel side and is set the same way.
     */
    private var isPostRecirculationCarouselEnabled = false

    /**
     * Position in the similar list where the next banner ad goes; it is reset to
     * BANNER_AD_FREQUENCY before every mapping.
     */
    private var firstBannerAdIndex = BANNER_AD_FREQUENCY

    init {
        postRecirculationSettings =
            ImgurApplication.component().config().get(Config.POST_RECIRCULATION_SETTINGS).value

        postRecirculationCarouselSettings =
            ImgurApplication.component().config().get(Config.POST_RECIRCULATION_CAROUSEL_SETTINGS).value

        // The observers keep both settings fields in step with later config values, but the
        // enabled flags derived from them are not recomputed, so a change to enabled only matters
        // at the next nav-arg call.
        ImgurApplication.component().config()
            .get(Config.POST_RECIRCULATION_SETTINGS)
            .observe { settings ->
                this.postRecirculationSettings = settings
            }

        ImgurApplication.component().config()
            .get(Config.POST_RECIRCULATION_CAROUSEL_SETTINGS)
            .observe { settings ->
                this.postRecirculationCarouselSettings = settings
            }
    }

    /**
     * Recirculation is turned off when the post was opened from a profile; otherwise each kind
     * follows its remote setting.
     */
    fun onGotLegacyNavArgs(detailMediator: GalleryDetailMediator) {
        val isStreamWithProfile = detailMediator is ProfileMediatorImpl

        this.isPostRecirculationEnabled = !isStreamWithProfile && postRecirculationSettings.enabled
        this.isPostRecirculationCarouselEnabled = !isStreamWithProfile && postRecirculationCarouselSettings.enabled
    }

    /**
     * Both kinds of recirculation follow the nav arg, each gated by its remote setting.
     */
    fun onGotNavArgs(isPostRecirculationEnabled: Boolean) {
        this.isPostRecirculationEnabled = isPostRecirculationEnabled && postRecirculationSettings.enabled
        this.isPostRecirculationCarouselEnabled = isPostRecirculationEnabled && postRecirculationCarouselSettings.enabled
    }

    /**
     * Appends loading placeholders for recirculation to a gallery post that has none yet.
     */
    fun maybeAppendRecirculation(content: PostStreamPostContent) {
        // Placeholders are appended once per post; a post that already has any recirculation items
        // is left alone.
        if (content.postRecirculationContentItems.isNotEmpty()) return

        // The creator fetch needs a username, promoted posts and posts outside the gallery get no
        // recirculation, and nothing is appended when both sides are off.
        if (content.getUsername().isEmpty()
            || (!isPostRecirculationEnabled && !isPostRecirculationCarouselEnabled)
            || content.isPromotedPost
            || !content.isPostInGallery
        ) return

        // Author data for the carousel header, taken from the post content.
        val accountModel = AccountModel(
            id = content.getUserId(),
            username = content.getUsername(),
            avatarUrl = content.getAvatarUrl(),
            appreciations = content.appreciations
        )

        // With the carousel on, the header carrying follow state goes before the loading item;
        // missing post meta counts as not following, with type 0.
        val contentItems: List<PostContent> = if (isPostRecirculationCarouselEnabled) {
            listOf(
                PostRecirculationCarouselHeader(
                    postId = content.postId,
                    authorAccount = accountModel,
                    isUserFollowingPostAuthor = content.postMeta?.user?.isUserFollowingPostAuthor ?: false,
                    userFollowingType = content.postMeta?.user?.userFollowingType ?: 0
                ),
                PostRecirculationLoading(content.postId, content.getUsername(), 0),
            )
        } else {
            listOf(PostRecirculationLoading(content.postId, content.getUsername(), 0))
        }

        // isSelectedPost = true is passed only here; the fetch path below leaves it at its
        // default.
        postDetailViewModel.appendPostRecirculation(
            postId = content.postId,
            contentItems = contentItems,
            isSelectedPost = true,
            maxNumOfPosts = postRecirculationSettings.maxItems
        )
    }

    /**
     * Loads both recirculation sources for the first page and appends the mapped items. Each
     * branch zips two Singles and substitutes an empty success result for a disabled side, so the
     * mapper always receives two results. When both flags are off nothing is fetched, and any page
     * other than 0 returns at once.
     */
    fun fetchPostRecirculation(
        postId: String,
        username: String,
        page: Int = 0
    ) {
        // Don't do paging
        if (page != 0) return

        // Ad eligibility comes from the post stream; when no stream is found for postId it falls
        // back to AdsEligibility.Show().
        val canShowAd: AdsEligibility =
            postDetailViewModel.getPostStream(postId)?.adsEligibility ?: AdsEligibility.Show()

        // If flag gets turned off, hide both carousel and similar
        if (isPostRecirculationEnabled && isPostRecirculationCarouselEnabled) {
            val fetchCreatorPosts = fetchCreatorPostsUseCase.execute(username, page)
            val fetchSimilarPosts = fetchSimilarPostsUseCase.execute(postId)
            // zipWith waits for both results before mapping, so creator and similar items arrive
            // in one append, creator first. The mapping runs on whatever thread the sources emit
            // on, and only the append is moved to the main thread.
            val disposable = fetchCreatorPosts.zipWith(
                fetchSimilarPosts,
                BiFunction { creatorResult, similarContentResult ->
                    mapZippedCreatorsAndSimilarPostsResult(
                        creatorResult,
                        similarContentResult,
                        postId,
                        username,
                        page,
                        canShowAd.show
                    )
                }
            ).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result ->
                    postDetailViewModel.appendPostRecirculation(
                        postId,
                        result,
                        maxNumOfPosts = postRecirculationSettings.maxItems
                    )
                }
                .subscribe()
            // Kept with addDisposable so the subscription is held by the base view model.
            addDisposable(disposable)
        } else if (isPostRecirculationEnabled) {
            // if only similar posts enabled
            val fetchCreatorPosts =
                Single.just(UseCaseResult.createSuccessResult<List<PostRecirculationModel>, String>(listOf()))
            val fetchSimilarPosts = fetchSimilarPostsUseCase.execute(postId)
            val disposable = fetchCreatorPosts.zipWith(
                fetchSimilarPosts,
                BiFunction { creatorResult, similarContentResult ->
                    mapZippedCreatorsAndSimilarPostsResult(
                        creatorResult,
                        similarContentResult,
                        postId,
                        username,
                        page,
                        canShowAd.show
                    )
                }
            ).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result ->
                    postDetailViewModel.appendPostRecirculation(
                        postId,
                        result,
                        maxNumOfPosts = postRecirculationSettings.maxItems
                    )
                }
                .subscribe()
            addDisposable(disposable)
        } else if (isPostRecirculationCarouselEnabled) {
            // if only creator carousel enabled
            val fetchCreatorPosts = fetchCreatorPostsUseCase.execute(username, page)
            // The disabled similar side becomes an empty success, which adds nothing because
            // isPostRecirculationEnabled is false.
            val fetchSimilarPosts =
                Single.just(UseCaseResult.createSuccessResult<List<PostModel>, String>(listOf()))
            val disposable = fetchCreatorPosts.zipWith(
                fetchSimilarPosts,
                BiFunction { creatorResult, similarContentResult ->
                    mapZippedCreatorsAndSimilarPostsResult(
                        creatorResult,
                        similarContentResult,
                        postId,
                        username,
                        page,
                        canShowAd.show
                    )
                }
            ).observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result ->
                    postDetailViewModel.appendPostRecirculation(
                        postId,
                        result,
                        maxNumOfPosts = postRecirculationSettings.maxItems
                    )
                }
                .subscribe()
            addDisposable(disposable)
        }
    }


    /**
     * Merges the two use-case results into the list appended after the post: carousel items first,
     * then similar items with banner ads. Example: carousel on, similar off, and the creator fetch
     * fails; both clauses of the error test are true, so one PostRecirculationError is returned.
     * If the creator fetch succeeds, only the creator items are returned.
     */
    private fun mapZippedCreatorsAndSimilarPostsResult(
        creatorResult: UseCaseResult<List<PostRecirculationModel>, String>,
        similarResult: UseCaseResult<List<PostModel>, String>,
        postId: String,
        username: String,
        page: Int,
        canShowAd: Boolean
    ): List<PostContent> {
        val creatorContent = mapCreatorContentResult(creatorResult, postId, page)

        val similarContent = mapSimilarPostsResult(
            similarResult,
            postId,
            username,
            page
        )
        // Resets the ad spacing so every fetch starts counting from the first slot, not from where
        // a previous fetch stopped. The lock keeps overlapping fetches from sharing the offset.
        synchronized(this) {
            firstBannerAdIndex = BANNER_AD_FREQUENCY
            // Ads are inserted into the similar list only, so creator items are never counted or
            // separated.
            similarContent.maybeIncludeBannerAd(canShowAd = canShowAd)
        }

        return buildList {
            // The error item appears only when every enabled side failed. If one side succeeds, the failed
            // side adds nothing, since both mappers return an empty list for a failed result.
            if ((!creatorResult.isSuccess || !isPostRecirculationCarouselEnabled)
                && (!similarResult.isSuccess || !isPostRecirculationEnabled)
            ) {
                // if error on first page add error item
                if (page == 0) {
                    // page is always 0 here, because fetchPostRecirculation returns early for any
                    // other page.
                    add(
                        PostRecirculationError(
                            postId = postId,
                            username = username,
                            page = page
                        )
                    )
                }
            } else {
                addAll(creatorContent + similarContent)
            }
        }
    }

    // add ad between recs
    private fun MutableList<PostContent>.maybeIncludeBannerAd(canShowAd: Boolean) {
        // Counts only similar items. The header at the front is not counted but still occupies
        // index 0, which shifts where the ads land.
        val postRecCount = this.count { it is PostRecirculationItem }

        // We need a certain number of recirculation items before showing any ads on this screen
        if (!AdsFeatureFlags.banner300x250.isAdEnabled()
            || !canShowAd
            || postRecCount < BANNER_AD_FREQUENCY
            || !postRecirculationSettings.fullWidth) return

        var lastAdIndex = 0
        // IndexedValue destructures as (position, value), so insertedAds is the loop count and
        // index is the range value. Example: header plus 7 items, postRecCount 7, start 3. The
        // range is 3, 6; the first ad goes to index 3, after the second item, and the second to 6
        // + 1 = 7, after the fifth item.
        for ((insertedAds, index) in (firstBannerAdIndex..postRecCount step BANNER_AD_FREQUENCY).withIndex()) {
            // every ad already inserted shifts the following positions by one
            this.add(index + insertedAds, PostBannerAd())
            lastAdIndex = index
        }
        // Carries the remainder over to a following list: with lastAdIndex 6 and 7 items, 3 - (7 -
        // 6) = 2. The range never passes postRecCount, so the result stays between 1 and 3.
        firstBannerAdIndex = BANNER_AD_FREQUENCY - (postRecCount - lastAdIndex)
    }

    /**
     * Returns a mutable list so banner ads can be inserted afterwards; a failed result yields an
     * empty list.
     */
    private fun mapSimilarPostsResult(
        similarContentResult: UseCaseResult<List<PostModel>, String>,
        postId: String,
        username: String,
        page: Int
    ) = mutableListOf<PostContent>().apply {
        if (similarContentResult.isSuccess) {
            val content = getSimilarPostContent(
                postId,
                similarContentResult.successResult,
                page
            )
            val maxNumOfPosts = postRecirculationSettings.maxItems
            addAll(
                if (maxNumOfPosts != -1) {
                    content.take(maxNumOfPosts + 1)
                } else {
                    content
                }
            )

            // The empty marker (true) appears only on the first page and only when the similar
            // side is enabled, so a stubbed side stays empty.
            if (isEmpty() && page == 0 && isPostRecirculationEnabled) {
                add(PostRecirculationEmpty(true))
            }
        }
    }

    /**
     * A failed result yields an empty list.
     */
    private fun mapCreatorContentResult(
        creatorResult: UseCaseResult<List<PostRecirculationModel>, String>,
        postId: String,
        page: Int
    ) = buildList {
        if (creatorResult.isSuccess) {
            val list = creatorResult.successResult
            // Fewer than two entries builds no carousel and falls through to the empty marker.
            if (list.size > 1) {
                addAll(
                    getCreatorRecirculation(postId, list)
                )
            }
            // The empty marker (false) for the creator side, added only when the carousel is
            // enabled.
            if (isEmpty() && page == 0 && isPostRecirculationCarouselEnabled) {
                add(PostRecirculationEmpty(false))
            }
        }
    }

    /**
     * Builds one carousel item holding up to maxItems posts other than the current one, followed
     * by a view-more entry.
     */
    private fun getCreatorRecirculation(
        postId: String,
        list: List<PostRecirculationModel>
    ): Collection<PostContent> {
        val maxItems = postRecirculationCarouselSettings.maxItems
        // skip the current post, then map each entry into a carousel item
        val carouselPosts = list.filter { it.id != postId }
            .take(maxItems)
            .map {
                CarouselPost(it)
            }
        // The author name comes from the post stream and is empty when no stream is found.
        val author = postDetailViewModel.getPostStream(postId)?.getUsername() ?: ""
        return listOf(
            PostRecirculationCarouselItem(
                postId,
                carouselPosts + CarouselViewMore(author)
            )
        )
    }

    /**
     * Converts PostModel entries, drops any for which fromPostModel returns null, and tags each
     * with the parent post id through copy. The header is added whenever the raw list is
     * non-empty, even if filtering later leaves no items.
     */
    private fun getSimilarPostContent(
        postId: String,
        list: List<PostModel>,
        page: Int
    ): List<PostContent> {
        return buildList {
            if (list.isNotEmpty()) {
                val content: List<PostRecirculationModel> = list.mapNotNull {
                    PostRecirculationModel.fromPostModel(it)?.copy(parentPostId = postId)
                }
                addAll(
                    getSimilarPostsRecirculation(
                        postId,
                        content,
                        page
                    )
                )
            }
        }
    }

    /**
     * Removes the current post from its own recommendations. On page 0 the header leads the items,
     * which is why the cap in mapSimilarPostsResult allows one extra entry.
     */
    private fun getSimilarPostsRecirculation(
        postId: String,
        list: List<PostRecirculationModel>,
        page: Int
    ): Collection<PostContent> {
        val filteredList = list.filter {
            it.id != postId
        }
        return if (page == 0) {
            // append header
            (listOf(PostRecirculationHeader()) + filteredList.map {
                // fullWidth is passed to each item and also gates banner ads in
                // maybeIncludeBannerAd.
                PostRecirculationItem(it, postRecirculationSettings.fullWidth)
            })
        } else {
            filteredList.map { PostRecirculationItem(it, postRecirculationSettings.fullWidth) }
        }
    }
}

/**
 * Number of similar items per banner ad. It is also the minimum item count before any ad and the
 * first ad position after each reset.
 */
private const val BANNER_AD_FREQUENCY = 3
