/*
 * Sets each AdLoader field by plain assignment, one static method per field, with no checks and no
 * dependence between the calls. Every object is stored by reference, so a map or delegate given
 * here is the same instance that other holders of it see.
 */
package ai.brireno.medialabads2.banners.internal;

import ai.brireno.medialabads2.ana.AnaAdControllerFactory;
import ai.brireno.medialabads2.ana.AnaBidManager;
import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData;
import ai.brireno.medialabads2.data.AdSize;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.di.AdaptiveConfig;
import ai.brireno.medialabads2.di.RootActivityProvider;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;
import android.os.Handler;
import com.google.gson.Gson;
import java.util.Map;

/**
 * Fills the AdLoader fields of a banner loader (BannerComponent.inject), one static setter per field.
 */
public final class AdLoader_MembersInjector {
  /**
   * Private and empty, so no instance of this class is made.
   */
  private AdLoader_MembersInjector() {
  }

  public static void injectUser(AdLoader instance, User user) {
    instance.user = user;
  }

  public static void injectRootActivityProvider(AdLoader instance, RootActivityProvider rootActivityProvider) {
    instance.rootActivityProvider = rootActivityProvider;
  }

  /**
   * The name is set apart from the AdUnit passed to injectAdUnit; neither setter checks that the
   * two agree.
   */
  public static void injectAdUnitName(AdLoader instance, String adUnitName) {
    instance.adUnitName = adUnitName;
  }

  public static void injectBidManager(AdLoader instance, AnaBidManager bidManager) {
    instance.bidManager = bidManager;
  }

  public static void injectAdUnit(AdLoader instance, AdUnit adUnit) {
    instance.adUnit = adUnit;
  }

  public static void injectAdSize(AdLoader instance, AdSize adSize) {
    instance.adSize = adSize;
  }

  /**
   * Stores the map itself, so later changes to that map by anyone holding it are what the loader
   * sees.
   */
  public static void injectCustomTargeting(AdLoader instance, Map<String, String> customTargeting) {
    instance.customTargeting = customTargeting;
  }

  public static void injectAnaAdControllerFactory(AdLoader instance, AnaAdControllerFactory anaAdControllerFactory) {
    instance.anaAdControllerFactory = anaAdControllerFactory;
  }

  /**
   * Which thread this handler runs posted work on depends on the Looper it was built with.
   */
  public static void injectHandler(AdLoader instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectLogger(AdLoader instance, BrireNoAdUnitLog logger) {
    instance.logger = logger;
  }

  public static void injectUtil(AdLoader instance, Util util) {
    instance.util = util;
  }

  public static void injectAnalytics(AdLoader instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectGson(AdLoader instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectDeveloperData(AdLoader instance, BrireNoAdViewDeveloperData developerData) {
    instance.developerData = developerData;
  }

  public static void injectAdaptiveConfig(AdLoader instance, AdaptiveConfig adaptiveConfig) {
    instance.adaptiveConfig = adaptiveConfig;
  }

  /**
   * BrireNoAdViewController sets refreshBaseMs on its own RefreshRateDelegate field from the ad
   * unit's interval; whether that is this same object depends on what the component supplies.
   */
  public static void injectRefreshRateDelegate(AdLoader instance, RefreshRateDelegate refreshRateDelegate) {
    instance.refreshRateDelegate = refreshRateDelegate;
  }

  /**
   * Like the other fields, stored without a check; a null argument is kept as it is.
   */
  public static void injectTargetingDelegate(AdLoader instance, TargetingDelegate targetingDelegate) {
    instance.targetingDelegate = targetingDelegate;
  }
}
