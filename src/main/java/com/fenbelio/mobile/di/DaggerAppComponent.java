/*
 * Assembles the app-wide object graph. Builder collects module instances, creates defaults or
 * rejects missing required ones, and passes them to AppComponentImpl, which wires one provider per
 * dependency in initialize. Most providers are wrapped in DoubleCheck: the first request builds
 * the object, and every later request on the same component returns that same instance. Two
 * presenters, every use-case accessor and firebaseAnalytics instead produce their object on each
 * request. Factories receive the provider objects they depend on when they are created, so
 * initialize must assign each dependency's field before the factory that consumes it.
 */
package com.fenbelio.mobile.di;

import com.fenbelio.mobile.http.CreationApi;
import com.fenbelio.mobile.http.GalleryService;
import com.squareup.sqlbrite3.BriteDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import android.content.SharedPreferences;
import android.content.res.Resources;

//cut: import app.audio.SoundSettings;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.common.http.CommentApi;
import com.fenbelio.mobile.common.http.FavoriteFolderApi;
import com.fenbelio.mobile.common.http.FeedApi;
import com.fenbelio.mobile.common.http.hooks.SnacksApi;
import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurPrivateApi;
import com.fenbelio.mobile.common.http.ImgurRefreshTokenApi;
import com.fenbelio.mobile.common.http.LoginRegApi;
import com.fenbelio.mobile.common.http.ProfileApi;
import com.fenbelio.mobile.common.http.ServerConfigService;
import com.fenbelio.mobile.di.modules.ApiModule;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideCommentApiFactory;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideFavoriteFolderApiFactory;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideFeedApiFactory;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideSnacksApiFactory;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideImgurApiFactory;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideImgurPrivateApiFactory;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideLoginRegApiFactory;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideProfileApiFactory;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideRefreshTokenApiFactory;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModelProvider;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideServerConfigServiceFactory;
import com.fenbelio.mobile.di.modules.AmplitudeModule;
import com.fenbelio.mobile.di.modules.AmplitudeModule_ProvideAmplitudeClientFactory;
import com.fenbelio.mobile.di.modules.AppModule;
import com.fenbelio.mobile.di.modules.AppModule_ProvideApplicationFactory;
import com.fenbelio.mobile.di.modules.AppModule_ProvideIsAdsMockModeFactory;
import com.fenbelio.mobile.di.modules.AppModule_ProvideIsFFMockModeFactory;
import com.fenbelio.mobile.di.modules.AppModule_ProvideIsInstrumentationTestFactory;
import com.fenbelio.mobile.di.modules.AppModule_ProvideResourcesFactory;
import com.fenbelio.mobile.di.modules.AudioControllerModule;
import com.fenbelio.mobile.di.modules.AudioControllerModule_ProvidesAudioControllerFactory;
import com.fenbelio.mobile.videoplayer.audio.AudioController;
import com.fenbelio.mobile.di.modules.AuthModule;
import com.fenbelio.mobile.di.modules.AuthModule_ProvideImgurAuthFactory;
import com.fenbelio.mobile.di.modules.ConfigModule;
import com.fenbelio.mobile.di.modules.ConfigModule_ProvideRemoteConfigModuleFactory;
import com.fenbelio.mobile.di.modules.CrashlyticsModule;
import com.fenbelio.mobile.di.modules.CrashlyticsModule_ProvideCrashlyticsFactory;
import com.fenbelio.mobile.di.modules.CrashlyticsModule_ProvideEventsFactory;
import com.fenbelio.mobile.di.modules.FirebaseModule;
import com.fenbelio.mobile.di.modules.FirebaseModule_ProvideFirebaseAnalyticsFactory;
import com.fenbelio.mobile.di.modules.ImgurABTestsModule;
import com.fenbelio.mobile.di.modules.ImgurABTestsModule_ProvideABTestFactory;
import com.fenbelio.mobile.di.modules.JobSchedulerModule;
import com.fenbelio.mobile.di.modules.JobSchedulerModule_PrivateJobSchedulerFactory;
import com.fenbelio.mobile.di.modules.MVPModule;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideGiftingApiFactory;
import com.fenbelio.mobile.di.modules.ApiModule_ProvideMessagingApiFactory;
import com.fenbelio.mobile.common.http.MessagingApi;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideAccoladesPickerRepositoryFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideClaimGiftUrlCaseFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideClaimGiftsDataUseCaseFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideGiftingRepositoryFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideGetUserPlatformUseCaseFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvidePurchaseGiftUseCaseFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideAwardAccoladeUseCaseFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideFetchAccoladesUseCaseFactory;
//cut: import com.fenbelio.mobile.di.modules.MVPModule_ProvideFetchProfileAvatarsUseCaseFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideImagePickerDataSourceFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideImagePickerPresenterFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideReorderDataSourceFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideReorderPresenterFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideLoginPresenterFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvidePostAccoladesRepositoryFactory;
//cut: import com.fenbelio.mobile.di.modules.MVPModule_ProvideProfileAvatarsRepositoryFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideProfileInfoPresenterFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideViewModelProviderFactory;
import com.fenbelio.mobile.di.modules.StorageModule;
import com.fenbelio.mobile.di.modules.StorageModule_ProvideSharedPrefsFactory;
import com.fenbelio.mobile.di.modules.clock.Clock;
import com.fenbelio.mobile.di.modules.clock.ClockModule;
import com.fenbelio.mobile.di.modules.clock.ClockModule_ProvideClockFactory;
import com.fenbelio.mobile.di.modules.jobscheduler.ImgurJobScheduler;
import com.fenbelio.mobile.di.modules.storagepod.StoragePod;
import com.fenbelio.mobile.di.modules.storagepod.StoragePodModule;
import com.fenbelio.mobile.di.modules.storagepod.StoragePodModule_ProvideStoragePodFactory;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.engine.analytics.ImgurAmplitudeClient;
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics;
import com.fenbelio.mobile.engine.analytics.crashlytics.Events;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.engine.configuration.Config;
import com.fenbelio.mobile.engine.sessionmanager.SessionManager;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.di.modules.AnalyticsModule;
import com.fenbelio.mobile.di.modules.AnalyticsModule_ProvideImgurAnalyticsFactory;
import com.fenbelio.mobile.engine.sessionmanager.SessionManagerModule;
import com.fenbelio.mobile.engine.sessionmanager.SessionManagerModule_ProvideSessionManagerFactory;
import com.fenbelio.mobile.gallery.accolades.common.data.repository.PostAccoladesRepository;
import com.fenbelio.mobile.gallery.accolades.common.domain.FetchAccoladesUseCase;
import com.fenbelio.mobile.engine.configuration.specialevent.SpecialEvents;
import com.fenbelio.mobile.engine.configuration.specialevent.SpecialEventModule;
import com.fenbelio.mobile.engine.configuration.specialevent.SpecialEventModule_ProvideSpecialEventFactory;
import com.fenbelio.mobile.gifting.data.api.GiftingApi;
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftDataUseCase;
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftUrlUseCase;
import com.fenbelio.mobile.gifting.data.domain.GetUserPlatformsUseCase;
import com.fenbelio.mobile.gifting.data.domain.PurchaseGiftUseCase;
import com.fenbelio.mobile.gifting.data.repository.GiftingRepository;
import com.fenbelio.mobile.gallery.accolades.picker.data.repository.AccoladesPickerRepository;
import com.fenbelio.mobile.gallery.accolades.picker.domain.SubmitAccoladeAwardUseCase;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerDataSource;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerPresenter;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideTagPickerDataSourceFactory;
import com.fenbelio.mobile.di.modules.MVPModule_ProvideTagPickerPresenterFactory;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.profile.ProfileInfoPresenter;
import com.fenbelio.mobile.creation.picker.ImagePickerPresenter;
import com.fenbelio.mobile.creation.reorder.ReorderPresenter;
//cut: import com.fenbelio.mobile.profile.avatar.data.repository.ProfileAvatarsRepository;
//cut: import com.fenbelio.mobile.profile.avatar.domain.FetchProfileAvatarsUseCase;

