/*
 * Hands out RequestCounters from SdkModule and needs no other dependency; get() delegates to the
 * static method, which rejects a null module result with NullPointerException.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.data.RequestCounters;

public final class SdkModule_ProvidesRequestCounters$media_lab_ads_releaseFactory implements Provider {
  /**
   * The factory's only state, set once in the constructor and read on each get().
   */
  public final SdkModule module;

  public SdkModule_ProvidesRequestCounters$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public RequestCounters get() {
    // The module is called fresh on every get(), and no value is kept here.
    return providesRequestCounters$media_lab_ads_release(module);
  }

  public static SdkModule_ProvidesRequestCounters$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvidesRequestCounters$media_lab_ads_releaseFactory(module);
  }

  /**
   * Static form of get(). The module's result is passed through
   * Preconditions.checkNotNullFromProvides.
   */
  public static RequestCounters providesRequestCounters$media_lab_ads_release(SdkModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesRequestCounters$media_lab_ads_release());
  }
}
