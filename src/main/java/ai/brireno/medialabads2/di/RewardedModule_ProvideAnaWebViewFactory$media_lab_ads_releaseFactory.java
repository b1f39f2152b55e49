/*
 * Supplies an AnaWebViewFactory from RewardedModule. The static method is the single place the
 * module is called and checked, and get() simply delegates to it with the stored module.
 */
package ai.brireno.medialabads2.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;


import ai.brireno.medialabads2.ana.AnaWebViewFactory;

public final class RewardedModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory implements Factory {
	public final RewardedModule module;
	public RewardedModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory(RewardedModule module)
	{
		super();
		this.module = module;
	}
	
	public static RewardedModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory create(RewardedModule module)
	{
		return new RewardedModule_ProvideAnaWebViewFactory$media_lab_ads_releaseFactory(module);
	}
	
	public static AnaWebViewFactory provideAnaWebViewFactory$media_lab_ads_release(RewardedModule module)
	{
		// A null web-view factory from the module throws NullPointerException at this point.
		return Preconditions.checkNotNull(module.provideAnaWebViewFactory$media_lab_ads_release());
	}
	
	@Override
	public AnaWebViewFactory get()
	{
		return provideAnaWebViewFactory$media_lab_ads_release(this.module);
	}
}