public final class DaggerAppComponent {

  /**
   * Cannot be instantiated. Callers start from builder(), and the component itself comes from
   * Builder.build().
   */
  private DaggerAppComponent() {
  }

  /**
   * Each call returns a new Builder with no modules set. Components built from separate builders
   * hold separate graphs, each with its own cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Owns the wired providers for one built graph. Every DoubleCheck-cached object lives here, so
   * two components never share those instances with each other.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;
    /**
     * Root of most wiring. Shared prefs, the A/B test, analytics, the job scheduler, the view
     * model provider and the database lambda all read the application from this provider.
     */
    private Provider<ImgurApplication> provideApplicationProvider;

    /**
     * Declared early but assigned late in initialize, because its factory needs the session
     * manager provider to exist first.
     */
    private Provider<ImgurAnalytics> provideImgurAnalyticsProvider;

    private Provider<ImgurAmplitudeClient> provideAmplitudeClientProvider;

    private Provider<Resources> provideResourcesProvider;

    /**
     * Shared preferences feed auth, the session manager, analytics, both mock-mode flags and the
     * audio controller, so this field must be assigned before any of those factories are created.
     */
    private Provider<SharedPreferences> provideSharedPrefsProvider;

    private Provider<ImgurApi> provideImgurApiProvider;

    /**
     * Filled by a lambda rather than a factory class; the database opens on the first request and
     * is then reused.
     */
    private Provider<BriteDatabase> provideBriteDatabaseProvider;

    private Provider<CreationApi> provideCreationApiProvider;

    private Provider<GalleryService> provideGalleryServiceProvider;

    private Provider<ImgurPrivateApi> provideImgurPrivateApiProvider;

    private Provider<ImgurRefreshTokenApi> provideRefreshTokenApiProvider;

    /**
     * Derived from shared prefs and the instrumentation-test flag, and consumed by the server
     * config service factory.
     */
    private Provider<Boolean> provideIsAdsMockModeProvider;

