/*
 * Obtains SharedPreferences from SdkModule for a Context pulled from the stored provider on each
 * get(), and refuses a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkModule_ProvideSharedPreferences$media_lab_ads_releaseFactory implements Provider {
  public final Provider contextProvider;

  public final SdkModule module;

  public SdkModule_ProvideSharedPreferences$media_lab_ads_releaseFactory(SdkModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SdkModule_ProvideSharedPreferences$media_lab_ads_releaseFactory create(SdkModule module, Provider contextProvider) {
    return new SdkModule_ProvideSharedPreferences$media_lab_ads_releaseFactory(module, contextProvider);
  }

  public static SharedPreferences provideSharedPreferences$media_lab_ads_release(SdkModule module, Context context) {
    // When the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // get() never yields null preferences.
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences$media_lab_ads_release(context));
  }

  @Override
  public SharedPreferences get() {
    // Nothing is cached here; each call fetches the Context again and asks the module for
    // preferences anew.
    return provideSharedPreferences$media_lab_ads_release(this.module, (Context) this.contextProvider.get());
  }
}
