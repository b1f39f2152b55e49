/*
 * Builds an InterstitialAdProvider from an ad unit and a root activity provider each time get is
 * called.
 */
package ai.brireno.medialabads2.interstitials.internal.adserver.applovin;

import dagger.internal.Provider;


import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.di.RootActivityProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InterstitialAdProvider_Factory implements Provider<InterstitialAdProvider> {
  public final Provider<AdUnit> adUnitProvider;

  public final Provider<RootActivityProvider> rootActivityProvider;

  public InterstitialAdProvider_Factory(Provider<AdUnit> adUnitProvider,
      Provider<RootActivityProvider> rootActivityProvider) {
    this.adUnitProvider = adUnitProvider;
    this.rootActivityProvider = rootActivityProvider;
  }

  @Override
  public InterstitialAdProvider get() {
    // Reads both providers on every call and passes their values to newInstance, so each get
    // yields a new InterstitialAdProvider built from whatever the providers return at that moment.
    return newInstance(adUnitProvider.get(), rootActivityProvider.get());
  }

  public static InterstitialAdProvider_Factory create(Provider<AdUnit> adUnitProvider,
      Provider<RootActivityProvider> rootActivityProvider) {
    return new InterstitialAdProvider_Factory(adUnitProvider, rootActivityProvider);
  }

  // Lets callers that already hold both values build the object without going through a factory
  // instance.
  public static InterstitialAdProvider newInstance(AdUnit adUnit,
      RootActivityProvider rootActivityProvider) {
    return new InterstitialAdProvider(adUnit, rootActivityProvider);
  }
}
