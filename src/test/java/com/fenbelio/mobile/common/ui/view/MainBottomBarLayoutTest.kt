package com.fenbelio.mobile.common.ui.view

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.MainBottomBarBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The bottom bar binds its items (home, search, create, notifications, profile) and each shows
 * its icon: the deselected one while another item is current, the selected one when it is.
 */
@RunWith(RobolectricTestRunner::class)
class MainBottomBarLayoutTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.ImgurTheme)

    private fun iconOf(view: StateImageView): Int = shadowOf(view.drawable.current).createdFromResId

    @Test
    fun eachItemShowsItsIconAndTheCurrentOneItsSelectedIcon() {
        val bar = MainBottomBarBinding.inflate(LayoutInflater.from(context))

        for (item in listOf(bar.itemHome, bar.itemSearch, bar.itemCreate, bar.notifIc, bar.itemProfile)) {
            item.refreshDrawableState()
            assertNotNull("no icon on ${item.contentDescription}", item.drawable.current)
        }
        assertEquals(R.drawable.bottom_bar_home, iconOf(bar.itemHome))

        bar.itemHome.isSelected = true
        assertEquals(R.drawable.bottom_bar_home_selected, iconOf(bar.itemHome))
        bar.itemHome.isSelected = false
        assertEquals(R.drawable.bottom_bar_home, iconOf(bar.itemHome))
    }
}
