/*
 * Supplies the Cmp object from SdkModule with no other inputs. get() calls the static method,
 * which calls the module and throws NullPointerException if the module hands back null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ai.brireno.medialabads2.cmp.Cmp;

public final class SdkModule_ProvideCmp$media_lab_ads_releaseFactory implements Factory<Cmp> {
  public final SdkModule module;

  public SdkModule_ProvideCmp$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Cmp get() {
    // Nothing is cached here; repeated get() calls run the module method each time.
    return provideCmp$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideCmp$media_lab_ads_releaseFactory create(SdkModule module) {
    return new SdkModule_ProvideCmp$media_lab_ads_releaseFactory(module);
  }

  public static Cmp provideCmp$media_lab_ads_release(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCmp$media_lab_ads_release());
  }
}
