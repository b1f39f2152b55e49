/*
 * Declares the Retrofit interface for the comment endpoints: creating, fetching, deleting,
 * reporting and voting on comments. Each method maps to one HTTP request under
 * comment/v1/comments. Retrofit appends @Query values after the fixed include=account,post and
 * puts encoded @Path values into the template. Some methods return ApiObservable and others a
 * plain Call that the caller must enqueue or execute itself.
 */
package com.fenbelio.mobile.http;

import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.comment.CommentItem;
import com.fenbelio.mobile.model.comment.CommentListResponse;
import com.fenbelio.mobile.model.comment.NewCommentRequest;
import com.fenbelio.mobile.model.comment.ReportCommentRequest;

import m.ApiObservable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The Retrofit API for the comment endpoints
 */
public interface CommentApi {

    @POST("comment/v1/comments")
    ApiObservable<CommentItem> create(@Body NewCommentRequest request);

    /**
     * fetchCommentsById("7", "s") requests
     * comment/v1/comments?include=account,post&filter[comment]=7&sort=s, with the brackets
     * percent-encoded; Retrofit leaves out a query parameter whose value is null.
     */
    @GET("comment/v1/comments?include=account,post")
    ApiObservable<CommentListResponse> fetchCommentsById(@Query("filter[comment]") String commentId, @Query("sort") String sort);

    @GET("comment/v1/comments/{commentId}?include=account,post")
    ApiObservable<CommentItem> fetchComment(@Path("commentId") String commentId);

    @GET("comment/v1/comments?include=account,post")
    ApiObservable<CommentListResponse> fetchCommentWithReplies(@Query("filter[comment]") String commentId, @Query("sort") String sort);

    @GET("comment/v1/comments?include=account,post")
    Call<CommentListResponse> fetchCommentsByPostId(@Query("filter[post]") String postId, @Query("sort") String sort);

    /**
     * The URL is used as given, relative to the base URL, so no filter or sort is added.
     */
    @GET
    Call<CommentListResponse> fetchCommentsByPostId(@Url String url);

    @GET("comment/v1/comments?include=account,post")
    Call<CommentListResponse> fetchCommentsByAccount(@Query("filter[account]") String accountId, @Query("sort") String sort);

    @GET
    Call<CommentListResponse> fetchCommentsByAccount(@Url String url);

    @DELETE("comment/v1/comments/{commentId}")
    ApiObservable<BasicApiV3Response> deleteComment(@Path("commentId") String commentId);

    @POST("comment/v1/comments/{commentId}/report")
    ApiObservable<BasicApiV3Response> report(@Path("commentId") String commentId, @Body ReportCommentRequest request);

    /**
     * The vote string is placed as one path segment after /vote/, so any value the server accepts
     * must be passed exactly as it expects it.
     */
    @POST("comment/v1/comments/{commentId}/vote/{vote}")
    ApiObservable<BasicApiV3Response> vote(@Path("commentId") String commentId, @Path("vote") String vote);
}