    private Provider<Boolean> provideIsInstrumentationTestProvider;

    private Provider<ServerConfigService> provideServerConfigServiceProvider;

    private Provider<LoginRegApi> provideLoginRegApiProvider;

    private Provider<ProfileApi> provideProfileApiProvider;

    private Provider<CommentApi> provideCommentApiProvider;

    private Provider<ImgurABTest> provideABTestProvider;

    private Provider<ImgurAuth> provideImgurAuthProvider;

    /**
     * Cached, so every loginPresenter() call on one component shares the same presenter and
     * whatever state it holds.
     */
    private Provider<LoginPresenter> provideLoginPresenterProvider;

    private Provider<TagPickerDataSource> provideTagPickerDataSourceProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() goes back to the factory instead of returning a
     * stored presenter.
     */
    private Provider<TagPickerPresenter> provideTagPickerPresenterProvider;

    private Provider<ProfileInfoPresenter> provideProfileInfoPresenterProvider;

    private Provider<ImagePickerPresenter> provideImagePickerPresenterProvider;

    /**
     * Also uncached: each get() runs the reorder presenter factory, and that factory holds an
     * uncached data source factory of its own.
     */
    private Provider<ReorderPresenter> provideReorderPresenterProvider;

    private Provider<SessionManager> provideSessionManagerProvider;

    private Provider<Clock> provideClockProvider;

    private Provider<FeedApi> provideFeedApiProvider;

    private Provider<SnacksApi> provideSnacksApiProvider;

    private Provider<ViewModelProvider> provideViewModelProvider;

    /**
     * Feeds both the favorite folder API and the messaging API factories, so both see the same
     * cached flag value.
     */
    private Provider<Boolean> provideIsFFMockModeProvider;

    private Provider<FavoriteFolderApi> provideFavoriteFolderApiProvider;

    private Provider<StoragePod> provideStoragePodProvider;

    private Provider<ImgurJobScheduler> privateJobSchedulerProvider;

    private Provider<PostAccoladesRepository> providePostAccoladesRepositoryProvider;

    private Provider<AccoladesPickerRepository> provideAccoladesPickerRepositoryProvider;

    private Provider<GiftingApi> provideGiftingApiProvider;

    private javax.inject.Provider<MessagingApi> provideMessagingApiProvider;

    private Provider<SpecialEvents> provideSpecialEventProvider;

    /**
     * Shared by three gifting use-case accessors. Each use case is produced per call, but all of
     * them receive this one cached repository.
     */
    private Provider<GiftingRepository> provideGiftingRepositoryProvider;

    /**
     * Kept as a field because several accessors call the module's provide methods directly on each
     * request, instead of going through a stored provider.
     */
    private final MVPModule mVPModule;

//cut:     private Provider<ProfileAvatarsRepository> provideProfileAvatarsRepositoryProvider;

    private Provider<Crashlytics> provideCrashlyticsProvider;

    private Provider<Events> provideEventsProvider;

    /**
     * Kept only for firebaseAnalytics(), which asks the module for its value on every call.
     */
    private final FirebaseModule firebaseModule;

    private Provider<AudioController> providesAudioControllerProvider;

    private Provider<Config> provideRemoteConfigModuleProvider;

    /**
     * Stores the two modules that accessors use directly, then wires every provider. The other
     * module parameters are only needed while wiring and are not kept.
     */
    private AppComponentImpl(AppModule appModuleParam, ApiModule apiModuleParam,
        StorageModule storageModuleParam, ImgurABTestsModule imgurABTestsModuleParam,
        MVPModule mVPModuleParam, AuthModule authModuleParam, ClockModule clockModuleParam,
        CrashlyticsModule crashlyticsModuleParam,
        SessionManagerModule sessionManagerModuleParam, StoragePodModule storagePodModuleParam,
        FirebaseModule firebaseModuleParam, JobSchedulerModule jobSchedulerModuleParam,
        AudioControllerModule audioControllerModuleParam,
        ConfigModule configModuleParam, AmplitudeModule amplitudeModuleParam) {

      // Assigned before initialize runs so both fields are set before any accessor can be reached.
      this.firebaseModule = firebaseModuleParam;
      this.mVPModule = mVPModuleParam;
      initialize(appModuleParam, apiModuleParam, storageModuleParam, imgurABTestsModuleParam, mVPModuleParam, authModuleParam,
          clockModuleParam,
          crashlyticsModuleParam, sessionManagerModuleParam, storagePodModuleParam, firebaseModuleParam,
          jobSchedulerModuleParam, audioControllerModuleParam, configModuleParam, amplitudeModuleParam);
    }

