/*
 * Dagger scope: bindings marked with it get one instance per component that bears it.
 */
package ai.brireno.medialabads2.di

import javax.inject.Scope

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Scope
internal annotation class SdkScope
