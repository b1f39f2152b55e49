package com.fenbelio.mobile.analytics

/**
 * fromName matches on value, not on the constant name.
 */
enum class Location(val value: String) {
    POST("Post"),
    COMMENT("Comment"),
    CHAT("Chat"),
    FEED_POST("Feed Post"),
    HORIZONTAL_LIST("Horizontal List"),
    FEED("Feed"),
    DETAIL("Detail"),
    SNACK("Snack"),
    SNACKS("Snacks"),
    LIGHTBOX("Lightbox"),
    PROFILE("Profile"),
    TAG("Tag"),
    ONBOARDING("Onboarding"),
    SEARCH("Search"),
    FOLDER("Folder"),
    GALLERY("Gallery"),
    SNACK_BAR("Snack Bar"),
    TAG_STRIPE("tagStripe"),
    NONE("");


    companion object {

        /**
         * Checks each Location for a [value] that equals
         * [name] and returns it or [NONE] if the name was not found

         * @param name as String
         */
        @JvmStatic
        fun fromName(name: String?): Location {
            // Exact, case-sensitive scan in declaration order. "tagStripe" gives TAG_STRIPE, but
            // "TagStripe", an unknown name or null gives NONE.
            for (location in Location.values()) {
                if (location.value == name) {
                    return location
                }
            }

            return NONE
        }
    }
}
