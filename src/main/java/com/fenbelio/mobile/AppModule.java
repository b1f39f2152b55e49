/*
 * Supplies the objects behind the component's accessors, each provide method being reached through
 * its matching factory, with the two flag methods feeding their booleans into the gallery service
 * and analytics providers. The application passed to the constructor is what provideApplication
 * and provideImgurAnalytics read, so it must be set before the component is built.
 */
package com.fenbelio.mobile;

import android.content.SharedPreferences;

import com.fenbelio.mobile.analytics.ImgurAnalytics;
import com.fenbelio.mobile.data.IsMockMode;
import com.fenbelio.mobile.di.IsInstrumentationTest;
import com.fenbelio.mobile.http.GalleryService;
import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.http.ImgurPrivateApi;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.common.web.EndpointConfig;

public class AppModule {
    protected ImgurApplication app;

    public AppModule(ImgurApplication app) {
        this.app = app;
    }

    public ImgurApplication provideApplication() {
        return app;
    }

    public SharedPreferences provideSharedPrefs(ImgurApplication application) {
        return ImgurSharedPrefs.getDefaultPrefs();
    }

    @IsInstrumentationTest
    boolean provideIsInstrumentationTest() {
        return false;
    }

    @IsMockMode
    boolean provideIsMockMode(SharedPreferences prefs, @IsInstrumentationTest boolean isInstrumentationTest) {
        return false;
    }

    public ImgurApi provideApi() {
        return ImgurApis.getApi();
    }

    public ImgurPrivateApi providePrivateApi() {
        return ImgurApis.getPrivateApi();
    }

    /**
     * Each call goes through the ImgurApis builder again and points it at the base URL formed from
     * EndpointConfig's API URI; the DoubleCheck wrapper in DaggerAppComponent is what keeps the
     * component to one GalleryService.
     */
    public GalleryService provideGalleryService(@IsMockMode boolean isMockMode) {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build().create(GalleryService.class);
    }

    public ImgurAnalytics provideImgurAnalytics(@IsInstrumentationTest boolean isInstrumentationTest) {
        return app.getAnalytics();
    }
}
