/*
 * Constructs ApsUtils directly, with no module involved. get() casts the two provider results to
 * BrireNoAdUnitLog and AdUnit and passes them to newInstance, which calls the constructor.
 */
package ai.brireno.medialabads2.util;

import dagger.internal.Provider;

import ai.brireno.medialabads2.data.AdUnit;

/**
 * Builds ApsUtils from a BrireNoAdUnitLog and an AdUnit, resolving both again on each get().
 */
public final class ApsUtils_Factory implements Provider {
    public final Provider logProvider;
    public final Provider unitProvider;

    public ApsUtils_Factory(Provider adUnitLogProvider, Provider adUnitProvider) {
        this.logProvider = adUnitLogProvider;
        this.unitProvider = adUnitProvider;
    }

    public static ApsUtils_Factory create(Provider adUnitLogProvider, Provider adUnitProvider) {
        return new ApsUtils_Factory(adUnitLogProvider, adUnitProvider);
    }

    public static ApsUtils newInstance(BrireNoAdUnitLog brireNoAdUnitLog, AdUnit adUnit) {
        // Arguments go to the constructor exactly as given, and this class adds no null check on
        // them.
        return new ApsUtils(brireNoAdUnitLog, adUnit);
    }

    @Override
    public ApsUtils get() {
        return newInstance((BrireNoAdUnitLog) this.logProvider.get(), (AdUnit) this.unitProvider.get());
    }
}
