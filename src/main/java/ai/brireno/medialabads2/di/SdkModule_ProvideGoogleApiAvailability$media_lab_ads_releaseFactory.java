/*
 * Passes the GoogleApiAvailability object from SdkModule to injection sites and takes no inputs of
 * its own; get() delegates to the static method.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.google.android.gms.common.GoogleApiAvailability;

public final class SdkModule_ProvideGoogleApiAvailability$media_lab_ads_releaseFactory implements Provider<GoogleApiAvailability> {
  public final SdkModule module;

  public SdkModule_ProvideGoogleApiAvailability$media_lab_ads_releaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public GoogleApiAvailability get() {
    return provideGoogleApiAvailability$media_lab_ads_release(module);
  }

  public static SdkModule_ProvideGoogleApiAvailability$media_lab_ads_releaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideGoogleApiAvailability$media_lab_ads_releaseFactory(module);
  }

  public static GoogleApiAvailability provideGoogleApiAvailability$media_lab_ads_release(
      SdkModule instance) {
    // Whatever the module method returns is passed through unchanged unless it is null, in which
    // case checkNotNullFromProvides throws NullPointerException. This class holds no copy between
    // calls.
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleApiAvailability$media_lab_ads_release());
  }
}
