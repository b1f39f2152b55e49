/*
 * Turns a link into a route code and then into an Intent that opens the matching screen.
 * getRawUrlMatchType first sorts links by form and host (opaque, foreign, API, blog, image and
 * web-only hosts), then rewrites any remaining known host to IMGUR_AUTHORITY, with the path and
 * fragment lowercased, and asks the shared UriMatcher for a code. getIntent switches on that code
 * and picks the target activity. It fills a Bundle through the per-type *UriToMap helpers, whose
 * maps convertMapToBundle turns into extras, and finally adds query parameters the branch did not
 * set. The matcher table and galleryTypeSortMap are built once when the object initializes and are
 * only read afterwards; getIntent also writes NotificationsLegacyDestinationFragment.tabPosition
 * for message links.
 */
package com.fenbelio.mobile.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.util.Pair
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.getSafely
import com.fenbelio.mobile.common.ui.tags.PostGridActivity
import com.fenbelio.mobile.common.ui.thumbnail.ThumbnailSize
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsLegacyDestinationFragment
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.engine.analytics.TagAnalytics
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.grid.BaseGridPresenter
import com.fenbelio.mobile.loginreg.Login2Activity
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import timber.log.Timber

/**
 * Route codes are plain Ints shared by the matcher table, getRawUrlMatchType and the getIntent
 * switch. A new code must be both registered in the table and handled in getIntent; otherwise it
 * falls to getIntent's else branch and opens as a post detail.
 */
object UrlRouter {

    // region constants
    const val COMMENTS = 6
    const val DETAILS_FAVORITE_FOLDER = 22
    const val DETAILS_PUBLIC = 1
    const val DETAILS_PUBLIC_ALBUM = 8
    const val DETAILS_UNLISTED_ALBUM = 2
    const val DETAILS_UNLISTED_IMAGE = 3
    const val DETAILS_USER_FAVORITE = 21
    /**
     * ERROR is -1, the same value as UriMatcher.NO_MATCH. So a path that no table entry covers
     * comes back as ERROR, just like a null or empty link.
     */
    const val ERROR = -1
    const val FAVORITE_FOLDER = 14
    const val GRID = 0
    /**
     * The *_PROTOCOL values are a scheme plus "://", ready to prefix an authority;
     * getRawUrlMatchType builds its lookup uri from IMGUR_PROTOCOL.
     */
    const val HTTPS_PROTOCOL = "https://"
    const val HTTP_PROTOCOL = "http://"
    const val HTTP_SCHEME = "http"
    const val IMGUR_AUTHORITY = "fenbelio.com"
    const val IMGUR_AUTHORITY_API = "api.fenbelio.com"
    const val IMGUR_AUTHORITY_API_STG = "api.imgur-stg.com"
    const val IMGUR_AUTHORITY_DEV = "imgur-dev.com"
    const val IMGUR_AUTHORITY_STG = "imgur-stg.com"
    const val IMGUR_BLOG_AUTHORITY = "blog.fenbelio.com"
    const val IMGUR_HELP_AUTHORITY = "help.fenbelio.com"
    const val IMGUR_IMAGE_AUTHORITY = "i.fenbelio.com"
    const val IMGUR_MOBILE_WEB_AUTHORITY = "m.fenbelio.com"
    const val IMGUR_MOBILE_WEB_AUTHORITY_IO = "imgur.io"
    const val IMGUR_PROFILE_TAB_ABOUT = "about"
    const val IMGUR_PROFILE_TAB_COMMENTS = "comments"
    const val IMGUR_PROFILE_TAB_FAVORITES = "favorites"
    const val IMGUR_PROFILE_TROPHY = "trophy"
    const val IMGUR_PROMOTED_POST_LINK_AUTHORITY = "zrk.fenbelio.com"
    const val IMGUR_PROTOCOL = "imgur://"
    const val IMGUR_SCHEME = "imgur"
    const val IMGUR_STATIC_AUTHORITY = "s.fenbelio.com"
    const val IMGUR_STATUS_AUTHORITY = "status.fenbelio.com"
    const val IMGUR_STORE_AUTHORITY = "store.fenbelio.com"
    /**
     * getIntent treats a link as internal only when its scheme equals INTERNAL_IMGUR_SCHEME
     * exactly, case included. Internal links skip FLAG_ACTIVITY_NEW_TASK on the routes that go
     * through createIntent.
     */
    const val INTERNAL_IMGUR_PROTOCOL = "imgur-internal://"
    const val INTERNAL_IMGUR_SCHEME = "imgur-internal"
    /**
     * getIdFromUrl splits on this and keeps the last piece, so a slug such as "funny-cat-abc123"
     * yields "abc123".
     */
    private const val KEYWORD_RICH_URL_DELIMITER = "-"
    const val LOGINREG = 10
    const val MESSAGING = 12
    const val OPAQUE_LINK = 19
    const val OPEN_CONTENT_CONTROLS = 23
    const val OPEN_MEMEGEN = 24
    const val PROFILE = 4
    const val SEARCH = 7
    const val SETTINGS_EMERALD = 16
    const val TAG_GRID = 11
    const val TAG_POST_DIRECT_LINK = 13
    /**
     * Returned for a single-segment path that no earlier entry names, through the "*" entry at the
     * bottom of the table.
     */
    const val UNKNOWN = 99
    const val WEB = 5
    const val WEB_AUTH = 17
    const val WEB_EXTERNAL = 20

    private val imgurAuthorities = listOf(
        IMGUR_AUTHORITY,
        IMGUR_AUTHORITY_API,
        IMGUR_AUTHORITY_API_STG,
        IMGUR_AUTHORITY_STG,
        IMGUR_AUTHORITY_DEV,
        IMGUR_IMAGE_AUTHORITY,
        IMGUR_STATIC_AUTHORITY,
        IMGUR_MOBILE_WEB_AUTHORITY,
        IMGUR_MOBILE_WEB_AUTHORITY_IO,
        IMGUR_BLOG_AUTHORITY,
        IMGUR_PROMOTED_POST_LINK_AUTHORITY,
        IMGUR_STATUS_AUTHORITY,
        IMGUR_STORE_AUTHORITY,
        IMGUR_HELP_AUTHORITY
    )
    // endregion

