/*
 * Hands an AdView its controller, developer data and log by direct field assignment, with nothing
 * checked or copied.
 */
package ai.brireno.medialabads2.banners.internal;

import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

/**
 * Fills the injected fields of an AdView (BannerComponent.inject), one static setter per field.
 */
public final class AdView_MembersInjector {
  /**
   * No instances; the class only groups the static setters.
   */
  private AdView_MembersInjector() {
  }

  public static void injectAdViewController(AdView instance, AdViewController adViewController) {
    instance.adViewController = adViewController;
  }

  public static void injectDeveloperData(AdView instance, BrireNoAdViewDeveloperData developerData) {
    instance.developerData = developerData;
  }

  public static void injectLogger(AdView instance, BrireNoAdUnitLog logger) {
    instance.logger = logger;
  }
}
