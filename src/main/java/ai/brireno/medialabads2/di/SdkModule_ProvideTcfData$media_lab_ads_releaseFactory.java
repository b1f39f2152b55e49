/*
 * Obtains TcfData from SdkModule for a Context pulled from the stored provider on each get(), and
 * rejects a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.cmp.TcfData;

import android.content.Context;

public final class SdkModule_ProvideTcfData$media_lab_ads_releaseFactory implements Provider {
  public final Provider contextProvider;

  public final SdkModule module;

  public SdkModule_ProvideTcfData$media_lab_ads_releaseFactory(SdkModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SdkModule_ProvideTcfData$media_lab_ads_releaseFactory create(SdkModule module, Provider contextProvider) {
    return new SdkModule_ProvideTcfData$media_lab_ads_releaseFactory(module, contextProvider);
  }

  public static TcfData provideTcfData$media_lab_ads_release(SdkModule module, Context context) {
    // A null TcfData from the module becomes a NullPointerException in checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideTcfData$media_lab_ads_release(context));
  }

  @Override
  public TcfData get() {
    // No result is cached, so each call fetches the Context and asks the module again.
    return provideTcfData$media_lab_ads_release(this.module, (Context) this.contextProvider.get());
  }
}
