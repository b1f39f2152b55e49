/*
 * Exposes CmpModule's ConsentStringParser method as a Provider with a null check, and keeps no
 * result between calls.
 */
package ai.brireno.medialabcmp.di;

import ai.brireno.medialabcmp.ConsentStringParser;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CmpModule_ProvideConsentStringParser$media_lab_cmp_releaseFactory implements Provider<ConsentStringParser> {
    public final CmpModule module;

    public CmpModule_ProvideConsentStringParser$media_lab_cmp_releaseFactory(CmpModule module) {
        this.module = module;
    }

    @Override
    public ConsentStringParser get() {
        // Each get() or static call reaches the module; DaggerCmpComponent uses the static form
        // once per ConsentManager inject, so three injected managers mean three module calls.
        return provideConsentStringParser$media_lab_cmp_release(module);
    }

    public static CmpModule_ProvideConsentStringParser$media_lab_cmp_releaseFactory create(
            CmpModule module) {
        return new CmpModule_ProvideConsentStringParser$media_lab_cmp_releaseFactory(module);
    }

    public static ConsentStringParser provideConsentStringParser$media_lab_cmp_release(
            CmpModule instance) {
        // A null result fails fast with NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideConsentStringParser$media_lab_cmp_release());
    }
}
