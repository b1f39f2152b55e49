/*
 * Hands out the Handler that SdkModule builds in its background-handler method and refuses a null
 * result. The instance get() and the static method follow one path, so a caller gets the same
 * result from either.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Provider;
import dagger.internal.Preconditions;

import android.os.Handler;

public final class SdkModule_ProvideBackgroundHandler$media_lab_ads_releaseFactory implements Provider<Handler> {
  public final SdkModule module;

  public SdkModule_ProvideBackgroundHandler$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideBackgroundHandler$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideBackgroundHandler$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideBackgroundHandler$media_lab_ads_releaseFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null. Nothing is cached here, so every call
   * reaches the module method again.
   */
  public static Handler provideBackgroundHandler$media_lab_ads_release(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBackgroundHandler$media_lab_ads_release());
  }
}
