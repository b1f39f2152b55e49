/*
 * Lists what the app-wide graph hands out: each no-argument method returns the instance bound for
 * its return type, so code holding the component pulls what it needs, while inject fills an
 * ImgurApplication's injected members. SpecialEventApi, MessagingStreamApi and PostAPI have
 * providers in ApiModule but no accessor here.
 */
package com.fenbelio.mobile.di;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.common.http.CommentApi;
import com.fenbelio.mobile.common.http.FavoriteFolderApi;
import com.fenbelio.mobile.common.http.FeedApi;
import com.fenbelio.mobile.common.http.hooks.SnacksApi;
import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurPrivateApi;
import com.fenbelio.mobile.common.http.ImgurRefreshTokenApi;
import com.fenbelio.mobile.common.http.LoginRegApi;
import com.fenbelio.mobile.common.http.MessagingApi;
import com.fenbelio.mobile.common.http.ProfileApi;
import com.fenbelio.mobile.common.http.ServerConfigService;
import com.fenbelio.mobile.common.mvp.viewmodel.ViewModelProvider;
import com.fenbelio.mobile.creation.picker.ImagePickerPresenter;
import com.fenbelio.mobile.creation.reorder.ReorderPresenter;
import com.fenbelio.mobile.di.modules.clock.Clock;
import com.fenbelio.mobile.di.modules.jobscheduler.ImgurJobScheduler;
import com.fenbelio.mobile.di.modules.storagepod.StoragePod;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.engine.analytics.ImgurAmplitudeClient;
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics;
import com.fenbelio.mobile.engine.analytics.crashlytics.Events;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.fenbelio.mobile.engine.configuration.Config;
import com.fenbelio.mobile.videoplayer.audio.AudioController;
import com.fenbelio.mobile.engine.sessionmanager.SessionManager;
import com.fenbelio.mobile.gallery.accolades.common.domain.FetchAccoladesUseCase;
import com.fenbelio.mobile.engine.configuration.specialevent.SpecialEvents;
import com.fenbelio.mobile.gifting.data.api.GiftingApi;
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftDataUseCase;
import com.fenbelio.mobile.gifting.data.domain.GetClaimGiftUrlUseCase;
import com.fenbelio.mobile.gifting.data.domain.GetUserPlatformsUseCase;
import com.fenbelio.mobile.gifting.data.domain.PurchaseGiftUseCase;
import com.fenbelio.mobile.gallery.accolades.picker.domain.SubmitAccoladeAwardUseCase;
import com.fenbelio.mobile.common.ui.tags.picker.TagPickerPresenter;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.profile.ProfileInfoPresenter;
import com.fenbelio.mobile.http.CreationApi;
import com.fenbelio.mobile.http.GalleryService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.sqlbrite3.BriteDatabase;

/**
 * The app-wide object graph that ImgurApplication.component() hands out; DaggerAppComponent
 * implements it. Each accessor stands for one binding of the modules in di/modules.
 */
public interface AppComponent {

    /**
     * ApiModule supplies this from ImgurApis.getApi rather than building a Retrofit instance, as
     * it does for most APIs.
     */
    ImgurApi api();

    ImgurAmplitudeClient amplitude();

    ImgurApplication app();

    AudioController audioController();

    BriteDatabase briteDatabase();

    Clock clock();

    Config config();

    /**
     * ApiModule builds this on EndpointConfig's private API address; the other Retrofit-built APIs
     * listed here use its main address.
     */
    CommentApi commentApi();

    CreationApi creationApi();

    Crashlytics crashlytics();

    Events events();

    GalleryService galleryService();

    FavoriteFolderApi favoriteFolderApi();

    FeedApi feedApi();

    SnacksApi snacksApi();

    FetchAccoladesUseCase fetchAccoladesUseCase();

    FirebaseAnalytics firebaseAnalytics();

    ImgurABTest imgurABTest();

    ImgurAnalytics imgurAnalytics();

    ImgurAuth imgurAuth();

    ImagePickerPresenter imagePickerPresenter();

    ReorderPresenter reorderPresenter();

    /**
     * Returns nothing: it sets the injected members of the given application instead of handing
     * out a binding.
     */
    void inject(ImgurApplication imgurApplication);

    /**
     * The one accessor that returns a primitive: a bound boolean rather than an object.
     */
    boolean isInstrumentationTest();

    ImgurJobScheduler jobScheduler();

    LoginPresenter loginPresenter();

    TagPickerPresenter tagPickerPresenter();

    LoginRegApi loginRegApi();

    /**
     * Comes from ImgurApis.getPrivateApi in ApiModule, not from a builder of its own.
     */
    ImgurPrivateApi privateApi();

    ProfileApi profileApi();

    ProfileInfoPresenter profileInfoPresenter();

    /**
     * Comes from ImgurApis.getRefreshTokenApi in ApiModule.
     */
    ImgurRefreshTokenApi refreshTokenApi();

    Resources resources();

    ServerConfigService serverConfigService();

    SessionManager sessionManager();

    SharedPreferences sharedPrefs();

    StoragePod storagePod();

    SubmitAccoladeAwardUseCase submitAccoladeAwardUseCase();

    GiftingApi giftingApi();

    /**
     * The only API here whose ApiModule builder adds an RxJava 2 call adapter besides the shared
     * ones.
     */
    MessagingApi messagingApi();

    SpecialEvents specialEvents();

    GetClaimGiftUrlUseCase claimGiftUrlUseCase();

    GetClaimGiftDataUseCase claimGiftsDataUseCase();

    PurchaseGiftUseCase purchaseGiftUseCase();

    GetUserPlatformsUseCase getUserPlatformsUseCase();

    ViewModelProvider viewModelProvider();
}
