package com.fenbelio.mobile.di.modules.glad

import com.fenbelio.mobile.ImgurApplication

/**
 * Reads the flag from the application component on every access; nothing is cached.
 */
object SingletonAdConfig {

    /**
     * A function to determine if singleton ads is enabled
     *
     * @return true if enable, false otherwise
     */
    @JvmStatic
    val isSingletonAdsEnabled: Boolean
        get() = ImgurApplication.component().bannerAdRepo().isSingletonAdsEnabled
}
