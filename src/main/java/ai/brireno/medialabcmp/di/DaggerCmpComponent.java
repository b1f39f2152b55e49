/*
 * Builds the CmpModule dependency graph and fills the fields of ConsentManager, ConsentActivity,
 * ConsentWebViewLoader and CmpJSBridge. A Builder takes the one required CmpModule, the
 * constructor keeps it, and initialize wraps the storage, API service and web view loader
 * factories in DoubleCheck, so the first successful result of each of those three module methods
 * is reused for the life of the component. Every other dependency is fetched from the module anew
 * on each inject call through the factories' static methods, which throw NullPointerException on
 * null.
 */
package ai.brireno.medialabcmp.di;

import ai.brireno.medialabcmp.CmpJSBridge;
import ai.brireno.medialabcmp.CmpJSBridge_MembersInjector;
import ai.brireno.medialabcmp.ConsentActivity;
import ai.brireno.medialabcmp.ConsentActivity_MembersInjector;
import ai.brireno.medialabcmp.ConsentManager;
import ai.brireno.medialabcmp.ConsentManager_MembersInjector;
import ai.brireno.medialabcmp.ConsentStorage;
import ai.brireno.medialabcmp.ConsentWebViewLoader;
import ai.brireno.medialabcmp.ConsentWebViewLoader_MembersInjector;
import ai.brireno.medialabcmp.network.ApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCmpComponent implements CmpComponent {
    public final CmpModule cmpModule;

    /**
     * These three provider fields hold the DoubleCheck wrappers set in initialize and stay null
     * until it runs.
     */
    public Provider<ConsentStorage> provideConsentStorage$media_lab_cmp_releaseProvider;

    public Provider<ApiService> provideApiService$media_lab_cmp_releaseProvider;

    public Provider<ConsentWebViewLoader> consentWebViewLoaderProvider;

    public DaggerCmpComponent(CmpModule cmpModule) {
        this.cmpModule = cmpModule;
        // initialize must run before any inject, since the inject methods read the three cached
        // providers.
        initialize(cmpModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    public final void initialize(CmpModule module) {
        // DoubleCheck memoises per component: two components built on one CmpModule still call the
        // module's storage method once each.
        this.provideConsentStorage$media_lab_cmp_releaseProvider = DoubleCheck.provider(CmpModule_ProvideConsentStorage$media_lab_cmp_releaseFactory.create(module));
        this.provideApiService$media_lab_cmp_releaseProvider = DoubleCheck.provider(CmpModule_ProvideApiService$media_lab_cmp_releaseFactory.create(module));
        this.consentWebViewLoaderProvider = DoubleCheck.provider(CmpModule_ProvideConsentWebViewLoader$media_lab_cmp_releaseFactory.create(module));
    }

    @Override
    public void inject(ConsentManager instance) {
        ConsentManager_MembersInjector.injectContext(instance, CmpModule_ProvideContext$media_lab_cmp_releaseFactory.provideContext$media_lab_cmp_release(cmpModule));
        ConsentManager_MembersInjector.injectAnalytics(instance, CmpModule_ProvideAnalytics$media_lab_cmp_releaseFactory.provideAnalytics$media_lab_cmp_release(cmpModule));
        // The first ConsentManager inject triggers the cached storage creation; for three injected
        // managers the module's storage method runs once, while its context, analytics, parser and
        // callback methods run three times each.
        ConsentManager_MembersInjector.injectConsentStorage(instance, provideConsentStorage$media_lab_cmp_releaseProvider.get());
        ConsentManager_MembersInjector.injectApiService(instance, provideApiService$media_lab_cmp_releaseProvider.get());
        ConsentManager_MembersInjector.injectConsentWebViewLoader(instance, consentWebViewLoaderProvider.get());
        ConsentManager_MembersInjector.injectConsentStringParser(instance, CmpModule_ProvideConsentStringParser$media_lab_cmp_releaseFactory.provideConsentStringParser$media_lab_cmp_release(cmpModule));
        ConsentManager_MembersInjector.injectConsentFetchCallback(instance, CmpModule_ProvideConsentFetchCallback$media_lab_cmp_releaseFactory.provideConsentFetchCallback$media_lab_cmp_release(cmpModule));
        ConsentManager_MembersInjector.injectConsentSetCallback(instance, CmpModule_ProvideConsentSetCallback$media_lab_cmp_releaseFactory.provideConsentSetCallback$media_lab_cmp_release(cmpModule));
    }

    @Override
    public void inject(ConsentActivity instance) {
        // Takes the same cached loader as inject(ConsentManager), so the activity and every
        // manager of this component share one loader.
        ConsentActivity_MembersInjector.injectConsentWebViewLoader(instance, consentWebViewLoaderProvider.get());
    }

    @Override
    public void inject(ConsentWebViewLoader instance) {
        ConsentWebViewLoader_MembersInjector.injectAnalytics(instance, CmpModule_ProvideAnalytics$media_lab_cmp_releaseFactory.provideAnalytics$media_lab_cmp_release(cmpModule));
    }

    @Override
    public void inject(CmpJSBridge instance) {
        CmpJSBridge_MembersInjector.injectAnalytics(instance, CmpModule_ProvideAnalytics$media_lab_cmp_releaseFactory.provideAnalytics$media_lab_cmp_release(cmpModule));
    }

    public static final class Builder {
        public CmpModule cmpModule;

        public Builder cmpModule(CmpModule cmpModule) {
            // A null module fails here with NullPointerException rather than at build().
            this.cmpModule = Preconditions.checkNotNull(cmpModule);
            return this;
        }

        public CmpComponent build() {
            // Calling build() without a prior cmpModule call throws IllegalStateException.
            Preconditions.checkBuilderRequirement(cmpModule, CmpModule.class);
            return new DaggerCmpComponent(cmpModule);
        }
    }
}
