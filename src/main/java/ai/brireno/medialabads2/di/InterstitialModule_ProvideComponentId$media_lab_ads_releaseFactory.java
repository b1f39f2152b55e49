/*
 * Exposes InterstitialModule's component id as a Provider<String>. get() forwards to the static
 * helper, which calls the held module and throws a NullPointerException if the result is null. The
 * module is set once in the constructor, so every get() asks that same instance.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;


public final class InterstitialModule_ProvideComponentId$media_lab_ads_releaseFactory implements Provider<String> {
    public final InterstitialModule module;

    public InterstitialModule_ProvideComponentId$media_lab_ads_releaseFactory(
            InterstitialModule module) {
        this.module = module;
    }

    /**
     * A static builder that does the same as the constructor; callers that want the value without
     * a factory can call the static provide method directly.
     */
    public static InterstitialModule_ProvideComponentId$media_lab_ads_releaseFactory create(
            InterstitialModule module) {
        return new InterstitialModule_ProvideComponentId$media_lab_ads_releaseFactory(module);
    }

    @Override
    public String get() {
        return provideComponentId$media_lab_ads_release(module);
    }

    /**
     * Every get() calls the module again, so nothing is cached here; the result always passes
     * through Preconditions.checkNotNull before returning.
     */
    public static String provideComponentId$media_lab_ads_release(InterstitialModule instance) {
        return Preconditions.checkNotNull(instance.provideComponentId$media_lab_ads_release());
    }
}
