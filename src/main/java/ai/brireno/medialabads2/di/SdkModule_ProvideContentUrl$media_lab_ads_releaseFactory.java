/*
 * Exposes SdkModule's ContentUrl as a Provider<ContentUrl>. get() forwards to the static helper,
 * which calls the held module and throws if the module returns null. The module is set once in the
 * constructor, so every get() asks that same instance.
 */
package ai.brireno.medialabads2.di;

import ai.brireno.medialabads2.data.ContentUrl;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SdkModule_ProvideContentUrl$media_lab_ads_releaseFactory implements Provider<ContentUrl> {
    public final SdkModule module;

    public SdkModule_ProvideContentUrl$media_lab_ads_releaseFactory(SdkModule module) {
        this.module = module;
    }

    /**
     * A static builder that does the same as the constructor; callers that want the value without
     * a factory can call the static provide method directly.
     */
    public static SdkModule_ProvideContentUrl$media_lab_ads_releaseFactory create(SdkModule module) {
        return new SdkModule_ProvideContentUrl$media_lab_ads_releaseFactory(module);
    }

    @Override
    public ContentUrl get() {
        return provideContentUrl$media_lab_ads_release(module);
    }

    /**
     * Every get() calls the module again, so nothing is cached; the result always passes through
     * Preconditions.checkNotNullFromProvides before returning.
     */
    public static ContentUrl provideContentUrl$media_lab_ads_release(SdkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideContentUrl$media_lab_ads_release());
    }
}
