package com.fenbelio.mobile.common.navigation

import com.fenbelio.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

/**
 * Every screen that NavSystem navigates to stands in the navigation graph under its
 * NavDestination id, at the graph's top level where NavSystemImpl looks it up, and Spaces is
 * where the app starts.
 */
@RunWith(RobolectricTestRunner::class)
class NavGraphTest {

    private val android = "http://schemas.android.com/apk/res/android"
    private val app = "http://schemas.android.com/apk/res-auto"

    /** Screens NavSystemImpl names whose fragments are not in the app: they have no node. */
    private val withoutScreen = setOf(
        NavDestination.BROWSE, NavDestination.OVERFLOW, NavDestination.VIRAL,
        NavDestination.MANAGE_MODERATORS, NavDestination.MANAGE_CONTRIBUTORS,
    )

    @Test
    fun eachDestinationIsATopLevelNodeAndSpacesIsTheStart() {
        val parser = RuntimeEnvironment.getApplication().resources.getXml(R.xml.nav_graph)
        val topLevel = mutableSetOf<Int>()
        var start = 0
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.depth == 1) {
                start = parser.getAttributeResourceValue(app, "startDestination", 0)
            } else if (parser.depth == 2) {
                topLevel.add(parser.getAttributeResourceValue(android, "id", 0))
            }
        }
        assertEquals(NavDestination.SPACES.id, start)
        for (destination in NavDestination.values().filterNot { it in withoutScreen }) {
            assertTrue("$destination has no node", destination.id in topLevel)
        }
    }
}
