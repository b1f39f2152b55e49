package com.fenbelio.mobile.common.navigation

/**
 * The app's in-app navigation: every screen change starts here with the destination, and the
 * returned [NavRequest] carries it out on the current NavController.
 */
interface NavSystem {
    fun navigateTo(destination: NavDestination): NavRequest
}
