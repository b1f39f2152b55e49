/*
 * Checks GridAndFeedNavActivity.requestedDestination, which maps an intent action and an extras
 * bundle to a NavDestination, or to null when nothing is asked for. The route helper packs the
 * given key-value pairs into a Bundle with bundleOf and passes the optional action. Each test
 * therefore states only the extras a caller would put on the intent.
 */
package com.fenbelio.mobile.newpostdetail

import android.content.Intent
import androidx.core.os.bundleOf
import com.fenbelio.mobile.common.navigation.NavDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main activity opens the screen that the extras of an app link (UrlRouter), a notification
 * or a destination's navigateTo ask for.
 */
@RunWith(RobolectricTestRunner::class)
class GridAndFeedNavActivityRoutingTest {

    private fun route(vararg extras: Pair<String, Any?>, action: String? = null) =
        GridAndFeedNavActivity.requestedDestination(action, bundleOf(*extras))

    @Test
    fun aProfileLinkOpensTheProfile() {
        assertEquals(
            NavDestination.PROFILE,
            route("com.fenbelio.mobile.EXTRA_USERNAME" to "alice", "com.fenbelio.mobile.EXTRA_PROFILE_TAB" to "favorites"),
        )
    }

    @Test
    fun aPostLinkOpensThePostEvenWithATagOrAFavoritesOwner() {
        assertEquals(NavDestination.POST_DETAIL, route("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID" to "abc123"))
        // A tag name extra next to the post id still yields POST_DETAIL, so the post id decides
        // the screen.
        assertEquals(
            NavDestination.POST_DETAIL,
            route("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID" to "abc123", "com.fenbelio.mobile.postgrid.EXTRA_STRING_NAME" to "funny"),
        )
    }

    @Test
    fun aCommentLinkOpensTheCommentsNotThePost() {
        // Adding comment_id to the same post id switches the result from POST_DETAIL to COMMENTS.
        assertEquals(
            NavDestination.COMMENTS,
            route("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID" to "abc123", "comment_id" to "42"),
        )
    }

    @Test
    fun chatAndShareToChatOpenTheirScreens() {
        assertEquals(NavDestination.CHAT, route("layer-conversation-id" to "messaging:1"))
        assertEquals(NavDestination.NOTIFICATIONS, route("NotificationsChatFragment" to true))
        // Shared text sent with ACTION_SEND routes to NOTIFICATIONS, the same screen the
        // NotificationsChatFragment flag opens.
        assertEquals(NavDestination.NOTIFICATIONS, route(Intent.EXTRA_TEXT to "https://fenbelio.com/gallery/abc", action = Intent.ACTION_SEND))
    }

    @Test
    fun aLaunchWithoutARequestStaysOnTheStartScreen() {
        // No extras, the bottom-bar flag alone, or the chat flag set to false each give null, so
        // the activity keeps its start screen.
        assertNull(route())
        assertNull(route("com.fenbelio.mobile.FROM_BOTTOM_BAR" to true))
        assertNull(route("NotificationsChatFragment" to false))
    }
}