    /**
     * Order matters here. Each factory receives the current value of a provider field when it is
     * created, so a field read before its assignment would be passed in as null. For example, the
     * instrumentation-test flag is assigned just before the ads mock-mode flag that takes it as
     * input, and the ads flag just before the server config service that takes that flag.
     */
    @SuppressWarnings("rawtypes")
    private void initialize(final AppModule appModuleParam, final ApiModule apiModuleParam,
        final StorageModule storageModuleParam, final ImgurABTestsModule imgurABTestsModuleParam,
        final MVPModule mVPModuleParam, final AuthModule authModuleParam, final ClockModule clockModuleParam, final CrashlyticsModule crashlyticsModuleParam,
        final SessionManagerModule sessionManagerModuleParam,
        final StoragePodModule storagePodModuleParam, final FirebaseModule firebaseModuleParam,
        final JobSchedulerModule jobSchedulerModuleParam,
        final AudioControllerModule audioControllerModuleParam, final ConfigModule configModuleParam,
        final AmplitudeModule amplitudeModuleParam) {

      // Comes first because the shared prefs, A/B test, analytics, job scheduler and view model
      // factories all take this provider.
      this.provideApplicationProvider = DoubleCheck
          .provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
      // Built from the required AmplitudeModule alone; the client is created on the first
      // amplitude() call.
      this.provideAmplitudeClientProvider = DoubleCheck
          .provider(AmplitudeModule_ProvideAmplitudeClientFactory.create(amplitudeModuleParam));
      this.provideResourcesProvider = DoubleCheck
          .provider(AppModule_ProvideResourcesFactory.create(appModuleParam));
      // Consumes the application provider assigned above, and is itself consumed by five later
      // factories.
      this.provideSharedPrefsProvider = DoubleCheck.provider(StorageModule_ProvideSharedPrefsFactory
          .create(storageModuleParam, provideApplicationProvider));
      this.provideImgurApiProvider = DoubleCheck
          .provider(ApiModule_ProvideImgurApiFactory.create(apiModuleParam));
      // The lambda reads the application provider field when get() first runs, not when the lambda
      // is created, so this line does not depend on assignment order the way the factories do.
      this.provideBriteDatabaseProvider = DoubleCheck
          .provider(() -> storageModuleParam.provideBriteDatabase(provideApplicationProvider.get()));
      // The method reference binds apiModuleParam now and calls provideCreationApi on the first
      // get(); DoubleCheck caches the result after that.
      this.provideCreationApiProvider = DoubleCheck.provider(apiModuleParam::provideCreationApi);
      this.provideGalleryServiceProvider = DoubleCheck.provider(apiModuleParam::provideGalleryService);
      this.provideImgurPrivateApiProvider = DoubleCheck
          .provider(ApiModule_ProvideImgurPrivateApiFactory.create(apiModuleParam));
      this.provideRefreshTokenApiProvider = DoubleCheck
          .provider(ApiModule_ProvideRefreshTokenApiFactory.create(apiModuleParam));
      // Assigned before the two mock-mode flags, both of which take it as input.
      this.provideIsInstrumentationTestProvider = DoubleCheck
          .provider(AppModule_ProvideIsInstrumentationTestFactory.create(appModuleParam));
      // The ads flag reads shared prefs and the instrumentation flag; the server config service on
      // the next line is built from this flag.
      this.provideIsAdsMockModeProvider = DoubleCheck
          .provider(AppModule_ProvideIsAdsMockModeFactory.create(appModuleParam, provideSharedPrefsProvider,
              provideIsInstrumentationTestProvider));
      this.provideServerConfigServiceProvider = DoubleCheck
          .provider(ApiModule_ProvideServerConfigServiceFactory
              .create(apiModuleParam, provideIsAdsMockModeProvider));
      this.provideLoginRegApiProvider = DoubleCheck
          .provider(ApiModule_ProvideLoginRegApiFactory.create(apiModuleParam));
      this.provideProfileApiProvider = DoubleCheck
          .provider(ApiModule_ProvideProfileApiFactory.create(apiModuleParam));
      this.provideCommentApiProvider = DoubleCheck
          .provider(ApiModule_ProvideCommentApiFactory.create(apiModuleParam));
      // The A/B test provider takes the application provider, which is already assigned at this
      // point.
      this.provideABTestProvider = DoubleCheck
          .provider(ImgurABTestsModule_ProvideABTestFactory.create(imgurABTestsModuleParam, provideApplicationProvider));
      // Auth is built from shared prefs and in turn feeds the login presenter, so these three must
      // be wired in this order.
      this.provideImgurAuthProvider = DoubleCheck
          .provider(AuthModule_ProvideImgurAuthFactory.create(authModuleParam, provideSharedPrefsProvider));
      this.provideLoginPresenterProvider = DoubleCheck
          .provider(MVPModule_ProvideLoginPresenterFactory.create(mVPModuleParam, provideImgurAuthProvider));
      this.provideTagPickerDataSourceProvider = DoubleCheck
          .provider(MVPModule_ProvideTagPickerDataSourceFactory.create(mVPModuleParam));
      // Not wrapped in DoubleCheck, so each tagPickerPresenter() call asks the factory again. The
      // data source it receives is still the single cached one.
      this.provideTagPickerPresenterProvider = MVPModule_ProvideTagPickerPresenterFactory.create(mVPModuleParam,
          provideTagPickerDataSourceProvider);
      this.provideProfileInfoPresenterProvider = DoubleCheck
          .provider(MVPModule_ProvideProfileInfoPresenterFactory.create(mVPModuleParam));
      // The image picker data source factory is neither stored nor cached on its own. It is
      // reached only through this presenter's provider, which caches the presenter after its first
      // build.
      this.provideImagePickerPresenterProvider = DoubleCheck.provider(MVPModule_ProvideImagePickerPresenterFactory
          .create(mVPModuleParam, MVPModule_ProvideImagePickerDataSourceFactory.create(mVPModuleParam)));
      // Neither the reorder presenter nor its data source is cached, so each reorderPresenter()
      // call goes through both factories again.
      this.provideReorderPresenterProvider = MVPModule_ProvideReorderPresenterFactory
          .create(mVPModuleParam, MVPModule_ProvideReorderDataSourceFactory.create(mVPModuleParam));
      // The session manager depends on shared prefs and must exist before the analytics provider
      // below, which takes it as input.
      this.provideSessionManagerProvider = DoubleCheck.provider(SessionManagerModule_ProvideSessionManagerFactory
          .create(sessionManagerModuleParam, provideSharedPrefsProvider));
      // AnalyticsModule is created inline, so Builder offers no way to substitute it. Analytics
      // combines the application, shared prefs and the session manager.
      this.provideImgurAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideImgurAnalyticsFactory.create(
          new AnalyticsModule(), provideApplicationProvider, provideSharedPrefsProvider, provideSessionManagerProvider));
      // The clock comes from ClockModule alone, so a test can swap time behaviour by handing
      // Builder its own ClockModule.
      this.provideClockProvider = DoubleCheck.provider(ClockModule_ProvideClockFactory.create(clockModuleParam));
      this.provideFeedApiProvider = DoubleCheck
          .provider(ApiModule_ProvideFeedApiFactory.create(apiModuleParam));
      this.provideSnacksApiProvider = DoubleCheck
          .provider(ApiModule_ProvideSnacksApiFactory.create(apiModuleParam));
      // The view model provider takes the application provider and is cached, so every
      // viewModelProvider() call returns the same instance.
      this.provideViewModelProvider = DoubleCheck
          .provider(MVPModule_ProvideViewModelProviderFactory.create(mVPModuleParam, provideApplicationProvider));
      // Same inputs as the ads flag but a separate cached value. It gates the favorite folder and
      // messaging API factories.
      this.provideIsFFMockModeProvider = DoubleCheck
          .provider(AppModule_ProvideIsFFMockModeFactory.create(appModuleParam, provideSharedPrefsProvider,
              provideIsInstrumentationTestProvider));
      this.provideFavoriteFolderApiProvider = DoubleCheck
          .provider(ApiModule_ProvideFavoriteFolderApiFactory.create(apiModuleParam, provideIsFFMockModeProvider));
      // Depends only on the required StoragePodModule, which Builder does not default.
      this.provideStoragePodProvider = DoubleCheck
          .provider(StoragePodModule_ProvideStoragePodFactory.create(storagePodModuleParam));
      // The job scheduler is built from the application; its factory name starts with private,
      // unlike the others.
      this.privateJobSchedulerProvider = DoubleCheck
          .provider(JobSchedulerModule_PrivateJobSchedulerFactory.create(jobSchedulerModuleParam,
              provideApplicationProvider));
      this.providePostAccoladesRepositoryProvider = DoubleCheck
          .provider(MVPModule_ProvidePostAccoladesRepositoryFactory.create(mVPModuleParam));
      this.provideAccoladesPickerRepositoryProvider = DoubleCheck
          .provider(MVPModule_ProvideAccoladesPickerRepositoryFactory.create(mVPModuleParam));
      // SpecialEventModule is also created here, with no Builder setter, so its behaviour cannot
      // be replaced from outside.
      this.provideSpecialEventProvider = DoubleCheck
          .provider(SpecialEventModule_ProvideSpecialEventFactory.create(new SpecialEventModule()));
      this.provideGiftingApiProvider = DoubleCheck
          .provider(ApiModule_ProvideGiftingApiFactory.create(apiModuleParam));
      // The messaging API takes the same feature-flag mock-mode provider as the favorite folder
      // API.
      this.provideMessagingApiProvider = DoubleCheck
          .provider(ApiModule_ProvideMessagingApiFactory.create(apiModuleParam, provideIsFFMockModeProvider));
      this.provideGiftingRepositoryProvider = DoubleCheck
          .provider(MVPModule_ProvideGiftingRepositoryFactory.create(mVPModuleParam));
//cut:       this.provideProfileAvatarsRepositoryProvider = DoubleCheck
//cut:           .provider(MVPModule_ProvideProfileAvatarsRepositoryFactory.create(mVPModuleParam));
      this.provideCrashlyticsProvider = DoubleCheck
          .provider(CrashlyticsModule_ProvideCrashlyticsFactory.create(crashlyticsModuleParam));
      this.provideEventsProvider = DoubleCheck
          .provider(CrashlyticsModule_ProvideEventsFactory.create(crashlyticsModuleParam));
      // The audio controller reads shared prefs, which are already wired at this point.
      this.providesAudioControllerProvider = DoubleCheck
          .provider(AudioControllerModule_ProvidesAudioControllerFactory.create(audioControllerModuleParam, provideSharedPrefsProvider));
      // Remote config comes from ConfigModule; Builder creates a default ConfigModule when none is
      // set.
      this.provideRemoteConfigModuleProvider = DoubleCheck
          .provider(ConfigModule_ProvideRemoteConfigModuleFactory.create(configModuleParam));
    }

    @Override
    public ImgurApi api() {
      // The first call on a component triggers creation; later calls return that same ImgurApi.
      return provideImgurApiProvider.get();
    }

    @Override
    public BriteDatabase briteDatabase() {
      // The first call opens the database through the storage module with the application; later
      // calls reuse that database.
      return provideBriteDatabaseProvider.get();
    }

    @Override
    public CreationApi creationApi() {
      return provideCreationApiProvider.get();
    }

    @Override
    public GalleryService galleryService() {
      return provideGalleryServiceProvider.get();
    }

    @Override
    public ImgurAmplitudeClient amplitude() {
      return provideAmplitudeClientProvider.get();
    }

    @Override
    public ImgurApplication app() {
      // Returns the application from AppModule, cached after the first call.
      return provideApplicationProvider.get();
    }

    @Override
    public AudioController audioController() {
      // Cached, so all callers share one controller and the preferences it was built with.
      return providesAudioControllerProvider.get();
    }

    @Override
    public Clock clock() {
      return provideClockProvider.get();
    }

    @Override
    public Config config() {
      // Returns the cached Config from the remote config provider.
      return provideRemoteConfigModuleProvider.get();
    }

    @Override
    public CommentApi commentApi() {
      return provideCommentApiProvider.get();
    }

    @Override
    public Crashlytics crashlytics() {
      return provideCrashlyticsProvider.get();
    }

    @Override
    public Events events() {
      return provideEventsProvider.get();
    }

    @Override
    public FavoriteFolderApi favoriteFolderApi() {
      return provideFavoriteFolderApiProvider.get();
    }

    @Override
    public FeedApi feedApi() {
      return provideFeedApiProvider.get();
    }

    @Override
    public SnacksApi snacksApi() {
      return provideSnacksApiProvider.get();
    }

    @Override
    public FetchAccoladesUseCase fetchAccoladesUseCase() {
      // Not cached. Each call passes the cached post accolades repository to the module and
      // returns whatever the module builds, so callers should not assume they get the same
      // instance twice.
      return MVPModule_ProvideFetchAccoladesUseCaseFactory
          .provideFetchAccoladesUseCase(mVPModule, providePostAccoladesRepositoryProvider.get());
    }

