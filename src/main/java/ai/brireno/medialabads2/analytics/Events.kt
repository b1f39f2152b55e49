/*
 * Defines the fixed text labels the analytics code reports as event names, so every caller sends
 * the same spelling for the same occurrence. Each label is a compile-time String constant in the
 * companion object, read as Events.NAME. Two nested holders keep separate namespaces: Domains,
 * read as Events.Domains.NAME, and Rewarded, whose constants are read as Events.Rewarded.NAME.
 * Nothing here holds state or needs calls in any order. A reported event is only as exact as the
 * text stored here, so the value strings matter more than the identifiers.
 */
package ai.brireno.medialabads2.analytics

/**
 * Being internal, the class and its constants are visible only inside this module. Instances carry
 * no members; all content lives in the companion object and the nested types.
 */
internal class Events {
    /**
     * Every const val is inlined as its literal text at each use site when compiled. Editing a
     * value changes what every caller reports, while events already recorded keep the old text.
     */
    companion object {

        // MARK: General Errors
        const val WAITING_FOR_USER_AGENT = "Waiting for User Agent"
        /**
         * The text extends the previous constant's text with " Completed", so matching on the
         * earlier text as a prefix would also catch this event.
         */
        const val WAITING_FOR_USER_AGENT_COMPLETED = "Waiting for User Agent Completed"
        const val UNEXPECTED_ACTIVITY_STATE = "Unexpected Activity State"
        const val STARTED_ACTIVITY_OFF_MAIN_THREAD = "Started Activity Off Main Thread"
        const val LIFECYCLE_OBSERVER_FAILED = "Lifecycle Observer Failed"
        const val UNEXPECTED_AD_VIEW = "Unexpected Ad View"
        const val KEYWORDS_MALFORMED = "Keywords Malformed"
        const val KEYWORDS_INVALID_CHARS = "Keywords Invalid Chars"
        const val ALLOWED_NEW_ACTIVITY = "Allowed New Activity"
        const val PING_TEST = "Ping Test"

        // MARK: SelmeMex Errors
        const val SELMEMEX_FAILED_TTD_UID_FETCH = "TTD UID Fetch Failed"
        /**
         * This group holds a success event as well as failures. These two texts begin with "TTD
         * UID" while the envelope event below begins with "SelmeMex", so grouping by text prefix
         * splits them apart.
         */
        const val SELMEMEX_SUCCESS_TTD_UID_FETCH = "TTD UID Fetch Succeeded"
        const val SELMEMEX_MALFORMED_ENVELOPE = "SelmeMex Envelope Malformed"

        // MARK: Ana Banner Errors
        const val BANNER_CREATED = "ANA-d Created"
        /**
         * BANNER_INITIALIZED and BANNER_INITIALIZE on the next line differ by one letter in both
         * name and text ("Initialized" against "Initialize"). They are distinct events.
         */
        const val BANNER_INITIALIZED = "ANA-d Initialized"
        const val BANNER_INITIALIZE = "ANA-d Initialize"
        const val BANNER_INITIALIZED_WHILE_PAUSED = "ANA-d Initialized While Paused"
        const val BANNER_INITIALIZED_FROM_RESUME = "ANA-d Initialized From Resume"
        const val RESUME_WHILE_PAUSED = "ANA-d Resume While Paused"
        const val REFRESH_WHILE_PAUSED = "ANA-d Refresh While Paused"
        /**
         * The text differs from REFRESH_WHILE_PAUSED only by the trailing " 2". Matching on the
         * text without it catches both events.
         */
        const val REFRESH_WHILE_PAUSED_2 = "ANA-d Refresh While Paused 2"
        const val PAUSED = "ANA-d Paused"
        const val RESUMED = "ANA-d Resumed"
        const val LOAD_AD_CALLED = "ANA-d Load Ad Called"
        /**
         * Both pixel texts start with "ANA" and not with "ANA-d" like the banner events around
         * them, so a filter on "ANA-d" skips them.
         */
        const val ANA_PIXEL_FAILURE = "ANA Pixel Failure"
        const val ANA_PIXEL_SUCCESS = "ANA Pixel Success"
        const val ANA_NOT_VISIBLE = "ANA-d Not Visible"
        /**
         * From here the texts of this group often carry no "ANA-d" prefix, so the group heading
         * says more about them than the text does.
         */
        const val REQUESTED_DESTROYED_PRELOADER = "Requested Destroyed Preloader"
        const val PROVIDE_WEBVIEW_FAILED = "Provide WebView Failed"
        const val DESTROYED = "ANA-d Destroyed"
        const val VALIDATION_FAILED = "Validation Failed"
        const val VALIDATION_POST_FAILED = "Validation Post Failed"
        const val VALIDATION_POST_SUCCEEDED = "Validation Post Succeeded"
        const val VALIDATION_SUCCEEDED = "Validation Succeeded"
        const val DEV_MODE_ENABLED = "ANA-d Dev Mode Enabled"
        /**
         * The two nonce errors are told apart only by the numbers 1 and 2 in their text.
         */
        const val VALIDATION_NONCE_ERROR_1 = "Validation Nonce Error 1"
        const val VALIDATION_NONCE_ERROR_2 = "Validation Nonce Error 2"
        const val VALIDATION_MISSING_NONCE = "Validation Missing Nonce"
        const val VALIDATION_POST_ERROR = "Validation Post Error"
        const val SDK_MANAGER_DESTROYED = "SDK Manager Destroyed"
        const val SDK_MANAGER_INITIALIZED = "SDK Manager Initialized"
        const val AVM_ACTIVITY_DESTROYED = "ANA-d AVM Activity Destroyed"
        const val AVM_ACTIVITY_CREATED = "ANA-d AVM Activity Created"
        const val AVM_SOFT_DESTROYED = "ANA-d AVM Soft Destroyed"
        /**
         * This text has no "ANA-d" prefix, while SINGLETON_RESUME_WHILE_PAUSED two lines down has
         * one.
         */
        const val SINGLETON_INITIALIZED = "Singleton Initialized"
        const val SINGLETON_RESUME_WHILE_PAUSED = "ANA-d Singleton Resume While Paused"
        const val SINGLETON_HAS_NO_PARENT = "Singleton Has No Parent"
        const val LOCATION_PROVIDER_NOT_FOUND = "Location Provider Not Found"
        const val SET_ALTERNATE_IDS = "Set Alternate IDs"
        const val WARM_LOCATION_CACHE = "Warm Location Cache"
        const val WARM_LOCATION_CACHE_DONE = "Warm Location Cache Done"
        const val WARM_LOCATION_CACHE_EXCEPTION = "Warm Location Cache Exception"
        const val THIRD_PARTY_AD_CLICKED = "Third Party Ad Clicked"
        /**
         * The PLAY_INTEGRITY constants report texts without that prefix. For example, this one
         * sends just "Store Not Found", so searching reported names for "Play Integrity" finds
         * none of the five.
         */
        const val PLAY_INTEGRITY_STORE_NOT_FOUND = "Store Not Found"
        const val PLAY_INTEGRITY_STORE_VERSION_OUTDATED = "Store Version Outdated"
        const val PLAY_INTEGRITY_STORE_ACCOUNT_NOT_FOUND = "Store Account Not Found"
        const val PLAY_INTEGRITY_SERVICES_VERSION_OUTDATED = "Play Services Outdated"
        const val PLAY_INTEGRITY_SERVICES_NOT_FOUND = "Play Services Not Found"

        // MARK: JS Errors
        const val ANA_JS_ALERT = "ANA-d JS Alert"
        /**
         * Each JS constant's text starts with "ANA-d JS" and ends with the dialog kind: Alert,
         * Before Unload, Prompt or Confirm.
         */
        const val ANA_JS_BEFORE_UNLOAD = "ANA-d JS Before Unload"
        const val ANA_JS_PROMPT = "ANA-d JS Prompt"
        const val ANA_JS_CONFIRM = "ANA-d JS Confirm"

        // MARK: Video Content Events
        const val VIDEO_CONTENT_COMPLETED = "Video Content Completed"
        /**
         * "Video Content", "Video Player" and "Video Destroyed" are separate text prefixes in this
         * group. A filter on one of them misses the others.
         */
        const val VIDEO_CONTENT_PAUSED = "Video Content Paused"
        const val VIDEO_CONTENT_RESUMED = "Video Content Resumed"
        const val VIDEO_DESTROYED = "Video Destroyed"
        const val VIDEO_PLAYER_PLAYED = "Video Player Played"
        const val VIDEO_PLAYER_COMPLETED = "Video Player Completed"
        const val VIDEO_PLAYER_ERROR = "Video Player Error"
        const val VIDEO_PLAYER_LOADED = "Video Player Loaded"
        const val VIDEO_PLAYER_RESUMED = "Video Player Resumed"
        const val VIDEO_PLAYER_PAUSED = "Video Player Paused"
        const val VIDEO_DESTROYED_WHILE_LOADING = "Video Destroyed While Loading"
        const val VIDEO_NO_AD_TAG_RECEIVED = "Video No Ad Tag Received"
        const val VIDEO_SWITCHED_CONTENT_PLAYER = "Video Switched Content Player"
        const val VIDEO_SWITCHED_AD_CONTAINER = "Video Switched Ad Container"
        const val VIDEO_MUTE_TOGGLED = "Video Mute Toggled"
        const val VIDEO_TOGGLED_FULLSCREEN = "Video Toggled Fullscreen"

        // MARK: Video Ads Manager Events
        const val VIDEO_ADS_MANAGER_INITIALIZED = "Video Ads Manager Initialized"
        /**
         * The quartile, midpoint and completion events are not listed in playback order. Order
         * here has no effect, since each is an independent constant.
         */
        const val VIDEO_ADS_MANAGER_THIRD_QUARTILE = "Video Ads Manager Third Quartile"
        const val VIDEO_ADS_MANAGER_TAPPED = "Video Ads Manager Tapped"
        const val VIDEO_ADS_MANAGER_STARTED = "Video Ads Manager Started"
        const val VIDEO_ADS_MANAGER_SKIPPED = "Video Ads Manager Skipped"
        /**
         * The value is wrapped onto the next line but is still one String literal, so the reported
         * text contains no line break.
         */
        const val VIDEO_ADS_MANAGER_SKIPPABLE_STATE_CHANGED =
            "Video Ads Manager Skippable State Changed"
        const val VIDEO_ADS_MANAGER_RESUMED = "Video Ads Manager Resumed"
        const val VIDEO_ADS_MANAGER_PAUSED = "Video Ads Manager Paused"
        const val VIDEO_ADS_MANAGER_NO_ADS_PLAYED = "Video Ads Manager No Ads Played"
        const val VIDEO_ADS_MANAGER_MIDPOINT = "Video Ads Manager Midpoint"
        const val VIDEO_ADS_MANAGER_LOADED = "Video Ads Manager Loaded"
        const val VIDEO_ADS_MANAGER_FIRST_QUARTILE = "Video Ads Manager First Quartile"
        const val VIDEO_ADS_MANAGER_ERROR = "Video Ads Manager Error"
        const val VIDEO_ADS_MANAGER_CONTENT_RESUME_REQUESTED =
            "Video Ads Manager Content Resume Requested"
        const val VIDEO_ADS_MANAGER_CONTENT_PAUSE_REQUESTED =
            "Video Ads Manager Content Pause Requested"
        const val VIDEO_ADS_MANAGER_COMPLETED = "Video Ads Manager Completed"
        const val VIDEO_ADS_MANAGER_CLICKED = "Video Ads Manager Clicked"
        const val VIDEO_ADS_MANAGER_BUFFERING_COMPLETED = "Video Ads Manager Buffering Completed"
        const val VIDEO_ADS_MANAGER_BUFFERING = "Video Ads Manager Buffering"
        const val VIDEO_ADS_MANAGER_ALL_COMPLETED = "Video Ads Manager All Completed"
        const val VIDEO_ADS_MANAGER_AD_BREAK_FETCH_ERROR = "Video Ads Manager Ad Break Fetch Error"
        /**
         * These last two sit under the ads manager heading, but their texts do not start with
         * "Video Ads Manager".
         */
        const val VIDEO_ADS_LOADER_ERROR = "Video Ads Loader Error"
        const val VIDEO_TIMED_OUT = "Video Timed Out"

        // MARK: Analytics Events
        const val AD_ATTEMPT_MADE = "Ad Attempt Made"
        const val AD_ATTEMPT_FAILED = "Ad Attempt Failed"
        /**
         * The four attempt constants share the "Ad Attempt" text prefix and differ in the outcome
         * word: Made, Failed, Succeeded or Pending.
         */
        const val AD_ATTEMPT_SUCCEEDED = "Ad Attempt Succeeded"
        const val AD_ATTEMPT_PENDING = "Ad Attempt Pending"
        const val AD_REDIRECT_BLOCKED = "Ad Redirect Blocked"
        const val AD_CLICKED = "Ad Clicked"
        const val AD_SERVER_AD_RENDERED_AFTER_TIMEOUT = "Ad Server Ad Rendered After Timeout"
        const val AD_SERVER_REQUEST_FAILED_AFTER_TIMEOUT = "Ad Server Request Failed After Timeout"
        const val AD_SERVER_REQUEST_SUCCEEDED_AFTER_TIMEOUT =
            "Ad Server Request Succeeded After Timeout"
        const val AD_SERVER_REQUEST_TIMED_OUT = "Ad Server Request Timed Out"
        const val AD_SERVER_REQUEST_OVERLAP = "Ad Server Request Overlap"
        const val AD_SERVER_REQUEST_COMPLETED = "Ad Server Request Completed"
        const val AD_STATS_CALCULATED = "Ad Stats Calculated"
        /**
         * This is the only value written in lowercase with an underscore; every other text uses
         * spaced title case. A consumer must match "ad_revenue" exactly as written.
         */
        const val AD_REVENUE_EVENT = "ad_revenue"
        /**
         * The identifier says AD_REVENUE but the text says "Ad Server Revenue Error", so it groups
         * with the "Ad Server" texts above, not with the revenue event.
         */
        const val AD_REVENUE_ERROR = "Ad Server Revenue Error"
        const val AD_BLOCKER_SUSPECTED = "Ad Blocker Suspected"
        const val AD_SWAP_ERROR = "ANA-d Ad Swap Error"
        const val AD_CLICK_LOCATION_REPEATED = "Ad Click Location Repeated"
        const val AD_CLICK_SPAN_RESET = "Ad Click Span Reset"
        const val AD_CLICK_BLOCKED = "Ad Click Blocked"
        /**
         * The identifier says PLAY_STORE while the reported text says "App Store". Searches over
         * recorded events need the text as written.
         */
        const val AD_PLAY_STORE_REDIRECT_BLOCKED = "Ad App Store Redirect Blocked"
        const val AD_UNIT_NOT_FOUND = "Ad Unit Not Found"
        const val AD_UNIT_MISCONFIGURED = "Ad Unit Misconfigured"
        const val AD_REQUESTS_WITHOUT_HEARTBEATS = "Ad Requests Without Heartbeats"
        const val MAX_ADS_DISPLAYED = "Max Ads Displayed"

        // MARK: Hertz Impression Events
        const val HERTZ_IMPRESSION_SUCCEEDED = "Hertz Impression Succeeded"
        /**
         * The three Hertz impression outcomes share the "Hertz Impression" text prefix.
         */
        const val HERTZ_IMPRESSION_FAILED = "Hertz Impression Failed"
        const val HERTZ_IMPRESSION_EXCEPTION = "Hertz Impression Exception"

        // MARK: NewActivity Errors
        const val THIRD_PARTY_FULLSCREEN_AD_DISPLAYED = "Third Party Fullscreen Ad Displayed"
        /**
         * These texts begin with "Third Party Fullscreen Ad", and the last begins with "New
         * Activity". None contains "NewActivity" as written in the heading.
         */
        const val THIRD_PARTY_FULLSCREEN_AD_NOTIFIED = "Third Party Fullscreen Ad Notified"
        const val THIRD_PARTY_FULLSCREEN_AD_DISMISSED = "Third Party Fullscreen Ad Dismissed"
        const val NEW_ACTIVITY_OPENED_FROM_INTERSTITIAL = "New Activity Opened From Interstitial"

        // MARK: Interstitial Events
        const val INTERSTITIAL_DISPLAYED = "Interstitial Displayed"
        const val INTERSTITIAL_TRIGGERED = "Interstitial Triggered"
        const val INTERSTITIAL_CLICKED = "Interstitial Clicked"
        const val INTERSTITIAL_DISMISSED = "Interstitial Dismissed"

        // MARK: Fullscreen Events
        const val FULLSCREEN_AD_CLICK_TIMED_OUT = "Fullscreen Ad Click Timed Out"

        // CMP Events
        const val CMP_BLOCKED_ADS_INIT = "CMP Blocked Ads Init"
        /**
         * Every CMP text begins with "CMP". The identifier CMP_PROMPT_UNKNOWN_STATE_AFTER_PROMPT
         * reports "CMP Unknown State After Prompt", without the word "Prompt" after "CMP".
         */
        const val CMP_PROMPT_DISPLAYED = "CMP Prompt Displayed"
        const val CMP_UNKNOWN_REQUIREMENT_SET = "CMP Unknown Requirement Set"
        const val CMP_INIT_ERROR = "CMP Init Error"
        const val CMP_PROMPT_ERROR = "CMP Prompt Error"
        const val CMP_PROMPT_INVALID_DISMISSAL = "CMP Prompt Invalid Dismissal"
        const val CMP_PROMPT_UNKNOWN_STATE_AFTER_PROMPT = "CMP Unknown State After Prompt"
        const val CMP_USER_SELF_PROMPT_ERROR = "CMP User Self Prompt Error"
        const val CMP_USER_SELF_PROMPT = "CMP User Self Prompt"

        // MARK: OM SDK Events
        const val OM_SDK_ACTIVATE_ERROR = "OM Sdk Activate Error"
        /**
         * The texts spell "OM Sdk" in mixed case. The friendly obstruction identifier is shortened
         * to FRIENDLY_OBS, but its text spells the words out in full.
         */
        const val OM_SDK_PARTNER_ERROR = "OM Sdk Partner Error"
        const val OM_SDK_IMPRESSION_ERROR = "OM Sdk Impression Error"
        const val OM_SDK_FRIENDLY_OBS_ERROR = "OM Sdk Friendly Obstruction Error"
        const val OM_SDK_SESSION_ERROR = "OM Sdk Session Error"

        /**
         * Cookie sync has three texts for start, error and finish, each beginning with "ANA Cookie
         * Sync".
         */
        const val ANA_COOKIE_SYNC_STARTED = "ANA Cookie Sync Started"
        const val ANA_COOKIE_SYNC_ERROR = "ANA Cookie Sync Error"
        const val ANA_COOKIE_SYNC_FINISHED = "ANA Cookie Sync Finished"

        const val ANA_CUSTOM_EVENT_ERROR = "ANA Custom Event Error"
        const val ANA_CUSTOM_EVENT_EXCEPTION = "ANA Custom Event Exception"
        const val ANA_VIDEO_REQUEST_FAILED = "ANA Video Ad Tag Request Failed"
        const val ANA_VIDEO_REQUEST_COMPLETED = "ANA Video Ad Tag Request Completed"

        /**
         * The four session init texts differ only in the final word: Started, Succeeded, Failed or
         * Exception.
         */
        const val ANA_SESSION_INIT_STARTED = "ANA Session Init Started"
        const val ANA_SESSION_INIT_SUCCEEDED = "ANA Session Init Succeeded"
        const val ANA_SESSION_INIT_FAILED = "ANA Session Init Failed"
        const val ANA_SESSION_INIT_EXCEPTION = "ANA Session Init Exception"

        const val ANA_CONCURRENT_REQUESTS_ATTEMPTED = "ANA Concurrent Requests Attempted"

        /**
         * These "ANA Interstitial" texts are distinct from INTERSTITIAL_DISPLAYED and
         * INTERSTITIAL_DISMISSED above. A displayed interstitial may be reported under either
         * text, depending on which constant a caller uses.
         */
        const val ANA_INTERSTITIAL_NO_BID_ID = "ANA Interstitial No Bid ID"
        const val ANA_INTERSTITIAL_PRELOADED = "ANA Interstitial Preloaded"
        const val ANA_INTERSTITIAL_CACHED_AD_NOT_FOUND = "ANA Interstitial Cached Ad Not Found"
        const val ANA_INTERSTITIAL_ERR_PRELOAD = "ANA Interstitial Err Preload"
        const val ANA_INTERSTITIAL_ERR_CACHE_MISS = "ANA Interstitial Err Cache Miss"
        const val ANA_INTERSTITIAL_ERR_SHOW_AD = "ANA Interstitial Err Show Ad"
        const val ANA_INTERSTITIAL_DISPLAYED = "ANA Interstitial Displayed"
        const val ANA_INTERSTITIAL_DISMISSED = "ANA Interstitial Dismissed"
        /**
         * The bid constants all start with "ANA" and share no single longer prefix ("ANA Bid",
         * "ANA Floor", "ANA Invalidated", "ANA Purged", "ANA No Ad"), so group them by name, not
         * by one text filter.
         */
        const val ANA_BID_REQUEST_EXCEPTION = "ANA Bid Request Exception"
        const val ANA_BID_REQUEST_COMPLETED = "ANA Bid Request Completed"
        const val ANA_BID_REQUEST_FAILED = "ANA Bid Request Failed"
        const val ANA_BID_NOT_FOUND = "ANA Bid Not Found"
        const val ANA_BID_LATE = "ANA Bid Late"
        const val ANA_FLOOR_VIOLATED = "ANA Floor Violated"
        const val ANA_INVALIDATED_BID_RECEIVED = "ANA Invalidated Bid Received"
        const val ANA_PURGED_EXPIRED_BID = "ANA Purged Expired Bid"
        const val ANA_BID_WON = "ANA Bid Won"
        const val ANA_NO_AD_LOADED_AFTER_BID = "ANA No Ad Loaded After Bid"
        const val ANA_AD_REDIRECT_BLOCKED = "ANA Ad Redirect Blocked"
        const val ANA_RENDER_SUCCEEDED = "ANA Render Succeeded"
        const val ANA_RENDER_ERROR = "ANA Render Error"
        /**
         * The four MRAID texts begin with "ANA MRAID". ANA_AD_STARTED_NEW_ACTIVITY_MRAID below has
         * MRAID at the end of its text instead.
         */
        const val ANA_MRAID_FORCED_ORIENTATION = "ANA MRAID Forced Orientation"
        const val ANA_MRAID_COMMAND_FIRED = "ANA MRAID Command Fired"
        const val ANA_MRAID_AD_LOADED = "ANA MRAID Ad Loaded"
        const val ANA_MRAID_CUSTOM_CLOSE = "ANA MRAID Custom Close"
        const val ANA_AD_STARTED_NEW_ACTIVITY = "ANA Ad Started New Activity"
        const val ANA_AD_STARTED_NEW_ACTIVITY_MRAID = "ANA Ad Started New Activity MRAID"

        // ANAd Render Exceptions
        const val ANA_AD_DESTROYED = "ANA Ad Destroyed"
        /**
         * This text reads "Ana Rendered After Destroyed", with "Ana" in mixed case, unlike the
         * "ANA" used by its neighbours. A case-sensitive match on "ANA" misses it.
         */
        const val ANA_AD_RENDER_AFTER_DESTROYED = "Ana Rendered After Destroyed"
        const val ANA_AD_NEW_ACTIVITY_EXCEPTION = "ANA Ad New Activity Exception"
        const val ANA_AD_OPEN_ERROR = "ANA Ad Open Error"
        const val ANA_AD_CLICKED = "ANA Ad Clicked"
        const val ANA_AD_INTERNALLY_REDIRECTED = "ANA Ad Internally Redirected"
        /**
         * The unresponsive and responsive texts use "ANA-d", while ANA_RENDER_PROCESS_GONE uses
         * "ANA". The three render process events do not share one prefix.
         */
        const val ANA_RENDER_PROCESS_UNRESPONSIVE = "ANA-d Render Process Unresponsive"
        const val ANA_RENDER_PROCESS_RESPONSIVE = "ANA-d Render Process Responsive"
        const val ANA_RENDER_PROCESS_GONE = "ANA Render Process Gone"
        const val ANA_ADVERTISING_INFO_ERROR = "ANA Advertising Info Error"
        const val ANA_INVALID_PIXEL = "ANA Invalid Pixel"
        const val ANA_SLOW_PIXEL = "ANA Slow Pixel"

        // AppLovin Adapter errors
        const val APP_LOVIN_AD_LOADED = "AppLovin Ad Loaded"
        /**
         * Each adapter text begins with the adapter library's name as written, followed by the
         * outcome.
         */
        const val APP_LOVIN_WATERFALL_ERROR = "AppLovin Waterfall Error"
        const val APP_LOVIN_AD_LOAD_FAILED = "AppLovin Ad Load Failed"
        const val APP_LOVIN_AD_DISPLAY_FAILED = "AppLovin Ad Display Failed"
        const val APP_LOVIN_AD_CREATIVE_ID_RECEIVED = "AppLovin Ad Creative ID Received"
    }

