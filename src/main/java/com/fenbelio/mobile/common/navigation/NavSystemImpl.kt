/*
 * Turns a requested screen into a Navigation component call on the app's shared NavController.
 * navigateTo creates a fresh request. The caller can chain withArguments, popIfInBackstack and
 * popUpTo to set that request's private fields, then calls executeNavRequest once those settings
 * are in place. Execution resolves the NavController through Koin and checks that the target
 * exists in the current graph. It may then pop the back stack instead of navigating, builds
 * optional pop-up options, and dispatches on the current screen's id to a per-screen method that
 * picks a graph action id. Pairs with no action either fall back to a direct navigation by
 * destination id or are dropped.
 */
package com.fenbelio.mobile.common.navigation

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.CrashlyticsUtils
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Injectable implementation instance of NavSystem
 */
class NavSystemImpl : NavSystem {
    /**
     * Every call builds a new NavRequestImpl, so arguments and pop settings from one request never
     * carry over into another.
     */
    override fun navigateTo(destination: NavDestination): NavRequest = NavRequestImpl(destination)

    /**
     * A mutable, single-destination request whose builder methods all return the same instance, so
     * chained calls accumulate settings on one object until executeNavRequest reads them.
     */
    @Suppress("ComplexMethod", "LongMethod")
    private class NavRequestImpl(
        private val destination: NavDestination,
        popupToDestination: NavDestination? = null
    ) : NavRequest, KoinComponent {

        // Stays null until withArguments is called; navigate substitutes an empty bundle, so
        // destinations always receive a non-null Bundle.
        private var argsBundle: Bundle? = null
        // When true, navigate first tries to return to an existing copy of the destination on the
        // back stack, and opens a new one only if none is found.
        private var popIfInBackstack: Boolean = false
        // The id is captured at popUpTo time; null means no NavOptions are built and each navigate
        // call receives null options.
        private var popUpToDestinationId: Int? = null
        // Read only when popUpToDestinationId is set; on its own it has no effect.
        private var isPopInclusive: Boolean = false

        // Keeps the bundle reference rather than merging, so a second call replaces the first
        // bundle entirely.
        override fun withArguments(navArguments: Bundle): NavRequest {
            this.argsBundle = navArguments
            return this
        }

        // Only sets the flag; there is no call that clears it again on the same request.
        override fun popIfInBackstack(): NavRequest {
            this.popIfInBackstack = true
            return this
        }

        // Only the destination's id is kept, and a later popUpTo call overwrites both the id and
        // the inclusive flag.
        override fun popUpTo(popUpToDestination: NavDestination, isPopInclusive: Boolean): NavRequest {
            this.popUpToDestinationId = popUpToDestination.id
            this.isPopInclusive = isPopInclusive
            return this
        }

        // The builder calls must come before this one, because the fields are read only during
        // execution.
        @SuppressLint("UnsafeOptInUsageError")
        override fun executeNavRequest() {

            // The provider is resolved from Koin when the request executes, not when it is built.
            // Koin's get throws if no NavControllerProvider definition is registered.
            val navControllerProvider = getKoin().get<NavControllerProvider>()
            val navController: NavController = navControllerProvider.navController

            // The request is executed through navigateSafely, so navigate runs only after the
            // target id is found in the current graph.
            navigateSafely(navController)
        }

        // Applies the request to the controller: an optional back-stack pop, then options, then
        // dispatch by where the user currently is.
        private fun navigate(navController: NavController) {
            // The current screen is read before any pop so that the dispatch below is based on it.
            // If the pop succeeds, the method returns before dispatch.
            val currentDestinationId = navController.currentDestination?.id
            // popBackStack is evaluated only when the flag is set, thanks to short-circuit &&.
            // With inclusive false it leaves the destination itself on top. For example, with back
            // stack A, B, C and destination A, the call pops C and B, returns true, and nothing
            // new is pushed. If A is absent it returns false and normal navigation follows.
            if (popIfInBackstack && navController.popBackStack(destination.id, false)) {
                return
            }

            // Bundle.EMPTY stands in for missing arguments, so every navigate call below receives
            // a bundle.
            val args = argsBundle ?: Bundle.EMPTY
            // Built only when popUpTo was requested, with saveState false. For example, popUpTo(X,
            // true) removes X and everything above it before the new screen is added, while
            // popUpTo(X, false) keeps X.
            val popUpToOptions: NavOptions? = popUpToDestinationId?.let {
                NavOptions.Builder()
                    .setPopUpTo(it, isPopInclusive, saveState = false)
                    .build()
            }

            // Each source screen has its own table of actions. A non-null current id missing from
            // this list matches no branch, so the request ends without navigating.
            when (currentDestinationId) {
                R.id.adapterBackedSpacesFragment -> navigateFromSpaces(args, navController, popUpToOptions)

                // Both detail screens share one mapping, so any action used there must be
                // reachable from either of them.
                R.id.postDetailFragment, R.id.videoDetailFragment -> {
                    navigateFromPostDetail(args, navController, popUpToOptions)
                }

                R.id.exploreFragment -> navigateFromExplore(args, navController, popUpToOptions)

                R.id.notificationsFragment -> navigateFromNotifications(args, navController, popUpToOptions)

                R.id.profileFragment -> navigateFromProfile(args, navController, popUpToOptions)

                R.id.tagFragment -> navigateFromTag(args, navController, popUpToOptions)

                R.id.commentsFragment -> navigateFromComments(args, navController, popUpToOptions)

                R.id.composeCommentFragment -> navigateFromComposeComment(args, navController, popUpToOptions)

                R.id.chatFragment -> navigateFromChat(args, navController, popUpToOptions)

                R.id.settingsFragment -> navigateFromSettings(args, navController, popUpToOptions)

                R.id.editProfileFragment -> navigateFromEditProfile(args, navController, popUpToOptions)

                R.id.profileImagePickerFragment -> navigateFromProfileImagePicker(args, navController, popUpToOptions)

                R.id.contentControlsFragment -> navigateFromContentControls(args, navController, popUpToOptions)

                R.id.newAssetPickerFragment -> navigateFromNewAssetPicker(args, navController, popUpToOptions)

                R.id.memegenFragment -> navigateFromMemegen(args, navController, popUpToOptions)

                R.id.newPostPreviewFragment -> navigateFromNewPostPreview(args, navController, popUpToOptions)
                null ->
                    CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                        "Cannot navigate to $destination, current destination is null! Is the navigation graph set correctly?"
                    )
            }
        }

