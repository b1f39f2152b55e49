/*
 * Supplies the Gson instance from SdkModule. get() calls the static method, which calls the module
 * and rejects a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Provider;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

public final class SdkModule_ProvideGson$media_lab_ads_releaseFactory implements Provider<Gson> {
  public final SdkModule module;

  public SdkModule_ProvideGson$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideGson$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideGson$media_lab_ads_releaseFactory(module);
  }

  public static Gson provideGson$media_lab_ads_release(SdkModule instance) {
    // This class keeps nothing between calls, so each get() runs the module method once more and
    // throws NullPointerException if it yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideGson$media_lab_ads_release());
  }
}
