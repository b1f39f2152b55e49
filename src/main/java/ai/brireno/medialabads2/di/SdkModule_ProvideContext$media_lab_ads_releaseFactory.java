/*
 * Hands out the Context that SdkModule returns. get() delegates to the static method, which
 * rejects a null Context with a NullPointerException.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

public final class SdkModule_ProvideContext$media_lab_ads_releaseFactory implements Provider<Context> {
  public final SdkModule module;

  public SdkModule_ProvideContext$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideContext$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideContext$media_lab_ads_releaseFactory(module);
  }

  public static Context provideContext$media_lab_ads_release(SdkModule instance) {
    // Called afresh on each get(); whether the same Context comes back each time depends only on
    // the module method.
    return Preconditions.checkNotNullFromProvides(instance.provideContext$media_lab_ads_release());
  }
}
