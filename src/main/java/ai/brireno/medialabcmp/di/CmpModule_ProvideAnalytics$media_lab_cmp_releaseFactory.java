/*
 * Wraps CmpModule's analytics method as a Provider: get() and the static provide method both call
 * the module and reject a null result.
 */
package ai.brireno.medialabcmp.di;

import ai.brireno.medialabanalytics.BrireNoAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies BrireNoAnalytics from CmpModule. DaggerCmpComponent does not cache the result and asks
 * the module on every inject call.
 */
public final class CmpModule_ProvideAnalytics$media_lab_cmp_releaseFactory implements Provider<BrireNoAnalytics> {
    /**
     * The module every call is forwarded to; the factory keeps no result of its own.
     */
    public final CmpModule module;

    public CmpModule_ProvideAnalytics$media_lab_cmp_releaseFactory(CmpModule module) {
        this.module = module;
    }

    @Override
    public BrireNoAnalytics get() {
        return provideAnalytics$media_lab_cmp_release(module);
    }

    public static CmpModule_ProvideAnalytics$media_lab_cmp_releaseFactory create(CmpModule module) {
        return new CmpModule_ProvideAnalytics$media_lab_cmp_releaseFactory(module);
    }

    public static BrireNoAnalytics provideAnalytics$media_lab_cmp_release(CmpModule instance) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so
        // callers never receive null from here.
        return Preconditions.checkNotNullFromProvides(instance.provideAnalytics$media_lab_cmp_release());
    }
}
