package com.fenbelio.mobile.creation.tags.di

import Bc.FactoryInstanceFactory
import Bc.SingleInstanceFactory
import Dc.Module
import Fc.ParametersHolder
import Hc.c
import Ic.Scope
import Jc.a_2
import Jc.b_2
import com.fenbelio.mobile.creation.tags.data.api.TagsApiProvider
import com.fenbelio.mobile.creation.tags.data.repository.TagsSuggestionRepository
import com.fenbelio.mobile.creation.tags.data.repository.TagsSuggestionRepositoryImpl
import com.fenbelio.mobile.creation.tags.domain.TagsSuggestionUseCase
import com.fenbelio.mobile.creation.tags.domain.TagsSuggestionUseCaseImpl
import kotlin.reflect.KClass
import yc.BeanDefinition
import yc.Kind

val tagsSuggestionModule: Module = b_2.b(false) { module ->
    // Repository: singleton registered under its implementation, also bound to its interface
    val repositoryDefinition: (Scope, ParametersHolder) -> TagsSuggestionRepositoryImpl = { _, _ ->
        TagsSuggestionRepositoryImpl(TagsApiProvider().tagsV1Api)
    }
    // Singleton kind, so the TagsApiProvider, its Retrofit instance and tagsSize are created once
    // and shared.
    val repositoryFactory = SingleInstanceFactory(
        BeanDefinition(
            c.e.a(),
            TagsSuggestionRepositoryImpl::class,
            null,
            repositoryDefinition,
            Kind.Singleton,
            emptyList()
        )
    )
    module.f(repositoryFactory)
    if (module.e()) {
        module.h(repositoryFactory)
    }
    // Without this interface binding, the use case's lookup of TagsSuggestionRepository below
    // would find no definition.
    a_2.b(yc.e(module, repositoryFactory), arrayOf<KClass<*>>(TagsSuggestionRepository::class))

    // Use case: new instance on every request
    val useCaseDefinition: (Scope, ParametersHolder) -> TagsSuggestionUseCase = { scope, _ ->
        TagsSuggestionUseCaseImpl(
            scope.e<TagsSuggestionRepository>(TagsSuggestionRepository::class, null, null)
        )
    }
    // Factory kind builds a new use case on each resolution, but each one shares the singleton
    // repository.
    val useCaseFactory = FactoryInstanceFactory(
        BeanDefinition(
            c.e.a(),
            TagsSuggestionUseCase::class,
            null,
            useCaseDefinition,
            Kind.Factory,
            emptyList()
        )
    )
    module.f(useCaseFactory)
    // Registered under TagsSuggestionUseCase itself, so no extra interface binding is needed.
    yc.e(module, useCaseFactory)
}
