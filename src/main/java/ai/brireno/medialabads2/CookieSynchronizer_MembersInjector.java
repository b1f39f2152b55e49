/*
 * Fills both fields of a CookieSynchronizer. analytics receives a resolved object, while the
 * web-view provider is passed on as a provider, so the synchronizer resolves it itself whenever
 * and as often as it calls get().
 */
package ai.brireno.medialabads2;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;

public final class CookieSynchronizer_MembersInjector implements MembersInjector<CookieSynchronizer> {
  public final Provider webViewProviderProvider;

  public final Provider<Analytics> analyticsProvider;

  public CookieSynchronizer_MembersInjector(Provider webViewProviderProvider,
      Provider<Analytics> analyticsProvider) {
    this.webViewProviderProvider = webViewProviderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<CookieSynchronizer> create(
      Provider webViewProviderProvider, Provider<Analytics> analyticsProvider) {
    return new CookieSynchronizer_MembersInjector(webViewProviderProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CookieSynchronizer instance) {
    // No get() call here: the raw provider is stored as a javax.inject.Provider, so it is not
    // invoked during injection.
    injectWebViewProvider(instance, webViewProviderProvider);
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectWebViewProvider(CookieSynchronizer instance, javax.inject.Provider webViewProvider) {
    instance.webViewProvider = webViewProvider;
  }

  public static void injectAnalytics(CookieSynchronizer instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
