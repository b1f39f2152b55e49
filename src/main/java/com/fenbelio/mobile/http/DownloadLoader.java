package com.fenbelio.mobile.http;

import android.content.Context;
import android.net.Uri;
import androidx.loader.content.AsyncTaskLoader;

import com.fenbelio.mobile.common.http.HttpClientFactory;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;

/**
 * A Loader for downloading and processing an HTTP request, can do POST
 * or GET requests on a thread using okhttp, then parse the InputStream
 * using Result onInput(InputStream input) and deliver the result to mData.
 *
 * @param <Result>
 */
public abstract class DownloadLoader<Result> extends AsyncTaskLoader<Result> {

    /**
     * 45 seconds, applied to POST requests only; GET uses the shared client's settings.
     */
    private static final int POST_REQUEST_TIMEOUT_MILLIS = 45 * 1000;

    protected boolean mIsPost;
    protected Uri mUri;
    protected List<NameValuePair> mPostData;

    protected Result mData;

    // use for cache control
    private boolean cacheEnabled = true;

    public DownloadLoader(Context context, Uri uri, List<NameValuePair> postData) {
        super(context);
        mUri = uri;
        mPostData = postData;
        // A non-null list means POST, even if it is empty; null means GET.
        mIsPost = mPostData != null;
    }

    @Override
    protected void onStartLoading() {

        // Deliver any previously loaded data immediately.
        if (mData != null) deliverResult(mData);

        // Begin downloading if (1) our data changed, or (2) we don't have any data yet.
        if (takeContentChanged() || mData == null) forceLoad();
    }

    @Override
    protected void onStopLoading() {
        setProgress(10000);
        cancelLoad();
    }

    @Override
    public void onCanceled(Result data) {
        super.onCanceled(data);
        setProgress(10000);

        onReleaseResources(data);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped.
        onStopLoading();

        // At this point we can release the resources associated with mData.
        if (mData != null) {
            onReleaseResources(mData);
            mData = null;
        }
    }

    /**
     * Do nothing to release any resources toward a data result. You should
     * override this to release any resources you need to.
     *
     * @param result
     */
    protected void onReleaseResources(Result result) {
        // do nothing
    }

    @Override
    public Result loadInBackground() {

        Result result = null;
        InputStream input = null;

        try {

            Response response;
            try {

                // build the request
                Request.Builder requestBuilder =
                        new Request.Builder().url(mUri.toString())
                                .method(
                                        mIsPost ? "POST" : "GET",
                                        mIsPost ? getFormUrlEncodedRequestBody(mPostData) : null
                                );

                // if we don't have cache enabled, add the header
                if ( !cacheEnabled ) {
                    // Added only after useCache(false); otherwise okhttp's disk cache applies.
                    requestBuilder.addHeader("Cache-Control", "no-cache");
                }

                Request request = requestBuilder.build();
                OkHttpClient client = HttpClientFactory.getOkHttpClient();

                // clone and set custom timeouts if we're a POST and we're overriding the default settings
                if (mIsPost) {
                    // Clone so the longer timeouts do not change the shared client that GET
                    // requests use.
                    client = client.newBuilder().connectTimeout(POST_REQUEST_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                            .readTimeout(POST_REQUEST_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS).build();
                }

                response = client.newCall(request).execute();

                // on an error status, onError logs the body and throws
                if (response.code() >= 400) {
                    result = onError(response);
                    return result;
                }

                // set the input stream
                input = response.body().byteStream();

                // process the response with the extended class input
                result = onInput(input);

            } catch (Exception exception) {
                // Any failure, including one thrown by onInput, is logged and gives a null result.
                timber.log.Timber.e(exception, "HTTP error " + (exception != null ? exception.getClass().getName() + " " + exception.getMessage() : "null exception"));
                return result;
            }

        } finally {

            try {
                if (input != null)
                    input.close();
            } catch (Exception ignored) { }

        }

        return result;
    }

    private Result onError(Response response) throws IOException, HttpException {
        // Reading the body as a string consumes it, so it is only logged here.
        timber.log.Timber.e("Error body: " + response.body().string());
        throw new HttpException(response.message());
    }

    /**
     * Essentially, override this with your processing.
     * By the time the call gets to this function, we have
     * a successful http connection with the response from the
     * server on the stream.
     *
     * @return Result is the object return from processing input from the inputStream
     * @throws IOException
     */
    protected abstract Result onInput(InputStream input) throws IOException;

    protected abstract void setProgress(int progress);

    @Override
    public void deliverResult(Result data) {

        if (isReset()) {
            // An async query came in while the loader is stopped. We
            // don't need the result.
            if (data != null) {
                onReleaseResources(data);
            }
        }

        // mData keeps the latest result so onStartLoading can deliver it again without a new
        // download.
        mData = data;

        if (isStarted()) {
            // If the Loader is in a started state, have the superclass deliver the
            // results to the client.
            super.deliverResult(data);
        }

        // Release the resources of the delivered result.
        if (data != null) {
            // The result is released right after delivery while mData still holds it, so an
            // override of onReleaseResources must allow for that.
            onReleaseResources(data);
        }
    }

    /**
     * @param shouldCache If false, sends a "Cache-Control: no-cache" header with the request.
     *                    If true, will use the default disk cache (okhttp).
     */
    public void useCache(boolean shouldCache) {
        cacheEnabled = shouldCache;
    }

    /**
     * @param params List of NameValuePairs transferred to output format application/x-www-form-urlencoded
     * @return The request body; an empty text/plain body if there are no params
     */
    public static RequestBody getFormUrlEncodedRequestBody(List<NameValuePair> params) {

        // Prepare a form body builder
        FormBody.Builder formBuilder = new FormBody.Builder();

        // POST needs a request body, so null or empty params give an empty text/plain body instead
        // of a form.
        if (params != null && !params.isEmpty()) {
            for (NameValuePair pair : params) {
                formBuilder.add(pair.getName(), pair.getValue());
            }
            return formBuilder.build();
        }
        return RequestBody.create(MediaType.parse("text/plain"), "");
    }

}
