package com.fenbelio.mobile.gallery.posts.presentation.view

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.fenbelio.mobile.R

/**
 * The two colours of the vertical gradient drawn behind a grid image while it loads: a start
 * colour picked at random per call from the placeholder palette (the one that
 * ImgurGradientPlaceholderDrawable uses in the view grid) and a fixed dark end colour.
 */
class GradientPlaceHolderColorGetter(context: Context) {

    private val startColors = listOf(
        R.color.orionGreen,
        R.color.amethist,
        R.color.loading_placeholder_purple,
        R.color.loading_placeholder_pink,
        R.color.loading_placeholder_light_blue,
        R.color.loading_placeholder_dark_blue,
        R.color.memoryAlpha,
        R.color.loading_placeholder_teal,
        R.color.bynardBlurple,
        R.color.loading_placeholder_orange,
    ).map { Color(ContextCompat.getColor(context, it)) }

    private val endColor = Color(ContextCompat.getColor(context, R.color.enterpriseMediumDarkGrey))

    fun getGradientPlaceholderColors(): List<Color> = listOf(startColors.random(), endColor)
}
