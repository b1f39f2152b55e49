/*
 * Wraps one RewardedModule method as a Factory. Each get() first pulls a container from
 * containerProvider, then passes it to the module, so the container is fetched fresh per call
 * rather than captured once.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.util.GlobalEventContainer;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

/**
 * Supplies the BrireNoAdUnitLog from RewardedModule, built around a GlobalEventContainer taken
 * from containerProvider.
 */
public final class RewardedModule_ProvideAdLogger$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	/**
	 * Raw Provider, so whatever it returns must be cast at the call site.
	 */
	public final Provider containerProvider;
	public RewardedModule_ProvideAdLogger$media_lab_ads_releaseFactory(RewardedModule module, Provider containerProvider)
	{
		super();
		this.module = module;
		this.containerProvider = containerProvider;
	}
	
	public static RewardedModule_ProvideAdLogger$media_lab_ads_releaseFactory create(RewardedModule module, Provider containerProvider)
	{
		return new RewardedModule_ProvideAdLogger$media_lab_ads_releaseFactory(module, containerProvider);
	}
	
	public static BrireNoAdUnitLog provideAdLogger$media_lab_ads_release(RewardedModule module, GlobalEventContainer container)
	{
		// A null logger from the module throws NullPointerException here instead of being
		// returned.
		return Preconditions.checkNotNull(module.provideAdLogger$media_lab_ads_release(container));
	}
	
	@Override
	public BrireNoAdUnitLog get()
	{
		// The cast throws ClassCastException if containerProvider yields anything other than a
		// GlobalEventContainer.
		return provideAdLogger$media_lab_ads_release(this.module, (GlobalEventContainer)this.containerProvider.get());
	}
}
