package com.fenbelio.mobile.remoteconfig

/**
 * Used by [ImgurFirebaseConfig] method [ImgurFirebaseConfig.getParam]
 */
interface ConfigJsonParser<out T> {
    /**
     * json may be null; each implementation decides what that yields.
     */
    fun parse(json: String?): T
}
