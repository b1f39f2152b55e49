package ai.brireno.medialabads2.di

import javax.inject.Qualifier

/**
 * Dagger qualifier: the String bound with it is the ad unit's name.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class AdName
