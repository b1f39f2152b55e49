package com.fenbelio.mobile.di;

import com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api.PromotedPostApi;
import com.fenbelio.mobile.http.CreationApi;
import com.fenbelio.mobile.http.GalleryService;
import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.http.ImgurPrivateApi;
import com.fenbelio.mobile.common.http.ServerConfigService;
import com.fenbelio.mobile.common.web.EndpointConfig;

/**
 * Module for servies like network calls.
 */
public class ApiModule {

    /**
     * Provides the imgur default web api.
     */
    public ImgurApi provideImgurApi() {
        // Returns what ImgurApis holds rather than building a Retrofit instance here.
        return ImgurApis.getApi();
    }

    /**
     * Provides the imgur default PRIVATE web api.
     */
    public ImgurPrivateApi provideImgurPrivateApi() {
        return ImgurApis.getPrivateApi();
    }

    /**
     * Provides the GalleryService api.
     *
     * @param isMockMode Unused.
     * @return GalleryService
     */
    public GalleryService provideGalleryService(@IsMockMode boolean isMockMode) {
        // Builds a new Retrofit instance on every call. isMockMode does not affect the result.
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(GalleryService.class);
    }

    public CreationApi provideCreationApi() {
        // Same base URL as the gallery service, and a new Retrofit instance per call.
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(CreationApi.class);
    }

    /**
     * @param isMockMode Unused.
     * @return Retrofit api interface.
     */
    public ServerConfigService provideServerConfigService(@IsAdsMockMode boolean isMockMode) {
        // Same API base URL as the gallery and creation services. isMockMode is ignored.
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(ServerConfigService.class);
    }

    /**
     * @param isMockMode Unused.
     * @return Retrofit API interface.
     */
    public PromotedPostApi providePromotedPostApi(@IsPPMockMode boolean isMockMode) {
        // Uses a fixed base URL instead of EndpointConfig, so it does not follow the configured
        // API endpoint. isMockMode is ignored.
        return ImgurApis.createRetrofitBuilder()
                .baseUrl("http://promoted.example/")
                .build()
                .create(PromotedPostApi.class);
    }
}
