package com.fenbelio.mobile.gallery.accolades.common.presentation.model

import com.fenbelio.mobile.gallery.accolades.common.data.model.UserAccoladesModel

/**
 * The person's side of a post's accolades: which one they gave and how many they may still give.
 */
data class User(
    val data: UserAccoladesModel
)
