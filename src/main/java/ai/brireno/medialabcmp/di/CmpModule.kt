package ai.brireno.medialabcmp.di

import ai.brireno.medialabanalytics.BrireNoAnalytics
import ai.brireno.medialabcmp.ConsentStorage
import ai.brireno.medialabcmp.ConsentStringParser
import ai.brireno.medialabcmp.ConsentWebViewLoader
import ai.brireno.medialabcmp.model.ConsentFetchResponse
import ai.brireno.medialabcmp.network.ApiService
import ai.brireno.medialabcmp.network.RetryCallback

import android.content.Context
import android.webkit.URLUtil

import androidx.annotation.RestrictTo

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

import okhttp3.Interceptor

/**
 * The configuration module for the BrireNoCmp module.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@Module
open class CmpModule(
    internal val context: Context,
    private val appVersion: String?,
    private val cmpApiBaseUrl: String,
    internal val cmpApiInterceptor: Interceptor?
) {
    /**
     * Fails fast with IllegalArgumentException unless the base URL is an http or https URL. This
     * runs only while the component is being built.
     */
    init {
        require(URLUtil.isNetworkUrl(cmpApiBaseUrl)) { "cmpApiBaseUrl is not a network URL" }
    }

    /**
     * Provide the BrireNoAnalytics module to the CMP
     */
    @Provides
    @Singleton
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("provideAnalytics\$media_lab_cmp_release")
    internal open fun provideAnalytics() = BrireNoAnalytics.getInstance()

    /**
     * Builds and provides the API service for CMP requests.
     */
    @Provides
    @Singleton
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("provideApiService\$media_lab_cmp_release")
    internal open fun provideApiService(): ApiService = ApiService(cmpApiBaseUrl, cmpApiInterceptor, appVersion)

    /**
     * Provide a callback to be notified with consent fetch related info.
     */
    @Provides
    @Singleton
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("provideConsentFetchCallback\$media_lab_cmp_release")
    internal open fun provideConsentFetchCallback(): RetryCallback<ConsentFetchResponse> = RetryCallback()

    /**
     * Provide a callback to be notified with consent set related info.
     */
    @Provides
    @Singleton
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("provideConsentSetCallback\$media_lab_cmp_release")
    internal open fun provideConsentSetCallback(): RetryCallback<Void?> = RetryCallback()

    /**
     * Provide the storage layer for the CMP
     */
    @Provides
    @Singleton
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("provideConsentStorage\$media_lab_cmp_release")
    internal open fun provideConsentStorage(): ConsentStorage = ConsentStorage(context)

    /**
     * Provide the consent string parser for the CMP
     */
    @Provides
    @Singleton
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("provideConsentStringParser\$media_lab_cmp_release")
    internal open fun provideConsentStringParser(): ConsentStringParser = ConsentStringParser()

    /**
     * Provide the [ConsentWebViewLoader] for the CMP
     */
    @Provides
    @Singleton
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("provideConsentWebViewLoader\$media_lab_cmp_release")
    internal open fun provideConsentWebViewLoader(): ConsentWebViewLoader = ConsentWebViewLoader()

    /**
     * Provides the context shared with this module.
     */
    @Provides
    @Singleton
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("provideContext\$media_lab_cmp_release")
    internal open fun provideContext(): Context = context

    /**
     * Provides the interceptor to use for requests.
     */
    @Provides
    @Suppress("INAPPLICABLE_JVM_NAME") @JvmName("provideInterceptor\$media_lab_cmp_release")
    internal open fun provideInterceptor(): Interceptor? = cmpApiInterceptor
}
