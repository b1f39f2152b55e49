package ai.brireno.medialabads2.interstitials.internal.ana;

import K5.a_2;

import L5.c;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;

/**
 * Writes four fields on an AnaInterstitialActivity it is handed. It never constructs the activity,
 * so the instance has to exist before injectMembers runs.
 */
public final class AnaInterstitialActivity_MembersInjector implements a_2<AnaInterstitialActivity> {
    public final c<AnaInterstitialCache> interstitialCacheProvider;
    public final c<Util> utilProvider;
    public final c<Analytics> analyticsProvider;
    public final c<Handler> handlerProvider;

    public AnaInterstitialActivity_MembersInjector(c<AnaInterstitialCache> interstitialCacheProvider, c<Util> utilProvider, c<Analytics> analyticsProvider, c<Handler> handlerProvider) {
        this.interstitialCacheProvider = interstitialCacheProvider;
        this.utilProvider = utilProvider;
        this.analyticsProvider = analyticsProvider;
        this.handlerProvider = handlerProvider;
    }

    public static a_2<AnaInterstitialActivity> create(c<AnaInterstitialCache> interstitialCacheProvider, c<Util> utilProvider, c<Analytics> analyticsProvider, c<Handler> handlerProvider) {
        return new AnaInterstitialActivity_MembersInjector(interstitialCacheProvider, utilProvider, analyticsProvider, handlerProvider);
    }

    @Override
    public void injectMembers(AnaInterstitialActivity instance) {
        // Each field's get() is called once per injectMembers call, in this order. If one throws,
        // the fields set before it stay set and the rest keep their previous values.
        injectInterstitialCache(instance, this.interstitialCacheProvider.get());
        injectUtil(instance, this.utilProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
        injectHandler(instance, this.handlerProvider.get());
    }

    /**
     * This is a plain field write with no null check, so a null argument is stored as is. The
     * method is public static, so a caller can set one field without an injector instance.
     */
    public static void injectInterstitialCache(AnaInterstitialActivity instance, AnaInterstitialCache interstitialCache) {
        instance.interstitialCache = interstitialCache;
    }

    public static void injectUtil(AnaInterstitialActivity instance, Util util) {
        instance.util = util;
    }

    public static void injectAnalytics(AnaInterstitialActivity instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectHandler(AnaInterstitialActivity instance, Handler handler) {
        instance.handler = handler;
    }
}
