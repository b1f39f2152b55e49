/*
 * Fetches the server config for a device ID and applies it: ad placements, A/B test groups, upload
 * limits, video upload settings and the reaction GIF header. fetchServerConfig and
 * fetchServerConfigWithDelay start the request and apply the response when it arrives,
 * fetchServerConfigBlocking waits for it, and the two methods that return the request leave
 * applying it to the caller. processServerConfigResponse is the one place a response is applied;
 * its A/B test step rewrites groups in ImgurABTest and can change ABTests fractions before
 * re-running ImgurABTest.init.
 */
package com.fenbelio.mobile.ads;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.abtest.ABTests;
import com.fenbelio.mobile.engine.abtest.ImgurABTest;
import com.fenbelio.mobile.ads.nimbus.NimbusAdPlacement;
import com.fenbelio.mobile.ads.placement.ImgurAdPlacement;
import com.fenbelio.mobile.ads.placement.ImgurAdPlacementResponse;
import com.fenbelio.mobile.ads.placement.ImgurAllAdsPlacement;
import com.fenbelio.mobile.ads.promotedgifheader.SponsoredReactionsHeaderSettings;
import com.fenbelio.mobile.ads.promotedpost.PromotedPostPlacement;
import com.fenbelio.mobile.gallery.inside.ads.InAlbumAdPlacement;
import com.fenbelio.mobile.model.ABTest;
import com.fenbelio.mobile.model.AllAdsResponse;
import com.fenbelio.mobile.model.InAlbumAdPlacementResponse;
import com.fenbelio.mobile.model.PromotedPostPlacementResponse;
import com.fenbelio.mobile.model.ServerConfigUploadLimits;
import com.fenbelio.mobile.model.Variant;
import com.fenbelio.mobile.model.VideoUploadConfig;
import com.fenbelio.mobile.serverconfig.api.NimbusAdPlacementResponse;
import com.fenbelio.mobile.serverconfig.api.ServerConfigResponse;
import com.fenbelio.mobile.serverconfig.api.SponsoredReactionGifsDefinitionResponse;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.RxUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import m.C;
import m.E;
import m.c.b_2;
import m.c.n_2;
import m.j_2;

public class ServerConfigFetcher {
    // Delay before the server config is fetched, in milliseconds.
    public static final long SERVER_CONFIG_FETCH_DELAY = TimeUnit.SECONDS.toMillis(2);

    /**
     * A null placement is skipped, so whatever an earlier config saved is left as it was.
     */
    private static void createImgurAd(ImgurAdPlacementResponse ad) {
        if (ad != null) {
            new ImgurAdPlacement(ad).save();
        }
    }

    /**
     * A response goes to processServerConfigResponse and an error is passed with a message to
     * n.a.b_2.c, so a failed fetch applies nothing.
     */
    public static void fetchServerConfig(String deviceId) {
        fetchServerConfigObservable(deviceId)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(new b_2<ServerConfigResponse>() {
                    @Override
                    public void call(ServerConfigResponse serverConfigResponse) {
                        processServerConfigResponse(serverConfigResponse);
                    }
                }, new b_2<Throwable>() {
                    @Override
                    public void call(Throwable t) {
                        n.a.b_2.c(t, "Error fetching server config");
                    }
                });
    }

    public static void fetchServerConfigBlocking(String deviceId) {
        // Catches every Throwable, from the fetch or from processing, so callers never see one; if
        // processing throws partway, the steps already run keep what they saved.
        try {
            ServerConfigResponse serverConfigResponse = fetchServerConfigObservable(deviceId).toBlocking().a();
            processServerConfigResponse(serverConfigResponse);
        } catch (Throwable t) {
            n.a.b_2.c(t, "Error fetching server config");
        }
    }

    public static j_2<ServerConfigResponse> fetchServerConfigObservable(final String deviceId) {
        // The service call sits inside the callback given to defer rather than being made here, so
        // serverConfig runs when that callback is invoked, not when this method returns.
        return j_2.defer(new n_2<j_2<ServerConfigResponse>>() {
            @Override
            public j_2<ServerConfigResponse> call() {
                return ImgurApplication.component()
                        .serverConfigService()
                        .serverConfig(deviceId);
            }
        });
    }

