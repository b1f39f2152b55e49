/*
 * Picker entry for an action tile, drawn from string, icon and color resources.
 */
package com.fenbelio.mobile.creation.picker.data.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Its asset id is the action's own id.
 */
class PickerActionModel(
    @StringRes val nameResId: Int,
    @DrawableRes val iconResId: Int,
    @ColorRes val colorResId: Int,
    val actionType: AssetAction
) : PickerAsset(actionType.id)
