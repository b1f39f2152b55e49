package com.fenbelio.mobile.common.ui.share

import android.content.Intent
import com.fenbelio.mobile.favoritefolder.FavoriteFolderListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The share sheet's add-to-folder action (offered to a signed-in person): picked from the sheet,
 * it opens the favorite folder picker for the post and closes.
 */
@RunWith(RobolectricTestRunner::class)
class ShareAddToFolderTest {

    @Test
    fun theSheetsAddToFolderOpensTheFolderPickerForThePost() {
        val pick = Intent(ShareActionsActivity.ACTION_FAVORITE_TO_FOLDER)
            .putExtra(ShareActionsActivity.EXTRA_IMGUR_ID, "abc1234")
            .putExtra("com.fenbelio.mobile.common.ui.share.EXTRA_IS_POST", true)
        val sheetAction = Robolectric.buildActivity(ShareActionsActivity::class.java, pick).setup().get()

        val started = shadowOf(sheetAction).nextStartedActivity
        assertEquals(FavoriteFolderListActivity::class.java.name, started.component?.className)
        assertEquals("abc1234", started.getStringExtra(FavoriteFolderListActivity.EXTRA_ITEM_ID))
        assertTrue(sheetAction.isFinishing)
    }
}
