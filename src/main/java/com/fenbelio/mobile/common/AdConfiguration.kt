package com.fenbelio.mobile.common

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.AdConfig
import com.fenbelio.mobile.common.model.posts.api.AdConfigApiModel
import com.fenbelio.mobile.engine.configuration.Config
import org.json.JSONObject

/**
 * Ad settings for one post, combined with the remote indirect-ad settings to decide whether ads
 * may show and to build analytics data.
 */
class AdConfiguration(
    private val showAds: Boolean,
    private val wallUnsafeFlags: List<String>,
    val showAdLevel: Int,
    val unsafeFlags: List<String> = emptyList(),
    val nsfwScore : String? = null,
) {
    companion object {
        const val ALL_ADS_ENABLED_VALUE = 2

        fun fromApiModel(model: AdConfigApiModel) = AdConfiguration(
            showAds = model.showAds,
            wallUnsafeFlags = model.wallUnsafeFlags,
            showAdLevel = model.showAdLevel,
            unsafeFlags = model.unsafeFlags,
            nsfwScore = model.nsfwScore
        )
    }

    /**
     * The config handle is fetched once when the object is built; its value is read again at each
     * use below.
     */
    private val remoteAdConfig = ImgurApplication.component().config()[Config.INDIRECT_AD_SETTINGS]

    /**
     * True only when remote config treats wall unsafe flags as NSFW and at least one flag is not
     * whitelisted. With flags [a, b], a whitelist of [a] gives true and [a, b] gives false. An
     * empty flag list always gives false.
     */
    private fun isNSFW(): Boolean {
        if (remoteAdConfig.value.usesWallUnsafeFlagsAsNsfw && wallUnsafeFlags.isNotEmpty()) {
            // An empty whitelist means any wall unsafe flag makes the post NSFW.
            if (remoteAdConfig.value.whitelistedUnsafeFlags.isEmpty()) {
                return true
            } else {
                for (flag in wallUnsafeFlags) {
                    if (!remoteAdConfig.value.whitelistedUnsafeFlags.contains(flag)) {
                        return true
                    }
                }

                return false
            }
        }

        return false
    }

    fun getAnalyticsData(
        postId: String,
        isPromotedPost: Boolean,
        isSharedWithCommunity: Boolean
    ): Map<String, Any> {
        val extraJsonAttributes: MutableMap<String, Any> = mutableMapOf()
        extraJsonAttributes[EXTRA_JSON_ATTR_POST_ID] = postId
        extraJsonAttributes[EXTRA_JSON_ATTR_IS_PROMOTED_POST] = isPromotedPost
        extraJsonAttributes[EXTRA_JSON_ATTR_IS_PUBLIC] = isSharedWithCommunity
        extraJsonAttributes[EXTRA_JSON_ATTR_IS_EMERALD] = AdsFeatureFlags.isUserSubscribed()
        extraJsonAttributes[EXTRA_JSON_ATTR_IS_NAD] = AdsFeatureFlags.isNoAdsDay
        extraJsonAttributes[EXTRA_JSON_ATTR_SHOW_ADS] = showAds
        extraJsonAttributes[EXTRA_JSON_ATTR_IGNORES_AD_CONFIG] =
            remoteAdConfig.value.ignoresPostSpecificAdConfiguration
        extraJsonAttributes[EXTRA_JSON_ATTR_USES_WALL_UNSAFE_FLAGS] =
            remoteAdConfig.value.usesWallUnsafeFlagsAsNsfw
        extraJsonAttributes[EXTRA_JSON_ATTR_WALL_UNSAFE_FLAGS] = wallUnsafeFlags
        extraJsonAttributes[EXTRA_JSON_ATTR_WHITELISTED_UNSAFE_FLAGS] =
            remoteAdConfig.value.whitelistedUnsafeFlags
        extraJsonAttributes[EXTRA_JSON_ATTR_IS_NSFW] = isNSFW()

        // Always true in this payload.
        extraJsonAttributes[EXTRA_JSON_ATTR_USES_SHOW_AD_LEVEL] = true
        extraJsonAttributes[EXTRA_JSON_ATTR_SHOW_AD_LEVEL] = showAdLevel
        extraJsonAttributes[EXTRA_JSON_ATTR_UNSAFE_FLAGS] = unsafeFlags

        val attributes = mutableMapOf<String, Any>()
        // All attributes are nested as one JSON object under a single key, so the returned map has
        // exactly one entry.
        attributes[EXTRA_ATTR] = JSONObject(extraJsonAttributes)

        return attributes
    }

    /**
     * The remote override allows ads whatever the level. Otherwise any positive level allows them,
     * and 0 or below does not.
     */
    fun isAdsAllowedOnPost() =
        remoteAdConfig.value.ignoresPostSpecificAdConfiguration ||
            (showAdLevel > 0)

    /**
     * The legacy model carries no unsafeFlags or nsfwScore.
     */
    fun toLegacyAdConfig(): AdConfig {
        return AdConfig(showAds, wallUnsafeFlags, showAdLevel)
    }
}

private const val EXTRA_ATTR = "extra_json"
/**
 * the id of the post the analytics are attached to
 */
private const val EXTRA_JSON_ATTR_POST_ID = "post_id"
/**
 * whether the post is/was promoted
 */
private const val EXTRA_JSON_ATTR_IS_PROMOTED_POST = "is_promoted_post"
/**
 * whether the post was shared with the community
 */
private const val EXTRA_JSON_ATTR_IS_PUBLIC = "is_shared_with_community"
/**
 * whether or not they are paying
 */
private const val EXTRA_JSON_ATTR_IS_EMERALD = "is_emerald_user"
/**
 * whether or not it is a no ads day
 */
private const val EXTRA_JSON_ATTR_IS_NAD = "is_no_ads_day"
/**
 * whether the post counts as NSFW based on its wall unsafe flags
 */
private const val EXTRA_JSON_ATTR_IS_NSFW = "is_NSFW"
/**
 * whether or not the post configuration is being super overridden by the remote config
 */
private const val EXTRA_JSON_ATTR_IGNORES_AD_CONFIG = "ignores_post_specific_ad_configuration"
/**
 * whether or not the remote config is set to use wall tags as NSFW flags
 */
private const val EXTRA_JSON_ATTR_USES_WALL_UNSAFE_FLAGS = "uses_wall_unsafe_flags_as_nsfw"
/**
 * whether or not the post is showing ads
 */
private const val EXTRA_JSON_ATTR_SHOW_ADS = "show_ads"
/**
 * list of wall flags pulled from the post data
 */
private const val EXTRA_JSON_ATTR_WALL_UNSAFE_FLAGS = "wall_unsafe_flags"
/**
 * list of whitelisted wall flags from the remote config
 */
private const val EXTRA_JSON_ATTR_WHITELISTED_UNSAFE_FLAGS = "whitelisted_unsafe_flags"
/**
 * Numeric value the post has indicating the ad level
 */
private const val EXTRA_JSON_ATTR_USES_SHOW_AD_LEVEL = "uses_show_ad_level"
/**
 * Numeric show ad level copied from the post.
 */
private const val EXTRA_JSON_ATTR_SHOW_AD_LEVEL = "show_ad_level"
/**
 * list of all flags pulled from the post data
 */
private const val EXTRA_JSON_ATTR_UNSAFE_FLAGS = "unsafe_flags"
