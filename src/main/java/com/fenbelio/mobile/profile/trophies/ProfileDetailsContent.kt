package com.fenbelio.mobile.profile.trophies

/**
 * The rows of the profile's details list: the bio, the trophies header, then one row per trophy.
 */
sealed class ProfileDetailsContent

data class ProfileBioContent(val bio: String?, val username: String) : ProfileDetailsContent()

data class ProfileTrophyHeaderContent(val hasTrophies: Boolean) : ProfileDetailsContent()

data class ProfileTrophyContent(val trophy: TrophyModel) : ProfileDetailsContent()
