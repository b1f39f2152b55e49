package com.fenbelio.mobile.creation.tags.di

import com.fenbelio.mobile.creation.tags.data.api.TagsApiProvider
import com.fenbelio.mobile.creation.tags.data.repository.TagsSuggestionRepository
import com.fenbelio.mobile.creation.tags.data.repository.TagsSuggestionRepositoryImpl
import com.fenbelio.mobile.creation.tags.domain.TagsSuggestionUseCase
import com.fenbelio.mobile.creation.tags.domain.TagsSuggestionUseCaseImpl
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module

// The Koin DSL that the first commit held in its inlined form (single/factory index their
// factories in the module and, for a created-at-start module, mark singletons for creation).
val tagsSuggestionModule: Module = module(false) {
    // Repository: singleton registered under its implementation, also bound to its interface
    // Singleton kind, so the TagsApiProvider, its Retrofit instance and tagsSize are created once
    // and shared.
    single<TagsSuggestionRepositoryImpl> {
        TagsSuggestionRepositoryImpl(TagsApiProvider().tagsV1Api)
    // Without this interface binding, the use case's lookup of TagsSuggestionRepository below
    // would find no definition.
    } binds arrayOf(TagsSuggestionRepository::class)

    // Use case: new instance on every request
    // Factory kind builds a new use case on each resolution, but each one shares the singleton
    // repository.
    // Registered under TagsSuggestionUseCase itself, so no extra interface binding is needed.
    factory<TagsSuggestionUseCase> {
        TagsSuggestionUseCaseImpl(get<TagsSuggestionRepository>(TagsSuggestionRepository::class, null, null))
    }
}
