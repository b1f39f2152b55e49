/*
 * Supplies the CookieSynchronizer from SdkModule with no inputs. get() passes the stored module to
 * the static method, which calls the module and refuses a null result.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ai.brireno.medialabads2.CookieSynchronizer;

public final class SdkModule_ProvideCookieSynchronizer$media_lab_ads_releaseFactory implements Factory<CookieSynchronizer> {
  public final SdkModule module;

  public SdkModule_ProvideCookieSynchronizer$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public CookieSynchronizer get() {
    return provideCookieSynchronizer$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideCookieSynchronizer$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideCookieSynchronizer$media_lab_ads_releaseFactory(module);
  }

  public static CookieSynchronizer provideCookieSynchronizer$media_lab_ads_release(SdkModule instance
      ) {
    // checkNotNullFromProvides throws NullPointerException on null and otherwise returns the
    // module's object as is. This class stores nothing, so every get() runs the module method
    // again.
    return Preconditions.checkNotNullFromProvides(instance.provideCookieSynchronizer$media_lab_ads_release());
  }
}
