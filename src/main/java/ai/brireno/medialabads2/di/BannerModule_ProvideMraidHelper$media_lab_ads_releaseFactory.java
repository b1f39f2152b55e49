package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.ana.mraid.MraidHelper;

/**
 * Dependency provider factory for the banner MRAID helper.
 */
public final class BannerModule_ProvideMraidHelper$media_lab_ads_releaseFactory implements Provider<MraidHelper> {

  /**
   * Each get() asks this module again; no MraidHelper is stored in this factory.
   */
  public final BannerModule module;

  public BannerModule_ProvideMraidHelper$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public MraidHelper get() {
    return provideMraidHelper$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideMraidHelper$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideMraidHelper$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner MRAID helper from the module.
   */
  public static MraidHelper provideMraidHelper$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException; the module's MraidHelper passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideMraidHelper$media_lab_ads_release());
  }
}
