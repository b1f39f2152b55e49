package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import android.content.Context;
import android.webkit.WebView;

import org.jetbrains.annotations.Nullable;

public final class SdkModule_ProvideWebView$media_lab_ads_releaseFactory implements Factory<WebView> {
  public final Provider contextProvider;

  public final SdkModule module;

  public SdkModule_ProvideWebView$media_lab_ads_releaseFactory(SdkModule module,
      Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SdkModule_ProvideWebView$media_lab_ads_releaseFactory create(SdkModule module, Provider contextProvider) {
    return new SdkModule_ProvideWebView$media_lab_ads_releaseFactory(module, contextProvider);
  }

  /**
   * Unlike the other factories here, the module result is returned directly without
   * Preconditions.checkNotNullFromProvides, and it is annotated nullable. Callers of get() must
   * handle a null WebView.
   */
  @Nullable
  public static WebView provideWebView$media_lab_ads_release(SdkModule module, Context context) {
    return module.provideWebView$media_lab_ads_release(context);
  }

  @Override
  @Nullable
  public WebView get() {
    return provideWebView$media_lab_ads_release(this.module, (Context) this.contextProvider.get());
  }
}
