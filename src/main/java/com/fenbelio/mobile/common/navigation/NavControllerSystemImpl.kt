package com.fenbelio.mobile.common.navigation

import androidx.navigation.NavController
import java.lang.ref.WeakReference

/**
 * Keeps the NavController only weakly, so the activity that owns it is not kept alive after it
 * is destroyed.
 */
class NavControllerSystemImpl : NavControllerSystem, NavControllerSetter, NavControllerProvider {

    private var navControllerRef: WeakReference<NavController> = WeakReference(null)

    override val navController: NavController
        get() = navControllerRef.get()
            ?: throw IllegalStateException("No NavController set: is a navigation host showing?")

    override fun setNavController(navController: NavController) {
        navControllerRef = WeakReference(navController)
    }
}
