package com.fenbelio.mobile.api;

import com.fenbelio.mobile.common.http.HttpClientFactory;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;

/**
 * Sends the older senders' requests through the app's OkHttp client (HttpClientFactory).
 */
public class ApiClient {

    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public Call newCall(Request request) {
        return new Call(HttpClientFactory.getOkHttpClient().newCall(request));
    }

    /**
     * One request, sent when execute() is called.
     */
    public static class Call {
        private final okhttp3.Call call;

        Call(okhttp3.Call call) {
            this.call = call;
        }

        /**
         * Sends the request and waits for the answer; a failed connection throws.
         */
        public Response execute() throws IOException {
            return new Response(call.execute());
        }
    }

    /**
     * The answer; its body must be closed.
     */
    public static class Response {
        private final okhttp3.Response response;

        Response(okhttp3.Response response) {
            this.response = response;
        }

        public Body body() {
            return new Body(response);
        }
    }

    public static class Body {
        private final okhttp3.Response response;

        Body(okhttp3.Response response) {
            this.response = response;
        }

        public InputStream stream() {
            return response.body().byteStream();
        }
    }
}
