package ai.brireno.medialabads2.network;

import K5.a_2;

import L5.c;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.cmp.TcfData;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType;
import ai.brireno.medialabads2.storage.PropertyRepository;

import android.os.Handler;

import com.applovin.sdk.AppLovinSdk;

/**
 * Writes nine fields on an existing SelmeMexIdFetcher, including the AppLovinSdk and TcfData
 * values read from their providers when injection runs.
 */
public final class SelmeMexIdFetcher_MembersInjector implements a_2<SelmeMexIdFetcher> {
    public final c<User> userProvider;
    public final c<Handler> handlerProvider;
    public final c<ApiManager> apiManagerProvider;
    public final c<Analytics> analyticsProvider;
    public final c<PropertyRepository> propertyRepositoryProvider;
    public final c<String> appIdProvider;
    public final c<AppLovinSdk> appLovinSdkProvider;
    public final c<TcfData> tcfDataProvider;
    public final c<RemoteConfigServiceType> remoteConfigServiceProvider;

    /**
     * The constructor and create take the same nine parameters in the same order. Each type
     * appears only once, so a swapped pair fails to compile.
     */
    public SelmeMexIdFetcher_MembersInjector(
            c<User> userProvider,
            c<Handler> handlerProvider, c<ApiManager> apiManagerProvider, c<Analytics> analyticsProvider,
            c<PropertyRepository> propertyRepositoryProvider, c<String> appIdProvider,
                                             c<AppLovinSdk> appLovinSdkProvider, c<TcfData> tcfDataProvider, c<RemoteConfigServiceType> remoteConfigServiceProvider) {
        this.userProvider = userProvider;
        this.handlerProvider = handlerProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.propertyRepositoryProvider = propertyRepositoryProvider;
        this.appIdProvider = appIdProvider;
        this.appLovinSdkProvider = appLovinSdkProvider;
        this.tcfDataProvider = tcfDataProvider;
        this.remoteConfigServiceProvider = remoteConfigServiceProvider;
    }

    public static a_2<SelmeMexIdFetcher> create(
            c<User> userProvider,
            c<Handler> handlerProvider, c<ApiManager> apiManagerProvider, c<Analytics> analyticsProvider,
            c<PropertyRepository> propertyRepositoryProvider, c<String> appIdProvider,
                                                            c<AppLovinSdk> appLovinSdkProvider, c<TcfData> tcfDataProvider, c<RemoteConfigServiceType> remoteConfigServiceProvider) {
        return new SelmeMexIdFetcher_MembersInjector(userProvider, handlerProvider, apiManagerProvider, analyticsProvider, propertyRepositoryProvider, appIdProvider, appLovinSdkProvider, tcfDataProvider, remoteConfigServiceProvider);
    }

    @Override
    public void injectMembers(SelmeMexIdFetcher instance) {
        // Nine get() calls per injection, in declaration order. A throw from a later provider,
        // such as appLovinSdkProvider, leaves the fields before it already assigned.
        injectUser(instance, this.userProvider.get());
        injectHandler(instance, this.handlerProvider.get());
        injectApiManager(instance, this.apiManagerProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
        injectPropertyRepository(instance, this.propertyRepositoryProvider.get());
        injectAppId(instance, this.appIdProvider.get());
        injectAppLovinSdk(instance, this.appLovinSdkProvider.get());
        injectTcfData(instance, this.tcfDataProvider.get());
        // The provider field is remoteConfigServiceProvider, but the setter and the target field
        // are named remoteConfig. Renaming one side means updating this call too.
        injectRemoteConfig(instance, this.remoteConfigServiceProvider.get());
    }

    public static void injectUser(SelmeMexIdFetcher instance, User user) {
        instance.user = user;
    }

    public static void injectHandler(SelmeMexIdFetcher instance, Handler handler) {
        instance.handler = handler;
    }

    public static void injectApiManager(SelmeMexIdFetcher instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }

    public static void injectAnalytics(SelmeMexIdFetcher instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectPropertyRepository(SelmeMexIdFetcher instance, PropertyRepository propertyRepository) {
        instance.propertyRepository = propertyRepository;
    }

    /**
     * appId is stored exactly as given; this injector applies no format or emptiness check.
     */
    public static void injectAppId(SelmeMexIdFetcher instance, String appId) {
        instance.appId = appId;
    }

    /**
     * The parameter is named sdk but is written to appLovinSdk. The value is not checked, so a
     * null SDK reaches the fetcher as null.
     */
    public static void injectAppLovinSdk(SelmeMexIdFetcher instance, AppLovinSdk sdk) {
        instance.appLovinSdk = sdk;
    }

    public static void injectTcfData(SelmeMexIdFetcher instance, TcfData tcfData) {
        instance.tcfData = tcfData;
    }

    public static void injectRemoteConfig(SelmeMexIdFetcher instance, RemoteConfigServiceType remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
