/*
 * Supplies a Handler from SdkModule's plain handler method. The background-handler factory returns
 * the same Handler type from a different module method.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Provider;
import dagger.internal.Preconditions;

import android.os.Handler;

public final class SdkModule_ProvideHandler$media_lab_ads_releaseFactory implements Provider<Handler> {
  public final SdkModule module;

  public SdkModule_ProvideHandler$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Handler get() {
    return provideHandler$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideHandler$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideHandler$media_lab_ads_releaseFactory(module);
  }

  public static Handler provideHandler$media_lab_ads_release(SdkModule instance) {
    // A null Handler from the module becomes a NullPointerException here, and each get() calls the
    // module again.
    return Preconditions.checkNotNullFromProvides(instance.provideHandler$media_lab_ads_release());
  }
}
