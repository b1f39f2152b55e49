/*
 * Contract exposing the status bar height as an integer.
 */
package com.fenbelio.mobile.util

interface StatusBarSizeProvider {
    val statusBarHeight: Int
}
