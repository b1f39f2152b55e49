/*
 * Each constant ties a screen to the resource id of its node in the navigation graph, and
 * NavSystem.navigateTo and NavRequest.popUpTo take these constants instead of raw ids.
 */
package com.fenbelio.mobile.common.navigation

import androidx.annotation.IdRes
import com.fenbelio.mobile.R

/**
 * The screens of the navigation graph (res/navigation/nav_graph.xml), each with the id of its
 * node in the graph.
 */
enum class NavDestination(@IdRes val id: Int) {
    /**
     * Constant names and node ids do not always match (SPACES is adapterBackedSpacesFragment,
     * VIRAL is contributorViralGridFragment), so find the node by its id.
     */
    SPACES(R.id.adapterBackedSpacesFragment),
    BROWSE(R.id.browseSpacesFragment),
    OVERFLOW(R.id.overflowMenuFragment),
    VIRAL(R.id.contributorViralGridFragment),
    MANAGE_MODERATORS(R.id.manageModerators),
    MANAGE_CONTRIBUTORS(R.id.manageContributors),
    POST_DETAIL(R.id.postDetailFragment),
    COMMENTS(R.id.commentsFragment),
    COMPOSE_COMMENTS(R.id.composeCommentFragment),
    EXPLORE(R.id.exploreFragment),
    NOTIFICATIONS(R.id.notificationsFragment),
    CHAT(R.id.chatFragment),
    /**
     * PROFILE points at the profileSegment node rather than a profile fragment id.
     */
    PROFILE(R.id.profileSegment),
    EDIT_PROFILE(R.id.editProfileFragment),
    PROFILE_IMAGE_PICKER(R.id.profileImagePickerFragment),
    EDIT_APPRECIATION_LINKS(R.id.editAppreciationLinksFragment),
    TAG(R.id.tagFragment),
    TAG_SELECTION(R.id.tagSelectionFragment),
    CONTENT_CONTROLS(R.id.contentControlsFragment),
    SETTINGS(R.id.settingsFragment),
    EMERALD(R.id.emeraldFragment),
    SUBSCRIBE_TO_EMERALD(R.id.subscribeToEmeraldFragment),
    BLOCKED_USERS_LIST(R.id.blockedUsersListFragment),
    /**
     * ASSET_PICKER and POST_PREVIEW point at the nodes named newAssetPickerFragment and
     * newPostPreviewFragment.
     */
    ASSET_PICKER(R.id.newAssetPickerFragment),
    MEMEGEN(R.id.memegenFragment),
    POST_PREVIEW(R.id.newPostPreviewFragment),
    REORDER_MEDIA(R.id.reorderMediaFragment),
    REPORT_POST(R.id.reportPostFragment),
    SNACKS(R.id.snacksFragment)
}
