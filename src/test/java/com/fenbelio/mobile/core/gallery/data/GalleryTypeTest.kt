package com.fenbelio.mobile.core.gallery.data

import com.fenbelio.mobile.gallery.GallerySort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The home grid's links carry a gallery id and a sort; these rules turn them back into the
 * gallery whose posts are asked for.
 */
class GalleryTypeTest {

    @Test
    fun galleryIdsLeadBackToTheirGalleryAndUnknownIdsToStaffPicks() {
        for (type in GalleryType.entries) {
            assertEquals(type, GalleryType.getGalleryTypeById(type.galleryId))
        }
        assertEquals(GalleryType.STAFF_PICKS, GalleryType.getGalleryTypeById(12345))
    }

    @Test
    fun randomSortAsksForTheRandomGalleryAndSpaceNamesForTheirGallery() {
        assertEquals(GalleryType.RANDOM, GalleryType.getGalleryType(GalleryType.MOST_VIRAL, GallerySort.RANDOM))
        assertEquals(GalleryType.USER_SUB, GalleryType.getGalleryType(GalleryType.USER_SUB, GallerySort.NEWEST))
        assertEquals(GalleryType.USER_SUB, GalleryType.getGalleryTypeByString("user submitted"))
        assertNull(GalleryType.getGalleryTypeByString("Daily Games"))
    }
}
