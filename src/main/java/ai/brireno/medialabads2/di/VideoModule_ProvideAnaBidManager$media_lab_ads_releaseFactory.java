/*
 * Supplies the AnaBidManager for VideoModule from an AnaBidManagerMap: get() obtains the map from
 * the held provider, passes it to the module, and turns a null result into NullPointerException.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.ana.AnaBidManager;
import ai.brireno.medialabads2.ana.AnaBidManagerMap;

public final class VideoModule_ProvideAnaBidManager$media_lab_ads_releaseFactory implements Factory {
  public final VideoModule module;

  /**
   * Raw Provider whose value get() casts to AnaBidManagerMap, so another type fails with
   * ClassCastException.
   */
  public final Provider mapProvider;

  public VideoModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(VideoModule module,
      Provider mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public AnaBidManager get() {
    // The map is fetched once per call, and no manager is cached here.
    return provideAnaBidManager$media_lab_ads_release(module, (AnaBidManagerMap) mapProvider.get());
  }

  public static VideoModule_ProvideAnaBidManager$media_lab_ads_releaseFactory create(
      VideoModule module, Provider mapProvider) {
    return new VideoModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(module, mapProvider);
  }

  /**
   * Static form for callers holding the map. The result goes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static AnaBidManager provideAnaBidManager$media_lab_ads_release(VideoModule module,
      AnaBidManagerMap map) {
    return Preconditions.checkNotNullFromProvides(module.provideAnaBidManager$media_lab_ads_release(map));
  }
}
