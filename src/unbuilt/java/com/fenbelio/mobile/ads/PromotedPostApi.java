/*
 * A Retrofit interface that POSTs an AdzerkRequest as the JSON body to "/api/v2" and returns the
 * PromotedPost response wrapped in d_2.
 */
package com.fenbelio.mobile.ads;

import com.fenbelio.mobile.ads.model.fetch.PromotedPost;
import com.fenbelio.mobile.ads.model.post.AdzerkRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.d_2;

public interface PromotedPostApi {

    @POST("/api/v2")
    d_2 < PromotedPost > fetchAd(@Body AdzerkRequest request);
}
