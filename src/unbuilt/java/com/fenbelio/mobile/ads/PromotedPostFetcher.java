/*
 * Returns d_2.just(null) for a null request without calling the API. Otherwise it delegates to the
 * PromotedPostApi from the application component.
 */
package com.fenbelio.mobile.ads;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ads.model.fetch.PromotedPost;
import com.fenbelio.mobile.ads.model.post.AdzerkRequest;

import rx.d_2;

public class PromotedPostFetcher {

    public static d_2 < PromotedPost > fetchPost(AdzerkRequest body) {

        if (body == null) {
            return d_2.just(null);
        }

        return ImgurApplication.component().promotedPostApi().fetchAd(body);
    }
}
