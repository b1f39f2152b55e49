/*
 * Sets six fields of an existing VideoAdTagRequestManager from six providers, in the same pattern
 * as the other injectors in this package. The constructor stores the providers, and injectMembers
 * casts each provider's value and assigns it through a static inject method. The manager's
 * RequestBuilderUtil lands in a field named requestBuilder, not requestBuilderUtil.
 */
package ai.brireno.medialabads2.ana;

import dagger.MembersInjector;

import dagger.internal.Provider;

import ai.brireno.medialabads2.analytics.Analytics;
import ai.brireno.medialabads2.data.AdUnit;
import ai.brireno.medialabads2.data.User;
import ai.brireno.medialabads2.network.ApiManager;
import ai.brireno.medialabads2.util.BrireNoAdUnitLog;

public final class VideoAdTagRequestManager_MembersInjector implements MembersInjector {
    public final Provider adUnitSource;
    public final Provider analyticsSource;
    public final Provider apiManagerSource;
    public final Provider loggerSource;
    public final Provider requestBuilderUtilSource;
    public final Provider userSource;

    /**
     * The first five parameters follow the order of the first five in
     * AnaBidManager_MembersInjector. The sixth here is requestBuilderUtilSource, where that
     * injector expects refreshRateDelegateSource.
     */
    public VideoAdTagRequestManager_MembersInjector(Provider apiManagerSource, Provider userSource, Provider adUnitSource, Provider loggerSource, Provider analyticsSource, Provider requestBuilderUtilSource) {
        this.apiManagerSource = apiManagerSource;
        this.userSource = userSource;
        this.adUnitSource = adUnitSource;
        this.loggerSource = loggerSource;
        this.analyticsSource = analyticsSource;
        this.requestBuilderUtilSource = requestBuilderUtilSource;
    }

    public static MembersInjector create(Provider apiManagerSource, Provider userSource, Provider adUnitSource, Provider loggerSource, Provider analyticsSource, Provider requestBuilderUtilSource) {
        return new VideoAdTagRequestManager_MembersInjector(apiManagerSource, userSource, adUnitSource, loggerSource, analyticsSource, requestBuilderUtilSource);
    }

    public static void injectAdUnit(VideoAdTagRequestManager videoAdTagRequestManager, AdUnit adUnit) {
        videoAdTagRequestManager.adUnit = adUnit;
    }

    public static void injectAnalytics(VideoAdTagRequestManager videoAdTagRequestManager, Analytics analytics) {
        videoAdTagRequestManager.analytics = analytics;
    }

    public static void injectApiManager(VideoAdTagRequestManager videoAdTagRequestManager, ApiManager apiManager) {
        videoAdTagRequestManager.apiManager = apiManager;
    }

    /**
     * A null logger from the provider is stored as null; no check is made.
     */
    public static void injectLogger(VideoAdTagRequestManager videoAdTagRequestManager, BrireNoAdUnitLog brireNoAdUnitLog) {
        videoAdTagRequestManager.logger = brireNoAdUnitLog;
    }

    /**
     * The method and field use the name requestBuilder while the provider field is
     * requestBuilderUtilSource; the value type is RequestBuilderUtil either way.
     */
    public static void injectRequestBuilder(VideoAdTagRequestManager videoAdTagRequestManager, RequestBuilderUtil requestBuilderUtil) {
        videoAdTagRequestManager.requestBuilder = requestBuilderUtil;
    }

    public static void injectUser(VideoAdTagRequestManager videoAdTagRequestManager, User user) {
        videoAdTagRequestManager.user = user;
    }

    /**
     * Raw-interface bridge: any other object type throws ClassCastException here.
     */
    public void injectMembers(Object instance) {
        injectMembers((VideoAdTagRequestManager) instance);
    }

    /**
     * Each call asks all six providers once, ApiManager first and RequestBuilderUtil last, so a
     * failure partway leaves the earlier fields set.
     */
    public void injectMembers(VideoAdTagRequestManager videoAdTagRequestManager) {
        injectApiManager(videoAdTagRequestManager, (ApiManager) this.apiManagerSource.get());
        injectUser(videoAdTagRequestManager, (User) this.userSource.get());
        injectAdUnit(videoAdTagRequestManager, (AdUnit) this.adUnitSource.get());
        injectLogger(videoAdTagRequestManager, (BrireNoAdUnitLog) this.loggerSource.get());
        injectAnalytics(videoAdTagRequestManager, (Analytics) this.analyticsSource.get());
        injectRequestBuilder(videoAdTagRequestManager, (RequestBuilderUtil) this.requestBuilderUtilSource.get());
    }
}
