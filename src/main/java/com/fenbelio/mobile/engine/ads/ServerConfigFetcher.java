package com.fenbelio.mobile.engine.ads;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.model.ABTest;
import com.fenbelio.mobile.common.model.AllAdsResponse;
import com.fenbelio.mobile.common.model.FeatureFlagsConfig;
import com.fenbelio.mobile.common.model.ServerConfigUploadLimits;
import com.fenbelio.mobile.common.model.SubscriptionConfig;
import com.fenbelio.mobile.common.model.Variant;
import com.fenbelio.mobile.common.model.VideoUploadConfig;
import com.fenbelio.mobile.engine.abtest.ABTests;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.engine.emerald.EmeraldSettings;
import com.fenbelio.mobile.engine.ads.placement.ImgurAdPlacement;
import com.fenbelio.mobile.ads.placement.ImgurAdPlacementResponse;
import com.fenbelio.mobile.engine.ads.placement.ImgurAllAdsPlacement;
import com.fenbelio.mobile.engine.ads.promotedgifheader.SponsoredReactionsHeaderSettings;
import com.fenbelio.mobile.engine.ads.subscription.SubscriptionSettings;
import com.fenbelio.mobile.engine.configuration.GeoLocationConfigData;
import com.fenbelio.mobile.engine.configuration.serverconfig.api.ServerConfigResponse;
import com.fenbelio.mobile.engine.configuration.serverconfig.api.SponsoredReactionGifsDefinitionResponse;
import com.fenbelio.mobile.engine.featureflags.FeatureFlagsSettings;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Fetches the server config and writes each section to local storage: ad placements, A/B test
 * assignments, upload limits, video settings, the reaction header, subscription settings and
 * feature flags.
 */
public class ServerConfigFetcher {

    private static final String HEADER_GEO_COUNTRY_CODE = "geo-country-code";
    private static final String HEADER_GEO_REGION = "geo-region";
    private static final String HEADER_GEO_CITY = "geo-city";
    private static final String HEADER_GEO_METRO_CODE = "geo-metro-code";
    /**
     * 2 seconds kept in milliseconds (2000), because the delayed fetch passes it together with
     * TimeUnit.MILLISECONDS.
     */
    public static final long SERVER_CONFIG_FETCH_DELAY = TimeUnit.SECONDS.toMillis(2);

    /**
     * Registers a server-side test with its first variant as the control. A test with no variants,
     * or whose first variant name is null, is skipped.
     */
    private static void placeInServerTest(ABTest test, String testName) {

        String control = null;
        if (test.getVariants().size() > 0) {
            control = test.getVariants().get(0).getVariant();
        }
        if (control == null) {
            return;
        }

        ImgurABTest.TestVariant testVariant = new ImgurABTest.TestVariant(test.getTest(), testName, control,
                test.getHeader());

        ImgurApplication.component().imgurABTest().addServerTest(testVariant);
    }

    /**
     * Client tests are reset only when the server's lastUpdate is newer than the one stored under
     * "<testName>.lastupdate". A missing stored value reads as 0, so any positive server time
     * counts as newer. If the user has no variant yet, nothing changes and the stored time is not
     * advanced.
     */
    private static void placeInClientTest(ABTest test, ImgurABTest.TestVariant variant, String testName) {

        SharedPreferences sharedPreferences = ImgurApplication.component().sharedPrefs();
        String pref_name = testName + ".lastupdate";

        long lastUpdateTime = sharedPreferences.getLong(pref_name, 0);

        boolean shouldBeAssignedToNewGroup = test.getLastUpdate() > lastUpdateTime;

        if (variant != null && shouldBeAssignedToNewGroup) {

            // Remove assignment of current bucket from test.
            ImgurApplication.component().imgurABTest().setGroup(variant.prefName,
                    "com.fenbelio.mobile.engine.abtest.NOT_SET", sharedPreferences);

            // Update this lastupdate time
            sharedPreferences.edit().putLong(pref_name, test.getLastUpdate()).apply();

            List<Variant> variants = test.getVariants();
            // Loop over all variants from the response and update the test with their percentages
            for (Variant testVariant : variants) {
                ABTests.updateTest(testName, testVariant.getVariant(), testVariant.getPercent());
            }

        }
    }

    private static void placeInTests(@Nullable List<ABTest> tests) {

        // A null or empty list leaves every existing test assignment untouched.
        if (tests == null || tests.size() <= 0) return;

        for (ABTest test : tests) {

            // A test named "foo" becomes "com.fenbelio.mobile.foo". The same key is used for the
            // variant lookup and for the lastupdate preference.
            String testName = "com.fenbelio.mobile." + test.getTest();
            // Read before placement, so the client path compares against the assignment as it was
            // before this response.
            ImgurABTest.TestVariant variant =
                    ImgurApplication.component().imgurABTest().getUserTestVariant(testName);

            // Tests with a header are server tests; the others are client tests.
            if (!TextUtils.isEmpty(test.getHeader()))
                placeInServerTest(test, testName);
            else {
                placeInClientTest(test, variant, testName);
            }

            // Re-initialize map content
            ImgurApplication.component().imgurABTest().init();
        }
    }

