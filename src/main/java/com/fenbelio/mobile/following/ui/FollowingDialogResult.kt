/*
 * Outcomes of a follow or unfollow action; each one picks the snackbar shown.
 */
package com.fenbelio.mobile.following.ui

enum class FollowingDialogResult {
    USER_CANCELED, FOLLOWED, UNFOLLOWED, FOLLOW_FAILURE, UNFOLLOW_FAILURE
}
