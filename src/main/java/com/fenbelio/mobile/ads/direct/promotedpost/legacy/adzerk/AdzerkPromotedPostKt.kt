/*
 * Preference file and key where AdzerkPromotedPost saves the reply's user key.
 */
@file:JvmName("AdzerkPromotedPostKt")

package com.fenbelio.mobile.ads.direct.promotedpost.legacy.adzerk

const val PREF_FILE_NAME = "imgur_ads"

const val PREF_USER_ID = "pref_adzerk_user_id"