    /**
     * A null section keeps the earlier saved placement. Feature flags, subscription settings and
     * the reaction header are cleared instead.
     */
    private static void initImgurAllAds(AllAdsResponse allAdsResponse, GeoLocationConfigData geoLocationConfigData) {
        if (allAdsResponse != null) {
            ImgurAllAdsPlacement allAdsPlacement = new ImgurAllAdsPlacement(allAdsResponse,
                    geoLocationConfigData);
            allAdsPlacement.save();
        }
    }

    private static void createImgurAd(@Nullable ImgurAdPlacementResponse adPlacementResponse) {
        if (adPlacementResponse != null) {
            ImgurAdPlacement placement = new ImgurAdPlacement(adPlacementResponse);
            placement.save();
        }
    }

    /**
     * A header that is absent gives null for that field.
     */
    private static GeoLocationConfigData extractGeoLocationHeaders(Response<ServerConfigResponse> response) {
        Headers headers = response.headers();
        return new GeoLocationConfigData(
                headers.get(HEADER_GEO_COUNTRY_CODE),
                headers.get(HEADER_GEO_REGION),
                headers.get(HEADER_GEO_CITY),
                headers.get(HEADER_GEO_METRO_CODE));
    }

    private static void saveUploadFileSizeLimits(ServerConfigUploadLimits configUploadLimits) {
        if (configUploadLimits == null) {
            return;
        }

        Resources res = ImgurApplication.getAppContext().getResources();
        SharedPreferences.Editor editor = ImgurSharedPrefs.getDefaultPrefs().edit();
        // Readers must use the same resource keys, with getLong for the two sizes and getInt for
        // the comment length.
        editor.putLong(res.getString(R.string.max_image_upload_size), configUploadLimits.maxFileSize);
        editor.putLong(res.getString(R.string.max_animated_upload_size), configUploadLimits.maxAnimatedSize);
        editor.putInt(res.getString(R.string.max_comment_length), configUploadLimits.maxCommentLength);
        editor.apply();
    }

    /**
     * Stores the video upload config in the default shared preferences.
     *
     * @param videoUploadConfig video upload config from remote (server config)
     */
    private static void videoUploadConfig(VideoUploadConfig videoUploadConfig) {
        // A null config keeps the previously stored video values.
        if (videoUploadConfig != null) {
            Resources res = ImgurApplication.getAppContext().getResources();

            // Both keys are written from the same enabled flag, so after an update they always
            // match.
            ImgurSharedPrefs.getDefaultPrefs().edit()
                    .putBoolean(res.getString(R.string.server_enable_video), videoUploadConfig.enabled)
                    .putBoolean(res.getString(R.string.upload_animated_gif_as_video), videoUploadConfig.enabled)
                    .putInt(res.getString(R.string.max_video_length), videoUploadConfig.maxLength)
                    .apply();
        }
    }

    /**
     * Helper method to save the FeatureFlags config so that FeatureFlags functionality can be
     * easily used in the app.
     * @param featureFlagsConfig FeatureFlagsConfig server config
     */
    private static void featureFlagsConfigConfig(@Nullable FeatureFlagsConfig featureFlagsConfig) {
        // A response without this section removes the flags saved earlier rather than keeping
        // them.
        if (featureFlagsConfig != null) {
            FeatureFlagsSettings featureFlagsSettings = new FeatureFlagsSettings(featureFlagsConfig);
            featureFlagsSettings.save();
        } else {
            FeatureFlagsSettings.clear();
        }
    }

    /**
     * Helper method to save the subscription settings config
     * so that subscription settings can be easily used in the app.
     */
    private static void subscriptionConfig(@Nullable SubscriptionConfig subscriptionConfig) {
        if (subscriptionConfig != null) {
            SubscriptionSettings subscriptionSettings = new SubscriptionSettings(subscriptionConfig);
            subscriptionSettings.save();
        } else {
            SubscriptionSettings.clear();
        }
    }

    /**
     * Helper method to save the sponsored reaction gifs header config
     * so that the header can be easily used in the app.
     */
    private static void reactionGifsHeaderConfig(@Nullable SponsoredReactionGifsDefinitionResponse reactionGifsDefinitionResponse) {
        if (reactionGifsDefinitionResponse != null) {
            SponsoredReactionsHeaderSettings settings = new SponsoredReactionsHeaderSettings(reactionGifsDefinitionResponse);
            settings.save();
        } else {
            SponsoredReactionsHeaderSettings.clear();
        }
    }

