/*
 * Fills a RewardedLoader after construction with eleven values. Ten of them go through the public
 * static setters of FullScreenLoader_MembersInjector, and the last, anaRewarded, through this
 * class's own setter. injectMembers asks each provider once per call, in the order the fields are
 * listed, and holds no state besides the providers.
 */
package ai.brireno.medialabads2.reward.internal;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.TargetingDelegate;
import ai.brireno.medialabads2.common.loader.base.FullScreenLoader_MembersInjector;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.reward.internal.ana.AnaRewarded;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;

import com.google.gson.Gson;

import java.util.Map;

public final class RewardedLoader_MembersInjector implements MembersInjector<RewardedLoader> {
  /**
   * adUnitName is the only String provider, and all eleven type arguments differ, so swapping two
   * arguments to the constructor or create does not compile.
   */
  public final Provider<String> adUnitNameProvider;

  public final Provider<User> userProvider;

  public final Provider<AdUnit> adUnitProvider;

  /**
   * The targeting map is passed on as the provider returns it; this class does not read or change
   * its entries.
   */
  public final Provider<Map<String, String>> customTargetingProvider;

  public final Provider<Handler> handlerProvider;

  public final Provider<BrireNoAdUnitLog> loggerProvider;

  public final Provider<Util> utilProvider;

  public final Provider<Analytics> analyticsProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<TargetingDelegate> targetingDelegateProvider;

  public final Provider<AnaRewarded> anaRewardedProvider;

  public RewardedLoader_MembersInjector(Provider<String> adUnitNameProvider,
      Provider<User> userProvider, Provider<AdUnit> adUnitProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<Util> utilProvider,
      Provider<Analytics> analyticsProvider, Provider<Gson> gsonProvider,
      Provider<TargetingDelegate> targetingDelegateProvider,
      Provider<AnaRewarded> anaRewardedProvider) {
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
  }

  public static MembersInjector<RewardedLoader> create(Provider<String> adUnitNameProvider,
      Provider<User> userProvider, Provider<AdUnit> adUnitProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<Util> utilProvider,
      Provider<Analytics> analyticsProvider, Provider<Gson> gsonProvider,
      Provider<TargetingDelegate> targetingDelegateProvider,
      Provider<AnaRewarded> anaRewardedProvider) {
    return new RewardedLoader_MembersInjector(adUnitNameProvider, userProvider, adUnitProvider, customTargetingProvider, handlerProvider, loggerProvider, utilProvider, analyticsProvider, gsonProvider, targetingDelegateProvider, anaRewardedProvider);
  }

  @Override
  public void injectMembers(RewardedLoader instance) {
    // If any provider throws, the setters already run keep their values, and anaRewarded, set
    // last, stays as it was.
    FullScreenLoader_MembersInjector.injectAdUnitName(instance, adUnitNameProvider.get());
    FullScreenLoader_MembersInjector.injectUser(instance, userProvider.get());
    FullScreenLoader_MembersInjector.injectAdUnit(instance, adUnitProvider.get());
    FullScreenLoader_MembersInjector.injectCustomTargeting(instance, customTargetingProvider.get());
    FullScreenLoader_MembersInjector.injectHandler(instance, handlerProvider.get());
    FullScreenLoader_MembersInjector.injectLogger(instance, loggerProvider.get());
    FullScreenLoader_MembersInjector.injectUtil(instance, utilProvider.get());
    FullScreenLoader_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
    FullScreenLoader_MembersInjector.injectGson(instance, gsonProvider.get());
    // Both this method and RewardedLoaderAppLovin_MembersInjector.injectMembers list the same ten
    // FullScreenLoader setters, so a field added to the shared loader setters needs a call in both
    // places.
    FullScreenLoader_MembersInjector.injectTargetingDelegate(instance, targetingDelegateProvider.get());
    injectAnaRewarded(instance, anaRewardedProvider.get());
  }

  /**
   * RewardedLoaderAppLovin_MembersInjector calls this setter for its own instances, so a change
   * here also changes how that loader gets anaRewarded. It writes the field directly, null
   * included, and calls no provider.
   */
  public static void injectAnaRewarded(RewardedLoader instance, AnaRewarded anaRewarded) {
    instance.anaRewarded = anaRewarded;
  }
}
