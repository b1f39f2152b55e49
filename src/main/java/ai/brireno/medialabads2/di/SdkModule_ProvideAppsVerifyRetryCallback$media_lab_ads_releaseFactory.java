/*
 * Supplies a RetryCallback for AppsVerifyResponse from SdkModule; the factory holds only the
 * module, and each get() calls it again through the static helper.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ai.brireno.medialabads2.data.AppsVerifyResponse;
import ai.brireno.medialabads2.network.RetryCallback;

public final class SdkModule_ProvideAppsVerifyRetryCallback$media_lab_ads_releaseFactory implements
    Factory {
  public final SdkModule module;

  public SdkModule_ProvideAppsVerifyRetryCallback$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public RetryCallback<AppsVerifyResponse> get() {
    return provideAppsVerifyRetryCallback$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideAppsVerifyRetryCallback$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideAppsVerifyRetryCallback$media_lab_ads_releaseFactory(module);
  }

  public static RetryCallback<AppsVerifyResponse> provideAppsVerifyRetryCallback$media_lab_ads_release(
      SdkModule module) {
    // The cast is to the raw RetryCallback type, and generic type arguments are erased at runtime,
    // so the AppsVerifyResponse type is not checked here; a null result still throws
    // NullPointerException.
    return (RetryCallback) Preconditions.checkNotNullFromProvides(module.provideAppsVerifyRetryCallback$media_lab_ads_release());
  }
}
