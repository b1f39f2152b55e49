package com.fenbelio.mobile.profile.trophies

/**
 * One trophy of a profile, as ProfileInfoPresenter builds it from the API's Trophy: its name,
 * description, image and the link that a tap on it opens.
 */
data class TrophyModel(
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val dataLink: String?
)
