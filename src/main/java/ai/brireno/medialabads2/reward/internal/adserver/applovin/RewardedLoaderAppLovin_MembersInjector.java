/*
 * Fills a RewardedLoaderAppLovin after construction with fifteen values. The first ten go through
 * FullScreenLoader_MembersInjector's setters, anaRewarded through
 * RewardedLoader_MembersInjector's, and the last four through this class's own setters.
 * injectMembers asks every provider once per call in that order, and the class keeps only the
 * providers, with no other state.
 */
package ai.brireno.medialabads2.reward.internal.adserver.applovin;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.TargetingDelegate;
import ai.brireno.medialabads2.common.loader.base.FullScreenLoader_MembersInjector;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.di.AdActivityProvider;
import ai.brireno.medialabads2.reward.internal.RewardedLoader_MembersInjector;
import ai.brireno.medialabads2.reward.internal.ana.AnaRewarded;
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsDelegate;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;

import com.applovin.sdk.AppLovinSdk;
import com.google.gson.Gson;

import java.util.Map;

public final class RewardedLoaderAppLovin_MembersInjector implements MembersInjector<RewardedLoaderAppLovin> {
  /**
   * The provider fields are final and public, set once in the constructor and read only inside
   * injectMembers.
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

  public final Provider<AnaRewarded> anaRewardedProvider;

  /**
   * AppLovinSdk comes from com.applovin.sdk; which SDK instance the loader gets is decided
   * entirely by this provider.
   */
  public final Provider<AppLovinSdk> appLovinSdkProvider;

  /**
   * Any Provider<RewardedAdProvider> fits here. If RewardedAdProvider_Factory from this package is
   * passed, each get returns a new RewardedAdProvider, giving one per injected loader.
   */
  public final Provider<RewardedAdProvider> rewardedAdProviderProvider;

  /**
   * adActivityProviderProvider is named as it stands: a provider that yields an
   * AdActivityProvider, asked once per injectMembers call.
   */
  public final Provider<AdActivityProvider> adActivityProviderProvider;

  public final Provider<DebugOptionsDelegate> debugOptionsDelegateProvider;

  /**
   * All fifteen type arguments differ, so passing two providers in swapped positions fails to
   * compile instead of wiring the wrong field.
   */
  public RewardedLoaderAppLovin_MembersInjector(Provider<String> adUnitNameProvider,
      Provider<User> userProvider, Provider<AdUnit> adUnitProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<Util> utilProvider,
      Provider<Analytics> analyticsProvider, Provider<Gson> gsonProvider,
      Provider<TargetingDelegate> targetingDelegateProvider,
      Provider<AnaRewarded> anaRewardedProvider, Provider<AppLovinSdk> appLovinSdkProvider,
      Provider<RewardedAdProvider> rewardedAdProviderProvider,
      Provider<AdActivityProvider> adActivityProviderProvider,
      Provider<DebugOptionsDelegate> debugOptionsDelegateProvider) {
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
    this.anaRewardedProvider = anaRewardedProvider;
    this.appLovinSdkProvider = appLovinSdkProvider;
    this.rewardedAdProviderProvider = rewardedAdProviderProvider;
    this.adActivityProviderProvider = adActivityProviderProvider;
    this.debugOptionsDelegateProvider = debugOptionsDelegateProvider;
  }

  public static MembersInjector<RewardedLoaderAppLovin> create(
      Provider<String> adUnitNameProvider, Provider<User> userProvider,
      Provider<AdUnit> adUnitProvider, Provider<Map<String, String>> customTargetingProvider,
      Provider<Handler> handlerProvider, Provider<BrireNoAdUnitLog> loggerProvider,
      Provider<Util> utilProvider, Provider<Analytics> analyticsProvider,
      Provider<Gson> gsonProvider, Provider<TargetingDelegate> targetingDelegateProvider,
      Provider<AnaRewarded> anaRewardedProvider, Provider<AppLovinSdk> appLovinSdkProvider,
      Provider<RewardedAdProvider> rewardedAdProviderProvider,
      Provider<AdActivityProvider> adActivityProviderProvider,
      Provider<DebugOptionsDelegate> debugOptionsDelegateProvider) {
    return new RewardedLoaderAppLovin_MembersInjector(adUnitNameProvider, userProvider, adUnitProvider, customTargetingProvider, handlerProvider, loggerProvider, utilProvider, analyticsProvider, gsonProvider, targetingDelegateProvider, anaRewardedProvider, appLovinSdkProvider, rewardedAdProviderProvider, adActivityProviderProvider, debugOptionsDelegateProvider);
  }

  @Override
  public void injectMembers(RewardedLoaderAppLovin instance) {
    // These are the same ten setters as in RewardedLoader_MembersInjector.injectMembers, called
    // directly. That method reads its own providers, so it cannot be reused with this class's
    // providers.
    FullScreenLoader_MembersInjector.injectAdUnitName(instance, adUnitNameProvider.get());
    FullScreenLoader_MembersInjector.injectUser(instance, userProvider.get());
    FullScreenLoader_MembersInjector.injectAdUnit(instance, adUnitProvider.get());
    FullScreenLoader_MembersInjector.injectCustomTargeting(instance, customTargetingProvider.get());
    FullScreenLoader_MembersInjector.injectHandler(instance, handlerProvider.get());
    FullScreenLoader_MembersInjector.injectLogger(instance, loggerProvider.get());
    FullScreenLoader_MembersInjector.injectUtil(instance, utilProvider.get());
    FullScreenLoader_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    FullScreenLoader_MembersInjector.injectGson(instance, gsonProvider.get());
    FullScreenLoader_MembersInjector.injectTargetingDelegate(instance, targetingDelegateProvider.get());
    // anaRewarded is written by RewardedLoader_MembersInjector's setter, so changing that setter
    // changes this loader's wiring too.
    RewardedLoader_MembersInjector.injectAnaRewarded(instance, anaRewardedProvider.get());
    // The four AppLovin-specific fields come last, so if an earlier get throws, none of them is
    // written.
    injectAppLovinSdk(instance, appLovinSdkProvider.get());
    injectRewardedAdProvider(instance, rewardedAdProviderProvider.get());
    injectAdActivityProvider(instance, adActivityProviderProvider.get());
    // This is the last setter run; a throw from the debug options provider leaves the other
    // fourteen fields already written.
    injectDebugOptionsDelegate(instance, debugOptionsDelegateProvider.get());
  }

  /**
   * Like the other setters, this writes the field directly and accepts null. Calling it alone
   * replaces only the SDK and leaves the other fields unchanged.
   */
  public static void injectAppLovinSdk(RewardedLoaderAppLovin instance, AppLovinSdk appLovinSdk) {
    instance.appLovinSdk = appLovinSdk;
  }

  public static void injectRewardedAdProvider(RewardedLoaderAppLovin instance,
      RewardedAdProvider rewardedAdProvider) {
    instance.rewardedAdProvider = rewardedAdProvider;
  }

  public static void injectAdActivityProvider(RewardedLoaderAppLovin instance,
      AdActivityProvider adActivityProvider) {
    instance.adActivityProvider = adActivityProvider;
  }

  public static void injectDebugOptionsDelegate(RewardedLoaderAppLovin instance,
      DebugOptionsDelegate debugOptionsDelegate) {
    instance.debugOptionsDelegate = debugOptionsDelegate;
  }
}
