package com.fenbelio.mobile.util

import android.content.Intent
import android.os.Environment
import java.io.File

object FileProviderUtils {
    /**
     * Lets the app that receives the intent read and write the content URIs that it carries.
     */
    @JvmStatic
    fun grantReadWritePermissions(intent: Intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    /**
     * The folder of the files that the app hands to other apps through its FileProvider (the
     * feedback log, a picked reaction): the public Downloads folder, inside the provider's paths.
     */
    @JvmStatic
    fun getPathFile(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
}
