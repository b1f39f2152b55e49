package com.fenbelio.mobile.di.koin

import org.koin.dsl.binds
import org.koin.dsl.module
import com.fenbelio.mobile.destinations.reportpost.data.api.ReportHiddenPostApiProvider
import com.fenbelio.mobile.destinations.reportpost.data.repository.ReportHiddenPostRepository
import com.fenbelio.mobile.destinations.reportpost.data.repository.ReportHiddenPostRepositoryImpl
import com.fenbelio.mobile.destinations.reportpost.domain.ReportHiddenPostUseCase
import com.fenbelio.mobile.gallery.inside.reporting.data.api.ReportPostApiProvider
import com.fenbelio.mobile.gallery.inside.reporting.data.api.ReportUserApiProvider
import com.fenbelio.mobile.gallery.inside.reporting.data.repository.ReportRepository
import com.fenbelio.mobile.gallery.inside.reporting.data.repository.ReportRepositoryImpl
import com.fenbelio.mobile.gallery.inside.reporting.domain.ReportPostUseCase
import com.fenbelio.mobile.gallery.inside.reporting.domain.ReportPostUseCaseImpl
import com.fenbelio.mobile.gallery.inside.reporting.domain.ReportUserUseCase
import com.fenbelio.mobile.gallery.inside.reporting.domain.ReportUserUseCaseImpl

val reportModule = module {
    // One instance per Koin container, built on first request. binds also registers it under
    // ReportRepository, so it can be looked up by either type.
    single {
        ReportRepositoryImpl(
            reportPostApi = ReportPostApiProvider().getReportApi(),
            reportUserApi = ReportUserApiProvider().getReportApi(),
        )
    } binds arrayOf(ReportRepository::class)
    // Each injection gets a new use case. get() resolves by the constructor's parameter type, so
    // that type must be bound in a loaded module.
    factory<ReportPostUseCase> { ReportPostUseCaseImpl(get()) }
    factory<ReportUserUseCase> { ReportUserUseCaseImpl(get()) }
    // Registered only under the interface type, so a request for ReportHiddenPostRepositoryImpl
    // itself finds no definition.
    single<ReportHiddenPostRepository> {
        ReportHiddenPostRepositoryImpl(
            reportHiddenPostApi = ReportHiddenPostApiProvider().getReportHiddenPostApi()
        )
    }
    factory { ReportHiddenPostUseCase(get()) }
}
