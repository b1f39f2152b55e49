/*
 * Turns MoPub-style string extras into an Adzerk ad request and prepares the response for display.
 * createRequest builds three placements, for the thumb, the page and the companion. Each one reads
 * its network, site, zone and ad-type ids from serverExtras, and any key that is missing falls
 * back to a fixed default. A user key is taken from localExtras when one is present. The nested
 * AdzerkStaticNative holds the request and a NativeAdListener. Its helpers check a returned
 * PromotedPost and attach its tracking events. The promotedPost setter is internal, so another
 * class in the same module can store the built result.
 */
package com.fenbelio.mobile.engine.ads.adzerk

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.fenbelio.mobile.engine.ads.model.fetch.Event
import com.fenbelio.mobile.engine.ads.model.fetch.PromotedPost
import com.fenbelio.mobile.engine.ads.model.post.AdzerkRequest
import com.fenbelio.mobile.engine.ads.model.post.Placement
import com.fenbelio.mobile.engine.ads.model.post.Properties
import com.fenbelio.mobile.engine.ads.model.post.User
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Helper class to handle building the [AdzerkRequest] and handling the Adzerk response.
 * Handles building a [PromotedPost]
 */
@Suppress("MemberVisibilityCanBePrivate")
class AdzerkPromotedPost {

    /**
     * Returns a request with placements always in the order thumb, page, companion, and the
     * keywords are fixed. A list key that is present but holds junk only drops the bad entries. A
     * site or network id that is not numeric makes toInt throw NumberFormatException out of this
     * method.
     */
    fun createRequest(localExtras: Map<String, Any>, serverExtras: Map<String, String>): AdzerkRequest {

        // default event ids if they're not specified in the server extras
        val defaultEventIds = intArrayOf(10, 11, 20, 21, 22, 50, 51, 52, 53, 54, 101, 102, 103, 104, 400, 401, 402, 403, 404, 405, 406, 407, 408, 409, 410, 415, 420, 425, 430, 70, 71, 72, 73, 74, 75, 76)
        // thumbnail
        val thumbAdTypes: MutableList<Int> = ArrayList(getIntList(serverExtras, THUMB_AD_TYPES, 20))
        val thumbZoneIds: MutableList<Int> = ArrayList(getIntList(serverExtras, THUMB_ZONE_IDS, 122235))
        // Only the thumb placement gets eventIds. The page and companion placements leave that
        // field unset.
        val thumbEventIds: MutableList<Int> = ArrayList(getIntList(serverExtras, THUMB_EVENT_IDS, *defaultEventIds))
        // The map's values are non-null Strings, so the containsKey check makes the !! hold.
        val thumbSiteId = if (serverExtras.containsKey(THUMB_SITE_ID)) serverExtras[THUMB_SITE_ID]!!.toInt() else 57961
        val thumbNetworkId = if (serverExtras.containsKey(THUMB_NETWORK_ID)) serverExtras[THUMB_NETWORK_ID]!!.toInt() else 9563

        val thumbPlacement = Placement()
        thumbPlacement.divName = THUMB_NAME
        thumbPlacement.networkId = thumbNetworkId
        thumbPlacement.siteId = thumbSiteId
        thumbPlacement.zoneIds = thumbZoneIds
        thumbPlacement.eventIds = thumbEventIds
        thumbPlacement.adTypes = thumbAdTypes
        thumbPlacement.properties = Properties()

        // page
        val pageAdTypes: MutableList<Int> = ArrayList(getIntList(serverExtras, PAGE_AD_TYPES, 20))
        val pageZoneIds: MutableList<Int> = ArrayList(getIntList(serverExtras, PAGE_ZONE_IDS, 121931))
        val pageSiteId = if (serverExtras.containsKey(PAGE_SITE_ID)) serverExtras[PAGE_SITE_ID]!!.toInt() else 57961
        val pageNetworkId = if (serverExtras.containsKey(PAGE_NETWORK_ID)) serverExtras[PAGE_NETWORK_ID]!!.toInt() else 9563

        val pagePlacement = Placement()
        pagePlacement.divName = PAGE_NAME
        pagePlacement.networkId = pageNetworkId
        pagePlacement.siteId = pageSiteId
        pagePlacement.zoneIds = pageZoneIds
        pagePlacement.adTypes = pageAdTypes
        pagePlacement.properties = Properties()

        // companion
        val companionAdTypes: MutableList<Int> = ArrayList(getIntList(serverExtras, COMPANION_AD_TYPES, 5, 20))
        // The companion's default ad types are two values, 5 and 20, while the other placements
        // default to 20 alone.
        val companionZoneIds: MutableList<Int> = ArrayList(getIntList(serverExtras, COMPANION_ZONE_IDS, 122236))
        val companionSiteId = if (serverExtras.containsKey(COMPANION_SITE_ID)) serverExtras[COMPANION_SITE_ID]!!.toInt() else 57961
        val companionNetworkId = if (serverExtras.containsKey(COMPANION_NETWORK_ID)) serverExtras[COMPANION_NETWORK_ID]!!.toInt() else 9563

        val companionPlacement = Placement()
        companionPlacement.divName = COMPANION_NAME
        companionPlacement.networkId = companionNetworkId
        companionPlacement.siteId = companionSiteId
        companionPlacement.adTypes = companionAdTypes
        companionPlacement.zoneIds = companionZoneIds
        companionPlacement.properties = Properties()

        val request = AdzerkRequest()
        request.placements = mutableListOf(thumbPlacement, pagePlacement, companionPlacement)
        request.setKeywordsArray("platform-android", "video")

        // check to see if we should set the user
        if (localExtras.containsKey(USER_ID_KEY)) {
            val user = User()
            // A value stored under USER_ID_KEY that is not a String leaves request.user unset. The
            // User built above is then never attached.
            if (localExtras[USER_ID_KEY] is String) {
                user.key = localExtras[USER_ID_KEY] as String
                request.user = user
            }
        }

        return request
    }

