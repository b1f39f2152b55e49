package ai.brireno.medialabads2.analytics;

import ai.brireno.medialabads2.data.AdUnit;

/**
 * Fills the fields of an AdUnitAnalyticsDelegate with the SDK analytics and its ad unit.
 */
public final class AdUnitAnalyticsDelegate_MembersInjector {
  private AdUnitAnalyticsDelegate_MembersInjector() {
  }

  public static void injectAnalytics(AdUnitAnalyticsDelegate instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAdUnit(AdUnitAnalyticsDelegate instance, AdUnit adUnit) {
    instance.adUnit = adUnit;
  }
}
