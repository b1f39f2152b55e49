package ai.brireno.medialabads2.di

import javax.inject.Qualifier

/**
 * Dagger qualifier: the Context bound with it serves both the ad's views and its loaders.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class ForBoth
