package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaBidManager;

/**
 * Dependency provider factory for the banner AnaBidManager.
 */
public final class BannerModule_ProvideAnaBidManager$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() asks this module again; no bid manager is stored in this factory.
   */
  public final BannerModule module;

  public BannerModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public AnaBidManager get() {
    return provideAnaBidManager$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAnaBidManager$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner AnaBidManager from the module.
   */
  public static AnaBidManager provideAnaBidManager$media_lab_ads_release(BannerModule instance) {
    // A null instance throws NullPointerException; the module's AnaBidManager passes through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.provideAnaBidManager$media_lab_ads_release());
  }
}
