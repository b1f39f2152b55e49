/*
 * Declares the Koin module for app-wide dependencies. Config, SharedPreferences, SessionManager,
 * Crashlytics and ImgurAuth are taken from the component returned by ImgurApplication.component(),
 * so Koin hands out the objects that component supplies. Each single runs its lambda once, on
 * first resolution, and caches the result, so that component must be ready before those types are
 * first requested. Each factory runs its lambda on every get.
 */
package com.fenbelio.mobile.di.koin

import android.content.SharedPreferences
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.navigation.BackStackSavedData
import com.fenbelio.mobile.common.navigation.BackStackSavedDataImpl
import com.fenbelio.mobile.common.navigation.NavControllerProvider
import com.fenbelio.mobile.common.navigation.NavControllerSetter
import com.fenbelio.mobile.common.navigation.NavControllerSystem
import com.fenbelio.mobile.common.navigation.NavControllerSystemImpl
import com.fenbelio.mobile.common.rma.RmaDisplayManager
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsManager
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsManagerImpl
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsProvider
import com.fenbelio.mobile.common.ui.systemwindowinsets.SystemWindowInsetsSetter
import com.fenbelio.mobile.common.videoviewed.VideoViewsManager
import com.fenbelio.mobile.creation.postcreation.PostCreationSystem
import com.fenbelio.mobile.creation.postcreation.PostCreationSystemImpl
import com.fenbelio.mobile.creation.postcreation.PostCreationSystemViewModel
import com.fenbelio.mobile.creation.postcreation.data.api.PostCreationApiProvider
import com.fenbelio.mobile.creation.postcreation.data.api.TagsUpdateLegacyApiProvider
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.TagsUpdateLegacyApi
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import com.fenbelio.mobile.engine.analytics.crashlytics.Crashlytics
import com.fenbelio.mobile.engine.analytics.brireno.BrireNoAnalyticsDelegate
import com.fenbelio.mobile.engine.analytics.brireno.BrireNoAnalyticsDelegateImpl
import com.fenbelio.mobile.engine.authentication.ImgurAuth
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import com.fenbelio.mobile.engine.string.StringResourceProvider
import com.fenbelio.mobile.engine.string.StringResourceProviderImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val koinAppModule = module {

    single<Config> {
        // Because this is a single, the first returned Config is kept for the process even if the
        // component later returns a different one.
        ImgurApplication.component().config()
    }
    single<SharedPreferences> {
        ImgurApplication.component().sharedPrefs()
    }
    single<DataAnalyticsTracker> {
        // androidApplication() only works if startKoin registered the Android application; otherwise
        // resolution fails.
        DataAnalyticsTracker(app = androidApplication())
    }
    single<SessionManager> {
        ImgurApplication.component().sessionManager()
    }
    single<Crashlytics> {
        ImgurApplication.component().crashlytics()
    }
    single<ImgurAuth> {
        ImgurApplication.component().imgurAuth()
    }
    single<BrireNoAnalyticsDelegate> {
        // androidContext() gives whatever context startKoin registered, which may be the
        // application.
        BrireNoAnalyticsDelegateImpl(
            context = androidContext()
        )
    }
    // As a factory, every injection gets a new StringResourceProviderImpl built on the application
    // context.
    factory<StringResourceProvider> {
        StringResourceProviderImpl(context = androidApplication())
    }
    single<RmaDisplayManager> {
        RmaDisplayManager()
    }
    single<SystemWindowInsetsManager> {
        SystemWindowInsetsManagerImpl()
    }
    // The setter and provider views both resolve to the single insets manager instance.
    factory<SystemWindowInsetsSetter> {
        // The cast is checked only at runtime: if the manager does not implement the setter
        // interface, resolution throws ClassCastException. The factory lambda runs on each get but
        // always returns the cached manager.
        get<SystemWindowInsetsManager>() as SystemWindowInsetsSetter
    }
    factory<SystemWindowInsetsProvider> {
        get<SystemWindowInsetsManager>() as SystemWindowInsetsProvider
    }
    single<VideoViewsManager> {
        VideoViewsManager()
    }
    single<PostCreationSystemViewModel> {
        // As a single, one instance lives in Koin for the whole process, shared by every consumer.
        PostCreationSystemViewModel()
    }
    single<PostCreationApi> {
        // The provider object is built once and then dropped; only its postCreationApi value is
        // cached.
        PostCreationApiProvider().postCreationApi
    }
    single<TagsUpdateLegacyApi> {
        TagsUpdateLegacyApiProvider().tagsUpdateLegacyApi
    }
    single<PostCreationSystem> {
        PostCreationSystemImpl(context = androidContext())
    }
    single<NavControllerSystem> {
        NavControllerSystemImpl()
    }
    // The setter and provider views both resolve to the single nav controller system instance.
    factory<NavControllerSetter> {
        // Same runtime cast rule as the insets setter: a missing interface fails with
        // ClassCastException when resolved.
        get<NavControllerSystem>() as NavControllerSetter
    }
    factory<NavControllerProvider> {
        get<NavControllerSystem>() as NavControllerProvider
    }
    single<BackStackSavedData> {
        // Every consumer shares this one instance, so back stack data stored through it persists
        // for the process lifetime.
        BackStackSavedDataImpl()
    }
}
