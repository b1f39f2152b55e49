package com.fenbelio.mobile.common.navigation

import androidx.navigation.NavController

/**
 * Hands out the NavController of the activity's navigation host.
 */
interface NavControllerProvider {
    val navController: NavController
}
