/*
 * Declares the app's configuration reader and a typed key for each remote parameter. A caller
 * passes one of the companion's ConfigKey constants to get and receives that key's ConfigData.
 * Where values sit in ConfigDataProvider, putting a new value under a key updates the ConfigData
 * already handed out. So callers keep the reference and either read value or observe later
 * changes. Each key's type argument fixes the type its value is cast to when read.
 */
package com.fenbelio.mobile.engine.configuration

import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AppUpdateSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFools2023Settings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFools2024Settings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.BannerAdSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CommunityEventSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CommunityFeedbackSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.ContentControlsSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CreationSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.DatabaseSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.DebugToolsSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FTUEAdFreeSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FirstLaunchSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.FollowingSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.GifPickerSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.GiftingSettings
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
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SeenStateSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SmartAdsSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesCommentsSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesGallerySettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesNavigationSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpacesSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SpecialEvent
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.StickyAdSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.SwipeTooltipSettings
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.UploadIconSettings

/**
 * The app's configuration: the remote parameters, read by key. Each key's ConfigData holds the
 * latest value; refresh() fetches the remote parameters again.
 */
interface Config {

    /**
     * When values are held in ConfigDataProvider, keys match by object identity, because ConfigKey
     * overrides neither equals nor hashCode. Only the constants below find their data. A freshly
     * built ConfigKey<Boolean>("community_feedback_is_enabled") would not match
     * COMMUNITY_FEEDBACK_IS_ENABLED.
     */
    operator fun <T> get(key: ConfigKey<T>): ConfigData<T>

    /**
     * Returns nothing. New values reach callers through the ConfigData objects, so code that needs
     * them reads value afterwards or registers an observer.
     */
    fun refresh()

    /**
     * Unlike refresh, it takes a callback. Nothing is returned, so onComplete is the caller's only
     * signal that this call has finished.
     */
    fun refreshWithTimeout(onComplete: () -> Unit)

