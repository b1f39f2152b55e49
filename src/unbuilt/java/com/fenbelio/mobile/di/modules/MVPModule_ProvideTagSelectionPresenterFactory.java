/*
 * Builds a TagSelectionPresenter from MVPModule, asking the data source provider for an
 * ITagSelectionDataSource on every get call and handing the module's result, with a null-result
 * message, to b.c.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.creation.tags.ITagSelectionDataSource;
import com.fenbelio.mobile.creation.tags.TagSelectionPresenter;

import ji.b;

import lq.a_2;

public final class MVPModule_ProvideTagSelectionPresenterFactory implements a_2 {
	private final MVPModule module;

	private final a_2<ITagSelectionDataSource> dataSourceProvider;

	public MVPModule_ProvideTagSelectionPresenterFactory(MVPModule module,
			a_2<ITagSelectionDataSource> dataSourceProvider) {
		this.module = module;
		this.dataSourceProvider = dataSourceProvider;
	}

	@Override
	public TagSelectionPresenter get() {
		// dataSourceProvider.get runs before the module is called, so each presenter receives
		// whatever data source that provider returns at that moment.
		return provideTagSelectionPresenter(module, dataSourceProvider.get());
	}

	public static MVPModule_ProvideTagSelectionPresenterFactory create(MVPModule module,
			a_2<ITagSelectionDataSource> dataSourceProvider) {
		return new MVPModule_ProvideTagSelectionPresenterFactory(module, dataSourceProvider);
	}

	/**
	 * Takes the data source as an argument rather than a provider, so a caller holding one can
	 * build a presenter without this factory.
	 */
	public static TagSelectionPresenter provideTagSelectionPresenter(MVPModule instance,
			ITagSelectionDataSource dataSource) {
		return b.c(instance.provideTagSelectionPresenter(dataSource), "Cannot return null from a non-@Nullable @Provides method");
	}
}
