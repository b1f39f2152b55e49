@file:JvmName("NavSystemKt")

package com.fenbelio.mobile.common.navigation

import org.koin.core.component.KoinComponent

/**
 * Dependency Injection friendly way to begin a new navigation request call.
 *
 * Utilizes the Builder pattern. Starts with [NavDestination], additional calls are optional and increasingly more specific.
 *
 * To be used with [KoinComponent] for Dependency Injection.
 */
fun KoinComponent.navigateTo(destination: NavDestination): NavRequest =
    this.getKoin().get<NavSystem>().navigateTo(destination)
