package com.fenbelio.mobile.common.navigation

import android.os.Bundle

/**
 * One navigation request, built step by step and carried out by [executeNavRequest].
 */
interface NavRequest {
    fun withArguments(navArguments: Bundle): NavRequest

    /** Goes back to the destination instead when it is already on the back stack. */
    fun popIfInBackstack(): NavRequest

    fun popUpTo(popUpToDestination: NavDestination, inclusive: Boolean): NavRequest

    fun executeNavRequest()
}