    /**
     * Once the key exists, the defaults are ignored even if parsing yields nothing. For example,
     * "20, x ,5" gives [20, 5] with one error logged. A value with no valid numbers gives an empty
     * list, not the defaults.
     */
    fun getIntList(extras: Map<String, String>, extraName: String?, vararg defaults: Int): List<Int> {
        val returnList: MutableList<Int> = ArrayList()
        if (extras.containsKey(extraName)) {
            val adTypes = extras[extraName]!!
            val idArray = adTypes.split(",").toTypedArray()
            for (s in idArray) {
                try {
                    // This trims spaces and control characters on both sides, so " 20" parses. A
                    // failing entry is logged and skipped rather than aborting the whole list.
                    returnList.add(s.trim { it <= ' ' }.toInt())
                } catch (e: Exception) {
                    Timber.e(e, "Error")
                }
            }
        } else {
            // With no key, the result is a new list holding exactly the vararg defaults, in order.
            returnList.addAll(defaults.toList())
        }
        return returnList
    }

    /**
     * Unlike getIntList, this neither trims nor parses, so "a, b" yields "a" and " b". When the
     * key is missing, it returns the vararg array itself.
     */
    fun getStringArray(extras: Map<String, String>, extraName: String, vararg defaults: String): Array<out String> {
        return if (extras.containsKey(extraName)) {
            val ids = extras[extraName]!!
            ids.split(",").toTypedArray()
        } else {
            defaults
        }
    }

    /**
     * Builds the [AdzerkRequest] from the extras and wraps it in an [AdzerkStaticNative].
     *
     * @param customEventNativeListener
     * @param localExtras
     * @param serverExtras
     */
    fun loadNativeAd(customEventNativeListener: NativeAdListener, localExtras: Map<String, Any>, serverExtras: Map<String, String>) {
        // createRequest runs first, so any NumberFormatException it throws surfaces here before
        // AdzerkStaticNative is constructed.
        val request = createRequest(localExtras, serverExtras)
        AdzerkStaticNative(request, customEventNativeListener)
    }

