package com.fenbelio.mobile.common.kotlin

import android.content.res.Resources
import android.graphics.PointF
import android.icu.number.Notation
import android.icu.number.NumberFormatter
import android.icu.text.CompactDecimalFormat
import android.icu.util.ULocale
import android.os.Build
import android.util.DisplayMetrics
import java.util.Locale

/**
 * Converts a value in dp to px.
 */
fun Int.fromDpToPx(): Float = Resources.getSystem().displayMetrics.density * this

/**
 * Converts a value in dp to px.
 */
fun Float.fromDpToPx(): Float = Resources.getSystem().displayMetrics.density * this


/**
 * Converts a value in px to dp.
 */
fun Int.fromPxToDp(): Float = this / (Resources.getSystem().displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())

/**
 * Calculate the distance between points given a set of x, y coordinates
 * @param x x coordinate
 * @param y y coordinate
 * @return distance between this point and the given x, y coordinates
 */
fun PointF.distanceTo(x: Float, y: Float): Float {
  // hypot computes sqrt(dx² + dy²) without intermediate overflow. From (0, 0) to (3, 4) the result
  // is 5.
  return Math.hypot(Math.abs(x - this.x).toDouble(), Math.abs(y - this.y).toDouble()).toFloat()
}

/**
 * Format number usually compact decimal.
 */
fun Long.formatCompactNumber(): String {
  // NumberFormatter needs API 30; older versions fall back to CompactDecimalFormat. Both produce
  // short compact output in the default locale, such as 1234 → "1.2K" in English.
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    NumberFormatter.with()
      .notation(Notation.compactShort())
      .locale(Locale.getDefault())
      .format(this)
      .toString()
  } else {
    CompactDecimalFormat.getInstance(
      ULocale.getDefault(),
      CompactDecimalFormat.CompactStyle.SHORT
    ).format(this)
  }
}
