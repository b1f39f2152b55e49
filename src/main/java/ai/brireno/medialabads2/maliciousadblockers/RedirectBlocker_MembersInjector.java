/*
 * Completes a RedirectBlocker after construction by writing five fields: an app id string,
 * analytics, a Handler, a remote config service and a stack trace provider. The constructor or
 * create captures the providers. injectMembers reads each provider exactly once, in that order,
 * and hands each value to a static setter that assigns the field.
 */
package ai.brireno.medialabads2.maliciousadblockers;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType;
import ai.brireno.medialabads2.util.StackTraceProvider;

import android.os.Handler;

public final class RedirectBlocker_MembersInjector implements MembersInjector<RedirectBlocker> {
    /**
     * This is typed only as String, so which string is bound here is decided by whatever builds
     * this injector, not by this class.
     */
    public final Provider<String> appIdProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<Handler> handlerProvider;
    /**
     * It is declared as RemoteConfigServiceType, and injectRemoteConfig writes its value to the
     * remoteConfig field.
     */
    public final Provider<RemoteConfigServiceType> remoteConfigProvider;
    public final Provider<StackTraceProvider> stackTraceProviderProvider;

    public RedirectBlocker_MembersInjector(Provider<String> appIdProvider, Provider<Analytics> analyticsProvider, Provider<Handler> handlerProvider, Provider<RemoteConfigServiceType> remoteConfigProvider, Provider<StackTraceProvider> stackTraceProviderProvider) {
        this.appIdProvider = appIdProvider;
        this.analyticsProvider = analyticsProvider;
        this.handlerProvider = handlerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.stackTraceProviderProvider = stackTraceProviderProvider;
    }

    public static MembersInjector<RedirectBlocker> create(Provider<String> appIdProvider, Provider<Analytics> analyticsProvider, Provider<Handler> handlerProvider, Provider<RemoteConfigServiceType> remoteConfigProvider, Provider<StackTraceProvider> stackTraceProviderProvider) {
        return new RedirectBlocker_MembersInjector(appIdProvider, analyticsProvider, handlerProvider, remoteConfigProvider, stackTraceProviderProvider);
    }

    @Override
    public void injectMembers(RedirectBlocker instance) {
        injectAppId(instance, this.appIdProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
        injectHandler(instance, this.handlerProvider.get());
        injectRemoteConfig(instance, this.remoteConfigProvider.get());
        injectStackTraceProvider(instance, this.stackTraceProviderProvider.get());
    }

    /**
     * Stores the string unchanged; an empty or null app id is not rejected here.
     */
    public static void injectAppId(RedirectBlocker instance, String appId) {
        instance.appId = appId;
    }

    public static void injectAnalytics(RedirectBlocker instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectHandler(RedirectBlocker instance, Handler handler) {
        instance.handler = handler;
    }

    public static void injectRemoteConfig(RedirectBlocker instance, RemoteConfigServiceType remoteConfig) {
        instance.remoteConfig = remoteConfig;
    }

    public static void injectStackTraceProvider(RedirectBlocker instance, StackTraceProvider stackTraceProvider) {
        instance.stackTraceProvider = stackTraceProvider;
    }
}
