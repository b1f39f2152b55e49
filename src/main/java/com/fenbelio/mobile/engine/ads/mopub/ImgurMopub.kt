package com.fenbelio.mobile.engine.ads.mopub

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.privacy.PersonalInfoManager

/**
 * The app's handle on the MoPub SDK: starts it with the app's ad unit and answers its consent
 * questions.
 */
class ImgurMopub {

    /** Null until the SDK has been started. */
    val personalInformationManager: PersonalInfoManager?
        get() = MoPub.getPersonalInformationManager()

    val canCollectPersonalInformation: Boolean
        get() = MoPub.canCollectPersonalInformation()

    fun init(listener: SdkInitializationListener) {
        val context = ImgurApplication.getAppContext()
        val config = SdkConfiguration.Builder(context.getString(R.string.mopub_320_x_50_comment_ad_id)).build()
        MoPub.initializeSdk(context, config, listener)
    }
}
