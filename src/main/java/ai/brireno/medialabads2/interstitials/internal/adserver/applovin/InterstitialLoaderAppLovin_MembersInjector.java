/*
 * Fills an InterstitialLoaderAppLovin with its dependencies across three levels of its class
 * hierarchy. Ten fields are written through FullScreenLoader_MembersInjector and one through
 * InterstitialLoader_MembersInjector. The AppLovin SDK and interstitial ad provider are written
 * through this class's own static methods. Thirteen providers are captured when the injector is
 * created, and each one is read once per injectMembers call.
 */
package ai.brireno.medialabads2.interstitials.internal.adserver.applovin;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.TargetingDelegate;
import ai.brireno.medialabads2.common.loader.base.FullScreenLoader_MembersInjector;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.interstitials.internal.InterstitialLoader_MembersInjector;
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitial;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;

import com.applovin.sdk.AppLovinSdk;
import com.google.gson.Gson;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterstitialLoaderAppLovin_MembersInjector implements MembersInjector<InterstitialLoaderAppLovin> {
  // The first eleven providers mirror InterstitialLoader_MembersInjector's providers in the same
  // order, because their values go through the same base injectors.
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

  public final Provider<AnaInterstitial> anaInterstitialProvider;

  // Supplies the AppLovin SDK value for one of the two fields that this class sets itself.
  public final Provider<AppLovinSdk> appLovinSdkProvider;

  // Read once per injectMembers call; the object it returns becomes the loader's
  // interstitialAdProvider field.
  public final Provider<InterstitialAdProvider> interstitialAdProviderSource;

  // All thirteen parameter types differ, so passing two providers in the wrong positions fails to
  // compile.
  public InterstitialLoaderAppLovin_MembersInjector(Provider<String> adUnitNameProvider,
      Provider<User> userProvider, Provider<AdUnit> adUnitProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<Util> utilProvider,
      Provider<Analytics> analyticsProvider, Provider<Gson> gsonProvider,
      Provider<TargetingDelegate> targetingDelegateProvider,
      Provider<AnaInterstitial> anaInterstitialProvider,
      Provider<AppLovinSdk> appLovinSdkProvider,
      Provider<InterstitialAdProvider> interstitialAdProviderSource) {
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
    this.anaInterstitialProvider = anaInterstitialProvider;
    this.appLovinSdkProvider = appLovinSdkProvider;
    this.interstitialAdProviderSource = interstitialAdProviderSource;
  }

  // Equivalent to the constructor; no provider is read until injectMembers runs, so a provider
  // whose value is not ready yet can still be passed here.
  public static MembersInjector<InterstitialLoaderAppLovin> create(
      Provider<String> adUnitNameProvider, Provider<User> userProvider,
      Provider<AdUnit> adUnitProvider, Provider<Map<String, String>> customTargetingProvider,
      Provider<Handler> handlerProvider, Provider<BrireNoAdUnitLog> loggerProvider,
      Provider<Util> utilProvider, Provider<Analytics> analyticsProvider,
      Provider<Gson> gsonProvider, Provider<TargetingDelegate> targetingDelegateProvider,
      Provider<AnaInterstitial> anaInterstitialProvider,
      Provider<AppLovinSdk> appLovinSdkProvider,
      Provider<InterstitialAdProvider> interstitialAdProviderSource) {
    return new InterstitialLoaderAppLovin_MembersInjector(adUnitNameProvider, userProvider, adUnitProvider, customTargetingProvider, handlerProvider, loggerProvider, utilProvider, analyticsProvider, gsonProvider, targetingDelegateProvider, anaInterstitialProvider, appLovinSdkProvider, interstitialAdProviderSource);
  }

  @Override
  public void injectMembers(InterstitialLoaderAppLovin instance) {
    // Writes go from the most general class to the most specific: FullScreenLoader fields first,
    // then InterstitialLoader's anaInterstitial, then this class's two fields. If a get throws
    // partway, the fields already written stay set and the remaining ones keep whatever they held.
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
    // Reuses InterstitialLoader_MembersInjector's static setter, since that injector owns
    // anaInterstitial; this class has no setter of its own for it.
    InterstitialLoader_MembersInjector.injectAnaInterstitial(instance, anaInterstitialProvider.get());
    injectAppLovinSdk(instance, appLovinSdkProvider.get());
    injectInterstitialAdProvider(instance, interstitialAdProviderSource.get());
  }

  public static void injectAppLovinSdk(InterstitialLoaderAppLovin instance,
      AppLovinSdk appLovinSdk) {
    // Plain assignment with no null check; a null SDK is stored as given and replaces any earlier
    // value.
    instance.appLovinSdk = appLovinSdk;
  }

  public static void injectInterstitialAdProvider(InterstitialLoaderAppLovin instance,
      InterstitialAdProvider interstitialAdProvider) {
    // The same direct assignment for the ad provider; calling it again replaces the earlier
    // instance.
    instance.interstitialAdProvider = interstitialAdProvider;
  }
}
