/*
 * Completes an InterstitialLoader after it has been constructed by reading eleven providers and
 * writing each result into a field. Ten of the fields are written through
 * FullScreenLoader_MembersInjector's static methods, because that injector owns them. Only
 * anaInterstitial is set by this class's own static method, which is public and is also called by
 * InterstitialLoaderAppLovin_MembersInjector for its instances.
 */
package ai.brireno.medialabads2.interstitials.internal;

import dagger.MembersInjector;
import dagger.internal.Provider;



import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.banners.internal.TargetingDelegate;
import ai.brireno.medialabads2.common.loader.base.FullScreenLoader_MembersInjector;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitial;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;
import ai.brireno.medialabads2.util.Util;

import android.os.Handler;

import com.google.gson.Gson;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterstitialLoader_MembersInjector implements MembersInjector<InterstitialLoader> {
  // The first ten providers feed fields reached through FullScreenLoader_MembersInjector and are
  // listed in the same order injectMembers reads them.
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

  // Feeds the one field that this injector sets itself.
  public final Provider<AnaInterstitial> anaInterstitialProvider;

  // All eleven parameter types differ, so a swapped argument fails to compile rather than
  // injecting the wrong value.
  public InterstitialLoader_MembersInjector(Provider<String> adUnitNameProvider,
      Provider<User> userProvider, Provider<AdUnit> adUnitProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<Util> utilProvider,
      Provider<Analytics> analyticsProvider, Provider<Gson> gsonProvider,
      Provider<TargetingDelegate> targetingDelegateProvider,
      Provider<AnaInterstitial> anaInterstitialProvider) {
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
  }

  // Same as the constructor; building the injector reads no provider, so providers that cannot yet
  // supply a value are acceptable at this point.
  public static MembersInjector<InterstitialLoader> create(Provider<String> adUnitNameProvider,
      Provider<User> userProvider, Provider<AdUnit> adUnitProvider,
      Provider<Map<String, String>> customTargetingProvider, Provider<Handler> handlerProvider,
      Provider<BrireNoAdUnitLog> loggerProvider, Provider<Util> utilProvider,
      Provider<Analytics> analyticsProvider, Provider<Gson> gsonProvider,
      Provider<TargetingDelegate> targetingDelegateProvider,
      Provider<AnaInterstitial> anaInterstitialProvider) {
    return new InterstitialLoader_MembersInjector(adUnitNameProvider, userProvider, adUnitProvider, customTargetingProvider, handlerProvider, loggerProvider, utilProvider, analyticsProvider, gsonProvider, targetingDelegateProvider, anaInterstitialProvider);
  }

  @Override
  public void injectMembers(InterstitialLoader instance) {
    // The ten base fields are written before anaInterstitial; each provider is read once per call,
    // and if any get throws, earlier fields stay set while later ones keep their previous values.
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
    injectAnaInterstitial(instance, anaInterstitialProvider.get());
  }

  public static void injectAnaInterstitial(InterstitialLoader instance,
      AnaInterstitial anaInterstitial) {
    // Plain field assignment without a null check; InterstitialLoaderAppLovin_MembersInjector also
    // calls this, so a change here affects both loaders.
    instance.anaInterstitial = anaInterstitial;
  }
}
