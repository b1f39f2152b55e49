/*
 * Assigns each injected field of a BrireNoAdView straight from its argument, so the view holds the
 * caller's object itself, not a copy. No setter reads another field, so their order does not
 * matter, and a null argument is stored as it is, with no check.
 */
package ai.brireno.medialabads2.banners;

import ai.brireno.medialabads2.AdActivityRegistry;
import ai.brireno.medialabads2.AdUnitConfigManager;
import ai.brireno.medialabads2.ana.AnaBidManagerMap;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.AdaptiveHeightProvider;
import ai.brireno.medialabads2.banners.internal.BrireNoAdViewController;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsDelegate;
import ai.brireno.medialabads2.util.Util;
import android.content.SharedPreferences;

/**
 * Fills the injected fields of a BrireNoAdView (SdkComponent.inject), one static setter per field.
 */
public final class BrireNoAdView_MembersInjector {
  /**
   * No instances; only the static setters are used.
   */
  private BrireNoAdView_MembersInjector() {
  }

  public static void injectAdActivityRegistry(BrireNoAdView instance, AdActivityRegistry adActivityRegistry) {
    instance.adActivityRegistry = adActivityRegistry;
  }

  public static void injectAdUnitConfigManager(BrireNoAdView instance, AdUnitConfigManager adUnitConfigManager) {
    instance.adUnitConfigManager = adUnitConfigManager;
  }

  /**
   * Stores the controller; that controller does nothing beyond its guards until its own initialize
   * has received the ad unit's component.
   */
  public static void injectController(BrireNoAdView instance, BrireNoAdViewController controller) {
    instance.controller = controller;
  }

  /**
   * Stored by reference like every other field here, so the view and other holders of the map see
   * the same entries.
   */
  public static void injectBidManagerMap(BrireNoAdView instance, AnaBidManagerMap bidManagerMap) {
    instance.bidManagerMap = bidManagerMap;
  }

  public static void injectUser(BrireNoAdView instance, User user) {
    instance.user = user;
  }

  public static void injectAnalytics(BrireNoAdView instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectUtil(BrireNoAdView instance, Util util) {
    instance.util = util;
  }

  public static void injectSharedPreferences(BrireNoAdView instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectDebugOptionsDelegate(BrireNoAdView instance, DebugOptionsDelegate debugOptionsDelegate) {
    instance.debugOptionsDelegate = debugOptionsDelegate;
  }

  /**
   * The provider returns max(50, min(90, 0.15 × screen width in dp)); a 360 dp wide screen gives
   * 54 dp, and one 700 dp wide is capped at 90.
   */
  public static void injectAdaptiveHeightProvider(BrireNoAdView instance, AdaptiveHeightProvider adaptiveHeightProvider) {
    instance.adaptiveHeightProvider = adaptiveHeightProvider;
  }
}
