package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


/**
 * Dependency provider factory for the banner ad name.
 */
public final class BannerModule_ProvideAdName$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() asks this module again; no name is stored in this factory.
   */
  public final BannerModule module;

  public BannerModule_ProvideAdName$media_lab_ads_releaseFactory(BannerModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAdName$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideAdName$media_lab_ads_releaseFactory create(BannerModule module) {
    return new BannerModule_ProvideAdName$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner ad name from the module.
   */
  public static String provideAdName$media_lab_ads_release(BannerModule instance) {
    // The module's string passes through Preconditions.checkNotNullFromProvides first; a null
    // instance throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAdName$media_lab_ads_release());
  }
}
