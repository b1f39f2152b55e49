package com.fenbelio.mobile.util

import android.content.Intent

object FileProviderUtils {
    /**
     * Lets the app that receives the intent read and write the content URIs that it carries.
     */
    @JvmStatic
    fun grantReadWritePermissions(intent: Intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
}
