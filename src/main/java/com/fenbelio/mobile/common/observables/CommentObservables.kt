/*
 * Wraps the comment API's calls as RxJava streams that fetch, vote on, delete, create and report
 * comments. Each stream does its network work on the IO scheduler and delivers results on the
 * Android main thread. The two paged fetches either request a first page or follow a next-page
 * URL. They read the following page's URL from the response's Link header through
 * extractNextPageUrl and emit it paired with the items, so a caller passes that URL back in to
 * load the next page.
 */
package com.fenbelio.mobile.common.observables

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.comment.CommentItem
import com.fenbelio.mobile.common.model.comment.CommentListResponse
import com.fenbelio.mobile.common.model.comment.NewCommentRequest
import com.fenbelio.mobile.common.model.comment.ReportCommentRequest
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.profile.ProfileCommentViewModel
import com.fenbelio.mobile.util.TimeUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.Headers
import retrofit2.Response

open class CommentObservables {

    companion object {
        /**
         * Page size, used only for the first-page request by post; next-page URLs are followed as
         * given.
         */
        private const val NUMBER_OF_COMMENTS = 10

        // When the replies belong to a parent comment, the parent is fetched and the replies are attached to it.
        @JvmStatic
        fun fetchCommentWithReplies(
            id: String,
            sortOption: CommentSortOption,
            cursor: String?
        ): Observable<List<CommentItem>> {
            return ImgurApplication.component().commentApi()
                .fetchCommentWithReplies(id, sortOption.apiPathComponent, cursor)
                .observeOn(Schedulers.io())
                .flatMap {
                    // Only the first comment's parentId decides the branch; a null or zero
                    // parentId means the list is emitted as is through processCommentReplies.
                    if (it.comments?.isNotEmpty() == true) {
                        val parentId = it.comments?.get(0)?.parentId
                        if (parentId != null && parentId > 0L) {
                            ImgurApplication.component().commentApi().getCommentById(parentId.toString())
                                .flatMap { commentItem ->
                                    commentItem.comments = it.comments?.let {
                                        // The replies are copied into a new ArrayList on the
                                        // fetched parent, so the emitted list holds exactly one
                                        // item, the parent, with the replies nested under it.
                                        ArrayList<CommentItem>(it)
                                    }
                                    Observable.just(listOf(commentItem))
                                }
                        } else {
                            processCommentReplies(it)
                        }
                    } else {
                        processCommentReplies(it)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * The HTTP status is turned into a Boolean, so a non-2xx reply emits false instead of an
         * error.
         */
        @JvmStatic
        fun vote(commentId: String, vote: String): Single<Boolean> {
            return ImgurApplication.component().commentApi().vote(commentId, vote)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    response.isSuccessful
                }
        }

        /**
         * As with vote, an unsuccessful HTTP status emits false rather than failing the Single.
         */
        @JvmStatic
        fun deleteComment(commentId: String): Single<Boolean> {
            return ImgurApplication.component().commentApi().deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    response.isSuccessful
                }
        }

        @JvmStatic
        fun create(newCommentRequest: NewCommentRequest): Single<CommentItem> {
            return ImgurApplication.component().commentApi().create(newCommentRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        @JvmStatic
        fun report(commentId: String, reason: ReportCommentRequest): Single<Response<Void>> {
            return ImgurApplication.component().commentApi().report(commentId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { it }
        }

        /**
         * A null or empty nextPageUrl loads the first page by account and sortOrder; otherwise the
         * URL is followed and account and sortOrder are ignored.
         */
        @JvmStatic
        fun fetchCommentsByAccount(
            account: String,
            sortOrder: String,
            nextPageUrl: String?
        ): Single<Pair<String?, List<ProfileCommentViewModel>>> = (
                if (!nextPageUrl.isNullOrEmpty()) ImgurApplication.component().commentApi().fetchCommentsOnUrl(nextPageUrl)
                else ImgurApplication.component().commentApi().fetchCommentsByAccount(account, sortOrder)
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { result ->
                if (!result.isError) {
                    // A result that is not an error is expected to carry a response, which the
                    // next line asserts with !!.
                    val response = result.response()
                    val headers = response!!.headers()
                    // This local shadows the nextPageUrl parameter; it is null when the response
                    // has no Link header.
                    val nextPageUrl = extractNextPageUrl(headers)
                    val profileViewModels = mapResponseToProfileViewModels(response.body())
                    Pair(nextPageUrl, profileViewModels)
                } else {
                    // Exceptions.propagate rethrows the stored error so it reaches subscribers
                    // through onError.
                    throw Exceptions.propagate(result.error()!!)
                }
            }


        /**
         * The account parameter is passed as the first argument of fetchCommentsByPostId on the
         * first page; NUMBER_OF_COMMENTS applies only there.
         */
        @JvmStatic
        fun fetchCommentsByPostId(
            account: String,
            sortOrder: String,
            nextPageUrl: String?
        ): Single<Pair<String?, List<CommentItem>>> = (
                if (!nextPageUrl.isNullOrEmpty()) ImgurApplication.component().commentApi().fetchCommentsOnUrl(nextPageUrl)
                else ImgurApplication.component().commentApi()
                    .fetchCommentsByPostId(account, sortOrder, NUMBER_OF_COMMENTS)
                )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { result ->
                if (!result.isError) {
                    val response = result.response()
                    // A null body or null comments gives an empty list, yet the headers are still
                    // read below and the !! fails if the response itself is null.
                    val commentList: List<CommentItem> = response?.body()?.comments ?: emptyList()
                    val nextPageUrl = extractNextPageUrl(response?.headers()!!)
                    Pair(nextPageUrl, commentList)
                } else {
                    throw Exceptions.propagate(result.error()!!)
                }
            }

        /**
         * Turns null comments into an empty list, so subscribers always get one emission with a
         * non-null list.
         */
        internal fun processCommentReplies(it: CommentListResponse): Observable<List<CommentItem>> {
            val list: List<CommentItem> = if (it.comments == null) {
                ArrayList<CommentItem>()
            } else {
                it.comments!!
            }
            return Observable.just(list)
        }

        internal fun mapResponseToProfileViewModels(response: CommentListResponse?): MutableList<ProfileCommentViewModel> {
            val profileViewModels: MutableList<ProfileCommentViewModel> = mutableListOf()
            // A null response or null comments returns an empty mutable list.
            response?.comments?.forEach { commentItem ->
                val profileCommentViewModel = ProfileCommentViewModel(
                    postHash = commentItem.postId,
                    imageHash = commentItem.imageId,
                    commentId = commentItem.id.toString(),
                    comment = commentItem.comment,
                    points = commentItem.pointCount,
                    dateTime = TimeUtils.convertDateStringToSeconds(
                        commentItem.commentTime,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'"
                    ),
                    parentCommentId = commentItem.parentId
                )
                profileViewModels.add(profileCommentViewModel)
            }
            return profileViewModels
        }

        // Takes the URL between '<' and '>' in the "Link" header.
        internal fun extractNextPageUrl(headers: Headers): String? {
            val linkHeader = headers.get("Link")
            if (!linkHeader.isNullOrEmpty()) {
                // If there is no '<', indexOf returns -1, so startIndex becomes 0 and the slice
                // starts at the header's beginning.
                val startIndex = linkHeader.indexOf("<") + 1
                // lastIndexOf takes the final '>', so a header listing several links is sliced
                // from the first '<' to the last '>'.
                var endIndex = linkHeader.lastIndexOf(">")
                // A missing '>' (index -1) or one at index 0 extends the slice to the end of the
                // header. Example: "<abc>; rel=next" gives start 1 and end 4, so "abc" is
                // returned.
                if (endIndex <= 0) {
                    endIndex = linkHeader.length
                }
                return linkHeader.substring(startIndex, endIndex)
            } else {
                return null
            }
        }
    }
}