    // region Url Match types and utility functions.
    private val uriMatcher: UriMatcher = UriMatcher(UriMatcher.NO_MATCH).also {
        // region WebView Urls
        it.addURI(IMGUR_AUTHORITY, "privacy", WEB)
        // Entries are matched against the rewritten uri from getRawUrlMatchType, whose host is
        // always IMGUR_AUTHORITY, so each path here applies to every known host that reaches the
        // matcher. UriMatcher keeps one node per path, so adding a path again ("tos", "privacy",
        // "secretsanta") leaves the code from the last call.
        it.addURI(IMGUR_AUTHORITY, "tos", WEB)
        it.addURI(IMGUR_AUTHORITY, "ccpa", WEB)
        it.addURI(IMGUR_AUTHORITY, "blog", WEB)
        it.addURI(IMGUR_AUTHORITY, "blog/*", WEB)
        // Each depth needs its own entry because "*" matches exactly one segment. A blog path with
        // more than five segments after "blog" matches none of these entries.
        it.addURI(IMGUR_AUTHORITY, "blog/*/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "blog/*/*/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "blog/*/*/*/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "blog/*/*/*/*/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "signin", WEB)
        it.addURI(IMGUR_AUTHORITY, "signin/forgotpassword", WEB)
        it.addURI(IMGUR_AUTHORITY, "signin/forgotpassword/*", LOGINREG)
        it.addURI(IMGUR_AUTHORITY, "signin/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "signin/*/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "about", WEB)
        it.addURI(IMGUR_AUTHORITY, "jobs", WEB)
        it.addURI(IMGUR_AUTHORITY, "inbox", WEB)
        it.addURI(IMGUR_AUTHORITY, "tos", WEB)
        it.addURI(IMGUR_AUTHORITY, "privacy", WEB)
        it.addURI(IMGUR_AUTHORITY, "memegen", WEB)
        it.addURI(IMGUR_AUTHORITY, "leaderboard", WEB)
        it.addURI(IMGUR_AUTHORITY, "hc/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "hc/*/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "hc/*/*/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "hc/*/*/*/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "hc/*/*/*/*/*", WEB)
        it.addURI(IMGUR_AUTHORITY, "removalrequest", WEB)
        it.addURI(IMGUR_AUTHORITY, "register", WEB)
        it.addURI(IMGUR_AUTHORITY, "secretsanta", WEB)

        it.addURI(IMGUR_AUTHORITY, "gallery/custom", WEB)
        it.addURI(IMGUR_AUTHORITY, "contact", WEB)
        it.addURI(IMGUR_AUTHORITY, "rules", WEB)
        it.addURI(IMGUR_AUTHORITY, "apps", WEB)
        // endregion WebView Urls

        // region WebAuth Urls
        it.addURI(IMGUR_AUTHORITY, "emerald", WEB_AUTH)
        it.addURI(IMGUR_AUTHORITY, "emerald/*", WEB_AUTH)
        // Replaces the WEB code set for "secretsanta" above, so that path resolves to WEB_AUTH.
        it.addURI(IMGUR_AUTHORITY, "secretsanta", WEB_AUTH)
        it.addURI(IMGUR_AUTHORITY, "secretsanta/*", WEB_AUTH)
        // endregion WebAuth Urls

        // region Grid Urls
        it.addURI(IMGUR_AUTHORITY, null, GRID)
        // Together with the null-path entry above, a bare host with an empty path also yields
        // GRID. gridUriToMap later turns these paths into a gallery key; for example, "hot/time"
        // becomes "hottime".
        it.addURI(IMGUR_AUTHORITY, "hot", GRID)
        it.addURI(IMGUR_AUTHORITY, "hot/time", GRID)
        it.addURI(IMGUR_AUTHORITY, "hot/viral", GRID)
        it.addURI(IMGUR_AUTHORITY, "hot/rising", GRID)
        it.addURI(IMGUR_AUTHORITY, "viral/popular", GRID)
        it.addURI(IMGUR_AUTHORITY, "viral/newest", GRID)
        it.addURI(IMGUR_AUTHORITY, "viral/random", GRID)
        it.addURI(IMGUR_AUTHORITY, "new", GRID)
        it.addURI(IMGUR_AUTHORITY, "new/time", GRID)
        it.addURI(IMGUR_AUTHORITY, "new/viral", GRID)
        it.addURI(IMGUR_AUTHORITY, "new/rising", GRID)
        it.addURI(IMGUR_AUTHORITY, "new/popular", GRID)
        it.addURI(IMGUR_AUTHORITY, "new/newest", GRID)
        it.addURI(IMGUR_AUTHORITY, "random", GRID)
        it.addURI(IMGUR_AUTHORITY, "top", GRID)
        it.addURI(IMGUR_AUTHORITY, "top/today", GRID)
        it.addURI(IMGUR_AUTHORITY, "top/week", GRID)
        it.addURI(IMGUR_AUTHORITY, "top/month", GRID)
        it.addURI(IMGUR_AUTHORITY, "top/year", GRID)
        it.addURI(IMGUR_AUTHORITY, "top/all", GRID)
        it.addURI(IMGUR_AUTHORITY, "following", GRID)
        it.addURI(IMGUR_AUTHORITY, "trending", GRID)
        it.addURI(IMGUR_AUTHORITY, "trending/popular", GRID)
        it.addURI(IMGUR_AUTHORITY, "trending/newest", GRID)
        // Staff Picks
        it.addURI(IMGUR_AUTHORITY, "topic/staffpicks", GRID)

        // Daily Games
        it.addURI(IMGUR_AUTHORITY, "arcade", GRID)

        // Url for Topic
        it.addURI(IMGUR_AUTHORITY, "topic/*", TAG_GRID)
        it.addURI(IMGUR_AUTHORITY, "topic/*/time", TAG_GRID)
        it.addURI(IMGUR_AUTHORITY, "topic/*/viral", TAG_GRID)
        it.addURI(IMGUR_AUTHORITY, "topic/*/top", TAG_GRID)
        it.addURI(IMGUR_AUTHORITY, "topic/*/top/today", TAG_GRID)
        it.addURI(IMGUR_AUTHORITY, "topic/*/top/week", TAG_GRID)
        it.addURI(IMGUR_AUTHORITY, "topic/*/top/month", TAG_GRID)
        it.addURI(IMGUR_AUTHORITY, "topic/*/top/year", TAG_GRID)
        it.addURI(IMGUR_AUTHORITY, "topic/*/top/all", TAG_GRID)

        // endregion Grid urls

        // region Comment Urls
        it.addURI(IMGUR_AUTHORITY, "gallery/*/comment/*", COMMENTS)
        // "#" accepts only an all-digit segment, so the fifth segment must be a number.
        it.addURI(IMGUR_AUTHORITY, "gallery/*/comment/*/#", COMMENTS)
        // endregion Comment Urls

        // region Direct Post to Post Grid Urls
        it.addURI(IMGUR_AUTHORITY, "gallery/*/t/*", TAG_POST_DIRECT_LINK)
        // endregion direct post to post grid urls

        // region Gallery Favorite Urls
        it.addURI(IMGUR_AUTHORITY, "gallery/*/user/*/favorites", DETAILS_USER_FAVORITE)
        // Album favorites. favoriteUriToMap sets IS_ALBUM when the first path segment is "a".
        it.addURI(IMGUR_AUTHORITY, "a/*/user/*/favorites", DETAILS_USER_FAVORITE)
        it.addURI(IMGUR_AUTHORITY, "gallery/*/user/*/favorites/folder/*/*", DETAILS_FAVORITE_FOLDER)
        it.addURI(IMGUR_AUTHORITY, "a/*/user/*/favorites/folder/*/*", DETAILS_FAVORITE_FOLDER)
        // Seven segments: getIdFromUrl's "more than six, starts with user" branch takes the last
        // segment as the post id.
        it.addURI(IMGUR_AUTHORITY, "user/*/favorites/folder/*/*/*", DETAILS_FAVORITE_FOLDER)
        // endregion Gallery Favorite Urls

        // region Details Urls
        it.addURI(IMGUR_AUTHORITY, "topic/*/*", DETAILS_PUBLIC)
        // A single gallery id, such as "gallery/abc123"; getIdFromUrl reads the second segment.
        it.addURI(IMGUR_AUTHORITY, "gallery/*", DETAILS_PUBLIC)
        it.addURI(IMGUR_AUTHORITY, "gallery/*/*", DETAILS_PUBLIC)

        it.addURI(IMGUR_AUTHORITY, "a/*", DETAILS_UNLISTED_ALBUM)
        it.addURI(IMGUR_AUTHORITY, "a/*/*", DETAILS_UNLISTED_ALBUM)
        it.addURI(IMGUR_AUTHORITY, "r/*/*", DETAILS_UNLISTED_IMAGE)
        // endregion Details Urls

        // region Favorite Folder Urls
        it.addURI(IMGUR_AUTHORITY, "user/*/favorites/folder/*", FAVORITE_FOLDER)
        // folderIdFromUri reads segment index 4, the folder id, so "user/bob/favorites/folder/42"
        // gives "42".
        it.addURI(IMGUR_AUTHORITY, "user/*/favorites/folder/*/*", FAVORITE_FOLDER)
        // endregion Favorite Folder Urls

        // region Profile Urls
        it.addURI(IMGUR_AUTHORITY, "user/*", PROFILE)
        // profileUriToMap sends the third segment, lowercased, as the profile tab.
        it.addURI(IMGUR_AUTHORITY, "user/*/submitted", PROFILE)
        it.addURI(IMGUR_AUTHORITY, "user/*/favorites", PROFILE)
        it.addURI(IMGUR_AUTHORITY, "user/*/replies", PROFILE)
        it.addURI(IMGUR_AUTHORITY, "user/*/trophy", PROFILE)
        // Reached when the fourth segment is anything but "folder". getIdFromUrl's four-segment
        // user branch reads that segment as the post id.
        it.addURI(IMGUR_AUTHORITY, "user/*/favorites/*", DETAILS_USER_FAVORITE)
        // Has no username segment, so profileUriToMap adds no user extras for this path.
        it.addURI(IMGUR_AUTHORITY, "account", PROFILE)

        // Emerald Settings
        it.addURI(IMGUR_AUTHORITY, "account/settings/emerald", SETTINGS_EMERALD)

        // Account Settings
        it.addURI(IMGUR_AUTHORITY, "account/settings/*", WEB)
        // "account/settings/emerald" was registered before the "*" entry above, so it keeps
        // SETTINGS_EMERALD.
        it.addURI(IMGUR_AUTHORITY, "account/settings/*/*", WEB)

        // region More Profile Urls
        it.addURI(IMGUR_AUTHORITY, "user/*/comments", PROFILE)
        it.addURI(IMGUR_AUTHORITY, "user/*/posts", PROFILE)
        it.addURI(IMGUR_AUTHORITY, "user/*/about", PROFILE)
        // endregion More Profile Urls
        // endregion Profile Urls

        // Unread Messages
        it.addURI(IMGUR_AUTHORITY, "account/messages", MESSAGING)

        // region Search Urls
        it.addURI(IMGUR_AUTHORITY, "search", SEARCH)
        // searchUriToMap reads only the "q" query parameter for "search" paths, so the extra path
        // segments do not become the query.
        it.addURI(IMGUR_AUTHORITY, "search/*", SEARCH)
        it.addURI(IMGUR_AUTHORITY, "search/*/*", SEARCH)

        // endregion Search Urls
        it.addURI(IMGUR_AUTHORITY, "r/*", SEARCH)

        // region Topic Urls
        it.addURI(IMGUR_AUTHORITY, "t/*", TAG_GRID)

        // Direct tag post Urls
        it.addURI(IMGUR_AUTHORITY, "t/*/*", TAG_POST_DIRECT_LINK)
        // endregion Topic Urls

        // region Unsupported Content Controls Urls
        it.addURI(IMGUR_AUTHORITY, "open/contentcontrols", OPEN_CONTENT_CONTROLS)
        it.addURI(IMGUR_AUTHORITY, "meme-generator", OPEN_MEMEGEN)
        // endregion Unsupported Content Controls Urls

        // region Duplicate matches for any first path segment
        // Favorite Gallery for another user
        it.addURI(IMGUR_AUTHORITY, "*/user/*/favorites", DETAILS_USER_FAVORITE)
        // Favorite Album for another user
        it.addURI(IMGUR_AUTHORITY, "*/user/*/favorites/folder/*/*", DETAILS_FAVORITE_FOLDER)
        // endregion Duplicate matches

        // keep this match on the bottom
        it.addURI(IMGUR_AUTHORITY, "*", UNKNOWN)
    }
    // endregion Url Match types

    private val galleryTypeSortMap = HashMap<String, Pair<GalleryType, GallerySort?>>()

    /**
     * Keys are the topic name plus the sort name, plus the time name when the sort is "top",
     * exactly as gridUriToMap builds them. A key missing here leaves the gallery id and sort
     * extras unset.
     */
    init {
        galleryTypeSortMap["hotviral"] = Pair(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        galleryTypeSortMap["hottime"] = Pair(GalleryType.MOST_VIRAL, GallerySort.NEWEST)
        galleryTypeSortMap["hotrising"] = Pair(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        galleryTypeSortMap["hottoptoday"] = Pair(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        galleryTypeSortMap["hottopweek"] = Pair(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        galleryTypeSortMap["hottopmonth"] = Pair(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        galleryTypeSortMap["hottopyear"] = Pair(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        galleryTypeSortMap["hottopall"] = Pair(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        galleryTypeSortMap["newviral"] = Pair(GalleryType.USER_SUB, GallerySort.POPULAR)
        galleryTypeSortMap["newtime"] = Pair(GalleryType.USER_SUB, GallerySort.NEWEST)
        galleryTypeSortMap["newrising"] = Pair(GalleryType.USER_SUB, GallerySort.RISING)
        galleryTypeSortMap["staffpicksviral"] = Pair(GalleryType.STAFF_PICKS, GallerySort.POPULAR)
        galleryTypeSortMap["staffpickstime"] = Pair(GalleryType.STAFF_PICKS, GallerySort.NEWEST)
        galleryTypeSortMap["random"] = Pair(GalleryType.RANDOM, GallerySort.POPULAR)
        galleryTypeSortMap["viralpopular"] = Pair(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        galleryTypeSortMap["viralnewest"] = Pair(GalleryType.MOST_VIRAL, GallerySort.NEWEST)
        galleryTypeSortMap["viralrandom"] = Pair(GalleryType.MOST_VIRAL, GallerySort.RANDOM)
        galleryTypeSortMap["newpopular"] = Pair(GalleryType.USER_SUB, GallerySort.POPULAR)
        galleryTypeSortMap["newnewest"] = Pair(GalleryType.USER_SUB, GallerySort.NEWEST)
        // A null sort means gridUriToMap sends only the gallery id, with no sort extra.
        galleryTypeSortMap["following"] = Pair(GalleryType.FOLLOWING, null)
        galleryTypeSortMap["trendingpopular"] = Pair(GalleryType.TRENDING, GallerySort.POPULAR)
        galleryTypeSortMap["trendingnewest"] = Pair(GalleryType.TRENDING, GallerySort.NEWEST)
        galleryTypeSortMap["trending"] = Pair(GalleryType.TRENDING, GallerySort.POPULAR)
        galleryTypeSortMap["arcade"] = Pair(GalleryType.DAILY_GAMES, null)
    }

    /**
     * @param uri - The imgur.com web url
     * @return A constant from [UriMatcher] or [UNKNOWN]
     */
    @JvmStatic
    fun getDefaultUrlType(uri: Uri?): Int {
        // Only a null uri is defaulted. A non-null uri returns the raw code unchanged, UNKNOWN and
        // ERROR included.
        if (uri == null) return GRID
        return getRawUrlMatchType(uri)
    }

    @JvmStatic
    fun getIdFromUrl(url: String?): String? {
        // Any exception thrown while parsing the link or reading its id is logged, and the method
        // returns null.
        return try {
            val uri = Uri.parse(url)
            getIdFromUrl(uri)
        } catch (e: Exception) {
            Timber.e("Error while parsing url: url=%s", url)
            null
        }
    }

    @JvmStatic
    fun getRawUrlMatchType(uri: Uri?): Int {
        if (uri == null) {
            return ERROR
        }
        // An opaque uri, such as "mailto:x", has no host or path to inspect.
        if (uri.isOpaque) {
            return OPAQUE_LINK
        }
        if (!isImgurLink(uri)) {
            return WEB_EXTERNAL
        }

        // The host checks run in this fixed order before any path matching. Any path on an API
        // host is WEB_AUTH, and any non-empty path on the image host is an unlisted image.
        if (isImgurApiHost(uri)) {
            return WEB_AUTH
        }
        if (isBlogHost(uri)) {
            return WEB
        }
        if (isImageHost(uri)) {
            return DETAILS_UNLISTED_IMAGE
        }
        // Status, store, help and promoted-link hosts always open in the web view, whatever their
        // path.
        if (isImgurHosted(uri)) {
            return WEB
        }
        // The fragment is lowercased and appended straight after the lowercased path, without "#",
        // so route text carried in a fragment is matched as path. Using IMGUR_AUTHORITY as the
        // host lets one table serve the main, mobile-web, staging and dev hosts alike.
        val path: String = uri.path?.lowercase() ?: ""
        val fragment: String = uri.fragment?.lowercase() ?: ""
        val imgurUri = Uri.parse(IMGUR_PROTOCOL + IMGUR_AUTHORITY + path + fragment)
        // Searching for uriMatcher match
        return uriMatcher.match(imgurUri)
    }

    @JvmStatic
    fun getRawUrlMatchType(url: String?): Int {
        // TextUtils.isEmpty treats null and "" alike, so both return ERROR without parsing.
        return if (TextUtils.isEmpty(url)) {
            ERROR
        } else getRawUrlMatchType(Uri.parse(url))
    }

    @JvmStatic
    fun isInternalLink(uri: Uri?): Boolean {
        // Compares the scheme with IMGUR_SCHEME and the authority with the main and image hosts,
        // all ignoring case. Other listed hosts, such as the API or mobile-web hosts, count as
        // external here, unlike in isImgurLink.
        if (uri == null) {
            return false
        }

        // if uri has our imgur scheme or an imgur authority then it is internal,
        // otherwise it is treated as an external link
        return (IMGUR_SCHEME.equals(uri.scheme, ignoreCase = true)
                || IMGUR_AUTHORITY.equals(uri.authority, ignoreCase = true)
                || IMGUR_IMAGE_AUTHORITY.equals(uri.authority, ignoreCase = true))
    }

    @JvmStatic
    fun getUrlType(uri: Uri?): Int {
        // Listed codes are returned as matched. All others go through getDefaultUrlType, which for
        // a non-null uri gives the same raw code; a null uri matches as ERROR and then becomes
        // GRID.
        return when (getRawUrlMatchType(uri)) {
            GRID, DETAILS_PUBLIC, DETAILS_UNLISTED_ALBUM, PROFILE, WEB, COMMENTS, LOGINREG, TAG_GRID, TAG_POST_DIRECT_LINK, WEB_AUTH -> {
                getRawUrlMatchType(uri)
            }

            UNKNOWN -> {
                getDefaultUrlType(uri)
            }

            else -> {
                getDefaultUrlType(uri)
            }
        }
    }

    @JvmStatic
    fun getIntent(context: Context, nullableUri: Uri?): Intent? {
        // A null uri yields no intent at all, rather than a default screen.
        if (nullableUri == null) return null

        var intent: Intent

        val bundle: Bundle

        // An exact, case-sensitive compare. When it is false, routes built through createIntent
        // with !isInternalUri add FLAG_ACTIVITY_NEW_TASK.
        val isInternalUri = INTERNAL_IMGUR_SCHEME == nullableUri.scheme

        // Each branch must assign both bundle and intent. The bundle becomes the intent's extras
        // only at the end, after the query parameters have been merged into it.
        when (getRawUrlMatchType(nullableUri)) {
            WEB -> {
                // The web view gets the link only as the intent data set at the end, plus any
                // query parameters; convertMapToBundle(null) is an empty bundle.
                bundle = convertMapToBundle(null)
                intent = createIntent(context, WebViewActivity::class.java, !isInternalUri)
            }
            WEB_AUTH -> {
                bundle = convertMapToBundle(null)
                intent = createIntent(context, WebViewActivity::class.java, !isInternalUri)
            }
            // This branch never adds NEW_TASK; REORDER_TO_FRONT brings an existing nav activity
            // forward instead. tabPosition is a static write made while building the intent,
            // whether or not the intent is ever started.
            MESSAGING -> {
                bundle = Bundle()
                bundle.putBoolean("NotificationsChatFragment", true)
                intent = createIntent(context = context, c = GridAndFeedNavActivity::class.java, clearBackstack = false)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                NotificationsLegacyDestinationFragment.tabPosition = 1 // messaging tab
            }
            // Opens login with an empty bundle; query parameters are still added at the end.
            LOGINREG -> {
                bundle = Bundle()
                intent = createIntent(context, Login2Activity::class.java, !isInternalUri)
            }
            GRID -> {
                bundle = convertMapToBundle(gridUriToMap(nullableUri))
                intent = createIntent(context, GridAndFeedNavActivity::class.java, !isInternalUri)
            }
            // The PostGridActivity intent only donates its extras. putExtras(Intent) copies
            // extras, not its component or its NEW_TASK flag, and this nav intent gets no NEW_TASK
            // of its own.
            TAG_GRID -> {
                bundle = Bundle()
                val postGridIntent = createTagGridIntent(context, nullableUri, isInternalUri)
                intent = Intent(context, GridAndFeedNavActivity::class.java)
                intent.putExtras(postGridIntent)
            }
            // There is no createIntent call here, so no NEW_TASK flag is added even for external
            // links. The same holds for the detail and favorite branches below.
            TAG_POST_DIRECT_LINK -> {
                bundle = convertMapToBundle(directTagUriToMap(nullableUri))
                intent = Intent(context, GridAndFeedNavActivity::class.java)
            }
            PROFILE -> {
                bundle = convertMapToBundle(profileUriToMap(nullableUri))
                intent = createIntent(context, GridAndFeedNavActivity::class.java, !isInternalUri)
            }
            // Detail links carry the post id from getIdFromUrl and, when present, the fragment as
            // a scroll target. IS_ALBUM checks the first path segment as written, so "a/xyz" gives
            // true.
            DETAILS_PUBLIC, DETAILS_UNLISTED_ALBUM, DETAILS_UNLISTED_IMAGE -> {
                bundle = convertMapToBundle(detailUriToMap(nullableUri))
                val pathSegments: List<String>? = nullableUri.pathSegments

                val isAlbum = "a" == pathSegments?.firstOrNull()
                bundle.putBoolean("com.fenbelio.mobile.IS_ALBUM", isAlbum)

                intent = Intent(context, GridAndFeedNavActivity::class.java)
            }
            // convertCommentUriToArgs needs at least four path segments and a post id; without
            // them the link opens as a plain detail. For example, "gallery/abc/comment/123" gives
            // post "abc" and comment "123".
            COMMENTS -> {
                // convert the incoming url to coordinates so that we can open its post
                val mayBeCommentArgs = convertCommentUriToArgs(uri = nullableUri)

                // if there's comment coordinates, that means we recognized it
                bundle = mayBeCommentArgs ?: convertMapToBundle(detailUriToMap(nullableUri))
                intent = createIntent(context, GridAndFeedNavActivity::class.java, !isInternalUri)
            }
            // The "query" value is duplicated under "explore_search_string". "r/pics" gives
            // "r/pics", and "search?q=cats" gives "cats"; a bare "search" sets neither key.
            SEARCH -> {
                bundle = convertMapToBundle(searchUriToMap(nullableUri))
                if (bundle.containsKey("query")) {
                    bundle.putString("explore_search_string", bundle["query"] as String?)
                }
                intent = createIntent(context, GridAndFeedNavActivity::class.java, !isInternalUri)
            }
            // The redirect target is passed as the enum's ordinal, so reordering
            // RedirectToFragment changes which screen this link opens.
            SETTINGS_EMERALD -> {
                bundle = Bundle()
                bundle.putInt(
                    "com.fenbelio.mobile.settings.EXTRAS_REDIRECT_TO",
                    SettingsDestinationFragment.RedirectToFragment.EMERALD.ordinal
                )
                intent = createIntent(context, GridAndFeedNavActivity::class.java, !isInternalUri)
            }
            // Only the five- and six-segment folder paths are registered for this code, so the
            // segment folderIdFromUri reads at index 4 is always present.
            FAVORITE_FOLDER -> {
                bundle = Bundle()
                intent = PostGridActivity.getIntent(
                    context,
                    folderIdFromUri(nullableUri),
                    true,
                    bundle,
                    BaseGridPresenter.GridType.FOLDER,
                    BaseGridPresenter.PostType.STANDARD,
                    TagAnalytics.TagOrigin.LINK
                )
            }
            // Both favorite routes start from detailUriToMap, so the post id and the scroll target
            // are sent alongside the favorite extras.
            DETAILS_USER_FAVORITE -> {
                bundle = convertMapToBundle(favoriteUriToMap(nullableUri))
                intent = Intent(context, GridAndFeedNavActivity::class.java)
            }
            DETAILS_FAVORITE_FOLDER -> {
                bundle = convertMapToBundle(favoriteFolderUriToMap(nullableUri))
                intent = Intent(context, GridAndFeedNavActivity::class.java)
            }
            // Both flag routes pass false to createIntent, so they never add NEW_TASK, even for
            // external links.
            OPEN_CONTENT_CONTROLS -> {
                bundle = Bundle()
                bundle.putBoolean("open/contententcontrols", true)
                intent = createIntent(context, GridAndFeedNavActivity::class.java, false)
            }
            OPEN_MEMEGEN -> {
                bundle = Bundle()
                bundle.putBoolean("meme-generator", true)
                intent = createIntent(context, GridAndFeedNavActivity::class.java, false)
            }
            // Links this app does not route go out as a generic VIEW intent, with the uri set as
            // data below. The BROWSABLE category limits handlers to ones that accept browsable
            // links.
            OPAQUE_LINK, WEB_EXTERNAL -> {
                bundle = Bundle()
                intent = Intent(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                }
            }
            else -> if (getDefaultUrlType(nullableUri) == WEB) {
                bundle = convertMapToBundle(null)
                intent = createIntent(context, WebViewActivity::class.java, !isInternalUri)
            } else {
                // UNKNOWN and ERROR matches land here and open as a post detail, so
                // "fenbelio.com/abc123" uses "abc123" as the item id.
                bundle = convertMapToBundle(detailUriToMap(nullableUri))
                intent = Intent(context, GridAndFeedNavActivity::class.java)
            }
        }
        // Query parameters fill only keys the branch left unset, in the bundle or already on the
        // intent. For example, "gallery/abc?ref=x" adds "ref"="x", while a "query" parameter on an
        // "r/pics" link cannot replace the path-derived query.
        val queryBundle = getBundleFromQueryString(nullableUri)
        for (key in queryBundle.keySet()) {
            if (!bundle.containsKey(key) && !intent.hasExtra(key)) {
                bundle.putString(key, queryBundle.getString(key))
            }
        }
        // The target receives the original uri as data, not the rewritten lookup uri.
        intent.data = nullableUri
        intent.putExtras(bundle)
        return intent
    }

    @JvmStatic
    fun isDirectImageLink(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }

        val lastPathSegment = uri.lastPathSegment
        // An empty last segment gives false even on i.fenbelio.com. Otherwise any i.fenbelio.com path
        // counts, as does a last segment ending in a listed media extension on any host.
        return if (TextUtils.isEmpty(lastPathSegment)) {
            false
        } else isImageHost(uri) || isLinkToImage(lastPathSegment!!)
    }

    /**
     * Picks one path segment by shape, then cuts it to its last "-" piece, strips everything from
     * its first "." on, and passes it through getIdFromThumbnail. So "cute-cat-abc123.jpg" gives
     * "abc123", unless ThumbnailSize.fromId also recognizes a suffix on it.
     */
    fun getIdFromUrl(uri: Uri): String? {
        val id: String?

        val segments = uri.pathSegments
        val len = segments.size
        if (len >= 3) {
            // "topic/funny/abc", "r/pics/abc" and "t/cats/abc" all give the third segment, "abc".
            if ("topic".equals(segments[0], ignoreCase = true) || "r".equals(
                    segments[0],
                    ignoreCase = true
                ) || "t".equals(segments[0], ignoreCase = true)
            ) {
                id = segments[2]
            } else if (len == 4 && "user".equals(segments[0], ignoreCase = true)) {
                id = segments[3]
            } else if (len > 6 && "user".equals(segments[0], ignoreCase = true)) {
                // nested user path, the id is the last segment
                id = segments.last()
            } else {
                // Any other path of three or more segments gives the second one:
                // "gallery/abc/comment/123" gives "abc", and "user/bob/favorites" gives "bob".
                id = segments[1]
            }
        } else if (len == 2) {
            // "gallery/abc" gives "abc".
            id = segments[1]
        } else if (len == 1) {
            // A single segment such as "abc123" is itself the id.
            id = segments[0]
        } else {
            // An empty path gives null, so no id extra is sent.
            id = null
        }

        // filter extension and thumbnail modifier from Ids
        return id?.split(KEYWORD_RICH_URL_DELIMITER.toRegex())?.last()?.replace(Regex("\\..*"), "")
            ?.let { idWithModifier ->
                getIdFromThumbnail(idWithModifier)
            }
    }

    /**
     * Any exception thrown while parsing is logged, and the method returns null.
     */
    fun getCommentId(url: String?): String? {
        return try {
            val uri = Uri.parse(url)

            getCommentId(uri)
        } catch (e: Exception) {
            Timber.e("Error while parsing url: url=%s", url)
            null
        }
    }

    /**
     * A link without a host gets IMGUR_AUTHORITY as its host. The scheme becomes IMGUR_SCHEME for
     * any host that contains one of the listed names. Because this is substring matching,
     * subdomains such as the image host are switched too; all other hosts keep their scheme.
     */
    fun convertLinkToInternalUri(url: String?): Uri {
        var uri = Uri.parse(url)
        if (uri.authority == null) {
            uri = uri?.buildUpon()?.authority(IMGUR_AUTHORITY)?.build()
        }
        val authority = uri?.authority ?: ""
        if (authority.contains("fenbelio.com")
            || authority.contains("imgur-stg.com")
            || authority.contains("imgur-dev.com")
            || authority.contains("api.fenbelio.com")
            || authority.contains("api.imgur-stg.com")
        ) {
            uri = uri?.buildUpon()?.scheme(IMGUR_SCHEME)?.build()
        }
        return uri!!
    }

    /**
     * A case-insensitive suffix test, so "ABC.JPG" counts. The caller passes only the last path
     * segment, so the query and fragment never affect it.
     */
    private fun isLinkToImage(link: String): Boolean {
        val link1 = link.lowercase()
        return (link1.endsWith(".jpg")
                || link1.endsWith(".jpeg")
                || link1.endsWith(".png")
                || link1.endsWith(".gif")
                || link1.endsWith(".gifv")
                || link1.endsWith(".mp4")
                || link1.endsWith(".webm"))
    }

    /**
     * A null id gives ERROR before any other check. A direct image link outranks the matcher:
     * "gallery/abc.gif" gives DETAILS_UNLISTED_IMAGE.
     */
    fun getDetailType(uri: Uri): Int {
        val itemID = getIdFromUrl(uri) ?: return ERROR
        return isDirectImageLink(uri).let {
            if (it) {
                DETAILS_UNLISTED_IMAGE
            } else {
                getRawUrlMatchType(uri)
            }
        }
    }

    /** The topic that a grid link names, as the grid that it opens reads it. */
    @JvmStatic
    fun getTopicName(uri: Uri): String = getTopicAndSort(uri).topicName

    /**
     * Returns the list instance the object holds, not a new list.
     */
    fun getImgurAuthorities(): List<String> {
        return imgurAuthorities
    }

    /**
     * Reads the fourth segment only for links that match COMMENTS, so "gallery/abc/comment/123"
     * gives "123"; any other link gives null.
     */
    fun getCommentId(uri: Uri): String? {
        return if (getUrlType(uri) == COMMENTS && uri.pathSegments != null && uri.pathSegments.size >= 4) {
            // gallery/{postId}/comment/{commentId}
            uri.pathSegments[3]
        } else {
            null
        }
    }

    /**
     * Builds the comment deep-link arguments from the post id and the fourth path segment, which
     * it passes as both comment arguments to CommentUtils.getCommentDeeplinkArgs. It then adds
     * "open_post_on_back" and the full link as "comment_uri". A null return makes getIntent fall
     * back to a plain detail bundle.
     */
    private fun convertCommentUriToArgs(uri: Uri): Bundle? {
        val pathSegments = uri.pathSegments ?: return null

        // you always need a post Id and a comment Id, discard urls which don't have them
        if (pathSegments.size < 4) return null
        val postId = getIdFromUrl(uri)
        if (postId != null) {
            val args = CommentUtils.getCommentDeeplinkArgs(postId, pathSegments[3], pathSegments[3])
            args.putBoolean("open_post_on_back", true)
            // override the comment uri to this directly
            args.putString("comment_uri", uri.toString())
            return args
        }

        return null
    }

    private fun isImgurHosted(uri: Uri): Boolean {
        val authority = uri.authority
        return IMGUR_STATUS_AUTHORITY == authority
                || IMGUR_STORE_AUTHORITY == authority
                || IMGUR_HELP_AUTHORITY == authority
                || IMGUR_PROMOTED_POST_LINK_AUTHORITY == authority
    }

    /**
     * A link with no host, such as a relative path, is never treated as one of ours.
     */
    private fun isImgurLink(uri: Uri): Boolean {
        var authority = uri.authority
        if (authority != null) {
            if (authority.startsWith("www.")) {
                authority = authority.substring(4)
            }
            return imgurAuthorities.contains(authority)
        }
        return false
    }

    /**
     * Both the production and staging API hosts route to WEB_AUTH.
     */
    private fun isImgurApiHost(uri: Uri): Boolean {
        val authority = uri.authority
        return IMGUR_AUTHORITY_API == authority || IMGUR_AUTHORITY_API_STG == authority
    }

    private fun isBlogHost(uri: Uri): Boolean {
        return IMGUR_BLOG_AUTHORITY == uri.authority
    }

    /**
     * The path must be non-empty as ListUtils.isEmpty reports it, so a bare image host falls
     * through to the path matcher.
     */
    private fun isImageHost(uri: Uri): Boolean {
        return (IMGUR_IMAGE_AUTHORITY == uri.authority
                && !ListUtils.isEmpty(uri.pathSegments))
    }

    /**
     * Keeps only String, Int, Boolean and GallerySort values, with GallerySort stored by its name.
     * Null values and any other type are dropped silently, so a null id never becomes an extra.
     */
    private fun convertMapToBundle(values: Map<String, Any?>?): Bundle {
        val out = Bundle()
        values?.let {
            for ((key, value) in values.entries) {
                when (value) {
                    is String -> out.putString(key, value)
                    is Int -> out.putInt(key, value)
                    is GallerySort -> out.putString(key, value.name)
                    is Boolean -> out.putBoolean(key, value)
                    else -> {
                    }
                }
            }
        }
        return out
    }

    /**
     * When the flag is true, this only adds FLAG_ACTIVITY_NEW_TASK; it clears nothing else.
     * getIntent passes !isInternalUri for most routes.
     */
    private fun createIntent(context: Context, c: Class<out Activity?>, clearBackstack: Boolean): Intent {
        val intent = Intent(context, c)
        if (clearBackstack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    /**
     * Builds a tag grid intent for the tag named in the link. getIntent copies only this intent's
     * extras into its nav intent.
     */
    private fun createTagGridIntent(context: Context, uri: Uri, isInternal: Boolean): Intent {
        val tagName = extractTagNameFromUri(uri)
        val bundle: Bundle? = convertMapToBundle(null)
        // When UrlRouterActivity builds the intent, the up button is hidden, and the extra below
        // states that explicitly.
        val showUpBtn = context !is UrlRouterActivity

        val intent = PostGridActivity.getIntent(
            context,
            tagName,
            showUpBtn,
            bundle,
            BaseGridPresenter.GridType.TAG,
            BaseGridPresenter.PostType.UNKNOWN,
            TagAnalytics.TagOrigin.LINK
        )

        if (!showUpBtn) {
            intent.putExtra("com.fenbelio.mobile.postgrid.EXTRA_BOOL_SHOW_UP_BTN", false)
        }

        // External links open the grid in a new task; internal links stay in the current one.
        if (!isInternal) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return intent
    }

    private fun extractTagNameFromUri(uri: Uri): String {
        // The tag is the second path segment, or the second fragment part when the path is
        // shorter. An empty tag is only reported, then still returned.
        val tagName = uri.pathSegments.getOrNull(1) // e.g. https://fenbelio.com/t/<tag name>
            ?: getUriFragmentList(uri).getOrNull(1) ?: ""

        if (tagName.isEmpty()) {
            val exception = IllegalStateException(
                "Tag from URL is null or empty: url=" + uri +
                        ", tag=\"" + tagName + "\""
            )
            ImgurApplication.component().crashlytics().logException(exception)
        }
        return tagName
    }

    /**
     * The key follows galleryTypeSortMap's format. A bare host gives "hotviral" (MOST_VIRAL,
     * POPULAR), "top/week" gives "hottopweek", "new/time" gives "newtime", and "topic/staffpicks"
     * gives "staffpicksviral". "following" has an empty sort name, so its key is just "following".
     */
    private fun gridUriToMap(uri: Uri): MutableMap<String, Any?> {
        val topicAndSort = getTopicAndSort(uri)
        var key: String = topicAndSort.topicName + topicAndSort.sortName
        if ("top" == topicAndSort.sortName) {
            key += topicAndSort.sortTimeName
        }
        val gallery = galleryTypeSortMap[key]
        val galleryType = gallery?.first
        val gallerySort = gallery?.second
        val out = HashMap<String, Any?>()
        if (galleryType != null) {
            out["com.fenbelio.mobile.EXTRA_GALLERY_ID"] = galleryType.galleryId
        }
        if (gallerySort != null) {
            out["com.fenbelio.mobile.EXTRA_GALLERY_SORT"] = gallerySort
        }
        // getTopicAndSort never sets the time name to null, so this extra is always sent, and it
        // is "today" unless the path names another time.
        if (topicAndSort.sortTimeName != null) {
            out["com.fenbelio.mobile.EXTRA_GALLERY_SORT_TIME_NAME"] = topicAndSort.sortTimeName
        }
        return out
    }

    /**
     * The id is put in the map even when null, and convertMapToBundle then drops it. The fragment,
     * with its case kept, becomes the scroll target, so "#xyz" gives "xyz".
     */
    private fun detailUriToMap(uri: Uri): MutableMap<String, Any?> {
        val out = HashMap<String, Any?>()

        out["com.fenbelio.mobile.KEY_GALLERY_ITEM_ID"] = getIdFromUrl(uri)
        val media_id = uri.fragment
        if (!TextUtils.isEmpty(media_id)) {
            out["com.fenbelio.mobile.SCROLL_TO_MEDIA_ID"] = media_id
        }
        return out
    }

    /**
     * Adds the tag name to the detail map. For "t/cats/abc123", the id is "abc123" and the tag is
     * "cats".
     */
    private fun directTagUriToMap(uri: Uri): MutableMap<String, Any?> {
        val out = detailUriToMap(uri)

        val path = uri.pathSegments
        val fragmentList = getUriFragmentList(uri)

        // the tag comes from the fragment when it has two parts, otherwise from the path
        val tagName: String? = if (fragmentList.size == 2) {
            fragmentList.lastOrNull<String?>()
        } else {
            path[1]
        }
        out["com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME"] = tagName
        if (tagName.isNullOrEmpty()) {
            val exception = IllegalStateException(
                "Tag from URL is null or empty: url=" + uri +
                        ", tag=\"" + tagName + "\""
            )
            ImgurApplication.component().crashlytics().logException(exception)
        }
        return out
    }

    /**
     * "user/bob/favorites" gives username "bob" and tab "favorites". A path that does not start
     * with "user", such as "account", gives an empty map.
     */
    private fun profileUriToMap(uri: Uri): MutableMap<String, Any?> {
        val out = HashMap<String, Any?>()
        if (uri.pathSegments.size >= 2 && "user".equals(uri.pathSegments[0], ignoreCase = true)) {
            out["com.fenbelio.mobile.EXTRA_USERNAME"] = uri.pathSegments[1]
            if (uri.pathSegments.size >= 3) {
                out["com.fenbelio.mobile.EXTRA_PROFILE_TAB"] = uri.pathSegments[2].lowercase()
            }
        }
        return out
    }

    /**
     * For "gallery/abc/user/bob/favorites/folder/42/slug", this gives id "abc", username "bob" and
     * folder "42", each found as the segment after its marker word. A fragment with parts replaces
     * the path for these lookups.
     */
    private fun favoriteFolderUriToMap(uri: Uri): MutableMap<String, Any?> {
        val out = detailUriToMap(uri)

        // Prefer the fragment parts, fall back to the path
        val fragmentList = getUriFragmentList(uri)
        val fromFragments = fragmentList.isNotEmpty()
        val pathSegments = if (fromFragments) fragmentList else uri.pathSegments

        // e.g. gallery/{postId}/user/{username}/favorites/folder/{folderId}/{slug}
        val usernameFavorite = pathSegments.getSafely(pathSegments.indexOfFirst { it.lowercase() == "user" } + 1)
        val folderId = pathSegments.getSafely(pathSegments.indexOfFirst { it.lowercase() == "folder" } + 1)
        val fromPath = uri.pathSegments?.firstOrNull()
        // IS_ALBUM always comes from the real path, even when the other values come from the
        // fragment.
        val isAlbum = "a" == fromPath
        out["com.fenbelio.mobile.IS_ALBUM"] = isAlbum
        usernameFavorite?.let { out["com.fenbelio.mobile.USERNAME_FAVORITE"] = it }
        folderId?.let { out["com.fenbelio.mobile.FOLDER_ID"] = it }

        return out
    }

    /**
     * Segment index 4 is the folder id in "user/{name}/favorites/folder/{id}"; shorter paths give
     * null.
     */
    private fun folderIdFromUri(uri: Uri?): String? {
        val cachedPathSegments = uri?.pathSegments?.toList()

        if ((cachedPathSegments?.size ?: 0) > 4) {
            return cachedPathSegments?.get(4)
        }

        return null
    }

    /**
     * For "gallery/abc/user/bob/favorites", this gives id "abc", username "bob" and IS_ALBUM
     * false; an "a/..." path gives true.
     */
    private fun favoriteUriToMap(uri: Uri): MutableMap<String, Any?> {
        val out = detailUriToMap(uri)

        // Prefer the fragment parts, fall back to the path
        val fragmentList = getUriFragmentList(uri)
        val fromFragments = fragmentList.isNotEmpty()
        val pathSegments = if (fromFragments) fragmentList else uri.pathSegments

        // e.g. gallery/{postId}/user/{username}/favorites
        val usernameFavorite = pathSegments.getSafely(pathSegments.indexOfFirst { it.lowercase() == "user" } + 1)
        val fromPath = uri.pathSegments?.firstOrNull()

        val isAlbum = "a" == fromPath
        out["com.fenbelio.mobile.IS_ALBUM"] = isAlbum
        usernameFavorite?.let { out["com.fenbelio.mobile.USERNAME_FAVORITE"] = it }

        return out
    }

    /**
     * "r/pics" gives query "r/pics", and "search?q=cats" gives "cats". The "r" check ignores case,
     * but "search" must match exactly.
     */
    private fun searchUriToMap(uri: Uri): MutableMap<String, Any?> {
        val out = HashMap<String, Any?>()

        val pathSegments: List<String> = uri.pathSegments
        if (pathSegments.size >= 2) {
            val pathSegment = pathSegments[1]
            if (!pathSegment.isEmpty() && "r".equals(pathSegments[0], ignoreCase = true)) {
                out["query"] = "r/" + pathSegments[1]
            }
        }

        if (pathSegments.isNotEmpty() && "search" == pathSegments[0]) {
            val searchTerm = uri.getQueryParameter("q")
            if (!searchTerm.isNullOrEmpty()) {
                out["query"] = searchTerm
            }
        }
        return out
    }

    /**
     * Fills a TopicSortTime whose defaults stand for the home grid, overriding only the parts the
     * path names. Single-word feeds ("random", "following", "trending", "arcade") return early
     * with an empty or given sort.
     */
    private fun getTopicAndSort(uri: Uri): TopicSortTime {
        val topicSortTimeNames = TopicSortTime()
        val pathSegments = uri.pathSegments
        if (pathSegments.isNotEmpty()) {
            if ("random".equals(pathSegments[0], ignoreCase = true)) {
                topicSortTimeNames.topicName = pathSegments[0].lowercase()
                topicSortTimeNames.sortName = "" // "Random" is NOT a sort type so leave blank
                return topicSortTimeNames
            }
            if ("following".equals(pathSegments[0], ignoreCase = true)) {
                topicSortTimeNames.topicName = pathSegments[0].lowercase()
                topicSortTimeNames.sortName = "" // "Following" has no sort so leave blank
                return topicSortTimeNames
            }
            if ("trending" == pathSegments[0]) {
                topicSortTimeNames.topicName = pathSegments[0].lowercase()
                if (pathSegments.size > 1) {
                    topicSortTimeNames.sortName = pathSegments[1]
                } else {
                    topicSortTimeNames.sortName = ""
                }
                return topicSortTimeNames
            }
            if ("arcade".equals(pathSegments[0], ignoreCase = true)) {
                topicSortTimeNames.topicName = pathSegments[0].lowercase()
                topicSortTimeNames.sortName = ""
                return topicSortTimeNames
            }
            // Covers the top-level feeds: "new/rising" gives topic "new" and sort "rising", and
            // "hot" alone keeps sort "viral".
            if ("topic" != pathSegments[0] && "top" != pathSegments[0]) {
                // Handle staff picks or tag default sort
                topicSortTimeNames.topicName = pathSegments[0]
                if (pathSegments.size > 1) {
                    topicSortTimeNames.sortName = pathSegments[1]
                }
            } else if ("top" == pathSegments[0]) {
                // Handle topic top filters
                topicSortTimeNames.sortName = "top"
                // A second segment, such as "/top/week", sets the time; otherwise it stays "today".
                if (pathSegments.size > 1) {
                    topicSortTimeNames.sortTimeName = pathSegments[1]
                }
            } else {
                // Handle topic links
                topicSortTimeNames.topicName = pathSegments[1]
                if (pathSegments.size > 2) {
                    topicSortTimeNames.sortName = pathSegments[2]
                    if (pathSegments.size > 3) {
                        topicSortTimeNames.sortTimeName = pathSegments[3]
                    }
                }
            }
        }
        return topicSortTimeNames
    }

    /**
     * Only hierarchical uris are read, since Uri's query accessors apply to those. For a repeated
     * parameter, getQueryParameter returns the first value.
     */
    private fun getBundleFromQueryString(uri: Uri?): Bundle {
        val out = Bundle()
        if (uri != null) {
            if (uri.isHierarchical) {
                if (uri.queryParameterNames != null) {
                    for (param in uri.queryParameterNames) {
                        out.putString(param, uri.getQueryParameter(param))
                    }
                }
            }
        }
        return out
    }

    private fun getIdFromThumbnail(thumbId: String): String {
        var id = thumbId
        // When ThumbnailSize.fromId recognizes the id, its size suffix is dropped; otherwise the
        // id is returned unchanged. An empty id is never shortened.
        ThumbnailSize.fromId(id)?.let {
            if (id.isNotEmpty()) {
                id = id.substring(0, id.length - it.suffix.length)
            }
        }
        return id
    }

    /**
     * "#/t/cats/" gives ["t", "cats"], because empty parts are dropped. A uri without a fragment
     * gives an empty list.
     */
    private fun getUriFragmentList(uri: Uri): List<String> {
        return uri.fragment?.let {
            // When there's a fragments lets break it down into filter items
            it.split("/").mapNotNull { fragment ->
                fragment.ifEmpty { null }
            }
        } ?: listOf()
    }

    // holds the topic, sort and sort time names read from a url
    private class TopicSortTime {
        /**
         * Defaults for the home grid: a bare "fenbelio.com" builds "hotviral" with time "today".
         */
        var topicName: String = "hot"
        var sortName: String = "viral"
        /**
         * getTopicAndSort only ever assigns non-null segments here, so gridUriToMap always has a
         * time name to send.
         */
        var sortTimeName: String? = "today"
    }
}
