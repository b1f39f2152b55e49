/*
 * Sends the user either to the asset picker or back to the preview of a post that is still in
 * progress. Both public entry points call one private navigateTo with fixed flags. A request from
 * the preview screen always goes to the picker. A bottom-bar request goes there only when
 * UploadUtils reports the current post as committed or cancelled.
 */
package com.fenbelio.mobile.creation.picker.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf

import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.navigateTo
import com.fenbelio.mobile.creation.ImageUploadSource
import com.fenbelio.mobile.creation.preview.PreviewPostActivity
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.UploadUtils

@StabilityInferred(parameters = 0)
object AssetPicker {

    @JvmStatic
    fun navigateFromBottomBar(activity: AppCompatActivity, selectedTagItem: PostGridItem?) {
        // Bottom-bar entry, for example, passes false and 0, so the picker opens with no
        // preselected items and with the optional tag item.
        navigateTo(activity, false, 0, selectedTagItem)
    }

    @JvmStatic
    fun navigateFromPostPreview(activity: AppCompatActivity, numPreselectedItems: Int) {
        navigateTo(activity, true, numPreselectedItems, null)
    }

    private fun navigateTo(
        activity: AppCompatActivity,
        fromPreviewScreen: Boolean,
        numPreselectedItems: Int,
        selectedTagItem: PostGridItem?
    ) {
        // When neither condition holds, an unfinished post exists, and the else branch reopens its
        // preview instead of starting a new pick.
        if (fromPreviewScreen || UploadUtils.isCurrentPostCommittedOrCancelled()) {
            val assetPickerParams = bundleOf("com.fenbelio.mobile.EXTRA_NUM_PRESELECTED_ITEMS" to numPreselectedItems)
            if (selectedTagItem != null) {
                assetPickerParams.putParcelable("com.fenbelio.mobile.EXTRA_SELECTED_TAG_ITEM", selectedTagItem)
            }
            // Navigation runs only for a GridAndFeedNavActivity; with any other activity this
            // branch builds the bundle and then does nothing.
            if (activity is GridAndFeedNavActivity) {
                activity.navigateTo(NavDestination.ASSET_PICKER)
                    .withArguments(assetPickerParams)
                    .executeNavRequest()
            }
        } else {
            // The preview is started with the UNKNOWN upload source name and the tag item. It
            // slides in with R.anim.enter_up, while R.anim.nothing is used for the outgoing
            // screen.
            PreviewPostActivity.start(activity, ImageUploadSource.UNKNOWN.name, selectedTagItem, true)
            activity.overridePendingTransition(R.anim.enter_up, R.anim.nothing)
        }
    }
}
