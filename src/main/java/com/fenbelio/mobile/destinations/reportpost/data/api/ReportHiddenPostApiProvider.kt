package com.fenbelio.mobile.destinations.reportpost.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.reportpost.data.api.gateway.ReportHiddenPostApi

class ReportHiddenPostApiProvider {

    /** The service on the v3 API, with the app's shared client and converters. */
    fun getReportHiddenPostApi(): ReportHiddenPostApi = ImgurApis.createRetrofitBuilder()
        .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
        .build()
        .create(ReportHiddenPostApi::class.java)
}
