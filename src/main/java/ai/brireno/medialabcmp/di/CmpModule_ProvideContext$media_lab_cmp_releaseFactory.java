/*
 * Exposes CmpModule's Context method as a Provider, throwing NullPointerException when the module
 * returns null.
 */
package ai.brireno.medialabcmp.di;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmpModule_ProvideContext$media_lab_cmp_releaseFactory implements Provider<Context> {
    public final CmpModule module;

    public CmpModule_ProvideContext$media_lab_cmp_releaseFactory(CmpModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        // DaggerCmpComponent asks again on each ConsentManager inject, so the manager's context is
        // whatever the module returns at that moment.
        return provideContext$media_lab_cmp_release(module);
    }

    public static CmpModule_ProvideContext$media_lab_cmp_releaseFactory create(CmpModule module) {
        return new CmpModule_ProvideContext$media_lab_cmp_releaseFactory(module);
    }

    public static Context provideContext$media_lab_cmp_release(CmpModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContext$media_lab_cmp_release());
    }
}
