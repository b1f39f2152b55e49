package com.fenbelio.mobile.di.koin

import org.koin.dsl.module

import com.fenbelio.mobile.destinations.assetpicker.data.AssetPickerRepository
import com.fenbelio.mobile.destinations.assetpicker.data.AssetPickerRepositoryImpl
import com.fenbelio.mobile.destinations.assetpicker.domain.LoadAssetUseCaseImpl
import com.fenbelio.mobile.destinations.assetpicker.domain.LoadAssetsUseCase

/**
 * Koin module for the AssetPicker which declares all the dependencies it needs and provides
 * the abstract [LoadAssetsUseCase] interface to be injected/provided to its dependents.
 */
val assetPickerModule = module {
    // One repository instance is shared by everything resolved from this Koin container.
    single<AssetPickerRepository> { AssetPickerRepositoryImpl() }

    // factory returns a new use case per injection, and every one wraps the same single
    // repository.
    factory<LoadAssetsUseCase> {
        LoadAssetUseCaseImpl(
            dataSource = get()
        )
    }
}
