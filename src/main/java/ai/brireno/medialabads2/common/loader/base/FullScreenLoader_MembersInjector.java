/*
 * Fills ten fields of an existing FullScreenLoader from Dagger providers: the ad unit name and
 * AdUnit, the User, a map of custom targeting pairs, a Handler, a logger, Util, Analytics, a Gson
 * instance and a TargetingDelegate. The constructor only keeps the providers. injectMembers asks
 * each provider for a value in a fixed order and passes it to a public static setter that writes
 * the matching field. Because the setters are static, a single field can be set without building
 * this injector.
 */
package ai.brireno.medialabads2.common.loader.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.TargetingDelegate;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;

import com.google.gson.Gson;

import java.util.Map;

public final class FullScreenLoader_MembersInjector implements MembersInjector<FullScreenLoader> {
  /**
   * Providers are kept as given, and none is asked for a value until injectMembers runs.
   */
  public final Provider<String> adUnitNameProvider;

  public final Provider<User> userProvider;

  public final Provider<AdUnit> adUnitProvider;

  public final Provider<Map<String, String>> customTargetingProvider;

  public final Provider<Handler> handlerProvider;

  public final Provider<BrireNoAdUnitLog> loggerProvider;

  public final Provider<Util> utilProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<TargetingDelegate> targetingDelegateProvider;

  public FullScreenLoader_MembersInjector(Provider<String> adUnitNameProvider,
      Provider<User> userProvider, Provider<AdUnit> adUnitProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<Util> utilProvider,
      Provider<Analytics> analyticsProvider, Provider<Gson> gsonProvider,
      Provider<TargetingDelegate> targetingDelegateProvider) {
    this.adUnitNameProvider = adUnitNameProvider;
    this.userProvider = userProvider;
    this.adUnitProvider = adUnitProvider;
    this.customTargetingProvider = customTargetingProvider;
    this.handlerProvider = handlerProvider;
    this.loggerProvider = loggerProvider;
    this.utilProvider = utilProvider;
    this.analyticsProvider = analyticsProvider;
    this.gsonProvider = gsonProvider;
    this.targetingDelegateProvider = targetingDelegateProvider;
  }

  /**
   * Only forwards its ten providers to the constructor, in the same order.
   */
  public static MembersInjector<FullScreenLoader> create(Provider<String> adUnitNameProvider,
      Provider<User> userProvider, Provider<AdUnit> adUnitProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<Util> utilProvider,
      Provider<Analytics> analyticsProvider, Provider<Gson> gsonProvider,
      Provider<TargetingDelegate> targetingDelegateProvider) {
    return new FullScreenLoader_MembersInjector(adUnitNameProvider, userProvider, adUnitProvider, customTargetingProvider, handlerProvider, loggerProvider, utilProvider, analyticsProvider, gsonProvider, targetingDelegateProvider);
  }

  /**
   * Each provider's get() is called once per injection, so a provider that builds new objects
   * gives each loader its own instance. Fields are written top to bottom, adUnitName first and
   * targetingDelegate last. No value is checked for null before it is stored.
   */
  @Override
  public void injectMembers(FullScreenLoader instance) {
    injectAdUnitName(instance, adUnitNameProvider.get());
    injectUser(instance, userProvider.get());
    injectAdUnit(instance, adUnitProvider.get());
    injectCustomTargeting(instance, customTargetingProvider.get());
    injectHandler(instance, handlerProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectUtil(instance, utilProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectGson(instance, gsonProvider.get());
    injectTargetingDelegate(instance, targetingDelegateProvider.get());
  }

  public static void injectAdUnitName(FullScreenLoader instance, String adUnitName) {
    instance.adUnitName = adUnitName;
  }

  public static void injectUser(FullScreenLoader instance, User user) {
    instance.user = user;
  }

  public static void injectAdUnit(FullScreenLoader instance, AdUnit adUnit) {
    instance.adUnit = adUnit;
  }

  /**
   * The field holds the same map reference that was passed in, so later changes made through
   * another holder of that map are visible to the loader.
   */
  public static void injectCustomTargeting(FullScreenLoader instance,
      Map<String, String> customTargeting) {
    instance.customTargeting = customTargeting;
  }

  /**
   * Which thread the loader's posted work runs on depends on the Looper this Handler was created
   * with.
   */
  public static void injectHandler(FullScreenLoader instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectLogger(FullScreenLoader instance, BrireNoAdUnitLog logger) {
    instance.logger = logger;
  }

  public static void injectUtil(FullScreenLoader instance, Util util) {
    instance.util = util;
  }

  public static void injectAnalytics(FullScreenLoader instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectGson(FullScreenLoader instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectTargetingDelegate(FullScreenLoader instance,
      TargetingDelegate targetingDelegate) {
    instance.targetingDelegate = targetingDelegate;
  }
}
