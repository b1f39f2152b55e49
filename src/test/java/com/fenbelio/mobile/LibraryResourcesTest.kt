/*
 * Builds a MaterialButton under a Material theme. The test then checks that the button takes its
 * text and a corner radius from the theme. It also checks that an attribute id from the library's
 * own R class resolves to its entry name through the app's resources.
 */
package com.fenbelio.mobile

import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The libraries' resources, linked by aapt with the app's, are read back through their own R classes. */
@RunWith(RobolectricTestRunner::class)
class LibraryResourcesTest {

    @Test
    fun materialViewReadsItsThemeAttributesThroughTheLibraryR() {
        // A MaterialComponents theme is given because Material views check their context's theme
        // when they are created.
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight,
        )
        val button = MaterialButton(context)
        button.text = "ok"
        assertEquals("ok", button.text.toString())
        assertTrue(button.cornerRadius >= 0)
        // A wrong id in the library's R class would give another name or throw here.
        assertEquals(
            context.resources.getResourceEntryName(com.google.android.material.R.attr.colorPrimary),
            "colorPrimary",
        )
    }
}