    companion object {
        // Keys typed with a settings model carry a whole object per parameter. Keys typed Long,
        // Boolean or Int carry a single value.
        @JvmField val CREATION_SETTINGS = ConfigKey<CreationSettings>("creation_settings")
        // Typed Long, so the value put under this key must be a Long, not an Int, to survive the
        // cast on read.
        @JvmField val CREATION_VIDEO_MAX_LENGTH_MILLIS = ConfigKey<Long>("creation_video_max_length_millis")
        // This key and the next two, IS_ENABLED and CHANCE, are three separate parameters, each
        // with its own ConfigData. Updating one leaves the other two unchanged.
        @JvmField val COMMUNITY_FEEDBACK_SETTINGS = ConfigKey<CommunityFeedbackSettings>("community_feedback_settings")
        @JvmField val COMMUNITY_FEEDBACK_IS_ENABLED = ConfigKey<Boolean>("community_feedback_is_enabled")
        @JvmField val COMMUNITY_FEEDBACK_CHANCE = ConfigKey<Int>("community_feedback_chance")
        @JvmField val COMMENT_CREATION_IS_UPLOAD_ENABLED = ConfigKey<Boolean>("comment_creation_is_upload_enabled")
        @JvmField val INSERTABLE_AD_SETTINGS = ConfigKey<InsertableAdSettings>("insertable_ad_settings")
        @JvmField val SWIPE_TOOLTIP = ConfigKey<SwipeTooltipSettings>("swipe_tooltip")
        @JvmField val PROFILE_CUSTOMIZATION = ConfigKey<ProfileCustomization>("profile_customization")
        @JvmField val FIRST_LAUNCH_SETTINGS = ConfigKey<FirstLaunchSettings>("first_launch_settings")
        @JvmField val DEBUG_TOOLS_SETTINGS = ConfigKey<DebugToolsSettings>("debug_tools_settings")
        @JvmField val SMART_ADS_SETTINGS = ConfigKey<SmartAdsSettings>("smart_ads_settings")
        @JvmField val POST_RECIRCULATION_SETTINGS = ConfigKey<PostRecirculationSettings>("post_recirculation_settings")
        @JvmField val POST_RECIRCULATION_CAROUSEL_SETTINGS = ConfigKey<PostRecirculationCarouselSettings>("post_recirculation_carousel_settings")
        // The constant is spelled with a lowercase v, RMA_DIALOG_SETTINGS_v2, and callers must use
        // that exact spelling.
        @JvmField val RMA_DIALOG_SETTINGS_v2 = ConfigKey<RmaDialogSettingsV2>("rma_dialog_settings_v2")
        @JvmField val INDIRECT_AD_SETTINGS = ConfigKey<IndirectAdSettings>("indirect_ad_settings")
        @JvmField val POST_COMMENTS_SETTINGS = ConfigKey<PostCommentsSettings>("post_comments_settings")
        // The parameter name comes from SpacesSettings.FIREBASE_KEY, not from a literal here.
        // Renaming the parameter therefore means changing that constant in the model class.
        @JvmField val SPACES_SETTINGS = ConfigKey<SpacesSettings>(SpacesSettings.FIREBASE_KEY)
        // Named the same way, from UploadIconSettings.FIREBASE_KEY.
        @JvmField val UPLOAD_ICON_SETTINGS = ConfigKey<UploadIconSettings>(UploadIconSettings.FIREBASE_KEY)
        @JvmField val SPACES_NEW_POSTS_POLL_SETTINGS = ConfigKey<NewPostsPollSettings>("spaces_new_posts_poll_settings")
        @JvmField val COMMUNITY_EVENT_SETTINGS = ConfigKey<CommunityEventSettings>("community_event_settings")
        @JvmField val CONTENT_CONTROLS_SETTINGS = ConfigKey<ContentControlsSettings>("content_controls_settings")
        @JvmField val LOGIN_SETTINGS = ConfigKey<LoginSettings>("login_settings")
        @JvmField val PAGE_404_SETTINGS = ConfigKey<Page404Settings>("page_404_settings")
        @JvmField val NOTIFICATIONS_SETTINGS = ConfigKey<NotificationsViewSettings>("notifications_settings")
        @JvmField val SPACES_NAVIGATION_SETTINGS = ConfigKey<SpacesNavigationSettings>("spaces_navigation_settings")
        @JvmField val FTUE_AD_FREE_SETTINGS = ConfigKey<FTUEAdFreeSettings>("ftue_ad_free_settings")
        @JvmField val HOME_HEADER_SETTINGS = ConfigKey<HomeHeaderSettings>("home_header_settings")
        @JvmField val APP_UPDATE_SETTINGS = ConfigKey<AppUpdateSettings>("app_update_settings")
        @JvmField val FOLLOWING_PROMPT_SETTINGS = ConfigKey<FollowingSettings>("following_prompt_settings")
        @JvmField val GIF_PICKER_SETTINGS = ConfigKey<GifPickerSettings>("gif_picker_settings")
        @JvmField val POST_CREATION_TEST_SETTINGS = ConfigKey<PostCreationTestSettings>("post_creation_test_settings")
        @JvmField val POST_DETAIL_VIEW_BANNER_SETTINGS = ConfigKey<PostDetailViewBannerSettings>("post_detail_view_banner_settings")
        @JvmField val POST_CONTENT_AD_SETTINGS = ConfigKey<PostContentAdSettings>("post_content_ad_settings")
        // The two April fools keys are distinct parameters with distinct model types. Reading one
        // never yields the other's value.
        @JvmField val APRIL_FOOLS_2023_SETTINGS = ConfigKey<AprilFools2023Settings>("april_fools_2023_settings")
        @JvmField val APRIL_FOOLS_2024_SETTINGS = ConfigKey<AprilFools2024Settings>("april_fools_2024_settings")
        @JvmField val SPACES_GALLERY_SETTINGS = ConfigKey<SpacesGallerySettings>("spaces_gallery_settings")
        @JvmField val SPACES_COMMENTS_SETTINGS = ConfigKey<SpacesCommentsSettings>("spaces_comments_settings")
        @JvmField val SPECIAL_EVENT = ConfigKey<SpecialEvent>("special_event")
        @JvmField val BANNER_AD_SETTINGS = ConfigKey<BannerAdSettings>("banner_ad_settings")
        @JvmField val STICKY_AD_SETTINGS = ConfigKey<StickyAdSettings>("sticky_ad_settings")
        @JvmField val SEEN_STATE_SETTINGS = ConfigKey<SeenStateSettings>("seen_state_settings")
        @JvmField val GIFTING_SETTINGS = ConfigKey<GiftingSettings>("gifting_settings")
        // Adding a parameter means adding a constant here with its name and type, so that get can
        // be called with that key.
        @JvmField val DATABASE_SETTINGS = ConfigKey<DatabaseSettings>("database_settings")
    }
}
