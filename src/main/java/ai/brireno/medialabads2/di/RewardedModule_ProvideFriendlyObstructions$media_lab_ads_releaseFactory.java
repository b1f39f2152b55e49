/*
 * Supplies the set of friendly-obstruction Views from RewardedModule as an ObservableWeakSet. Each
 * get() calls the module again, so whether callers share one set depends on the module.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.collections.ObservableWeakSet;

import android.view.View;

public final class RewardedModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideFriendlyObstructions$media_lab_ads_releaseFactory(module);
	}
	
	public static ObservableWeakSet<View> provideFriendlyObstructions$media_lab_ads_release(RewardedModule module)
	{
		// The raw ObservableWeakSet cast restores the View element type without a run-time check;
		// a null set throws NullPointerException instead.
		return (ObservableWeakSet)Preconditions.checkNotNull(module.provideFriendlyObstructions$media_lab_ads_release());
	}
	
	@Override
	public ObservableWeakSet<View> get()
	{
		return provideFriendlyObstructions$media_lab_ads_release(this.module);
	}
}
