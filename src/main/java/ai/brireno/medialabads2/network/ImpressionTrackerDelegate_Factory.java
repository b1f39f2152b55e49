/*
 * Builds fully wired ImpressionTrackerDelegate objects. get() creates one with the no-argument
 * constructor and then fills its five fields through the static setters of
 * ImpressionTrackerDelegate_MembersInjector, so the field writes live in one place. This class
 * keeps its own copies of the five providers and shares no state with that injector.
 */
package ai.brireno.medialabads2.network;

import dagger.internal.Provider;


import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

public final class ImpressionTrackerDelegate_Factory implements Provider<ImpressionTrackerDelegate> {
    public final Provider<ApiManager> apiManagerProvider;
    public final Provider<User> userProvider;
    public final Provider<AdUnit> adUnitProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<BrireNoAdUnitLog> loggerProvider;

    public ImpressionTrackerDelegate_Factory(Provider<ApiManager> apiManagerProvider, Provider<User> userProvider, Provider<AdUnit> adUnitProvider, Provider<Analytics> analyticsProvider, Provider<BrireNoAdUnitLog> loggerProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.userProvider = userProvider;
        this.adUnitProvider = adUnitProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static ImpressionTrackerDelegate_Factory create(Provider<ApiManager> apiManagerProvider, Provider<User> userProvider, Provider<AdUnit> adUnitProvider, Provider<Analytics> analyticsProvider, Provider<BrireNoAdUnitLog> loggerProvider) {
        return new ImpressionTrackerDelegate_Factory(apiManagerProvider, userProvider, adUnitProvider, analyticsProvider, loggerProvider);
    }

    /**
     * Returns a bare object whose five fields stay at their defaults until get() or an injector
     * sets them.
     */
    public static ImpressionTrackerDelegate newInstance() {
        return new ImpressionTrackerDelegate();
    }

    @Override
    public ImpressionTrackerDelegate get() {
        ImpressionTrackerDelegate instance = newInstance();
        ImpressionTrackerDelegate_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectUser(instance, userProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectAdUnit(instance, adUnitProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        ImpressionTrackerDelegate_MembersInjector.injectLogger(instance, loggerProvider.get());
        return instance;
    }
}
