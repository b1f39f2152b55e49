/*
 * Implements AppComponent by wiring each AppModule provide method into a provider chain once, at
 * build time, and serving each accessor from its provider. Every provider is wrapped in
 * DoubleCheck, so each binding is created on first use and the same instance is returned
 * afterwards. Providers with inputs reuse the upstream providers already built, so preferences,
 * the instrumentation-test flag and mock mode are each computed at most once and shared. Callers
 * obtain an instance through builder(), set an AppModule, then call build().
 */
package com.fenbelio.mobile;

import android.content.SharedPreferences;

import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.http.GalleryService;
import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurPrivateApi;

import dagger.internal.MembersInjectors;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<ImgurApplication> provideApplicationProvider;
  private Provider<SharedPreferences> provideSharedPrefsProvider;
  private Provider<ImgurApi> provideApiProvider;
  private Provider<ImgurPrivateApi> providePrivateApiProvider;
  private Provider<Boolean> provideIsInstrumentationTestProvider;
  private Provider<Boolean> provideIsMockModeProvider;
  private Provider<GalleryService> provideGalleryServiceProvider;
  private Provider<ImgurAnalytics> provideImgurAnalyticsProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each field must be assigned before a later factory captures it, e.g.
   * provideSharedPrefsProvider and provideIsInstrumentationTestProvider are read when building the
   * mock-mode factory, so moving a line above its inputs would hand that factory a null provider.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideSharedPrefsProvider = DoubleCheck.provider(AppModule_ProvideSharedPrefsFactory.create(builder.appModule, provideApplicationProvider));

    this.provideApiProvider = DoubleCheck.provider(AppModule_ProvideApiFactory.create(builder.appModule));

    this.providePrivateApiProvider = DoubleCheck.provider(AppModule_ProvidePrivateApiFactory.create(builder.appModule));

    this.provideIsInstrumentationTestProvider = DoubleCheck.provider(AppModule_ProvideIsInstrumentationTestFactory.create(builder.appModule));

    this.provideIsMockModeProvider = DoubleCheck.provider(AppModule_ProvideIsMockModeFactory.create(builder.appModule, provideSharedPrefsProvider, provideIsInstrumentationTestProvider));

    this.provideGalleryServiceProvider = DoubleCheck.provider(AppModule_ProvideGalleryServiceFactory.create(builder.appModule, provideIsMockModeProvider));

    this.provideImgurAnalyticsProvider = DoubleCheck.provider(AppModule_ProvideImgurAnalyticsFactory.create(builder.appModule, provideIsInstrumentationTestProvider));
  }

  @Override
  public void inject(ImgurApplication injectee) {
    // The application has no injected members, so injection goes through a no-op injector and
    // leaves the instance unchanged.
    MembersInjectors.<ImgurApplication>noOp().injectMembers(injectee);
  }

  @Override
  public ImgurApplication app() {
    return provideApplicationProvider.get();
  }

  @Override
  public SharedPreferences sharedPrefs() {
    return provideSharedPrefsProvider.get();
  }

  @Override
  public ImgurApi api() {
    return provideApiProvider.get();
  }

  @Override
  public ImgurPrivateApi privateApi() {
    return providePrivateApiProvider.get();
  }

  @Override
  public GalleryService galleryService() {
    return provideGalleryServiceProvider.get();
  }

  @Override
  public ImgurAnalytics imgurAnalytics() {
    return provideImgurAnalyticsProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Refuses to build without a module, since every factory set up in initialize reads
     * builder.appModule.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
