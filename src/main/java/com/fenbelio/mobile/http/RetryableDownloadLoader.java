package com.fenbelio.mobile.http;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * A DownloadLoader that supports retry by saving enough information to create
 * itself again in a bundle.
 *
 * @param <Result>
 */
public abstract class RetryableDownloadLoader<Result> extends DownloadLoader<Result> {

    public static final String ARG_RETRY_BUNDLE = "com.fenbelio.mobile.ARG_RETRY_BUNDLE";

    protected static final String ARG_URI = "com.fenbelio.mobile.ARG_URI";
    protected static final String ARG_POST_DATA = "com.fenbelio.mobile.ARG_POST_DATA";
    protected static final String ARG_POST_DATA_KEYS = "com.fenbelio.mobile.ARG_POST_DATA_KEYS";

    public RetryableDownloadLoader(Context context, Uri uri, List<NameValuePair> postData) {
        super(context, uri, postData);
    }

    public RetryableDownloadLoader(Context context, Bundle retry) {
        // Subclass field initializers run after this constructor returns and would overwrite
        // anything an overridden initFromRetryBundle set.
        super(context, null, null);
        initFromRetryBundle(retry);
    }

    /**
     * @return A bundle for retrying this loader later.
     */
    public Bundle getBundleForRetry() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_URI, mUri);

        if (mPostData != null) {
            // We're doing a POST request. Save the request parameters and values so that we
            // can get the same PostData on the next retry. We do this by packing all the
            // parameters and values into a single Uri object, and creating an ArrayList for
            // the query parameter keys; unpacking these in the reverse order will reconstruct
            // the request body with the same parameters and values as mPostData.
            Uri.Builder builder = new Uri.Builder();
            ArrayList<String> queryParamKeys = new ArrayList<String>();
            for (NameValuePair nameValuePair : mPostData) {
                // Each pair becomes a query parameter; the key list keeps the pairs in their
                // original order.
                builder.appendQueryParameter(nameValuePair.getName(),
                        nameValuePair.getValue());
                queryParamKeys.add(nameValuePair.getName());
            }

            bundle.putParcelable(ARG_POST_DATA, builder.build());
            bundle.putStringArrayList(ARG_POST_DATA_KEYS, queryParamKeys);
        }

        return bundle;
    }

    /**
     * @return A loader bundle containing a retry bundle.
     */
    public final Bundle getLoaderArgsWithBundleForRetry() {
        Bundle loaderBundle = new Bundle();
        // The retry bundle is nested under ARG_RETRY_BUNDLE; the Bundle constructors expect the
        // inner bundle, not this wrapper.
        loaderBundle.putBundle(ARG_RETRY_BUNDLE, getBundleForRetry());
        return loaderBundle;
    }

    /**
     * Init this loader for resumption from being reconstructed using a bundle generated from
     * getBundleForRetry. Subclasses with other internal state should override this method,
     * call up to the superclass implementation first, then read in any additional arguments or
     * fields from the bundle afterwards.
     *
     * @param retry A bundle retrieved via getBundleForRetry.
     */
    protected void initFromRetryBundle(Bundle retry) {
        mUri = retry.getParcelable(ARG_URI);
        mPostData = getPostDataFromRetryBundle(retry);
        // Restores the POST or GET choice from whether POST data came back.
        mIsPost = mPostData != null;
    }

    /**
     * Extract the POST data from a retry bundle obtained via getBundleForRetry.
     *
     * @param retry A retry bundle obtained via getBundleForRetry.
     * @return A list of NameValuePairs representing the POST data associated with the retry bundle,
     *         or null if there is none.
     */
    protected static ArrayList<NameValuePair> getPostDataFromRetryBundle(Bundle retry) {
        Uri postDataUri = (Uri) retry.getParcelable(ARG_POST_DATA);
        ArrayList<String> queryParamKeys = retry.getStringArrayList(ARG_POST_DATA_KEYS);

        ArrayList<NameValuePair> postData = null;
        // Both entries must be present; otherwise the result is null and the retried request
        // becomes a GET.
        if (postDataUri != null && queryParamKeys != null) {
            // we're doing a POST, init our POST data from the passed in Uri and list of keys
            postData = new ArrayList<NameValuePair>(queryParamKeys.size());
            // A name repeated in the original data takes its values in order, one per
            // occurrence in the key list.
            HashMap<String, Integer> seen = new HashMap<String, Integer>();
            for (String key : queryParamKeys) {
                // pick the value matching this occurrence of the key, by construction of the
                // ARG_POST_DATA Uri
                Integer count = seen.get(key);
                int index = count == null ? 0 : count;
                seen.put(key, index + 1);
                postData.add(new BasicNameValuePair(key,
                        postDataUri.getQueryParameters(key).get(index)));
            }
        }

        return postData;
    }
}
