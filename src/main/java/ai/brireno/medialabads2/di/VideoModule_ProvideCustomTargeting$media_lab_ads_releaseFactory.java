/*
 * Supplies the custom targeting map from VideoModule. Each get() asks the module again and throws
 * NullPointerException if the module returns null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class VideoModule_ProvideCustomTargeting$media_lab_ads_releaseFactory implements Factory {
  public final VideoModule module;

  public VideoModule_ProvideCustomTargeting$media_lab_ads_releaseFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return provideCustomTargeting$media_lab_ads_release(module);
  }

  public static VideoModule_ProvideCustomTargeting$media_lab_ads_releaseFactory create(
      VideoModule module) {
    return new VideoModule_ProvideCustomTargeting$media_lab_ads_releaseFactory(module);
  }

  public static Map<String, String> provideCustomTargeting$media_lab_ads_release(
      VideoModule module) {
    // The cast to raw Map is unchecked, so the String key and value types are not verified at
    // runtime; a mismatch shows up only when entries are read as Strings.
    return (Map) Preconditions.checkNotNullFromProvides(module.provideCustomTargeting$media_lab_ads_release());
  }
}
