/*
 * get() routes through the static method to SdkModule's rewarded-controller method and keeps no
 * copy, so each call reaches the module again.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


import ai.brireno.medialabads2.reward.internal.BrireNoRewardedController;

/**
 * Supplies the BrireNoRewardedController from SdkModule with no inputs, like the interstitial and
 * banner controller factories.
 */
public final class SdkModule_ProvideBrireNoRewardedController$media_lab_ads_releaseFactory implements Factory<BrireNoRewardedController> {
  public final SdkModule module;

  public SdkModule_ProvideBrireNoRewardedController$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public BrireNoRewardedController get() {
    return provideBrireNoRewardedController$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideBrireNoRewardedController$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideBrireNoRewardedController$media_lab_ads_releaseFactory(module);
  }

  public static BrireNoRewardedController provideBrireNoRewardedController$media_lab_ads_release(
      SdkModule instance) {
    // Uses plain Preconditions.checkNotNull rather than checkNotNullFromProvides. A null from the
    // module still throws NullPointerException, but without the message naming a @Provides method
    // that most sibling factories give.
    return Preconditions.checkNotNull(instance.provideBrireNoRewardedController$media_lab_ads_release());
  }
}
