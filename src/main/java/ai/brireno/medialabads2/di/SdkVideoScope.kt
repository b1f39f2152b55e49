/*
 * Dagger scope for VideoComponent; VideoModule's bindings are cached per built component.
 */
package ai.brireno.medialabads2.di

import javax.inject.Scope

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class SdkVideoScope
