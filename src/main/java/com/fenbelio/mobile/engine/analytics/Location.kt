/*
 * Lists the contexts an analytics event can be attributed to, each with the string reported for
 * it. fromName maps a string back by exact, case-sensitive match on that string, not on the
 * constant name. It returns NONE for null or unmatched input: fromName("tagStripe") gives
 * TAG_STRIPE, while fromName("TAG_STRIPE") gives NONE.
 */
package com.fenbelio.mobile.engine.analytics

enum class Location(val value: String) {
    POST("Post"), COMMENT("Comment"), CHAT("Chat"), FEED_POST("Feed Post"), HORIZONTAL_LIST(
        "Horizontal List"
    ),
    FEED("Feed"), DETAIL("Detail"), LIGHTBOX("Lightbox"), PROFILE("Profile"), TAG("Tag"),
    FEATURED_TAG("Featured Tag"), ONBOARDING("Onboarding"), SEARCH("Search"), EXPLORE(
        "Explore"
    ),
    FOLDER("Folder"), GALLERY("Gallery"), SNACK("Snack"), SNACK_BAR("Snack Bar"), TAG_STRIPE("tagStripe"), NOTIFICATION(
        "Notification tab"
    ),
    WEB("Web"), RECIRCULATION_OP("Recirculation - OP"), RECIRCULATION_RELATED(
        "Recirculation - RELATED"
    ),
    DEEPLINK("Deeplink"), CREATION("Creation"), AD_TILE("Ad Tile"), PUSH_NOTIFICATION(
        "Push Notification"
    ),
    NONE("");

    companion object {
        @JvmStatic
        fun fromName(name: String?): Location {
            name?.let {
                for (location in entries) {
                    if (location.value == name) {
                        return location
                    }
                }
            }

            return NONE
        }
    }
}
