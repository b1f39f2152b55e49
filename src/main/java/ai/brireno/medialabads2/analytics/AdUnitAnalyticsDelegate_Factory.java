package ai.brireno.medialabads2.analytics;

/**
 * Makes the AdUnitAnalyticsDelegate of an ad unit component; its fields are filled by
 * AdUnitAnalyticsDelegate_MembersInjector.
 */
public final class AdUnitAnalyticsDelegate_Factory {
  private AdUnitAnalyticsDelegate_Factory() {
  }

  public static AdUnitAnalyticsDelegate newInstance() {
    return new AdUnitAnalyticsDelegate();
  }
}
