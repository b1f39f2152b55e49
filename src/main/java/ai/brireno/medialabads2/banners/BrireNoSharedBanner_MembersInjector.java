/*
 * Static setters for a BrireNoSharedBanner's injected members. The first four assign fields
 * directly, while the shared banner controller is handed over through the banner's own setter
 * method.
 */
package ai.brireno.medialabads2.banners;

import ai.brireno.medialabads2.AdActivityRegistry;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.AdaptiveHeightProvider;
import ai.brireno.medialabads2.banners.internal.SharedBannerController;
import ai.brireno.medialabads2.util.MLLogger;

/**
 * Sets the injected members of a BrireNoSharedBanner, as DaggerSdkComponent calls them.
 */
public final class BrireNoSharedBanner_MembersInjector {
  private BrireNoSharedBanner_MembersInjector() {
  }

  public static void injectLogger(BrireNoSharedBanner instance, MLLogger logger) {
    instance.logger = logger;
  }

  public static void injectAnalytics(BrireNoSharedBanner instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAdActivityRegistry(BrireNoSharedBanner instance,
      AdActivityRegistry adActivityRegistry) {
    instance.adActivityRegistry = adActivityRegistry;
  }

  public static void injectAdaptiveHeightProvider(BrireNoSharedBanner instance,
      AdaptiveHeightProvider adaptiveHeightProvider) {
    instance.adaptiveHeightProvider = adaptiveHeightProvider;
  }

  /**
   * Unlike the others this calls a method, so anything that setter does besides storing the
   * controller runs here too; the method name's suffix is part of the name as it stands.
   */
  public static void injectSetSharedBannerController$media_lab_ads_release(
      BrireNoSharedBanner instance, SharedBannerController sharedBannerController) {
    instance.setSharedBannerController$media_lab_ads_release(sharedBannerController);
  }
}
