package ai.brireno.medialabanalytics.di

import ai.brireno.medialabanalytics.BrireNoAnalytics
import androidx.annotation.RestrictTo
import dagger.Component
import javax.inject.Singleton

/**
 * The analytics module's graph; it fills [BrireNoAnalytics] with its event sender.
 */
@RestrictTo
@Singleton
@Component(modules = [SdkModule::class])
abstract class SdkComponent {
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("inject\$media_lab_analytics_release")
    internal abstract fun inject(analytics: BrireNoAnalytics)
}
