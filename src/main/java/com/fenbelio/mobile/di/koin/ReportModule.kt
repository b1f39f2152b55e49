package com.fenbelio.mobile.di.koin

import org.koin.dsl.binds
import org.koin.dsl.module
import com.fenbelio.mobile.destinations.reportpost.data.api.ReportHiddenPostApiProvider
import com.fenbelio.mobile.destinations.reportpost.data.repository.ReportHiddenPostRepository
import com.fenbelio.mobile.destinations.reportpost.data.repository.ReportHiddenPostRepositoryImpl
import com.fenbelio.mobile.destinations.reportpost.domain.ReportHiddenPostUseCase
//cut: import com.fenbelio.mobile.gallery.inside.reporting.data.api.ReportPostApiProvider
//cut: import com.fenbelio.mobile.gallery.inside.reporting.data.api.ReportUserApiProvider
//cut: import com.fenbelio.mobile.gallery.inside.reporting.data.repository.ReportRepository
//cut: import com.fenbelio.mobile.gallery.inside.reporting.data.repository.ReportRepositoryImpl
//cut: import com.fenbelio.mobile.gallery.inside.reporting.domain.ReportPostUseCase
//cut: import com.fenbelio.mobile.gallery.inside.reporting.domain.ReportPostUseCaseImpl
//cut: import com.fenbelio.mobile.gallery.inside.reporting.domain.ReportUserUseCase
//cut: import com.fenbelio.mobile.gallery.inside.reporting.domain.ReportUserUseCaseImpl

val reportModule = module {
//cut:     // One instance per Koin container, built on first request. binds also registers it under
//cut:     // ReportRepository, so it can be looked up by either type.
//cut:     single {
//cut:         ReportRepositoryImpl(
//cut:             reportPostApi = ReportPostApiProvider().getReportApi(),
//cut:             reportUserApi = ReportUserApiProvider().getReportApi(),
//cut:         )
//cut:     } binds arrayOf(ReportRepository::class)
//cut:     // Each injection gets a new use case. get() resolves by the constructor's parameter type, so
//cut:     // that type must be bound in a loaded module.
//cut:     factory<ReportPostUseCase> { ReportPostUseCaseImpl(get()) }
//cut:     factory<ReportUserUseCase> { ReportUserUseCaseImpl(get()) }
    // Registered only under the interface type, so a request for ReportHiddenPostRepositoryImpl
    // itself finds no definition.
    single<ReportHiddenPostRepository> {
        ReportHiddenPostRepositoryImpl(
            reportHiddenPostApi = ReportHiddenPostApiProvider().getReportHiddenPostApi()
        )
    }
    factory { ReportHiddenPostUseCase(get()) }
}
