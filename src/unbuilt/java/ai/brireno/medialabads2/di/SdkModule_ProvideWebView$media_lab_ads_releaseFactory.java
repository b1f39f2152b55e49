package ai.brireno.medialabads2.di;

import L5.c;

import android.content.Context;
import android.webkit.WebView;

import org.jetbrains.annotations.Nullable;

public final class SdkModule_ProvideWebView$media_lab_ads_releaseFactory implements c {
  public final c contextProvider;

  public final SdkModule module;

  public SdkModule_ProvideWebView$media_lab_ads_releaseFactory(SdkModule module,
      c contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SdkModule_ProvideWebView$media_lab_ads_releaseFactory create(SdkModule module, c contextProvider) {
    return new SdkModule_ProvideWebView$media_lab_ads_releaseFactory(module, contextProvider);
  }

  /**
   * Unlike the other factories here, the module result is returned directly without b_2.d, and it
   * is annotated nullable. Callers of get() must handle a null WebView.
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
