/*
 * Plain assignments that give an AdViewPreloader its ad unit, size, targeting, obstructions and
 * services. Each setter touches one field, reads nothing and can run in any order.
 */
package ai.brireno.medialabads2.banners.internal;

import ai.brireno.medialabads2.AdUnitConfigManager;
import ai.brireno.medialabads2.ana.AnaBidManagerMap;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.collections.ObservableWeakSet;
import ai.brireno.medialabads2.data.AdSize;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import android.content.SharedPreferences;
import android.view.View;
import java.util.Map;
import javax.inject.Provider;

/**
 * Fills the injected fields of an AdViewPreloader (BannerComponent.inject), one static setter per field.
 */
public final class AdViewPreloader_MembersInjector {
  private AdViewPreloader_MembersInjector() {
  }

  public static void injectAdUnitName(AdViewPreloader instance, String adUnitName) {
    instance.adUnitName = adUnitName;
  }

  public static void injectAdUnit(AdViewPreloader instance, AdUnit adUnit) {
    instance.adUnit = adUnit;
  }

  public static void injectAdSize(AdViewPreloader instance, AdSize adSize) {
    instance.adSize = adSize;
  }

  public static void injectLogger(AdViewPreloader instance, BrireNoAdUnitLog logger) {
    instance.logger = logger;
  }

  /**
   * Stores the set by reference; views added to or removed from it afterwards change the same set
   * the preloader holds.
   */
  public static void injectFriendlyObstructions(AdViewPreloader instance, ObservableWeakSet<View> friendlyObstructions) {
    instance.friendlyObstructions = friendlyObstructions;
  }

  public static void injectCustomTargeting(AdViewPreloader instance, Map<String, String> customTargeting) {
    instance.customTargeting = customTargeting;
  }

  /**
   * A Provider rather than an AdView, so the preloader can ask for views when it needs them;
   * whether each get returns a new view is up to the component.
   */
  public static void injectAdViewProvider(AdViewPreloader instance, Provider<AdView> adViewProvider) {
    instance.adViewProvider = adViewProvider;
  }

  public static void injectAnalytics(AdViewPreloader instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAdUnitConfigManager(AdViewPreloader instance, AdUnitConfigManager adUnitConfigManager) {
    instance.adUnitConfigManager = adUnitConfigManager;
  }

  public static void injectBidManagerMap(AdViewPreloader instance, AnaBidManagerMap bidManagerMap) {
    instance.bidManagerMap = bidManagerMap;
  }

  /**
   * The provider returns max(50, min(90, 0.15 × width in dp)); a 400 dp wide screen gives 60 dp.
   */
  public static void injectAdaptiveHeightProvider(AdViewPreloader instance, AdaptiveHeightProvider adaptiveHeightProvider) {
    instance.adaptiveHeightProvider = adaptiveHeightProvider;
  }

  public static void injectSharedPreferences(AdViewPreloader instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * A second BrireNoAdUnitLog field beside logger, filled only by its own call.
   */
  public static void injectAdUnitLog(AdViewPreloader instance, BrireNoAdUnitLog adUnitLog) {
    instance.adUnitLog = adUnitLog;
  }
}
