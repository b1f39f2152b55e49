package com.fenbelio.mobile.common.navigation

/**
 * Holds the NavController of the navigation host; bound once in Koin and seen by its users as
 * [NavControllerSetter] or [NavControllerProvider].
 */
interface NavControllerSystem
