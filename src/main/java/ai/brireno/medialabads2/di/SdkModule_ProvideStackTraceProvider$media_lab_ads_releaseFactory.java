/*
 * Supplies a StackTraceProvider obtained from SdkModule with no inputs, rejecting a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.util.StackTraceProvider;

public final class SdkModule_ProvideStackTraceProvider$media_lab_ads_releaseFactory implements Provider {
  /**
   * This is the only state; returned providers are not cached, so each get() calls the module
   * again.
   */
  public final SdkModule module;

  public SdkModule_ProvideStackTraceProvider$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  public static SdkModule_ProvideStackTraceProvider$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideStackTraceProvider$media_lab_ads_releaseFactory(module);
  }

  public static StackTraceProvider provideStackTraceProvider$media_lab_ads_release(SdkModule module) {
    // A null from the module becomes a NullPointerException in checkNotNullFromProvides rather
    // than being returned to the caller.
    return Preconditions.checkNotNullFromProvides(module.provideStackTraceProvider$media_lab_ads_release());
  }

  @Override
  public StackTraceProvider get() {
    return provideStackTraceProvider$media_lab_ads_release(this.module);
  }
}
