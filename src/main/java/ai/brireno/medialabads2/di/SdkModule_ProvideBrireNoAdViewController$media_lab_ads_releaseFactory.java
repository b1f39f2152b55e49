/*
 * Each get() delegates to the static method, which calls the module's controller method and throws
 * NullPointerException if it returns null. The factory keeps no result between calls.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.banners.internal.BrireNoAdViewController;

/**
 * Supplies the BrireNoAdViewController from SdkModule, with no inputs of its own.
 */
public final class SdkModule_ProvideBrireNoAdViewController$media_lab_ads_releaseFactory implements Provider<BrireNoAdViewController> {
  public final SdkModule module;

  public SdkModule_ProvideBrireNoAdViewController$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public BrireNoAdViewController get() {
    return provideBrireNoAdViewController$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideBrireNoAdViewController$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideBrireNoAdViewController$media_lab_ads_releaseFactory(module);
  }

  /**
   * Being static, it can be called with a module alone, without a factory instance; get() is this
   * same call applied to the stored module.
   */
  public static BrireNoAdViewController provideBrireNoAdViewController$media_lab_ads_release(
      SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBrireNoAdViewController$media_lab_ads_release());
  }
}
