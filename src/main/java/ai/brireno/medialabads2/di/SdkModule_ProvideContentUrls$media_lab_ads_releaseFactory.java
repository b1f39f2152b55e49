/*
 * Supplies ContentUrls from SdkModule and takes no dependencies. The instance get() and the static
 * method follow one path: a module call, then a null check.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Provider;
import dagger.internal.Preconditions;

import ai.brireno.medialabads2.data.ContentUrls;

public final class SdkModule_ProvideContentUrls$media_lab_ads_releaseFactory implements Provider<ContentUrls> {
  public final SdkModule module;

  public SdkModule_ProvideContentUrls$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public ContentUrls get() {
    return provideContentUrls$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideContentUrls$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideContentUrls$media_lab_ads_releaseFactory(module);
  }

  public static ContentUrls provideContentUrls$media_lab_ads_release(SdkModule instance) {
    // A null ContentUrls from the module ends here as a NullPointerException, so callers never
    // receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideContentUrls$media_lab_ads_release());
  }
}