    /**
     * Wrapper class that holds an [AdzerkRequest] and the resulting [PromotedPost].
     */
    class AdzerkStaticNative(private val adzerkRequest: AdzerkRequest,
                             val eventListener: NativeAdListener) : AdListener {

        private var disposable: Disposable? = null
        /**
         * Starts null and is set from inside the module after a response passes
         * isAdzerkResponseValid.
         */
        var promotedPost: PromotedPost? = null
            internal set

        fun loadAd() {
        }

        /**
         * Mutates the given post and returns that same instance. The thumb's own events are added
         * only when validateSponsoredThumbData passes, and they go before the impression (3) and
         * click (2) events. The page impression (1) is added whenever sponsoredPage is non-null,
         * whatever the thumb check gave.
         */
        internal fun buildPromotedPostEvents(post: PromotedPost): PromotedPost {
            if (post.validateSponsoredThumbData()) {
                // Add the event trackers to PromotedPost
                post.decisions?.sponsoredThumb?.events?.forEach { event -> post.addEvent(event) }
                post.decisions?.sponsoredThumb?.let { sponsoredThumb ->
                    // 3: thumb impression, 2: thumb click
                    post.addEvent(Event(3, sponsoredThumb.impressionUrl))
                    post.addEvent(Event(2, sponsoredThumb.clickUrl))
                }
            }
            post.decisions?.sponsoredPage?.let { sponsoredPage ->
                // 1: page impression
                post.addEvent(Event(1, sponsoredPage.impressionUrl))
            }
            return post
        }

        /**
         * Perform some basic verification of the Adzerk response
         * @param promotedPost
         * @return true if response seems valid, this does NOT guarantee a correctly picked off Thumb image
         */
        internal fun isAdzerkResponseValid(promotedPost: PromotedPost?): Boolean {
            // A null post, null decisions, no thumb or empty contents all give false. Otherwise
            // the result also needs the first content's data.customData to be non-null. Later
            // contents are not inspected.
            return promotedPost?.decisions?.sponsoredThumb?.contents?.isNotEmpty() == true &&
                promotedPost.decisions?.sponsoredThumb?.contents?.firstOrNull()?.data?.customData != null
        }

        // region AdListener
        override fun onError(ad: Ad, adError: AdError) {}

        override fun onAdLoaded(ad: Ad) {}

        override fun onAdClicked(ad: Ad) {}

        override fun onLoggingImpression(ad: Ad) {
            // no-op
        }
        // endregion
    }

    /**
     * onNativeAdLoaded passes the wrapper whose promotedPost has already been built.
     * onNativeAdFailed reports through noFill whether the failure counts as no fill.
     */
    interface NativeAdListener {
        fun onNativeAdLoaded(nativeAd: AdzerkStaticNative?)
        fun onNativeAdFailed(noFill: Boolean)
    }

    /**
     * The *_ID, *_AD_TYPES and *_ZONE_IDS values are keys into serverExtras, and the *_NAME values
     * become each placement's divName. USER_ID_KEY is public so callers can put the user id into
     * localExtras.
     */
    companion object {
        private const val COMPANION_NETWORK_ID = "companionNetId"
        private const val COMPANION_SITE_ID = "companionSiteId"
        private const val COMPANION_AD_TYPES = "companionAdTypes"
        private const val COMPANION_ZONE_IDS = "companionZoneIds"
        private const val COMPANION_EVENT_IDS = "companionEventIds"
        private const val COMPANION_NAME = "sponsored_companion"
        private const val PAGE_NETWORK_ID = "pageNetId"
        private const val PAGE_SITE_ID = "pageSiteId"
        private const val PAGE_AD_TYPES = "pageAdTypes"
        private const val PAGE_ZONE_IDS = "pageZoneIds"
        private const val PAGE_EVENT_IDS = "pageEventIds"
        private const val PAGE_NAME = "sponsored_page"
        private const val THUMB_NETWORK_ID = "thumbNetId"
        private const val THUMB_SITE_ID = "thumbSiteId"
        private const val THUMB_AD_TYPES = "thumbAdTypes"
        private const val THUMB_ZONE_IDS = "thumbZoneIds"
        private const val THUMB_EVENT_IDS = "thumbEventIds"
        private const val THUMB_NAME = "sponsored_thumb"
        const val USER_ID_KEY = "adzerk_user_id"
        private const val KEYWORDS_KEY = "keywords"
    }
}