    /**
     * Fetches the server config after {@link #SERVER_CONFIG_FETCH_DELAY}.
     * To also process the response, use {@link #fetchServerConfigWithDelay(String)}
     */
    public static j_2<ServerConfigResponse> fetchServerConfigObservableWithDelay(final String deviceId) {
        // Starts a timer of SERVER_CONFIG_FETCH_DELAY (2000 ms) and only then issues the service
        // request; the response is returned unprocessed.
        return j_2.defer(() -> j_2
                .timer(SERVER_CONFIG_FETCH_DELAY, TimeUnit.MILLISECONDS)
                .flatMap(aLong -> ImgurApplication.component()
                        .serverConfigService()
                        .serverConfig(deviceId)));
    }

    /**
     * Fetches the server config (a delay is placed within). This will also place our user in AB tests
     * If a delay is undesirable, consider: {@link #fetchServerConfigObservable(String)}
     */
    public static E fetchServerConfigWithDelay(String deviceId) {
        // ServerConfigSubscriber applies the response on success; the value returned by a(...)
        // goes back to the caller.
        return fetchServerConfigObservableWithDelay(deviceId)
                .toSingle()
                .a(new ServerConfigSubscriber());
    }

    private static void initImgurAllAds(AllAdsResponse ads) {
        // As with the ad placement, a missing all-ads section leaves saved data in place.
        if (ads != null) {
            new ImgurAllAdsPlacement(ads).save();
        }
    }

    private static void initInAlbumAdPlacement(InAlbumAdPlacementResponse inAlbumAdPlacementResponse) {
        // Saving this placement needs the application object, unlike the other placements.
        if (inAlbumAdPlacementResponse != null) {
            new InAlbumAdPlacement(inAlbumAdPlacementResponse).save(ImgurApplication.component().app());
        }
    }

    private static void initNimbusAds(NimbusAdPlacementResponse nimbusAdPlacementResponse) {
        // Unlike the other ad steps, a missing Nimbus section is not ignored: resetData is called
        // instead of leaving earlier data untouched.
        if (nimbusAdPlacementResponse == null) {
            NimbusAdPlacement.resetData();
            return;
        }

        new NimbusAdPlacement(nimbusAdPlacementResponse).save();
    }

    private static void initPromotedPosts(PromotedPostPlacementResponse promotedPostPlacementResponse) {
        if (promotedPostPlacementResponse != null) {
            new PromotedPostPlacement(promotedPostPlacementResponse).save();
        }
    }

    /**
     * Applies a server update to a client test only when the server's lastUpdate is newer than the
     * one stored under prefKeyName + ".lastupdate", which defaults to 0. E.g. stored 3 and server
     * 5 gives an update and stores 5; a later config still sending 5 changes nothing.
     */
    private static void placeInClientTest(ABTest abTest, ImgurABTest.TestVariant userTestGroup, String prefKeyName) {
        SharedPreferences sharedPreferences = ImgurApplication.component().sharedPrefs();
        String lastUpdateKey = prefKeyName + ".lastupdate";
        long lastUpdate = sharedPreferences.getLong(lastUpdateKey, 0);
        boolean updated = abTest.getLastUpdate() > lastUpdate;

        // userTestGroup is non-null only when ImgurABTest holds an entry for prefKeyName, which
        // setGroup needs since it reads that entry directly.
        if (userTestGroup != null && updated) {
            // Reset the variant so the user is placed again with the updated percentages,
            // then store this last update so the same update isn't applied twice
            ImgurApplication.component().imgurABTest().setGroup(userTestGroup.prefName, ImgurABTest.NOT_SET, sharedPreferences);
            sharedPreferences.edit().putLong(lastUpdateKey, abTest.getLastUpdate()).apply();

            for (Variant v : abTest.getVariants()) {
                // prefKeyName must match a TESTS_MAP key to take effect. For example, test
                // "DISPLAY_ADS_UPDATE" gives "com.fenbelio.mobile.DISPLAY_ADS_UPDATE". The new
                // fractions are used by the init call in placeInTests.
                ABTests.updateTest(prefKeyName, v.getVariant(), v.getPercent());
            }
        }
    }

    private static void placeInServerTest(ABTest abTest, String prefKeyName) {
        // Only the first variant the server lists is used; the device is put straight into it with
        // no percentage draw.
        String firstVariant = null;
        if (abTest.getVariants().size() > 0) {
            firstVariant = abTest.getVariants().get(0).getVariant();
        }

        // Without a variant there is nothing to place the user into.
        if (firstVariant == null) {
            return;
        }

        // The header is kept with the variant; ImgurABTest counts a test with a non-null header as
        // active whatever its variant name.
        ImgurABTest.TestVariant testVariant = new ImgurABTest.TestVariant(abTest.getTest(), prefKeyName, firstVariant, abTest.getHeader());
        ImgurApplication.component().imgurABTest().addServerTest(testVariant);
    }

