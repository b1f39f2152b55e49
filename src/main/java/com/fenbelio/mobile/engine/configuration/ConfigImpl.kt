/*
 * Reads a set of named remote settings, stores each one under a typed Config key in a
 * ConfigDataProvider, and hands them back through get. The constructor fills the store once
 * straight away and then starts a fetch, so get has entries before any fetch finishes. Both
 * refresh paths send their result through onConfigFetched, which rebuilds every entry only when
 * the fetch reports success. On failure the store keeps what it already holds. Callers read values
 * with get, which throws when a key was never stored, so each key read elsewhere needs a matching
 * putValue in setUpConfigValues.
 */
package com.fenbelio.mobile.engine.configuration

import com.fenbelio.mobile.engine.configuration.remoteconfig.ImgurFirebaseConfig
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFools2024Settings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SeenStateSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AppUpdateSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CommunityEventSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CommunityFeedbackSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.ContentControlsSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CreationSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.DebugToolsSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FTUEAdFreeSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FirstLaunchSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FollowingSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.GifPickerSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.HomeHeaderSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.IndirectAdSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.InsertableAdSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.LoginSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.NewPostsPollSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.NotificationsViewSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.Page404Settings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.PostCommentsSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.PostContentAdSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.PostCreationTestSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.PostDetailViewBannerSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.PostRecirculationCarouselSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.PostRecirculationSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.ProfileCustomization
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.RmaDialogSettingsV2
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SmartAdsSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesNavigationSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpecialEvent
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SwipeTooltipSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.UploadIconSettings

class ConfigImpl : Config {

    /**
     * Holds the typed values that get hands out. setUpConfigValues writes every entry, and each
     * successful fetch overwrites the previous value for the same key.
     */
    private val configDataProvider: ConfigDataProvider
    /**
     * Source of the raw remote parameters: setUpConfigValues reads from it, and refresh and
     * refreshWithTimeout ask it to fetch.
     */
    private val imgurFirebaseConfig: ImgurFirebaseConfig

    /**
     * Both fields must be assigned before setUpConfigValues runs, since it reads from one and
     * writes to the other. Filling the store before refresh means get works even while the first
     * fetch is still pending.
     */
    init {
        configDataProvider = ConfigDataProvider()
        imgurFirebaseConfig = ImgurFirebaseConfig()
        setUpConfigValues()
        refresh()
    }

    /**
     * A failed fetch leaves the stored values untouched, so callers keep seeing the last values
     * that were applied successfully.
     */
    private fun onConfigFetched(isSuccess: Boolean) {
        if (isSuccess) {
           setUpConfigValues()
        }
    }

