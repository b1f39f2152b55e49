/*
 * Declares a file-private count constant of 50 for use within this file.
 */
package com.fenbelio.mobile.meh

private const val ANIMATE_ITEMS_COUNT = 50
