/*
 * Gives an existing SelmeMexIdFetcher its user, Handler, ApiManager, analytics, property
 * repository, app id, AppLovin SDK, TCF data and remote config by direct field assignment. The
 * constructor or create keeps nine providers without calling them. injectMembers later calls get()
 * on each exactly once, in that order, and passes each result to a static setter. Other code may
 * also call a setter to set a single field.
 */
package ai.brireno.medialabads2.network;

import dagger.MembersInjector;

import dagger.internal.Provider;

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
public final class SelmeMexIdFetcher_MembersInjector implements MembersInjector<SelmeMexIdFetcher> {
    /**
     * The fields follow the order in which injectMembers reads them, from user through remote
     * config.
     */
    public final Provider<User> userProvider;
    public final Provider<Handler> handlerProvider;
    public final Provider<ApiManager> apiManagerProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<PropertyRepository> propertyRepositoryProvider;
    /**
     * This is a plain String provider; the injector passes along whatever string it yields, empty
     * or null included.
     */
    public final Provider<String> appIdProvider;
    public final Provider<AppLovinSdk> appLovinSdkProvider;
    public final Provider<TcfData> tcfDataProvider;
    /**
     * injectRemoteConfig writes this provider's value to the field named remoteConfig, not
     * remoteConfigService.
     */
    public final Provider<RemoteConfigServiceType> remoteConfigServiceProvider;

    /**
     * No two of the nine parameters share a type, so each can only be bound to its own field. No
     * provider is called yet.
     */
    public SelmeMexIdFetcher_MembersInjector(
            Provider<User> userProvider,
            Provider<Handler> handlerProvider, Provider<ApiManager> apiManagerProvider, Provider<Analytics> analyticsProvider,
            Provider<PropertyRepository> propertyRepositoryProvider, Provider<String> appIdProvider,
                                             Provider<AppLovinSdk> appLovinSdkProvider, Provider<TcfData> tcfDataProvider, Provider<RemoteConfigServiceType> remoteConfigServiceProvider) {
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

    public static MembersInjector<SelmeMexIdFetcher> create(
            Provider<User> userProvider,
            Provider<Handler> handlerProvider, Provider<ApiManager> apiManagerProvider, Provider<Analytics> analyticsProvider,
            Provider<PropertyRepository> propertyRepositoryProvider, Provider<String> appIdProvider,
                                                            Provider<AppLovinSdk> appLovinSdkProvider, Provider<TcfData> tcfDataProvider, Provider<RemoteConfigServiceType> remoteConfigServiceProvider) {
        return new SelmeMexIdFetcher_MembersInjector(userProvider, handlerProvider, apiManagerProvider, analyticsProvider, propertyRepositoryProvider, appIdProvider, appLovinSdkProvider, tcfDataProvider, remoteConfigServiceProvider);
    }

    @Override
    public void injectMembers(SelmeMexIdFetcher instance) {
        injectUser(instance, this.userProvider.get());
        injectHandler(instance, this.handlerProvider.get());
        injectApiManager(instance, this.apiManagerProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
        injectPropertyRepository(instance, this.propertyRepositoryProvider.get());
        injectAppId(instance, this.appIdProvider.get());
        injectAppLovinSdk(instance, this.appLovinSdkProvider.get());
        injectTcfData(instance, this.tcfDataProvider.get());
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

    public static void injectAppId(SelmeMexIdFetcher instance, String appId) {
        instance.appId = appId;
    }

    /**
     * Stores the reference it is given with no null check, as every setter here does.
     */
    public static void injectAppLovinSdk(SelmeMexIdFetcher instance, AppLovinSdk sdk) {
        instance.appLovinSdk = sdk;
    }

    /**
     * The field holds the reference obtained at injection time, so a different value later
     * returned by tcfDataProvider reaches this instance only if injection runs again.
     */
    public static void injectTcfData(SelmeMexIdFetcher instance, TcfData tcfData) {
        instance.tcfData = tcfData;
    }

    public static void injectRemoteConfig(SelmeMexIdFetcher instance, RemoteConfigServiceType remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }
}