    /**
     * Reads each remote parameter by its string key and converts it to the given model class, then
     * copies the results into the provider. All reads happen before any putValue, so if a read
     * throws partway through, none of this call's values are stored and the previous entries stay
     * in place. The key strings must match the remote parameter names exactly, because a misspelt
     * key reads a different parameter.
     */
    private fun setUpConfigValues() {
        val communityFeedbackSettings: CommunityFeedbackSettings = imgurFirebaseConfig.getParam("community_feedback_setting",
                CommunityFeedbackSettings::class.java)
        val creationSettings: CreationSettings = imgurFirebaseConfig.getParam("creation_settings", CreationSettings::class.java)
        val insertableAdSettings: InsertableAdSettings = imgurFirebaseConfig.getParam("insertable_ad_settings", InsertableAdSettings::class.java)
        val swipeTooltipSettings: SwipeTooltipSettings = imgurFirebaseConfig.getParam("swipe_tooltip", SwipeTooltipSettings::class.java)
        val profileCustomization: ProfileCustomization = imgurFirebaseConfig.getParam("profile_customization", ProfileCustomization::class.java)
        val firstLaunchSettings: FirstLaunchSettings = imgurFirebaseConfig.getParam("first_launch_settings", FirstLaunchSettings::class.java)
        val debugToolsSettings: DebugToolsSettings = imgurFirebaseConfig.getParam("tools_debug_settings", DebugToolsSettings::class.java)
        val smartAdsSettings: SmartAdsSettings = imgurFirebaseConfig.getParam("smart_ads_settings", SmartAdsSettings::class.java)
        val postRecirculationSettings: PostRecirculationSettings = imgurFirebaseConfig.getParam("post_recirculation_settings", PostRecirculationSettings::class.java)
        val postRecirculationCarouselSettings: PostRecirculationCarouselSettings = imgurFirebaseConfig.getParam("post_recirculation_carousel_settings", PostRecirculationCarouselSettings::class.java)
        val rmaDialogSettingsV2: RmaDialogSettingsV2 = imgurFirebaseConfig.getParam("rma_dialog_settings_v2", RmaDialogSettingsV2::class.java)
        val indirectAdSettings: IndirectAdSettings = imgurFirebaseConfig.getParam("indirect_ad_settings", IndirectAdSettings::class.java)
        val postCommentsSettings: PostCommentsSettings = imgurFirebaseConfig.getParam("post_comments_settings", PostCommentsSettings::class.java)
        val spacesSettings: SpacesSettings = imgurFirebaseConfig.getParam("spaces_settings", SpacesSettings::class.java)
        val spacesNewPostSettings: NewPostsPollSettings = imgurFirebaseConfig.getParam("spaces_new_post_settings", NewPostsPollSettings::class.java)
        val communityEventSettings: CommunityEventSettings = imgurFirebaseConfig.getParam("community_events", CommunityEventSettings::class.java)
        val contentControlsSettings: ContentControlsSettings = imgurFirebaseConfig.getParam("content_controls_prompt", ContentControlsSettings::class.java)
        val loginSettings: LoginSettings = imgurFirebaseConfig.getParam("login_settings", LoginSettings::class.java)
        val page404Settings: Page404Settings = imgurFirebaseConfig.getParam("page_404_settings", Page404Settings::class.java)
        val uploadIconSettings: UploadIconSettings = imgurFirebaseConfig.getParam("upload_icon_settings", UploadIconSettings::class.java)
        val notificationsViewSettings: NotificationsViewSettings = imgurFirebaseConfig.getParam("notifications_settings", NotificationsViewSettings::class.java)
        val spacesNavigationSettings: SpacesNavigationSettings = imgurFirebaseConfig.getParam("spaces_navigation", SpacesNavigationSettings::class.java)
        val homeHeaderSettings: HomeHeaderSettings = imgurFirebaseConfig.getParam("home_header_section", HomeHeaderSettings::class.java)
        val appUpdateSettings: AppUpdateSettings = imgurFirebaseConfig.getParam("app_update_settings", AppUpdateSettings::class.java)
        val ftueAdFreeSettings: FTUEAdFreeSettings = imgurFirebaseConfig.getParam("FTUE_ads", FTUEAdFreeSettings::class.java)
        val followingSettings: FollowingSettings = imgurFirebaseConfig.getParam("following_settings", FollowingSettings::class.java)
        val gifPickerSettings: GifPickerSettings = imgurFirebaseConfig.getParam("gif_picker", GifPickerSettings::class.java)
        val postCreationTestSettings: PostCreationTestSettings = imgurFirebaseConfig.getParam("post_creation_test", PostCreationTestSettings::class.java)
        val postDetailViewBannerSettings: PostDetailViewBannerSettings = imgurFirebaseConfig.getParam("post_detail_view_banner_settings", PostDetailViewBannerSettings::class.java)
        val postContentAdSettings: PostContentAdSettings = imgurFirebaseConfig.getParam("post_content_ad_settings", PostContentAdSettings::class.java)
        // Unlike most entries, this key comes from a constant on the model class rather than from
        // a literal written here.
        val aprilFools2024Settings: AprilFools2024Settings = imgurFirebaseConfig.getParam(AprilFools2024Settings.FIREBASE_KEY, AprilFools2024Settings::class.java)
        val specialEvent: SpecialEvent = imgurFirebaseConfig.getParam("special_event", SpecialEvent::class.java)
        // This parameter is read in the nested ConfigModel shape and then converted with
        // fromModel, so the stored value is the converted SeenStateSettings rather than the raw
        // model.
        val seenStateSettings: SeenStateSettings = SeenStateSettings.fromModel(imgurFirebaseConfig.getParam(SeenStateSettings.FIREBASE_KEY, SeenStateSettings.ConfigModel::class.java))

        // put all the values into the config data provider
        configDataProvider.putValue(Config.CREATION_SETTINGS, creationSettings)
        configDataProvider.putValue(Config.SPECIAL_EVENT, specialEvent)
        // Besides the whole CreationSettings object, its video length limit is also stored under
        // its own key. Readers of either key therefore see the same number after each rebuild.
        configDataProvider.putValue(Config.CREATION_VIDEO_MAX_LENGTH_MILLIS, creationSettings.maxVideoDurationMillis)
        configDataProvider.putValue(Config.COMMUNITY_FEEDBACK_SETTINGS, communityFeedbackSettings)
        // The community feedback flag and chance are stored as separate keys taken from the same
        // object read above. They always come from the same fetch as the value stored under
        // COMMUNITY_FEEDBACK_SETTINGS.
        configDataProvider.putValue(Config.COMMUNITY_FEEDBACK_IS_ENABLED, communityFeedbackSettings.shouldShowDialog)
        configDataProvider.putValue(Config.COMMUNITY_FEEDBACK_CHANCE, communityFeedbackSettings.randomChance)
        // This value is fixed here and is not read from any remote parameter, so fetches never
        // change it.
        configDataProvider.putValue(Config.COMMENT_CREATION_IS_UPLOAD_ENABLED, false)
        configDataProvider.putValue(Config.INSERTABLE_AD_SETTINGS, insertableAdSettings)
        configDataProvider.putValue(Config.SWIPE_TOOLTIP, swipeTooltipSettings)
        configDataProvider.putValue(Config.PROFILE_CUSTOMIZATION, profileCustomization)
        configDataProvider.putValue(Config.FIRST_LAUNCH_SETTINGS, firstLaunchSettings)
        configDataProvider.putValue(Config.DEBUG_TOOLS_SETTINGS, debugToolsSettings)
        configDataProvider.putValue(Config.SMART_ADS_SETTINGS, smartAdsSettings)
        configDataProvider.putValue(Config.POST_RECIRCULATION_SETTINGS, postRecirculationSettings)
        configDataProvider.putValue(Config.POST_RECIRCULATION_CAROUSEL_SETTINGS, postRecirculationCarouselSettings)
        configDataProvider.putValue(Config.RMA_DIALOG_SETTINGS_v2, rmaDialogSettingsV2)
        configDataProvider.putValue(Config.APRIL_FOOLS_2024_SETTINGS, aprilFools2024Settings)
        configDataProvider.putValue(Config.INDIRECT_AD_SETTINGS, indirectAdSettings)
        configDataProvider.putValue(Config.POST_COMMENTS_SETTINGS, postCommentsSettings)
        configDataProvider.putValue(Config.SPACES_SETTINGS, spacesSettings)
        configDataProvider.putValue(Config.SPACES_NEW_POSTS_POLL_SETTINGS, spacesNewPostSettings)
        configDataProvider.putValue(Config.COMMUNITY_EVENT_SETTINGS, communityEventSettings)
        configDataProvider.putValue(Config.CONTENT_CONTROLS_SETTINGS, contentControlsSettings)
        configDataProvider.putValue(Config.LOGIN_SETTINGS, loginSettings)
        configDataProvider.putValue(Config.PAGE_404_SETTINGS, page404Settings)
        configDataProvider.putValue(Config.UPLOAD_ICON_SETTINGS, uploadIconSettings)
        configDataProvider.putValue(Config.NOTIFICATIONS_SETTINGS, notificationsViewSettings)
        configDataProvider.putValue(Config.SPACES_NAVIGATION_SETTINGS, spacesNavigationSettings)
        configDataProvider.putValue(Config.FTUE_AD_FREE_SETTINGS, ftueAdFreeSettings)
        configDataProvider.putValue(Config.HOME_HEADER_SETTINGS, homeHeaderSettings)
        configDataProvider.putValue(Config.APP_UPDATE_SETTINGS, appUpdateSettings)
        configDataProvider.putValue(Config.FOLLOWING_PROMPT_SETTINGS, followingSettings)
        configDataProvider.putValue(Config.GIF_PICKER_SETTINGS, gifPickerSettings)
        configDataProvider.putValue(Config.POST_CREATION_TEST_SETTINGS, postCreationTestSettings)
        configDataProvider.putValue(Config.POST_DETAIL_VIEW_BANNER_SETTINGS, postDetailViewBannerSettings)
        configDataProvider.putValue(Config.POST_CONTENT_AD_SETTINGS, postContentAdSettings)
        configDataProvider.putValue(Config.SEEN_STATE_SETTINGS, seenStateSettings)
    }

    /**
     * Looks the key up in the provider and asserts that the result is non-null. For a key that
     * setUpConfigValues never stored, the !! throws a NullPointerException instead of returning a
     * default.
     */
    override fun <T> get(key: ConfigKey<T>): ConfigData<T> {
        return configDataProvider.getConfigData(key)!!
    }

    /**
     * Starts a fetch and returns without waiting for it. The callback applies new values only on
     * success, so get keeps returning the older values until then, or for good if the fetch fails.
     */
    override fun refresh() {
        imgurFirebaseConfig.fetch { onConfigFetched(it) }
    }

    /**
     * onComplete is invoked after onConfigFetched whether or not the fetch succeeded, so it
     * signals that the attempt ended, not that values changed. On success, the new values are
     * already stored when onComplete runs.
     */
    override fun refreshWithTimeout(onComplete: () -> Unit) {
        imgurFirebaseConfig.refreshWithTimeout { isSuccess ->
            onConfigFetched(isSuccess)
            onComplete.invoke()
        }
    }
}
