package com.fenbelio.mobile.gallery.inside

/**
 * Decides which card menu options are shown; each method gates one option. No method here gates
 * COPY_PERMALINK, REFRESH or HIDE_POST.
 */
interface IGalleryCardMenuItemsResolver {
    /**
     * Return true to show the award accolades option
     */
    fun shouldShowAwardAccolades(): Boolean

    /**
     * Return true to show the report this option
     */
    fun shouldShowReport(): Boolean

    /**
     * Return true to show the block this user option
     */
    fun shouldShowBlockUser(): Boolean

    /**
     * Return true to show the make public option
     */
    fun shouldShowMakePublic(): Boolean

    /**
     * Return true to show the remove from gallery option
     */
    fun shouldShowRemoveFromGallery(): Boolean

    /**
     * Return true to show the delete option
     */
    fun shouldShowDelete(): Boolean

    /**
     * Return true to show the post analytics option
     */
    fun shouldShowPostAnalytics(): Boolean

    /**
     * Return true to show the edit option
     */
    fun shouldEdit(): Boolean

    /**
     * Return true to show the jump to comments option
     */
    fun shouldShowJumpComments(): Boolean
}
