package com.fenbelio.mobile.common.navigation

import androidx.navigation.NavController

/**
 * Set by the activity that hosts the navigation graph once its NavController exists.
 */
interface NavControllerSetter {
    fun setNavController(navController: NavController)
}
