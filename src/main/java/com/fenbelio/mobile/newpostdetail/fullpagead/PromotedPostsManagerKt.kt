/*
 * Preference file and key names under which the ad user id is stored.
 */
@file:JvmName("PromotedPostsManagerKt")

package com.fenbelio.mobile.newpostdetail.fullpagead

const val PREF_FILE_NAME = "imgur_ads"

const val PREF_USER_ID = "pref_adzerk_user_id"
