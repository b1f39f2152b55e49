package com.fenbelio.mobile.di.modules;

import com.fenbelio.mobile.common.http.CommentApi;
import com.fenbelio.mobile.common.http.FavoriteFolderApi;
import com.fenbelio.mobile.common.http.FeedApi;
import com.fenbelio.mobile.common.http.hooks.SnacksApi;
import com.fenbelio.mobile.common.http.ImgurApi;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.http.ImgurPrivateApi;
import com.fenbelio.mobile.common.http.ImgurRefreshTokenApi;
import com.fenbelio.mobile.common.http.LoginRegApi;
import com.fenbelio.mobile.common.http.MessagingApi;
import com.fenbelio.mobile.common.http.MessagingStreamApi;
import com.fenbelio.mobile.common.http.PostAPI;
import com.fenbelio.mobile.common.http.PostApiProvider;
import com.fenbelio.mobile.common.http.ProfileApi;
import com.fenbelio.mobile.common.http.ServerConfigService;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.gifting.data.api.GiftingApi;
import com.fenbelio.mobile.http.CreationApi;
import com.fenbelio.mobile.http.GalleryService;
import com.fenbelio.mobile.http.SpecialEventApi;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The app's Retrofit interfaces for the object graph (the bindings DaggerAppComponent makes of
 * them). Each one reaches the API at the address EndpointConfig gives.
 */
public class ApiModule {

    public CreationApi provideCreationApi() {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(CreationApi.class);
    }

    public GalleryService provideGalleryService() {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(GalleryService.class);
    }

    public ImgurApi provideImgurApi() {
        return ImgurApis.getApi();
    }

    public ImgurPrivateApi provideImgurPrivateApi() {
        return ImgurApis.getPrivateApi();
    }

    public ImgurRefreshTokenApi provideRefreshTokenApi() {
        return ImgurApis.getRefreshTokenApi();
    }

    /**
     * Its paths (account/...) resolve under the /3/ API.
     */
    public ProfileApi provideProfileApi() {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(ProfileApi.class);
    }

    /**
     * isFFMockMode does not change the result: the folders come from the API at EndpointConfig's
     * address either way.
     */
    public FavoriteFolderApi provideFavoriteFolderApi(boolean isFFMockMode) {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(FavoriteFolderApi.class);
    }

    public SnacksApi provideSnacksApi() {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(SnacksApi.class);
    }

    public GiftingApi provideGiftingApi() {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(GiftingApi.class);
    }

    public FeedApi provideFeedApi() {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(FeedApi.class);
    }

    public SpecialEventApi provideSpecialEventApi() {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(SpecialEventApi.class);
    }

    /**
     * isMockMode does not change the result. MessagingApi answers with RxJava 2 types, so it gets
     * that call adapter besides the shared ones.
     */
    public MessagingApi provideMessagingApi(boolean isMockMode) {
        return ImgurApis.createRetrofitBuilder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(MessagingApi.class);
    }

    /** isMockMode does not change the result: the account API at EndpointConfig's private address. */
    public MessagingStreamApi provideMessagingStreamApi(boolean isMockMode) {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getPrivateApiUri()))
                .build()
                .create(MessagingStreamApi.class);
    }

    public PostAPI providePostApi() {
        return new PostApiProvider().getPostApi();
    }

    /**
     * isAdsMockMode does not change the result: the configuration comes from the API at
     * EndpointConfig's address either way.
     */
    public ServerConfigService provideServerConfigService(boolean isAdsMockMode) {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(ServerConfigService.class);
    }

    public LoginRegApi provideLoginRegApi() {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getApiUri()))
                .build()
                .create(LoginRegApi.class);
    }

    /**
     * Its paths (comment/v1/...) name their own version, so they resolve under the host's root.
     */
    public CommentApi provideCommentApi() {
        return ImgurApis.createRetrofitBuilder()
                .baseUrl(ImgurApis.baseUrlString(EndpointConfig.getPrivateApiUri()))
                .build()
                .create(CommentApi.class);
    }
}
