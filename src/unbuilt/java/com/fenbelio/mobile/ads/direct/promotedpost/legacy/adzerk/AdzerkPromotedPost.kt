/*
 * Builds an ad request from string settings and local extras, sends it through
 * PromotedPostFetcher, and turns a usable reply into a PromotedPost with tracking events attached.
 * loadNativeAd runs createRequest, which fills three placements (thumb, page and companion) and
 * falls back to built-in IDs when a setting is absent, and then fetchPromotedPost. That method
 * checks the reply, saves the returned user key to shared preferences and calls
 * buildPromotedPostEvents. A failed fetch passes through unchanged, while a successful reply that
 * lacks thumb content or custom data becomes success with null.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.legacy.adzerk

import android.content.Context
import android.content.SharedPreferences
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.PromotedPostFetcher
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.fetch.Event
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.fetch.PromotedPost
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.post.AdzerkRequest
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.post.Placement
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.post.Properties
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.post.User
import timber.log.Timber

class AdzerkPromotedPost {

    /**
     * Opened while the object is constructed, so the application component must already be
     * available; fetchPromotedPost writes the user key here under PREF_USER_ID.
     */
    private val sharedPrefs: SharedPreferences = ImgurApplication.component().app().getSharedPreferences(
        PREF_FILE_NAME,
        Context.MODE_PRIVATE
    )

    /**
     * Changes the given post in place and returns the same object. The reply's thumb events, plus
     * the thumb impression and click URLs under codes 3 and 2, are added only when
     * validateSponsoredThumbData passes. The page impression URL, code 1, is added whenever a page
     * decision exists.
     */
    private fun buildPromotedPostEvents(nativeAd: PromotedPost): PromotedPost {
        if (nativeAd.validateSponsoredThumbData()) {
            nativeAd.decisions?.sponsoredThumb?.events.orEmpty().forEach { event ->
                nativeAd.addEvent(event)
            }

            nativeAd.decisions?.sponsoredThumb?.run {
                nativeAd.addEvent(Event(3, impressionUrl))
                nativeAd.addEvent(Event(2, clickUrl))
            }
        }

        nativeAd.decisions?.sponsoredPage?.run {
            nativeAd.addEvent(Event(1, impressionUrl))
        }
        return nativeAd
    }

    /**
     * True only when the reply exists, its thumb decision has at least one content entry, and the
     * first entry carries customData. Page and companion decisions are never checked, so a reply
     * with only a page decision counts as invalid.
     */
    private fun isAdzerkResponseValid(promotedPost: PromotedPost?): Boolean {
        return if (promotedPost != null &&
            promotedPost.decisions?.sponsoredThumb?.contents?.isEmpty() == false &&
            promotedPost
                .decisions
                ?.sponsoredThumb
                ?.contents
                ?.firstOrNull()
                ?.data
                ?.customData != null
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Every setting arrives as a string in serverExtras. Comma-separated lists go through
     * getIntList, which drops bad entries, but single site and network IDs use toInt, so a present
     * non-numeric value throws NumberFormatException out of this method.
     */
    fun createRequest(localExtras: Map<String, Any>, serverExtras: Map<String, String>): AdzerkRequest {
        val data = AdzerkRequest()

        // Must parse the extras to ints because they're parsed as strings
        val thumbAdTypes = ArrayList(getIntList(serverExtras, THUMB_AD_TYPES, 20)) // DEFAULT: 20
        val thumbZoneIds = ArrayList(getIntList(serverExtras, THUMB_ZONE_IDS, 122235)) // DEFAULT: 122235
        val defaultThumbEventIds = intArrayOf(10, 11, 20, 21, 22, 50, 51, 52, 53, 54, 101, 102, 103, 104, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 415, 420, 425, 430, 70, 71, 72, 73, 74, 75, 76)
        // Event IDs are read only for the thumb placement; the page and companion placements are
        // sent without them.
        val thumbEventIds = ArrayList(getIntList(serverExtras, THUMB_EVENT_IDS, *defaultThumbEventIds))
        val thumbSiteId = if (serverExtras.containsKey(THUMB_SITE_ID)) serverExtras[THUMB_SITE_ID]!!.toInt() else 57961 // DEFAULT 57961

        val thumbNetId = if (serverExtras.containsKey(THUMB_NETWORK_ID)) serverExtras[THUMB_NETWORK_ID]!!.toInt() else 9563 // DEFAULT 9563

        val pageAdTypes = ArrayList(getIntList(serverExtras, PAGE_AD_TYPES, 20)) // DEFAULT: 20
        val pageZoneIds = ArrayList(getIntList(serverExtras, PAGE_ZONE_IDS, 121931))
        val pageSiteId = if (serverExtras.containsKey(PAGE_SITE_ID)) serverExtras[PAGE_SITE_ID]!!.toInt() else 57961 // DEFAULT 57961
        val pageNetId = if (serverExtras.containsKey(PAGE_NETWORK_ID)) serverExtras[PAGE_NETWORK_ID]!!.toInt() else 9563 // DEFAULT 9563

        // The companion default has two ad types, so an absent companionAdTypes gives [5, 20].
        val companionAdTypes = ArrayList(getIntList(serverExtras, COMPANION_AD_TYPES, 5, 20)) // DEFAULT: 5,20
        val companionZoneIds = ArrayList(getIntList(serverExtras, COMPANION_ZONE_IDS, 122236)) // DEFAULT: 122236
        val companionSiteId = if (serverExtras.containsKey(COMPANION_SITE_ID)) serverExtras[COMPANION_SITE_ID]!!.toInt() else 57961 //DEFAULT 57961
        val companionNetId = if (serverExtras.containsKey(COMPANION_NETWORK_ID)) serverExtras[COMPANION_NETWORK_ID]!!.toInt() else 9563 //DEFAULT 9563

        // Placements are ordered thumb, page, companion, and each gets its own empty Properties.
        data.placements = arrayListOf(
            Placement().apply {
                adTypes = thumbAdTypes
                divName = THUMB_NAME
                siteId = thumbSiteId
                networkId = thumbNetId
                zoneIds = thumbZoneIds
                eventIds = thumbEventIds
                properties = Properties()
            },
            Placement().apply {
                adTypes = pageAdTypes
                divName = PAGE_NAME
                siteId = pageSiteId
                networkId = pageNetId
                zoneIds = pageZoneIds
                properties = Properties()
            },
            Placement().apply {
                divName = COMPANION_NAME
                networkId = companionNetId
                siteId = companionSiteId
                adTypes = companionAdTypes
                zoneIds = companionZoneIds
                properties = Properties()
            }
        )
        data.setKeywordsArray("platform-android", "video")
        // The user is attached only when localExtras holds a String under USER_ID_KEY; any other
        // type, or no entry, leaves data.user as AdzerkRequest set it.
        if (localExtras.containsKey(USER_ID_KEY)) {
            val user = User()
            val userId = localExtras[USER_ID_KEY]
            if (userId is String) {
                user.key = userId
                data.user = user
            }
        }
        return data
    }

    suspend fun fetchPromotedPost(adzerkRequest: AdzerkRequest): Result<PromotedPost?> {
        val result = PromotedPostFetcher.fetchPost(adzerkRequest)
        if (result.isSuccess) {
            val adzerkResponse = result.getOrNull()
            val promotedPost = if (isAdzerkResponseValid(adzerkResponse)) {
                // The value cannot be null here, because isAdzerkResponseValid returns false for
                // null.
                Timber.i("Found Promoted Post: user=%s", adzerkResponse!!.user.key)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                sharedPrefs.edit().putString(PREF_USER_ID, adzerkResponse.user.key).apply()
                buildPromotedPostEvents(adzerkResponse)
            } else {
                Timber.e("Fetching promoted post failed")
                null
            }
            return Result.success(promotedPost)
        } else {
            return result
        }
    }

    /**
     * A missing key gives the defaults. A present value is split on commas, and each piece is
     * trimmed of spaces and control characters and then parsed; unparseable pieces are logged and
     * skipped. For example, "3, x ,7" gives [3, 7], and an empty value gives an empty list rather
     * than the defaults.
     */
    fun getIntList(extras: Map<String, String>, extraName: String?, vararg defaults: Int): List<Int> {
        val intArray = ArrayList<Int>()
        if (extras.containsKey(extraName)) {
            val intValues = extras[extraName]!!
            val ids = intValues.split(",")
            for (id in ids) {
                try {
                    intArray.add(id.trim { it <= ' ' }.toInt())
                } catch (ex: Exception) {
                    Timber.e(ex, "Error")
                }
            }
        } else {
            intArray.addAll(defaults.toList())
        }
        return intArray
    }

    /**
     * Returns the defaults array itself when the key is absent; otherwise it splits on commas
     * without trimming, so "a, b" gives ["a", " b"].
     */
    fun getStringArray(extras: Map<String, String>, extraName: String, vararg defaults: String): Array<out String> {
        var stringArray = defaults
        if (extras.containsKey(extraName)) {
            val string = extras[extraName]!!
            stringArray = string.split(",").toTypedArray()
        }
        return stringArray
    }

    /**
     * Exceptions thrown by createRequest or by the network call are not caught at this level.
     */
    suspend fun loadNativeAd(localExtras: Map<String, Any>, serverExtras: Map<String, String>): Result<PromotedPost?> {
        val adzerkRequest = createRequest(localExtras, serverExtras)
        return fetchPromotedPost(adzerkRequest)
    }

    companion object {

        /**
         * Public key that callers put into localExtras to pass the user key that createRequest
         * reads.
         */
        const val USER_ID_KEY = "adzerk_user_id"

        /**
         * Becomes the thumb placement's divName, as PAGE_NAME and COMPANION_NAME do for the other
         * two placements.
         */
        private const val THUMB_NAME = "sponsored_thumb"
        private const val THUMB_SITE_ID = "thumbSiteId"
        private const val THUMB_NETWORK_ID = "thumbNetId"
        private const val THUMB_AD_TYPES = "thumbAdTypes"
        private const val THUMB_ZONE_IDS = "thumbZoneIds"
        private const val THUMB_EVENT_IDS = "thumbEventIds"

        private const val PAGE_NAME = "sponsored_page"
        private const val PAGE_SITE_ID = "pageSiteId"
        private const val PAGE_NETWORK_ID = "pageNetId"
        private const val PAGE_AD_TYPES = "pageAdTypes"
        private const val PAGE_ZONE_IDS = "pageZoneIds"
        private const val PAGE_EVENT_IDS = "pageEventIds"

        private const val COMPANION_NAME = "sponsored_companion"
        private const val COMPANION_SITE_ID = "companionSiteId"
        private const val COMPANION_NETWORK_ID = "companionNetId"
        private const val COMPANION_AD_TYPES = "companionAdTypes"
        private const val COMPANION_ZONE_IDS = "companionZoneIds"
        private const val COMPANION_EVENT_IDS = "companionEventIds"

        private const val KEYWORDS_KEY = "keywords"
    }
}
