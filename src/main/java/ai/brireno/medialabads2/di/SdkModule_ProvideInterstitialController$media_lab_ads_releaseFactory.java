/*
 * get() delegates to the static method, which calls SdkModule's interstitial-controller method and
 * returns the result once it passes the null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


import ai.brireno.medialabads2.interstitials.internal.BrireNoInterstitialController;

/**
 * Supplies the BrireNoInterstitialController from SdkModule. No inputs are passed in, so anything
 * the controller needs must come from the module itself.
 */
public final class SdkModule_ProvideInterstitialController$media_lab_ads_releaseFactory implements Factory<BrireNoInterstitialController> {
  public final SdkModule module;

  public SdkModule_ProvideInterstitialController$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public BrireNoInterstitialController get() {
    // No result is kept between calls, so each get() reaches the module method again.
    return provideInterstitialController$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideInterstitialController$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideInterstitialController$media_lab_ads_releaseFactory(module);
  }

  public static BrireNoInterstitialController provideInterstitialController$media_lab_ads_release(
      SdkModule instance) {
    // Plain checkNotNull throws NullPointerException on a null controller, without the
    // @Provides-naming message that checkNotNullFromProvides adds in most sibling factories.
    return Preconditions.checkNotNull(instance.provideInterstitialController$media_lab_ads_release());
  }
}
