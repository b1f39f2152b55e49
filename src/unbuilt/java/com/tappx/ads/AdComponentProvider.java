/*
 * Builds network request setup for ads from one shared instance that holds the application
 * Context. It produces a RequestConfig from AdConstants' timeout, retry delay and retry limit, and
 * a DefaultRequestDispatcher with a fixed chain of interceptors, each given the TrackerHub that
 * AppComponent resolves from the stored context.
 */
package com.tappx.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdComponentProvider {

    private static volatile AdComponentProvider instance;

    private final Context context;

    /**
     * Double-checked locking on the volatile field creates the instance once. It stores the
     * application context, so the singleton does not keep an Activity; later calls return the
     * first instance whatever context they pass.
     */
    public static AdComponentProvider getInstance(final Context context) {
        AdComponentProvider result = instance;
        final Context applicationContext = context.getApplicationContext();
        if (result == null) {
            synchronized (AdComponentProvider.class) {
                result = instance;
                if (result == null) {
                    result = new AdComponentProvider(applicationContext);
                    instance = result;
                }
            }
        }
        return result;
    }

    private AdComponentProvider(final Context context) {
        this.context = context;
    }

    public RequestConfig createRequestConfig() {
        return new RequestConfig(
                AdConstants.Network.TIMEOUT,
                AdConstants.Network.RETRY_DELAY,
                AdConstants.Network.MAX_RETRIES
        );
    }

    public RequestDispatcher createDispatcher() {
        List interceptors = createInterceptors();
        return new DefaultRequestDispatcher(interceptors);
    }

    AppComponent getAppComponent() {
        return AppComponent.from(context);
    }

    public TrackerHub getTrackerHub() {
        return getAppComponent().getTrackerHub();
    }

    /**
     * The dispatcher gets the interceptors in this order: session, timing, retry, response cache.
     * Each getTrackerHub call resolves the hub again through AppComponent.from.
     */
    private List createInterceptors() {
        final List list = new ArrayList<>();
        list.add(new Session.Interceptor(getTrackerHub()));
        list.add(new Timing.Interceptor(getTrackerHub(), getAppComponent().getTimingConfig()));
        list.add(new Retry.Interceptor(getTrackerHub()));
        list.add(new ResponseCache.Interceptor(getTrackerHub()));
        return list;
    }
}
