/*
 * Supplies the AppLovinSdk instance by handing SdkModule an Android Context, the User and a
 * DebugOptionsDelegate, each drawn from an untyped provider. The get() method reads the three
 * providers in that order on every call, casts their values and passes them to the static helper.
 * That helper calls the module and throws NullPointerException if it yields null.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsDelegate;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class SdkModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory implements Provider {
  public final SdkModule module;

  public final Provider contextProvider;

  public final Provider userProvider;

  public final Provider debugOptionsDelegateProvider;

  public SdkModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(SdkModule module,
      Provider contextProvider, Provider userProvider,
      Provider debugOptionsDelegateProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userProvider = userProvider;
    this.debugOptionsDelegateProvider = debugOptionsDelegateProvider;
  }

  @Override
  public AppLovinSdk get() {
    // A ClassCastException from any cast, or an exception thrown by a provider, stops the call
    // before the module creates anything.
    return provideAppLovinSdk$media_lab_ads_release(module, (Context) contextProvider.get(), (User) userProvider.get(), (DebugOptionsDelegate) debugOptionsDelegateProvider.get());
  }

  public static SdkModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory create(SdkModule module,
      Provider contextProvider, Provider userProvider,
      Provider debugOptionsDelegateProvider) {
    return new SdkModule_ProvideAppLovinSdk$media_lab_ads_releaseFactory(module, contextProvider, userProvider, debugOptionsDelegateProvider);
  }

  /**
   * No caching happens here, so repeated calls reach the module each time.
   */
  public static AppLovinSdk provideAppLovinSdk$media_lab_ads_release(SdkModule module,
      Context context, User user, DebugOptionsDelegate debugOptionsDelegate) {
    return Preconditions.checkNotNullFromProvides(module.provideAppLovinSdk$media_lab_ads_release(context, user, debugOptionsDelegate));
  }
}
