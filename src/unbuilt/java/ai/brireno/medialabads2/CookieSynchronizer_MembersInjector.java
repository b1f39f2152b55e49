package ai.brireno.medialabads2;

import K5.a_2;

import L5.c;

import ai.brireno.medialabads2.analytics.Analytics;

public final class CookieSynchronizer_MembersInjector implements a_2<CookieSynchronizer> {
  /**
   * Raw provider type. injectMembers passes this provider itself, not a value from get().
   */
  public final c webViewProviderProvider;

  public final c<Analytics> analyticsProvider;

  public CookieSynchronizer_MembersInjector(c webViewProviderProvider,
      c<Analytics> analyticsProvider) {
    this.webViewProviderProvider = webViewProviderProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static a_2<CookieSynchronizer> create(
      c webViewProviderProvider, c<Analytics> analyticsProvider) {
    return new CookieSynchronizer_MembersInjector(webViewProviderProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(CookieSynchronizer instance) {
    // The provider object is assigned as it is. Analytics, by contrast, is resolved through get()
    // at injection time.
    injectWebViewProvider(instance, webViewProviderProvider);
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectWebViewProvider(CookieSynchronizer instance, ub.a_2 webViewProvider) {
    instance.webViewProvider = webViewProvider;
  }

  public static void injectAnalytics(CookieSynchronizer instance, Analytics analytics) {
    instance.analytics = analytics;
  }
}
