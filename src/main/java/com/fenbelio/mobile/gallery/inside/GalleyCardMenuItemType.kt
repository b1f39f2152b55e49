/*
 * Lists the actions that a gallery card's menu can offer.
 */
package com.fenbelio.mobile.gallery.inside

enum class GalleyCardMenuItemType {
    AWARD_ACCOLADE,
    COPY_PERMALINK,
    DELETE,
    EDIT,
    MAKE_PUBLIC,
    REFRESH,
    POST_ANALYTICS,
    REMOVE_FROM_GALLERY,
    REPORT,
    BLOCK_USER,
    HIDE_POST,
    JUMP_TO_COMMENTS
}