    /**
     * Nothing changes when the response or its data is null. An exception in one step skips all
     * later steps, and every caller only logs it.
     */
    public static void processServerConfigResponse(ServerConfigResponse serverConfigResponse) {
        if (serverConfigResponse != null && serverConfigResponse.getData() != null) {

            // Process AllAds config values
            initImgurAllAds(serverConfigResponse.getData().getAllAds(),
                    serverConfigResponse.getGeoLocationConfigData());
            // Process ad placement config values
            createImgurAd(serverConfigResponse.getData().getAdPlacement());

            // Place user into tests.
            placeInTests(serverConfigResponse.getData().getAbTests());

            // Save the upload file size limits
            saveUploadFileSizeLimits(serverConfigResponse.getData().getLimits());

            // Process video data
            videoUploadConfig(serverConfigResponse.getData().getVideoUploadConfig());

            // Process the sponsored reaction gifs header
            reactionGifsHeaderConfig(serverConfigResponse.getData().getSponsoredReactionGifsDefinition());

            // Process Subscription settings
            subscriptionConfig(serverConfigResponse.getData().getSubscriptionConfig());

            // Save the FeatureFlags config
            featureFlagsConfigConfig(serverConfigResponse.getData().getFeatureFlagsConfig());

            // Keep the Emerald gift prices
            EmeraldSettings.save(serverConfigResponse.getData().getEmeraldConfig());
        }
    }

    /**
     * Fetches the latest {@link ServerConfigResponse} asynchronously, then
     * stores the data for
     * {@link ImgurAllAdsPlacement}, {@link ImgurAdPlacement} and the other settings
     * according to the {@link ServerConfigResponse}.
     */
    public static void fetchServerConfig(String section) {
        // Same as the two-argument form, with no callback.
        fetchServerConfig(section, null);
    }

    /**
     * Fetches the latest {@link ServerConfigResponse} asynchronously, then
     * stores the data for
     * {@link ImgurAllAdsPlacement}, {@link ImgurAdPlacement} and the other settings
     * according to the {@link ServerConfigResponse}.
     *
     * @param listener Nullable callback to trigger on success completion.
     */
    public static void fetchServerConfig(String section, @Nullable final ServerConfigListener listener) {
        // The listener runs only after processing completes. If anything fails, only a log entry
        // is written and the listener is not called.
        fetchServerConfigObservable(section)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(serverConfigResponse -> {
                    processServerConfigResponse(serverConfigResponse);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }, throwable -> Timber.w(throwable, "Error fetching server config"));
    }

    /**
     * Blocks until the latest {@link ServerConfigResponse} is fetched, then
     * stores the data for
     * {@link ImgurAllAdsPlacement}, {@link ImgurAdPlacement} and the other settings
     * according to the {@link ServerConfigResponse}.
     */
    @WorkerThread
    public static void fetchServerConfigBlocking(String section) {
        // Catches Throwable, so no network, parsing or processing failure reaches the caller, and
        // the caller cannot tell success from failure.
        try {
            Single<ServerConfigResponse> singleSource = fetchServerConfigObservable(section);
            ServerConfigResponse serverConfigResponse = singleSource.blockingGet();
            processServerConfigResponse(serverConfigResponse);
        } catch (Throwable throwable) {
            Timber.w(throwable, "Error fetching server config");
        }
    }

    /**
     * This function will return the Single Observable for calling ServerConfig
     * endpoint.
     *
     * @param section The section to retrieve from the API.
     * @return Single Observable for server config response
     */
    public static Single<ServerConfigResponse> fetchServerConfigObservable(String section) {
        return ImgurApplication.component().serverConfigService().serverConfig(section)
                .map(response -> {
                    // Retrofit's body() is null for an unsuccessful HTTP status. In that case no
                    // geo data is attached and null is passed on.
                    ServerConfigResponse serverConfigResponse = response.body();
                    if (serverConfigResponse != null) {
                        serverConfigResponse
                                .setGeoLocationConfigData(extractGeoLocationHeaders(response));
                    }
                    return serverConfigResponse;
                });
    }

    /**
     * Fetches the latest {@link ServerConfigResponse} after
     * {@link #SERVER_CONFIG_FETCH_DELAY}, then stores the data for
     * {@link ImgurAllAdsPlacement}, {@link ImgurAdPlacement} and the other settings
     * according to the {@link ServerConfigResponse}.
     */
    public static Disposable fetchServerConfigWithDelay(String section) {
        // Nothing is notified when this completes, and errors are only logged.
        Single<ServerConfigResponse> singleSource = fetchServerConfigObservableWithDelay(section);
        return singleSource
                .subscribe(serverConfigResponse ->
                {
                    processServerConfigResponse(serverConfigResponse);
                }, throwable -> {
                    Timber.w(throwable, "Error fetching server config");
                });
    }

    public static Single<ServerConfigResponse> fetchServerConfigObservableWithDelay(String section) {
        // The request and the geo-header handling repeat fetchServerConfigObservable, so a change
        // to one must be copied to the other. The request is only built inside the lambda that
        // follows the delay.
        return Single.defer(() -> Single.timer(SERVER_CONFIG_FETCH_DELAY, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> ImgurApplication.component().serverConfigService().serverConfig(section)
                        .map(response -> {
                            ServerConfigResponse serverConfigResponse = response.body();
                            if (serverConfigResponse != null) {
                                serverConfigResponse
                                        .setGeoLocationConfigData(extractGeoLocationHeaders(response));
                            }
                            return serverConfigResponse;
                        })));
    }

    /**
     * Called only after a response was processed without throwing.
     */
    public interface ServerConfigListener {
        void onSuccess();
    }
}
