/*
 * A Dagger module that supplies the analytics graph's parts from the given context and server
 * address. Scoped providers give one shared instance per component: the worker handler, main
 * handler, HTTP client, API, id store and Datametrical. Unscoped ones give a fresh object at each
 * injection. Requests flow from Datametrical through the Retrofit API, built on the client from
 * AnalyticsApi.createOkHttpClient, to baseUrl.
 */
package ai.brireno.medialabanalytics.di

import ai.brireno.medialabanalytics.AnalyticsApi
import ai.brireno.medialabanalytics.CurrentTime
import ai.brireno.medialabanalytics.Datametrical
import ai.brireno.medialabanalytics.ElapsedTimeClock
import ai.brireno.medialabanalytics.Heartbeat
import ai.brireno.medialabanalytics.Logger
import ai.brireno.medialabanalytics.UidPreferences
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.SystemClock
import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the analytics module is made of. [baseUrl] is the analytics server's address.
 */
@RestrictTo
@Module
class SdkModule(private val context: Context, private val baseUrl: String) {
    @Provides
    @JvmName("provideContext\$media_lab_analytics_release")
    internal fun provideContext(): Context = context

    /**
     * Starts one background thread per component; start() must run before looper is read, since
     * getLooper returns null for a thread not yet started.
     */
    @Provides
    @Singleton
    @JvmName("provideWorkerHandler\$media_lab_analytics_release")
    internal fun provideWorkerHandler(): Handler =
        Handler(HandlerThread("BrireNoAnalytics").apply { start() }.looper)

    /**
     * The qualifier keeps this apart from the worker handler, so an unqualified Handler, such as
     * the one Datametrical takes, gets the worker.
     */
    @Provides
    @Singleton
    @Named("mainHandler")
    @JvmName("provideMainHandler\$media_lab_analytics_release")
    internal fun provideMainHandler(): Handler = Handler(Looper.getMainLooper())

    /**
     * Unscoped, so each place that injects a Logger gets its own new instance.
     */
    @Provides
    @JvmName("provideLogger\$media_lab_analytics_release")
    internal fun provideLogger(): Logger = Logger()

    /**
     * One client per component, so every analytics request shares its connection pool and
     * interceptors.
     */
    @Provides
    @Singleton
    @JvmName("provideOkHttpClient\$media_lab_analytics_release")
    internal fun provideOkHttpClient(context: Context, logger: Logger): OkHttpClient =
        AnalyticsApi.createOkHttpClient(context, logger)

    /**
     * build throws if baseUrl does not parse as an HTTP URL; a base with a path needs a trailing
     * slash for relative endpoints to keep it.
     */
    @Provides
    @Singleton
    @JvmName("provideAnalyticsApi\$media_lab_analytics_release")
    internal fun provideAnalyticsApi(okHttpClient: OkHttpClient): AnalyticsApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(AnalyticsApi::class.java)

    /**
     * Follows the whole app process rather than one activity: started when the first activity
     * starts, stopped shortly after the last one stops.
     */
    @Provides
    @JvmName("provideProcessLifecycle\$media_lab_analytics_release")
    internal fun provideProcessLifecycle(): Lifecycle = ProcessLifecycleOwner.get().lifecycle

    @Provides
    @JvmName("provideElapsedTimeClock\$media_lab_analytics_release")
    internal fun provideElapsedTimeClock(): ElapsedTimeClock = object : ElapsedTimeClock {
        // Counts from boot including deep sleep and ignores wall-clock changes, so durations
        // measured with it never jump.
        override fun elapsedRealtimeMs(): Long = SystemClock.elapsedRealtime()
    }

    @Provides
    @JvmName("provideCurrentTime\$media_lab_analytics_release")
    internal fun provideCurrentTime(): CurrentTime = object : CurrentTime {
        // Wall-clock epoch milliseconds, which can jump when the device clock is changed.
        override fun currentEpochTimeMs(): Long = System.currentTimeMillis()
    }

    /**
     * Android caches preferences by name, so repeated calls return the same underlying store.
     */
    @Provides
    @JvmName("provideSharedPreferences\$media_lab_analytics_release")
    internal fun provideSharedPreferences(): SharedPreferences =
        context.getSharedPreferences("brireno_analytics", Context.MODE_PRIVATE)

    /**
     * A single instance, so its synchronized uid getter locks one object and two first reads
     * cannot each mint and save a different id.
     */
    @Provides
    @Singleton
    @JvmName("providesUidPreferences\$media_lab_analytics_release")
    internal fun providesUidPreferences(sharedPreferences: SharedPreferences): UidPreferences =
        UidPreferences(sharedPreferences)

    /**
     * The unqualified Handler parameter resolves to the worker handler, so Datametrical's posted
     * work runs off the main thread.
     */
    @Provides
    @Singleton
    @JvmName("provideDatametrical\$media_lab_analytics_release")
    internal fun provideDatametrical(
        context: Context,
        workerHandler: Handler,
        analyticsApi: AnalyticsApi,
        heartbeat: Heartbeat,
        processLifecycle: Lifecycle,
        logger: Logger,
        preferences: UidPreferences,
    ): Datametrical = Datametrical(context, workerHandler, analyticsApi, heartbeat, processLifecycle, logger, preferences)
}
