package ai.brireno.medialabads2.di;

import L5.b_2;
import L5.c;

import ai.brireno.medialabads2.ana.AnaBidManager;
import ai.brireno.medialabads2.ana.AnaBidManagerMap;

/**
 * Supplies an AnaBidManager that the module builds from an AnaBidManagerMap. Each get() pulls the
 * map from mapProvider again.
 */
public final class VideoModule_ProvideAnaBidManager$media_lab_ads_releaseFactory implements c {
  public final VideoModule module;

  public final c mapProvider;

  public VideoModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(VideoModule module,
      c mapProvider) {
    this.module = module;
    this.mapProvider = mapProvider;
  }

  @Override
  public AnaBidManager get() {
    // Throws ClassCastException if mapProvider yields anything but an AnaBidManagerMap.
    return provideAnaBidManager$media_lab_ads_release(module, (AnaBidManagerMap) mapProvider.get());
  }

  public static VideoModule_ProvideAnaBidManager$media_lab_ads_releaseFactory create(
      VideoModule module, c mapProvider) {
    return new VideoModule_ProvideAnaBidManager$media_lab_ads_releaseFactory(module, mapProvider);
  }

  /**
   * Static form for callers holding the map. The result goes through b_2.d.
   */
  public static AnaBidManager provideAnaBidManager$media_lab_ads_release(VideoModule module,
      AnaBidManagerMap map) {
    return (AnaBidManager) b_2.d(module.provideAnaBidManager$media_lab_ads_release(map));
  }
}
