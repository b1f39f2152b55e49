package com.fenbelio.mobile.engine.configuration.specialevent

/**
 * Interface containing flags for special events and content
 */
interface SpecialEvents {

    /**
     * Determine if we should show April Fool's Event functionality to user
     *
     * @return True if we should show these, False otherwise
     */
    fun isAprilFoolsActive(): Boolean

    /**
     * Determine if we should show Hype Vote Event
     *
     * @return True if we should show Hype Vote Event, False otherwise
     */
    fun isHypeVoteEventActive(): Boolean

    /**
     * Determine if we should show 2021's birthday event functionality to the user
     *
     * @return True if we should show these, False otherwise
     */
    fun isImgurBirthday2021EventActive(): Boolean
}
