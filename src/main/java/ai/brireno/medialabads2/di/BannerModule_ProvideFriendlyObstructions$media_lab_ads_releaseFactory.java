/*
 * Supplies the banner's observable weak set of views from BannerModule: get() hands the stored
 * module to the static provide method, which passes the module's result through
 * Preconditions.checkNotNullFromProvides.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.collections.ObservableWeakSet;

import android.view.View;

/**
 * Dependency provider factory for the banner friendly obstructions.
 */
public final class BannerModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory implements Provider {

  /**
   * Each get() asks this module again; the factory keeps no copy of the set.
   */
  public final BannerModule module;

  public BannerModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory(
      BannerModule module) {
    this.module = module;
  }

  @Override
  public ObservableWeakSet<View> get() {
    return provideFriendlyObstructions$media_lab_ads_release(module);
  }

  /**
   * Creates this factory for the given module.
   */
  public static BannerModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory create(
      BannerModule module) {
    return new BannerModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory(module);
  }

  /**
   * Provides the banner friendly obstructions from the module.
   */
  public static ObservableWeakSet<View> provideFriendlyObstructions$media_lab_ads_release(
      BannerModule instance) {
    // The cast to raw ObservableWeakSet restores the View element type; a null instance throws
    // NullPointerException.
    return (ObservableWeakSet) Preconditions.checkNotNullFromProvides(instance.provideFriendlyObstructions$media_lab_ads_release());
  }
}
