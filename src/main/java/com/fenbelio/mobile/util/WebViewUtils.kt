/*
 * Gives WebView its own data directory in any app process other than the main one. The current
 * process is found by matching this process id against the running app processes, and its name is
 * compared with the package name, which the main process uses as its name.
 */
package com.fenbelio.mobile.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.webkit.WebView
import com.fenbelio.mobile.ImgurApplication

object WebViewUtils {
    @JvmStatic
    fun maybeSetDataDirectorySuffix() {
        val defaultProcess: String = defaultPackage
        val currentProcess: String? = getCurrentProcessName()
        // Only a named process whose name differs from the package name gets a suffix; when no
        // running entry matches the pid, the name is null and nothing is set.
        if (currentProcess != null && !currentProcess.contentEquals(defaultProcess)) {
            WebView.setDataDirectorySuffix(currentProcess)
        }
    }

    /**
     * Returns the name of the current app process.
     */
    private fun getCurrentProcessName(): String? {
        val pid = Process.myPid()
        val manager = ImgurApplication.getAppContext().getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager

        for (process in manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                return process.processName
            }
        }

        return null
    }

    /**
     * Returns the name of the default process, which is the app's package name.
     */
    private val defaultPackage: String
        get() {
            return ImgurApplication.getAppContext().getPackageName()
        }
}
