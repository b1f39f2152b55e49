package com.fenbelio.mobile.profile

import com.fenbelio.mobile.ImgurBaseActivity

/**
 * The stand-alone profile screen, opened from screens outside GridAndFeedNavActivity (the bottom
 * bar's profile item puts the user in EXTRA_USERNAME).
 */
class ProfileActivity : ImgurBaseActivity() {

    /** The user whose profile this is; null for the signed-out user's own profile. */
    val username: String?
        get() = intent?.getStringExtra("com.fenbelio.mobile.EXTRA_USERNAME")
}
