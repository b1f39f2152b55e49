/*
 * Fills four fields of an already constructed AnaInterstitialActivity from four providers. The
 * constructor or create only stores the providers. injectMembers then asks each provider for one
 * value, in the order cache, util, analytics, handler, and hands it to a static setter that writes
 * the field directly. The static setters can also be called on their own to set a single field
 * without going through a provider.
 */
package ai.brireno.medialabads2.interstitials.internal.ana;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Provider;



import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;

public final class AnaInterstitialActivity_MembersInjector implements MembersInjector<AnaInterstitialActivity> {
    public final Provider<AnaInterstitialCache> interstitialCacheProvider;
    public final Provider<Util> utilProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<Handler> handlerProvider;

    public AnaInterstitialActivity_MembersInjector(Provider<AnaInterstitialCache> interstitialCacheProvider, Provider<Util> utilProvider, Provider<Analytics> analyticsProvider, Provider<Handler> handlerProvider) {
        this.interstitialCacheProvider = interstitialCacheProvider;
        this.utilProvider = utilProvider;
        this.analyticsProvider = analyticsProvider;
        this.handlerProvider = handlerProvider;
    }

    public static MembersInjector<AnaInterstitialActivity> create(Provider<AnaInterstitialCache> interstitialCacheProvider, Provider<Util> utilProvider, Provider<Analytics> analyticsProvider, Provider<Handler> handlerProvider) {
        return new AnaInterstitialActivity_MembersInjector(interstitialCacheProvider, utilProvider, analyticsProvider, handlerProvider);
    }

    @Override
    public void injectMembers(AnaInterstitialActivity instance) {
        injectInterstitialCache(instance, this.interstitialCacheProvider.get());
        injectUtil(instance, this.utilProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
        injectHandler(instance, this.handlerProvider.get());
    }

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
