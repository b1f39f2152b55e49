/*
 * Answers the special-event flags: April Fools defers to AprilFoolsUtil, while the hype vote and
 * 2021 birthday flags come from the SPECIAL_EVENT config entry.
 */
package com.fenbelio.mobile.engine.configuration.specialevent

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.aprilfools.util.AprilFoolsUtil
import com.fenbelio.mobile.engine.configuration.Config

/**
 * Implementation for checking for special events with remote configs and other conditions
 */
class SpecialEventsImpl : SpecialEvents {

    override fun isAprilFoolsActive(): Boolean {
        return AprilFoolsUtil.isActive()
    }

    override fun isHypeVoteEventActive(): Boolean {
        // This is read on each call rather than cached, as is the birthday flag below.
        val specialData = ImgurApplication.component().config()[Config.SPECIAL_EVENT].value
        return specialData.hypeVote
    }

    override fun isImgurBirthday2021EventActive(): Boolean {
        val specialData = ImgurApplication.component().config()[Config.SPECIAL_EVENT].value
        return specialData.birthday2021
    }
}
