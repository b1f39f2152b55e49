/*
 * Stand-in for the outside sign-in SDK that the Application starts as V4.AuthManager (an obfuscated name; the
 * SDK is in no file and served by no registry here, and sign-in services are not rebuilt). It keeps what it is
 * started with, so that the Application's start runs as it is written.
 */
package V4

import android.content.Context

object AuthManager {
    var context: Context? = null
        private set
    var isDebug: Boolean = false
        private set

    fun initialize(context: Context, isDebug: Boolean) {
        this.context = context.applicationContext
        this.isDebug = isDebug
    }
}
