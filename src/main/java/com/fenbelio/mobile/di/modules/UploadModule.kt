/*
 * Each call to start(), which Java code can also reach as UploadModule.start(), shows a long toast
 * with fixed text using the application context.
 */
package com.fenbelio.mobile.di.modules

import android.widget.Toast

import com.fenbelio.mobile.ImgurApplication

class UploadModule {

    companion object {
        @JvmStatic
        fun start() {
            Toast.makeText(
                ImgurApplication.getAppContext(),
                "~~~ New Upload Process ~~~",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
