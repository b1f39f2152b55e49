/*
 * Injects five fields into an ImpressionTrackerDelegate that already exists, reading the
 * apiManager, user, adUnit, analytics and logger providers in that order.
 * ImpressionTrackerDelegate_Factory.get() also calls these public static setters after it
 * constructs a delegate, so a change to a setter affects both paths.
 */
package ai.brireno.medialabads2.network;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

public final class ImpressionTrackerDelegate_MembersInjector implements MembersInjector<ImpressionTrackerDelegate> {
    public final Provider<ApiManager> apiManagerProvider;
    public final Provider<User> userProvider;
    public final Provider<AdUnit> adUnitProvider;
    public final Provider<Analytics> analyticsProvider;
    public final Provider<BrireNoAdUnitLog> loggerProvider;

    /**
     * Only stores the providers, taking them in the same order as create and as
     * ImpressionTrackerDelegate_Factory, which wires the same five types.
     */
    public ImpressionTrackerDelegate_MembersInjector(Provider<ApiManager> apiManagerProvider, Provider<User> userProvider, Provider<AdUnit> adUnitProvider, Provider<Analytics> analyticsProvider, Provider<BrireNoAdUnitLog> loggerProvider) {
        this.apiManagerProvider = apiManagerProvider;
        this.userProvider = userProvider;
        this.adUnitProvider = adUnitProvider;
        this.analyticsProvider = analyticsProvider;
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<ImpressionTrackerDelegate> create(Provider<ApiManager> apiManagerProvider, Provider<User> userProvider, Provider<AdUnit> adUnitProvider, Provider<Analytics> analyticsProvider, Provider<BrireNoAdUnitLog> loggerProvider) {
        return new ImpressionTrackerDelegate_MembersInjector(apiManagerProvider, userProvider, adUnitProvider, analyticsProvider, loggerProvider);
    }

    @Override
    public void injectMembers(ImpressionTrackerDelegate instance) {
        injectApiManager(instance, this.apiManagerProvider.get());
        injectUser(instance, this.userProvider.get());
        injectAdUnit(instance, this.adUnitProvider.get());
        injectAnalytics(instance, this.analyticsProvider.get());
        injectLogger(instance, this.loggerProvider.get());
    }

    /**
     * A null apiManager is stored as given; the setter assigns the reference and checks nothing.
     */
    public static void injectApiManager(ImpressionTrackerDelegate instance, ApiManager apiManager) {
        instance.apiManager = apiManager;
    }

    public static void injectUser(ImpressionTrackerDelegate instance, User user) {
        instance.user = user;
    }

    public static void injectAdUnit(ImpressionTrackerDelegate instance, AdUnit adUnit) {
        instance.adUnit = adUnit;
    }

    public static void injectAnalytics(ImpressionTrackerDelegate instance, Analytics analytics) {
        instance.analytics = analytics;
    }

    /**
     * This field is written last, so any earlier provider failure leaves logger unset.
     */
    public static void injectLogger(ImpressionTrackerDelegate instance, BrireNoAdUnitLog logger) {
        instance.logger = logger;
    }
}
