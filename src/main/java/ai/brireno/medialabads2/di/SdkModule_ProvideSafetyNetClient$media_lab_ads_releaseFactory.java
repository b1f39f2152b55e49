/*
 * Dagger-style provider of the SafetyNetClient built by SdkModule. create wraps a module in a
 * factory, and get delegates to the static provide method. That method passes the module's result
 * through Preconditions.checkNotNullFromProvides, so a null from the module is rejected rather
 * than injected.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.android.gms.safetynet.SafetyNetClient;


public final class SdkModule_ProvideSafetyNetClient$media_lab_ads_releaseFactory implements Provider<SafetyNetClient> {
  public final SdkModule module;

  public SdkModule_ProvideSafetyNetClient$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  public static SdkModule_ProvideSafetyNetClient$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideSafetyNetClient$media_lab_ads_releaseFactory(module);
  }

  public static SafetyNetClient provideSafetyNetClient$media_lab_ads_release(SdkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideSafetyNetClient$media_lab_ads_release());
  }

  @Override
  public SafetyNetClient get() {
    return provideSafetyNetClient$media_lab_ads_release(module);
  }
}