//cut:     @Override
//cut:     public FetchProfileAvatarsUseCase fetchProfileAvatarsUseCase() {
//cut:       // This is also not cached. Each call builds a new use case around the shared profile avatars
//cut:       // repository.
//cut:       return MVPModule_ProvideFetchProfileAvatarsUseCaseFactory
//cut:           .provideFetchProfileAvatarsUseCase(mVPModule,
//cut:               provideProfileAvatarsRepositoryProvider.get());
//cut:     }

    @Override
    public FirebaseAnalytics firebaseAnalytics() {
      // Calls the firebase module on every request; no provider in this component stores the
      // result.
      return FirebaseModule_ProvideFirebaseAnalyticsFactory
          .provideFirebaseAnalytics(firebaseModule);
    }

    @Override
    public ImgurABTest imgurABTest() {
      return provideABTestProvider.get();
    }

    @Override
    public ImgurAuth imgurAuth() {
      return provideImgurAuthProvider.get();
    }

    @Override
    public void inject(ImgurApplication imgurApplication) {
    }

    @Override
    public boolean isInstrumentationTest() {
      // Unboxes the Boolean cached from AppModule, so every call on one component gives the same
      // answer.
      return provideIsInstrumentationTestProvider.get();
    }

    @Override
    public ImgurJobScheduler jobScheduler() {
      return privateJobSchedulerProvider.get();
    }

    @Override
    public LoginPresenter loginPresenter() {
      // Cached, so repeated calls share one login presenter.
      return provideLoginPresenterProvider.get();
    }

    @Override
    public TagPickerPresenter tagPickerPresenter() {
      // Uses the uncached provider, so each call asks the factory again instead of returning a
      // stored presenter.
      return provideTagPickerPresenterProvider.get();
    }

    @Override
    public LoginRegApi loginRegApi() {
      return provideLoginRegApiProvider.get();
    }

    @Override
    public ImgurPrivateApi privateApi() {
      return provideImgurPrivateApiProvider.get();
    }

    @Override
    public ProfileApi profileApi() {
      return provideProfileApiProvider.get();
    }

    @Override
    public ProfileInfoPresenter profileInfoPresenter() {
      // Cached, so repeated calls share one profile info presenter.
      return provideProfileInfoPresenterProvider.get();
    }

    @Override
    public ImagePickerPresenter imagePickerPresenter() {
      // Cached. The data source was requested only while this presenter was first built.
      return provideImagePickerPresenterProvider.get();
    }

    @Override
    public ReorderPresenter reorderPresenter() {
      // Goes through the uncached reorder provider chain on every call.
      return provideReorderPresenterProvider.get();
    }

    @Override
    public ImgurRefreshTokenApi refreshTokenApi() {
      return provideRefreshTokenApiProvider.get();
    }

    @Override
    public Resources resources() {
      return provideResourcesProvider.get();
    }

    @Override
    public ServerConfigService serverConfigService() {
      // The first call builds the service using the ads mock-mode flag, which reads shared prefs
      // and the instrumentation flag.
      return provideServerConfigServiceProvider.get();
    }

    @Override
    public ImgurAnalytics imgurAnalytics() {
      return provideImgurAnalyticsProvider.get();
    }

    @Override
    public SessionManager sessionManager() {
      return provideSessionManagerProvider.get();
    }

    @Override
    public SharedPreferences sharedPrefs() {
      // Same SharedPreferences instance that auth, the session manager, analytics and the audio
      // controller received.
      return provideSharedPrefsProvider.get();
    }

    @Override
    public StoragePod storagePod() {
      return provideStoragePodProvider.get();
    }

    @Override
    public SpecialEvents specialEvents() {
      // Backed by the inline SpecialEventModule created during wiring.
      return provideSpecialEventProvider.get();
    }

    @Override
    public GiftingApi giftingApi() {
      return provideGiftingApiProvider.get();
    }

    @Override
    public MessagingApi messagingApi() {
      // The first call builds the messaging API using the feature-flag mock-mode value.
      return provideMessagingApiProvider.get();
    }

    @Override
    public GetClaimGiftUrlUseCase claimGiftUrlUseCase() {
      // Each gifting use-case accessor builds a new use case around the one cached gifting
      // repository.
      return MVPModule_ProvideClaimGiftUrlCaseFactory
          .provideClaimGiftUrlCase(mVPModule, provideGiftingRepositoryProvider.get());
    }

    @Override
    public GetClaimGiftDataUseCase claimGiftsDataUseCase() {
      // Same pattern: a fresh use case per call, with the shared gifting repository.
      return MVPModule_ProvideClaimGiftsDataUseCaseFactory
          .provideClaimGiftsDataUseCase(mVPModule, provideGiftingRepositoryProvider.get());
    }

    @Override
    public PurchaseGiftUseCase purchaseGiftUseCase() {
      // A fresh purchase use case per call, with the shared gifting repository.
      return MVPModule_ProvidePurchaseGiftUseCaseFactory
          .providePurchaseGiftUseCase(mVPModule, provideGiftingRepositoryProvider.get());
    }

    @Override
    public GetUserPlatformsUseCase getUserPlatformsUseCase() {
      // The only use-case accessor here that takes no repository. It is produced from the module
      // alone on each call.
      return MVPModule_ProvideGetUserPlatformUseCaseFactory.provideGetUserPlatformUseCase(mVPModule);
    }

    @Override
    public SubmitAccoladeAwardUseCase submitAccoladeAwardUseCase() {
      // Produced per call from the cached accolades picker repository.
      return MVPModule_ProvideAwardAccoladeUseCaseFactory
          .provideAwardAccoladeUseCase(mVPModule, provideAccoladesPickerRepositoryProvider.get());
    }

    @Override
    public ViewModelProvider viewModelProvider() {
      // Returns the cached view model provider built from the application.
      return provideViewModelProvider.get();
    }
  }

  /**
   * Collects module instances before build(). Setters may be called in any order, and a later call
   * for the same module replaces the earlier one.
   */
  public static final class Builder {
    /**
     * Required: build() throws if this is still null.
     */
    private AppModule appModule;

    /**
     * Optional: build() creates a default ApiModule when this is unset.
     */
    private ApiModule apiModule;

    private StorageModule storageModule;

    /**
     * Required: build() has no default for it.
     */
    private ImgurABTestsModule imgurABTestsModule;

    /**
     * Optional: build() creates a default MVPModule, which is then kept on the component for the
     * use-case accessors.
     */
    private MVPModule mVPModule;

    private AuthModule authModule;

    private ClockModule clockModule;

    private CrashlyticsModule crashlyticsModule;

    private SessionManagerModule sessionManagerModule;

    /**
     * Required: build() has no default for it.
     */
    private StoragePodModule storagePodModule;

    /**
     * Required: build() has no default for it.
     */
    private FirebaseModule firebaseModule;

    private JobSchedulerModule jobSchedulerModule;

    private AudioControllerModule audioControllerModule;

    private ConfigModule configModule;

    /**
     * Required, and the last module checked in build().
     */
    private AmplitudeModule amplitudeModule;

    private Builder() {
    }

    /**
     * checkNotNull throws immediately on null, so a bad value fails at this call rather than later
     * in build().
     */
    public Builder amplitudeModule(AmplitudeModule amplitudeModuleParam) {
      this.amplitudeModule = Preconditions.checkNotNull(amplitudeModuleParam);
      return this;
    }

    public Builder apiModule(ApiModule apiModuleParam) {
      this.apiModule = Preconditions.checkNotNull(apiModuleParam);
      return this;
    }

    public Builder appModule(AppModule appModuleParam) {
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    public Builder audioControllerModule(AudioControllerModule audioControllerModuleParam) {
      this.audioControllerModule = Preconditions.checkNotNull(audioControllerModuleParam);
      return this;
    }

    public Builder authModule(AuthModule authModuleParam) {
      this.authModule = Preconditions.checkNotNull(authModuleParam);
      return this;
    }

    /**
     * Five modules have no default and must be set: AppModule, ImgurABTestsModule,
     * StoragePodModule, FirebaseModule and AmplitudeModule. checkBuilderRequirement throws
     * IllegalStateException naming the missing class. The other ten are created with their
     * no-argument constructors when absent. The checks run in a fixed order, so with nothing set,
     * the error names AppModule first.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Defaults are written back into the builder's fields, so a second build() reuses these same
      // module objects.
      if (apiModule == null) {
        this.apiModule = new com.fenbelio.mobile.di.modules.ApiModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      Preconditions.checkBuilderRequirement(imgurABTestsModule, ImgurABTestsModule.class);
      if (mVPModule == null) {
        this.mVPModule = new MVPModule();
      }
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (clockModule == null) {
        this.clockModule = new ClockModule();
      }
      if (crashlyticsModule == null) {
        this.crashlyticsModule = new CrashlyticsModule();
      }
      if (sessionManagerModule == null) {
        this.sessionManagerModule = new SessionManagerModule();
      }
      Preconditions.checkBuilderRequirement(storagePodModule, StoragePodModule.class);
      Preconditions.checkBuilderRequirement(firebaseModule, FirebaseModule.class);
      if (jobSchedulerModule == null) {
        this.jobSchedulerModule = new JobSchedulerModule();
      }
      if (audioControllerModule == null) {
        this.audioControllerModule = new AudioControllerModule();
      }
      if (configModule == null) {
        this.configModule = new com.fenbelio.mobile.di.modules.ConfigModule();
      }
      Preconditions.checkBuilderRequirement(amplitudeModule, AmplitudeModule.class);
      // Each build() creates a new component with its own cached instances, even when the modules
      // are the same objects.
      return new AppComponentImpl(appModule, apiModule, storageModule, imgurABTestsModule, mVPModule, authModule, clockModule, crashlyticsModule, sessionManagerModule, storagePodModule, firebaseModule, jobSchedulerModule, audioControllerModule, configModule, amplitudeModule);
    }

    /**
     * Optional: a ClockModule set here replaces the default that build() would otherwise create.
     */
    public Builder clockModule(ClockModule clockModuleParam) {
      this.clockModule = Preconditions.checkNotNull(clockModuleParam);
      return this;
    }

    public Builder configModule(ConfigModule configModuleParam) {
      this.configModule = Preconditions.checkNotNull(configModuleParam);
      return this;
    }

    public Builder crashlyticsModule(CrashlyticsModule crashlyticsModuleParam) {
      this.crashlyticsModule = Preconditions.checkNotNull(crashlyticsModuleParam);
      return this;
    }

    /**
     * Required for build(). The module is also kept on the component for firebaseAnalytics().
     */
    public Builder firebaseModule(FirebaseModule firebaseModuleParam) {
      this.firebaseModule = Preconditions.checkNotNull(firebaseModuleParam);
      return this;
    }

    /**
     * Required for build(). Its A/B test provider also takes the application provider.
     */
    public Builder imgurABTestsModule(ImgurABTestsModule imgurABTestsModuleParam) {
      this.imgurABTestsModule = Preconditions.checkNotNull(imgurABTestsModuleParam);
      return this;
    }

    public Builder jobSchedulerModule(JobSchedulerModule jobSchedulerModuleParam) {
      this.jobSchedulerModule = Preconditions.checkNotNull(jobSchedulerModuleParam);
      return this;
    }

    /**
     * Optional. A module set here is the one used by every use-case accessor for the life of the
     * component.
     */
    public Builder mVPModule(MVPModule mVPModuleParam) {
      this.mVPModule = Preconditions.checkNotNull(mVPModuleParam);
      return this;
    }

    public Builder sessionManagerModule(SessionManagerModule sessionManagerModuleParam) {
      this.sessionManagerModule = Preconditions.checkNotNull(sessionManagerModuleParam);
      return this;
    }

    public Builder storageModule(StorageModule storageModuleParam) {
      this.storageModule = Preconditions.checkNotNull(storageModuleParam);
      return this;
    }

    /**
     * One of the required modules: setting it is the only way past its check in build().
     */
    public Builder storagePodModule(StoragePodModule storagePodModuleParam) {
      this.storagePodModule = Preconditions.checkNotNull(storagePodModuleParam);
      return this;
    }
  }
}
