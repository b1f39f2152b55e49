/*
 * Fetches a promoted post through the API supplied by the app component. A null request returns
 * j_2.just(null) and makes no API call.
 */
package com.fenbelio.mobile.ads.promotedpost;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ads.model.fetch.PromotedPost;
import com.fenbelio.mobile.ads.model.post.AdzerkRequest;

import m.j_2;

public class PromotedPostFetcher {

    public static j_2<PromotedPost> fetchPost(AdzerkRequest request) {

        if (request == null) {
            return j_2.just(null);
        }

        return ImgurApplication.component()
                .promotedPostApi()
                .fetchAd(request);

    }


}
