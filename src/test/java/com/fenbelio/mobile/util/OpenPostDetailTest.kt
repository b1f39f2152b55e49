package com.fenbelio.mobile.util

import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.profile.ProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opening a post from a link (an ad tile, a comment's link, a finished upload): the main activity
 * is asked for the post detail destination with the post's id, as a deep link from the screen
 * that opened it.
 */
@RunWith(RobolectricTestRunner::class)
class OpenPostDetailTest {

    @Test
    fun aPostLinkAsksTheMainActivityForThatPostsDetail() {
        val activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        GalleryDetailUtils.openNewPostDetailFromUrl(activity, "https://imgur.com/gallery/Xy8nV4w", "comment", 0, 0)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(GridAndFeedNavActivity::class.java.name, intent.component?.className)
        val extras = intent.extras!!
        assertEquals("Xy8nV4w", extras.getString(GalleryExtras.ID))
        assertTrue(extras.getBoolean(GalleryExtras.VIA_DEEP_LINK))
        assertEquals("comment", extras.getString(GalleryExtras.DETAIL_ORIGIN))
        assertEquals(NavDestination.POST_DETAIL, GridAndFeedNavActivity.requestedDestination(intent.action, extras))
    }
}
