/*
 * Retrofit interface with one call that POSTs an AdzerkRequest body to /api/v2 and returns a j_2
 * of PromotedPost.
 */
package com.fenbelio.mobile.ads.promotedpost;

import com.fenbelio.mobile.ads.model.fetch.PromotedPost;
import com.fenbelio.mobile.ads.model.post.AdzerkRequest;

import m.j_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PromotedPostApi {
    /**
     * In Retrofit, a leading slash resolves this path from the host root, replacing any path in
     * the base URL.
     */
    @POST("/api/v2")
    j_2<PromotedPost> fetchAd(@Body AdzerkRequest adzerkRequest);
}