    /**
     * A nested object holding a domain label instead of an event name, read as
     * Events.Domains.NAME. It is kept apart so it cannot be mistaken for an event constant in the
     * companion above.
     */
    object Domains {
        const val FACEBOOK_DOMAIN_NAME = "Facebook"
    }

    /**
     * A nested, non-inner class whose companion holds the rewarded event texts, read as
     * Events.Rewarded.NAME. The identifiers still carry the REWARDED_ prefix, so call sites name
     * it twice.
     */
    class Rewarded {
        companion object {
            // MARK: Rewarded Events
            const val REWARDED_AD_DISPLAYED = "Rewarded Ad Displayed"
            /**
             * The prompt events report "Rewarded Ad Prompt ..." texts, while the identifiers drop
             * "AD". Match on the text when searching recorded data.
             */
            const val REWARDED_PROMPT_DISMISSED = "Rewarded Ad Prompt Dismissed"
            const val REWARDED_PROMPT_DISPLAYED = "Rewarded Ad Prompt Displayed"
            const val REWARDED_AD_COMPLETED = "Rewarded Ad Completed"
            const val REWARDED_AD_CLICKED = "Rewarded Ad Clicked"
            const val REWARDED_AD_DISMISSED = "Rewarded Ad Dismissed"
            /**
             * Every rewarded text begins with "Rewarded Ad", so one prefix filter catches all
             * eight.
             */
            const val REWARDED_AD_FREE_VIOLATED = "Rewarded Ad Free Violated"
            const val REWARDED_AD_FAILED = "Rewarded Ad Failed"
        }
    }
}
