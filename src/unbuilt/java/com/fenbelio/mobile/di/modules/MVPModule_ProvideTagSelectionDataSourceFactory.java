/*
 * Supplies the ITagSelectionDataSource that MVPModule provides, passing the module's result and a
 * null-result message to b.c on each get call.
 */
package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.creation.tags.ITagSelectionDataSource;

import ji.b;

import lq.a_2;

public final class MVPModule_ProvideTagSelectionDataSourceFactory implements a_2 {
	private final MVPModule module;

	public MVPModule_ProvideTagSelectionDataSourceFactory(MVPModule module) {
		this.module = module;
	}

	@Override
	public ITagSelectionDataSource get() {
		return provideTagSelectionDataSource(module);
	}

	public static MVPModule_ProvideTagSelectionDataSourceFactory create(MVPModule module) {
		return new MVPModule_ProvideTagSelectionDataSourceFactory(module);
	}

	/**
	 * Static, so the same lookup runs without a factory instance; get delegates here with the
	 * stored module.
	 */
	public static ITagSelectionDataSource provideTagSelectionDataSource(MVPModule instance) {
		return b.c(instance.provideTagSelectionDataSource(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
