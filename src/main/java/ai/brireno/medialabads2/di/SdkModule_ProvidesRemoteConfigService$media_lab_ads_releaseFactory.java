/*
 * Yields a RemoteConfigServiceType: get() reads SharedPreferences from the held provider, hands
 * them to SdkModule, and throws NullPointerException through checkNotNullFromProvides if the
 * module returns null. Nothing is built until get() is called.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType;

import android.content.SharedPreferences;

public final class SdkModule_ProvidesRemoteConfigService$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  /**
   * Untyped Provider; its value is cast to SharedPreferences in get(), so a different type throws
   * ClassCastException.
   */
  public final Provider preferencesProvider;

  public SdkModule_ProvidesRemoteConfigService$media_lab_ads_releaseFactory(SdkModule module,
      Provider preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemoteConfigServiceType get() {
    // Each call repeats the provider lookup and the module call, and this factory keeps no
    // instance between calls.
    return providesRemoteConfigService$media_lab_ads_release(module, (SharedPreferences) preferencesProvider.get());
  }

  public static SdkModule_ProvidesRemoteConfigService$media_lab_ads_releaseFactory create(
      SdkModule module, Provider preferencesProvider) {
    return new SdkModule_ProvidesRemoteConfigService$media_lab_ads_releaseFactory(module, preferencesProvider);
  }

  /**
   * Lets callers build the service from preferences they hold, with no factory instance. The
   * result goes through Preconditions.checkNotNullFromProvides first.
   */
  public static RemoteConfigServiceType providesRemoteConfigService$media_lab_ads_release(
      SdkModule module, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(module.providesRemoteConfigService$media_lab_ads_release(preferences));
  }
}
