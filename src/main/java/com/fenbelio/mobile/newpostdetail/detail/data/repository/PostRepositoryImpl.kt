/*
 * One class serves four repository interfaces of the post detail. Follow calls go to
 * PostFollowApi, gallery, similar and creator posts go to PostGalleryApi, and stream pages of a
 * grid go to that grid's mediator. Each Rx call is subscribed on the io scheduler and turns API
 * models into the detail's models. Similar and creator posts come back as a UseCaseResult with a
 * string error, and creator posts with no data give an empty list. The other calls let errors flow
 * through the Single.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.repository

import com.fenbelio.mobile.common.clean.DefaultThrowableToStringErrorMapper
import com.fenbelio.mobile.common.clean.UseCaseResult
import com.fenbelio.mobile.common.kotlin.mapToUseCaseResult
import com.fenbelio.mobile.common.model.UserFollow
import com.fenbelio.mobile.gallery.inside.GalleryDetailMediator
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import com.fenbelio.mobile.newpostdetail.detail.data.api.gateway.PostFollowApi
import com.fenbelio.mobile.newpostdetail.detail.data.api.gateway.PostGalleryApi
import com.fenbelio.mobile.newpostdetail.detail.data.model.legacypost.LegacyPostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostRecirculationModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds no mutable state of its own, only the two APIs.
 */
class PostRepositoryImpl(
    private val apiPostGallery: PostGalleryApi,
    private val apiPostFollow: PostFollowApi
) : PostRepository, LegacyPostRepository, PostGalleryRepository, PostRecirculationRepository {

    /**
     * Emits the server's UserFollow unchanged.
     */
    override fun followPostUser(userId: String): Single<UserFollow> =
        apiPostFollow.followUser(userId).subscribeOn(Schedulers.io())

    /**
     * The completable becomes a Single that emits true once the delete completes. A failed call
     * errors rather than emitting false.
     */
    override fun unfollowUser(userId: String): Single<Boolean> =
        apiPostFollow.unfollowUser(userId).subscribeOn(Schedulers.io()).toSingleDefault(true)

    // No server call counts a post's views; the view is taken as tracked.
    override suspend fun trackPostView(postId: String): Result<Boolean> = Result.success(true)

    // The mediator fetches the page and keeps it for its grid, as the grid itself does.
    override fun fetchPageOfContent(mediator: GalleryDetailMediator, page: Int): Single<List<LegacyPostModel>> =
        mediator.fetchItems(page)
            .subscribeOn(Schedulers.io())
            .doOnNext(mediator.saveItems(page))
            .map { items -> items.map { LegacyPostModel(it) } }
            .firstOrError()

    /**
     * The request's type and sort become their API parameters, and the page and the optional extra
     * parameters are passed along. Each returned post becomes a PostModel in the same order.
     */
    override fun fetchGalleryPage(request: GalleryRequestV1): Single<List<PostModel>> =
        apiPostGallery.fetchGalleryPage(request.type.apiParam, request.sort.param, request.page, request.getOptionalParams())
            .subscribeOn(Schedulers.io())
            .map { posts -> posts.map { PostModel.fromApiModel(it) } }

    /**
     * A failure is turned into the error string by DefaultThrowableToStringErrorMapper's map.
     */
    override fun fetchSimilarPosts(postId: String): Single<UseCaseResult<List<PostModel>, String>> =
        apiPostGallery.fetchSimilarPosts(postId)
            .subscribeOn(Schedulers.io())
            .map { posts -> posts.map { PostModel.fromApiModel(it) } }
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)

    // Posts that can't make a recirculation item (no media) are left out.
    override fun fetchCreatorPosts(username: String, page: Int): Single<UseCaseResult<List<PostRecirculationModel>, String>> =
        apiPostGallery.fetchCreatorPosts(username, page)
            .subscribeOn(Schedulers.io())
            .map { response -> response.data.orEmpty().mapNotNull { PostRecirculationModel.fromApiModel(it) } }
            .mapToUseCaseResult(DefaultThrowableToStringErrorMapper()::map)
}
