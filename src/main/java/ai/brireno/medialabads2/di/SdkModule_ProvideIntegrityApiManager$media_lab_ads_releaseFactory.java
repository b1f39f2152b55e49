/*
 * get() first takes a Context from contextProvider, then passes it with the stored module to the
 * static method. That method calls the module's integrity method and throws NullPointerException
 * if the module returns null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

import android.content.Context;

import com.google.android.play.core.integrity.IntegrityManager;

/**
 * Builds the IntegrityManager from SdkModule and a Context obtained through a provider.
 */
public final class SdkModule_ProvideIntegrityApiManager$media_lab_ads_releaseFactory implements Factory<IntegrityManager> {
  public final SdkModule module;

  /**
   * Queried only inside get(), so constructing or creating this factory does not touch the
   * Context; each get() asks the provider again.
   */
  public final Provider<Context> contextProvider;

  public SdkModule_ProvideIntegrityApiManager$media_lab_ads_releaseFactory(SdkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IntegrityManager get() {
    return provideIntegrityApiManager$media_lab_ads_release(module, contextProvider.get());
  }

  public static SdkModule_ProvideIntegrityApiManager$media_lab_ads_releaseFactory create(
      SdkModule module, Provider<Context> contextProvider) {
    return new SdkModule_ProvideIntegrityApiManager$media_lab_ads_releaseFactory(module, contextProvider);
  }

  /**
   * Can be called with a Context the caller already holds, skipping the provider; the null check
   * is the same as on the get() path.
   */
  public static IntegrityManager provideIntegrityApiManager$media_lab_ads_release(SdkModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideIntegrityApiManager$media_lab_ads_release(context));
  }
}