    private static void placeInTests(List<ABTest> abTests) {
        // A null or empty list leaves every test as it was.
        if (abTests != null && abTests.size() > 0) {
            for (ABTest abTest : abTests) {
                String prefKeyName = "com.fenbelio.mobile." + abTest.getTest();
                ImgurABTest.TestVariant userTestVariant = ImgurApplication.component().imgurABTest().getUserTestVariant(prefKeyName);

                // A non-empty header marks a server-assigned test; without one the entry updates a
                // client test from ABTests.
                if (!TextUtils.isEmpty(abTest.getHeader())) {
                    placeInServerTest(abTest, prefKeyName);
                } else {
                    placeInClientTest(abTest, userTestVariant, prefKeyName);
                }
                // Runs after every entry, not once at the end: init re-reads each ABTests test's
                // stored group, draws a new one for any that placeInClientTest left NOT_SET using
                // the updated fractions, and reports the groups again.
                ImgurApplication.component().imgurABTest().init();
            }
        }
    }

    public static void processServerConfigResponse(ServerConfigResponse response) {
        // A null response or data section applies nothing. The steps run in order, and a throw in
        // one skips all those after it.
        if (response != null && response.getData() != null) {

            //Save All Ads
            initImgurAllAds(response.getData().getAllAds());

            //Save Ad Placement
            createImgurAd(response.getData().getAdPlacement());

            // Place into AB Tests.
            placeInTests(response.getData().getAbTests());

            //Initialize Promoted Posts - Ads that come via server config and appear in the feed
            initPromotedPosts(response.getData().getPromotedPostPlacement());

            //Initialize Nimbus ads
            initNimbusAds(response.getData().getNimbusAdPlacement());

            //Initialize in-album ad placement
            initInAlbumAdPlacement(response.getData().getAlbumAdPlacement());

            //Store upload file limits
            saveUploadFileSizeLimits(response.getData().getLimits());

            //Store video upload config
            videoUploadConfig(response.getData().getVideoUploadConfig());

            //Store reactions gifs list header config
            reactionGifsHeaderConfig(response.getData().getSponsoredReactionGifsDefinition());
        }
    }

    private static void reactionGifsHeaderConfig(SponsoredReactionGifsDefinitionResponse sponsoredReactionGifsDefinition) {
        // A missing definition clears the saved header settings rather than keeping the old ones.
        if (sponsoredReactionGifsDefinition != null) {
            new SponsoredReactionsHeaderSettings(sponsoredReactionGifsDefinition).save();
        } else {
            SponsoredReactionsHeaderSettings.clear();
        }
    }

    private static void saveUploadFileSizeLimits(ServerConfigUploadLimits uploadLimitsResponse) {
        // Without limits, the previously stored limits stay.
        if (uploadLimitsResponse == null) {
            return;
        }

        Resources resources = ImgurApplication.getAppContext().getResources();
        SharedPreferences.Editor editor = ImgurSharedPrefs.getDefaultPrefs().edit();

        // Keys come from string resources, and both limits are written in one apply.
        editor.putLong(resources.getString(R.string.pref_static_image_file_size_limit_key), uploadLimitsResponse.maxFileSize);
        editor.putLong(resources.getString(R.string.pref_animated_image_file_size_limit_key), uploadLimitsResponse.maxAnimatedSize);
        editor.apply();
    }

    private static void videoUploadConfig(VideoUploadConfig videoUploadConfig) {
        if (videoUploadConfig != null) {
            Resources resources = ImgurApplication.getAppContext().getResources();

            // The enabled flag is written under two keys, and the maximum length as an int.
            ImgurSharedPrefs.getDefaultPrefs().edit()
                    .putBoolean(resources.getString(R.string.pref_video_upload_enabled), videoUploadConfig.enabled)
                    .putBoolean(resources.getString(R.string.pref_sc_video_upload_enabled), videoUploadConfig.enabled)
                    .putInt(resources.getString(R.string.pref_video_upload_max_length), videoUploadConfig.maxLength)
                    .apply();
        }
    }

    /**
     * Handles the single result from fetchServerConfigWithDelay the same way fetchServerConfig
     * does: success applies the response, failure passes the throwable to n.a.b_2.c.
     */
    private static class ServerConfigSubscriber extends C<ServerConfigResponse> {

        @Override
        public void onError(Throwable t) {
            n.a.b_2.c(t, "Error fetching server config");
        }

        @Override
        public void onSuccess(ServerConfigResponse value) {
            processServerConfigResponse(value);
        }
    }
}
