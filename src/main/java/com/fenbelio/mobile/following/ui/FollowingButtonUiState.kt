/*
 * Three display states of the follow button: loading, following, unfollowing.
 */
package com.fenbelio.mobile.following.ui

enum class FollowingButtonUiState {
    LOADING, FOLLOWING, UNFOLLOWING
}
