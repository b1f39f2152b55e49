/*
 * Declares one file-private integer constant, the animate-items count, set to 40.
 */
@file:JvmName("ImgurBirthdayAnimationManagerKt")

package com.fenbelio.mobile.birthday

private const val ANIMATE_ITEMS_COUNT = 40
