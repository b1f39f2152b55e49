/*
 * Assigns the five fields that AdViewController declares for itself, each straight from its
 * argument.
 */
package ai.brireno.medialabads2.banners.internal;

import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData;
import ai.brireno.medialabads2.data.AdSize;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.di.RootActivityProvider;

/**
 * Fills the fields that AdViewController adds to DisplayAdController (BannerComponent.inject).
 */
public final class AdViewController_MembersInjector {
  private AdViewController_MembersInjector() {
  }

  public static void injectRootActivityProvider(AdViewController instance, RootActivityProvider rootActivityProvider) {
    instance.rootActivityProvider = rootActivityProvider;
  }

  public static void injectUser(AdViewController instance, User user) {
    instance.user = user;
  }

  public static void injectAdSize(AdViewController instance, AdSize adSize) {
    instance.adSize = adSize;
  }

  /**
   * The loader is stored by reference, so the controller and any other holder of the same loader
   * share its state.
   */
  public static void injectAdLoader(AdViewController instance, AdLoader adLoader) {
    instance.adLoader = adLoader;
  }

  public static void injectDeveloperData(AdViewController instance, BrireNoAdViewDeveloperData developerData) {
    instance.developerData = developerData;
  }
}
