/*
 * Sets nine fields of an existing AnaBidManager, among them its ApiManager, User, AdUnit and a
 * RequestBuilderUtil, from nine providers kept by this injector. injectMembers pulls one value
 * from each provider in constructor order, casts it to the field type and stores it through the
 * matching static method. All providers are raw, so a slot filled with the wrong provider compiles
 * and fails only with ClassCastException during injection.
 */
package ai.brireno.medialabads2.ana;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.RefreshRateDelegate;
import ai.brireno.medialabads2.banners.internal.TargetingDelegate;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.RequestCounters;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.network.ApiManager;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

public final class AnaBidManager_MembersInjector implements MembersInjector {
    public final Provider adUnitSource;
    public final Provider analyticsSource;
    public final Provider apiManagerSource;
    public final Provider loggerSource;
    public final Provider refreshRateDelegateSource;
    public final Provider requestBuilderUtilSource;
    public final Provider requestCountersSource;
    public final Provider targetingDelegateSource;
    public final Provider userSource;

    /**
     * Positions decide which provider feeds which field. The names match the fields, but nothing
     * checks the types until the casts in injectMembers.
     */
    public AnaBidManager_MembersInjector(Provider apiManagerSource, Provider userSource, Provider adUnitSource, Provider loggerSource, Provider analyticsSource, Provider refreshRateDelegateSource, Provider targetingDelegateSource, Provider requestBuilderUtilSource, Provider requestCountersSource) {
        this.apiManagerSource = apiManagerSource;
        this.userSource = userSource;
        this.adUnitSource = adUnitSource;
        this.loggerSource = loggerSource;
        this.analyticsSource = analyticsSource;
        this.refreshRateDelegateSource = refreshRateDelegateSource;
        this.targetingDelegateSource = targetingDelegateSource;
        this.requestBuilderUtilSource = requestBuilderUtilSource;
        this.requestCountersSource = requestCountersSource;
    }

    /**
     * Passes the nine providers through unchanged, in the same order.
     */
    public static MembersInjector create(Provider apiManagerSource, Provider userSource, Provider adUnitSource, Provider loggerSource, Provider analyticsSource, Provider refreshRateDelegateSource, Provider targetingDelegateSource, Provider requestBuilderUtilSource, Provider requestCountersSource) {
        return new AnaBidManager_MembersInjector(apiManagerSource, userSource, adUnitSource, loggerSource, analyticsSource, refreshRateDelegateSource, targetingDelegateSource, requestBuilderUtilSource, requestCountersSource);
    }

    public static void injectAdUnit(AnaBidManager anaBidManager, AdUnit adUnit) {
        anaBidManager.adUnit = adUnit;
    }

    public static void injectAnalytics(AnaBidManager anaBidManager, Analytics analytics) {
        anaBidManager.analytics = analytics;
    }

    public static void injectApiManager(AnaBidManager anaBidManager, ApiManager apiManager) {
        anaBidManager.apiManager = apiManager;
    }

    public static void injectLogger(AnaBidManager anaBidManager, BrireNoAdUnitLog brireNoAdUnitLog) {
        anaBidManager.logger = brireNoAdUnitLog;
    }

    public static void injectRefreshRateDelegate(AnaBidManager anaBidManager, RefreshRateDelegate refreshRateDelegate) {
        anaBidManager.refreshRateDelegate = refreshRateDelegate;
    }

    /**
     * RequestBuilderUtil has its own injector in this package, and whether the instance placed
     * here has already had its fields set depends on the provider behind requestBuilderUtilSource.
     */
    public static void injectRequestBuilderUtil(AnaBidManager anaBidManager, RequestBuilderUtil requestBuilderUtil) {
        anaBidManager.requestBuilderUtil = requestBuilderUtil;
    }

    public static void injectRequestCounters(AnaBidManager anaBidManager, RequestCounters requestCounters) {
        anaBidManager.requestCounters = requestCounters;
    }

    public static void injectTargetingDelegate(AnaBidManager anaBidManager, TargetingDelegate targetingDelegate) {
        anaBidManager.targetingDelegate = targetingDelegate;
    }

    public static void injectUser(AnaBidManager anaBidManager, User user) {
        anaBidManager.user = user;
    }

    /**
     * Cast bridge for the raw interface: a wrong object type fails before any provider is asked.
     */
    public void injectMembers(Object instance) {
        injectMembers((AnaBidManager) instance);
    }

    /**
     * Each injection calls every provider's get() once, and whether each manager gets a shared or
     * a fresh value depends on the provider's scope. ApiManager comes first and RequestCounters
     * last, so a throwing provider leaves the fields after it unchanged.
     */
    public void injectMembers(AnaBidManager anaBidManager) {
        injectApiManager(anaBidManager, (ApiManager) this.apiManagerSource.get());
        injectUser(anaBidManager, (User) this.userSource.get());
        injectAdUnit(anaBidManager, (AdUnit) this.adUnitSource.get());
        injectLogger(anaBidManager, (BrireNoAdUnitLog) this.loggerSource.get());
        injectAnalytics(anaBidManager, (Analytics) this.analyticsSource.get());
        injectRefreshRateDelegate(anaBidManager, (RefreshRateDelegate) this.refreshRateDelegateSource.get());
        injectTargetingDelegate(anaBidManager, (TargetingDelegate) this.targetingDelegateSource.get());
        // The manager receives this RequestBuilderUtil separately from its own User and AdUnit,
        // and nothing here ties them to the instances the builder received.
        injectRequestBuilderUtil(anaBidManager, (RequestBuilderUtil) this.requestBuilderUtilSource.get());
        injectRequestCounters(anaBidManager, (RequestCounters) this.requestCountersSource.get());
    }
}
