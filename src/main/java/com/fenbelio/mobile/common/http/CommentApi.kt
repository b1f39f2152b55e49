/*
 * Retrofit declarations for the comment service: listing comments by account, post or parent
 * comment, following a full URL, voting, reporting, fetching, creating and deleting. Return
 * wrappers differ by call. Result lets failures arrive as values, Response<Void> exposes the
 * status without a body, and bare types emit an error on failure.
 */
package com.fenbelio.mobile.common.http

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import com.fenbelio.mobile.common.model.comment.CommentItem
import com.fenbelio.mobile.common.model.comment.CommentListResponse
import com.fenbelio.mobile.common.model.comment.NewCommentRequest
import com.fenbelio.mobile.common.model.comment.ReportCommentRequest

import retrofit2.Response
import retrofit2.adapter.rxjava3.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CommentApi {

    @GET(
        "comment/v1/comments" +
            "?include=account,post"
    )
    fun fetchCommentsByAccount(
        @Query("filter[account]") filterAccount: String,
        @Query("sort") sort: String
    ): Single<Result<CommentListResponse>>

    /**
     * Null sort or perPage values are dropped from the query, so the server defaults apply.
     */
    @GET("comment/v1/comments?include=account")
    fun fetchCommentsByPostId(
        @Query("filter[post]") postString: String,
        @Query("sort") sort: String?,
        @Query("per_page") perPage: Int?,
    ): Single<Result<CommentListResponse>>

    /**
     * Unlike the other lists, this returns an unwrapped Observable, so an HTTP error reaches
     * subscribers as an error signal.
     */
    @GET("comment/v1/comments?include=account")
    fun fetchCommentWithReplies(
        @Query("filter[comment]") commentString: String,
        @Query("sort") sort: String,
        @Query("filter[post]") postId: String?
    ): Observable<CommentListResponse>

    @GET
    fun fetchCommentsOnUrl(
        @Url url: String
    ): Single<Result<CommentListResponse>>

    /**
     * The vote word is sent as a path segment, not as a body.
     */
    @POST("comment/v1/comments/{commentId}/vote/{vote}")
    fun vote(
        @Path("commentId") commentId: String,
        @Path("vote") voteWord: String
    ): Single<Response<Void>>

    @POST("comment/v1/comments/{commentId}/report")
    fun report(
        @Path("commentId") commentId: String,
        @Body reportRequest: ReportCommentRequest
    ): Single<Response<Void>>

    @GET("comment/v1/comments/{commentId}?include=account")
    fun getCommentById(@Path("commentId") commentId: String): Observable<CommentItem>

    @POST("comment/v1/comments")
    fun create(@Body newPostCommentRequest: NewCommentRequest): Single<CommentItem>

    /**
     * Success is read from the Response status, since there is no body.
     */
    @DELETE("comment/v1/comments/{commentId}")
    fun deleteComment(@Path("commentId") commentId: String): Single<Response<Void>>
}
