/*
 * Constants for the profile area: a private location name and a blocked-users update key.
 */
@file:JvmName("BaseProfileDestinationFragmentKt")

package com.fenbelio.mobile.destinations.profile

private const val PROFILE_LOCATION = "Profile"

const val BLOCKED_USERS_UPDATED = "BLOCKED_USERS_UPDATED"
