/*
 * Writes dependencies into a BrireNoAdViewLoader that already exists. The ad view is handed over
 * as the Provider itself, so the loader decides when to call get(). Analytics is fetched once, at
 * injection time, and stored as a plain instance.
 */
package ai.brireno.medialabads2.banners;

import ai.brireno.medialabads2.analytics.Analytics;

import injection.MembersInjector;
import providers.Provider;

/**
 * Fills a BrireNoAdViewLoader's two injected fields; the static inject methods let each field be
 * set on its own.
 */
public final class BrireNoAdViewLoader_MembersInjector implements MembersInjector<BrireNoAdViewLoader> {
    public final Provider<BrireNoAdView> brireNoAdViewProvider;
    public final Provider<Analytics> analyticsProvider;

    public BrireNoAdViewLoader_MembersInjector(
            Provider<BrireNoAdView> brireNoAdViewProvider,
            Provider<Analytics> analyticsProvider) {
        this.brireNoAdViewProvider = brireNoAdViewProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<BrireNoAdViewLoader> create(
            Provider<BrireNoAdView> brireNoAdViewProvider,
            Provider<Analytics> analyticsProvider) {
        return new BrireNoAdViewLoader_MembersInjector(brireNoAdViewProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(BrireNoAdViewLoader instance) {
        injectBrireNoAdViewProvider(instance, brireNoAdViewProvider);
        // Each injectMembers call fetches Analytics again from its provider; whether the loaders
        // share one instance depends on that provider.
        injectAnalytics(instance, analyticsProvider.get());
    }

    /**
     * Stores the provider, not a view, so no BrireNoAdView is created during injection.
     */
    public static void injectBrireNoAdViewProvider(BrireNoAdViewLoader instance, Provider<BrireNoAdView> brireNoAdViewProvider) {
        instance.brireNoAdViewProvider = brireNoAdViewProvider;
    }

    public static void injectAnalytics(BrireNoAdViewLoader instance, Analytics analytics) {
        instance.analytics = analytics;
    }
}
