package com.fenbelio.mobile.gallery.accolades.common.presentation.model

import com.fenbelio.mobile.newpostdetail.detail.data.model.postmeta.AccoladeModel

/**
 * One accolade of a post as the picker and the badges show it: its data, and whether the person
 * gave it to the post.
 */
data class Accolade(
    val data: AccoladeModel,
    val isSelectedByUser: Boolean
) {
    val isAwardedByCurrentUser: Boolean
        get() = isSelectedByUser
}