        // Chat has a dedicated action only for PROFILE; every other target goes through the
        // direct-id fallback.
        @Suppress("CognitiveComplexMethod", "LongMethod", "UnusedPrivateMember")
        private fun navigateFromChat(navArguments: Bundle, navController: NavController, navOptions: NavOptions? = null) {
            when (destination) {
                NavDestination.PROFILE -> navController.navigate(
                    R.id.from_chat_to_profileSegment,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // From comments, both POST_DETAIL and COMMENTS use their own actions, and any other target
        // uses the fallback.
        private fun navigateFromComments(navArguments: Bundle, navController: NavController, navOptions: NavOptions? = null) {
            when (destination) {
                NavDestination.POST_DETAIL -> navController.navigate(R.id.from_comments_to_postDetail, navArguments, navOptions)
                NavDestination.COMMENTS -> navController.navigate(
                    R.id.from_comments_to_comments,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // Only ASSET_PICKER has an action from compose comment; other targets use the fallback.
        private fun navigateFromComposeComment(
            navArguments: Bundle,
            navController: NavController,
            navOptions: NavOptions? = null
        ) {
            when (destination) {
                NavDestination.ASSET_PICKER -> navController.navigate(
                    R.id.from_composeComment_to_adapterBackedAssetPicker,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // Only TAG_SELECTION navigates from content controls. Any other target matches else ->
        // Unit, so the request does nothing and logs nothing.
        private fun navigateFromContentControls(
            navArguments: Bundle,
            navController: NavController,
            navOptions: NavOptions? = null
        ) {
            when (destination) {
                NavDestination.TAG_SELECTION -> navController.navigate(
                    R.id.from_contentControlsFragment_to_tag_selection_fragment,
                    navArguments,
                    navOptions
                )

                else -> Unit
            }
        }

        // Only PROFILE_IMAGE_PICKER has an action from edit profile; other targets use the
        // fallback.
        @Suppress("UnusedPrivateMember")
        private fun navigateFromEditProfile(navArguments: Bundle, navController: NavController, navOptions: NavOptions? = null) {
            when (destination) {
                NavDestination.PROFILE_IMAGE_PICKER -> navController.navigate(
                    R.id.from_editProfileFragment_to_profileImagePickerFragment,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // Explore maps five targets to actions, and anything else falls back to navigating by
        // destination id.
        private fun navigateFromExplore(navArguments: Bundle, navController: NavController, navOptions: NavOptions? = null) {
            when (destination) {
                NavDestination.POST_DETAIL -> navController.navigate(
                    R.id.from_explore_to_postDetail,
                    navArguments,
                    navOptions
                )

                // The action goes to the notifications screen from explore, with the same
                // arguments and options as the other branches.
                NavDestination.NOTIFICATIONS ->
                    navController.navigate(
                        R.id.from_explore_to_notifications,
                        navArguments,
                        navOptions
                    )

                NavDestination.PROFILE -> navController.navigate(
                    R.id.from_explore_to_profileSegment,
                    navArguments,
                    navOptions
                )

                NavDestination.TAG -> navController.navigate(
                    R.id.from_explore_to_tagFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.SPACES -> navController.navigate(
                    R.id.from_explore_to_adapterBackedSpacesFragment,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // Memegen reaches only ASSET_PICKER. Other targets are dropped silently rather than
        // falling back.
        private fun navigateFromMemegen(navArguments: Bundle, navController: NavController, navOptions: NavOptions? = null) {
            when (destination) {
                NavDestination.ASSET_PICKER -> navController.navigate(
                    R.id.from_memegenFragment_to_adapterBackedAssetPicker,
                    navArguments,
                    navOptions
                )

                else -> Unit
            }
        }

        // The new asset picker reaches only MEMEGEN. Other targets are dropped silently.
        private fun navigateFromNewAssetPicker(
            navArguments: Bundle,
            navController: NavController,
            navOptions: NavOptions? = null
        ) {
            when (destination) {
                NavDestination.MEMEGEN -> navController.navigate(
                    R.id.from_newAssetPickerFragment_to_memegenFragment,
                    navArguments,
                    navOptions
                )

                else -> Unit
            }
        }

        // New post preview reaches ASSET_PICKER, REORDER_MEDIA and SPACES only. Every other target
        // is dropped without navigating or logging.
        private fun navigateFromNewPostPreview(
            navArguments: Bundle,
            navController: NavController,
            navOptions: NavOptions? = null
        ) {
            when (destination) {
                NavDestination.ASSET_PICKER -> navController.navigate(
                    R.id.from_newPostPreviewFragment_to_assetPicker,
                    navArguments,
                    navOptions
                )

                NavDestination.REORDER_MEDIA -> navController.navigate(
                    R.id.from_newPostPreviewFragment_to_reorderMediaFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.SPACES -> navController.navigate(
                    R.id.from_newPostPreviewFragment_to_adapterBackedSpacesFragment,
                    navArguments,
                    navOptions
                )

                else -> Unit
            }
        }

        // Notifications maps six targets to actions, and any other target uses the fallback.
        private fun navigateFromNotifications(
            navArguments: Bundle,
            navController: NavController,
            navOptions: NavOptions? = null
        ) {
            when (destination) {
                NavDestination.POST_DETAIL -> navController.navigate(
                    R.id.from_notifications_to_postDetail,
                    navArguments,
                    navOptions
                )

                NavDestination.EXPLORE -> navController.navigate(
                    R.id.from_notifications_to_explore,
                    navArguments,
                    navOptions
                )

                NavDestination.PROFILE -> navController.navigate(
                    R.id.from_notifications_to_profile,
                    navArguments,
                    navOptions
                )

                NavDestination.BLOCKED_USERS_LIST -> navController.navigate(
                    R.id.from_notifications_to_blockedUsersList,
                    navArguments,
                    navOptions
                )

                NavDestination.CHAT -> navController.navigate(
                    R.id.from_notifications_to_chat,
                    navArguments,
                    navOptions
                )

                NavDestination.SPACES -> navController.navigate(
                    R.id.from_notifications_to_adapterBackedSpacesFragment,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // Serves both postDetailFragment and videoDetailFragment, as dispatched from navigate.
        // Targets not listed use the fallback.
        @Suppress("ComplexMethod", "CognitiveComplexMethod")
        private fun navigateFromPostDetail(
            navArguments: Bundle,
            navController: NavController,
            navOptions: NavOptions? = null
        ) {
            when (destination) {
                // This single action handles POST_DETAIL whether the current screen is the post or
                // the video detail fragment.
                NavDestination.POST_DETAIL -> navController.navigate(
                    R.id.from_videoDetailFragment_to_postDetailFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.EXPLORE -> navController.navigate(
                    R.id.from_postDetailFragment_to_exploreFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.PROFILE -> navController.navigate(
                    R.id.from_postDetail_to_profileSegment,
                    navArguments,
                    navOptions
                )

                NavDestination.TAG -> navController.navigate(
                    R.id.from_postDetail_to_tagFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.EDIT_PROFILE -> navController.navigate(
                    R.id.from_postDetail_to_editProfileFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.PROFILE_IMAGE_PICKER -> navController.navigate(
                    R.id.from_postDetail_to_profileImagePickerFragment,
                    navArguments,
                    navOptions
                )

                // The braces only wrap the call; the behaviour matches the single-expression
                // branches.
                NavDestination.COMMENTS -> {
                    navController.navigate(
                        R.id.from_postDetail_to_commentsFragment,
                        navArguments,
                        navOptions
                    )
                }

                NavDestination.SPACES -> {
                    navController.navigate(
                        R.id.from_postDetail_to_adapterBackedSpacesFragment,
                        navArguments,
                        navOptions
                    )
                }

                NavDestination.REORDER_MEDIA -> {
                    navController.navigate(
                        R.id.from_postDetailFragment_to_reorderMediaFragment,
                        navArguments,
                        navOptions
                    )
                }
                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // Profile maps nine targets, including PROFILE itself, to actions. Anything else falls
        // back to direct navigation.
        private fun navigateFromProfile(navArguments: Bundle, navController: NavController, navOptions: NavOptions? = null) {
            when (destination) {
                NavDestination.POST_DETAIL -> navController.navigate(
                    R.id.from_profileSegment_to_postDetail,
                    navArguments,
                    navOptions
                )

                NavDestination.EXPLORE -> navController.navigate(
                    R.id.from_profile_to_explore,
                    navArguments,
                    navOptions
                )

                NavDestination.NOTIFICATIONS -> navController.navigate(
                    R.id.from_profile_to_notifications,
                    navArguments,
                    navOptions
                )

                // Going from a profile to PROFILE uses its own action rather than the fallback.
                NavDestination.PROFILE -> navController.navigate(
                    R.id.from_profile_to_profileSegment,
                    navArguments,
                    navOptions
                )

                NavDestination.TAG -> navController.navigate(
                    R.id.from_profile_to_tagFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.COMMENTS -> navController.navigate(
                    R.id.from_profile_to_commentsFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.CHAT -> navController.navigate(
                    R.id.from_profile_to_chatFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.SETTINGS -> navController.navigate(
                    R.id.from_profile_to_settingsFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.SPACES -> navController.navigate(
                    R.id.from_profile_to_adapterBackedSpacesFragment,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // Only SUBSCRIBE_TO_EMERALD is reachable from the profile image picker. Other targets are
        // dropped silently.
        private fun navigateFromProfileImagePicker(
            navArguments: Bundle,
            navController: NavController,
            navOptions: NavOptions? = null
        ) {
            when (destination) {
                NavDestination.SUBSCRIBE_TO_EMERALD ->
                    navController.navigate(R.id.from_profileImagePickerFragment_to_subscribeToEmeraldFragment, navArguments, navOptions)

                else -> Unit
            }
        }

        // Settings maps six targets to actions, and any other target uses the fallback.
        private fun navigateFromSettings(
            navArguments: Bundle,
            navController: NavController,
            navOptions: NavOptions? = null
        ) {
            when (destination) {
                NavDestination.BLOCKED_USERS_LIST -> navController.navigate(
                    R.id.from_settings_to_blockedUsersList,
                    navArguments,
                    navOptions
                )

                NavDestination.EDIT_APPRECIATION_LINKS -> navController.navigate(
                    R.id.from_settings_to_editAppreciationLinksFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.EDIT_PROFILE -> navController.navigate(
                    R.id.from_settings_to_editProfileFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.EMERALD -> navController.navigate(
                    R.id.from_settings_to_emerald,
                    navArguments,
                    navOptions
                )

                NavDestination.SPACES -> navController.navigate(
                    R.id.from_settings_to_adapterBackedSpacesFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.SUBSCRIBE_TO_EMERALD -> navController.navigate(
                    R.id.from_settings_to_subscribeToEmeraldFragment,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // Spaces maps nine targets to actions and sends everything else through the fallback.
        private fun navigateFromSpaces(navArguments: Bundle, navController: NavController, navOptions: NavOptions? = null) {
            when (destination) {
                NavDestination.TAG -> navController.navigate(
                    R.id.from_adapterBackedSpaceFragment_to_tag_fragment,
                    navArguments,
                    navOptions
                )

                NavDestination.POST_DETAIL -> navController.navigate(
                    R.id.from_adapterBackedSpacesFragment_to_postDetailFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.PROFILE -> navController.navigate(
                    R.id.from_adapterBackedSpacesFragment_to_profileSegment,
                    navArguments,
                    navOptions
                )

                // A SPACES request made while already on spaces uses the subspace action instead
                // of reopening the same screen.
                NavDestination.SPACES -> navController.navigate(
                    R.id.from_adapterBackedSpacesFragment_to_subspaceFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.OVERFLOW -> {
                    navController.navigate(
                        R.id.from_adapterBackedSpacesFragment_to_overflowMenuFragment,
                        navArguments,
                        navOptions
                    )
                }
                NavDestination.BROWSE -> {
                    navController.navigate(
                        R.id.from_adapterBackedSpacesFragment_to_browseSpacesFragment,
                        navArguments,
                        navOptions
                    )
                }

                NavDestination.VIRAL -> navController.navigate(
                    R.id.from_adapterBackedSpacesFragment_to_contributorViralGridFragment,
                    navArguments,
                    navOptions
                )

                NavDestination.MANAGE_MODERATORS -> navController.navigate(
                    R.id.from_adapterBackedSpacesFragment_to_manageModerators,
                    navArguments,
                    navOptions
                )

                NavDestination.MANAGE_CONTRIBUTORS -> navController.navigate(
                    R.id.from_adapterBackedSpacesFragment_to_manageContributors,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        // Tag maps five targets to actions, and the rest use the fallback.
        private fun navigateFromTag(navArguments: Bundle, navController: NavController, navOptions: NavOptions? = null) {
            when (destination) {
                NavDestination.POST_DETAIL -> navController.navigate(
                    R.id.from_tag_to_postDetail,
                    navArguments,
                    navOptions
                )

                NavDestination.EXPLORE -> navController.navigate(
                    R.id.from_tag_to_explore,
                    navArguments,
                    navOptions
                )

                NavDestination.NOTIFICATIONS -> navController.navigate(
                    R.id.from_tag_to_notifications,
                    navArguments,
                    navOptions
                )

                NavDestination.PROFILE -> navController.navigate(
                    R.id.from_tag_to_profileSegment,
                    navArguments,
                    navOptions
                )

                NavDestination.SPACES -> navController.navigate(
                    R.id.from_tag_to_adapterBackedSpacesFragment,
                    navArguments,
                    navOptions
                )

                else -> navigateToDestination(navArguments, navController, navOptions)
            }
        }

        /**
         * Verify the requested destination can be found on the navigation graph of [navController.currentDestination] and navigate to it.
         */
        private fun navigateSafely(navController: NavController) {
            // There is no current destination when the graph has not been set on the controller
            // yet.
            val currentDestination = navController.currentDestination
            if (currentDestination == null) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    "Navigation not possible due to currentDestination is null"
                )
                // Returning here means navigate is never entered without a current destination.
                return
            }

            // If the current destination is itself a graph, it is searched directly; otherwise its
            // parent graph is searched.
            val navGraph = (currentDestination as? NavGraph) ?: currentDestination.parent
            // The lookup uses the destination's id, not the action id that the per-screen methods
            // may use later.
            val nodeToNavigate = navGraph?.findNode(destination.id)
            // A missing graph or missing node means the request is reported and nothing is
            // navigated.
            if (navGraph == null || nodeToNavigate == null) {
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                    "Navigation destination $destination cannot be found on navigation graph $navGraph"
                )
            } else {
                // Reached only after the target node was found, so the fallback's direct
                // navigation by destination.id targets an id that exists in this graph.
                navigate(navController)
            }
        }

        // Used when no action links the current screen to the target. It navigates straight to
        // destination.id with the same bundle and options, so settings attached to an action are
        // not applied.
        private fun navigateToDestination(navArguments: Bundle, navController: NavController, navOptions: NavOptions? = null) {
            // Logged at error level on every fallback so that unmapped screen pairs show up, but
            // navigation still proceeds.
            Timber.e(
                "Navigating from ${navController.currentDestination} to $destination without proper action, is the intended behavior?"
            )
            // NavController throws IllegalArgumentException for an id it cannot resolve;
            // navigateSafely has already checked the node exists.
            navController.navigate(destination.id, navArguments, navOptions)
        }
    }
}
