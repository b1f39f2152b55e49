/*
 * Pairs an option's text, drawable and description resource ids with its numeric value and
 * analytics label.
 */
package com.fenbelio.mobile.following

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class FollowingOptionInfo(
    @StringRes val optionText: Int,
    val optionValue: Int,
    val analyticsType: String,
    @DrawableRes val drawableRes: Int,
    @StringRes val contentDescription: Int,
)
