/*
 * Supplies the AdaptiveConfig that InterstitialModule provides. Only the module is held, so each
 * get() asks the module again, and any reuse of one config depends on the module.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


public final class InterstitialModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory implements Factory {
	public final InterstitialModule module;
	public InterstitialModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory(InterstitialModule module)
	{
		super();
		this.module = module;
	}
	
	public static InterstitialModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory create(InterstitialModule module)
	{
		return new InterstitialModule_ProvidesAdaptiveConfiguration$media_lab_ads_releaseFactory(module);
	}
	
	public static AdaptiveConfig providesAdaptiveConfiguration$media_lab_ads_release(InterstitialModule module)
	{
		// A null config is rejected here with NullPointerException, so every caller of get() can
		// rely on a non-null value.
		return Preconditions.checkNotNull(module.providesAdaptiveConfiguration$media_lab_ads_release());
	}
	
	@Override
	public AdaptiveConfig get()
	{
		return providesAdaptiveConfiguration$media_lab_ads_release(this.module);
	}
}
