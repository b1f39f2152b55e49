/*
 * Exposes CmpModule's okhttp3 Interceptor method as a Provider.
 */
package ai.brireno.medialabcmp.di;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class CmpModule_ProvideInterceptor$media_lab_cmp_releaseFactory implements Provider<Interceptor> {
    public final CmpModule module;

    public CmpModule_ProvideInterceptor$media_lab_cmp_releaseFactory(CmpModule module) {
        this.module = module;
    }

    @Override
    public Interceptor get() {
        // Forwards each call to the module; nothing is cached.
        return provideInterceptor$media_lab_cmp_release(module);
    }

    public static CmpModule_ProvideInterceptor$media_lab_cmp_releaseFactory create(CmpModule module) {
        return new CmpModule_ProvideInterceptor$media_lab_cmp_releaseFactory(module);
    }

    public static Interceptor provideInterceptor$media_lab_cmp_release(CmpModule instance) {
        // Unlike the other CmpModule factories, no checkNotNullFromProvides wraps this call, so a
        // null from the module reaches the caller unchanged.
        return instance.provideInterceptor$media_lab_cmp_release();
    }
}
