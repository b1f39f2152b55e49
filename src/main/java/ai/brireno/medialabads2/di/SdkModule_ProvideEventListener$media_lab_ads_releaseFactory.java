package ai.brireno.medialabads2.di;

import dagger.internal.Provider;

import ai.brireno.medialabads2.EventListener;

import org.jetbrains.annotations.Nullable;

/**
 * Supplies the optional EventListener. This binding may yield null.
 */
public final class SdkModule_ProvideEventListener$media_lab_ads_releaseFactory implements Provider<EventListener> {
  public final SdkModule module;

  public SdkModule_ProvideEventListener$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public EventListener get() {
    return provideEventListener$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideEventListener$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideEventListener$media_lab_ads_releaseFactory(module);
  }

  @Nullable
  public static EventListener provideEventListener$media_lab_ads_release(SdkModule instance) {
    // Unlike the other factories here, the result skips Preconditions.checkNotNullFromProvides. A
    // null listener therefore reaches callers, and they must handle it.
    return instance.provideEventListener$media_lab_ads_release();
  }
}
