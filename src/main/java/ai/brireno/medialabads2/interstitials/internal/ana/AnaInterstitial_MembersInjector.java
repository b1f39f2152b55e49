/*
 * Sets eight fields on an existing AnaInterstitial, one from each stored provider. injectMembers
 * asks each provider once, in the order rootActivityProvider, adUnit, logger, analytics,
 * anaBidManager, anaAdControllerFactory, anaInterstitialCache, util, and passes each value to a
 * matching public static setter. The setters are plain field assignments on the target, so none of
 * those fields can be private. A caller that already holds the values can call the setters
 * directly.
 */
package ai.brireno.medialabads2.interstitials.internal.ana;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Provider;



import ai.brireno.medialabads2.ana.AnaAdControllerFactory;
import ai.brireno.medialabads2.ana.AnaBidManager;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.di.RootActivityProvider;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

public final class AnaInterstitial_MembersInjector implements MembersInjector<AnaInterstitial> {

    /**
     * This holds a Provider of a RootActivityProvider, which is why the name is doubled. The value
     * written is whatever get() returns at injection time.
     */
    public final Provider<RootActivityProvider> rootActivityProviderProvider;

    public final Provider<AdUnit> adUnitProvider;

    public final Provider<BrireNoAdUnitLog> loggerProvider;

    public final Provider<Analytics> analyticsProvider;

    public final Provider<AnaBidManager> anaBidManagerProvider;

    public final Provider<AnaAdControllerFactory> anaAdControllerFactoryProvider;

    public final Provider<AnaInterstitialCache> anaInterstitialCacheProvider;

    public final Provider<Util> utilProvider;

    /**
     * Keeps the eight providers without calling any of them, so nothing is resolved until
     * injectMembers runs.
     */
    public AnaInterstitial_MembersInjector(
            Provider<RootActivityProvider> rootActivityProviderProvider,
            Provider<AdUnit> adUnitProvider,
            Provider<BrireNoAdUnitLog> loggerProvider,
            Provider<Analytics> analyticsProvider,
            Provider<AnaBidManager> anaBidManagerProvider,
            Provider<AnaAdControllerFactory> anaAdControllerFactoryProvider,
            Provider<AnaInterstitialCache> anaInterstitialCacheProvider,
            Provider<Util> utilProvider
    ) {
        this.rootActivityProviderProvider = rootActivityProviderProvider;
        this.adUnitProvider = adUnitProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.anaBidManagerProvider = anaBidManagerProvider;
        this.anaAdControllerFactoryProvider = anaAdControllerFactoryProvider;
        this.anaInterstitialCacheProvider = anaInterstitialCacheProvider;
        this.utilProvider = utilProvider;
    }

    /**
     * Forwards its arguments unchanged and in the same order to the constructor. All eight types
     * differ, so swapping two arguments fails to compile rather than crossing wires.
     */
    public static MembersInjector<AnaInterstitial> create(
            Provider<RootActivityProvider> rootActivityProviderProvider,
            Provider<AdUnit> adUnitProvider,
            Provider<BrireNoAdUnitLog> loggerProvider,
            Provider<Analytics> analyticsProvider,
            Provider<AnaBidManager> anaBidManagerProvider,
            Provider<AnaAdControllerFactory> anaAdControllerFactoryProvider,
            Provider<AnaInterstitialCache> anaInterstitialCacheProvider,
            Provider<Util> utilProvider
    ) {
        return new AnaInterstitial_MembersInjector(
                rootActivityProviderProvider,
                adUnitProvider,
                loggerProvider,
                analyticsProvider,
                anaBidManagerProvider,
                anaAdControllerFactoryProvider,
                anaInterstitialCacheProvider,
                utilProvider
        );
    }

    @Override
    public void injectMembers(AnaInterstitial instance) {
        injectRootActivityProvider(instance, rootActivityProviderProvider.get());
        injectAdUnit(instance, adUnitProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectAnaBidManager(instance, anaBidManagerProvider.get());
        injectAnaAdControllerFactory(instance, anaAdControllerFactoryProvider.get());
        injectAnaInterstitialCache(instance, anaInterstitialCacheProvider.get());
        injectUtil(instance, utilProvider.get());
    }

    /**
     * There is no null check: a null rootActivityProvider is stored as is, and the same holds for
     * every setter below.
     */
    public static void injectRootActivityProvider(
            AnaInterstitial instance,
            RootActivityProvider rootActivityProvider
    ) {
        instance.rootActivityProvider = rootActivityProvider;
    }

    public static void injectAdUnit(AnaInterstitial instance, AdUnit adUnit) {
        instance.adUnit = adUnit;
    }
    
    /**
     * The value that comes from loggerProvider lands in the field named logger.
     */
    public static void injectLogger(AnaInterstitial instance, BrireNoAdUnitLog logger) {
        instance.logger = logger;
    }

    public static void injectAnalytics(AnaInterstitial instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectAnaBidManager(AnaInterstitial instance, AnaBidManager anaBidManager) {
        instance.anaBidManager = anaBidManager;
    }

    public static void injectAnaAdControllerFactory(AnaInterstitial instance, AnaAdControllerFactory anaAdControllerFactory) {
        instance.anaAdControllerFactory = anaAdControllerFactory;
    }

    public static void injectAnaInterstitialCache(AnaInterstitial instance, AnaInterstitialCache anaInterstitialCache) {
        instance.anaInterstitialCache = anaInterstitialCache;
    }

    public static void injectUtil(AnaInterstitial instance, Util util) {
        instance.util = util;
    }
}
