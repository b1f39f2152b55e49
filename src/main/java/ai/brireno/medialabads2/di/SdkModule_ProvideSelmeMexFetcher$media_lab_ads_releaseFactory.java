/*
 * get() passes the stored module to the static method, which calls the module's fetcher method and
 * throws NullPointerException if it returns null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.network.SelmeMexIdFetcher;

/**
 * Supplies the SelmeMexIdFetcher binding from SdkModule and takes no dependencies.
 */
public final class SdkModule_ProvideSelmeMexFetcher$media_lab_ads_releaseFactory implements Provider<SelmeMexIdFetcher> {
  public final SdkModule module;

  public SdkModule_ProvideSelmeMexFetcher$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public SelmeMexIdFetcher get() {
    return provideSelmeMexFetcher$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideSelmeMexFetcher$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideSelmeMexFetcher$media_lab_ads_releaseFactory(module);
  }

  public static SelmeMexIdFetcher provideSelmeMexFetcher$media_lab_ads_release(SdkModule instance) {
    // This class stores no fetcher, so repeated get() calls each run the module method; whether
    // they receive the same fetcher depends only on the module.
    return Preconditions.checkNotNullFromProvides(instance.provideSelmeMexFetcher$media_lab_ads_release());
  }
}
