/*
 * Fills an existing ClickHandler with nine dependencies, among them an Android Context,
 * SharedPreferences, a SystemClockWrapper and a Handler. Construction only keeps the providers.
 * injectMembers later pulls one value from each and passes it to the matching static setter, which
 * assigns the ClickHandler field directly. The setters are listed alphabetically, but the order
 * that counts at run time is the one inside injectMembers.
 */
package ai.brireno.medialabads2.banners.internal;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.data.AdSize;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.di.AdaptiveConfig;
import ai.brireno.medialabads2.util.SystemClockWrapper;
import ai.brireno.medialabads2.util.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

public final class ClickHandler_MembersInjector implements MembersInjector<ClickHandler> {
  public final Provider<Context> contextProvider;

  public final Provider<AdUnit> adUnitProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<Util> utilProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public final Provider<SystemClockWrapper> systemClockProvider;

  public final Provider<AdaptiveConfig> adaptiveConfigProvider;

  public final Provider<AdSize> adSizeProvider;

  public final Provider<Handler> handlerProvider;

  /**
   * Keeps the nine providers as given and calls none of them, so a null provider surfaces only as
   * an exception once injectMembers reaches it.
   */
  public ClickHandler_MembersInjector(Provider<Context> contextProvider,
      Provider<AdUnit> adUnitProvider, Provider<Analytics> analyticsProvider,
      Provider<Util> utilProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SystemClockWrapper> systemClockProvider,
      Provider<AdaptiveConfig> adaptiveConfigProvider, Provider<AdSize> adSizeProvider,
      Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.adUnitProvider = adUnitProvider;
    this.analyticsProvider = analyticsProvider;
    this.utilProvider = utilProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.systemClockProvider = systemClockProvider;
    this.adaptiveConfigProvider = adaptiveConfigProvider;
    this.adSizeProvider = adSizeProvider;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Same effect as the constructor, with the same argument order.
   */
  public static MembersInjector<ClickHandler> create(Provider<Context> contextProvider,
      Provider<AdUnit> adUnitProvider, Provider<Analytics> analyticsProvider,
      Provider<Util> utilProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SystemClockWrapper> systemClockProvider,
      Provider<AdaptiveConfig> adaptiveConfigProvider, Provider<AdSize> adSizeProvider,
      Provider<Handler> handlerProvider) {
    return new ClickHandler_MembersInjector(contextProvider, adUnitProvider, analyticsProvider, utilProvider, sharedPreferencesProvider, systemClockProvider, adaptiveConfigProvider, adSizeProvider, handlerProvider);
  }

  /**
   * Makes nine get calls, one per field, starting with the context and ending with the handler. If
   * the fifth call (sharedPreferences) throws, context, adUnit, analytics and util are already set
   * and the last five fields keep their previous values.
   */
  @Override
  public void injectMembers(ClickHandler instance) {
    injectContext(instance, contextProvider.get());
    injectAdUnit(instance, adUnitProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUtil(instance, utilProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSystemClock(instance, systemClockProvider.get());
    injectAdaptiveConfig(instance, adaptiveConfigProvider.get());
    injectAdSize(instance, adSizeProvider.get());
    injectHandler(instance, handlerProvider.get());
  }

  /**
   * Each static setter stores its argument unchecked, null included. A caller that sets only one
   * field must make sure the other eight were filled some other way.
   */
  public static void injectAdSize(ClickHandler instance, AdSize adSize) {
    instance.adSize = adSize;
  }

  public static void injectAdUnit(ClickHandler instance, AdUnit adUnit) {
    instance.adUnit = adUnit;
  }

  public static void injectAdaptiveConfig(ClickHandler instance, AdaptiveConfig adaptiveConfig) {
    instance.adaptiveConfig = adaptiveConfig;
  }

  public static void injectAnalytics(ClickHandler instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The Context is stored exactly as passed; which kind of Context it is comes from the provider's
   * binding.
   */
  public static void injectContext(ClickHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectHandler(ClickHandler instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectSharedPreferences(ClickHandler instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * The ClickHandler holds whatever SystemClockWrapper instance is passed here.
   */
  public static void injectSystemClock(ClickHandler instance, SystemClockWrapper systemClock) {
    instance.systemClock = systemClock;
  }

  public static void injectUtil(ClickHandler instance, Util util) {
    instance.util = util;
  }
}
