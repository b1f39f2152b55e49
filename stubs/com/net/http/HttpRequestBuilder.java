/*
 * Stand-in (not the library's code): the request builder of an outside HTTP helper library
 * (package com.net.http), which is in no file and served by no registry here. The older analytics
 * sender (SendAnalyticsIntentService) builds its request with it: the URL, then the authorization
 * header that AuthManager adds; this one is OkHttp's own request builder, and build() gives the
 * OkHttp request that the app's ApiClient sends.
 */
package com.net.http;

import okhttp3.Request;

public class HttpRequestBuilder extends Request.Builder {

    @Override
    public HttpRequestBuilder url(String url) {
        super.url(url);
        return this;
    }
}
