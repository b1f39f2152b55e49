package ai.brireno.medialabads2.di;

import injection.InstanceProvider;
import injection.ProvisionChecks;

import android.content.Context;

import integrity.IntegrityApiManager;

/**
 * Builds the IntegrityApiManager from SdkModule and a Context obtained through a provider.
 */
public final class SdkModule_ProvideIntegrityApiManager$media_lab_ads_releaseFactory implements InstanceProvider<IntegrityApiManager> {
  public final SdkModule module;

  public final InstanceProvider<Context> contextProvider;

  public SdkModule_ProvideIntegrityApiManager$media_lab_ads_releaseFactory(SdkModule module,
      InstanceProvider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IntegrityApiManager get() {
    // The Context is fetched at each get(). The manager is built against whatever the context
    // provider returns at that moment, not when this factory was created.
    return provideIntegrityApiManager$media_lab_ads_release(module, contextProvider.get());
  }

  public static SdkModule_ProvideIntegrityApiManager$media_lab_ads_releaseFactory create(
      SdkModule module, InstanceProvider<Context> contextProvider) {
    return new SdkModule_ProvideIntegrityApiManager$media_lab_ads_releaseFactory(module, contextProvider);
  }

  /**
   * The static form is for callers that already hold both the module and a Context.
   */
  public static IntegrityApiManager provideIntegrityApiManager$media_lab_ads_release(SdkModule instance,
      Context context) {
    return ProvisionChecks.checkNotNull(instance.provideIntegrityApiManager$media_lab_ads_release(context));
  }
}
